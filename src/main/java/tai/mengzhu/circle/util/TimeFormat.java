/*
 * Formats durations as zero-padded clock strings, returning an empty string if formatting throws.
 */
package tai.mengzhu.circle.util;

import android.annotation.SuppressLint;

import java.util.concurrent.TimeUnit;

public class TimeFormat {

    @SuppressLint("DefaultLocale")
    public static String formatMinutesSeconds(long time) {
        try {
            // Seconds are the remainder after whole minutes, and minutes are not capped: 125000 ms
            // gives 02:05 and 3725000 ms gives 62:05.
            return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time),
                    TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("DefaultLocale")
    public static String formatLabelHms(String label, int max, int progress) {
        try {
            // The remaining count is split into hours, minutes and seconds: max 3725 with progress
            // 0 gives the label followed by 01:02:05.
            int time = max - progress;
            return String.format("%s%02d:%02d:%02d", label, time / 3600, (time % 3600) / 60, time % 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
