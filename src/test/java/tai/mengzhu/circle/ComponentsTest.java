/*
 * Robolectric tests that lay out real adapters and read the bound rows back. show() puts an
 * adapter on a RecyclerView with a vertical LinearLayoutManager, and layout() sizes it at 1080 by
 * 20000 px, so every row of these short lists becomes a child and text() can read row views by
 * child index. The tests cover selection marks, colour and plan rows, the watermark templates with
 * their per-minute refresh, and extras passed through Anko's createIntent.
 */
package tai.mengzhu.circle;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.marvhong.videoeffect.stickers.g_2;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import k.l_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.adapter.*;
import tai.mengzhu.circle.entity.FilterModel;
import tai.mengzhu.circle.entity.JiHuaModel;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(app);
        // With no item animator, changes after setSelectedPosition are applied directly at the
        // next layout, so child indices keep matching adapter positions.
        rv.setItemAnimator(null);
        rv.setLayoutManager(new LinearLayoutManager(app));
        rv.setAdapter(adapter);
        return layout(rv);
    }

    private RecyclerView layout(RecyclerView rv) {
        // The tall exact height fits every row, including the ten colour rows and eight watermark
        // rows.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Checks that only row `selected` shows its mark, then moves the selection to row 1 and checks again. */
    private void marks(SingleChoiceAdapter<?, ?> adapter, int mark) {
        RecyclerView rv = show(adapter);
        for (int selected = 0; selected < 2; selected++) {
            // On the first pass row 0 must be the marked one, so each adapter is expected to start
            // with position 0 selected; visibility 0 is View.VISIBLE.
            for (int row = 0; row < 2; row++) {
                assertEquals(row == selected, rv.getChildAt(row).findViewById(mark).getVisibility() == 0);
            }
            // Called on both passes; the second call repeats position 1, which must leave the
            // marks unchanged.
            adapter.setSelectedPosition(1);
            layout(rv);
        }
    }

    @Test
    public void adaptersMarkTheSelectedRow() {
        FilterAdapter filter = new FilterAdapter(Arrays.asList(new FilterModel(R.mipmap.ic_launcher, "原图"),
                new FilterModel(R.mipmap.ic_launcher, "黑白")));
        marks(filter, R.id.iv_item2);
        assertEquals("黑白", filter.getSelectedItem().getTitle());
        // The selection is already 1 after marks, and the test expects false both for that repeat
        // and for position 2, past the two rows.
        assertFalse(filter.setSelectedPosition(1));
        assertFalse(filter.setSelectedPosition(2));
        // Writing the field skips the setter, so getSelectedItem must answer an out-of-range
        // position with null.
        filter.selectedPosition = 2;
        assertNull(filter.getSelectedItem());

        WatermarkColorAdapter colors = new WatermarkColorAdapter();
        colors.setList(Arrays.asList(0xFFFF0000, 0xFF00FF00));
        marks(colors, R.id.iv_item1);
        WatermarkTypefaceAdapter typefaces = new WatermarkTypefaceAdapter();
        typefaces.setList(Arrays.asList(new g_2("宋体", Typeface.SERIF), new g_2("等宽", Typeface.MONOSPACE)));
        marks(typefaces, R.id.v_item);
        RecyclerView rv = show(typefaces);
        assertEquals("等宽", text(rv, 1, R.id.tv_item));
        assertEquals(Typeface.MONOSPACE, ((TextView) rv.getChildAt(1).findViewById(R.id.tv_item)).getTypeface());

        ColorAdapter color = new ColorAdapter();
        color.setSelectedPosition(2);
        rv = show(color);
        assertEquals(10, rv.getChildCount());
        for (int row = 0; row < 10; row++) {
            GradientDrawable shape = (GradientDrawable) rv.getChildAt(row).findViewById(R.id.iv_item).getBackground();
            // Only the selected row's shape is filled with its own colour from getData(); the
            // others report colour 0.
            assertEquals(row == 2 ? color.getData().get(2) : 0, shape.getColor().getDefaultColor());
        }

        JiHuaModel plan = new JiHuaModel();
        plan.id = 7;
        plan.title = "计划";
        plan.date = "2024-05-01";
        plan.text = "内容";
        rv = show(new PlanAdapter(R.layout.item_plan, Arrays.asList(plan)));
        assertEquals("07 计划 2024-05-01 内容", text(rv, 0, R.id.item_num) + " " + text(rv, 0, R.id.item_title) + " "
                + text(rv, 0, R.id.item_date) + " " + text(rv, 0, R.id.item_text));
    }

    @Test
    public void watermarksShowTodayAndTheLastKnownLocation() throws Exception {
        // With the permission granted and a GPS location set on the shadow LocationManager,
        // watermark rows can show 31.5 and 121.25.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Waits past second 57 so binding and the expected strings fall in the same minute; at
        // 12:00:59 rows could show 12:00 while f[0] became 12:01.
        while (Calendar.getInstance().get(Calendar.SECOND) > 57) {
            Thread.sleep(500);
        }
        WatermarkAdapter adapter = new WatermarkAdapter();
        RecyclerView rv = show(adapter);
        Date now = new Date();
        String[] f = new String[5];
        String[] patterns = {"HH:mm", "yyyy.MM.dd", "yyyy-MM-dd", "MM yyyy dd", "EEEE"};
        for (int i = 0; i < 5; i++) {
            // The weekday pattern "EEEE" uses Locale.CHINA, giving names such as 星期三; the other
            // patterns use the default locale.
            f[i] = new SimpleDateFormat(patterns[i], i == 4 ? Locale.CHINA : Locale.getDefault()).format(now);
        }
        assertEquals(8, rv.getChildCount());
        assertEquals("31.5 121.25", text(rv, 1, R.id.tv_item2) + " " + text(rv, 1, R.id.tv_item4));
        assertEquals("", text(rv, 2, R.id.tv_item));
        assertEquals(f[0] + f[1], text(rv, 3, R.id.tv_item1) + text(rv, 3, R.id.tv_item2));
        assertEquals(f[3], text(rv, 4, R.id.tv_item1) + " " + text(rv, 4, R.id.tv_item2) + " " + text(rv, 4, R.id.tv_item3));
        assertEquals(f[2] + f[0], text(rv, 5, R.id.tv_item2) + text(rv, 5, R.id.tv_item3));
        // f[3] is "MM yyyy dd", so substring(8) keeps only the day: "05 2024 01" gives "01".
        assertEquals(f[4] + f[3].substring(8), text(rv, 6, R.id.tv_item1) + text(rv, 6, R.id.tv_item2));
        assertEquals(f[1] + " " + f[4], text(rv, 7, R.id.tv_item2));

        // The clock templates are refreshed each minute while the adapter is on the list, and no longer after.
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changes[0]++;
            }
        });
        // Moving the main looper's clock on 61 seconds crosses at least one minute boundary, so
        // the refresh must have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(changes[0] > 0);
        // Taking the adapter off the list must stop the refresh; another 61 seconds then brings no
        // change.
        rv.setAdapter(null);
        changes[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, changes[0]);
    }

    @Test
    public void ankoIntentCarriesEachExtraType() {
        // One value for null and for each extra type the intent builder is expected to carry:
        // CharSequence, Serializable, Bundle, Uri, and String and primitive arrays.
        Object[] values = {null, 1, 2L, new StringBuilder("cs"), "s", 1.5f, 2.5, 'c', (short) 3, true, new Date(0),
                new Bundle(), Uri.parse("x:y"), new String[]{"a"}, new int[]{1}, new long[]{2}, new float[]{3},
                new double[]{4}, new char[]{'d'}, new short[]{5}, new boolean[]{true}};
        // Java cannot create an array of a parameterized type, so a raw array is made and filled
        // with key "k" + i and the matching value.
        l_2<String, ?>[] pairs = new l_2[values.length];
        for (int i = 0; i < values.length; i++) {
            pairs[i] = new l_2<>("k" + i, values[i]);
        }
        Intent intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(app, Activity.class, pairs);
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < values.length; i++) {
            // hasExtra is checked too because get returns null both for a missing key and for the
            // stored null of k0; deepEquals compares the arrays by content.
            assertTrue("k" + i, intent.hasExtra("k" + i) && Objects.deepEquals(values[i], intent.getExtras().get("k" + i)));
        }
        try {
            // A plain Object matches no supported type, so createIntent must throw AnkoException
            // naming key and type; reaching fail() means it did not.
            org.jetbrains.anko.internals.AnkoInternals.createIntent(app, Activity.class, new l_2[]{new l_2<>("bad", new Object())});
            fail();
        } catch (org.jetbrains.anko.AnkoException e) {
            assertEquals("Intent extra bad has wrong type java.lang.Object", e.getMessage());
        }
    }
}
