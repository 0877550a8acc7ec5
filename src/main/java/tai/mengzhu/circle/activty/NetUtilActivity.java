/*
 * A screen with a plain tool layout and a top bar titled "网络工具".
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;

import com.bhiuh.uygh.R;

import tai.mengzhu.circle.base.BaseActivity;

public class NetUtilActivity extends BaseActivity {
    /**
     * init does not read the "type" extra that start puts into the Intent.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, NetUtilActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_plain;
    }

    @Override
    protected void init() {
        initTopBar(findViewById(R.id.topBar), "网络工具");
    }
}
