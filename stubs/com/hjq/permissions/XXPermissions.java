// Stand-in for XXPermissions (not served): the granted check and the permission settings screen.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public final class XXPermissions {
    private static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /** True when every permission is granted; MANAGE_EXTERNAL_STORAGE is all-files access (API 30+), before that read + write. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            boolean granted;
            if (MANAGE.equals(p) && Build.VERSION.SDK_INT >= 30) {
                // Environment.isExternalStorageManager()'s rule (the app op, else the permission), without its volume lookup
                int mode = context.getSystemService(AppOpsManager.class)
                        .unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(), context.getPackageName());
                granted = mode == AppOpsManager.MODE_DEFAULT ? check(context, p) : mode == AppOpsManager.MODE_ALLOWED;
            } else if (MANAGE.equals(p)) {
                granted = isGranted(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                granted = check(context, p);
            }
            if (!granted) return false;
        }
        return true;
    }

    private static boolean check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the screen where the user grants the permissions: all-files access for MANAGE_EXTERNAL_STORAGE, else app details. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        Uri pkg = Uri.parse("package:" + activity.getPackageName());
        boolean manage = Build.VERSION.SDK_INT >= 30 && java.util.Arrays.asList(permissions).contains(MANAGE);
        activity.startActivity(new Intent(manage ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg));
    }
}
