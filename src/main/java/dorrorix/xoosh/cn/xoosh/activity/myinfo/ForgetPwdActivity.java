/*
 * Starts password recovery by verifying a phone number with an SMS code, then hands the result on
 * to ForgetPwdNextActivity. Get-code validates the number, disables the button and posts a signed
 * code request; a 1000 reply starts the countdown timer. Next runs two chained requests: first an
 * account-existence check, then, only when that answers 1003, a signed code check. A 1000 from the
 * code check opens the next screen with the phone, the code and the mType extra. Any other reply
 * at any step shows the server's msg.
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
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity {


    EditText etForgetpwdPhone;
    EditText etForgetpwdCode;
    Button btGetForgetpwdCode;
    private VerifiCodeCountTimer countTimer;
    private String phone;
    /**
     * Read from the launching intent with a default of 0; it is only forwarded to the next screen.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.inject(this);
        mType = getIntent().getIntExtra("mType", 0);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Must come after inject, because the timer is built around the injected get-code button.
        countTimer = new VerifiCodeCountTimer(btGetForgetpwdCode);
        JUtils.openKeyboard();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped both here and on the back click, so the countdown ends whichever
        // way the screen closes.
        countTimer.stop();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                countTimer.stop();
                finish();
                break;
            case R.id.btn_next:
                // Unlike get-code, this path does not call initGetCode, so the number is checked
                // only for emptiness, not for format.
                checkCode();
                break;
            case R.id.bt_get_forgetpwd_code:
                if (initGetCode()) {
                    String signKey = JUtils.getCode();
                    getSmsCode(signKey);
                }
                break;
        }
    }

    private boolean initGetCode() {
        phone = etForgetpwdPhone.getText().toString().trim();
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

    /**
     * The signature is the MD5 of key, seconds timestamp and key; for example, key k at time 42
     * signs "k42k". phone was already trimmed by initGetCode.
     */
    private void getSmsCode(String signKey) {
        btGetForgetpwdCode.setEnabled(false);
        long timeStamp = System.currentTimeMillis() / 1000;
        OkHttpUtils
                .post()
                .url("https://api.roadbook.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone)//手机号
                .addParams("type", "getcode")
                .addParams("signature", MD5.md5(signKey + timeStamp + signKey))//签名
                .addParams("time_stamp", timeStamp + "")//获取时间戳
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btGetForgetpwdCode.setEnabled(true);
                        JUtils.Toast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        btGetForgetpwdCode.setEnabled(true);
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // A null parse result ends the callback quietly; the button was already
                        // re-enabled above.
                        if (baseEntity == null) return;
                        int code = baseEntity.code;
                        if (code == 1000) {
                            countTimer.start();
                        } else {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }

                });
    }


    private void checkCode() {
        // Captured as final locals so the nested callbacks send exactly the values checked here.
        final String mobile = etForgetpwdPhone.getText().toString().trim();
        final String mobilecode = etForgetpwdCode.getText().toString().trim();
        if(JUtils.isEmpty(mobile)){
            JUtils.Toast("手机号不能为空");
            return;
        }
        if(JUtils.isEmpty(mobilecode)){
            JUtils.Toast("验证码不能为空");
            return;
        }

        // The existence check sends no signature and reuses the getcode type.
        OkHttpUtils
                .post()
                .url("https://api.roadbook.example/phone.php?m=user&a=CheckUserExist")
                .addParams("mobile", mobile)
                .addParams("type", "getcode")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络错误，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        int code = baseEntity.code;
                        // Only 1003 moves on to the code check. That request gets a fresh key and
                        // timestamp rather than reusing the ones from getSmsCode.
                        if (code == 1003) {
                            String signKey = JUtils.getCode();
                            long timeStamp = System.currentTimeMillis() / 1000;
                            final String sign = MD5.md5(signKey + timeStamp + signKey);
                            OkHttpUtils
                                    .post()
                                    .url("https://api.roadbook.example/phone.php?m=user&a=checkmobile")
                                    .addParams("mobile", mobile)//手机号
                                    .addParams("type", "checkcode")
                                    .addParams("mobilecode", mobilecode)
                                    .addParams("signature", sign)//签名
                                    .addParams("time_stamp", timeStamp + "")//获取时间戳
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            JUtils.Toast("error");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                            if(baseEntity.code == 1000){
                                                Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdNextActivity.class);
                                                // The extras are re-read from the fields when the
                                                // response arrives, not taken from the captured
                                                // locals, so any edits made while waiting are what
                                                // get passed on.
                                                intent.putExtra("phone", etForgetpwdPhone.getText().toString().trim());
                                                intent.putExtra("code", etForgetpwdCode.getText().toString().trim());
                                                intent.putExtra("mType", mType);
                                                // This screen is not finished, so returning from the
                                                // next one lands back here.
                                                startActivity(intent);
                                            }else{
                                                JUtils.Toast(baseEntity.msg);
                                            }

                                        }

                                    });
                        } else {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }

                });
    }
}
