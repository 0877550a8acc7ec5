package tai.mengzhu.circle.activty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.List;

import lib.media.base.util.MediaUtils;
import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.entity.ZpModel;
import video.ProcessListener;

/**
 * Base of the two video screens (CcActivity crops and cuts one video, JoinerActivity joins two): the source paths
 * from the launching Intent, the top bar whose complete button starts the processing, and the engine callback.
 */
public abstract class BaseActivity extends BaseAdActivity {
    /** Intent extras: the video to cut (String) and the videos to join (ArrayList of String). */
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_PATH_LIST = "pathList";

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    protected String videoPath;
    protected List<String> pathList;
    protected Context mContext = this;
    protected Context host = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        pathList = getIntent().getStringArrayListExtra(EXTRA_PATH_LIST);
        super.onCreate(savedInstanceState);
    }

    protected boolean isVideoAvailable() {
        return videoPath != null && new File(videoPath).isFile();
    }

    protected boolean hasVideoPaths() {
        return pathList != null && pathList.size() >= 2
                && new File(pathList.get(0)).isFile() && new File(pathList.get(1)).isFile();
    }

    /** The title, a back button and the complete button that runs the processing. */
    @Override
    protected void initTopBar(QMUITopBarLayout topBar, String title) {
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        topBar.addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_text).setOnClickListener(v -> confirmCut());
    }

    protected void loadVideo(VideoView view, String path) {
        view.setVideoPath(path);
    }

    /** Each player box gets the 16:9 height of the screen width less 20 dp. */
    protected void setupContainers(View container1, View container2) {
        int height = (QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20)) * 9 / 16;
        container1.getLayoutParams().height = height;
        container2.getLayoutParams().height = height;
        container1.requestLayout();
        container2.requestLayout();
    }

    protected void showAd(FrameLayout container, ViewGroup adView) {
        showBannerAd(container, adView);
    }

    protected void showMessage(String msg) {
        showToast(msg);
    }

    protected void prepareCutter() {
        showLoading("");
    }

    /** The user's confirm: runs the screen's processing. */
    protected void confirmCut() {
        cutAndSave();
    }

    protected void cutAndSave() {
        initData();
    }

    protected void initData() {
    }

    /**
     * The engine listener for one output: on success the loading closes, the file is scanned and, with save, recorded
     * as a ZpModel; on failure the partial file is deleted. Then the callback runs on the UI thread.
     */
    protected ProcessListener wrapMergeCallback(String outPath, boolean save, Callback callback) {
        return new ProcessListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    hideLoading();
                    MediaUtils.scanFile(mContext, outPath);
                    if (save) {
                        ZpModel model = new ZpModel();
                        model.path = outPath;
                        model.save();
                        showMessage("保存成功~");
                    }
                    callback.onSuccess();
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    hideLoading();
                    MediaUtils.deleteFile(mContext, outPath);
                    showMessage("处理失败，可能格式不支持或已处理过！");
                    callback.onFailure();
                });
            }

            @Override
            public void onProgress(float progress) {
            }
        };
    }
}
