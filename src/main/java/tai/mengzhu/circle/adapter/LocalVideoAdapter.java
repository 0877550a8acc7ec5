package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.b_2;

import media.file.core.model.MediaFile;

public class LocalVideoAdapter extends b_2<MediaFile, BaseViewHolder> {
  public LocalVideoAdapter() {
    super(R.layout.item_local_video);
  }

  @Override
  protected void P(BaseViewHolder holder, MediaFile item) {
    holder.setText(R.id.title, item.getName());
    holder.setText(R.id.size, item.getSizeText());
    holder.setText(R.id.time, item.getDuration());

    // The path string is handed to Glide, so the image is loaded from the local file path.
    com.bumptech.glide.Glide.with(W())
        .load(item.getPath()).into((ImageView) holder.getView(R.id.iv));
  }
}
