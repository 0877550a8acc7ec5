/*
 * Runs a DNS lookup through a web API: the user types an address in the ip field and picks a
 * record type from a four-column grid. queryDigResult sends the GET request with OkHttp and shows
 * the raw response text in tv_dig_result. The call is asynchronous, and both callbacks switch back
 * to the UI thread before touching views or hiding the loading indicator. onContentReady posts one
 * query onto the ip field's queue, and recordType is the state shared between the grid and the
 * query.
 */
package tai.mengzhu.circle.activty;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import java.io.IOException;
import java.util.HashMap;

import k.c0.d.j_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.adapter.DigAdapter;

public final class DigActivity extends BaseAdActivity
{
    /**
     * Record type used until a grid item is tapped; it is sent as the last path segment.
     */
    private String recordType = "NS";
    private DigAdapter adapter = new DigAdapter();
    private HashMap viewCache;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_dig;
    }

    @Override
    protected void onContentReady()
    {
        super.onContentReady();
        ((EditText)this.findViewCached(ViewIds.ip)).post(new Runnable() {
            @Override
            public final void run()
            {
                DigActivity.this.queryDigResult();
            }
        });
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


    public final void queryDigResult()
    {
        showLoading("执行中");
        // A new client is built for every query.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        EditText ip = (EditText)this.findViewCached(ViewIds.ip);
        j_2.d(ip,"ip");
        client.newCall(builder.url(System.getProperty("dig.base", "https://dns-dig.example") + "/api/dns/dig/" + ip.getText().toString() + "/" +
                this.recordType).build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                j_2.e(call,"call");
                j_2.e(e,"e");
                // Runs on an OkHttp worker thread, so all view work is posted with runOnUiThread.
                Log.d(",", "异步请求失败"+e.toString());
                DigActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public final void run() {
                        DigActivity.this.dismissLoadingFor(DigActivity.this);
                        DigActivity.this.showErrorTip(findViewCached(ViewIds.tv_dig_result), "加载失败，请重试！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                j_2.e(call,"call"
                );
                j_2.e(response,"response"
                );
                // The body is read here, off the main thread; only the UI update is posted
                ResponseBody body = response.body();
                // string() reads the whole body into memory and can be called only once per
                // response.
                final String content = body.string();
                DigActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public final void run() {
                        ((TextView) findViewCached(ViewIds.tv_dig_result)).
                                setText(content);
                        DigActivity.this.dismissLoadingFor(DigActivity.this);
                    }
                });
            }
        });
    }

    public final DigAdapter getAdapter()
    {
        return this.adapter;
    }

    public final void setRecordType(String recordType)
    {
        j_2.e(recordType,"<set-?>");
        this.recordType = recordType;
    }

    @Override
    protected void init()
    {
        RecyclerView digRv = (RecyclerView)this.findViewCached(ViewIds.rvdig);
        j_2.d(digRv,"rvdig");
        // Four columns of record-type cells.
        digRv.setLayoutManager(new GridLayoutManager(this.context, 4));
        RecyclerView digRv2 = (RecyclerView)this.findViewCached(ViewIds.rvdig);
        j_2.d(digRv2
                ,"rvdig");
        digRv2.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                j_2.e(adapter,"adapter"
                );
                j_2.e(view,"view"
                );
                // Stores the highlight in the adapter and changes the type; no query runs here,
                // the next one uses the new type.
                DigActivity.this.getAdapter().setSelectedPosition(position);
                DigActivity activity = DigActivity.this;
                Object item = DigActivity.this.getAdapter().getItem(position);
                j_2.d(item, "madapter.getItem(position)");
                // The cast relies on every adapter item being a String.
                String type = (String)item;
                activity.setRecordType(type);
            }
        });
        QMUIAlphaImageButton backButton = (QMUIAlphaImageButton)this.findViewCached(ViewIds.qib_back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it) {
                DigActivity.this.finish();
            }
        });
        ((QMUIAlphaTextView)this.findViewCached(ViewIds.tv_start)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it) {
                EditText ip = ((EditText)DigActivity.this.findViewCached(ViewIds.ip));
                j_2.d(ip, "ip");
                CharSequence text = ip.getText();
                // Only an empty field is rejected; text made of spaces passes.
                boolean empty = text == null || text.length() == 0;
                if (empty) {
                    DigActivity activity = DigActivity.this;
                    EditText view = ((EditText)activity.findViewCached(ViewIds.ip));
                    DigActivity.showInputError(activity, view, "请输入地址");
                } else {
                    // startDigRequest only calls showAd; queryDigResult is not called from this
                    // handler.
                    DigActivity.startDigRequest(DigActivity.this);
                }
            }
        });
        // Puts the banner ad into fl_ad, with bannerView2 passed as the second container.
        showBannerAd((FrameLayout)this.findViewCached(ViewIds.fl_ad), (ViewGroup)findViewById(R.id.bannerView2));
    }

    /**
     * Static forwarders to the base class's loading and tip methods, used from the inner
     * callbacks.
     */
    public static final void dismissLoadingFor(DigActivity activity)
    {
        activity.hideLoading();
    }

    public static final void showInputError(DigActivity activity, View view, String message)
    {
        activity.showWarningTip(view, message);
    }

    public static final void startDigRequest(DigActivity activity)
    {
        activity.showAd();
    }
}
