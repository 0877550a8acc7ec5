/*
 * Binds local video MediaFile rows with their name, size text and duration, and Glide loads a
 * thumbnail from the file path into iv. The caller supplies the data after construction.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import media.file.core.model.MediaFile;

public class LocalVideoAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> {
  public LocalVideoAdapter() {
    super(R.layout.item_local_video);
  }

  @Override
  protected void convert(BaseViewHolder holder, MediaFile item) {
    holder.setText(R.id.title, item.getName());
    holder.setText(R.id.size, item.getSizeText());
    holder.setText(R.id.time, item.getDuration());

    com.bumptech.glide.Glide.with(getContext())
        .load(item.getPath()).into((ImageView) holder.getView(R.id.iv));
  }
}
