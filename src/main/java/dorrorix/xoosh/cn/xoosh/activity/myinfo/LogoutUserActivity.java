/*
 * Drives account cancellation. On opening it reads the saved phone, shows it through
 * JUtils.phoneNoHide and at once requests an SMS code; the send button and a VerifiCodeCountTimer
 * share that button. The user types the code, taps the logout button to reveal a warning panel,
 * and confirms there to post the code with the saved token. A reply code of 1000 clears the stored
 * login state, broadcasts the exit and logs out of RongIM before closing, and every click arrives
 * through onViewClicked, wired by the view injector.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

public class LogoutUserActivity extends BaseActivity {

    EditText logoutCode;
    TextView title;
    TextView phoneTv;
    Button sendCode;
    RelativeLayout warningWiew;
    Button sureLoout;

    private VerifiCodeCountTimer countTimer;
    /**
     * Read once in onCreate from the SPManager key "phone" (an empty string when nothing is saved)
     * and reused for both the SMS request and the cancellation request.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_user);
        ButterKnife.inject(this);
        title.setText("注销账号");
        phone = SPManager.getInstance().getSaveStringData("phone","");
        phoneTv.setText("系统将向手机"+ JUtils.phoneNoHide(phone)+"发送短信验证，请输入验证码确认您的身份");
        // The timer must exist before getSmsCode runs on the next line, because a successful reply
        // calls countTimer.start().
        countTimer = new VerifiCodeCountTimer(sendCode);
        getSmsCode(JUtils.getCode());
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep running after the activity is gone.
        countTimer.stop();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch ((view.getId())) {
            case R.id.iv_icon_left_back:
                countTimer.stop();
                finish();
                break;
            case R.id.logout_send_code:
                getSmsCode(JUtils.getCode());
                break;
            // The first tap only hides the keyboard and shows the warning panel; the request
            // itself is sent from sure_loout_sure inside that panel.
            case R.id.sure_loout:
                closeInputMethod();
                warningWiew.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_loout_sure:
                logoutUser();
                break;
            case R.id.sure_no:
                finish();
                break;
        }
    }

    /**
     * Reads the typed code at tap time; an empty code is sent as it is, and the server decides.
     */
    private void logoutUser() {
        String code = logoutCode.getText().toString();
        String token = SPManager.getInstance().getSaveStringData("token","");
        OkHttpUtils.post()
                .url("https://api.service.example/phone.php?m=user&a=cancellation")
                .addParams("token",token)
                .addParams("mobile",phone)
                .addParams("smscode",code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JUtils.Toast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                JUtils.Toast(baseEntity.msg);
                // Only a code of 1000 clears login data; any other reply just shows its msg and
                // leaves the user on this screen to retry.
                if (baseEntity.code == 1000) {
                    SPManager.getInstance().saveData("islogin", false);
                    SPManager.getInstance().saveData("token", "");
                    Intent userExit = new Intent();
                    userExit.setAction("broadcast_exit_success");
                    sendLocalBroadcast(userExit);
                    RongIM.getInstance().logout();
                    finish();
                }
            }
        });
    }

    private void getSmsCode(String signKey) {
        // Disabled before the request so repeated taps cannot send overlapping requests; each
        // failure path below enables it again, while on success it stays disabled and the timer is
        // started with it.
        sendCode.setEnabled(false);
        // Seconds, truncated: a currentTimeMillis of 123456789 gives 123456, so with signKey "K"
        // the signed text is "K123456K" and time_stamp is sent as "123456".
        long timeStamp = System.currentTimeMillis() / 1000;
        OkHttpUtils.post()
                .url("https://api.service.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone)
                .addParams("type", "getcode")
                .addParams("signature", MD5.md5(signKey + timeStamp + signKey))
                .addParams("time_stamp", timeStamp + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                sendCode.setEnabled(true);
                JUtils.Toast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity != null && baseEntity.code == 1000) {
                    countTimer.start();
                } else {
                    sendCode.setEnabled(true);
                    JUtils.Toast(baseEntity == null ? null : baseEntity.msg);
                }
            }
        });
    }

    private void closeInputMethod() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(logoutCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
