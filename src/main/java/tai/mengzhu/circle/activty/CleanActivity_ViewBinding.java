package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CleanActivity_ViewBinding implements Unbinder {
    public void unbind(){}
    public CleanActivity_ViewBinding(CleanActivity cleanActivity, View view) {
        cleanActivity.topBar = c_2.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        cleanActivity.tv_occupy =  c_2.c(view,R.id.tv_occupy,"field 'tv_occupy'", TextView.class);
        cleanActivity.clearing_icon =  c_2.c(view,R.id.clearing_icon,"field 'clearing_icon'",
                ImageView.class);
        cleanActivity.star =  c_2.c(view,R.id.star,"field 'star'",
                QMUIAlphaImageButton.class);
    }
}
