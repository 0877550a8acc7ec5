/*
 * Flashlight screen: init titles the top bar, wires its back button to finish, fetches the
 * CameraManager and turns the ImageView bound as torchButton into a toggle. Each tap works out the
 * opposite of torchOn, asks setTorchMode to switch camera id "0" to that value, and then stores
 * it. A tap therefore relies on init having set cameraManager first.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.BaseAdActivity;

public class ShouDianTongActivity extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar3;
    @BindView(R.id.common)
    ImageView torchButton;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Starts false, so the first tap requests the torch on, the second off, and so on.
     */
    protected boolean torchOn = false;
    private CameraManager cameraManager;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoudiantong;
    }

    @Override
    protected void init() {
        topbar3.setTitle("手电筒");
        topbar3.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is stored even if switching the torch failed
                boolean turnOn = !torchOn;
                try {
                    if (turnOn) {
                        cameraManager.setTorchMode("0", true);
                    } else {
                        cameraManager.setTorchMode("0", false);
                    }
                } catch (CameraAccessException e) {
                    // Only CameraAccessException is caught here; the stack trace is printed and
                    // nothing is shown to the user.
                    e.printStackTrace();
                }
                torchOn = turnOn;
            }
        });
    }
}
