package tai.mengzhu.circle.adapter;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.c.a.b_2;

/**
 * Each item is a drawable resource id applied as the background of R.id.view.
 */
public class HomeAdapter extends b_2<Integer, BaseViewHolder> {
  public HomeAdapter() {
    super(R.layout.item_home);
  }

  @Override
  protected void P(BaseViewHolder holder, Integer item) {
    holder.setBackgroundResource(R.id.view, item);
  }
}
