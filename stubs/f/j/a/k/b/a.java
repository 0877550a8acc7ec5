// Stand-in for the media picker library's permission helper (not served): explains why, requests, reports back.
package f.j.a.k.b;

import android.app.AlertDialog;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.XXPermissions;

public class a {
    private static int requests;

    /** Granted already: b() at once. Otherwise the explanation dialog; its confirm requests the permissions, then b() or a(). */
    public static void a(Context ctx, String explanation, a_2 callback, String... permissions) {
        if (XXPermissions.isGranted(ctx, permissions)) {
            callback.b();
            return;
        }
        new AlertDialog.Builder(ctx).setMessage(explanation)
                .setNegativeButton("取消", (d, w) -> callback.a())
                .setPositiveButton("去授权", (d, w) -> request((ComponentActivity) ctx, callback, permissions))
                .show();
    }

    private static void request(ComponentActivity activity, a_2 callback, String[] permissions) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> l = activity.getActivityResultRegistry().register("f.j.a.k.b.a#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    if (XXPermissions.isGranted(activity, permissions)) callback.b(); else callback.a();
                });
        launcher[0] = l;
        l.launch(permissions);
    }

    public interface a_2 {
        /** Denied. */
        void a();

        /** Granted. */
        void b();

        final class a_3 {
            /** The default reaction to a denial: nothing. */
            public static void a(a_2 self) {
            }
        }
    }
}
