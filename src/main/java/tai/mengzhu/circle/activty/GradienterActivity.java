/*
 * A screen with a plain tool layout and a top bar titled "水平仪".
 */
package tai.mengzhu.circle.activty;

import com.bhiuh.uygh.R;

import tai.mengzhu.circle.base.BaseActivity;

public class GradienterActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_plain;
    }

    @Override
    protected void init() {
        initTopBar(findViewById(R.id.topBar), "水平仪");
    }
}
