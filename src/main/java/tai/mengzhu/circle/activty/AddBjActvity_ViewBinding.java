package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddBjActvity_ViewBinding implements Unbinder {
    private View addView;

    /** Takes the click listeners off the bound views. */
    @Override
    public void unbind() {
        addView.setOnClickListener(null);
        addView = null;
    }

    public AddBjActvity_ViewBinding(AddBjActvity target, View source) {
        target.topbar = c_2.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.title = c_2.c(source, R.id.title, "field 'title'", EditText.class);
        target.text = c_2.c(source, R.id.text, "field 'text'", EditText.class);
        target.img = c_2.c(source, R.id.img, "field 'img'", QMUIRadiusImageView.class);
        // Only the R.id.add view is wired to onClick, which matches the single id that onClick
        // checks.
        addView = c_2.b(source, R.id.add, "method 'onClick'");
        addView.setOnClickListener(new b_2() {
        @Override
        public void a(View clicked) {
        target.onClick(clicked);
        }
        });
    }
}
