package tai.mengzhu.circle.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import media.file.core.FileSizeFormatter;
import media.file.core.model.MediaFile;
import org.greenrobot.eventbus.EventBus;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.TransmissionStatusModel;
import tai.mengzhu.circle.entity.event.ReceiveFileEvent;

/**
 * The app's one transfer state. A transfer is: int count, then per file UTF name, long size and the
 * bytes, sent to PORT of the receiver.
 */
public class AppState {
  public static final int PORT = 39517;
  public static volatile boolean pollingStarted;
  public static volatile boolean receivePageClosed;
  /** 1 once a file has been received; Send then only shows a toast. */
  public static volatile int receiveStatus;
  public static volatile String receiveLog = "";
  /** Receiver address; "" when no send is set up. */
  public static volatile String sendTarget = "";
  public static final List<MediaFile> transmissionFiles = new ArrayList<>();
  public static final List<MediaFile> sendItems = transmissionFiles;
  public static final Map<Integer, TransmissionStatusModel> transmissionStatuses = new ConcurrentHashMap<>();
  private static ServerSocket server;

  /** The folder received files are saved in. */
  public static File receiveDir() {
    File dir = new File(App.getInstance().getExternalFilesDir(null), "receive");
    dir.mkdirs();
    return dir;
  }

  /** Waits for one transfer and saves its files. */
  public static void poll() {
    try {
      if (server == null) {
        server = new ServerSocket(PORT);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    try (Socket socket = server.accept();
         DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
      byte[] buf = new byte[65536];
      for (int n = in.readInt(); n > 0; n--) {
        String name = new File(in.readUTF()).getName();
        long size = in.readLong();
        try (OutputStream out = new FileOutputStream(new File(receiveDir(), name))) {
          for (long left = size; left > 0; ) {
            int r = in.read(buf, 0, (int) Math.min(buf.length, left));
            if (r < 0) throw new EOFException();
            out.write(buf, 0, r);
            left -= r;
          }
        }
        String info = "已接收：" + name + "（" + FileSizeFormatter.formatSize(size) + "）\n";
        receiveLog += info;
        receiveStatus = 1;
        if (!receivePageClosed) {
          EventBus.getDefault().post(new ReceiveFileEvent(info));
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
