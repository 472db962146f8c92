/*
 * Runs the login screen. Password login checks the input, sends the account with an MD5-hashed
 * password, a device GUID and the JPush registration id, and on success stores a login flag and
 * token in SPManager, sends a local broadcast and closes the screen. The other controls open the
 * forgot-password or register screens, start third-party authorization through UMShareAPI, or
 * close the screen. isCheck fills the phone and pwd fields that login reads, so login only runs
 * after isCheck returns true. onActivityResult hands results to UMShareAPI so its authorization
 * callbacks can arrive.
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

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.LoginEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * 描述：登陆界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Both inputs stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.et_login_phone)
    EditText etLoginPhone;
    @InjectView(R.id.et_login_pwd)
    EditText etLoginPwd;


    /**
     * These are set by isCheck and read by login. If validation stops early, pwd keeps its value
     * from an earlier attempt.
     */
    private String phone;
    private String pwd;
    private String currentPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
    }

    /**
     * The seven ids here are the ones the injector wires up. The switch handles each of them, so
     * adding a button means updating both places.
     */
    @OnClick({R.id.iv_login_left_back, R.id.bt_forget_pwd, R.id.bt_login,R.id.iv_other_load_weixin,R.id.iv_other_load_qq,R.id.iv_other_load_sina,R.id.bt_register})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.bt_login://登陆
                if (isCheck()){
                    login();
                }
                break;
            case R.id.bt_forget_pwd://忘记密码
                intent = new Intent(this,ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_register://跳注册页面
                intent = new Intent(this,RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_other_load_weixin://微信授权
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_other_load_qq://QQ授权
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_other_load_sina://新浪微博授权
                authorization(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_login_left_back:
                finish();
                break;
        }


    }

    /**
     * getPlatformInfo can start another activity, and its result returns through onActivityResult.
     * Each callback only shows a toast, and no login state is saved here.
     */
    private void authorization(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                JUtils.Toast("授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                JUtils.Toast("授权完成");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                JUtils.Toast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                JUtils.Toast("授权取消");
            }
        });
    }




    /**
     * The checks run in order: phone empty, phone not matching JUtils.isMobileNumber, then
     * password empty. The first one that fails shows a toast and returns false. For example, a
     * blank phone field shows the first toast and pwd is never read. Both values are trimmed, so
     * input made only of spaces counts as empty.
     */
    private boolean isCheck() {
        boolean flag = false;
        phone = etLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            JUtils.Toast("手机号不能为空");
        }else if(!JUtils.isMobileNumber(phone)){
            JUtils.Toast("手机号格式不对");
        }else{
            // The password is only read once the phone number has passed both checks.
            pwd = etLoginPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)){
                JUtils.Toast("密码不能为空");
            }else{
                flag = true;
            }
        }
        return flag;

    }

    private void login() {
        // Both the error and response callbacks dismiss this dialog, so it closes on every
        // outcome.
        showWaitDialog();
        // Only the hash is sent, and it is kept in a field as well.
        currentPassword = MD5.md5(pwd);
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.travel.example/phone.php?m=user&a=login")
        .addParams("account",phone)
        .addParams("password",currentPassword)
        .addParams("device", JUtils.getDeviceGUID())
        .addParams("registration_id", JPushInterface.getRegistrationID(this))
        .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A transport failure changes no stored login state, unlike a rejected login.
                dismissDialog();
                JUtils.Toast("登录失败，请检查网络");
            }

            @Override
            public void onResponse(String s, int i) {
                dismissDialog();
                Gson gson = new Gson();
                LoginEntity loginEntity = gson.fromJson(s, LoginEntity.class);
                // A code of 1000 means success. Any other code shows the server's msg and clears
                // the stored flag and token.
                if (loginEntity.code == 1000){
                    JUtils.Toast("登录成功");
                    SPManager.getInstance().saveData("islogin",true);
                    // getData() is stored as the token, and later requests read it back from
                    // SPManager under the key "token".
                    SPManager.getInstance().saveData("token",loginEntity.getData());
                    Intent loginSuccess = new Intent();
                    // Other screens listen for this action on the local broadcast channel to
                    // refresh after login. The activity finishes only after the broadcast is sent.
                    loginSuccess.setAction("broadcast_login_success");
                    sendLocalBroadcast(loginSuccess);
                    finish();
                }else{
                    JUtils.Toast(loginEntity.msg);
                    // A failed login resets the flag to false and the token to an empty string, so
                    // no earlier session is left marked as logged in.
                    SPManager.getInstance().saveData("islogin",false);
                    SPManager.getInstance().saveData("token","");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Umeng authorization started in authorization would not get
        // its result.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
