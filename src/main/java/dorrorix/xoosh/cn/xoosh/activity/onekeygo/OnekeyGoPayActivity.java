/*
 * Shows an order's total, lets the user pick Alipay, WeChat or account balance, and starts the
 * chosen payment. onCreate registers the WeChat API and requests the order details. The parsed
 * entity is kept in a field, and every pay path reads the order id, caption or total from it, so
 * paying is refused until that request returns code 1000. Alipay's payV2 runs on a worker thread
 * and posts its result map to mHandler, which turns the status into a toast on the main thread.
 * WeChat receives a signed PayReq built from the server reply, and balance payment collects a
 * six-digit password in a popup and posts its MD5 hash.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.AuthResult;
import com.alipay.sdk.pay.PayResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity;
import dorrorix.xoosh.cn.xoosh.entity.ActPayInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoAliEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoEntity;
import dorrorix.xoosh.cn.xoosh.gridpasswordview.GridPasswordView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 一键购买提交订单
 */
public class OnekeyGoPayActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_onekeygo_money)
    TextView tvOnekeygoMoney;
    @InjectView(R.id.tv_onekeygo_info)
    TextView tvOnekeygoInfo;
    @InjectView(R.id.iv_onekeygo_zfb)
    ImageView ivOnekeygoZfb;
    @InjectView(R.id.iv_onekeygo_wx)
    ImageView ivOnekeygoWx;
    @InjectView(R.id.tv_onekeygo_y)
    TextView tvOnekeygoY;
    @InjectView(R.id.iv_onekeygo_y)
    ImageView ivOnekeygoY;
    @InjectView(R.id.tv_onekeygo_pay)
    TextView tvOnekeygoPay;
    //微支付
    private boolean checkedWeixin;
    /**
     * Starts true so Alipay is the chosen method before any row is tapped. Each row click in
     * onViewClicked sets exactly one of the three flags.
     */
    private boolean checkedZ = true;
    private boolean checkedY;
    /**
     * Computed once when the order details arrive. It is true when the balance is at least the
     * total: a balance of 50.00 against a total of 49.90 gives true, and an equal amount also
     * passes.
     */
    private boolean canyuepay;
    /**
     * Stays null until the detail request answers. A reply without code 1000 is kept as well,
     * which is why the pay click checks both the null case and the code.
     */
    private ActPayInfoEntity entity;
    private IWXAPI api;
    private UniversalPopWindow universalPopWindow;
    /**
     * Holds the latest text from the password grid and is read later when the balance request is
     * built.
     */
    private String trade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeygo_pay);
        ButterKnife.inject(this);
        tvTopName.setText("订单支付");
        // The same app id is passed to createWXAPI and registerApp, so the PayReq sent later in
        // wxPay goes out under that registration.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // When the intent has no orderPayType extra, the type sent to the server is 0.
        initOrderData(getIntent().getIntExtra("orderPayType", 0), getIntent().getStringExtra("orderPayId"));
    }

    /**
     * 订单详情
     */
    private void initOrderData(int orderPayType, String orderPayId) {
        // Returns nothing directly; its result reaches the rest of the activity only through the
        // entity and canyuepay fields.
        OkHttpUtils.post()
                .url("https://api.paydemo.example/phone.php?m=myorder&a=view")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderid", orderPayId)
                .addParams("type", orderPayType + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson yields null for an empty body, which the null check below covers.
                        entity = new Gson().fromJson(response, ActPayInfoEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // For example, a total of 12.5 appears as "¥" followed by whatever
                            // JUtils.formatDouble makes of 12.5.
                            tvOnekeygoMoney.setText("¥" + JUtils.formatDouble(entity.getData().getOrder().getTotal_price()));
                            canyuepay = entity.getData().getAccount().getUse_money() >= entity.getData().getOrder().getTotal_price();
                        } else {
                            // On a failed lookup the server message is shown, and the entity with
                            // its non-1000 code remains, so the pay button keeps refusing.
                            JUtils.Toast(entity != null ? entity.msg : null);
                        }
                    }
                });
    }

    /**
     * Each row tap only changes the selection flags and checkbox images. Payment starts only on
     * the pay text, and the back icon closes the screen.
     */
    @OnClick({R.id.rl_onekeygo_zfb, R.id.rl_onekeygo_wx, R.id.rl_onekeygo_y, R.id.tv_onekeygo_pay, R.id.iv_icon_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_onekeygo_zfb://支付宝
                checkedZ = true;
                checkedY = false;
                checkedWeixin = false;
                ivOnekeygoZfb.setImageResource(R.drawable.checkbox_checked);
                ivOnekeygoWx.setImageResource(R.drawable.checkbox_uncheck);
                ivOnekeygoY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_onekeygo_wx://微信
                checkedWeixin = true;
                checkedZ = false;
                checkedY = false;
                ivOnekeygoWx.setImageResource(R.drawable.checkbox_checked);
                ivOnekeygoZfb.setImageResource(R.drawable.checkbox_uncheck);
                ivOnekeygoY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_onekeygo_y://余额
                checkedY = true;
                checkedZ = false;
                checkedWeixin = false;
                ivOnekeygoY.setImageResource(R.drawable.checkbox_checked);
                ivOnekeygoZfb.setImageResource(R.drawable.checkbox_uncheck);
                ivOnekeygoWx.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.tv_onekeygo_pay://去支付
                // Every pay path reads the order from entity, so this guard has to come before any
                // of them.
                if (entity == null || entity.code != 1000) {
                    JUtils.Toast("订单信息获取失败");
                    break;
                }
                // The branches are tried in the order WeChat, Alipay, balance. Since the row
                // handlers keep exactly one flag true, exactly one branch runs.
                if (checkedWeixin) {
                    if (JUtils.isWXAppInstalledAndSupported()) {
                        wxPay();
                    } else {
                        JUtils.Toast("您还未安装微信客户端！");
                    }
                } else if (checkedZ) {
                    aliPay();
                } else if (checkedY) {
                    // The balance comparison comes from when the order loaded and is not refreshed
                    // before paying.
                    if (canyuepay) {
                        // A missing key reads as 0, the same as "no pay password set." The user is
                        // sent to PayPwdActivity instead of being asked for a password.
                        int ispaypwd = SPManager.getInstance().getSaveIntData("ispaypwd", 0);
                        if (ispaypwd == 0) {
                            JUtils.Toast("您还未设置支付密码！");
                            startActivity(new Intent(this,PayPwdActivity.class));
                        }else {
                            yuePay();
                        }
                    } else {
                        JUtils.Toast("对不起，您余额不足！");
                    }
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
        }
    }

    /**
     * 使用余额支付
     */
    private void yuePay() {
        // The popup is created and shown before its child views are looked up. Those views are
        // found through contentView, the layout the popup displays.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_input_pwd, null);
        // The width is the screen width minus 80 pixels; the height wraps the content.
        universalPopWindow = new UniversalPopWindow
                .PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        final TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        final GridPasswordView gpv_normal = (GridPasswordView) contentView.findViewById(R.id.gpv_normal);
        contentView.findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindow.dissmiss();
            }
        });
        // The price line in the popup is cleared rather than filled.
        tvPrice.setText("");
        // onTextChanged keeps trade current on every keystroke, and onInputFinish validates that
        // stored value instead of its own argument.
        gpv_normal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                trade = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // Only exactly six characters pass. A shorter or empty value shows a toast and
                // leaves the popup open for another attempt.
                if (!StringUtils.isEmpty(trade) && trade.length() == 6) {
                    // The popup is closed before the request starts, so a network error leaves
                    // only the toast.
                    universalPopWindow.dissmiss();
                    getIsTrueByTradePassword();
                } else {
                    JUtils.Toast("密码长度不对");
                }
            }
        });
    }

    /**
     * Sends the order id and the MD5 hash of trade, never the plain password. The server's msg is
     * shown whatever code it returns.
     */
    private void getIsTrueByTradePassword() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.paydemo.example/phone.php?m=default&a=balancePay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderid", entity.getData().getOrder().getOrder_id())//订单id
                .addParams("paypwd", MD5.md5(trade))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This local entity hides the order field of the same name inside this
                        // callback.
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (null != entity) {
                            JUtils.Toast(entity.msg);
                        }
                        if (null != entity && entity.code == 1000) {

                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Disabling the pay button blocks a second order request while this one is running. It is
        // re-enabled on network error, on a non-1000 reply, or in mHandler after payV2 returns.
        tvOnekeygoPay.setClickable(false);
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.paydemo.example/phone.php?m=line&a=alipay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("out_trade_no", entity.getData().getOrder().getOrder_id())
                .addParams("title", entity.getData().getOrder().getCaption())
                .addParams("total_fee", entity.getData().getOrder().getTotal_price() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvOnekeygoPay.setClickable(true);
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The order string handed to payV2 is taken from the data field of this
                        // reply.
                        final PayInfoAliEntity payentity = new Gson().fromJson(response, PayInfoAliEntity.class);
                        if (null != payentity && payentity.getCode() == 1000) {
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(OnekeyGoPayActivity.this);
                                    // Removing "amp;" turns HTML-escaped ampersands back into
                                    // plain ones, e.g. "a=1&amp;b=2" becomes "a=1&b=2".
                                    Map<String, String> result = alipay.payV2(payentity.getData().replace("amp;", ""), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // payV2 is called off the main thread. Its result reaches the UI only
                            // through mHandler, because views may be touched only on the main
                            // thread.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            tvOnekeygoPay.setClickable(true);
                            JUtils.Toast("支付请求失败");
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Same request shape as aliPay, sent to the wxpay action. The button is disabled here and
        // re-enabled on every callback path.
        tvOnekeygoPay.setClickable(false);
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.paydemo.example/phone.php?m=line&a=wxpay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("out_trade_no", entity.getData().getOrder().getOrder_id())
                .addParams("title", entity.getData().getOrder().getCaption())
                .addParams("total_fee", entity.getData().getOrder().getTotal_price() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvOnekeygoPay.setClickable(true);
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final PayInfoEntity Payentity = new Gson().fromJson(response, PayInfoEntity.class);
                        if (null != Payentity && Payentity.code == 1000) {
                            // Every field except packageValue comes from the server reply;
                            // packageValue is fixed to "Sign=WXPay".
                            PayReq req = new PayReq();
                            req.appId = Payentity.getData().getAppid();
                            req.partnerId = Payentity.getData().getPartnerid();
                            req.prepayId = Payentity.getData().getPrepayid();
                            req.nonceStr = Payentity.getData().getNoncestr();
                            // The timestamp is turned into a string because the request field
                            // holds text.
                            req.timeStamp = "" + Payentity.getData().getTimestamp();
                            req.packageValue = "Sign=WXPay";
                            req.sign = Payentity.getData().getSign();
                            // sendReq only hands the request to the WeChat app. No payment result
                            // is handled in this class, so the button is re-enabled right away.
                            api.sendReq(req);
                            tvOnekeygoPay.setClickable(true);
                        } else {
                            tvOnekeygoPay.setClickable(true);
                            JUtils.Toast("支付请求失败");
                        }
                    }
                });
    }

    /**
     * Message what codes that decide which branch of mHandler handles a posted message.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Runs for every Alipay outcome, so the pay button becomes clickable again
                    // even after failure or cancellation.
                    tvOnekeygoPay.setClickable(true);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        JUtils.Toast("支付成功");
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            JUtils.Toast("用户中途取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            JUtils.Toast("网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            JUtils.Toast("您未安装支付宝");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            JUtils.Toast("重复请求");
                        }
                    }
                    break;
                }
                // Authorization counts as successful only when both the status and the result code
                // match. Otherwise the toast includes the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        JUtils.Toast("授权成功\n");
                    } else {
                        // 其他状态值则为授权失败
                        JUtils.Toast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
