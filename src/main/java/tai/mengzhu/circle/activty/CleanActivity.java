/*
 * Shows a timed junk-clean sequence: pressing the star hides it, shows a spinning icon, and posts
 * a delayed dialog on a shared Handler. The first run goes through optimizeRunnable, whose confirm
 * action chains to healthyRunnable; every later run goes straight to healthyRunnable. cleanState
 * and firstRun carry state between clicks, and onDestroy clears all pending callbacks on the
 * handler. init sets up the top bar, shows the used space and loads the icon image.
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

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.util.MemoryUtils;

public class CleanActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_occupy)
    TextView tv_occupy;

    @BindView(R.id.clearing_icon)
    ImageView clearing_icon;

    @BindView(R.id.star)
    QMUIAlphaImageButton star;

    /**
     * Single handler for both runnables, so one removeCallbacksAndMessages(null) in onDestroy
     * cancels whatever is still pending.
     */
    private Handler handler = new Handler();
    /**
     * -1 means no clean has been requested; onStarClicked sets 0, the only value scheduleClean
     * acts on.
     */
    private int cleanState = -1;
    /**
     * True until the first clean is scheduled; it picks the longer optimize prompt over the plain
     * healthy message.
     */
    private boolean firstRun = true;

    /**
     * Runs 3 s after the first clean. Cancel brings the star back; confirm shows the icon again
     * and posts healthyRunnable after 2 s, keeping the star hidden until that dialog ends.
     */
    private Runnable optimizeRunnable = new Runnable() {
        @Override
        public void run() {
            clearing_icon.setVisibility(View.GONE);
            new QMUIDialog.MessageDialogBuilder(context).setTitle("提示信息：").setMessage("手机垃圾已清理，需要继续优化吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            //取消
                            dialog.dismiss();
                            star.setVisibility(View.VISIBLE);
                        }
                    }).addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    clearing_icon.setVisibility(View.VISIBLE);
                    handler.postDelayed(healthyRunnable, 2 * 1000);
                    star.setVisibility(View.GONE);
                }
            }).show();
        }
    };

    /**
     * Last step of every path: hides the icon and shows a one-button message, and the star only
     * comes back when that button is pressed.
     */
    private Runnable healthyRunnable = new Runnable() {
        @Override
        public void run() {
            clearing_icon.setVisibility(View.GONE);
            new QMUIDialog.MessageDialogBuilder(context).setTitle("提示信息：").setMessage("手机很健康，无需再清理")
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            star.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }
                    }).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.cleanui;
    }

    @Override
    protected void init() {
        topBar.setTitle("垃圾清理").setTextColor(Color.WHITE);
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            onBackClicked(view);
        });
        showOccupiedSpace();
        com.bumptech.glide.Glide.with(context).load(R.mipmap.clearing_icon).into(clearing_icon);
        //按钮星球
        star.setOnClickListener(view -> {
            onStarClicked(view);
        });
    }

    /**
     * Hiding the star first means repeat taps cannot queue extra runnables during the delay.
     */
    private void onStarClicked(View view) {
        //状态初始化
        star.setVisibility(View.GONE);
        cleanState = 0;
        scheduleClean();
    }

    private void scheduleClean() {
        if (cleanState != -1) {
            if (cleanState == 0) {
                // Example: the first tap shows the icon and runs optimizeRunnable after 3000 ms;
                // each later tap runs healthyRunnable after 2000 ms.
                if (firstRun) {
                    clearing_icon.setVisibility(View.VISIBLE);
                    handler.postDelayed(optimizeRunnable, 3 * 1000);
                } else {
                    clearing_icon.setVisibility(View.VISIBLE);
                    handler.postDelayed(healthyRunnable, 2 * 1000);
                }
                // Cleared after either branch, so only the first tap ever gets the optimize
                // prompt.
                firstRun = false;
            }
        }
    }

    private void showOccupiedSpace() {
        String ysy = MemoryUtils.getUsedSpace(context, 0);
        // The returned text is shown as is with a GB suffix; no unit conversion happens here.
        tv_occupy.setText(ysy + "GB");
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on this handler, so no dialog is built
        // after the activity is finished.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
