/*
 * Shows and changes whether the user's Alipay and WeChat accounts are linked, and returns a linked
 * account's label to the calling screen. The text of each row's button is the only record of bound
 * or unbound state: onCreate sets it from the aliName and wechatName extras, the network callbacks
 * rewrite it, and onViewClicked reads it to pick bind or unbind. Alipay binding is a chain:
 * bindZfb fetches an auth string, startAliAuth runs AuthTask on a worker thread, mHandler reads
 * the result on the main thread, and bind sends the auth code to the server. WeChat binding gets
 * the profile through UMShareAPI and saves the openid with the server.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.pay.AuthResult;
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
import dorrorix.xoosh.cn.xoosh.contants.AHContants;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountActivity extends BaseActivity {

    TextView tvTopName;
    TextView tvBindZfbName;
    TextView tvBindZfb;
    TextView tvBindWx;
    TextView tvBindWxName;
    /**
     * Receives the Alipay authorization result from the worker thread. It is created in onCreate
     * with the no-argument constructor, so it is bound to the main thread's looper and
     * handleMessage may update views.
     */
    private Handler mHandler;
    /**
     * Auth string from the last bindAli response, stored just before startAliAuth is called with
     * it.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindaccount);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Each name decides only the row's labels; whatever StringUtils.isEmpty accepts leaves
        // that row on the bind label.
        String aliName = getIntent().getStringExtra("aliName");
        String wechatName = getIntent().getStringExtra("wechatName");
        tvTopName.setText("账户绑定");
        if (StringUtils.isEmpty(aliName)) {
            tvBindZfb.setText("立即绑定");
        } else {
            tvBindZfb.setText("解除绑定");
            if (!StringUtils.isEmpty(aliName)) {
                tvBindZfbName.setText("支付宝账户" + "(" + aliName + ")");
            }
        }
        if (StringUtils.isEmpty(wechatName)) {
            tvBindWx.setText("立即绑定");
        } else {
            tvBindWx.setText("解除绑定");
            if (!StringUtils.isEmpty(wechatName)) {
                tvBindWxName.setText("微信账户" + "(" + wechatName + ")");
            }
        }
        // The API object goes into the static AHContants.wx_api, replacing any instance stored
        // there earlier, so other code reading that field gets this one.
        AHContants.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        AHContants.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                // Only what == 1, the value startAliAuth sends, is handled; any other message is
                // ignored.
                switch (msg.what) {
                    case 1: {
                        // msg.obj is the map returned by AuthTask.authV2, which AuthResult splits
                        // into status, result code and auth code.
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            String authCode = authResult.getAuthCode();
                            bind(authCode);
                        } else {
                            // Each listed status gets its own toast and anything else gets a
                            // generic failure toast; no server call is made on any of these paths.
                            if (TextUtils.equals(resultStatus, "6001")) {
                                JUtils.Toast("用户取消");
                            } else if (TextUtils.equals(resultStatus, "4000")) {
                                JUtils.Toast("支付宝异常");
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                JUtils.Toast("网络连接出错");
                            } else {
                                JUtils.Toast("授权失败");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Asks UMShareAPI for the user's profile on the given platform, then saves its openid and name
     * with the server. The outcome arrives through the listener, and onActivityResult must forward
     * to UMShareAPI for onComplete, onError or onCancel to be called.
     */
    private void authorization(SHARE_MEDIA platform) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                JUtils.Toast("授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                // Reads the "name" and "openid" entries from the profile map; the nickname is
                // final so the server callback can show it.
                final String nickName = map.get("name");
                OkHttpUtils.post()
                        .url("https://api.walletapp.example/phone.php?m=mybill&a=saveOpenid")
                        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                        .addParams("openid", map.get("openid"))
                        .addParams("nickname", nickName)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                        // Only code 1000 counts as success, and then both labels change in place,
                        // so the row shows as bound without reloading. Gson returns null for an
                        // empty body, which falls to the generic toast.
                        if (baseEntity != null && baseEntity.code == 1000) {
                            JUtils.Toast("微信绑定成功");
                            tvBindWxName.setText("微信账户" + "(" + nickName + ")");
                            tvBindWx.setText("解除绑定");
                        } else {
                            JUtils.Toast(baseEntity != null ? baseEntity.msg : "授权失败");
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
     * Last step of Alipay binding: posts the auth code with the saved token to aliCode. The server
     * message is shown whatever the outcome, and only code 1000 flips the button to the unbind
     * label; tvBindZfbName is not changed here.
     */
    private void bind(String authCode) {
        OkHttpUtils.post()
                .url("https://api.walletapp.example/phone.php?m=mybill&a=aliCode")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("code", authCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String response, int i) {
                Gson gson = new Gson();
                BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                JUtils.Toast(baseEntity != null ? baseEntity.msg : "绑定失败");
                if (baseEntity != null && baseEntity.code == 1000) {
                    tvBindZfb.setText("解除绑定");
                }
            }
        });
    }

    /**
     * Handles every click wired by the view injector, keyed by view id. A button showing the bind
     * label starts binding, and any other text starts unbinding. Tapping a bound row puts its
     * displayed label in the "account" extra, sets result code 322 for Alipay or 323 for WeChat,
     * and closes the screen; an unbound row only shows a toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_bind_zfb:
                // The exact literal must match the text set in onCreate and the callbacks;
                // changing one copy without the others breaks the toggle.
                if ("立即绑定".equals(tvBindZfb.getText().toString())) {
                    //点击绑定支付宝
                    bindZfb();
                } else {
                    unbindzfu();
                }
                break;
            case R.id.tv_bind_wx:
                if ("立即绑定".equals(tvBindWx.getText().toString())) {
                    bindWxin();
                } else {
                    unbindWxin();
                }
                break;
            case R.id.rl_bind_zfb:
                if ("解除绑定".equals(tvBindZfb.getText().toString())) {
                    Intent intent = new Intent();
                    // The extra is the whole label, for example "支付宝账户(name)", prefix included,
                    // not only the account name.
                    intent.putExtra("account", tvBindZfbName.getText().toString());
                    setResult(322, intent);
                    finish();
                } else {
                    JUtils.Toast("请先绑定账号！");
                }
                break;
            case R.id.rl_bind_wx:
                if ("解除绑定".equals(tvBindWx.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("account", tvBindWxName.getText().toString());
                    setResult(323, intent);
                    finish();
                } else {
                    JUtils.Toast("请先绑定账号！");
                }
                break;
        }
    }

    /**
     * Unbinds WeChat by saving an empty openid and nickname through the same saveOpenid endpoint
     * used for binding. On code 1000 both labels go back to their unbound text. Otherwise the
     * server message is shown, or a fallback when the body parses to null.
     */
    private void unbindWxin() {
        OkHttpUtils.post()
                .url("https://api.walletapp.example/phone.php?m=mybill&a=saveOpenid")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("openid", "")
                .addParams("nickname", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String response, int i) {
                Gson gson = new Gson();
                BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                if (baseEntity != null && baseEntity.code == 1000) {
                    JUtils.Toast("微信解除绑定");
                    tvBindWx.setText("立即绑定");
                    tvBindWxName.setText("微信账户");
                } else {
                    JUtils.Toast(baseEntity != null ? baseEntity.msg : "解绑失败");
                }
            }
        });
    }

    /**
     * WeChat binding is the UMShareAPI flow in authorization, with the server save in its
     * onComplete.
     */
    private void bindWxin() {
        authorization(SHARE_MEDIA.WEIXIN);
    }

    /**
     * The labels go back to the unbound state only on code 1000. The toast shows the server
     * message either way.
     */
    private void unbindzfu() {
        // Only the saved token is sent; the server decides which Alipay link to remove.
        OkHttpUtils.post()
                .url("https://api.walletapp.example/phone.php?m=mybill&a=delAli")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                        JUtils.Toast(baseEntity != null ? baseEntity.msg : "解绑失败");
                        if (baseEntity != null && baseEntity.code == 1000) {
                            tvBindZfb.setText("立即绑定");
                            tvBindZfbName.setText("支付宝账户");
                        }
                    }
                });
    }

    /**
     * First step of Alipay binding: fetches from bindAli the string AuthTask needs and hands it to
     * startAliAuth. The chain then continues in mHandler and ends in bind.
     */
    private void bindZfb() {
        OkHttpUtils.post()
                .url("https://api.walletapp.example/phone.php?m=mybill&a=bindAli")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "code" or "data" throws, so such a response skips
                            // authorization with a message; so does a code other than 1000.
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
     * authV2 blocks while the Alipay flow runs, so it is called on a new thread. Its result
     * reaches the UI only through mHandler.
     */
    private void startAliAuth(final String data) {
        Runnable authRunnable = () -> {
            // 构造AuthTask对象
            AuthTask authTask = new AuthTask(this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(data, true);

            // Setting what to 1 routes the message to the AuthResult case in handleMessage; the
            // raw result map travels as obj.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Forwarding to UMShareAPI lets it finish the platform login started in authorization and call
     * the listener set there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any auth result still queued so that handleMessage does not run for this screen
        // after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
