package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Looks up R.id.topBar and R.id.content in view and casts each one to its field's type.
 */
public class MoreVideoActivity_ViewBinding implements Unbinder {
   public void unbind(){}
   public MoreVideoActivity_ViewBinding(MoreVideoActivity activity, View view) {
      // The quoted field name and the class are passed to Utils.findRequiredViewAsType along with the id.
      activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
      activity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", RecyclerView.class);
   }
}
