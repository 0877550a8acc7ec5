// Stand-in for the typeface item of the unserved "videoeffect" library: a display name and its Typeface.
package com.marvhong.videoeffect.stickers;

import android.graphics.Typeface;

public class g_2 {
  private final CharSequence name;
  private final Typeface typeface;

  public g_2(CharSequence name, Typeface typeface) {
    this.name = name;
    this.typeface = typeface;
  }

  /** The display name. */
  public CharSequence a() {
    return name;
  }

  /** The typeface. */
  public Typeface b() {
    return typeface;
  }
}
