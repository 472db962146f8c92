/*
 * Lets the user link or unlink an Alipay and a WeChat account, and return a linked one to the
 * caller. The starting names come from the launching Intent. After that, the text of tvBindZfb and
 * tvBindWx ('立即绑定' when unbound, '解除绑定' when bound) is the only bind state: onCreate and each
 * server reply set it, and onViewClicked reads it to choose between binding, unbinding and
 * returning. Alipay binding takes three steps: bindZfb fetches an auth info string, startAliAuth
 * runs the Alipay AuthTask off the main thread, and mHandler receives the result on the main
 * thread and passes the auth code to bind.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.pay.AuthResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.contants.AHContants;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountActivity extends BaseActivity {
    /**
     * Message.what tag for Alipay auth results sent from startAliAuth's thread to mHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_AUTH_FLAG = 1;
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_bind_zfb_name)
    TextView tvBindZfbName;
    @InjectView(R.id.tv_bind_zfb)
    TextView tvBindZfb;
    @InjectView(R.id.tv_bind_wx_name)
    TextView tvBindWxName;
    @InjectView(R.id.tv_bind_wx)
    TextView tvBindWx;
    /**
     * Taken from the Intent extras 'aliName' and 'wechatName'; null or empty means that account
     * starts unbound.
     */
    private String aliName;
    private String wechatName;
    /**
     * Auth info string from the last successful bindZfb reply, passed straight on to startAliAuth.
     */
    private String data;
    /**
     * Created in onCreate on the main thread, so handleMessage runs there and may touch views;
     * startAliAuth needs it set first.
     */
    private Handler mHandler;

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindaccount);
        ButterKnife.inject(this);
        aliName = getIntent().getStringExtra("aliName");
        wechatName = getIntent().getStringExtra("wechatName");
        tvTopName.setText("账户绑定");
        // These labels are the state that onViewClicked compares against, so they must match its
        // string literals exactly.
        if (StringUtils.isEmpty(aliName)) {
            tvBindZfb.setText("立即绑定");
        } else {
            tvBindZfb.setText("解除绑定");
            if (!StringUtils.isEmpty(aliName)) {
                tvBindZfbName.setText("支付宝账户(" + aliName + ")");
            }
        }
        if (StringUtils.isEmpty(wechatName)) {
            tvBindWx.setText("立即绑定");
        } else {
            tvBindWx.setText("解除绑定");
            if (!StringUtils.isEmpty(wechatName)) {
                tvBindWxName.setText("微信账户(" + wechatName + ")");
            }
        }
        // Stores the WeChat API in the shared AHContants.wx_api; bindWxin sends its request
        // through this instance.
        AHContants.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        AHContants.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_AUTH_FLAG:
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        // Only status '9000' together with result code '200' leads to bind with
                        // the auth code. Status '6001', '4000', '6002' and any other status only
                        // show a toast. For example, status '9000' with code '400' shows '授权失败'
                        // and binds nothing.
                        if (authResult.getResultStatus().equals("9000")) {
                            if (authResult.getResultCode().equals("200")) {
                                bind(authResult.getAuthCode());
                            } else {
                                JUtils.Toast("授权失败");
                            }
                        } else if (authResult.getResultStatus().equals("6001")) {
                            JUtils.Toast("用户取消");
                        } else if (authResult.getResultStatus().equals("4000")) {
                            JUtils.Toast("支付宝异常");
                        } else if (authResult.getResultStatus().equals("6002")) {
                            JUtils.Toast("网络连接出错");
                        } else {
                            JUtils.Toast("授权失败");
                        }
                        break;
                }
            }
        };
    }

    /**
     * Starts a Umeng platform login for share_media. On completion it posts the returned openid,
     * and the name as nickname, with the stored token to the saveOpenid action. On code 1000 it
     * relabels tvBindWx as bound but leaves tvBindWxName unchanged.
     */
    private void authorization(SHARE_MEDIA share_media) {
        UMShareAPI.get(this).getPlatformInfo(BindAccountActivity.this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                JUtils.Toast("授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                OkHttpUtils.getInstance();
                OkHttpUtils.post().url("https://api.app-server.example/phone.php?m=mybill&a=saveOpenid")
                        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                        .addParams("openid", map.get("openid"))
                        .addParams("nickname", map.get("name")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Gson returns null for an empty body, hence the null check before code
                        // and msg are read.
                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        if (entity != null && entity.code == 1000) {
                            JUtils.Toast("授权成功");
                            tvBindWx.setText("解除绑定");
                        } else {
                            JUtils.Toast(entity != null ? entity.msg : "授权失败");
                        }
                    }
                });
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
     * Sends the auth code from mHandler with the stored token. The server message is always shown,
     * and only code 1000 flips tvBindZfb to the bound label; tvBindZfbName keeps its text.
     */
    private void bind(String code) {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app-server.example/phone.php?m=mybill&a=aliCode")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("code", code).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String s, int i) {
                BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                JUtils.Toast(entity != null ? entity.msg : "绑定失败");
                if (entity != null && entity.code == 1000) {
                    tvBindZfb.setText("解除绑定");
                }
            }
        });
    }

    /**
     * On a row with the bound label, returns the name text under 'account' with result 322
     * (Alipay) or 323 (WeChat) and finishes; an unbound row only asks the user to bind first. On a
     * button, the unbound label starts binding and any other text unbinds.
     */
    @OnClick({R.id.tv_bind_zfb, R.id.iv_icon_left_back, R.id.rl_bind_zfb, R.id.tv_bind_wx, R.id.rl_bind_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_zfb:
                if (tvBindZfb.getText().toString().equals("解除绑定")) {
                    // 绑定成功回传值
                    Intent intent = new Intent();
                    // The extra is the whole label, so with aliName 'abc' from the Intent it is
                    // '支付宝账户(abc)', not the bare name.
                    intent.putExtra("account", tvBindZfbName.getText().toString());
                    setResult(322, intent);
                    finish();
                } else {
                    JUtils.Toast("请先绑定账号！");
                }
                break;
            case R.id.tv_bind_zfb:
                // 是否已经绑定
                if (tvBindZfb.getText().toString().equals("立即绑定")) {
                    bindZfb();
                } else {
                    unbindzfu();
                }
                break;
            case R.id.rl_bind_wx:
                if (tvBindWx.getText().toString().equals("解除绑定")) {
                    // 绑定成功回传值
                    Intent intent = new Intent();
                    intent.putExtra("account", tvBindWxName.getText().toString());
                    setResult(323, intent);
                    finish();
                } else {
                    JUtils.Toast("请先绑定账号！");
                }
                break;
            case R.id.tv_bind_wx:
                if (tvBindWx.getText().toString().equals("立即绑定")) {
                    bindWxin();
                } else {
                    unbindWxin();
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
        }
    }

    /**
     * Saves an empty openid and nickname through the same action that authorization uses. On code
     * 1000 it restores the unbound label and the plain '微信账户' name text.
     */
    private void unbindWxin() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app-server.example/phone.php?m=mybill&a=saveOpenid")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("openid", "").addParams("nickname", "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String s, int i) {
                BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                if (entity != null && entity.code == 1000) {
                    JUtils.Toast("微信解除绑定");
                    tvBindWx.setText("立即绑定");
                    tvBindWxName.setText("微信账户");
                } else {
                    JUtils.Toast(entity != null ? entity.msg : "解绑失败");
                }
            }
        });
    }

    /**
     * Asks the WeChat app, through the API registered in onCreate, for authorization with the
     * snsapi_userinfo scope; WeChat echoes the state string back with its response. This method
     * changes no label.
     */
    private void bindWxin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AHContants.wx_api.sendReq(req);
    }

    /**
     * Sends only the stored token. The server message is always shown, and only code 1000 resets
     * the label and the name text.
     */
    private void unbindzfu() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app-server.example/phone.php?m=mybill&a=delAli")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String s, int i) {
                BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                JUtils.Toast(entity != null ? entity.msg : "解绑失败");
                if (entity != null && entity.code == 1000) {
                    tvBindZfb.setText("立即绑定");
                    tvBindZfbName.setText("支付宝账户");
                }
            }
        });
    }

    /**
     * 去绑定
     */
    private void bindZfb() {
        // Requests the auth info without a token. A reply such as {"code":1000,"data":"..."}
        // stores data and starts startAliAuth, and any other code shows msg. A missing code or
        // data field, or a body that is not JSON, lands in the catch and shows '授权失败'.
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app-server.example/phone.php?m=mybill&a=bindAli").build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") != 1000) {
                        JUtils.Toast(jsonObject.optString("msg", "授权失败"));
                        return;
                    }
                    data = jsonObject.getString("data");
                    startAliAuth(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    JUtils.Toast("授权失败");
                }
            }
        });
    }

    /**
     * authV2 blocks while the Alipay flow runs, so it runs on a new thread and hands its result
     * map to mHandler instead of touching views. The true argument lets Alipay show its loading
     * UI.
     */
    private void startAliAuth(final String info) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(BindAccountActivity.this);
                Map<String, String> result = authTask.authV2(info, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, which the Umeng login started in
        // authorization needs before it can deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
