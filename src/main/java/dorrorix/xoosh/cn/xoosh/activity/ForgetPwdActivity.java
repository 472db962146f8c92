/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, then submits the code for checking. The get-code button runs initGetCode,
 * which validates the number and stores it in phone. getCode then posts that number with type
 * "getcode" and starts the countdown on code 1000. The next button runs checkCode, which posts the
 * number and code with type "checkcode". On code 1000 it opens ForgetPwdNextActivity with both
 * passed as extras. The countdown is stopped on the back icon and again in onDestroy.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @InjectView(R.id.et_forgetpwd_phone)
    EditText etForgetpwdPhone;
    @InjectView(R.id.et_forgetpwd_code)
    EditText etForgetpwdCode;
    @InjectView(R.id.bt_get_forgetpwd_code)
    Button btGetForgetpwdCode;
    /**
     * Created in onCreate around the get-code button, so it exists only after injection.
     */
    private VerifiCodeCountTimer countTimer;
    /**
     * Set only by initGetCode and read by getCode, so the code request uses the number that was
     * validated at click time.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.inject(this);
        countTimer = new VerifiCodeCountTimer(btGetForgetpwdCode);
    }

    @Override
    protected void onDestroy() {
        // Stopping here covers every teardown path, not only the back icon.
        countTimer.stop();
        super.onDestroy();
    }

    @OnClick({R.id.iv_left_back, R.id.bt_get_forgetpwd_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                countTimer.stop();
                finish();
                break;
            case R.id.bt_get_forgetpwd_code:
                if (initGetCode()) {
                    getCode();
                }
                break;
            // Unlike the code request, this path does no local validation and sends both fields as
            // typed, trimmed.
            case R.id.btn_next:
                checkCode();
                break;
        }
    }

    private void checkCode() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", etForgetpwdPhone.getText().toString().trim())
                .addParams("type", "checkcode")
                .addParams("mobilecode", etForgetpwdCode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        JUtils.Toast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        if (entity.code == 1000) {
                            // Phone and code are read from the fields again at response time.
                            // Edits made while the request was in flight are therefore what the
                            // next screen receives.
                            Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdNextActivity.class);
                            intent.putExtra("phone", etForgetpwdPhone.getText().toString().trim());
                            intent.putExtra("code", etForgetpwdCode.getText().toString().trim());
                            startActivity(intent);
                        } else {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    private void getCode() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone)
                .addParams("type", "getcode")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Both callbacks re-enable the button, so it is usable again after a
                        // failed or rejected request.
                        btGetForgetpwdCode.setEnabled(true);
                        JUtils.Toast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        btGetForgetpwdCode.setEnabled(true);
                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        // A null parse result returns after the button is re-enabled, without a
                        // toast or countdown.
                        if (entity == null) return;
                        if (entity.code == 1000)
                            countTimer.start();
                        else {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Trims before checking, so a whitespace-only field counts as empty and gets the empty-number
     * toast. The format rule itself lives in JUtils.isMobileNumber. phone is assigned even when
     * validation fails, but getCode runs only when this returns true.
     */
    private boolean initGetCode() {
        boolean flag = false;
        phone = etForgetpwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            JUtils.Toast("手机号不能为空");
        } else if (!JUtils.isMobileNumber(phone)) {
            JUtils.Toast("手机号格式不对");
        } else {
            flag = true;
        }
        return flag;
    }
}
