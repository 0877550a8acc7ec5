/*
 * User-agent lookup screen: init adds a back button and a title to the top bar, wires the parse
 * button, and shows a banner through BaseAdActivity.showBanner. A tap on the parse button builds a
 * UASparser from OnlineUpdater.getVendoredInputStream, parses the text of the ViewIds.ip field,
 * and writes browser family, browser version and OS name into the result text. Views are fetched
 * through findViewCached, which remembers findViewById results per id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cz.mallat.uasparser.OnlineUpdater;
import cz.mallat.uasparser.UASparser;
import cz.mallat.uasparser.UserAgentInfo;

import java.io.IOException;
import java.util.HashMap;

import k.c0.d.j_2;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;

public final class UseragentActivity extends BaseAdActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_useragent;
    }

    /**
     * Creates the map on first use and keys it by the boxed id. On a miss it calls findViewById
     * and stores the result, but a stored null reads the same as an absent key, so an id with no
     * view is looked up again on every call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) this.findViewCached(ViewIds.useragentTopbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UseragentActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) this.findViewCached(ViewIds.useragentTopbar)).setTitle("UserAgent");
        ((QMUIAlphaTextView) this.findViewCached(ViewIds.parseButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                try {
                    // A new parser is built on every tap, so its data stream is read again each
                    // time.
                    UASparser parser = new UASparser(OnlineUpdater.getVendoredInputStream());
                    AppCompatEditText ipInput = (AppCompatEditText) UseragentActivity.this.findViewCached(ViewIds.ip);
                    j_2.d(ipInput, "ip");
                    UserAgentInfo userAgentInfo = parser.parse(String.valueOf(ipInput.getText()));
                    TextView resultView = (TextView) UseragentActivity.this.findViewCached(ViewIds.resultText);
                    j_2.d(userAgentInfo, "userAgentInfo");
                    // The language line is a fixed string, not something taken from the parsed
                    // info.
                    resultView.setText("浏览器:" + userAgentInfo.getUaFamily() + "\n浏览器版本:" + userAgentInfo.getBrowserVersionInfo() + "\n操做系统:" + userAgentInfo.getOsName() + "\n语言：中文");
                    String info = userAgentInfo.toString();
                    System.out.println(info);
                } catch (IOException e) {
                    // On an IOException the result text is left as it was.
                    e.printStackTrace();
                }

            }
        });
        // The second view is fetched with plain findViewById, so it is not cached.
        this.showBanner((FrameLayout) this.findViewCached(ViewIds.bannerContainer), (ViewGroup) this.findViewById(R.id.bannerView2));
    }
}
