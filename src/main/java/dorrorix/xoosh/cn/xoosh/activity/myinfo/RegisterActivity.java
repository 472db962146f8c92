/*
 * Signs a user in by phone and SMS code. The code button validates the phone and requests a signed
 * SMS, and the register button validates phone and code, then posts them with device, push and
 * saved location data. A reply code of 1000 stores the token and login flag, broadcasts the login
 * and finishes with result 6868; any other reply clears both. The activity also prefills the phone
 * from the "etPhone" extra, colors part of the agreement text, and scrolls the form when the code
 * field is tapped or focused.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.ProtocolActivity;
import dorrorix.xoosh.cn.xoosh.application.MyApplication;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.LoginEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {

    ScrollView svRegister;
    EditText etRegisterPhone;
    EditText etRegisterPwd;
    EditText etRegisterPwdConfirm;
    EditText etRegisterCode;
    Button btGetRegisterCode;
    LinearLayout llCodeRegister;
    TextView tvRegisterXieyi;
    private VerifiCodeCountTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));
        // Created before any click can reach getSmsCode, whose success path starts it.
        countTimer = new VerifiCodeCountTimer(btGetRegisterCode);
        // With no "etPhone" extra the field is given null, which leaves it empty.
        etRegisterPhone.setText(getIntent().getStringExtra("etPhone"));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvRegisterXieyi.getText().toString());
        // Colors from character index 33 to the end of the text; the label must be at least 33
        // characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_login_text)), 33, tvRegisterXieyi.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterXieyi.setText(spannableString);
        // Both a tap and a focus gain trigger the scroll, because tapping a field that already has
        // focus fires no focus change.
        etRegisterCode.setOnClickListener(view -> {
            changeScrollView();
        });
        etRegisterCode.setOnFocusChangeListener((view, b) -> {
            if (b) {
                changeScrollView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        countTimer.stop();
        super.onDestroy();
    }

    private void changeScrollView() {
        // Runs 100 ms later on the looper of the thread that created the Handler (the main thread
        // here) and scrolls to the absolute y of 350 pixels, so repeated calls do not scroll
        // further.
        new Handler().postDelayed(() -> {
            svRegister.scrollTo(0, 350);
        }, 100);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                countTimer.stop();
                finish();
                break;
            // Unlike the back icon, this does not stop the timer; onDestroy stops it when the
            // activity closes.
            case R.id.tv_goto_login:
                finish();
                break;
            case R.id.bt_get_register_code:
                if (initGetCode()) {
                    getSmsCode(JUtils.getCode());
                }
                break;
            case R.id.btn_register:
                if (inNull()) {
                    register();
                }
                break;
            case R.id.tv_register_xieyi:
                Intent intent = new Intent(this, ProtocolActivity.class);
                // The extra is put as the string "4", not as an int.
                intent.putExtra("protocolId", "4");
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when the trimmed phone is non-empty and passes JUtils.isMobileNumber, otherwise
     * shows the matching toast; inNull reuses it, so registering repeats the phone check.
     */
    private boolean initGetCode() {
        String phone = etRegisterPhone.getText().toString().trim();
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
        // Disabled during the request; here onResponse enables it again before checking the reply,
        // and on code 1000 the timer is then started with the same button.
        btGetRegisterCode.setEnabled(false);
        // Whole seconds: with timeStamp 123456 and signKey "K", the MD5 input is "K123456K" and
        // time_stamp is sent as "123456".
        long timeStamp = System.currentTimeMillis() / 1000;
        OkHttpUtils.post()
                .url("https://api.service.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", etRegisterPhone.getText().toString().trim())
                .addParams("type", "getcode")
                .addParams("signature", MD5.md5(signKey + timeStamp + signKey))
                .addParams("time_stamp", timeStamp + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btGetRegisterCode.setEnabled(true);
                JUtils.Toast("网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                btGetRegisterCode.setEnabled(true);
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity != null && baseEntity.code == 1000) {
                    countTimer.start();
                } else {
                    JUtils.Toast(baseEntity == null ? null : baseEntity.msg);
                }
            }
        });
    }

    /**
     * True means valid: the phone is checked first through initGetCode, then the trimmed code must
     * be non-empty.
     */
    private boolean inNull() {
        if (!initGetCode()) {
            return false;
        }
        if (TextUtils.isEmpty(etRegisterCode.getText().toString().trim())) {
            JUtils.Toast("验证码不能为空");
            return false;
        }
        return true;
    }

    private void register() {
        showWaitDialog();
        // The wait dialog is dismissed first in both callbacks. Location comes from saved keys,
        // falling back to "北京" for province and city and to an empty county.
        OkHttpUtils.post()
                .url("https://api.service.example/phone.php?m=user&a=mobileCodeLogin")
                .addParams("mobile", etRegisterPhone.getText().toString().trim())
                .addParams("smscode", etRegisterCode.getText().toString().trim())
                .addParams("device", JUtils.getDeviceGUID())
                .addParams("registration_id", JPushInterface.getRegistrationID(MyApplication.getAppContext()))
                .addParams("province", SPManager.getInstance().getSaveStringData("curProvince", "北京"))
                .addParams("city", SPManager.getInstance().getSaveStringData("curCity", "北京"))
                .addParams("county", SPManager.getInstance().getSaveStringData("curDistrict", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                LoginEntity loginEntity = new Gson().fromJson(response, LoginEntity.class);
                // A null parse result, such as from an empty body, counts as failure, and the
                // stored login flag and token are reset so no earlier session remains.
                if (loginEntity == null || loginEntity.code != 1000) {
                    JUtils.Toast(loginEntity == null ? null : loginEntity.msg);
                    SPManager.getInstance().saveData("islogin", false);
                    SPManager.getInstance().saveData("token", "");
                } else {
                    JUtils.Toast("登录成功");
                    SPManager.getInstance().saveData("islogin", true);
                    SPManager.getInstance().saveData("token", loginEntity.getData());
                    Intent login_success = new Intent();
                    login_success.setAction("broadcast_login_success");
                    sendLocalBroadcast(login_success);
                    // The caller receives 6868 as the result code only on this success path.
                    RegisterActivity.this.setResult(6868);
                    RegisterActivity.this.finish();
                }

            }
        });
    }
}
