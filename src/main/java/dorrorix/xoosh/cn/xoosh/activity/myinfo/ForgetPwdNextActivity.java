/*
 * Second step of password recovery: it takes the phone number and verification code handed over by
 * the previous screen and lets the user set either a new login password or a new payment password.
 * onCreate reads mType from the intent and shows only the matching pair of input fields. The
 * submit click runs inNull on that same pair and, if it passes, posts the new password as an MD5
 * hash to the matching endpoint, so mType has to stay the same between onCreate, validation and
 * the request. On a response code of 1000 the screen closes, and the login-password path also logs
 * the user out and opens LoginActivity.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * 忘记密码第二部：输入新密码
 */
public class ForgetPwdNextActivity extends BaseActivity {


    /**
     * Bound by the generated view injector. The Pay pair is used only when mType is 1, and the
     * other pair is used otherwise.
     */
    EditText etForgetpwdNewPwd;
    EditText etForgetpwdNewPwdPay;
    EditText etForgetpwdNewPwdAgain;
    EditText etForgetpwdNewPwdAgainPay;

    /**
     * Phone number and verification code from the previous step, sent unchanged as mobile and
     * mobilecode with either reset request.
     */
    private String phone;
    private String code;
    /**
     * 1 selects the payment-password reset. Any other value, including the default 0 when the
     * extra is absent, selects the login-password reset.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd_next);
        // Must follow setContentView so the injector can find the views, and must come before the
        // visibility changes below, which use the bound fields.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        mType = getIntent().getIntExtra("mType", 0);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        JUtils.openKeyboard();
        // Hides the unused pair with GONE so it takes no layout space; for example, mType 1 leaves
        // only the two Pay fields on screen.
        if (mType == 1) {
            etForgetpwdNewPwd.setVisibility(View.GONE);
            etForgetpwdNewPwdAgain.setVisibility(View.GONE);
            etForgetpwdNewPwdPay.setVisibility(View.VISIBLE);
            etForgetpwdNewPwdAgainPay.setVisibility(View.VISIBLE);
        } else {
            etForgetpwdNewPwd.setVisibility(View.VISIBLE);
            etForgetpwdNewPwdAgain.setVisibility(View.VISIBLE);
            etForgetpwdNewPwdPay.setVisibility(View.GONE);
            etForgetpwdNewPwdAgainPay.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.btn_submit:
                // inNull returns true when the input is valid, so a false result stops the submit
                // here; the toast has already been shown.
                if (!inNull()) return;
                if (mType == 1) {
                    resetPayPwd();
                } else {
                    findoutpwd();
                }

                break;
        }
    }

    /**
     * Returns true only when every check passes. Checks run in order and stop at the first
     * failure, each with its own toast. Values are trimmed first, so "  123456 " passes the length
     * test as six characters, and the two entries must match after trimming.
     */
    private boolean inNull() {
        if (mType == 1) {
            if (TextUtils.isEmpty(etForgetpwdNewPwdPay.getText().toString().trim())) {
                JUtils.Toast("新密码不能为空");
                return false;
            } else if (etForgetpwdNewPwdPay.getText().toString().trim().length() < 6) {
                JUtils.Toast("密码必须为6位数字");
                return false;
            } else if (TextUtils.isEmpty(etForgetpwdNewPwdAgainPay.getText().toString().trim())) {
                JUtils.Toast("确认密码不能为空");
                return false;
            } else if (!etForgetpwdNewPwdPay.getText().toString().trim().equals(etForgetpwdNewPwdAgainPay.getText().toString().trim())) {
                JUtils.Toast("请确认两次密码是否一致");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etForgetpwdNewPwd.getText().toString().trim())) {
                JUtils.Toast("新密码不能为空");
                return false;
            } else if (etForgetpwdNewPwd.getText().toString().trim().length() < 6) {
                JUtils.Toast("密码至少6个字符");
                return false;
            } else if (TextUtils.isEmpty(etForgetpwdNewPwdAgain.getText().toString().trim())) {
                JUtils.Toast("确认密码不能为空");
                return false;
            } else if (!etForgetpwdNewPwd.getText().toString().trim().equals(etForgetpwdNewPwdAgain.getText().toString().trim())) {
                JUtils.Toast("请确认两次密码是否一致");
                return false;
            }
        }

        return true;
    }

    /**
     * Payment-password reset. Besides phone and code it sends the saved login token, or an empty
     * string if none is stored, and the MD5 of the confirmation field, which inNull has already
     * compared with the first field.
     */
    private void resetPayPwd() {
        OkHttpUtils.post().url("https://api.route-guide.example/phone.php?m=myself&a=resetPaypwd")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("mobile", phone)
                .addParams("mobilecode", code)
                .addParams("paypwd", MD5.md5(etForgetpwdNewPwdAgainPay.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JUtils.Toast("网络错误，密码修改失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                BaseEntity resetpayEntity = gson.fromJson(response, BaseEntity.class);
                // On code 1000 the first recovery screen is closed through the activity manager as
                // well as this one, so the user returns past both. The server's message is shown
                // whatever the code.
                if (resetpayEntity.code == 1000) {
                    JActivityManager.getInstance().finishActivity(ForgetPwdActivity.class);
                    finish();
                }
                JUtils.Toast(resetpayEntity.msg);
            }
        });
    }

    /**
     * Login-password reset, sent without a token; the password value is the MD5 of the
     * confirmation field's text.
     */
    private void findoutpwd() {
        OkHttpUtils.post().url("https://api.route-guide.example/phone.php?m=user&a=resetPw")
                .addParams("mobile", phone)
                .addParams("mobilecode", code)
                .addParams("password", MD5.md5(etForgetpwdNewPwdAgain.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JUtils.Toast("网络错误，密码修改失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                BaseEntity resetEntity = gson.fromJson(response, BaseEntity.class);
               JUtils.Toast(resetEntity.msg);
                // Any other code leaves the user on this screen after the toast. On success the
                // stored login flag and token are cleared so the user must sign in again, and
                // LoginActivity is opened before this screen finishes.
                if (resetEntity.code != 1000) return;
                SPManager.getInstance().saveData("islogin",false);
                SPManager.getInstance().saveData("token", "");
                startActivity(new Intent(ForgetPwdNextActivity.this,LoginActivity.class));
                finish();
            }
        });
    }
}
