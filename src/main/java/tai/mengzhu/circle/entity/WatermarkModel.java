package tai.mengzhu.circle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One watermark template; its item type is its layout id. */
public class WatermarkModel implements MultiItemEntity {
  private final int layoutRes;

  public WatermarkModel(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  @Override
  public int getItemType() {
    return layoutRes;
  }
}
