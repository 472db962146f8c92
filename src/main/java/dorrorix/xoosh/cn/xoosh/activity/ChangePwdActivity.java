/*
 * Lets a logged-in user change their password. onCreate binds the views and sets the title. The
 * right-hand top text runs inNull, and only when that returns true does changepwd post the old and
 * new passwords with the saved token. The back icon hides the keyboard and closes the screen. A
 * server code of 1000 closes the activity; any other parsed response only shows the server's
 * message.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class ChangePwdActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name_text)
    TextView tvTopNameText;
    @InjectView(R.id.et_change_oldpwd)
    EditText etChangeOldpwd;
    @InjectView(R.id.et_change_newpwd)
    EditText etChangeNewpwd;
    @InjectView(R.id.et_change_newpwd_again)
    EditText etChangeNewpwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout; the title line after it depends on the injected field.
        ButterKnife.inject(this);
        tvTopNameText.setText("修改密码");
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_top_right_text:
                if (inNull())
                    changepwd();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it;
     * returns true only when every check passes. All checks use trimmed text, so "  12345  "
     * counts as five characters and is rejected, while " 123456 " passes the length check. The
     * confirmation must equal the new password after both are trimmed.
     */
    private boolean inNull() {
        boolean flag = false;
        if (TextUtils.isEmpty(etChangeOldpwd.getText().toString().trim())) {
            JUtils.Toast("旧密码不能为空");
        } else if (TextUtils.isEmpty(etChangeNewpwd.getText().toString().trim())) {
            JUtils.Toast("新密码不能为空");
        } else if (etChangeNewpwd.getText().toString().trim().length() < 6) {
            JUtils.Toast("密码至少6个字符");
        } else if (TextUtils.isEmpty(etChangeNewpwdAgain.getText().toString().trim())) {
            JUtils.Toast("确认密码不能为空");
        } else if (!etChangeNewpwd.getText().toString().trim().equals(etChangeNewpwdAgain.getText().toString().trim())) {
            JUtils.Toast("请确认两次密码是否一致");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Both passwords are sent as MD5 digests of the field text. The token is read from SPManager
     * and falls back to an empty string when none was saved.
     */
    private void changepwd() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=user&a=updatePw")
                .addParams("oldpwd", MD5.md5(etChangeOldpwd.getText().toString()))
                .addParams("newpwd", MD5.md5(etChangeNewpwd.getText().toString()))
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        JUtils.Toast("修改失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Gson can return null, for example for an empty body, so msg and code are
                        // read only after a null check.
                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                        if (entity != null && entity.code == 1000) {
                            finish();
                        }
                    }

                });
    }
}
