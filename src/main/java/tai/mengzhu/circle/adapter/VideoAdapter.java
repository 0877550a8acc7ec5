/*
 * Binds VideoModel items to a layout chosen by the caller. Each row shows the name and a
 * center-cropped image loaded by Glide, with the launcher icon shown while the image loads.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import tai.mengzhu.circle.entity.VideoModel;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

  public VideoAdapter(int layoutId, List<VideoModel> data) {
    super(layoutId, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, VideoModel item) {
    com.bumptech.glide.Glide.with(getContext()).load(item.img).centerCrop()
        .placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.item_img));
    holder.setText(R.id.item_title, item.name);
  }

}
