package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Looks up R.id.topBar and R.id.content in view and casts each one to its field's type.
 */
public class MoreVideoActivity_ViewBinding implements Unbinder {
   public void unbind(){}
   public MoreVideoActivity_ViewBinding(MoreVideoActivity activity, View view) {
      // The quoted field name and the class are passed to c_2.c along with the id.
      activity.topBar = (QMUITopBarLayout)c_2.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
      activity.content = (RecyclerView)c_2.c(view, R.id.content, "field 'content'", RecyclerView.class);
   }
}
