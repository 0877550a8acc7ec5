// Alias of butterknife.internal.DebouncingOnClickListener under its obfuscated name: a is doClick.
package butterknife.b;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
  public abstract void a(View v);

  @Override
  public void doClick(View v) { a(v); }
}
