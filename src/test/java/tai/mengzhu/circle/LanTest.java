/*
 * Robolectric test of the LAN scan screen against a real host: it creates a network namespace
 * joined to this machine by a veth pair, points the app's Wi-Fi address at the local end, and
 * waits for the scan to list the far end with its MAC address. Every ip(8) call goes through sh,
 * which asserts a zero exit status, so the test fails at once on a machine where namespaces cannot
 * be created. The namespace is deleted in finally, and scanEnded uses a snapshot of live threads
 * so the scan's background threads finish, and their posted results run, inside this test.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import tai.mengzhu.circle.activty.JywsmActivity;

@RunWith(RobolectricTestRunner.class)
public class LanTest {
    /**
     * Merges stderr into stdout and reads all output before waitFor, so a full pipe cannot stall
     * the process; on a non-zero exit the assertion message is the command's own output.
     */
    private static String sh(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** Waits for the threads started since before to end, then runs what they posted. */
    private static void scanEnded(Set<Thread> before) throws InterruptedException {
        // Joins, for up to 5 s each, every live thread missing from the snapshot, then runs
        // whatever those threads posted to the main looper.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t)) t.join(5000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The test host is a network namespace on a veth pair with a /30, made with ip(8) through ProcessBuilder. */
    @Test
    public void scanListsTheNamespaceHostOnlyOnWifi() throws Exception {
        // The pid keeps names unique per JVM and short enough for Linux interface names; the
        // subnet is 198.18.(pid % 250), e.g. pid 12345 gives 198.18.95.
        long pid = ProcessHandle.current().pid();
        String ns = "lan" + pid, me = "lh" + pid, peer = "lp" + pid, net = "198.18." + pid % 250 + ".";
        sh("ip", "netns", "add", ns);
        try {
            sh("ip", "link", "add", me, "type", "veth", "peer", "name", peer, "netns", ns);
            // A /30 has exactly two host addresses, here .1 for this side and .2 for the namespace
            // side.
            sh("ip", "addr", "add", net + "1/30", "dev", me);
            sh("ip", "link", "set", me, "up");
            sh("ip", "-n", ns, "addr", "add", net + "2/30", "dev", peer);
            sh("ip", "-n", ns, "link", "set", peer, "up");
            // The peer's MAC, read from sysfs inside the namespace, is what the scan's row must
            // show.
            String mac = sh("ip", "netns", "exec", ns, "cat", "/sys/class/net/" + peer + "/address");

            JywsmActivity activity = Robolectric.buildActivity(JywsmActivity.class).setup().get();
            // The reported Wi-Fi address is the local end, so the scanned range is the /30 that
            // holds the peer.
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setInetAddress(InetAddress.getByName(net + "1"));
            shadowOf(activity.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
            View scan = activity.findViewById(R.id.scan);
            RecyclerView rv = activity.findViewById(R.id.rv);

            // No active network has been set yet, so this click must end in the on-screen tip and
            // no toast.
            scan.performClick();
            assertTrue(ToolsTest.tip(activity, "请先连接wifi"));
            assertNull(ShadowToast.getTextOfLatestToast());

            shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // Snapshot taken before the real scan so scanEnded can tell the scan's threads from
            // those already running.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            scan.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请稍后...", ShadowToast.getTextOfLatestToast());
            boolean listed = false;
            // Polls up to 100 rounds of 50 ms sleep plus 100 ms of looper time; rows from index 1
            // on are searched for the peer's address, whose row must also carry its MAC and the
            // normal status.
            for (int i = 0; i < 100 && !listed; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (int r = 1; r < rv.getChildCount(); r++) {
                    View row = rv.getChildAt(r);
                    if ((net + "2").equals(((TextView) row.findViewById(R.id.tv3)).getText().toString())) {
                        assertEquals(mac, ((TextView) row.findViewById(R.id.tv2)).getText().toString());
                        assertEquals("正常", ((TextView) row.findViewById(R.id.tv4)).getText().toString());
                        listed = true;
                    }
                }
            }
            assertTrue("namespace host not listed", listed);
            // The scans' threads end, and what they post runs, within this test; a second scan lists only what it found.
            scanEnded(before);
            scan.performClick();
            scanEnded(before);
            // Compares through List.equals, so the adapter must hold the same models in the same
            // order.
            assertEquals(activity.getModels(), activity.getAdapter().getData());
        } finally {
            // Deleting the namespace also removes the veth end inside it, which takes the whole
            // pair with it.
            sh("ip", "netns", "del", ns);
        }
    }
}
