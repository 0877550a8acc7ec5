package tai.mengzhu.circle.activty;

import com.bhiuh.uygh.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.base.BaseActivity;

public class GradienterActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_plain;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("水平仪");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
