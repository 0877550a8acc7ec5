/*
 * Each Integer item is a resource id applied as the background of the row's view, one row per
 * item.
 */
package tai.mengzhu.circle.adapter;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HomeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
  public HomeAdapter() {
    super(R.layout.item_home);
  }

  @Override
  protected void convert(BaseViewHolder holder, Integer item) {
    holder.setBackgroundResource(R.id.view, item);
  }
}
