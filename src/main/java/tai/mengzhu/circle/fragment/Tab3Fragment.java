/*
 * Runs the media tab: a menu click stores its view id and calls showAdThenContinue, and
 * onPostReady posts dispatchMenuClick. Without the app's permission flag, every menu asks the host
 * MainActivity for permissions. With the flag set, menu_1 and menu_2 each build a new f.j.a.i.c_2
 * and launch it through permissionLauncher, and menu_3 opens AudioTPActivity. The launcher's
 * result comes back to onPermissionResult, which picks a screen by the result's d() value.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bhiuh.uygh.R;

import f.j.a.j.a;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.activty.AudioTPActivity;
import tai.mengzhu.circle.activty.ImageTPActivity;
import tai.mengzhu.circle.activty.VideoTPActivity;
import tai.mengzhu.circle.ad.AdFragment;

public class Tab3Fragment extends AdFragment {
    private Intent imageIntent;
    /**
     * Null until initViews registers it, so dispatchMenuClick must not run before initViews.
     */
    private ActivityResultLauncher<f.j.a.i.c_2> permissionLauncher;
    private f.j.a.i.c_2 pendingModel;
    private Intent videoIntent;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    private int pendingId = -1;

    private void dispatchMenuClick() {
        f.j.a.i.c_2 model;

        if (pendingId != -1) {
            switch (pendingId) {
                case R.id.menu_1:
                    // The flag is read from the App singleton. When it is false, the host is cast
                    // to MainActivity, so this fragment must sit in MainActivity or the cast
                    // throws ClassCastException.
                    if (!App.getInstance().permissionsGranted) {
                        ((MainActivity) activity).askPermissions();
                        break;
                    } else {
                        // The two menus differ only in the calls made on the new object: V and
                        // X(20) with b0(1) here, and g0 and X(1) with b0(2) for menu_2.
                        model = new f.j.a.i.c_2();
                        model.V();
                        model.X(20);
                        model.b0(1);
                        pendingModel = model;
                        permissionLauncher.launch(model);
                        break;
                    }
                case R.id.menu_2:
                    if (!App.getInstance().permissionsGranted) {
                        ((MainActivity) activity).askPermissions();
                        break;
                    } else {
                        model = new f.j.a.i.c_2();
                        model.g0();
                        model.X(1);
                        model.b0(2);
                        pendingModel = model;
                        permissionLauncher.launch(model);
                        break;
                    }
                case R.id.menu_3:
                    if (!App.getInstance().permissionsGranted) {
                        ((MainActivity) activity).askPermissions();
                        break;
                    } else {
                        startActivity(new Intent(context, AudioTPActivity.class));
                        break;
                    }
                default:
                    break;
            }
        }

        // Reset on every path, including when permissions are missing, so a refused request needs
        // a fresh click to retry.
        this.pendingId = -1;
    }

    private void onPermissionResult(a result) {
        // Nothing happens unless e() is true; d() values other than 0, 1 and 2 are ignored as
        // well.
        if (result.e()) {
            if (result.d() == 0) {
                // Storage permission is missing: explain and offer to request it
                f.j.a.k.b.a.a(activity, "需要存储权限，用于图片的获取，实现功能", new f.j.a.k.b.a.a_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b() {
                        ImagePreview preview = ImagePreview.getInstance();
                        preview.setContext(requireContext());
                        // The preview shows the same result's c() value.
                        preview.setImage(result.c());
                        preview.setShowDownButton(true);
                        preview.setShowIndicator(false);
                        preview.start();
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (result.d() == 1) {
                // The extra carries result.b() under the key MODEL_LIST, the same key the video
                // branch uses.
                this.imageIntent = new Intent(context, ImageTPActivity.class);
                imageIntent.putExtra("MODEL_LIST", result.b());
                startActivity(imageIntent);
            } else if (result.d() == 2) {
                this.videoIntent = new Intent(context, VideoTPActivity.class);
                videoIntent.putExtra("MODEL_LIST", result.b());
                startActivity(videoIntent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        loadAd(fl_feed);
        permissionLauncher = registerForActivityResult(new f.j.a.j.b.a(), result -> onPermissionResult(result));
    }

    @OnClick
    public void onClick(View view) {
        pendingId = view.getId();
        showAdThenContinue();
    }

    @Override
    protected void onPostReady() {
        // Posted on fl_feed so the menu action runs on the UI thread once the caller of
        // onPostReady has returned.
        fl_feed.post(() -> dispatchMenuClick());
    }
}
