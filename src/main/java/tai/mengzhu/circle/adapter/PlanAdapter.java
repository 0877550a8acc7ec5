/*
 * Binds JiHuaModel plans to a layout chosen by the caller, which must contain item_img,
 * item_title, item_date, item_text and item_num. Images load through Glide, center-cropped, with
 * the launcher icon as the placeholder. Numbers show as two digits, so id 7 shows as 07 and id 12
 * as 12.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import tai.mengzhu.circle.entity.JiHuaModel;

public class PlanAdapter extends BaseQuickAdapter<JiHuaModel, BaseViewHolder> {

  public PlanAdapter(int layoutId, List<JiHuaModel> data) {
    super(layoutId, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, JiHuaModel item) {
    com.bumptech.glide.Glide.with(getContext())
        .load(item.img).centerCrop()
        .placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.item_img));
    holder.setText(R.id.item_title, item.title);
    holder.setText(R.id.item_date, item.date);
    holder.setText(R.id.item_text, item.text);
    // Single-digit numbers are padded with a leading zero.
    holder.setText(R.id.item_num, item.id < 10 ? "0" + item.id : item.id + "");
  }

}
