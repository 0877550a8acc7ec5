package tai.mengzhu.circle.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MemoryUtils {
    // RAM in use, in bytes: total minus available as ActivityManager reports them.
    public static double getOccupiedBytes(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem - info.availMem;
    }

    // Used space of the internal storage in GB, with the given number of decimals and no unit.
    public static String getUsedSpace(Context context, int decimals) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        double used = stat.getTotalBytes() - stat.getAvailableBytes();
        return new BigDecimal(used / 1024 / 1024 / 1024).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
