/*
 * Prepares each subclass screen in a fixed order: layout from getLayoutId(), ButterKnife binding,
 * EventBus registration when the concrete class declares a @Subscribe method, and last init(), so
 * init() can already use bound views. onDestroy unregisters by the same flag.
 * checkPermissionAndLoad() is the hook re-run on each activity result. The loading helpers keep at
 * most one tip dialog, held in the loading field.
 */
package tai.mengzhu.circle.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, then calls init().
 * context, activity, hostActivity and appContext all name this activity.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected BaseActivity activity;
    protected BaseActivity hostActivity;
    protected Context appContext;
    private QMUITipDialog loading;
    private boolean subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = appContext = activity = hostActivity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // getDeclaredMethods sees only methods declared by the concrete class, so a @Subscribe
        // method inherited from a superclass does not set the flag.
        for (Method method : getClass().getDeclaredMethods()) {
            subscriber |= method.isAnnotationPresent(Subscribe.class);
        }
        if (subscriber) {
            // EventBus throws when asked to register an object without @Subscribe methods, which
            // is why registration waits on the flag.
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        if (subscriber) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Back from a screen such as the system permission settings: the page checks again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result, cancelled ones included.
        checkPermissionAndLoad();
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void checkPermissionAndLoad() {
    }

    /** The screen's title bar: its title and a back button. */
    protected void initTopBar(QMUITopBarLayout topBar, String title) {
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    protected void showLoading(String msg) {
        // Dismissing first keeps a second call from leaving the earlier dialog on screen with no
        // reference left to close it.
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            // Clearing the field makes later calls do nothing until showLoading runs again.
            loading = null;
        }
    }

    protected void showTip(View anchor, String msg) {
        Snackbar.make(anchor, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The warning, error and snackbar variants look the same: each shows a short plain Snackbar.
     */
    protected void showWarningTip(View anchor, String msg) {
        showTip(anchor, msg);
    }

    protected void showErrorTip(View anchor, String msg) {
        showTip(anchor, msg);
    }

    protected void showSnackbarMessage(View anchor, String msg) {
        showTip(anchor, msg);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
