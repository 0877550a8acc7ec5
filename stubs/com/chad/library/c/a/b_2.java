// Alias of BRVAH's BaseQuickAdapter under its obfuscated name: P is convert, the others forward to the real members.
package com.chad.library.c.a;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.Collection;
import java.util.List;

public abstract class b_2<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
  public b_2(int layoutResId) { super(layoutResId); }
  public b_2(int layoutResId, List<T> data) { super(layoutResId, data); }

  protected abstract void P(VH holder, T item);
  @Override protected void convert(VH holder, T item) { P(holder, item); }

  public static int K(BaseQuickAdapter<?, ?> adapter, View view, int index, int orientation, int mask, Object unused) { return adapter.addHeaderView(view, (mask & 2) != 0 ? -1 : index, (mask & 4) != 0 ? LinearLayout.VERTICAL : orientation); }
  public void B0(Collection<? extends T> list) { setList(list); }
  public void G0(com.chad.library.c.a.f.d_2 listener) { setOnItemClickListener(listener); }
  public void H(T item) { addData(item); }
  public Context W() { return getContext(); }
  public List<T> X() { return getData(); }
  public int Y() { return getDefItemCount(); }
  public int g() { return getItemCount(); }
  public T g0(int position) { return getItem(position); }
  public int h0(T item) { return getItemPosition(item); }
  public void l() { notifyDataSetChanged(); }
  public void m(int position) { notifyItemChanged(position); }
  public void x0(int layoutResId) { setEmptyView(layoutResId); }
}
