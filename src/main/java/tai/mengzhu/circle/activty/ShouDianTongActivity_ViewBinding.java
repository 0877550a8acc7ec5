/*
 * Fills ShouDianTongActivity's three @BindView fields from the given root view.
 * Utils.findRequiredViewAsType finds each view by id and casts it to the field's type; each quoted
 * string is the label that helper uses in its error message.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShouDianTongActivity_ViewBinding implements Unbinder {

    public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target, View source) {
        target.topbar3 = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar3'", QMUITopBarLayout.class);
        target.torchButton = Utils.findRequiredViewAsType(source, R.id.common, "field 'v3'", ImageView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
