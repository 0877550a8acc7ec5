// Stand-in for the media picker library's loader (not served): the videos in shared storage, read off the main thread.
package f.j.a.k;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import media.file.core.model.MediaFile;

public class a {
    /** Queries MediaStore's videos on a worker thread and hands the list to onLoaded on the main thread. */
    public static void w(Context ctx, Function1<? super ArrayList<MediaFile>, ?> onLoaded) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<MediaFile> videos = MediaFile.query(ctx, 2);
            main.post(() -> onLoaded.invoke(videos));
        }).start();
    }
}
