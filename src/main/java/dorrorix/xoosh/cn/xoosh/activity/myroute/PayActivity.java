/*
 * Shows one travel order and lets the user pay it through Alipay, WeChat or account balance.
 * onCreate either loads an existing order by id or, when given a lineId, first asks the server to
 * create an order for that line and then loads it. The loaded actentity is the shared state: every
 * payment path reads the order id, caption and price from it. onViewClicked keeps the three
 * checked flags mutually exclusive and sends the pay button to one path. Alipay runs on a worker
 * thread and reports back through mHandler, and balance payment collects a six-digit password in a
 * popup and sends its MD5.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActPayInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoAliEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoEntity;
import dorrorix.xoosh.cn.xoosh.gridpasswordview.GridPasswordView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class PayActivity extends BaseActivity {
    TextView tvTopName;
    TextView tvPayStatus;
    LinearLayout llPayStyle;
    RelativeLayout llbtnPay;
    TextView tvPayOrder;
    TextView tvPayInfo;
    TextView tvPayMoney;
    ImageView ivPayStyleZ;
    ImageView ivPayStyleW;
    TextView tvPayTime;
    TextView btnCancel;
    TextView btnPay;
    TextView tvPayYue;
    ImageView ivPayStyleY;
    /**
     * Starts as the intent extra. After an order loads, it is replaced by the order's aboutid, so
     * the info link always points at the order's line.
     */
    private String lineId;
    private boolean checkedWeixin;
    /**
     * Alipay is preselected. Each style click sets exactly one of these three flags and clears the
     * other two.
     */
    private boolean checkedZ = true;
    private boolean checkedY;
    private IWXAPI api;
    /**
     * Null until initOrderData gets a parseable response. wxPay checks it first, while the Alipay
     * and balance paths read it directly.
     */
    private ActPayInfoEntity actentity;
    /**
     * The value of Message.what that mHandler switches on to tell pay results from auth results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private UniversalPopWindow universalPopWindow;
    /**
     * Set when the order loads, as balance >= total price. For example, a balance of 50.0 against
     * a price of 49.9 gives true, and against 50.01 gives false.
     */
    private boolean canyuepay;
    /**
     * Holds the latest text of the password grid, updated on every keystroke and read when input
     * finishes and when the request is built.
     */
    private String trade;
    //支付宝
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The button is re-enabled before the status is checked, so every outcome,
                    // failed ones included, lets the user tap pay again.
                    btnPay.setClickable(true);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // On "9000", the pay button and the style list are hidden so the paid order
                    // cannot be paid again from this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        JUtils.Toast("支付成功");
                        tvPayStatus.setText("支付成功");
                        llbtnPay.setVisibility(View.GONE);
                        llPayStyle.setVisibility(View.GONE);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            JUtils.Toast( "用户中途取消");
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

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must follow setContentView. Before this call, every view field is still null.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // The wait dialog stays up until an order response or error arrives. On the lineId path,
        // initdata leaves it open through the chained initOrderData call.
        showWaitDialog();
        tvTopName.setText("订单详情");
        lineId = getIntent().getStringExtra("lineId");
        String orderid = getIntent().getStringExtra("orderid");
        // The WeChat API is registered here, before wxPay can call sendReq on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // Without a lineId, the screen is opening an existing order. With one, an order is created
        // first.
        if (StringUtils.isEmpty(lineId)) {
            initOrderData(orderid);
        } else {
            initdata();
        }

    }

    /**
     * 订单详情
     */
    private void initOrderData(String orderid) {
        // The token comes from saved preferences and defaults to an empty string when absent.
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=myorder&a=view")
                .addParams("orderid", orderid)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        actentity = new Gson().fromJson(response, ActPayInfoEntity.class);
                        // A code of 1000 marks success in every response handled in this class.
                        if (actentity != null && actentity.code == 1000) {
                            // payflag 0 with flag 0 means cancelled, payflag 0 with any other flag
                            // means awaiting payment, and a nonzero payflag means paid. Only the
                            // awaiting case shows the pay controls.
                            if (actentity.getData().getOrder().getPayflag() == 0) {
                                if (actentity.getData().getOrder().getFlag() == 0) {
                                    tvPayStatus.setText("已取消");
                                    llbtnPay.setVisibility(View.GONE);
                                    llPayStyle.setVisibility(View.GONE);
                                } else {
                                    tvPayStatus.setText("等待付款");
                                    llbtnPay.setVisibility(View.VISIBLE);
                                    llPayStyle.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvPayStatus.setText("已付款");
                                llbtnPay.setVisibility(View.GONE);
                                llPayStyle.setVisibility(View.GONE);
                            }

                            // Overwriting lineId here makes the info link work even when the
                            // screen was opened by order id.
                            lineId = actentity.getData().getOrder().getAboutid();
                            tvPayInfo.setText(actentity.getData().getOrder().getCaption());
                            tvPayOrder.setText(actentity.getData().getOrder().getOrder_id());
                            tvPayTime.setText(actentity.getData().getOrder().getCreatetime());
                            tvPayMoney.setText("¥ " + JUtils.formatDouble(actentity.getData().getOrder().getTotal_price()));
                            tvPayYue.setText("可用余额" + JUtils.formatDouble(actentity.getData().getAccount().getUse_money()) + "元");
                            canyuepay = actentity.getData().getAccount().getUse_money() >= actentity.getData().getOrder().getTotal_price();
                        } else {
                            JUtils.Toast(actentity != null ? actentity.msg : null);
                        }
                    }
                });
    }

    /**
     * 根据线路生成订单
     */
    private void initdata() {
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=line&a=order")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is not dismissed on success because initOrderData dismisses
                        // it when the order arrives. The new trade number is used as that call's
                        // orderid.
                        PayInfoEntity infoentity = new Gson().fromJson(response, PayInfoEntity.class);
                        if (infoentity != null && infoentity.code == 1000) {
                            initOrderData(infoentity.getData().getOut_trade_no());
                        } else {
                            dismissDialog();
                            JUtils.Toast(infoentity != null ? infoentity.msg : null);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so an Alipay result already posted is not handled after
        // the views are gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and cancel both just close the screen and send nothing to the server.
            case R.id.iv_icon_left_back:
            case R.id.btn_cancel:
                this.finish();
                break;
            case R.id.rl_pay_style_z:
                // Each style case sets its own flag and checkbox image and clears the other two,
                // so only one path is selected when pay is pressed.
                checkedZ = true;
                checkedY = false;
                checkedWeixin = false;
                ivPayStyleZ.setImageResource(R.drawable.checkbox_checked);
                ivPayStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivPayStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_pay_style_w:
                checkedWeixin = true;
                checkedY = false;
                checkedZ = false;
                ivPayStyleW.setImageResource(R.drawable.checkbox_checked);
                ivPayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                ivPayStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_pay_style_y:
                checkedY = true;
                checkedZ = false;
                checkedWeixin = false;
                ivPayStyleY.setImageResource(R.drawable.checkbox_checked);
                ivPayStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivPayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.btn_pay:
                // Checked in the order WeChat, Alipay, balance. Since the flags are exclusive, at
                // most one branch runs.
                if (checkedWeixin) {
                    // WeChat pay needs the WeChat app installed. Its package is checked first.
                    if (JUtils.isAppAvilible(this, "com.tencent.mm")) {
                        wxPay();
                    } else {
                        JUtils.Toast("您还未安装微信客户端！");
                    }
                } else if (checkedZ) {
                    aliPay();
                } else if (checkedY) {
                    if (canyuepay) {
                        // A nonzero ispaypwd preference means a payment password is set. Otherwise
                        // the user is sent to set one, and no payment starts.
                        if (0 != SPManager.getInstance().getSaveIntData("ispaypwd", 0)) {
                            yuePay();
                        } else {
                            JUtils.Toast("您还未设置支付密码！");
                            this.startActivity(new Intent(this, PayPwdActivity.class));
                        }
                    } else {
                        JUtils.Toast("对不起，您余额不足！");
                    }
                }
                break;
            case R.id.rl_pay_info:
                // Asks JActivityManager to finish OnekeyGoWebview before starting a new one with
                // this line's page.
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(this, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "https://wx.travel.example/wechat.php?m=line&a=view&id=" + lineId);
                this.startActivity(intent);
                break;
        }
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // If the order never loaded successfully, tapping pay with WeChat does nothing.
        if (actentity != null && actentity.code == 1000) {
            // Disabled so repeated taps cannot send several prepay requests while this one is in
            // flight.
            btnPay.setClickable(false);
            OkHttpUtils.post()
                    .url("https://api.travel.example/phone.php?m=line&a=wxpay")
                    .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                    .addParams("out_trade_no", actentity.getData().getOrder().getOrder_id())
                    .addParams("title", actentity.getData().getOrder().getCaption())
                    .addParams("total_fee", actentity.getData().getOrder().getTotal_price() + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            btnPay.setClickable(true);
                            JUtils.Toast("网络连接出错");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            PayInfoEntity infoentity = new Gson().fromJson(response, PayInfoEntity.class);
                            if (infoentity != null && infoentity.code == 1000) {
                                // Copies the server's prepay fields into the request. The
                                // timestamp is turned into a string, and packageValue is the fixed
                                // value the WeChat SDK expects for app payment.
                                PayReq req = new PayReq();
                                req.appId = infoentity.getData().getAppid();
                                req.partnerId = infoentity.getData().getPartnerid();
                                req.prepayId = infoentity.getData().getPrepayid();
                                req.nonceStr = infoentity.getData().getNoncestr();
                                req.timeStamp = infoentity.getData().getTimestamp() + "";
                                req.packageValue = "Sign=WXPay";
                                req.sign = infoentity.getData().getSign();
                                api.sendReq(req);
                                // The button is re-enabled as soon as the request is handed to
                                // WeChat. The payment outcome does not come back through this
                                // method.
                                btnPay.setClickable(true);
                            } else {
                                btnPay.setClickable(true);
                                JUtils.Toast(infoentity != null ? infoentity.msg : null);
                            }

                        }
                    });
        }
    }

    /***
     * 支付宝
     */
    private void aliPay() {
        // Stays disabled until the request fails, the server refuses, or mHandler receives the
        // Alipay result.
        btnPay.setClickable(false);
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=line&a=alipay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("out_trade_no", actentity.getData().getOrder().getOrder_id())
                .addParams("title", actentity.getData().getOrder().getCaption())
                .addParams("total_fee", actentity.getData().getOrder().getTotal_price() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btnPay.setClickable(true);
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PayInfoAliEntity infoentity = new Gson().fromJson(response, PayInfoAliEntity.class);
                        if (infoentity != null && infoentity.getCode() == 1000) {
                            // 服务端返回的订单信息中去掉转义残留的 "amp;" 后交给支付宝
                            Runnable payRunnable = () -> {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(PayActivity.this);
                                // Every "amp;" is removed, so "a=1&amp;b=2" becomes "a=1&b=2".
                                Map<String, String> result = alipay.payV2(infoentity.getData().replace("amp;", ""), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            btnPay.setClickable(true);
                            JUtils.Toast("支付失败");
                        }

                    }
                });
    }

    /**
     * 余额支付
     */
    private void yuePay() {
        // Builds the password popup each time balance payment is chosen.
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop_input_pwd, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(() -> {
                })
                .create();
        // The popup is shown before its views are wired, so the listeners below attach to views
        // already on screen.
        universalPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView ivClose = view.findViewById(R.id.iv_colse);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        GridPasswordView gridPassword = view.findViewById(R.id.gpv_normal);
        ivClose.setOnClickListener((view1) -> {
            universalPopWindow.dissmiss();
        });
        // The raw double is shown, so 49.9 appears as "49.9" with no currency formatting.
        tvPrice.setText("" + actentity.getData().getOrder().getTotal_price());
        //监听栅格式密码框，判断密码是否输入完毕
        gridPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                PayActivity.this.trade = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // Anything other than exactly six characters leaves the popup open with a toast. A
                // valid entry closes it and sends the payment.
                if (StringUtils.isEmpty(trade) || trade.length() != 6) {
                    JUtils.Toast("密码长度不对");
                } else {
                    universalPopWindow.dissmiss();
                    getIsTrueByTradePassword();
                }
            }
        });
    }

    /***
     * 余额支付
     */
    private void getIsTrueByTradePassword() {
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=default&a=balancePay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderid", actentity.getData().getOrder().getOrder_id())
                .addParams("paypwd", MD5.md5(trade))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error leaves the payment state unknown, so the user is told to
                        // check the order later instead of being told it failed.
                        JUtils.Toast("网络连接出错，请稍后查看订单状态");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity == null) {
                            JUtils.Toast("网络连接出错，请稍后查看订单状态");
                            return;
                        }
                        // The server's message is shown whether or not the payment succeeded.
                        JUtils.Toast(baseEntity.msg);
                        if (baseEntity.code == 1000) {
                            tvPayStatus.setText("支付成功");
                            llbtnPay.setVisibility(View.GONE);
                            llPayStyle.setVisibility(View.GONE);
                            // Closes the keyboard that the popup's soft input mode forced open.
                            JUtils.closeInputMethod(PayActivity.this);
                        }
                    }
                });
    }
}
