/*
 * Robolectric tests of three home flows: sending selected images to a receiving screen in the same
 * process, deleting one chosen image from the cleaner screen, and the rule that sending and
 * receiving block each other. The nested provider serves the static images list as the external
 * images table, so every file written by image becomes visible to the app once setUp has
 * registered it. The tests steer and read the app through the static fields of AppState, which
 * reset puts back after each test along with the image list and Glide, so one test's transfer
 * state never reaches the next.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import media.file.core.model.MediaFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.*;
import tai.mengzhu.circle.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * TemporaryFolder deletes every file created through it when the test ends.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Static so that the provider, which Robolectric builds rather than the test, reads the same
     * list that image fills.
     */
    static final List<File> images = new ArrayList<>();

    /** MediaStore as the app sees it: the files in `images`, as images. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort order are ignored; the external images URI gets one row
         * per file (path, name, byte length), and any other URI gets an empty cursor with the same
         * three columns.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "_display_name", "_size"});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                for (File f : images) c.addRow(new Object[]{f.getPath(), f.getName(), f.length()});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Registers Media under the media authority, so content resolver queries for MediaStore URIs
     * reach it instead of an empty store.
     */
    @Before public void setUp() { Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY); }

    /**
     * Glide.tearDown drops Glide's singleton so the next test builds a fresh one; the AppState
     * fields are static and would otherwise carry this test's status, log, target and file lists
     * into the next.
     */
    @After public void reset() {
        Glide.tearDown();
        images.clear();
        AppState.receiveStatus = 0;
        // The chained assignment sets both receiveLog and sendTarget to the empty string.
        AppState.receiveLog = AppState.sendTarget = "";
        AppState.transmissionFiles.clear();
        AppState.transmissionStatuses.clear();
    }

    /**
     * Fills the file with size random bytes seeded by size itself, so equal sizes give equal
     * contents; e.g. image("b.png", 7) writes 7 bytes and adds the file to images, where the
     * provider lists it in insertion order.
     */
    private File image(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File f = tmp.newFile(name);
        Files.write(f.toPath(), bytes);
        images.add(f);
        return f;
    }

    /**
     * The main looper is paused under Robolectric; idleFor moves its clock 300 ms ahead and runs
     * every task that falls due in that window.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); }

    /**
     * Idling after the click lets the handler's posted and short-delayed work run before the test
     * looks at the result.
     */
    private static void tap(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

    /**
     * Idles first so the list has laid out its rows, since getChildAt only returns rows that have
     * been laid out.
     */
    private static RecyclerView list(Activity a) { idle(); return a.findViewById(R.id.list); }

    @Test public void sendsTwoFilesToTheReceiverAndListsThem() throws Exception {
        // Two files of very different sizes, 300,000 bytes and 7 bytes, so the byte-for-byte check
        // below covers both.
        File a = image("a.jpg", 300_000), b = image("b.png", 7);
        // Granted before any screen is built, since each screen is set up and queried right after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Kept as a controller rather than an activity so it can be destroyed once the transfer
        // has been checked.
        ActivityController<WaitingConnectionActivity> receiver = Robolectric.buildActivity(WaitingConnectionActivity.class).setup();
        SendMiddleActivity setup = Robolectric.buildActivity(SendMiddleActivity.class).setup().get();
        RecyclerView rows = list(setup);
        // Rows follow the provider's order, so these two clicks select a.jpg and b.png.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        ((EditText) setup.findViewById(R.id.ip)).setText("127.0.0.1");
        tap(setup, R.id.send);
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is used to build the sending screen by hand.
        Intent next = shadowOf(setup).getNextStartedActivity();
        TransmissionActivity sender = Robolectric.buildActivity(TransmissionActivity.class, next).setup().get();
        TextView log = receiver.get().findViewById(R.id.tv_waiting_connection);
        // Polls up to 200 times with 50 ms real sleeps (about 10 s) while the transfer threads
        // run, idling each round so their posted UI updates land; it stops once the receiver's log
        // names b.png and sendTarget has been emptied.
        for (int i = 0; i < 200 && !(log.getText().toString().contains("b.png") && AppState.sendTarget.isEmpty()); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked after the loop so that a timeout fails here instead of passing silently.
        assertTrue(log.getText().toString().contains("a.jpg") && AppState.sendTarget.isEmpty());
        // Each sent file must match, byte for byte, the file of the same name under
        // AppState.receiveDir().
        for (File f : new File[]{a, b})
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(new File(AppState.receiveDir(), f.getName()).toPath()));
        // Each of the two rows on the sending screen must show the transmission3 string.
        rows = list(sender);
        for (int i = 0; i < 2; i++)
            assertEquals(sender.getString(R.string.transmission3), ((TextView) rows.getChildAt(i).findViewById(R.id.tv_item1)).getText());
        receiver.destroy();
        // The file list screen, opened fresh, must show exactly the two received files.
        RecyclerView files = list(Robolectric.buildActivity(FileActivity.class).setup().get());
        assertEquals(2, files.getChildCount());
    }

    /**
     * With x.jpg listed first, clicking row 0 and deleting must remove only x.jpg from disk and
     * leave one item in the cleaner's adapter.
     */
    @Test public void cleanerDeletesOnlyTheSelectedFile() throws Exception {
        File a = image("x.jpg", 10), b = image("y.jpg", 20);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches through an intent, so a bare Activity serves as host and the recorded
        // intent is then built into the cleaner.
        PhotoOrVedioClearActivity.start(home, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        PhotoOrVedioClearActivity cleaner = Robolectric.buildActivity(PhotoOrVedioClearActivity.class, intent).setup().get();
        list(cleaner).getChildAt(0).performClick();
        tap(cleaner, R.id.delete);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(1, list(cleaner).getAdapter().getItemCount());
    }

    /**
     * With receiveStatus at 1, send starts nothing and shows the receiving toast; once a target
     * and a file are set, send reopens the transfer screen and receive is refused with the sending
     * toast.
     */
    @Test public void sendAndReceiveHoldEachOtherOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.receiveStatus = 1;
        tap(main, R.id.send);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("正在接收中，请稍后...", ShadowToast.getTextOfLatestToast());
        AppState.sendTarget = "127.0.0.1";
        AppState.transmissionFiles.add(new MediaFile("/x", "x", 1, 1, 0));
        tap(main, R.id.send);
        assertEquals(TransmissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.receive);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("正在发送中，请稍后...", ShadowToast.getTextOfLatestToast());
    }
}
