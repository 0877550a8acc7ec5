/*
 * Draws a track with two thumbs bounding a slice of 0..maxValue, plus an optional white play mark.
 * The two setters clamp each thumb against 0 or maxValue and against the other thumb plus or minus
 * minDiff, then redraw and notify; touch moves go through them too. A touch down grabs the nearer
 * thumb, a move drags it, and any other action releases it. x() maps progress to pixels, and
 * onTouchEvent inverts that mapping.
 */
package tai.mengzhu.circle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop screen's seek bar (video_seek_bar): two thumbs choose the slice of the video, in milliseconds, and a mark
 * shows the play position. The listener hears every change of the slice, by touch or by code.
 */
public class VideoSliceSeekBar extends View {
    public interface SeekBarChangeListener {
        void onChanged(int leftProgress, int rightProgress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius, 8 dp in pixels; also the track's margin at each end so thumbs at 0 and at
     * maxValue fit inside the view.
     */
    private final float radius = 8 * getResources().getDisplayMetrics().density;
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress = 100;
    private int minDiff;
    private int playProgress = -1;
    /** 0 none, 1 the left thumb, 2 the right one, while it is dragged. */
    private int selectedThumb;
    private boolean sliceBlocked;
    private SeekBarChangeListener listener;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Thumb values stay as they are and are not clamped to the new maximum.
        invalidate();
    }

    public void setLeftProgress(int progress) {
        // Example: rightProgress 5000, minDiff 1000: setLeftProgress(4500) stores min(4500, 4000)
        // = 4000.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - minDiff));
        changed();
    }

    public void setRightProgress(int progress) {
        // Example: maxValue 10000, leftProgress 4000, minDiff 1000: 12000 becomes 10000 and 3000
        // becomes 5000.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + minDiff));
        changed();
    }

    public void setProgressMinDiff(int minDiff) {
        this.minDiff = minDiff;
    }

    /** While blocked, touches leave the slice as it is. */
    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    public void showPlayProgress(int progress) {
        playProgress = progress;
        invalidate();
    }

    public void hidePlayProgress() {
        showPlayProgress(-1);
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.onChanged(leftProgress, rightProgress);
    }

    private float x(int progress) {
        // Example: width 1000, radius 16, maxValue 100: progress 50 maps to 16 + 968 * 50 / 100 =
        // 500. Math.max keeps a maxValue of 0 from dividing by zero.
        return radius + (getWidth() - 2 * radius) * progress / Math.max(1, maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so this view gets no further events of
        // it.
        if (sliceBlocked) return false;
        // Touches in the end margins give values below 0 or above maxValue; the setters clamp
        // them.
        int progress = (int) ((event.getX() - radius) / (getWidth() - 2 * radius) * maxValue);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ties go to the left thumb, so with both thumbs at one spot the left one is grabbed.
            selectedThumb = Math.abs(event.getX() - x(leftProgress)) <= Math.abs(event.getX() - x(rightProgress)) ? 1 : 2;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move while selectedThumb is 0 or 2 drags the right thumb.
            if (selectedThumb == 1) setLeftProgress(progress);
            else setRightProgress(progress);
        } else {
            selectedThumb = 0;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(radius, y - 2, getWidth() - radius, y + 2, paint);
        paint.setColor(0xFFFFC107);
        canvas.drawRect(x(leftProgress), y - 2, x(rightProgress), y + 2, paint);
        canvas.drawCircle(x(leftProgress), y, radius, paint);
        canvas.drawCircle(x(rightProgress), y, radius, paint);
        if (playProgress >= 0) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(x(playProgress) - 2, y - radius, x(playProgress) + 2, y + radius, paint);
        }
    }
}
