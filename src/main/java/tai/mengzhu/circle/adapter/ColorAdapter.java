package tai.mengzhu.circle.adapter;

import android.graphics.drawable.GradientDrawable;

import com.bhiuh.uygh.R;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.data.ColorPalette;

/**
 * Each item is a color int from ColorPalette.getColors(); the same value styles both the stroke
 * and the fill.
 */
public class ColorAdapter extends SingleChoiceAdapter<Integer, BaseViewHolder> {
  public ColorAdapter() {
    super(R.layout.item_color, ColorPalette.getColors());
  }

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    // The cast requires iv_item's background in item_color to be a GradientDrawable. mutate() gives
    // the row its own state, which the rows inflated from that drawable would otherwise share.
    GradientDrawable drawable = (GradientDrawable) holder.getView(R.id.iv_item).getBackground().mutate();
    drawable.setStroke(SizeUtils.dp2px(1.0f), item);
    drawable.setCornerRadius(SizeUtils.dp2px(15.0f));
    // Only the selected color is filled; the others show just their outline.
    drawable.setColor(getItemPosition(item) == selectedPosition ? item : 0);
  }
}
