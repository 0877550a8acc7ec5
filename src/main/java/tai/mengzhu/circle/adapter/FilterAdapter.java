package tai.mengzhu.circle.adapter;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tai.mengzhu.circle.entity.FilterModel;

/**
 * Single-choice filter list; the first entry starts selected and iv_item2 shows only when
 * selectedPosition equals getItemPosition(item).
 */
public class FilterAdapter extends SingleChoiceAdapter<FilterModel, BaseViewHolder> {
  public FilterAdapter(List<FilterModel> data) {
    super(R.layout.item_filter, data);
    selectedPosition = 0;
  }

  @Override
  protected void convert(BaseViewHolder holder, FilterModel item) {
    holder.setImageResource(R.id.iv_item1, item.getIcon());
    holder.setText(R.id.tv_item, item.getTitle());
    holder.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
  }
}
