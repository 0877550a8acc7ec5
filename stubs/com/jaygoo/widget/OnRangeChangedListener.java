// Stand-in for RangeSeekBar's OnRangeChangedListener (com.jaygoo.widget, JitPack only).
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    /** A thumb is touched. */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /** A thumb is let go. */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
