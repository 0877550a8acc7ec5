/*
 * Robolectric tests of the tool screens: memory and storage cleaning, cooling, an HTTP client, DNS
 * detection, dig, compass, torch and user agent parsing. later moves the paused main looper's
 * clock, while waitFor polls in real time for work done on background threads; find and inDialog
 * look for text in view trees and tip waits for an on-screen tip to come and go. Local HTTP
 * servers and proxy system properties stand between the screens and the network, and stop shuts
 * the server and clears those properties after every test so no test's routing reaches the next.
 */
package tai.mengzhu.circle;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import standin.DigServer;
import standin.DnsDetectServer;
import tai.mengzhu.circle.activty.*;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by serve or by the DnsDetectServer and DigServer starters; stop shuts it down after the
     * test.
     */
    private HttpServer server;

    @After
    public void stop() {
        Glide.tearDown();
        if (server != null) server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /**
     * With 0 it runs only the tasks already due, without moving the clock.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 200 times with 50 ms sleeps (about 10 s), running due looper tasks each round;
     * the final assertion fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) {
            Thread.sleep(50);
            later(0);
        }
        assertTrue(ok.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        later(0);
    }

    /** The view showing exactly this text under root, or null. */
    private static TextView find(View root, String s) {
        // Searches depth-first and returns the first match in pre-order.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), s);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Fails, with the searched text as message, if the latest dialog does not contain it.
     */
    private static TextView inDialog(String s) {
        TextView v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s);
        assertNotNull(s, v);
        return v;
    }

    /**
     * Whether the tip s shows once the flow has had its time on the looper's clock (a tip shown before it may still
     * be leaving); then lets it run out, so that the next tip, here or in another test, is not queued behind it.
     */
    static boolean tip(Activity a, String s) {
        View root = a.getWindow().getDecorView();
        // Up to 40 steps of 100 ms, i.e. 4 s of looper time for the tip to appear, then up to 4 s
        // more for it to leave.
        for (int i = 0; i < 40 && find(root, s) == null; i++) later(100);
        boolean shown = find(root, s) != null;
        for (int i = 0; i < 40 && find(root, s) != null; i++) later(100);
        return shown;
    }

    private interface Answer {
        String to(HttpExchange ex) throws IOException;
    }

    /** A local server that answers every request with 200 and the text that answer gives for it. */
    private void serve(Answer answer) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means
        // the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] b = answer.to(ex).getBytes(UTF_8);
            // The declared length is the UTF-8 byte count, not the character count, so non-ASCII
            // answers are sent whole.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    /** Star, cleaning dialog 3 s later, confirm, "healthy" 2 s later; the next run only shows "healthy". */
    private static void starFlow(Activity a) {
        a.findViewById(R.id.star).performClick();
        // No dialog at 2,900 ms and one at 3,000 ms pins the dialog to exactly 3 s after the tap.
        later(2900);
        assertNull(ShadowDialog.getLatestDialog());
        later(100);
        inDialog("手机垃圾已清理，需要继续优化吗？");
        inDialog("确定").performClick();
        later(2000);
        inDialog("手机很健康，无需再清理");
        inDialog("确定").performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.star).getVisibility());
        // Clears the recorded latest dialog so the check below can only see the second run's
        // dialog.
        ShadowDialog.reset();
        a.findViewById(R.id.star).performClick();
        later(2000);
        inDialog("手机很健康，无需再清理");
    }

    @Test
    public void accelerateShowsMemoryInUse() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4 GiB total and 5 << 29 bytes (2.5 GiB) available leave 1.5 GiB in use.
        info.totalMem = 4L << 30;
        info.availMem = 5L << 29;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma as decimal separator
        try {
            AccelerateActivity a = start(AccelerateActivity.class);
            assertEquals("1.5GB", text(a, R.id.tv_occupy));
            starFlow(a);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void cleanShowsUsedSpace() {
        // 4 KiB blocks: 2.5M blocks = 9.5 GiB in all, 1M blocks (3.8 GiB) available: 5.7 GiB used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_500_000, 1_000_000, 1_000_000);
        CleanActivity a = start(CleanActivity.class);
        // The screen shows whole gigabytes, so 5.7 GiB used rounds to 6GB.
        assertEquals("6GB", text(a, R.id.tv_occupy));
        starFlow(a);
    }

    @Test
    public void leavingDuringAStarRunShowsNoDialog() {
        for (Class<? extends Activity> type : Arrays.asList(AccelerateActivity.class, CleanActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type).setup();
            c.get().findViewById(R.id.star).performClick();
            // The screen is paused, stopped and destroyed before its 3 s dialog falls due; 3 s
            // later no dialog may appear.
            c.pause().stop().destroy();
            later(3000);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void coolingRunsOnceThenTipsRest() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_tools);
        click(main, R.id.btn_1_img);
        inDialog("正在降温");
        // After 5 s the cooling dialog must be closed and the done toast shown; a second tap then
        // shows the rest dialog.
        later(5000);
        assertEquals("降温完成,", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(main, R.id.btn_1_img);
        inDialog("让手机休息会吧");
    }

    @Test
    public void httpSendsEachMethodAndShowsTheAnswer() throws Exception {
        // Echoes method, URI, Content-Type and body, so the screen's text shows exactly what each
        // request sent.
        serve(ex -> ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Content-Type")
                + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8));
        HttpActivity a = start(HttpActivity.class);
        type(a, R.id.ip, "http://127.0.0.1:" + server.getAddress().getPort() + "/e");
        type(a, R.id.par, "k");
        type(a, R.id.value, "v");
        click(a, R.id.add);
        // Each button's result is appended to the text already shown: after GET it reads
        // "k:v\n200\nOK\nGET /e?k=v null \n", where null is the missing Content-Type of a GET.
        String json = " application/json;charset=UTF-8 {\"k\":\"v\"}\n";
        String expected = "k:v\n";
        String[] answers = {"GET /e?k=v null \n", "POST /e application/x-www-form-urlencoded k=v\n", "PUT /e" + json,
                "PATCH /e" + json, "DELETE /e" + json};
        int[] buttons = {R.id.get, R.id.post, R.id.put, R.id.patch, R.id.delete};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            // want is a fresh effectively final copy of expected, so the lambda can capture it.
            String want = expected += "200\nOK\n" + answers[i];
            waitFor(() -> text(a, R.id.text).equals(want));
        }
    }

    /** A host name that begins with "http" still gets https:// before it; the failed request is shown. */
    @Test
    public void addressWithoutSchemeGetsHttps() throws Exception {
        // Takes a free port and closes it at once, so the https proxy points at a port that
        // refuses connections and the request fails locally.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", "" + closed.getLocalPort());
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        HttpActivity a = start(HttpActivity.class);
        type(a, R.id.ip, "httpbin.test/e");
        click(a, R.id.get);
        // The address field itself is rewritten with the scheme prefixed.
        assertEquals("https://httpbin.test/e", text(a, R.id.ip));
        waitFor(() -> text(a, R.id.text).startsWith("异步请求失败"));
    }

    @Test
    public void emptyAddressOrNoPairsGiveTips() {
        HttpActivity h = start(HttpActivity.class);
        click(h, R.id.get);
        assertTrue(tip(h, "请输入地址"));
        type(h, R.id.ip, "127.0.0.1");
        click(h, R.id.post);
        assertTrue(tip(h, "请输入参数"));
        DigActivity d = start(DigActivity.class);
        click(d, R.id.tv_start);
        assertTrue(tip(d, "请输入地址"));
        // An empty dig address gives only the tip, with no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The DNS screen, reaching the detection service through the local server as its http proxy. */
    private DnsActivity dnsViaServer() {
        // The JVM's default proxy selector reads these properties, so plain-http requests from the
        // screen go to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return start(DnsActivity.class);
    }

    private DnsActivity detect() throws InterruptedException {
        DnsActivity a = dnsViaServer();
        click(a, R.id.btn_detect);
        // The detection is finished once the last item field is filled.
        waitFor(() -> !text(a, R.id.tv_last_item).isEmpty());
        return a;
    }

    @Test
    public void dnsShowsThisMachinesResolvers() throws Exception {
        server = DnsDetectServer.start(0);
        DnsActivity a = detect();
        String conf = new String(Files.readAllBytes(Paths.get("/etc/resolv.conf")), UTF_8);
        // (?s) lets .* cross line ends, dots in the shown address are escaped, and the trailing \s
        // requires the whole address, so it must appear as a nameserver line of this machine.
        assertTrue(conf.matches("(?s).*nameserver\\s+" + text(a, R.id.tv_dns1).replace(".", "\\.") + "\\s.*"));
        assertEquals("位置未知", text(a, R.id.tv_dns1_location));
        assertEquals("电信", text(a, R.id.tv_dns2_isp));
        assertEquals("127.0.0.1", text(a, R.id.tv_last_item));
    }

    @Test
    public void dnsCarrierComesFromEachResolversOwnToken() throws Exception {
        serve(ex -> ex.getRequestURI().getPath().equals("/") ? "<iframe src='/r'></iframe>"
                : "a b 1.1.1.1 广东移动 c 2.2.2.2 北京电信 end");
        DnsActivity a = detect();
        assertEquals("移动", text(a, R.id.tv_dns1_isp));
        assertEquals("广东", text(a, R.id.tv_dns1_location));
        assertEquals("电信", text(a, R.id.tv_dns2_isp));
        assertEquals("2.2.2.2", text(a, R.id.tv_dns2));
    }

    /** A page with no iframe address, or too few words in its result, ends in the error tip. */
    @Test
    public void dnsPageWithoutAResultShowsTheError() throws Exception {
        // A one-element array, because the lambda cannot capture a reassigned local; the loop
        // swaps the page in it.
        String[] page = {""};
        serve(ex -> ex.getRequestURI().getPath().equals("/") ? page[0] : "a b 1.1.1.1");
        DnsActivity a = dnsViaServer();
        // The first page has an iframe with no src; the second points to a result of only three
        // words.
        for (String p : new String[]{"<iframe></iframe>", "<iframe src='/r'></iframe>"}) {
            page[0] = p;
            click(a, R.id.btn_detect);
            waitFor(() -> find(a.getWindow().getDecorView(), "加载失败，请重试！") != null);
            assertTrue(tip(a, "加载失败，请重试！"));
        }
    }

    @Test
    public void digQueriesTheChosenRecordType() throws Exception {
        server = DigServer.start(0);
        // dig.base holds the local server's address and is cleared in finally so it cannot reach
        // other tests.
        System.setProperty("dig.base", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            DigActivity a = start(DigActivity.class);
            RecyclerView grid = a.findViewById(R.id.rvdig);
            assertEquals("NS", ((TextView) grid.getChildAt(0).findViewById(R.id.tv)).getText().toString());
            // Selects the second record type, whose query for localhost yields the A record
            // checked below.
            grid.getChildAt(1).performClick();
            type(a, R.id.ip, "localhost");
            click(a, R.id.tv_start);
            inDialog("执行中");
            waitFor(() -> text(a, R.id.tv_dig_result).contains("localhost.\tIN\tA\t127.0.0.1\n"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // With the server stopped, the next run must still close its dialog and end in the
            // error tip.
            server.stop(0);
            server = null;
            click(a, R.id.tv_start);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(tip(a, "加载失败，请重试！"));
        } finally {
            System.clearProperty("dig.base");
        }
    }

    @Test
    public void compassFollowsTheSensors() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sm).addSensor(acc);
        shadowOf(sm).addSensor(mag);
        ActivityController<CompassActivity> c = Robolectric.buildActivity(CompassActivity.class).setup();
        // Lying flat, magnetic north to the left: the top points east.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc)
                .setValues(new float[]{0, 0, 9.8f}).setTimestamp(1).build(), acc);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag)
                .setValues(new float[]{-30, 0, -40}).setTimestamp(2).build(), mag);
        // Gravity along z means lying flat; with the field pointing left the top of the device
        // faces east, read as 90°.
        assertEquals("90°东", text(c.get(), R.id.tv_compass));
        // Pausing must unregister every sensor listener.
        c.pause();
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    @Test
    public void torchTurnsOnThenOff() throws Exception {
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // A single camera "0" is registered, so the torch state is read on that id.
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShouDianTongActivity a = start(ShouDianTongActivity.class);
        click(a, R.id.common);
        assertTrue(shadowOf(cm).getTorchMode("0"));
        click(a, R.id.common);
        assertFalse(shadowOf(cm).getTorchMode("0"));
    }

    @Test
    public void userAgentIsParsed() {
        UseragentActivity a = start(UseragentActivity.class);
        type(a, R.id.ip, "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.95 Safari/537.36");
        click(a, R.id.parseButton);
        // The parsed fields are shown one per line in fixed order: browser, browser version,
        // system and language.
        assertEquals("浏览器:Chrome\n浏览器版本:39.0.2171.95\n操做系统:Windows 7\n语言：中文", text(a, R.id.resultText));
    }
}
