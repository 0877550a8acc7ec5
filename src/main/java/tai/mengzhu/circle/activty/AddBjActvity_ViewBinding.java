/*
 * Binds AddBjActvity's four view fields and routes clicks on the add view to its onClick.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddBjActvity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can detach the listener set in the constructor.
     */
    private View addView;

    /** Takes the click listeners off the bound views. */
    @Override
    public void unbind() {
        addView.setOnClickListener(null);
        addView = null;
    }

    public AddBjActvity_ViewBinding(AddBjActvity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView.class);
        // The description string goes into the error raised when the id is absent.
        addView = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the current one.
        addView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
        // Passes the clicked view along, since onClick reads its id.
        target.onClick(clicked);
        }
        });
    }
}
