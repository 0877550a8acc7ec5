package tai.mengzhu.circle.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Ad stand-in: the app has no ad SDK. Banners leave their containers empty and showAd() goes straight on to
 * onContentReady(), as it would once an ad was closed.
 */
public abstract class BaseAdActivity extends BaseActivity {

    protected void showAd() {
        onContentReady();
    }

    protected void onContentReady() {
    }

    protected void showBannerAd(FrameLayout container, ViewGroup second) {
    }

    protected void setupBanner(FrameLayout container, ViewGroup second) {
        showBannerAd(container, second);
    }

    protected void showBanner(FrameLayout container, ViewGroup second) {
        showBannerAd(container, second);
    }
}
