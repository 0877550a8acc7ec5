package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AccelerateActivity_ViewBinding implements Unbinder {
    public void unbind(){}
    public AccelerateActivity_ViewBinding(AccelerateActivity target, View source) {
        target.star = c_2.c(source, R.id.star, "field 'star'", QMUIAlphaImageButton.class);
        target.clearing_icon = c_2.c(source, R.id.clearing_icon, "field 'clearing_icon'", ImageView.class);
        target.tv_occupy = c_2.c(source, R.id.tv_occupy, "field 'tv_occupy'", TextView.class);
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
