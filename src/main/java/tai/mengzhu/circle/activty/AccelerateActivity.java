/*
 * Screen that shows how much memory is in use and plays a timed cleanup prompt when the star
 * button is tapped. A tap hides the star and shows the clearing image. scheduleClean then posts
 * one of two runnables on a shared Handler: the cleanup dialog after 3 seconds on the first tap,
 * or the healthy dialog after 2 seconds on later taps. Dialog buttons bring the star back, and
 * confirming the cleanup dialog chains into the healthy dialog. Pending runnables are dropped in
 * onDestroy.
 */
package tai.mengzhu.circle.activty;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.util.MemoryUtils;

public class AccelerateActivity extends BaseActivity {
    @BindView(R.id.star)
    QMUIAlphaImageButton star;
    @BindView(R.id.clearing_icon)
    ImageView clearing_icon;
    @BindView(R.id.tv_occupy)
    TextView tv_occupy;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Created with the activity, so it posts to the looper of the thread that constructs it. Both
     * dialog runnables and their delays go through this one handler.
     */
    private Handler handler = new Handler();
    private Runnable cleanDialogTask;
    private Runnable healthDialogTask;
    /**
     * Holds -1 until the star is first tapped, then 0. scheduleClean acts only at 0.
     */
    private int starStage = -1;
    /**
     * Cleared on the first scheduled run, so the cleanup dialog appears at most once per activity
     * instance.
     */
    private boolean firstCheck = true;

    public AccelerateActivity() {
        // Built in the constructor, before the views are bound. The runnables read star and
        // clearing_icon only when they run, which is after init.
        cleanDialogTask = new Runnable() {
            @Override
            public void run() {
                // The clearing image is hidden before the dialog appears, which ends the visible
                // wait.
                clearing_icon.setVisibility(View.GONE);
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示信息：");
                builder.setMessage("手机垃圾已清理，需要继续优化吗？");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Cancelling restores the star so the user can tap again, and that tap now
                        // leads to the healthy dialog.
                        star.setVisibility(View.VISIBLE);
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        clearing_icon.setVisibility(View.VISIBLE);
                        // The field is read at click time, when it is already assigned. The star
                        // stays hidden until the healthy dialog's button is pressed.
                        handler.postDelayed(healthDialogTask, 2000);
                        star.setVisibility(View.GONE);
                    }
                });
                builder.show();
            }
        };
        healthDialogTask = new Runnable() {
            @Override
            public void run() {
                clearing_icon.setVisibility(View.GONE);
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示信息：");
                builder.setMessage("手机很健康，无需再清理");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        star.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.accelerateui;
    }

    @Override
    protected void init() {
        topBar.setTitle("一键加速").setTextColor(Color.WHITE);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        showMemoryUsage();
        // The image is loaded once here. After that, scheduleClean and the runnables only toggle
        // its visibility.
        com.bumptech.glide.Glide.with(context)
                .load(R.mipmap.clearing_icon)
                .into(clearing_icon);

        star.setOnClickListener(this::onStarClick);
    }

    // The first run shows the cleanup dialog, later runs the "healthy" dialog.
    private void scheduleClean() {
        // Only stage 0 schedules anything, and onStarClick sets it right before the call.
        if (starStage != -1 && starStage == 0) {
            if (firstCheck) {
                clearing_icon.setVisibility(View.VISIBLE);
                handler.postDelayed(cleanDialogTask, 3000);
            } else {
                clearing_icon.setVisibility(View.VISIBLE);
                handler.postDelayed(healthDialogTask, 2000);
            }
            firstCheck = false;
        }
    }

    private void showMemoryUsage() {
        double usedBytes = MemoryUtils.getOccupiedBytes(context);
        // Rounds to two decimals, then parses back, dropping trailing zeros. Example: 1610612736
        // bytes gives "1.50" and shows "1.5GB". Below 1 GB, "#.00" gives ".75", shown as "0.75GB".
        // The point is the decimal separator in every locale, as parseDouble expects.
        double usedGB = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(usedBytes / 1024.0 / 1024.0 / 1024.0));
        tv_occupy.setText(usedGB + "GB");
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A run still pending when the screen closes shows no dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void onStarClick(View view) {
        // Hiding the star blocks a second tap while a run is pending. Only the dialog buttons show
        // it again.
        star.setVisibility(View.GONE);
        starStage = 0;
        scheduleClean();
    }
}
