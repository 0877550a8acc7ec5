/*
 * Lists the device's media of one type through FileSelectAdapter. The user can tick rows one by
 * one or use the select-all box, and then delete the ticked files. Deletion removes each file from
 * disk, from MediaStore and from the list.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;

import java.io.File;
import java.util.ArrayList;

import media.file.core.model.MediaFile;
import tai.mengzhu.circle.adapter.FileSelectAdapter;
import tai.mengzhu.circle.base.BaseActivity;

/** The device's images (1), videos (2) or audio (3): select some or all, delete them. */
public class PhotoOrVedioClearActivity extends BaseActivity {
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PhotoOrVedioClearActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_clear;
    }

    @Override
    protected void init() {
        // If the extra is missing, the type defaults to images.
        int type = getIntent().getIntExtra("type", 1);
        // Any type other than 1 or 2 gets the audio title, matching how MediaFile.query picks its
        // table.
        initTopBar(findViewById(R.id.topBar), type == 1 ? "图片清理" : type == 2 ? "视频清理" : "音频清理");
        FileSelectAdapter adapter = new FileSelectAdapter();
        CheckBox all = findViewById(R.id.cb_all);
        // The adapter drives the select-all box, so its ticked state follows the rows' selection.
        adapter.setOnSelectChangeListener(all::setChecked);
        // isChecked is read inside the click handler, after the click has already toggled the box,
        // so it gives the new state.
        all.setOnClickListener(v -> adapter.selectAll(all.isChecked()));
        findViewById(R.id.delete).setOnClickListener(v -> {
            // The loop walks a copy because adapter.remove changes the adapter's list while the
            // loop runs.
            for (MediaFile file : new ArrayList<>(adapter.getSelectedItems())) {
                new File(file.getPath()).delete();
                // Removes the MediaStore row whose DATA column equals the path, so the gallery no
                // longer lists the file.
                getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()});
                adapter.remove(file);
            }
            // Clears any selection that is left and unticks select-all after the deletions.
            adapter.selectAll(false);
            all.setChecked(false);
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The MediaStore query runs on the main thread during init.
        adapter.setList(MediaFile.query(this, type));
    }
}
