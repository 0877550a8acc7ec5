/*
 * Sends the chosen files over one TCP connection to AppState.sendTarget on AppState.PORT. The
 * stream carries a file count, then for each file its name as modified UTF-8, its length as a
 * long, and its bytes. The worker thread writes each file's state into
 * AppState.transmissionStatuses by index. Meanwhile a repeating post on the list refreshes the
 * adapter until the send ends.
 */
package tai.mengzhu.circle.activty;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.List;

import media.file.core.model.MediaFile;
import tai.mengzhu.circle.adapter.TransmissionAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.TransmissionStatusModel;
import tai.mengzhu.circle.entity.TransmissionStatusModel.Type;
import tai.mengzhu.circle.util.AppState;

/**
 * Sends AppState.transmissionFiles to AppState.sendTarget on a worker thread (one send at a time) and shows
 * each file's status; when the send ends the target is cleared.
 */
public class TransmissionActivity extends BaseActivity {
    /**
     * This flag is static, so reopening the screen during a send only starts another refresh loop
     * and never a second worker.
     */
    private static volatile boolean running;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    protected void init() {
        initTopBar(findViewById(R.id.topBar), "文件传输");
        TransmissionAdapter adapter = new TransmissionAdapter();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The refresh re-posts itself every 300 ms while a send is running. Once running is false,
        // it does one last refresh and stops.
        list.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                if (running) {
                    list.postDelayed(this, 300);
                }
            }
        });
        if (!running) {
            running = true;
            new Thread(TransmissionActivity::send).start();
        }
    }

    private static void send() {
        List<MediaFile> files = AppState.transmissionFiles;
        int i = 0;
        // Any connection failure jumps to the catch with i still at 0, so every file is marked
        // failed.
        try (Socket socket = new Socket(AppState.sendTarget, AppState.PORT);
                  DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()))) {
            out.writeInt(files.size());
            // The 64 KiB buffer is reused for every file.
            byte[] buf = new byte[65536];
            for (; i < files.size(); i++) {
                File file = new File(files.get(i).getPath());
                AppState.transmissionStatuses.put(i, new TransmissionStatusModel(Type.SENDING, 0));
                out.writeUTF(files.get(i).getName());
                // The length goes before the bytes so the receiver knows where this file ends and
                // the next name begins.
                out.writeLong(file.length());
                int sent = 0;
                try (InputStream in = new FileInputStream(file)) {
                    // sent is advanced only after the loop body, so the progress entry uses sent +
                    // r. Example: a 100000-byte file records 65536, then 100000, and sent is
                    // 100000 when read returns -1.
                    for (int r; (r = in.read(buf)) > 0; sent += r) {
                        out.write(buf, 0, r);
                        AppState.transmissionStatuses.put(i, new TransmissionStatusModel(Type.PROGRESS, sent + r));
                    }
                }
                // Flushing after each file pushes its last buffered bytes out before it is marked
                // successful.
                out.flush();
                AppState.transmissionStatuses.put(i, new TransmissionStatusModel(Type.SUCCESS, sent));
            }
        } catch (IOException e) {
            // i is the index of the file that was being sent, so it and every later file are
            // marked failed; earlier files keep SUCCESS.
            for (; i < files.size(); i++) {
                AppState.transmissionStatuses.put(i, new TransmissionStatusModel(Type.FAILED, 0));
            }
        } finally {
            // The finally block clears the target and the flag whether the send succeeded or
            // failed, which lets the next open start a new send.
            AppState.sendTarget = "";
            running = false;
        }
    }
}
