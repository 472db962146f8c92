/*
 * Shows the settings screen: it binds views with Butter Knife, shows the current cache size, and
 * sends every bound click through onViewClicked by view id. The stored "islogin" flag is read on
 * each resume to show or hide the exit button. It is also read before the pay-password,
 * change-password and customer-service actions, which call loginAgain when it is false. Logout is
 * a chain of calls: a confirm dialog calls exit, a web logout that returns code 1000 calls exitt
 * for the app logout, and only that second success clears the login flag and token, sends a local
 * exit broadcast, logs out of RongIM and closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.ChangePwdActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.AlertDialogUtil;
import dorrorix.xoosh.cn.xoosh.utils.DataCleanManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * showWaitDialog, dismissDialog, loginAgain, toWebview and sendLocalBroadcast are not declared
 * here, so they come from BaseActivity or its supertypes.
 */
public class SettingActivity extends BaseActivity {


    /**
     * These fields are package-private so the injector in the same package can assign them, and
     * they stay null until ButterKnife.inject runs in onCreate.
     */
    TextView tvCache;
    TextView tvTopName;
    Button btnSettingExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // This must follow setContentView, because the finder looks the ids up in the layout just
        // set.
        ButterKnife.inject(this);
        tvTopName.setText("系统设置");
        NoticeManageUtils.setStatusBarColor(SettingActivity.this, getResources().getColor(R.color.bg_login_text));
        // Reading the cache size can throw; if it does, the label keeps whatever text the layout
        // gave it.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume so that a login or logout made while another screen was on top
        // shows up on the exit button.
        if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
            btnSettingExit.setVisibility(View.GONE);
        } else {
            btnSettingExit.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        // Only the about-us branch uses this intent; the other branches build their own or start
        // nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_setting_pay_pwd://修改支付密码
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    startActivity(new Intent(SettingActivity.this, PayPwdActivity.class));
                }
                break;
            case R.id.rl_setting_change_pwd:
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    startActivity(new Intent(SettingActivity.this, ChangePwdActivity.class));
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.rl_setting_clearcatch: //清除缓存
                DataCleanManager.clearAllCache(SettingActivity.this);
                JUtils.Toast("清除成功！");
                // The size is read again after clearing so the label shows what remains rather
                // than the old total.
                try {
                    tvCache.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_setting_customer_autocar:
                toWebview(SettingActivity.this, "https://wx.travelapp.example/?m=camera&a=unbind&refresh=1");
                break;
            case R.id.rl_setting_customer_center://联系客服
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
                    CSCustomServiceInfo csInfo = builder.nickName("融云").build();
                    RongIM.getInstance().startCustomerServiceChat(SettingActivity.this, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
                }
                break;
            case R.id.rl_setting_about_us:
                intent.setClass(SettingActivity.this, AboutAhaActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_setting_exit:
                // exit runs only from the confirm button's callback; the cancel side has no
                // action.
                AlertDialogUtil.showDoubleAlert(SettingActivity.this, JUtils.dip2px(280), null, "确认退出吗？", "取消", null, "确定", () -> {
                    exit();
                });
                break;
        }

    }

    // Logs out of the web session first, then of the app account.
    private void exit() {
        // The wait dialog stays up across both requests and is dismissed when the flow ends,
        // whether it succeeds or fails.
        showWaitDialog();
        // The wait dialog shown just before stays up through both requests and is dismissed on
        // every error or final response.
        OkHttpUtils.post()
                .url("https://wx.travelapp.example/?m=user&a=logoutByApp")
                .addParams("", "")
                .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("退出失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A response with code 1000 moves on to the app logout and keeps the wait dialog
                // up; any other code ends the flow and shows the server message.
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.code == 1000) {
                    exitt();
                } else {
                    dismissDialog();
                    JUtils.Toast(baseEntity.msg);
                }
            }
        });
    }

    /**
     * This is the second step, reached only after the web logout succeeds, and it sends the stored
     * token, or "" if none is saved.
     */
    private void exitt() {
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=user&a=logout")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("退出失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // The dialog is dismissed and the server message is shown for every parsed
                        // response, whether it succeeded or not.
                        dismissDialog();
                        JUtils.Toast(baseEntity.msg);
                        if (baseEntity.code == 1000) {
                            // Local login state is cleared only after the server returns code
                            // 1000, so a failed logout leaves the flag and token as they were.
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                            Intent intent = new Intent();
                            intent.setAction("broadcast_exit_success");
                            sendLocalBroadcast(intent);
                            RongIM.getInstance().logout();
                            finish();
                        }
                    }
                });
    }

}
