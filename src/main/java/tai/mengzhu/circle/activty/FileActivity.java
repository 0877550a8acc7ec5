/*
 * Lists the files in AppState.receiveDir(), newest first, using FileAdapter. Each file's extension
 * decides its flag: 9 for images, 0 for anything else. Every row uses the same icon resource.
 */
package tai.mengzhu.circle.activty;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.adapter.FileAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.FileModel;
import tai.mengzhu.circle.util.AppState;

/** The received files, newest first; images show themselves (flag 9). */
public class FileActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    protected void init() {
        initTopBar(findViewById(R.id.topBar), "接收的文件");
        File[] files = AppState.receiveDir().listFiles();
        // Comparing b before a sorts by descending lastModified, so the newest file comes first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<FileModel> models = new ArrayList<>();
        for (File file : files) {
            // The MIME type is guessed from the file name's extension alone, and the result is
            // null when the extension is unknown.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // Example: "a.jpg" guesses "image/jpeg" and gets flag 9; "notes.txt" gives
            // "text/plain", and an unknown extension gives null, both of which get 0.
            models.add(new FileModel(file, type != null && type.startsWith("image/") ? 9 : 0, R.mipmap.home_iv0));
        }
        FileAdapter adapter = new FileAdapter(models);
        // The adapter toggles a row's check icon only while a listener is set.
        adapter.setOnFileClickListener(new FileAdapter.OnFileClickListener() {
            // Taps and long presses do nothing beyond the adapter's own toggle.
            @Override
            public void onFileClick(FileModel item, int position) {
            }

            @Override
            public void onFileLongClick(FileModel item, int position) {
            }
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
