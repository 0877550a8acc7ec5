package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Extends the raw SingleChoiceAdapter, so items arrive as Object and are unboxed through Number in
 * convert().
 */
public final class WatermarkColorAdapter extends SingleChoiceAdapter {

  public WatermarkColorAdapter() {
    super(R.layout.item_watermark_color);
    // The first color starts selected.
    selectedPosition = 0;
  }

  protected void bindColorItem(BaseViewHolder holder, int item) {
    ((ImageView) holder.getView(R.id.iv_item2)).setColorFilter(item);

    // iv_item1 shows only when selectedPosition equals getItemPosition(item).
    holder.setVisible(R.id.iv_item1, selectedPosition == getItemPosition(item));
  }

  @Override
  public void convert(BaseViewHolder viewHolder, Object item) {
    this.bindColorItem(viewHolder, ((Number) item).intValue());
  }
}
