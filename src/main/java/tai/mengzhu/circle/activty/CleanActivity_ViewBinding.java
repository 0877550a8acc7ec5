/*
 * Binds CleanActivity's four views from the given root view into its fields by id. Each lookup is
 * required, so a missing or wrongly typed view throws while this object is constructed rather than
 * at first use.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CleanActivity_ViewBinding implements Unbinder {
    /**
     * Empty: no field is cleared, so the activity keeps its view references after unbinding.
     */
    public void unbind(){}
    public CleanActivity_ViewBinding(CleanActivity cleanActivity, View view) {
        cleanActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        cleanActivity.tv_occupy =  Utils.findRequiredViewAsType(view,R.id.tv_occupy,"field 'tv_occupy'", TextView.class);
        cleanActivity.clearing_icon =  Utils.findRequiredViewAsType(view,R.id.clearing_icon,"field 'clearing_icon'",
                ImageView.class);
        cleanActivity.star =  Utils.findRequiredViewAsType(view,R.id.star,"field 'star'",
                QMUIAlphaImageButton.class);
    }
}
