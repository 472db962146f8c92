/*
 * Verifies a phone number by SMS code and returns it to the caller. Tapping the code button
 * validates the number in initGetCode, which also stores it in phone. getCode then disables the
 * button during the request and starts countTimer when the server answers code 1000. Submitting
 * repeats that check plus a non-empty code in isNull, and checkCode asks the server to verify
 * both. On code 1000 the number is returned under 'bindphone' with result 151, and countTimer is
 * stopped on back and in onDestroy.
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

public class BindPhoneActivity extends BaseActivity {
    private String phone;
    private String code;
    private VerifiCodeCountTimer countTimer;
    @InjectView(R.id.et_bindphone_phone)
    EditText etBindphonePhone;
    @InjectView(R.id.et_bindphone_code)
    EditText etBindphoneCode;
    @InjectView(R.id.btn_bindphone_get_code)
    Button btnBindphoneGetCode;
    @InjectView(R.id.et_bindphone_submit)
    Button etBindphoneSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.inject(this);
        // Uses the injected button, so it must come after ButterKnife.inject.
        countTimer = new VerifiCodeCountTimer(btnBindphoneGetCode);
    }

    @Override
    protected void onDestroy() {
        countTimer.stop();
        super.onDestroy();
    }

    @OnClick({R.id.iv_left_back, R.id.btn_bindphone_get_code, R.id.et_bindphone_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                countTimer.stop();
                finish();
                break;
            case R.id.btn_bindphone_get_code:
                if (initGetCode()) {
                    getCode();
                }
                break;
            case R.id.et_bindphone_submit:
                if (isNull()) {
                    checkCode();
                }
                break;
        }
    }

    /**
     * Returns true only when the phone passes initGetCode and the trimmed code is non-empty. Each
     * failure shows its own toast, the phone check first.
     */
    private boolean isNull() {
        boolean valid = false;
        if (initGetCode()) {
            code = etBindphoneCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                JUtils.Toast("验证码不能为空");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Sends the trimmed phone and code with type 'checkcode'. The returned extra is the untrimmed
     * field text.
     */
    private void checkCode() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app-server.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", etBindphonePhone.getText().toString().trim())
                .addParams("type", "checkcode").addParams("mobilecode", etBindphoneCode.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("网络错误，请重试");
            }

            @Override
            public void onResponse(String s, int i) {
                BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                if (entity.code == 1000) {
                    Intent intent = new Intent();
                    intent.putExtra("bindphone", etBindphonePhone.getText().toString());
                    setResult(151, intent);
                    finish();
                } else {
                    JUtils.Toast(entity.msg);
                }
            }
        });
    }

    /**
     * Relies on phone having been set by initGetCode just before, which is the only method that
     * writes that field.
     */
    private void getCode() {
        btnBindphoneGetCode.setEnabled(false);
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app-server.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", phone.trim())
                .addParams("type", "getcode").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Re-enabled on every outcome, error or reply, so a failed request does not leave
                // the button disabled.
                btnBindphoneGetCode.setEnabled(true);
                JUtils.Toast("获取验证码失败");
            }

            @Override
            public void onResponse(String s, int i) {
                btnBindphoneGetCode.setEnabled(true);
                BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                // Gson gives null for an empty body; returning here skips both the timer and any
                // toast.
                if (baseEntity == null) return;
                if (baseEntity.code == 1000) {
                    countTimer.start();
                } else {
                    JUtils.Toast(baseEntity.msg);
                }
            }
        });
    }

    /**
     * Trims and stores the field in phone, then rejects empty input and anything
     * JUtils.isMobileNumber refuses, toasting the reason. A non-empty invalid number gets the
     * format message, not the empty one.
     */
    private boolean initGetCode() {
        boolean valid = false;
        phone = etBindphonePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            JUtils.Toast("手机号不能为空");
        } else if (!JUtils.isMobileNumber(phone)) {
            JUtils.Toast("手机号格式不对");
        } else {
            valid = true;
        }
        return valid;
    }
}
