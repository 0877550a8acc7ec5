/*
 * Finds which DNS resolvers the device uses by scraping a detection page with Jsoup off the main
 * thread. Tapping btn_detect starts a thread that calls fetchDnsPage, which starts another thread;
 * that one loads the start page, takes the absolute src of its iframe and hands it to
 * parseDnsPage. parseDnsPage splits the frame's text on spaces and, on the UI thread, fills two
 * resolver rows (address, location, carrier) and a last field. Network and parse failures hide the
 * loading indicator and show an error tip on tv_dns1.
 */
package tai.mengzhu.circle.activty;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import k.c0.d.j_2;
import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;

public final class DnsActivity extends BaseAdActivity
{
    private HashMap viewCache;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_dns;
    }

    /**
     * Jsoup's get() blocks, so both page loads run on this worker thread rather than the main one.
     */
    private final void fetchDnsPage()
    {
        (new Thread()
        {
            @Override
            public void run()
            {
                super.run();

                try {
                    Element doc = Jsoup.connect("http://xx.nstool.netease.com/").get();
                    Log.i("8989",
                            "run: " + doc.toString());
                    // The detection result is loaded by the page in an iframe; a relative source is
                    // resolved against the page's address
                    String ster = doc.select("iframe").attr("abs:src");
                    DnsActivity activity = DnsActivity.this;
                    j_2.d(ster, "ster");
                    // parseDnsPage runs on this same worker thread; only its view updates are
                    // posted.
                    DnsActivity.parseDnsFor(activity, ster);
                } catch (IOException e) {
                    ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns1)).post(new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            DnsActivity.dismissLoadingFor(DnsActivity.this);
                            DnsActivity activity = DnsActivity.this;
                            DnsActivity.showErrorFor(activity, (TextView)DnsActivity
                                    .this.findViewCached(ViewIds.tv_dns1), "加载失败，请重试！");
                        }
                    });
                }
            }
        }).start();
    }

    private final void parseDnsPage(String url)
    {
        try {
            Element doc = Jsoup.connect(url).get();
            Log.i("8989", "url: " + doc.toString());
            String text = doc.text();
            j_2.d(text,"doc.text()");
            // Limit 0 means no limit, and empty pieces are kept, so a double space adds an empty
            // word and shifts every index after it.
            List<String> words = StringsKt.split(text, new String[]{" "}, false, 0);
            Log.i("8989", "url: " + words);
            // The fields below read words 2 to 6; a shorter page is a failed load
            if (words.size() < 7) {
                throw new IOException("Unexpected detection page: " + text);
            }

            // Example layout read below: word 2 is resolver one's address and word 3 its location,
            // word 5 is resolver two's address and word 6 its location, and the last word goes to
            // tv_last_item.
            this.runOnUiThread(new Runnable()
            {
                @Override
                public final void run() {
                    ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns1)).setText(words.get(2));
                    ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns2)).setText(words.get(5));
                    // Location text without the carrier name
                    ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns1_location)).
                            setText(words.get(3).replace("联通", "").replace("电信", "").replace("移动", ""));
                    ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns2_location)).setText(words.get(6).replace("联通", "").replace("电信", "").replace("移动", ""));

                    // Carrier chosen by substring: the first two names are tested in order, and
                    // any other text, including an unknown carrier, shows the third name.
                    if (words.get(3).contains("联通")) {
                        ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns1_isp)).setText("联通");
                    } else if (words.get(3).contains("移动")) {
                        ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns1_isp)).setText("移动");
                    } else {
                        ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns1_isp)).setText("电信");
                    }

                    if (words.get(6).contains("联通")) {
                        ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns2_isp)).setText("联通");
                    } else if (words.get(6).contains("移动")) {
                        ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns2_isp)).setText("移动");
                    }
                    else
                        {
                        ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_dns2_isp)).setText("电信");
                    }

                    ((TextView)DnsActivity.this.findViewCached(ViewIds.tv_last_item)).
                            setText(words.get(words.size() - 1));
                    DnsActivity.this.dismissLoadingFor(DnsActivity.this);
                }
            });
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException: the page gave no usable iframe address
            ((TextView)this.findViewCached(ViewIds.tv_dns1)).post(new Runnable()
            {
                @Override
                public final void run()
                {
                    dismissLoadingFor(DnsActivity.this);
                    showErrorFor(DnsActivity.this, (TextView)DnsActivity
                            .this.findViewCached(ViewIds.tv_dns1), "加载失败，请重试！");
                }
            });
        }

    }

    public View findViewCached(int id)
    {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        j_2.e(event,"event");
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN: back finishes on key-down and
        // returns false without passing the event on.
        if (event.getKeyCode() == 4 && event.getAction() == 0) {
            this.finish();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void init()
    {
        ((QMUIAlphaImageButton)this.findViewCached(ViewIds.qib_back)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it) {
                DnsActivity.this.finish();
            }
        });
        ((Button)this.findViewCached(ViewIds.btn_detect)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // This thread only starts fetchDnsPage's own thread and then ends.
                new Thread(new Runnable()
                {
                    @Override
                    public final void run() {
                        try {
                            DnsActivity.fetchDnsFor(DnsActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            DnsActivity.dismissLoadingFor(DnsActivity.this);
                        }

                    }
                }).start();
            }
        });
        showBannerAd((FrameLayout)this.findViewCached(ViewIds.fl_ad), (ViewGroup)findViewById(R.id.bannerView2));
    }

    /**
     * Static forwarders to the private and base-class methods, used from the anonymous thread and
     * runnable classes.
     */
    public static final void fetchDnsFor(DnsActivity activity)
    {
        activity.fetchDnsPage();
    }

    public static final void parseDnsFor(DnsActivity activity, String url)
    {
        activity.parseDnsPage(url);
    }

    public static final void dismissLoadingFor(DnsActivity activity)
    {
        activity.hideLoading();
    }

    public static final void showErrorFor(DnsActivity activity, View view, String message)
    {
        activity.showErrorTip(view, message);
    }
}
