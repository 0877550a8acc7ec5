/*
 * Lets the user pick media files and type a receiver address, then hands both to
 * TransmissionActivity through AppState. The selection goes into transmissionFiles and the address
 * into sendTarget, and the send screen reads them from there.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;

import java.util.ArrayList;

import media.file.core.model.MediaFile;
import tai.mengzhu.circle.adapter.FileSelectAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.util.AppState;

/** Send setup: pick files from the device's media, type the receiver's address, go to the transfer. */
public class SendMiddleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_middle;
    }

    @Override
    protected void init() {
        initTopBar(findViewById(R.id.topBar), "发送文件");
        FileSelectAdapter adapter = new FileSelectAdapter();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The list holds images first, then videos, then audio, each group newest first.
        ArrayList<MediaFile> media = MediaFile.query(this, 1);
        media.addAll(MediaFile.query(this, 2));
        media.addAll(MediaFile.query(this, 3));
        adapter.setList(media);
        EditText ip = findViewById(R.id.ip);
        findViewById(R.id.send).setOnClickListener(v -> {
            String target = ip.getText().toString().trim();
            // Both an address and at least one selected file are required before anything is
            // handed over.
            if (target.isEmpty() || adapter.getSelectedItems().isEmpty()) {
                showToast("请选择文件并填写接收方地址");
                return;
            }
            // Clearing the statuses first keeps rows from an earlier send from showing against the
            // new files.
            AppState.transmissionStatuses.clear();
            AppState.transmissionFiles.clear();
            // The selection is copied into the shared list, which TransmissionActivity reads by
            // index.
            AppState.transmissionFiles.addAll(adapter.getSelectedItems());
            AppState.sendTarget = target;
            startActivity(new Intent(this, TransmissionActivity.class));
            // Finishing this screen means Back from the transfer does not return here.
            finish();
        });
    }
}
