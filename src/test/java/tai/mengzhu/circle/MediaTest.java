/*
 * Robolectric tests of the media features: a picker result contract, the media tab's routes, the
 * local video list and player, a video grid, and saving and editing a note. Permissions are
 * granted or denied through the shadow application in app, and pick plays the system picker by
 * feeding a result back to the activity that last asked for one. Glide is torn down after each
 * test so loads started in one test do not run into the next.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import f.j.a.i.c_2;
import tai.mengzhu.circle.activty.*;
import tai.mengzhu.circle.entity.JiHuaModel;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The shadow application whose permission set the app checks; grants made here last only for
     * the current test.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /** Glide's loads end with the test that started them. */
    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    private static <T extends View> T click(Activity a, int id) {
        T view = a.findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    /** Answers the system picker that the last click opened, as it would: data plus clip data for several. */
    private static Intent pick(Activity host, String... uris) {
        // The first URI always goes in as data; with more than one, all URIs go into ClipData with
        // the first as item 0, e.g. 7, 8, 9 give data 7 and clip items 7, 8, 9. The return value
        // is whatever the result caused to be started, or null if nothing was.
        Intent answer = new Intent().setData(Uri.parse(uris[0]));
        ClipData clip = ClipData.newRawUri("", answer.getData());
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
        if (uris.length > 1) answer.setClipData(clip);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, answer);
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void contractTurnsPickerAnswerIntoResult() {
        f.j.a.j.b.a contract = new f.j.a.j.b.a();
        Intent request = contract.createIntent(RuntimeEnvironment.getApplication(), new c_2().V().X(2).b0(1));
        assertEquals(Intent.ACTION_GET_CONTENT + " image/* true", request.getAction() + " " + request.getType() + " "
                + request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent answer = new Intent();
        answer.setClipData(ClipData.newRawUri("", Uri.parse("content://media/external/images/media/5")));
        for (int i = 6; i < 8; i++) answer.getClipData().addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/" + i)));
        // Parsed before the storage permission is granted, then parsed again after granting, to
        // compare the two results.
        f.j.a.j.a denied = contract.parseResult(Activity.RESULT_OK, answer);
        assertEquals(0, denied.d());
        app.grantPermissions(WRITE);
        f.j.a.j.a result = contract.parseResult(Activity.RESULT_OK, answer);
        assertTrue(result.e());
        assertEquals(1, result.d());
        assertEquals(2, result.b().size());
        assertEquals("content://media/external/images/media/5", result.c());
        assertEquals("6", result.b().get(1).getName());
        // A cancelled result with no data must give e() false.
        assertFalse(contract.parseResult(Activity.RESULT_CANCELED, null).e());
    }

    @Test
    public void tab3Routes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_media);
        click(main, R.id.menu_1);
        // The first tap on menu_1 asks for permissions before any picker opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // The user allows what the app asked for, and only that.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        app.grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so every requested permission
        // is reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        click(main, R.id.menu_1);
        Intent images = pick(main, "content://media/external/images/media/7", "content://media/external/images/media/8",
                "content://media/external/images/media/9");
        assertEquals(ImageTPActivity.class.getName(), images.getComponent().getClassName());
        ImageTPActivity tp = Robolectric.buildActivity(ImageTPActivity.class, images).setup().get();
        // Each picked URI is listed as its last path segment, the URI itself and a blank line.
        assertEquals("7\ncontent://media/external/images/media/7\n\n8\ncontent://media/external/images/media/8\n\n"
                + "9\ncontent://media/external/images/media/9\n\n", ((TextView) tp.findViewById(R.id.tv_models)).getText().toString());
        click(main, R.id.menu_2);
        assertEquals(VideoTPActivity.class.getName(), pick(main, "content://media/external/video/media/3").getComponent().getClassName());
        click(main, R.id.menu_3);
        // menu_3 opens the audio screen directly, with no picker.
        assertEquals(AudioTPActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Picked without the storage permission: the explanation, then after granting the full-screen preview.
        app.denyPermissions(WRITE);
        click(main, R.id.menu_1);
        // With storage denied, the picked image starts no screen and an explanation dialog is
        // shown instead.
        assertNull(pick(main, "content://media/external/images/media/9"));
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        app.grantPermissions(WRITE);
        // After granting, the positive button must bring up a second, showing dialog distinct from
        // the explanation.
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertNotSame(explanation, preview);
        assertTrue(preview.isShowing());
    }

    public static class Videos extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "_display_name", "_size", "duration"});
            // The size 3 << 20 is 3,145,728 bytes, shown as 3.0MB; the duration of 65000 ms is
            // shown as 01:05.
            c.addRow(new Object[]{"/sdcard/Movies/trip.mp4", "trip.mp4", 3 << 20, 65000});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void localVideosListedAndOnePlayed() throws Exception {
        // Registered under the authority "media", the same authority MediaStore URIs use, so the
        // screen's query reaches this provider.
        Robolectric.buildContentProvider(Videos.class).create("media");
        Context context = RuntimeEnvironment.getApplication();
        // All-files access is refused and the storage permission is not yet granted, so the first
        // screen shows its empty view without a loading spinner.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                android.os.Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        QMUIEmptyView gate = Robolectric.buildActivity(LocalVideoActivity.class).setup().get().findViewById(R.id.emptyView);
        assertTrue(gate.isShowing() && !gate.isLoading());
        app.grantPermissions(WRITE);
        LocalVideoActivity activity = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Rows arrive asynchronously; polls up to 100 times with 20 ms sleeps until the first row
        // is laid out.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        View row = list.getChildAt(0);
        assertEquals("trip.mp4 3.0MB 01:05", ((TextView) row.findViewById(R.id.title)).getText() + " "
                + ((TextView) row.findViewById(R.id.size)).getText() + " " + ((TextView) row.findViewById(R.id.time)).getText());
        row.performClick();
        idle();
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The player must be given the _data path of the row that was clicked.
        assertEquals("/sdcard/Movies/trip.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void moreVideoGridOpensDetail() {
        MoreVideoActivity grid = Robolectric.buildActivity(MoreVideoActivity.class).setup().get();
        RecyclerView content = grid.findViewById(R.id.content);
        idle();
        // Six items; items 0 and 1 share a top while item 3 does not, so the grid puts two or
        // three items per row.
        assertEquals(6, content.getAdapter().getItemCount());
        View second = content.getChildAt(1);
        assertEquals(content.getChildAt(0).getTop(), second.getTop());
        assertNotEquals(content.getChildAt(0).getTop(), content.getChildAt(3).getTop());
        second.performClick();
        idle();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        assertEquals("示例影片二", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void noteSavedEditedAndEmptyTitleRejected() {
        AddBjActvity add = Robolectric.buildActivity(AddBjActvity.class).setup().get();
        // Saving with no title must be refused with a toast.
        click(add, R.id.top_bar_right_image);
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.title)).setText("周末");
        ((EditText) add.findViewById(R.id.text)).setText("看电影");
        // Granted before the image button, so the pick goes straight through.
        app.grantPermissions(WRITE);
        click(add, R.id.add);
        pick(add, "content://media/external/images/media/4");
        click(add, R.id.top_bar_right_image);
        assertTrue(add.isFinishing());
        // Opens the app's LitePal database file directly; flag 0 is OPEN_READWRITE.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(add.getDatabasePath("litepal.db").getPath(), null, 0);
        Cursor row = db.rawQuery("SELECT id, title, text, img, date FROM jihuamodel", null);
        assertTrue(row.moveToFirst());
        // Only id, text and image are copied from the row; the title is then typed on the edit
        // screen.
        JiHuaModel note = new JiHuaModel();
        note.id = row.getLong(0);
        note.text = row.getString(2);
        note.img = row.getString(3);
        // The date column must hold today's date in LocalDate's yyyy-MM-dd form.
        assertEquals("周末 看电影 content://media/external/images/media/4 " + java.time.LocalDate.now(),
                row.getString(1) + " " + row.getString(2) + " " + note.img + " " + row.getString(4));
        AddBjActvity edit = Robolectric.buildActivity(AddBjActvity.class,
                new Intent(add, AddBjActvity.class).putExtra("item", note)).setup().get();
        ((EditText) edit.findViewById(R.id.title)).setText("周日");
        click(edit, R.id.top_bar_right_image);
        // After the edit the table still holds one row with the new title, so editing updates the
        // saved note rather than adding another.
        row = db.rawQuery("SELECT title, count(*) FROM jihuamodel", null);
        row.moveToFirst();
        assertEquals("周日 1", row.getString(0) + " " + row.getInt(1));
    }
}
