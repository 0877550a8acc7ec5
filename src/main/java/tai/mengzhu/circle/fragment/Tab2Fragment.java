/*
 * Runs the tools tab. Each tool button click stores its view id in pendingId and calls
 * showAdThenContinue. onPostReady then posts dispatchPendingId, which maps the id to an activity
 * launch or the cooling action and resets pendingId to -1. The relaxed flag is the only other
 * state. It makes cooling a one-time 5 second loading pass, after which the same button only shows
 * a tip over the feed ad.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bhiuh.uygh.R;

import tai.mengzhu.circle.activty.AccelerateActivity;
import tai.mengzhu.circle.activty.CleanActivity;
import tai.mengzhu.circle.activty.CompassActivity;
import tai.mengzhu.circle.activty.DigActivity;
import tai.mengzhu.circle.activty.DnsActivity;
import tai.mengzhu.circle.activty.GradienterActivity;
import tai.mengzhu.circle.activty.HttpActivity;
import tai.mengzhu.circle.activty.NetUtilActivity;
import tai.mengzhu.circle.activty.RulerActivity;
import tai.mengzhu.circle.activty.ShouDianTongActivity;
import tai.mengzhu.circle.activty.UseragentActivity;
import tai.mengzhu.circle.activty.WhoisActivity;
import tai.mengzhu.circle.ad.AdFragment;

public class Tab2Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;

    /**
     * -1 equals View.NO_ID, so a click from a view without an id is treated as nothing pending.
     */
    private int pendingId = -1;

    /**
     * Stays false until the first cooling pass finishes; nothing in this class sets it back to
     * false.
     */
    private boolean relaxed = false;
    private void showRelaxTip() {
        showTipWithAd(fl_feed, "让手机休息会吧");
    }

    private void onCooledDown() {
        // Ends the loading that the btn_1_img branch showed, when its 5000 ms delayed callback
        // fires.
        hideLoading();
        Toast.makeText(context, "降温完成,", Toast.LENGTH_SHORT).show();
        relaxed = true;
    }

    private void dispatchPendingId() {
        if (this.pendingId != -1) {
            Intent intent;
            switch (this.pendingId) {
                case R.id.btn_0_img:
                    intent = new Intent(context, AccelerateActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_01_img:
                    intent = new Intent(context, CleanActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_10:
                    intent = new Intent(activity, HttpActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_11:
                    intent = new Intent(activity, DnsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_12:
                    intent = new Intent(activity, DigActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_1_img:
                    // Cooling runs once; afterwards only the tip is shown
                    if (relaxed) {
                        fl_feed.post(() -> showRelaxTip());
                    } else {
                        showLoading("正在降温");
                        // Until this callback runs, relaxed is still false, so a second tap within
                        // the 5 seconds starts another loading pass and another callback.
                        fl_feed.postDelayed(() -> onCooledDown(), 5000);
                    }
                    break;
                case R.id.btn_3:
                    intent = new Intent(context, RulerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_4:
                    intent = new Intent(context, CompassActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_5:
                    intent = new Intent(context, ShouDianTongActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_6:
                    intent = new Intent(context, GradienterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_7:
                    intent = new Intent(activity, WhoisActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_8:
                    // This tool opens through NetUtilActivity.start with argument 2 rather than
                    // through an Intent built here.
                    NetUtilActivity.start(activity, 2);
                    break;
                case R.id.btn_9:
                    intent = new Intent(context, UseragentActivity.class);
                    startActivity(intent);
                    break;
                // Ids without a case land here and are simply cleared below.
                default:
                    break;
            }
        }
        this.pendingId = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        loadAd(fl_feed);
    }

    @OnClick
    public void onClick(View view) {
        // Only the id is kept, not the view, so nothing holds on to the button between the click
        // and the dispatch.
        this.pendingId = view.getId();
        showAdThenContinue();
    }

    @Override
    protected void onPostReady() {
        // Posted on fl_feed so the dispatch runs on the UI thread after the current main-thread
        // message returns.
        fl_feed.post(() -> dispatchPendingId());
    }
}
