/*
 * Records in shared preferences that the route guide was shown and dispatches its three clickable
 * views by id to close the screen, open a help page, or move on.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/**
 * Route guide screen with a help page link and a way on to DorrorixFirstActivity.
 */
public class RouteGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_guide);
        ButterKnife.inject(this);
        // The flag is written on every creation, before any button is pressed, so merely opening
        // the screen counts as having seen the guide.
        SPManager.getInstance().saveData("route_guided", true);
    }

    @OnClick({R.id.iv_icon_left_back, R.id.btn_route_guide_help, R.id.btn_route_guide_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.btn_route_guide_help:
                // The caption and page address reach WebviewShowActivity as the "caption" and
                // "webUrl" extras; unlike cancel, this leaves the guide on the back stack.
                Intent it = new Intent(RouteGuideActivity.this, WebviewShowActivity.class);
                it.putExtra("caption", "如何创建路书");
                it.putExtra("webUrl", "http://wx.tripapp.example/wechat.php?m=news&a=view&id=7");
                startActivity(it);
                break;
            case R.id.btn_route_guide_cancel:
                // Finishing after the start means back from DorrorixFirstActivity does not return to
                // this guide.
                Intent it1 = new Intent(this, DorrorixFirstActivity.class);
                startActivity(it1);
                finish();
                break;
        }
    }
}
