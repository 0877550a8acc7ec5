package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates getLayoutId(), binds the views and calls initViews().
 * Ad stand-in: the app has no ad SDK. loadAd() leaves the container empty and showAdThenContinue() goes
 * straight on to onPostReady(), as it would once an ad was closed.
 */
public abstract class AdFragment extends Fragment {
    protected Context context;
    protected FragmentActivity activity;
    private QMUITipDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        activity = requireActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void showAdThenContinue() {
        onPostReady();
    }

    protected void onPostReady() {
    }

    protected void loadAd(FrameLayout container) {
    }

    protected void showTipWithAd(FrameLayout container, String msg) {
        loadAd(container);
        show(QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
        container.postDelayed(this::hideLoading, 1500);
    }

    protected void showLoading(String msg) {
        show(QMUITipDialog.Builder.ICON_TYPE_LOADING, msg);
    }

    protected void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void show(int iconType, String msg) {
        hideLoading();
        dialog = new QMUITipDialog.Builder(context).setIconType(iconType).setTipWord(msg).create();
        dialog.show();
    }
}
