/*
 * Guide screen shown on the way to route review. Opening it records "route_guided" as true, so
 * being shown counts as having seen the guide. The help button opens a web page in OnekeyGoWebview
 * above this screen. The cancel button moves on to RouteReviewActivity and closes the guide, and
 * the back icon simply closes it.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

public class RouteGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_guide);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        // The flag is saved in onCreate rather than on a button, so leaving by back still marks
        // the guide as seen.
        SPManager.getInstance().saveData("route_guided", true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.btn_route_guide_help:
                // The activity manager is asked to finish any OnekeyGoWebview instance before a
                // new one is started with the help page.
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(this, OnekeyGoWebview.class);
                // The page to load is passed to the web activity as the webUrl extra.
                intent.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=news&a=view&id=7");
                startActivity(intent);
                break;
            case R.id.btn_route_guide_cancel:
                startActivity(new Intent(RouteGuideActivity.this, RouteReviewActivity.class));
                // Finishing after starting the review screen removes the guide from the back
                // stack, so pressing back in review does not return here.
                finish();
                break;
        }
    }
}
