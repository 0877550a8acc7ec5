package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.b_2;

import java.util.List;

/**
 * Base for lists with a single selected position; subclasses read selectedPosition when binding to
 * mark the chosen row.
 */
public abstract class SingleChoiceAdapter<T, VH extends BaseViewHolder> extends b_2<T, VH> {
  public int selectedPosition;

  public SingleChoiceAdapter(int layoutResId) {
    super(layoutResId);
  }

  public SingleChoiceAdapter(int layoutResId, List<T> data) {
    super(layoutResId, data);
  }

  public T getSelectedItem() {
    // Negative or too-large positions return null instead of throwing.
    if (selectedPosition >= 0 && selectedPosition < Y()) {
      T mData = g0(selectedPosition);
      return mData;
    } else {
      return null;
    }
  }

  // Returns true when the selection moved and both affected rows were refreshed.
  public boolean setSelectedPosition(int position) {
    // Choosing the current position again does nothing and reports false.
    if (selectedPosition == position) return false;
    if (position > g() - 1) return false;
    int lastPosition = selectedPosition;
    selectedPosition = position;
    m(lastPosition);
    m(selectedPosition);
    return true;
  }
}
