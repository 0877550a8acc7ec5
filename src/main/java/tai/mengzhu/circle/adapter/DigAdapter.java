/*
 * Lists the strings from NetModel.getlist() and draws one of them as selected, starting with the
 * first. setSelectedPosition moves the mark and redraws every row, so only the row at the new
 * index keeps the selected images.
 */
package tai.mengzhu.circle.adapter;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import tai.mengzhu.circle.entity.NetModel;

public class DigAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  private int selectedPosition = 0;

  public DigAdapter() {
    super(R.layout.item_dig, NetModel.getlist());
  }

  @Override
  protected void convert(BaseViewHolder holder, String item) {
    holder.setText(R.id.tv, item);
    int icon;
    if (getItemPosition(item) == selectedPosition) {
      holder.setImageResource(R.id.bg, R.mipmap.dig_select);
      icon = R.mipmap.dig_select1;
    } else {
      holder.setImageResource(R.id.bg, R.mipmap.dig_uselect);
      icon = R.mipmap.dig_select2;
    }
    holder.setImageResource(R.id.iv, icon);
  }

  /**
   * There is no range check: a position outside the list leaves every row drawn as unselected.
   */
  public void setSelectedPosition(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }
}
