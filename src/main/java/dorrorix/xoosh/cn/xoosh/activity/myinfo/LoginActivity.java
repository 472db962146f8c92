/*
 * Login screen that signs a user in with a phone number and password, or through a WeChat, QQ or
 * Weibo account obtained via the UMeng social SDK. Password login validates both fields and posts
 * the account, the password's MD5, the device id, the saved location and the push registration id.
 * On code 1000 it stores the login flag, token and phone in SPManager, sends a local
 * broadcast_login_success broadcast and finishes. Third-party login records authType, fetches the
 * profile from the platform, then posts it to the auth endpoint, which returns either a token or a
 * request to bind a phone. Registration is started for a result so that finishing it can also
 * close this screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.application.MyApplication;
import dorrorix.xoosh.cn.xoosh.contants.AHContants;
import dorrorix.xoosh.cn.xoosh.entity.LoginEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Assigned by the generated view injector during ButterKnife.inject in onCreate.
     */
    ScrollView svLogin;
    EditText etLoginPhone;
    EditText etLoginPwd;
    /**
     * Trimmed password, set by isCheck and read by login, so isCheck has to run first.
     */
    private String pwd;

    /**
     * Third-party login state. authType is set in onViewClicked before authorization starts, the
     * profile fields are filled in onComplete, and authLogin then reads all of them.
     */
    private String authType;
    private String openid, authNickname, authGender, authIconurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Creates and registers the WeChat API object and stores it in the static
        // AHContants.wx_api field, replacing any instance stored there before.
        AHContants.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        AHContants.wx_api.registerApp("YOUR_WX_APP_ID");
        // Both a tap and gaining focus on the password field trigger the scroll, so it happens
        // however the field is reached.
        etLoginPwd.setOnClickListener(view -> changeScrollView());
        etLoginPwd.setOnFocusChangeListener((view, b) -> {
            if (b) changeScrollView();
        });
    }

    private void changeScrollView() {
        // Runs 100 ms later and scrolls to a fixed y offset of 130 pixels, not to the field's own
        // position.
        new Handler().postDelayed(() -> svLogin.scrollTo(0, 130), 100);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.bt_forget_pwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.bt_login:
                if (isCheck()) {
                    login();
                }
                break;
            case R.id.iv_other_load_weixin:
                // Each third-party branch first checks that the client's package is installed.
                // authType must be set before authorization, because the asynchronous callback and
                // authLogin read it.
                if (JUtils.isAppAvilible(this, "com.tencent.mm")) {
                    authType = "wxapp";
                    authorization(SHARE_MEDIA.WEIXIN);
                } else {
                    JUtils.Toast("您还未安装微信客户端！");
                }

                break;
            case R.id.iv_other_load_qq:
                if (JUtils.isAppAvilible(this, "com.tencent.mobileqq")) {
                    authType = "qq";
                    authorization(SHARE_MEDIA.QQ);
                } else {
                    JUtils.Toast("您还未安装QQ客户端！");
                }
                break;
            case R.id.iv_other_load_sina:
                if (JUtils.isAppAvilible(this, "com.sina.weibo")) {
                    authType = "weibo";
                    authorization(SHARE_MEDIA.SINA);
                } else {
                    JUtils.Toast("您还未安装微博客户端！");
                }
                break;
            case R.id.bt_register:
                // The typed phone number is passed as the etPhone extra; request code 6596 is
                // matched in onActivityResult.
                Intent i = new Intent(this,RegisterActivity.class);
                i.putExtra("etPhone",etLoginPhone.getText().toString());
                startActivityForResult(i,6596);
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: empty phone, then a phone
     * failing isMobileNumber, then an empty password. pwd is updated only after the phone passes.
     */
    private boolean isCheck() {
        String phone = etLoginPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            JUtils.Toast("手机号不能为空");
            return false;
        } else if (!JUtils.isMobileNumber(phone)) {
            JUtils.Toast("手机号格式不对");
            return false;
        }
        pwd = etLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            JUtils.Toast("密码不能为空");
            return false;
        }

        return true;
    }

    private void login() {
        //登陆网络请求
        showWaitDialog();
        String ps = MD5.md5(pwd);
        // If nothing has been saved, province and city default to 北京 and county to an empty
        // string.
        OkHttpUtils.post().url("https://api.route-guide.example/phone.php?m=user&a=login")
                .addParams("account", etLoginPhone.getText().toString().trim())
                .addParams("password", ps)
                .addParams("device", JUtils.getDeviceGUID())
                .addParams("province", SPManager.getInstance().getSaveStringData("curProvince", "北京"))
                .addParams("city", SPManager.getInstance().getSaveStringData("curCity", "北京"))
                .addParams("county", SPManager.getInstance().getSaveStringData("curDistrict", ""))
                .addParams("registration_id", JPushInterface.getRegistrationID(MyApplication.getAppContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("登录失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                Gson gson = new Gson();
                LoginEntity loginEntity = gson.fromJson(response, LoginEntity.class);
                // Any failure, including a null parse result, also wipes the stored login flag and
                // token, so a failed attempt leaves the user logged out. With a null result the
                // toast receives null.
                if (loginEntity == null || loginEntity.code != 1000) {
                    JUtils.Toast(loginEntity != null ? loginEntity.msg : null);
                    SPManager.getInstance().saveData("islogin", false);
                    SPManager.getInstance().saveData("token", "");
                    return;
                }
                JUtils.Toast("登录成功");
                SPManager.getInstance().saveData("islogin", true);
                // The token comes from the response's data field, while the saved phone is the
                // untrimmed field text.
                SPManager.getInstance().saveData("token", loginEntity.getData());
                SPManager.getInstance().saveData("phone", etLoginPhone.getText().toString());
                Intent data = new Intent();
                data.setAction("broadcast_login_success");
                sendLocalBroadcast(data);
                finish();
            }
        });
    }

    private void authorization(SHARE_MEDIA shareMedia) {
        // getPlatformInfo reports asynchronously through this listener. Only onComplete continues
        // the login; an error only shows a toast, and a cancel does nothing.
        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                JUtils.Toast("授权成功");
                String uid = map.get("uid");
                openid = map.get("openid");
                // For weibo the uid entry replaces openid; for wxapp and qq the openid entry is
                // used as it is.
                if ("weibo".equals(authType)) {
                    openid = uid;
                }
                authNickname = map.get("name");
                authGender = map.get("gender");
                authIconurl = map.get("iconurl");
                authLogin();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                JUtils.Toast("授权失败,请重试");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Sends the stored profile fields plus the same device, location and push values as the
     * password login. A network error only closes the wait dialog and shows no message.
     */
    private void authLogin() {
        showWaitDialog();
        OkHttpUtils.post().url("https://api.route-guide.example/phone.php?m=user&a=auth")
                .addParams("type", authType)
                .addParams("openid", openid)
                .addParams("nick", authNickname)
                .addParams("pic", authIconurl)
                .addParams("sex", authGender)
                .addParams("device", JUtils.getDeviceGUID())
                .addParams("province", SPManager.getInstance().getSaveStringData("curProvince", "北京"))
                .addParams("city", SPManager.getInstance().getSaveStringData("curCity", "北京"))
                .addParams("county", SPManager.getInstance().getSaveStringData("curDistrict", ""))
                .addParams("registration_id", JPushInterface.getRegistrationID(MyApplication.getAppContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        try {
                            // An empty response is ignored. On code 1000 the bind flag picks the
                            // path: 0 opens BindPhoneActivity with msg passed as authToken. Any
                            // other value treats msg as the login token, saves it and broadcasts
                            // success. This screen finishes in both cases.
                            if (!StringUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 1000) {
                                    if (jsonObject.getInt("bind") == 0) {//跳转手机号绑定界面
                                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                        intent.putExtra("authToken", jsonObject.getString("msg"));
                                        startActivity(intent);
                                    } else {
                                        SPManager.getInstance().saveData("islogin", true);
                                        SPManager.getInstance().saveData("token", jsonObject.getString("msg"));
                                        Intent data = new Intent();
                                        data.setAction("broadcast_login_success");
                                        sendLocalBroadcast(data);
                                    }
                                    finish();
                                } else {
                                    JUtils.Toast(jsonObject.optString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            // A missing code or bind key, or malformed JSON, ends up here and
                            // shows a generic retry toast.
                            e.printStackTrace();
                            JUtils.Toast("登录失败,请重试");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, which receives the results of the third-party
        // authorization flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The non-short-circuit & on two booleans gives the same result as &&. The screen closes
        // only when the register screen started with 6596 returns result code 6868.
        if (requestCode == 6596 & resultCode == 6868) {
            finish();
        }
    }
}
