// Stand-in for XXPermissions (not served): the granted check and the permission settings screen.
package f.e.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public final class h0 {
    private static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /** True when every permission is granted; MANAGE_EXTERNAL_STORAGE is all-files access (API 30+), before that read + write. */
    public static boolean f(Context context, String... permissions) {
        for (String p : permissions) {
            boolean granted;
            if (MANAGE.equals(p) && Build.VERSION.SDK_INT >= 30) {
                granted = Environment.isExternalStorageManager();
            } else if (MANAGE.equals(p)) {
                granted = f(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                granted = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) return false;
        }
        return true;
    }

    /** Opens the screen where the user grants the permissions: all-files access for MANAGE_EXTERNAL_STORAGE, else app details. */
    public static void n(Activity activity, String... permissions) {
        Uri pkg = Uri.parse("package:" + activity.getPackageName());
        boolean manage = Build.VERSION.SDK_INT >= 30 && java.util.Arrays.asList(permissions).contains(MANAGE);
        activity.startActivity(new Intent(manage ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg));
    }
}
