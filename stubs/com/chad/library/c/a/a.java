// Alias of BRVAH's BaseMultiItemQuickAdapter under its obfuscated name: P is convert, J0 is addItemType.
package com.chad.library.c.a;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.List;

public abstract class a<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> {
  public a(List<T> data) { super(data); }

  protected abstract void P(VH holder, T item);
  @Override protected void convert(VH holder, T item) { P(holder, item); }

  protected final void J0(int type, int layoutResId) { addItemType(type, layoutResId); }
  public void m(int position) { notifyItemChanged(position); }
}
