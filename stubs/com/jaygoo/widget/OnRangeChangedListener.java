// Stand-in for RangeSeekBar's OnRangeChangedListener (com.jaygoo.widget, JitPack only; member names as the app calls them).
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    /** A thumb is touched. */
    void b(RangeSeekBar view, boolean isLeft);

    /** A thumb is let go. */
    void c(RangeSeekBar view, boolean isLeft);
}
