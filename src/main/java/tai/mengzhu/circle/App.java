/*
 * Application entry point: it publishes itself as a static instance and starts LitePal before any
 * screen runs. It also holds the storage-permission flag that MainActivity writes.
 */
package tai.mengzhu.circle;

import android.app.Application;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    private static App instance;
    /** Set once MainActivity.askPermissions() has been granted the storage permissions. */
    public boolean permissionsGranted;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set only here, so getInstance and getContext return null before
        // onCreate.
        instance = this;
        LitePal.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    /** Folder of the processed videos. */
    public String getVideoDir() {
        File dir = new File(getExternalFilesDir(null), "video");
        // mkdirs does nothing when the folder already exists, so calling this method repeatedly is
        // harmless.
        dir.mkdirs();
        return dir.getPath();
    }
}
