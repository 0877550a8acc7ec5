/*
 * Robolectric tests that run the crop screen and the joiner screen on real clips made by ffmpeg,
 * then read the saved video back with ffprobe. The metadata retriever and media player are
 * Robolectric shadows, so clip() registers the size and rotation the app will read for each path.
 * prepared() plays the part of VideoView opening a clip, with a 3000 ms length. After a save
 * click, await() runs the main looper while the export works on another thread, and output()
 * expects exactly one file in the app's video folder.
 */
package tai.mengzhu.circle;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import tai.mengzhu.circle.activty.BaseActivity;
import tai.mengzhu.circle.activty.CcActivity;
import tai.mengzhu.circle.activty.JoinerActivity;
import tai.mengzhu.circle.widget.VideoSliceSeekBar;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Stderr is merged into stdout and the output becomes the assertion message, so a non-zero
     * exit fails the test and shows what the tool printed. ffmpeg and ffprobe must be on the PATH.
     */
    private static String sh(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** A 3 s test clip made with ffmpeg; the metadata the device would read from it goes to the retriever. */
    private static String clip(String name, int w, int h) throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getPath();
        // testsrc at rate 10 for 3 s gives 30 frames, 0.1 s apart. -y overwrites a file of the
        // same name, and two tests both write a.mp4.
        sh("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=3:rate=10:size=" + w + "x" + h,
                "-pix_fmt", "yuv420p", path);
        // The shadow retriever does not parse the file, so each value the app asks for must be
        // registered for this exact path. Rotation defaults to 0 here, and a test can set another
        // value afterwards.
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "" + w);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "" + h);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_ROTATION, "0");
        return path;
    }

    /** The player reports the clip prepared, as VideoView does once it has opened it. */
    private static void prepared(Activity a, int id, String path) throws Exception {
        // MediaInfo(3000, 0) gives a 3000 ms duration, matching the 3 s clip, and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        // The shadow VideoView never prepares on its own, so the listener the activity installed
        // is called directly with a prepared player.
        shadowOf((VideoView) a.findViewById(id)).getOnPreparedListener().onPrepared(mp);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until done, while the engine works on its own thread. */
    private static void await(BooleanSupplier done) throws Exception {
        // Up to 600 rounds of 50 ms sleep, roughly 30 s, before the final assert fails.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            // Runs main-looper tasks that are already due, such as ones posted by the worker
            // thread, without moving the clock.
            idle(0);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The one video in the app's video folder: "width,height" and its length in seconds. */
    private static String[] output() throws Exception {
        File[] files = new File(App.getContext().getVideoDir()).listFiles();
        assertEquals(1, files.length);
        // With csv=p=0 the stream line prints "width,height" and the format line prints the
        // duration. Splitting on whitespace gives, for example, ["120,120", "1.000000"].
        return sh("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration",
                "-of", "csv=p=0", files[0].getPath()).split("\\s+");
    }

    /** The crop screen, opened on the clip at path. */
    private static CcActivity crop(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CcActivity.class)
                .putExtra(BaseActivity.EXTRA_VIDEO_PATH, path);
        return Robolectric.buildActivity(CcActivity.class, intent).setup().get();
    }

    @Test
    public void cutsTheChosenRangeAndCrop() throws Exception {
        String path = clip("a.mp4", 160, 120);
        CcActivity a = crop(path);
        // Lets work posted during setup run before the prepared callback arrives.
        idle(0);
        prepared(a, R.id.video_view, path);
        VideoSliceSeekBar bar = a.findViewById(R.id.video_seek_bar);
        bar.setLeftProgress(1000);
        bar.setRightProgress(2900);
        RecyclerView ratios = a.findViewById(R.id.recycler_croper);
        // A 1:1 crop of a 160x120 frame is at most 120x120, the size asserted below.
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1:1
        idle(0);
        a.findViewById(R.id.top_bar_right_text).performClick();
        // The save is seen as finished once the activity starts its next screen.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        String[] out = output();
        assertEquals("120,120", out[0]);
        // A tolerance of 0.15 s allows for one frame of 0.1 s at 10 fps.
        assertEquals(1, Double.parseDouble(out[1]), 0.15);
    }

    /** A clip turned 90° shows its frame turned, and the crop area takes that shape: portrait for 160x120. */
    @Test
    public void rotatedClipGetsTheCropShapeItShowsIn() throws Exception {
        // With rotation 90 the shown frame swaps its sides. 160x120 shows 120 wide by 160 tall, so
        // the crop area must be taller than wide, while 120x160 shows landscape.
        for (int[] size : new int[][]{{160, 120}, {120, 160}}) {
            String path = clip("r" + size[0] + ".mp4", size[0], size[1]);
            // Set after clip() has registered rotation 0, so the screen reads 90.
            ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_ROTATION, "90");
            ViewGroup.LayoutParams area = crop(path).findViewById(R.id.crop_view).getLayoutParams();
            assertEquals(size[0] > size[1], area.height > area.width);
        }
    }

    @Test
    public void trimsTwoClipsAndJoinsThem() throws Exception {
        String p1 = clip("a.mp4", 160, 120);
        String p2 = clip("b.mp4", 120, 160);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinerActivity.class)
                .putStringArrayListExtra(BaseActivity.EXTRA_PATH_LIST, new ArrayList<>(Arrays.asList(p1, p2)));
        JoinerActivity a = Robolectric.buildActivity(JoinerActivity.class, intent).setup().get();
        prepared(a, R.id.video_view1, p1);
        prepared(a, R.id.video_view2, p2);
        ((RangeSeekBar) a.findViewById(R.id.sb_range_time1)).setProgress(1000, 2500);
        ((RangeSeekBar) a.findViewById(R.id.sb_range_time2)).setProgress(0, 2000);
        a.findViewById(R.id.top_bar_right_text).performClick();
        // The joiner finishes itself once the join has been written.
        await(a::isFinishing);
        // Moves the main clock 500 ms so that delayed work posted around finishing runs before the
        // toast is checked.
        idle(500);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        String[] out = output();
        // The joined output takes the 120x160 size of the second clip.
        assertEquals("120,160", out[0]);
        assertEquals(3, Double.parseDouble(out[1]), 0.15);
    }

    @Test
    public void missingVideoPathClosesTheScreen() {
        // Built with no intent, so there is no video path. During setup the screen shows the error
        // toast and finishes.
        CcActivity a = Robolectric.buildActivity(CcActivity.class).setup().get();
        assertEquals("视频地址有误！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
