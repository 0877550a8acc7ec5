package tai.mengzhu.circle.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** The current time in the pattern, e.g. "yyyyMMdd_HHmmss". */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
