/*
 * Receive screen: it shows this device's Wi-Fi address as a QR code, starts a background polling
 * thread, and switches to a scrolling log when ReceiveFileEvent messages arrive on the main
 * thread. Depending on storage permission, init and checkPermissionAndLoad either call
 * showWaitingUi or ask for permission. showWaitingUi sets wifiManager before refreshIpAddress
 * needs it and registers the connectivity receiver last; that receiver calls refreshIpAddress
 * again on network changes. AppState holds the shared values: receivePageClosed follows this
 * page's lifetime, pollingStarted guards the thread, and receiveStatus with receiveLog let the
 * page restore the log.
 */
package tai.mengzhu.circle.activty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.hjq.permissions.XXPermissions;

import java.util.HashMap;

import k.c0.d.j_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.event.ReceiveFileEvent;
import tai.mengzhu.circle.util.AppState;

public final class WaitingConnectionActivity extends BaseAdActivity {
    /**
     * Null until showWaitingUi runs; refreshIpAddress returns at once while it is null.
     */
    private WifiManager wifiManager;
    /**
     * True while the no-network dialog is open, so repeated refreshes do not stack copies of it.
     */
    private boolean wifiPromptShown;

    /**
     * Id-to-view map filled by findViewCached and created on first use.
     */
    private HashMap viewCache;
    /**
     * Set by registerConnectivityReceiver; onDestroy unregisters it and nulls the field.
     */
    private BroadcastReceiver connectivityReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_connection;
    }

    @Override
    protected void onDestroy() {
        // init sets this back to false each time the page opens.
        AppState.receivePageClosed = true;
        super.onDestroy();
        // The receiver exists only if showWaitingUi ran, so a page closed without permission skips
        // the unregister.
        BroadcastReceiver receiver = this.connectivityReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            this.connectivityReceiver = null;
        }
    }

    /**
     * 注册网络变化广播，当WiFi连接状态改变时更新IP地址
     */
    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                j_2.e(context, "context");
                j_2.e(intent, "intent");
                if (j_2.a(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                    // Each connectivity broadcast recomputes the address and redraws the QR code,
                    // so a network switch updates what the sender scans.
                    refreshIpAddress();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on this activity; the matching unregister is in onDestroy.
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * 初始化等待连接页面的UI，设置权限相关提示、隐藏权限按钮、启动轮询线程以及刷新IP地址
     */
    private final void showWaitingUi() {
        TextView tv1 = (TextView) findViewCached(ViewIds.tv1);
        j_2.d(tv1, "tv1");
        tv1.setText("扫描下方二维码");
        TextView tv_permission = (TextView) findViewCached(ViewIds.tv_permission);
        j_2.d(tv_permission, "tv_permission");
        // Hides the permission hint and button that init's no-permission path makes visible.
        tv_permission.setVisibility(View.GONE);
        QMUIRoundButton qrb_permission = (QMUIRoundButton) findViewCached(ViewIds.qrb_permission);
        j_2.d(qrb_permission, "qrb_permission");
        qrb_permission.setVisibility(View.GONE);
        // Must come before refreshIpAddress, which does nothing while this field is null.
        this.wifiManager = (WifiManager) getSystemService(WifiManager.class);
        refreshIpAddress();
        // Guarded by AppState.pollingStarted, so calling showWaitingUi again starts no second
        // thread.
        startPollingThread();
        // When AppState.receiveStatus is 1 and the log view is not yet visible, the waiting layout
        // is swapped for the scroll view, which is filled with AppState.receiveLog.
        if (AppState.receiveStatus == 1) {
            ScrollView sl_waiting_connection = (ScrollView) findViewCached(ViewIds.sl_waiting_connection);
            j_2.d(sl_waiting_connection, "sl_waiting_connection");
            if (sl_waiting_connection.getVisibility() != View.VISIBLE) {
                LinearLayout ll_waiting_connection = (LinearLayout) findViewCached(ViewIds.ll_waiting_connection);
                j_2.d(ll_waiting_connection, "ll_waiting_connection");
                ll_waiting_connection.setVisibility(View.GONE);
                ScrollView sl_waiting_connection2 = (ScrollView) findViewCached(ViewIds.sl_waiting_connection);
                j_2.d(sl_waiting_connection2, "sl_waiting_connection");
                sl_waiting_connection2.setVisibility(View.VISIBLE);
                TextView tv_waiting_connection = (TextView) findViewCached(ViewIds.tv_waiting_connection);
                j_2.d(tv_waiting_connection, "tv_waiting_connection");
                tv_waiting_connection.setText(AppState.receiveLog);
                ((TextView) findViewCached(ViewIds.tv_waiting_connection)).post(new Runnable() {
                    @Override
                    public final void run() {
                        ((ScrollView) findViewCached(ViewIds.sl_waiting_connection)).fullScroll(130);
                    }
                });
            }
        }
        // Registered last, once wifiManager is set, so every broadcast can compute an address.
        registerConnectivityReceiver();
    }

    @Override
    protected void checkPermissionAndLoad() {
        super.checkPermissionAndLoad();
        // Only MANAGE_EXTERNAL_STORAGE counts here, while init also accepts
        // WRITE_EXTERNAL_STORAGE.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            showWaitingUi();
        } else {
            showStoragePermissionDialog();
        }
    }

    /**
     * On a miss it calls findViewById and stores the result; a stored null is not told apart from
     * an absent key, so such an id is looked up again on every call.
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

    /**
     * 显示存储权限申请对话框，提示用户授予权限或退出页面
     */
    private final void showStoragePermissionDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("未授予存储权限，无法进行接收！是否需要去授权？");
        // Neither outside taps nor the back key dismiss it, so the user has to pick one of the two
        // actions.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        // This button dismisses the dialog and closes the page. The second one dismisses it and
        // passes the same permission to XXPermissions.startPermissionActivity.
        builder.addAction(
                "取消",
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public final void onClick(QMUIDialog dialog, int i) {
                        dialog.dismiss();
                        finish();
                    }
                }
        );
        builder.addAction(
                "去授权",
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public final void onClick(QMUIDialog dialog, int i) {
                        dialog.dismiss();
                        XXPermissions.startPermissionActivity(
                                WaitingConnectionActivity.this,
                                "android.permission.MANAGE_EXTERNAL_STORAGE"
                        );
                    }
                }
        );
        builder.show();
    }

    /**
     * Delivered on the main thread, so the view changes below can run directly.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void doReceiveFileEvent(ReceiveFileEvent event) {
        j_2.e(event, "event");
        ScrollView sl_waiting_connection = (ScrollView) findViewCached(ViewIds.sl_waiting_connection);
        j_2.d(sl_waiting_connection, "sl_waiting_connection");
        // The first event while the waiting layout is up swaps it for the log view and clears the
        // old text; later events only append and scroll.
        if (sl_waiting_connection.getVisibility() != View.VISIBLE) {
            LinearLayout ll_waiting_connection = (LinearLayout) findViewCached(ViewIds.ll_waiting_connection);
            j_2.d(ll_waiting_connection, "ll_waiting_connection");
            ll_waiting_connection.setVisibility(View.GONE);
            ScrollView sl_waiting_connection2 = (ScrollView) findViewCached(ViewIds.sl_waiting_connection);
            j_2.d(sl_waiting_connection2, "sl_waiting_connection");
            sl_waiting_connection2.setVisibility(View.VISIBLE);
            TextView tv_waiting_connection = (TextView) findViewCached(
                    ViewIds.tv_waiting_connection
            );
            j_2.d(tv_waiting_connection, "tv_waiting_connection");
            // Cleared here so text left from an earlier layout is not mixed with the new entries
            // appended below.
            tv_waiting_connection.setText("");
        }
        ((TextView) findViewCached(ViewIds.tv_waiting_connection)).append(
                event.getInfo()
        );
        ((TextView) findViewCached(ViewIds.tv_waiting_connection)).post(
                new Runnable() {
                    @Override
                    public final void run() {
                        ((ScrollView) findViewCached(ViewIds.sl_waiting_connection)).fullScroll(130);
                    }
                }
        );
    }

    /**
     * 初始化接收端页面，设置标题栏点击事件；有存储权限时展示等待UI，否则显示授权按钮
     */
    @Override
    protected void init() {
        // Marks the page as open in shared state until onDestroy sets it back.
        AppState.receivePageClosed = false;
        ((QMUITopBarLayout) findViewCached(ViewIds.waitingTopbar)).addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        finish();
                    }
                }
        );
        // Either storage permission is enough to show the waiting UI straight away.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") ||
                XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showWaitingUi();
            return;
        }
        // Without permission the title text is cleared and the hint and the request button are
        // shown instead.
        TextView tv1 = (TextView) findViewCached(ViewIds.tv1);
        j_2.d(tv1, "tv1");
        tv1.setText("");
        TextView tv_permission = (TextView) findViewCached(ViewIds.tv_permission);
        j_2.d(tv_permission, "tv_permission");
        tv_permission.setVisibility(View.VISIBLE);
        QMUIRoundButton qrb_permission = (QMUIRoundButton) findViewCached(ViewIds.qrb_permission);
        j_2.d(qrb_permission, "qrb_permission");
        qrb_permission.setVisibility(View.VISIBLE);
        ((QMUIRoundButton) findViewCached(ViewIds.qrb_permission)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The request goes through f.j.a.k.b.a.a with this activity, a prompt text
                        // and MANAGE_EXTERNAL_STORAGE; the callback's b() override opens the
                        // waiting UI.
                        BaseActivity activity = WaitingConnectionActivity.this.activity;
                        j_2.d(activity, "activity");
                        f.j.a.k.b.a.a(
                                activity,
                                "访问本地文件",
                                new f.j.a.k.b.a.a_2() {
                                    @Override
                                    public void b() {
                                        showWaitingUi();
                                    }

                                    @Override
                                    public void a() {
                                        f.j.a.k.b.a.a_2.a_3.a(this);
                                    }
                                },
                                "android.permission.MANAGE_EXTERNAL_STORAGE"
                        );
                    }
                }
        );
    }

    /**
     * 刷新当前设备IP地址并生成二维码展示
     */
    private final void refreshIpAddress() {
        if (this.wifiManager == null) {
            return;
        }
        WifiManager wifiManager2 = this.wifiManager;
        // The null check above means this line is reached only with a manager.
        j_2.c(wifiManager2);
        WifiInfo wifiInfo = wifiManager2.getConnectionInfo();
        j_2.d(wifiInfo, "wifiManager!!.connectionInfo");
        // The address comes back as one int, and the dotted string below is built from its lowest
        // byte upward.
        int ipAddress = wifiInfo.getIpAddress();
        String ipaddress =
                (ipAddress & 255) + "." + (ipAddress >> 8 & 255) + "." + (ipAddress >> 16 & 255) +
                        "." + (ipAddress >> 24 & 255);
        System.out.println("WaitingConnection: " + ipaddress);
        // The QR code holds only the dotted address string and is rebuilt on every refresh.
        Bitmap bitmap = com.king.zxing.util.CodeUtils.createQRCode(ipaddress, 800, ContextCompat.getColor(this, R.color.black));
        ((ImageView) findViewCached(ViewIds.qrCodeImage)).setImageBitmap(bitmap);
        if (j_2.a(ipaddress, "0.0.0.0") && !this.wifiPromptShown) {
            this.wifiPromptShown = true;
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！");
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.addAction(
                    "知道了",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int i) {
                            // Cleared on dismiss so a later refresh can warn again.
                            wifiPromptShown = false;
                            dialog.dismiss();
                        }
                    }
            );
            builder.show();
        }
    }

    /**
     * 启动轮询线程（只启动一次）
     */
    private final void startPollingThread() {
        // The flag lives in AppState, not in this activity, so it is shared by every instance of
        // the page.
        if (AppState.pollingStarted) {
            return;
        }
        AppState.pollingStarted = true;
        // PollingTask.run never returns on its own, so this thread keeps running after the
        // activity closes.
        new Thread(PollingTask.INSTANCE).start();
    }

}
