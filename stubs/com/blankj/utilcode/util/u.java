// Stand-in for utilcodex's SizeUtils (not in the build) under its obfuscated name: a is dp2px.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class u {
  public static int a(float dp) { return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f); }
}
