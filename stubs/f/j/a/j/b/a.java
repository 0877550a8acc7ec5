// Stand-in for the media picker library's contract (not served): the system picker (ACTION_GET_CONTENT), its answer as f.j.a.j.a.
package f.j.a.j.b;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

import com.hjq.permissions.XXPermissions;
import f.j.a.i.c_2;
import media.file.core.model.MediaFile;

public class a extends ActivityResultContract<c_2, f.j.a.j.a> {
    private Context context;
    private c_2 options;

    @Override
    public Intent createIntent(Context context, c_2 options) {
        this.context = context;
        this.options = options;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(options.mime).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.max > 1);
    }

    /** The picked files (at most options.max); the code is the options' one, or 0 without the storage permission. */
    @Override
    public f.j.a.j.a parseResult(int resultCode, Intent data) {
        ArrayList<MediaFile> files = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && files.size() < options.max; i++) {
                    files.add(file(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                files.add(file(data.getData()));
            }
        }
        return new f.j.a.j.a(files, XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE") ? options.code : 0);
    }

    /** Name, size and file path from the provider where it tells them; else the address's last segment and the address. */
    private MediaFile file(Uri uri) {
        String name = uri.getLastPathSegment();
        String path = uri.toString();
        long size = 0;
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0) name = c.getString(i);
                i = c.getColumnIndex(OpenableColumns.SIZE);
                if (i >= 0) size = c.getLong(i);
                i = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (i >= 0 && c.getString(i) != null) path = c.getString(i);
            }
        }
        return new MediaFile(path, name, size, options.type, 0);
    }
}
