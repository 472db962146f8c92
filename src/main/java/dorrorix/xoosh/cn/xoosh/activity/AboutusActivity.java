/*
 * Shows a static About-us page. onCreate sets the layout, binds views through ButterKnife, tints
 * the status bar and writes the title, and the back icon closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;

/**
 * 关于我们
 */
public class AboutusActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must come after setContentView, because binding looks the ids up in the layout that call
        // just set.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity,getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("关于我们");
    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }
}
