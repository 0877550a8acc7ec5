package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShouDianTongActivity_ViewBinding implements Unbinder {

    public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target, View source) {
        target.topbar3 = c_2.c(source, R.id.topbar, "field 'topbar3'", QMUITopBarLayout.class);
        target. torchButton = c_2.c(source, R.id.common, "field 'v3'", ImageView.class);
        target.bannerView = c_2.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
