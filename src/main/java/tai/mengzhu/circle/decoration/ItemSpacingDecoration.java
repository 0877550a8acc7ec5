/*
 * Splits each horizontal gap between two neighbouring cells so every column loses the same width;
 * the first row gets no top gap.
 */
package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Equal gaps in a grid of spanCount columns: horizontal between columns, vertical between rows. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
  private final int spanCount;
  private final int horizontal;
  private final int vertical;

  public ItemSpacingDecoration(int spanCount, int horizontal, int vertical) {
    this.spanCount = spanCount;
    this.horizontal = horizontal;
    this.vertical = vertical;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int column = position % spanCount;
    // Example: spanCount 3, horizontal 30: columns 0, 1, 2 get left 0, 10, 20 and right 20, 10, 0,
    // so each inner gap sums to 30.
    outRect.left = column * horizontal / spanCount;
    outRect.right = horizontal - (column + 1) * horizontal / spanCount;
    outRect.top = position < spanCount ? 0 : vertical;
  }
}
