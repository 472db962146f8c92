/*
 * Lets a user either set a first password or change an existing one; the mode is chosen once in
 * onCreate from the stored ispwd flag. The top-right text triggers validation through inNull and
 * then one of two requests that carry the saved token. When a password exists, updatePw sends the
 * old and new MD5 hashes; otherwise setPw sends only the new hash. A 1000 reply finishes the
 * screen, and the set path also sends the local login-success broadcast.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import okhttp3.Call;

public class ChangePwdActivity extends BaseActivity {

    EditText etChangeOldpwd;
    EditText etChangeNewpwd;
    EditText etChangeNewpwdAgain;
    TextView tvTopNameText;
    LinearLayout llOldPwd;
    /**
     * True when ispwd is non-zero. It decides both whether the old-password row shows and which
     * request is sent.
     */
    private boolean isPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // A missing flag reads as 0, so by default the screen sets a new password and hides the
        // old-password row.
        if (SPManager.getInstance().getSaveIntData("ispwd", 0) == 0) {
            isPwd = false;
            llOldPwd.setVisibility(View.GONE);
            tvTopNameText.setText("设置密码");
        }else{
            isPwd = true;
            llOldPwd.setVisibility(View.VISIBLE);
            tvTopNameText.setText("修改密码");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_top_right_text:
                    if(inNull()){
                        if(isPwd){
                            changepwd();
                        }else{
                            changepwdNull();
                        }
                    }
                break;
        }
    }

    /**
     * Returns true only if every check passes; otherwise it shows the first failing check as a
     * toast. The checks are: old password present (change mode only), new password non-empty and
     * at least 6 characters after trimming, and confirmation non-empty and equal to it. For
     * example, " abcde " trims to 5 characters and is rejected.
     */
    private boolean inNull() {
        if(isPwd){
            if(TextUtils.isEmpty(etChangeOldpwd.getText().toString().trim())){
                JUtils.Toast("旧密码不能为空");
                return false;
            }
        }
        if(TextUtils.isEmpty(etChangeNewpwd.getText().toString().trim())){
            JUtils.Toast("新密码不能为空");
            return false;
        }
        if(etChangeNewpwd.getText().toString().trim().length() < 6){
            JUtils.Toast("密码至少6个字符");
            return false;
        }
        if(TextUtils.isEmpty(etChangeNewpwdAgain.getText().toString().trim())){
            JUtils.Toast("确认密码不能为空");
            return false;
        }
        if(!etChangeNewpwd.getText().toString().trim().equals(etChangeNewpwdAgain.getText().toString().trim())){
            JUtils.Toast("请确认两次密码是否一致");
            return false;
        }
        return true;
    }

    /**
     * The hashes are taken from the untrimmed text, while inNull checked the trimmed text, so any
     * surrounding spaces become part of the hashed password.
     */
    private void changepwd() {
        OkHttpUtils
                .post()
                .url("https://api.roadbook.example/phone.php?m=user&a=updatePw")
                .addParams("oldpwd", MD5.md5(etChangeOldpwd.getText().toString()))
                .addParams("newpwd", MD5.md5(etChangeNewpwd.getText().toString()))
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("修改失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        // msg is shown for every parsed reply; only code 1000 closes the screen.
                        JUtils.Toast(baseEntity.msg);
                        if(baseEntity.code == 1000){
                            finish();
                        }
                    }

                });
    }
    private void changepwdNull() {
        OkHttpUtils
                .post()
                .url("https://api.roadbook.example/phone.php?m=user&a=setPw")
                .addParams("password", MD5.md5(etChangeNewpwd.getText().toString()))
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("修改失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        JUtils.Toast(baseEntity.msg);
                        if(baseEntity.code == 1000){
                            // Only the set-password path broadcasts login success; the change path
                            // simply finishes.
                            Intent intent = new Intent();
                            intent.setAction("broadcast_login_success");
                            sendLocalBroadcast(intent);
                            finish();
                        }
                    }

                });
    }
}
