// Stand-in for RangeSeekBar (com.jaygoo.widget, JitPack only): a bar with two
// thumbs over a range, each with its indicator text; the listener hears every change, by touch or by code.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar left = new SeekBar(this);
    private final SeekBar right = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 8 * getResources().getDisplayMetrics().density;
    private float min;
    private float max = 100;
    private float interval;
    private SeekBar touched;
    private OnRangeChangedListener listener;

    /**
     * This stub reads no rsb_ XML attributes, unlike the library, which takes its range, mode and
     * colours from them; here the range starts at 0 to 100, and both thumbs are always shown.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(3 * radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        right.value = max;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    /** Sets the range and the least distance between the thumbs. */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        interval = minInterval;
        setProgress(left.value, right.value);
    }

    /** Moves the thumbs to these values. */
    public void setProgress(float leftValue, float rightValue) {
        set(leftValue, rightValue, false);
    }

    private void set(float l, float r, boolean fromUser) {
        left.value = Math.max(min, Math.min(l, max - interval));
        right.value = Math.min(max, Math.max(r, left.value + interval));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left.value, right.value, fromUser);
    }

    private float x(float value) {
        return radius + (getWidth() - 2 * radius) * (value - min) / (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = min + (event.getX() - radius) / (getWidth() - 2 * radius) * (max - min);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = Math.abs(event.getX() - x(left.value)) <= Math.abs(event.getX() - x(right.value)) ? left : right;
                if (listener != null) listener.onStartTrackingTouch(this, touched == left);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched == left) set(Math.min(value, right.value - interval), right.value, true);
                else set(left.value, Math.max(value, left.value + interval), true);
                return true;
            default:
                if (listener != null && touched != null) listener.onStopTrackingTouch(this, touched == left);
                touched = null;
                return true;
        }
    }

    /**
     * Track colours, track height and thumb size are fixed here, where the library lets attributes
     * and setters change them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - 2 * radius;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(radius, y - 2, getWidth() - radius, y + 2, paint);
        paint.setColor(0xFFFFC107);
        canvas.drawRect(x(left.value), y - 2, x(right.value), y + 2, paint);
        for (SeekBar bar : new SeekBar[]{left, right}) {
            canvas.drawCircle(x(bar.value), y, radius, paint);
            canvas.drawText(bar.indicatorText, x(bar.value), y - 2 * radius, paint);
        }
    }
}
