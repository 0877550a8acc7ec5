/*
 * Robolectric tests that each tab and button of MainActivity starts the expected screen. JUnit
 * makes a new instance per test method, so every test gets a freshly built MainActivity in main.
 * Both tap overloads click, run the looper and return the class name of the next recorded started
 * activity; that call removes the intent from Robolectric's queue, and an empty queue gives null
 * and so a NullPointerException that fails the test.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private String tap(int id) {
        return tap(main.findViewById(id));
    }

    private void expect(Class<? extends Activity> screen, String started) {
        assertEquals(screen.getName(), started);
    }

    @Test
    public void tabsAndToolsButtonsOpenTheirScreens() {
        main.findViewById(R.id.tab_media).performClick();
        assertNotNull(main.findViewById(R.id.menu_3));
        main.findViewById(R.id.tab_tools).performClick();
        // buttons and screens are parallel arrays: button i must open screens[i], so an addition
        // has to go at the same index in both.
        int[] buttons = {R.id.btn_0_img, R.id.btn_01_img, R.id.btn_10, R.id.btn_11, R.id.btn_12, R.id.btn_3, R.id.btn_4,
                R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        Class<?>[] screens = {AccelerateActivity.class, CleanActivity.class, HttpActivity.class, DnsActivity.class,
                DigActivity.class, RulerActivity.class, CompassActivity.class, ShouDianTongActivity.class,
                GradienterActivity.class, WhoisActivity.class, NetUtilActivity.class, UseragentActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Unchecked cast; every entry in screens is an activity class.
            expect((Class<? extends Activity>) screens[i], tap(buttons[i]));
        }
    }

    @Test
    public void homeTabOpensSendReceiveAndTiles() {
        expect(SendMiddleActivity.class, tap(R.id.send));
        expect(WaitingConnectionActivity.class, tap(R.id.receive));
        RecyclerView list = main.findViewById(R.id.list);
        // The home list has exactly four tiles: the first opens the file list and the other three
        // open the cleaner.
        assertEquals(4, list.getChildCount());
        expect(FileActivity.class, tap(list.getChildAt(0)));
        for (int i = 1; i < 4; i++) {
            expect(PhotoOrVedioClearActivity.class, tap(list.getChildAt(i)));
        }
    }
}
