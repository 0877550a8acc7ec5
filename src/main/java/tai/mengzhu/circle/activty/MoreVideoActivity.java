/*
 * Shows every VideoModel from VideoModel.load in a three-column grid and opens
 * ArticleDetailActivity for a tapped item. topBar and content are assigned by
 * MoreVideoActivity_ViewBinding, and init dereferences both, so the binding must have run before
 * init does.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.adapter.VideoAdapter;
import tai.mengzhu.circle.decoration.ItemSpacingDecoration;
import tai.mengzhu.circle.entity.VideoModel;

public class MoreVideoActivity extends BaseAdActivity {
   @BindView(R.id.content)
   RecyclerView content;
   /**
    * Adapter over videos; it is created in init, so item clicks read it only after setup.
    */
   private VideoAdapter video;
   private List<VideoModel> videos;
   @BindView(R.id.topBar)
   QMUITopBarLayout topBar;
   /**
    * The last tapped item, kept after the detail screen has been started.
    */
   private VideoModel information;

   private void onBackClicked(View view) {
      this.finish();
   }

   private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
      // The chained assignment stores the tapped item in information and passes the same object
      // on.
      VideoModel model = this.information = this.video.getItem(position);
      ArticleDetailActivity.start(this.appContext, model);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_more_video;
   }

   @Override
   protected void init() {
      this.topBar.setTitle("全部影视");
      this.topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClicked(view));
      this.content.setLayoutManager(new GridLayoutManager(this.appContext, 3));
      // The first argument of 3 matches the grid's span count of 3. The spacings 15 and 0 are each
      // converted from dp by QMUIDisplayHelper.dp2px.
      this.content.addItemDecoration(new ItemSpacingDecoration(3, QMUIDisplayHelper.dp2px(this.appContext, 15), QMUIDisplayHelper.dp2px(this.appContext, 0)));
      // The loaded list is handed to the adapter as its data, with item_home_content as the layout
      // of each cell.
      this.videos = VideoModel.load(this.appContext);
      this.video = new VideoAdapter(R.layout.item_home_content, this.videos);
      this.content.setAdapter(this.video);
      this.video.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
   }
}
