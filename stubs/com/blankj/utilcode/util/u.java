// Alias of utilcodex's SizeUtils under its obfuscated name: a is dp2px.
package com.blankj.utilcode.util;

public final class u {
  public static int a(float dp) { return SizeUtils.dp2px(dp); }
}
