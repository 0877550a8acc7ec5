/*
 * Binds each g_2 item as one text row with its own face, and marks the selected row with v_item.
 * The constructor supplies no items, so the caller provides them.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.marvhong.videoeffect.stickers.g_2;

/**
 * Typeface picker; the first entry starts selected and v_item shows when selectedPosition equals
 * getItemPosition(item).
 */
public final class WatermarkTypefaceAdapter extends SingleChoiceAdapter<g_2, BaseViewHolder> {

  public WatermarkTypefaceAdapter() {
    super(R.layout.item_watermark_typeface);
    selectedPosition = 0;
  }

  @Override
  protected void convert(BaseViewHolder holder, g_2 item) {
    holder.setVisible(R.id.v_item, selectedPosition == getItemPosition(item));
    TextView mTvItem = (TextView) holder.getView(R.id.tv_item);
    // Every bind sets the face again, so a recycled view never keeps the previous item's face.
    mTvItem.setTypeface(item.b());
    mTvItem.setText(item.a());
  }
}
