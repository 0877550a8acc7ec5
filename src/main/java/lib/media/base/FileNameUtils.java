package lib.media.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameUtils {
    /** A time-based file stem down to the millisecond, so names made in the same second differ. */
    public static String createName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
