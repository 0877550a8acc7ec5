/*
 * Shows the device's local video files in a list and plays a tapped one in SimplePlayer. init sets
 * up the top bar, the banners, the adapter and item clicks. It then loads the videos at once only
 * if MANAGE_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE is granted. Otherwise the empty view offers
 * a button that opens a confirmation dialog; confirming requests WRITE_EXTERNAL_STORAGE through
 * f.j.a.k.b.a.a, whose b() callback shows a loading state and starts the load. The adapter field
 * is created in init, and every later access goes through requireAdapter or a matching null check.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.hjq.permissions.XXPermissions;
import media.file.core.model.MediaFile;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import k.c0.d.j_2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.adapter.LocalVideoAdapter;
import tai.mengzhu.circle.base.BaseActivity;

public final class LocalVideoActivity extends BaseAdActivity {
   /**
    * Null until init runs; the callbacks read it through requireAdapter.
    */
   private LocalVideoAdapter adapter;
   /**
    * Lazily created id-to-view cache used by findCachedView.
    */
   private HashMap viewCache;

   public static final BaseActivity getHostActivity(LocalVideoActivity activity) {
      return activity.hostActivity;
   }

   /**
    * Returns the adapter; if init has not yet created it, this ends in an exception instead of
    * returning null.
    */
   public static final LocalVideoAdapter requireAdapter(LocalVideoActivity activity) {
      LocalVideoAdapter adapter = activity.adapter;
      if(adapter == null) {
         j_2.t("adapter");
         throw null;
      }

      return adapter;
   }

   public static final Context getAppContext(LocalVideoActivity activity) {
      return activity.appContext;
   }

   public static final void hideProgress(LocalVideoActivity activity) {
      activity.hideLoading();
   }

   public static final void loadVideos(LocalVideoActivity activity) {
      activity.loadLocalVideos();
   }

   /**
    * hide() is called on the empty view before loading starts. The callback hides loading, gives the
    * list to the adapter, then passes R.layout.empty_view to the adapter's setEmptyView.
    */
   private final void loadLocalVideos() {
      ((QMUIEmptyView)this.findCachedView(ViewIds.emptyView)).hide();
      // invoke only forwards to onLoaded and returns Unit.INSTANCE, so that this class can be passed to
      // f.j.a.k.a.w as a one-argument callback.
      final class OnVideosLoaded extends Lambda<Unit> implements Function1<ArrayList<MediaFile>, Unit> {
         /**
          * The 1 passed to Lambda is the callback's arity, matching the single list argument of
          * invoke.
          */
         OnVideosLoaded() {
            super(1);
         }

         public final void onLoaded(ArrayList<MediaFile> it) {
            j_2.e(it, "it");
            LocalVideoActivity.hideProgress(LocalVideoActivity.this);
            LocalVideoActivity.requireAdapter(LocalVideoActivity.this).setList(it);
            LocalVideoActivity.requireAdapter(LocalVideoActivity.this).setEmptyView(R.layout.empty_view);
         }

         @Override
         public Unit invoke(ArrayList<MediaFile> it) {
            onLoaded(it);
            return Unit.INSTANCE;
         }
      }
      // The host activity is passed along with the callback, and the loaded list arrives through
      // invoke, which runs onLoaded.
      f.j.a.k.a.w(this.hostActivity, new OnVideosLoaded());
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_local_video;
   }

   /**
    * On the first call for an id this runs findViewById and stores the result, and later calls
    * reuse it; a stored null is looked up again on the next call.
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
      ((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).setTitle("我的视频").setTextColor(-1);
      ((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LocalVideoActivity.this.finish();
         }
      });
      FrameLayout banner = (FrameLayout)this.findCachedView(ViewIds.bannerView);
      FrameLayout banner2 = (FrameLayout)this.findCachedView(ViewIds.bannerView2);
      this.setupBanner(banner, banner2);
      // The adapter is created only here, after the banners, so any adapter access that comes
      // before init goes through the null checks.
      this.adapter = new LocalVideoAdapter();
      RecyclerView list = (RecyclerView)this.findCachedView(ViewIds.list);
      j_2.d(list, "list");
      list.setLayoutManager(new LinearLayoutManager(this.hostActivity));
      // Fetched again from the cache, which returns the same view as above.
      list = (RecyclerView)this.findCachedView(ViewIds.list);
      j_2.d(list, "list");
      LocalVideoAdapter listAdapter = this.adapter;
      if(listAdapter == null) {
         j_2.t("adapter");
         throw null;
      }

      list.setAdapter(listAdapter);
      listAdapter = this.adapter;
      if(listAdapter == null) {
         j_2.t("adapter");
         throw null;
      }

      // A tap plays the item at that position through SimplePlayer, using its getName() and getPath() values.
      listAdapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
            j_2.e(quickAdapter, "<anonymous parameter 0>");
            j_2.e(view, "<anonymous parameter 1>");
            MediaFile video = LocalVideoActivity.requireAdapter(LocalVideoActivity.this).getItem(position);
            SimplePlayer.start(LocalVideoActivity.getHostActivity(LocalVideoActivity.this), video.getName(), video.getPath());
         }
      });
      // Either storage permission is enough to load right away; only when neither is granted does
      // the empty view show the permission prompt.
      if(XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") || XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
         this.loadLocalVideos();
      } else {
         ((QMUIEmptyView)this.findCachedView(ViewIds.emptyView)).show(false, "未授予访问存储权限，无法访问本地视频", "", "去授权", new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The confirmation dialog is built with the application context that the activity
               // holds.
               QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LocalVideoActivity.getAppContext(LocalVideoActivity.this));
               builder.setMessage("是否去请求授权");
               // Cancel reuses the shared listener, which only dismisses the dialog.
               builder.addAction("取消", DismissDialogListener.INSTANCE);
               builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                  @Override
                  public final void onClick(QMUIDialog dialog, int index) {
                     j_2.e(dialog, "dialog");
                     // The dialog is dismissed before the permission request starts.
                     dialog.dismiss();
                     BaseActivity activity = LocalVideoActivity.getHostActivity(LocalVideoActivity.this);
                     j_2.d(activity, "activity");
                     // Only WRITE_EXTERNAL_STORAGE is requested here, even though
                     // MANAGE_EXTERNAL_STORAGE also passes the check above; the rationale text is
                     // passed along with it.
                     f.j.a.k.b.a.a(activity, "需要存储权限，用于图片、音视频的获取和保存，实现功能", new f.j.a.k.b.a.a_2() {
                        @Override
                        public void a() {
                        }

                        // Shows the empty view in its loading state and then starts the load, and
                        // loadLocalVideos hides the empty view again before loading.
                        @Override
                        public void b() {
                           ((QMUIEmptyView)LocalVideoActivity.this.findCachedView(ViewIds.emptyView)).show(true, "正在加载...", null, null, null);
                           LocalVideoActivity.loadVideos(LocalVideoActivity.this);
                        }
                     }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                  }
               });
               builder.show();
            }
         });
      }

   }
}
