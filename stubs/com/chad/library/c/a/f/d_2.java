// Alias of BRVAH's OnItemClickListener under its obfuscated name: b is onItemClick.
package com.chad.library.c.a.f;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.c.a.b_2;

public interface d_2 extends OnItemClickListener {
  void b(b_2<?, ?> adapter, View view, int position);

  @Override
  default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) { b((b_2<?, ?>) adapter, view, position); }
}
