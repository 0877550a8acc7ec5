/*
 * Binds FileModel rows with a name, a time, optional count text and a check mark, and keeps the
 * checked files in selectedFiles. Row taps and long presses go to the one OnFileClickListener set
 * through setOnFileClickListener, with the item's position looked up at that moment. Tapping the
 * check mark changes membership in selectedFiles. convert draws each mark from that list, and a
 * toggle changes the view and the list together, so the two stay in step.
 */
package tai.mengzhu.circle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.FileModel;

public class FileAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {
  private OnFileClickListener fileClickListener;
  private boolean multiSelectMode = false;

  public interface OnFileClickListener {
    void onFileClick(FileModel item, int position);

    void onFileLongClick(FileModel item, int position);
  }

  private final ArrayList<FileModel> selectedFiles = new ArrayList<FileModel>();

  public FileAdapter(List<FileModel> data) {
    super(R.layout.item_file, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, FileModel item) {
    holder.setText(R.id.tv_item_home_file_name, item.getFileName());
    holder.setText(R.id.tv_item_home_file_time, item.getTime());

    ImageView imageView = (ImageView) holder.getView(R.id.iv_item_home_file);
    // Flag 9 rows load the file itself through Glide as a center-cropped thumbnail. Every other
    // flag uses the icon resource stored in the model.
    if (item.getFlag() != 9) {
      imageView.setImageResource(item.getIcon());
    } else {
      com.bumptech.glide.Glide.with(getContext()).load(item.getFile())
          .placeholder(R.color.default_bg).centerCrop()
          .into(imageView);
    }

    TextView tvDes = ((TextView) holder.getView(R.id.tv_item_home_file_des));
    // A null or empty count hides the description line instead of leaving a blank gap.
    if (TextUtils.isEmpty(item.getCount())) {
      tvDes.setVisibility(View.GONE);
    } else {
      tvDes.setVisibility(View.VISIBLE);
      tvDes.setText(item.getCount());
    }

    // Image level 2 marks a checked file, level 1 an unchecked one.
    ImageView ivCheck = ((ImageView) holder.getView(R.id.iv_item_home_file_check));
    {
      ivCheck.setVisibility(View.VISIBLE);
      ivCheck.setImageLevel(selectedFiles.contains(item) ? 2 : 1);
    }

    // The listeners are set again on each bind, so a recycled view reports the item it now shows.
    holder.getView(R.id.ll_item_home_file).setOnClickListener(v -> onItemClick(item, v));
    holder.getView(R.id.iv_item_home_file_check).setOnClickListener(v -> onCheckClick(item, ivCheck, v));
    holder.getView(R.id.ll_item_home_file).setOnLongClickListener(v -> onItemLongClick(item, v));
  }

  private void onItemClick(FileModel item, View view) {
    if (fileClickListener != null) {
      fileClickListener.onFileClick(item, getItemPosition(item));
    }
  }

  private void onCheckClick(FileModel item, ImageView imageView, View view) {
    // In multi-select mode a check tap replaces the whole selection with this one file and redraws
    // all rows, which leaves only one mark set.
    if (multiSelectMode) {
      selectedFiles.clear();
      selectedFiles.add(item);
      notifyDataSetChanged();
    } else {
      if (fileClickListener != null) {
        // Reads the current level back from the drawable, so iv_item_home_file_check must already
        // have a drawable. With no listener set, these taps change nothing.
        int level = imageView.getDrawable().getLevel();
        int toLevel = level == 1 ? 2 : 1;
        imageView.setImageLevel(toLevel);
        if (toLevel == 2) {
          // Only the tapped view is updated here, with no notify call. A file is added only when
          // its mark goes from 1 to 2, so it is not listed twice.
          selectedFiles.add(item);
        } else {
          selectedFiles.remove(item);
        }
      }
    }
  }

  private boolean onItemLongClick(FileModel item, View view) {
    if (fileClickListener != null) {
      fileClickListener.onFileLongClick(item, getItemPosition(item));
    }
    // A long press handled by the listener is consumed, so no click follows it.
    return fileClickListener != null;
  }

  /**
   * Returns the live list, so the caller sees later changes, and any change the caller makes shows
   * on the next bind.
   */
  public ArrayList<FileModel> getSelectedFiles() {
    return selectedFiles;
  }

  public void setOnFileClickListener(OnFileClickListener listener) {
    this.fileClickListener = listener;
  }

  public void clearSelectedFiles() {
    selectedFiles.clear();
    notifyDataSetChanged();
  }
}
