// Alias of com.qmuiteam.qmui.util.QMUIDisplayHelper under its obfuscated name: a dp2px, h getScreenWidth.
package f.i.a.p;

import android.content.Context;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public final class f_2 {
  public static int a(Context context, int dp) { return QMUIDisplayHelper.dp2px(context, dp); }
  public static int h(Context context) { return QMUIDisplayHelper.getScreenWidth(context); }
}
