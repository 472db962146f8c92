/*
 * Runs the second step of password recovery. It receives the phone number and verified code from
 * the previous screen and checks the new password locally with inNull. findoutpwd then posts the
 * phone, the code and the hashed password to reset it. On code 1000 it clears the saved login flag
 * and token, opens LoginActivity and closes itself; other codes only show the server's message.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * 忘记密码下一步
 */
public class ForgetPwdNextActivity extends BaseActivity {

    @InjectView(R.id.et_forgetpwd_newPwd)
    EditText etForgetpwdNewPwd;
    @InjectView(R.id.et_forgetpwd_newPwd_again)
    EditText etForgetpwdNewPwdAgain;
    /**
     * Both are read from intent extras in onCreate and are null if the screen was started without
     * them.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd_next);
        ButterKnife.inject(this);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @OnClick({R.id.iv_left_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.btn_submit:
                if (inNull())
                    findoutpwd();
                break;
        }
    }

    private void findoutpwd() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=user&a=resetPw")
                .addParams("mobile", phone)
                .addParams("mobilecode", code)
                .addParams("password", MD5.md5(etForgetpwdNewPwdAgain.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        JUtils.Toast("网络错误，密码修改失败，请重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        // The server message is shown for every parsed response, before the
                        // success check.
                        JUtils.Toast(entity.msg);
                        if (entity.code != 1000) return;
                        // Login state is cleared so the next screen starts from a signed-out
                        // state.
                        SPManager.getInstance().saveData("islogin", false);
                        SPManager.getInstance().saveData("token", "");
                        startActivity(new Intent(ForgetPwdNextActivity.this, LoginActivity.class));
                        finish();
                    }
                });
    }

    /**
     * Applies the same rules as the change-password check, without the old-password field: not
     * empty, at least six trimmed characters, confirmation present and equal. For example, "abcde"
     * fails the length check, and "abcdef" with "abcdeg" fails the match. The first failing rule
     * shows its toast and the method returns false.
     */
    private boolean inNull() {
        boolean flag = false;
        if (TextUtils.isEmpty(etForgetpwdNewPwd.getText().toString().trim())) {
            JUtils.Toast("新密码不能为空");
        } else if (etForgetpwdNewPwd.getText().toString().trim().length() < 6) {
            JUtils.Toast("密码至少6个字符");
        } else if (TextUtils.isEmpty(etForgetpwdNewPwdAgain.getText().toString().trim())) {
            JUtils.Toast("确认密码不能为空");
        } else if (!etForgetpwdNewPwd.getText().toString().trim().equals(etForgetpwdNewPwdAgain.getText().toString().trim())) {
            JUtils.Toast("请确认两次密码是否一致");
        } else {
            flag = true;
        }
        return flag;
    }
}
