package tai.mengzhu.circle.activty;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.base.BaseActivity;

public class WhoisActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_plain;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("Whois查询");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
