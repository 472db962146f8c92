/*
 * Changes the user's phone number through three server calls tied to two buttons. The get-code
 * button validates the number and asks the server to send a verification code, starting the
 * countdown when that succeeds. The save button validates both number and code and asks the server
 * to check them. Only when that check passes is the new number posted to the personal-info
 * endpoint, after which the screen broadcasts and closes. The countdown timer is created in
 * onCreate and stopped on back or destroy.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

/**
 * 修改手机号
 */
public class LeaderPhoneActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name_text)
    TextView tvTopNameText;
    @InjectView(R.id.tv_top_right_text)
    TextView tvTopRightText;

    @InjectView(R.id.et_apply_leader_phone)
    EditText etApplyLeaderPhone;
    @InjectView(R.id.et_apply_leader_code)
    EditText etApplyLeaderCode;
    @InjectView(R.id.btn_apply_leader_getcode)
    Button btnApplyLeaderGetcode;

    /**
     * Holds the trimmed phone text written by initGetCode. getCode reads it, so initGetCode must
     * run first.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leader_phone);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity,getResources().getColor(R.color.bg_login_text));
        tvTopNameText.setText("修改手机号");
        tvTopRightText.setText("保存");
        countTimer = new VerifiCodeCountTimer(btnApplyLeaderGetcode);
    }

    @Override
    protected void onDestroy() {
        // Stops any countdown started after a successful code request before the activity is torn
        // down.
        countTimer.stop();
        super.onDestroy();
    }

    private VerifiCodeCountTimer countTimer;

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right_text, R.id.btn_apply_leader_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                countTimer.stop();
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_top_right_text:
                // isNull returns true only when both the number and the code pass validation, so
                // the check request is sent only for valid input.
                if (isNull())
                    checkCode();
                break;
            case R.id.btn_apply_leader_getcode:
                // On invalid input, initGetCode has already shown a toast, so nothing more is
                // needed here.
                if (initGetCode())
                    getCode();
                break;

        }
    }

    /**
     * Sends the trimmed number and code with type "checkcode". A code 1000 reply chains into
     * updateInfo, while any other parsed reply shows the server's message.
     */
    private void checkCode() {    // 检查
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", etApplyLeaderPhone.getText().toString().trim())
                .addParams("type", "checkcode")
                .addParams("mobilecode", etApplyLeaderCode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络请求失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                        if (baseEntity != null && baseEntity.code == 1000){
                            updateInfo();
                        }else if (baseEntity != null) {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });

    }

    /**
     * Reused across saves; the token and mobile keys are overwritten each time.
     */
    private HashMap<String, String> map = new HashMap<>();

    private void updateInfo() {        // 提交
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("mobile", etApplyLeaderPhone.getText().toString());
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=myself&a=mypersoninfo")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                        // On success, shows the server's message, sends the
                        // "broadcast_login_success" local broadcast and closes. Other replies and
                        // network errors leave the screen open without a message.
                        if (baseEntity != null && baseEntity.code == 1000) {
                            JUtils.Toast(baseEntity.msg);
                            Intent intent = new Intent();
                            intent.setAction("broadcast_login_success");
                            sendLocalBroadcast(intent);
                            LeaderPhoneActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Returns true only when the phone passes initGetCode and the trimmed code is non-empty. Each
     * failure shows its own toast and returns false; the code field is not read when the phone
     * fails.
     */
    private boolean isNull() {
        String code;
        boolean isNull = false;
        if (initGetCode()) {
            code = etApplyLeaderCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                JUtils.Toast("验证码不能为空");
            } else isNull = true;
        }
        return isNull;
    }

    private void getCode() {
        // Disabled so repeated taps cannot start a second request while this one is pending; both
        // callbacks enable it again.
        btnApplyLeaderGetcode.setEnabled(false);
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone.trim())
                .addParams("type", "getcode")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btnApplyLeaderGetcode.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        btnApplyLeaderGetcode.setEnabled(true);
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                        if (baseEntity != null && baseEntity.code == 1000) {
                            // The countdown starts only after the server accepts the code request;
                            // other parsed replies show the server's message instead.
                            countTimer.start();
                        } else if (baseEntity != null) JUtils.Toast(baseEntity.msg);
                    }
                });
    }

    /**
     * Stores the trimmed number in phone and returns true only when it is non-empty and
     * JUtils.isMobileNumber accepts it. Otherwise it shows a toast naming the check that failed.
     */
    private boolean initGetCode() {
        phone = etApplyLeaderPhone.getText().toString().trim();
        boolean check = false;
        if (TextUtils.isEmpty(phone)) {
            JUtils.Toast("手机号不能为空");
        } else if (!JUtils.isMobileNumber(phone)) {
            JUtils.Toast("手机号格式不对");
        } else check = true;

        return check;
    }
}
