/*
 * Shows an about screen with a title, the app version and a logout row that appears only for a
 * logged-in user. onCreate sets the layout, binds views, colours the status bar and fills the
 * texts. onResume checks the saved login flag each time the screen returns, so the row tracks
 * logins or logouts made elsewhere. Clicks arrive through onViewClicked: back finishes, the
 * version row opens a web page, and the logout row starts LogoutUserActivity.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LogoutUserActivity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

public class AboutAhaActivity extends BaseActivity {
  TextView tvTopName;
  TextView tvVersionName;
  RelativeLayout logoutUser;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_aha);
    // Must follow setContentView, because injection looks the views up in the layout that has just
    // been set.
    ButterKnife.inject(this);
    NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
    tvTopName.setText("关于阿哈");
    // For a version name such as 2.1.0 the label reads "V.2.1.0".
    tvVersionName.setText("V." + JUtils.getAppVersionName());
  }

  @Override protected void onResume() {
    super.onResume();

    // A missing "islogin" key reads as false, so the logout row stays hidden until a login has
    // been saved.
    boolean islogin = SPManager.getInstance().getSaveBooleanData("islogin", false);
    if (!islogin){
      logoutUser.setVisibility(View.GONE);
    }else {
      logoutUser.setVisibility(View.VISIBLE);
    }
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_icon_left_back:
        finish();
        break;
      case R.id.rl_aboutaha_version:
        toWebview(this, "https://wx.tripservice.example/?m=fieldsdata&a=viewVersion");
        break;
      case R.id.rl_logout_user:
        startActivity(new Intent(this, LogoutUserActivity.class));
        break;
    }
  }
}
