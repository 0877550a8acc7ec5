// Stand-in for RangeSeekBar's SeekBar (com.jaygoo.widget, JitPack only): one thumb of the bar, its value and indicator text.
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar bar;
    float value;
    String indicatorText = "";

    SeekBar(RangeSeekBar bar) {
        this.bar = bar;
    }

    /** The text drawn above the thumb. */
    public void setIndicatorText(String text) {
        indicatorText = text;
        bar.invalidate();
    }
}
