/*
 * Binds a phone number to the account identified by the authToken extra, using three network steps
 * driven from one click handler. Tapping get-code validates the number and posts a signed request
 * for an SMS code, and the countdown timer starts only when the reply is code 1000. Tapping submit
 * validates both fields and posts the code for checking; only a 1000 reply leads to the bind
 * request. A successful bind stores the login flag and the returned token in SPManager, sends a
 * local login-success broadcast and closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    EditText etBindphonePhone;
    EditText etBindphoneCode;
    Button btnBindphoneGetCode;
    /**
     * Read from the launching intent and sent unchanged as the token parameter of the bind
     * request.
     */
    private String authToken;
    private VerifiCodeCountTimer countTimer;
    /**
     * Holds the trimmed number last read by initGetCode; getSmsCode depends on that call having
     * set it.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        Intent intent = getIntent();
        authToken = intent.getStringExtra("authToken");
        // The timer is built around the injected get-code button, so this line must come after
        // ButterKnife.inject.
        countTimer = new VerifiCodeCountTimer(btnBindphoneGetCode);
    }

    @Override
    protected void onDestroy() {
        countTimer.stop();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                countTimer.stop();
                finish();
                break;
            case R.id.et_bindphone_submit:
                // isNull returns true only when the number passes initGetCode and the trimmed code
                // field is non-empty.
                if(isNull()){
                    checkCode();
                }
                break;
            case R.id.btn_bindphone_get_code:
                if (initGetCode()) {
                    // A fresh key is taken on each tap and is used only to build the request
                    // signature.
                    String signKey = JUtils.getCode();
                    getSmsCode(signKey);
                }
                break;
        }
    }

    /**
     * Shows a toast and returns false when the trimmed number is empty or fails
     * JUtils.isMobileNumber. It stores the trimmed number in phone before any check, so the field
     * is set even when the number is rejected.
     */
    private boolean initGetCode() {
        phone = etBindphonePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            JUtils.Toast("手机号不能为空");
            return false;
        }
        if (!JUtils.isMobileNumber(phone)) {
            JUtils.Toast("手机号格式不对");
            return false;
        }
        return true;
    }

    private void getSmsCode(String signKey) {
        // The button stays disabled while the request is in flight and is re-enabled in both
        // callbacks, which blocks a duplicate tap.
        btnBindphoneGetCode.setEnabled(false);
        // The timestamp is in seconds. The signature is the MD5 of key, timestamp and key again;
        // for example, key k at time 42 hashes "k42k". The same timestamp is sent alongside the
        // signature.
        long timeStamp = System.currentTimeMillis() / 1000;
        OkHttpUtils
                .post()
                .url("https://api.roadbook.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone.trim())//手机号
                .addParams("type", "getcode")
                .addParams("signature", MD5.md5(signKey + timeStamp + signKey))//签名
                .addParams("time_stamp", timeStamp + "")//获取时间戳
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btnBindphoneGetCode.setEnabled(true);
                        JUtils.Toast("获取验证码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        btnBindphoneGetCode.setEnabled(true);
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // Gson yields null for an empty body, so that case ends here quietly, with
                        // the button already re-enabled.
                        if (baseEntity == null) return;
                        int code = baseEntity.code;
                        // Only code 1000 starts the countdown; any other code shows the server's
                        // msg.
                        if (code == 1000) {
                            countTimer.start();
                        } else {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }

                });
    }
    private boolean isNull() {
        if(!initGetCode()){
            return false;
        }
        if(TextUtils.isEmpty(etBindphoneCode.getText().toString().trim())){
            JUtils.Toast("验证码不能为空");
            return false;
        }

        return true;
    }

    private void checkCode() {
        OkHttpUtils
                .post()
                .url("https://api.roadbook.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", etBindphonePhone.getText().toString().trim())
                .addParams("type", "checkcode")
                .addParams("mobilecode", etBindphoneCode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        int code = baseEntity.code;
                        // The bind is chained here, so bindAuth runs only after the code check
                        // answers 1000.
                        if (code == 1000) {
                            bindAuth();
                        } else {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }

                });
    }

    private void bindAuth() {
        OkHttpUtils
                .post()
                .url("https://api.roadbook.example/phone.php?m=user&a=bind")
                .addParams("mobile", etBindphonePhone.getText().toString().trim())
                .addParams("device", JUtils.getDeviceGUID())
                .addParams("token", authToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty response is ignored. Otherwise msg is shown first, whatever the
                        // code turns out to be.
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JUtils.Toast(jsonObject.getString("msg"));
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    // Saves the login flag and the token returned by the bind,
                                    // then broadcasts login success before finishing.
                                    SPManager.getInstance().saveData("islogin", true);
                                    SPManager.getInstance().saveData("token", jsonObject.getString("token"));
                                    Intent intent = new Intent();
                                    intent.setAction("broadcast_login_success");
                                    sendLocalBroadcast(intent);
                                    finish();
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks msg, code or token, ends
                                // up here; only a stack trace is printed and the screen stays
                                // open.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
