/*
 * Base for lists with one selected row, tracked by index in the public selectedPosition. That
 * index starts at 0 unless a subclass sets it.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class SingleChoiceAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
  public int selectedPosition;

  public SingleChoiceAdapter(int layoutResId) {
    super(layoutResId);
  }

  public SingleChoiceAdapter(int layoutResId, List<T> data) {
    super(layoutResId, data);
  }

  public T getSelectedItem() {
    // Any index out of range, negatives included, gives null instead of an exception.
    if (selectedPosition >= 0 && selectedPosition < getDefItemCount()) {
      return getItem(selectedPosition);
    } else {
      return null;
    }
  }

  // Returns true when the selection moved and both affected rows were refreshed.
  public boolean setSelectedPosition(int position) {
    if (selectedPosition == position) return false;
    // Positions past the last row are refused. Moving from 2 to 5 redraws only rows 2 and 5.
    if (position > getItemCount() - 1) return false;
    int lastPosition = selectedPosition;
    selectedPosition = position;
    notifyItemChanged(lastPosition);
    notifyItemChanged(selectedPosition);
    return true;
  }
}
