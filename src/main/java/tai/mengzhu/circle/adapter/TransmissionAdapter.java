/*
 * Shows the files in AppState.transmissionFiles with a thumbnail, a size and a progress bar whose
 * state comes from AppState.transmissionStatuses. The status is looked up by the row's index, so
 * it belongs to whichever file sits at that index. A row with no status shows the first
 * transmission text and zero progress. SUCCESS fills the bar, and every other status shows its
 * progress value both on the bar and as formatted text.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import media.file.core.FileSizeFormatter;
import media.file.core.model.MediaFile;
import tai.mengzhu.circle.entity.TransmissionStatusModel;
import tai.mengzhu.circle.util.AppState;

public class TransmissionAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> {
  public TransmissionAdapter() {
    super(R.layout.item_transmission_media, AppState.transmissionFiles);
  }

  @Override
  protected void convert(BaseViewHolder holder, MediaFile item) {
    QMUIRadiusImageView2 qiv2 = (QMUIRadiusImageView2) holder.getView(R.id.qiv2_item);
    com.bumptech.glide.Glide.with(getContext())
        .load(item.getPath()).into(qiv2);

    ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pb_item);
    // The bar's maximum is the file size cast to int. SUCCESS sets the progress to this maximum,
    // so a full bar stands for the whole size.
    progressBar.setMax((int) item.getSize());
    TextView tv1 = (TextView) holder.getView(R.id.tv_item1);
    TextView tv2 = (TextView) holder.getView(R.id.tv_item2);
    TransmissionStatusModel transmissionStatus = AppState.transmissionStatuses.get(getItemPosition(item));
    if (transmissionStatus != null) {
      switch (transmissionStatus.getType()) {
        case SUCCESS:
          tv1.setText(R.string.transmission3);
          progressBar.setProgress(progressBar.getMax());
          tv2.setText(item.getSizeText());
          break;
        // SENDING and PROGRESS share a branch. It differs from the default branch, which covers
        // every other status, only in its label.
        case SENDING:
        case PROGRESS:
          tv1.setText(R.string.transmission2);
          progressBar.setProgress(transmissionStatus.getProgress());
          tv2.setText(FileSizeFormatter.formatSize(transmissionStatus.getProgress()));
          break;
        default:
          tv1.setText(R.string.transmission4);
          progressBar.setProgress(transmissionStatus.getProgress());
          tv2.setText(FileSizeFormatter.formatSize(transmissionStatus.getProgress()));
          break;
      }
    } else {
      tv1.setText(R.string.transmission1);
      progressBar.setProgress(0);
      tv2.setText(R.string._0kb);
    }
    TextView tv3 = (TextView) holder.getView(R.id.tv_item3);
    tv3.setText(item.getSizeText());

    // Duration is only shown for videos.
    TextView tv4 = (TextView) holder.getView(R.id.tv_item4);
    if (item.getType() == 2) {
      tv4.setVisibility(View.VISIBLE);
      tv4.setText(item.getDuration());
    } else {
      tv4.setVisibility(View.GONE);
    }
  }
}
