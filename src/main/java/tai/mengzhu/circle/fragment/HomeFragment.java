/*
 * Hosts the home screen: an ad container, a two-column grid of four icon tiles, and the send and
 * receive buttons. No tap or click acts at once. Each one records what was tapped in
 * pendingPosition or pendingView and calls showAdThenContinue. When onPostReady runs, it posts
 * dispatchPending on the fl container. dispatchPending turns the recorded tap into an activity
 * launch or a toast, then clears both fields, so a tap is not handled twice.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Arrays;

import tai.mengzhu.circle.activty.FileActivity;
import tai.mengzhu.circle.activty.PhotoOrVedioClearActivity;
import tai.mengzhu.circle.activty.SendMiddleActivity;
import tai.mengzhu.circle.activty.TransmissionActivity;
import tai.mengzhu.circle.activty.WaitingConnectionActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.HomeAdapter;
import tai.mengzhu.circle.decoration.ItemSpacingDecoration;
import tai.mengzhu.circle.util.AppState;

public class HomeFragment extends AdFragment {
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Set by send or receive clicks. If a tile position is also waiting, the view wins and the
     * position is dropped, because dispatchPending clears both.
     */
    private View pendingView;
    /**
     * Array order fixes tile positions 0 to 3, which dispatchPending switches on; four tiles in
     * two columns make two rows.
     */
    private Integer[] iconIds = {R.mipmap.home_iv0, R.mipmap.home_iv1, R.mipmap.home_iv2, R.mipmap.home_iv3};
    private int pendingPosition = -1;

    private void setupList() {
        list.setLayoutManager(new GridLayoutManager(context, 2));
        // Both spacings are 15 dp converted to pixels for the current screen density.
        list.addItemDecoration(new ItemSpacingDecoration(2, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 15)));
        HomeAdapter adapter = new HomeAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        adapter.setList(Arrays.asList(iconIds));
    }

    private void dispatchPending() {
        if (this.pendingView != null) {
            Intent intent;

            int id = this.pendingView.getId();
            if (id != R.id.receive) {
                if (id == R.id.send) {
                    // Either AppState value being empty means no send is set up. A new send may
                    // then start only while receiveStatus is not 1, the value this branch treats
                    // as a receive in progress.
                    if (AppState.sendTarget.isEmpty() || AppState.sendItems.isEmpty()) {
                        if (AppState.receiveStatus != 1) {
                            intent = new Intent(this.activity, SendMiddleActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this.activity, "正在接收中，请稍后...", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        // A target and items are both present, so the button returns to the
                        // transfer already under way instead of starting a new one.
                        intent = new Intent(this.activity, TransmissionActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                // Receive opens only while no send is set up; otherwise the toast asks the user to
                // wait for the send to finish.
                if (AppState.sendTarget.isEmpty() || AppState.sendItems.isEmpty()) {
                    intent = new Intent(this.activity, WaitingConnectionActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this.activity, "正在发送中，请稍后...", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else if (this.pendingPosition != -1) {
            // Position 0 opens the file list, positions 1-3 open the cleaner with that type
            switch (pendingPosition) {
                case 0:
                    Intent intent = new Intent(activity, FileActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    PhotoOrVedioClearActivity.start(context, 1);
                    break;
                case 2:
                    PhotoOrVedioClearActivity.start(context, 2);
                    break;
                case 3:
                    PhotoOrVedioClearActivity.start(context, 3);
                    break;
            }
        }
        // Cleared on every path, including unknown view ids and positions outside 0 to 3, so a
        // later onPostReady cannot replay a stale tap.
        this.pendingPosition = -1;
        this.pendingView = null;
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        this.pendingPosition = position;
        showAdThenContinue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        loadAd(fl);
        setupList();
    }

    @OnClick
    public void onClick(View view) {
        this.pendingView = view;
        showAdThenContinue();
    }

    @Override
    protected void onPostReady() {
        fl.post(() -> dispatchPending());
    }
}
