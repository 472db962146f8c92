/*
 * Runs phone-number sign-up as two request chains that start from taps. The code button checks the
 * phone format, asks the server whether the number may register, and only then requests an SMS
 * code and starts the countdown. The register button checks every field and the agreement flag,
 * has the server verify the typed code, and only then posts the registration and opens
 * LoginActivity. The shared state is the unchecked agreement flag and countTimer, which is built
 * in onCreate and stopped on back and in onDestroy.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.VerifiCodeCountTimer;

import okhttp3.Call;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    @InjectView(R.id.et_register_phone)//注册手机号
    EditText etRegisterPhone;
    @InjectView(R.id.et_register_pwd)//密码
    EditText etRegisterPwd;
    @InjectView(R.id.et_register_pwd_confirm)//确认密码
    EditText etRegisterPwdConfirm;
    @InjectView(R.id.et_register_code)//验证码
    EditText etRegisterCode;
    @InjectView(R.id.bt_get_register_code)//获取验证码
    Button btGetRegisterCode;
    @InjectView(R.id.ll_code_register)
    LinearLayout llCodeRegister;
    @InjectView(R.id.iv_register_select)//选择框
    ImageView ivRegisterSelect;
    @InjectView(R.id.tv_register_xieyi)//协议
    TextView tvRegisterXieyi;
    @InjectView(R.id.ll_tongyi_xieyi)
    LinearLayout llTongyiXieyi;
    @InjectView(R.id.btn_register)
    Button btnRegister;

    /**
     * Built around the code button. It is started only after the server accepts a code request,
     * and stopped on back and in onDestroy.
     */
    private VerifiCodeCountTimer countTimer;
    /**
     * True while the agreement is not accepted. The select icon toggles it, and inNull refuses
     * registration while it is true.
     */
    private boolean unchecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);

        // Has to come after ButterKnife.inject, because btGetRegisterCode is null before the views
        // are bound.
        countTimer = new VerifiCodeCountTimer(btGetRegisterCode);
    }

    @Override
    protected void onDestroy() {
        countTimer.stop();
        super.onDestroy();
    }

    /**
     * 获取手机号是否为空  验证是否是正确的手机号
     */
    private boolean initGetCode() {
        // The phone is trimmed, so input made only of spaces counts as empty and never reaches the
        // format check.
        String register_phone = etRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(register_phone)) {
            JUtils.Toast("手机号不能为空");
            return false;
        } else if (!JUtils.isMobileNumber(register_phone)) {
            JUtils.Toast("手机号格式不对");
            return false;
        }
        return true;
    }


    @OnClick({R.id.iv_left_back, R.id.bt_get_register_code, R.id.iv_register_select,
            R.id.tv_register_xieyi, R.id.btn_register, R.id.tv_goto_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                // The timer is stopped before finishing, and onDestroy stops it a second time.
                countTimer.stop();
                finish();
                break;

            case R.id.bt_get_register_code:
                // Only a well-formed phone starts the chain: getCode runs first, then getSmsCode
                // once the server accepts the number.
                if (initGetCode())
                    getCode();

                break;
            case R.id.iv_register_select:
                // Flips the flag and swaps the checkbox drawable so the picture always matches the
                // flag.
                if (unchecked) {
                    unchecked = false;
                    ivRegisterSelect.setBackgroundResource(R.drawable.checkbox_checked);
                } else {
                    unchecked = true;
                    ivRegisterSelect.setBackgroundResource(R.drawable.checkbox_uncheck);
                }
                break;
            case R.id.tv_register_xieyi:
                Intent intent = new Intent(RegisterActivity.this, ProtocolActivity.class);
                // Opens the agreement page and passes protocolId as the string "4".
                intent.putExtra("protocolId", "4");
                startActivity(intent);
                break;
            case R.id.btn_register:
                // checkRegister has the server verify the SMS code, and register runs only after
                // that check succeeds.
                if (inNull()) {
                    checkRegister();

                }

                break;
            case R.id.tv_goto_login:
                finish();
                break;
        }
    }

    /**
     * 注册非空验证
     *
     * @return 通过验证
     */
    private boolean inNull() {
        // Reuses the phone check, so phone messages come first. The remaining checks are code,
        // password, confirm, match and agreement, and the method stops at the first failure with
        // one toast.
        if (!initGetCode())
            return false;

        String code = etRegisterCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            JUtils.Toast("验证码不能为空");
            return false;
        }

        String pwd = etRegisterPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            JUtils.Toast("密码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etRegisterPwdConfirm.getText().toString().trim())) {
            JUtils.Toast("确认密码不能为空");
            return false;
        }

        // Both sides are trimmed before the comparison, so "abc " and "abc" count as equal here.
        if (!pwd.equals(etRegisterPwdConfirm.getText().toString().trim())) {
            JUtils.Toast("请确认两次密码是否一致");
            return false;
        }

        if (unchecked) {
            JUtils.Toast("请先同意用户注册协议");
            return false;
        }

        return true;
    }

    /**
     * 验证码是否匹配
     */
    private void checkRegister() {
        // Sends the typed code with type checkcode for this phone. A reply code of 1000 goes on to
        // register, and any other code shows the reply's msg.
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.routeapp.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", etRegisterPhone.getText().toString().trim())
                .addParams("type", "checkcode")
                .addParams("mobilecode", etRegisterCode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity.code == 1000) {
                            register();
                        } else {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });
    }

    /**
     * 注册
     */
    private void register() {
        // The wait dialog is dismissed in both callbacks, so every outcome of this request closes
        // it.
        showWaitDialog();
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.routeapp.example/phone.php?m=user&a=register")
                .addParams("mobile", etRegisterPhone.getText().toString().trim())
                .addParams("password", MD5.md5(etRegisterPwd.getText().toString()))
                .addParams("code", etRegisterCode.getText().toString().trim())
                .addParams("device", JUtils.getDeviceGUID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // On code 1000 the app opens LoginActivity and finishes this screen. A
                        // parsed reply with any other code shows its msg, and a null parse shows
                        // nothing.
                        if (baseEntity != null && baseEntity.code == 1000) {
                            JUtils.Toast("注册成功");
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (baseEntity != null) {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });
    }

    /**
     * 被注册过验证
     */
    private void getCode() {
        OkHttpUtils.getInstance();
        // Asks CheckUserExist about the trimmed phone. Only a reply code of 1000 goes on to
        // getSmsCode, and other codes show the reply's msg.
        OkHttpUtils
                .post()
                .url("https://api.routeapp.example/phone.php?m=user&a=CheckUserExist")
                .addParams("mobile", etRegisterPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity.code == 1000) {
                            getSmsCode();
                        } else {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });
    }

    /**
     * 获取手机验证码
     */
    private void getSmsCode() {
        // The button is disabled before the request and re-enabled in both callbacks, so taps are
        // blocked while this request is pending.
        btGetRegisterCode.setEnabled(false);
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.routeapp.example/phone.php?m=user&a=checkmobile")
                .addParams("mobile", etRegisterPhone.getText().toString().trim())
                .addParams("type", "getcode")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btGetRegisterCode.setEnabled(true);
                        JUtils.Toast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The button is re-enabled before parsing, so it comes back even when the
                        // reply is null. The countdown starts only on code 1000.
                        btGetRegisterCode.setEnabled(true);
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity == null) return;
                        if (baseEntity.code == 1000) {
                            countTimer.start();
                        } else {
                            JUtils.Toast(baseEntity.msg);
                        }
                    }
                });
    }
}
