/*
 * Scans the local subnet for devices and lists those with a resolvable MAC address in a
 * RecyclerView under a header. init wires up the list, the scan and back buttons and the banners.
 * A scan tap first checks Wi-Fi, then swaps in a fresh models list, hands it to the adapter and
 * calls startScan. The SubnetDevices callbacks build one JywModel per reported device and reach
 * the activity's private methods through the public static wrappers. List additions and progress
 * changes are posted with runOnUiThread, and models is shared between the scan callbacks and the
 * click handler that replaces it.
 */
package tai.mengzhu.circle.activty;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import com.stealthcopter.networktools.ARPInfo;
import com.stealthcopter.networktools.SubnetDevices;
import com.stealthcopter.networktools.subnet.Device;

import java.util.ArrayList;
import java.util.HashMap;

import k.c0.d.j_2;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.adapter.DeviceAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.JywModel;
import tai.mengzhu.circle.util.NetworkUtils;

public final class JywsmActivity extends BaseAdActivity {
   /**
    * Lazily created map from view id to the view found for it, filled only by findCachedView.
    */
   private HashMap viewCache;
   private DeviceAdapter adapter = new DeviceAdapter();
   /**
    * Devices accepted by the scan; the scan button replaces it with an empty list before each scan
    * starts.
    */
   private ArrayList<JywModel> models = new ArrayList<>();

   /**
    * Each static wrapper here only forwards to the named member, which lets the anonymous
    * callbacks below call private methods and read inherited fields.
    */
   public static final void appendDeviceResult(JywsmActivity activity, JywModel model) {
      activity.appendResult(model);
   }

   public static final void startScanFromClick(JywsmActivity activity) {
      activity.startScan();
   }

   public static final BaseActivity getHostActivity(JywsmActivity activity) {
      return activity.hostActivity;
   }

   public static final void hideProgress(JywsmActivity activity) {
      activity.hideLoading();
   }

   public static final void setScanState(JywsmActivity activity, boolean finished) {
      activity.showScanState(finished);
   }

   public static final void showMessage(JywsmActivity activity, String message) {
      activity.showToast(message);
   }

   public static final void showSnackbar(JywsmActivity activity, View view, String message) {
      activity.showSnackbarMessage(view, message);
   }

   private final void appendResult(final JywModel model) {
      // addData changes the adapter, so it is posted to the UI thread rather than run on whichever
      // thread reported the device.
      this.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            String ip = model.getIp();
            Log.i("TAG", "appendResultsText: " + ip);
            JywsmActivity.this.getAdapter().addData(model);
         }
      });
   }

   /**
    * The wait message is shown before the scan starts. Each device reported through onDeviceFound() is
    * checked, then added to models and to the adapter.
    */
   private final void startScan() {
      this.showScanState(false);
      // Captured so that onFinished can measure how long the scan took.
      final long startTime = System.currentTimeMillis();
      SubnetDevices.fromLocalAddress().findDevices(new SubnetDevices.OnSubnetDeviceFound() {
         @Override
         public void onFinished(ArrayList<Device> devicesFound) {
            j_2.e(devicesFound, "devicesFound");
            long elapsed = System.currentTimeMillis() - startTime;
            // Hides the loading indicator once the scan reports it is done, however many devices
            // came back.
            JywsmActivity.setScanState(JywsmActivity.this, true);
            if(JywsmActivity.this.getModels() != null) {
               JywsmActivity.this.getModels().size();
            }

         }

         @Override
         public void onDeviceFound(Device device) {
            j_2.e(device, "device");
            JywModel model = new JywModel();
            // The IP is set before the MAC check, but a model rejected below is dropped and never
            // listed.
            model.setIp(device.ip);
            // Devices without a resolvable MAC address end the scan state
            if(ARPInfo.getMACFromIPAddress(device.ip) == null) {
               JywsmActivity.setScanState(JywsmActivity.this, true);
               return;
            }

            // The stored MAC comes from the Device object; the ARP lookup above only decides
            // whether the device is kept.
            model.setMac(device.mac);
            // The model is added to models on the callback's thread, while the adapter update is
            // posted to the UI thread by appendDeviceResult.
            JywsmActivity.this.getModels().add(model);
            JywsmActivity.appendDeviceResult(JywsmActivity.this, model);
         }
      });
   }

   /**
    * true hides the loading indicator and false shows the wait message as a toast; both run on the
    * UI thread, so the scan callbacks can call this directly.
    */
   private final void showScanState(final boolean finished) {
      this.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            if(finished) {
               JywsmActivity.hideProgress(JywsmActivity.this);
            } else {
               JywsmActivity.showMessage(JywsmActivity.this, "\u8bf7\u7a0d\u540e...");
            }

         }
      });
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_jywsm;
   }

   /**
    * Looks each id up once and then reuses the result: the first call for an id runs findViewById
    * and stores the view, and later calls return the stored one. A null result is stored too but
    * fails the cache check, so the next call searches again.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected void init() {
      // The layout manager is set before the adapter, and the adapter starts out with the current,
      // empty models list.
      RecyclerView rv = (RecyclerView)this.findCachedView(ViewIds.rv);
      j_2.d(rv, "rv");
      rv.setLayoutManager(new LinearLayoutManager(this.hostActivity));
      RecyclerView rv2 = (RecyclerView)this.findCachedView(ViewIds.rv);
      j_2.d(rv2, "rv");
      rv2.setAdapter(this.adapter);
      this.adapter.setList(this.models);
      // Inflated with no parent, then added as the adapter's header above the device rows.
      View header = LayoutInflater.from(this).inflate(R.layout.item_jywhead, (ViewGroup)null);
      j_2.d(header, "LayoutInflater.from(this\u2026ayout.item_jywhead, null)");
      this.adapter.addHeaderView(header);
      ((QMUIAlphaTextView)this.findCachedView(ViewIds.scan)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Without Wi-Fi no scan starts; a snackbar message anchored to the list is shown
            // instead.
            if(NetworkUtils.isWifiConnected(JywsmActivity.getHostActivity(JywsmActivity.this))) {
               // Each scan gets a fresh models list, and the adapter is handed it, so its results
               // are not added to the previous scan's list.
               JywsmActivity.this.setModels(new ArrayList<>());
               JywsmActivity.this.getAdapter().setList(JywsmActivity.this.getModels());
               JywsmActivity.startScanFromClick(JywsmActivity.this);
            } else {
               JywsmActivity activity = JywsmActivity.this;
               JywsmActivity.showSnackbar(activity, (RecyclerView)activity.findCachedView(ViewIds.rv), "\u8bf7\u5148\u8fde\u63a5wifi");
            }

         }
      });
      ((QMUIAlphaImageButton)this.findCachedView(ViewIds.back)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            JywsmActivity.this.finish();
         }
      });
      FrameLayout banner = (FrameLayout)this.findCachedView(ViewIds.bannerView);
      // The second banner container is looked up directly, bypassing the view cache.
      View banner2 = this.findViewById(R.id.bannerView2);
      this.setupBanner(banner, (ViewGroup)banner2);
   }

   public final DeviceAdapter getAdapter() {
      return this.adapter;
   }

   public final ArrayList<JywModel> getModels() {
      return this.models;
   }

   public final void setModels(ArrayList<JywModel> models) {
      j_2.e(models, "<set-?>");
      this.models = models;
   }
}
