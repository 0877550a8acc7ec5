/*
 * Hosts the three tabs and swaps in a new fragment on each tap. It also requests the storage
 * permissions and stores the combined result in App.permissionsGranted.
 */
package tai.mengzhu.circle;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bhiuh.uygh.R;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Fragment;
import tai.mengzhu.circle.fragment.Tab3Fragment;

/** The start screen: the Home, Tools and Media tabs. */
public class MainActivity extends BaseActivity {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] TABS = {R.id.tab_home, R.id.tab_tools, R.id.tab_media};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        for (int id : TABS) {
            // Every tab uses the same handler, which works out what to show from the clicked
            // view's id.
            findViewById(id).setOnClickListener(this::selectTab);
        }
        // Selecting Home here makes it the first screen shown.
        selectTab(findViewById(R.id.tab_home));
    }

    private void selectTab(View tab) {
        for (int id : TABS) {
            // Only the tapped tab ends up selected; every other tab is cleared.
            findViewById(id).setSelected(id == tab.getId());
        }
        // Any id that is neither Home nor Tools falls to Tab3Fragment.
        Fragment fragment = tab.getId() == R.id.tab_home ? new HomeFragment()
                : tab.getId() == R.id.tab_tools ? new Tab2Fragment() : new Tab3Fragment();
        // commitNow applies the replace synchronously, and each tap builds a new fragment rather
        // than reusing the previous one.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
    }

    public void askPermissions() {
        // The request code 1 is not checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, STORAGE, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starting from length > 0 means an empty result, such as a cancelled request, counts as
        // not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Example: the results [GRANTED, DENIED] give true, then false, so the flag is set to
            // false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        App.getInstance().permissionsGranted = granted;
    }
}
