package lib.media.base.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

import tai.mengzhu.circle.util.TimeFormat;

public class MediaUtils {
    /** Deletes the file; scanning the path then drops its MediaStore entry. */
    public static void deleteFile(Context context, String path) {
        new File(path).delete();
        scanFile(context, path);
    }

    /** Lets the media scanner add the file, so the gallery shows it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Milliseconds as "mm:ss". */
    public static String formatTime(long ms) {
        return TimeFormat.formatMinutesSeconds(ms);
    }

    /** The label and max - min milliseconds as "HH:mm:ss". */
    public static String formatDuration(String label, long maxMs, long minMs) {
        return TimeFormat.formatLabelHms(label, (int) ((maxMs - minMs) / 1000), 0);
    }
}
