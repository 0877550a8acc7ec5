/*
 * Binds the four views AccelerateActivity uses by looking up each id in the source view and
 * casting it to the field's type.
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

public class AccelerateActivity_ViewBinding implements Unbinder {
    /**
     * Does nothing, so the target's view fields stay set after unbinding.
     */
    public void unbind(){}
    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * another type.
     */
    public AccelerateActivity_ViewBinding(AccelerateActivity target, View source) {
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", QMUIAlphaImageButton.class);
        target.clearing_icon = Utils.findRequiredViewAsType(source, R.id.clearing_icon, "field 'clearing_icon'", ImageView.class);
        target.tv_occupy = Utils.findRequiredViewAsType(source, R.id.tv_occupy, "field 'tv_occupy'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
