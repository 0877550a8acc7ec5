/*
 * Lists MediaFile entries with a name, path, size and thumbnail, and keeps the checked ones in
 * selectedItems. The adapter handles its own item clicks: each tap toggles the file, refreshes
 * that row and tells the OnSelectChangeListener whether every row is now checked. selectAll fills
 * or empties the set in one step and redraws all rows without calling the listener.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.DraggableModule;

import java.util.ArrayList;

import media.file.core.model.MediaFile;

public class FileSelectAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> implements OnItemClickListener,
    DraggableModule {

  public interface OnSelectChangeListener {
    void onSelectChanged(boolean isSelectAll);
  }

  private final ArrayList<MediaFile> selectedItems = new ArrayList<>();
  private OnSelectChangeListener selectChangeListener;

  public FileSelectAdapter() {
    super(R.layout.item_clear_file);
    // The adapter handles its own item clicks to toggle selection.
    setOnItemClickListener(this);
  }

  public void selectAll(boolean isSelected) {
    selectedItems.clear();
    if (isSelected) {
      selectedItems.addAll(getData());
    }
    notifyDataSetChanged();
  }

  @Override
  protected void convert(BaseViewHolder holder, MediaFile item) {
    holder.setText(R.id.tv_item1, item.getName());
    holder.setText(R.id.tv_item2, item.getPath());
    holder.setText(R.id.tv_item3, item.getSizeText());
    // Type 3 files get a fixed music icon. Glide loads any other type from its path.
    if (item.getType() == 3) {
      holder.setImageResource(R.id.img, R.mipmap.ic_file_music);
    } else {
      com.bumptech.glide.Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.findView(R.id.img));
    }
    ((CheckBox) holder.getView(R.id.cb_item)).setChecked(selectedItems.contains(item));
  }

  /**
   * Returns the field itself, so the caller reads the current selection as it changes.
   */
  public ArrayList<MediaFile> getSelectedItems() {
    return selectedItems;
  }

  public FileSelectAdapter setOnSelectChangeListener(OnSelectChangeListener listener) {
    selectChangeListener = listener;
    return this;
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    MediaFile item = getItem(position);
    // Membership is decided by MediaFile equality in both contains and remove.
    if (selectedItems.contains(item)) {
      selectedItems.remove(item);
      notifyItemChanged(position);
      if (selectChangeListener == null) return;
      selectChangeListener.onSelectChanged(false);
    } else {
      // For example, with 4 rows and 3 checked, checking the fourth gives 4 == 4 and reports true.
      // Unchecking any row reports false.
      selectedItems.add(item);
      notifyItemChanged(position);
      if (selectChangeListener == null) return;
      // Select-all is reported when the selection size equals getItemCount().
      selectChangeListener.onSelectChanged(selectedItems.size() == getItemCount());
    }

  }
}
