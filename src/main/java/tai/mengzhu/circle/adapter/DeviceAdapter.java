/*
 * Shows each JywModel as a numbered row with its MAC, its IP and a fixed status string. The list
 * starts empty until the caller supplies data.
 */
package tai.mengzhu.circle.adapter;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import tai.mengzhu.circle.entity.JywModel;

public class DeviceAdapter extends BaseQuickAdapter<JywModel, BaseViewHolder> {
  public DeviceAdapter() {
    super(R.layout.item_jyw);
  }

  @Override
  protected void convert(BaseViewHolder holder, JywModel item) {
    // The number is the zero-based position from getItemPosition, so the first row shows 0.
    holder.setText(R.id.tv1, getItemPosition(item) + "");
    holder.setText(R.id.tv2, item.getMac());
    holder.setText(R.id.tv3, item.getIp());
    holder.setText(R.id.tv4, "正常");
  }
}
