// Stand-in for the media picker library's result (not served): the picked files and the request code.
package f.j.a.j;

import java.util.ArrayList;

import media.file.core.model.MediaFile;

public class a {
    private final ArrayList<MediaFile> files;
    private final int code;

    public a(ArrayList<MediaFile> files, int code) {
        this.files = files;
        this.code = code;
    }

    /** Something was picked. */
    public boolean e() {
        return !files.isEmpty();
    }

    /** The first picked file's path. */
    public String c() {
        return files.get(0).getPath();
    }

    /** The options' code; 0 when the storage permission is missing. */
    public int d() {
        return code;
    }

    public ArrayList<MediaFile> b() {
        return files;
    }
}
