/*
 * Shows one order and pays for it by Alipay, WeChat or account balance. onCreate either loads the
 * order directly from the order id in the intent, or, when a line id is given, first places an
 * order for that line and then loads the order whose trade number the server returns. The loaded
 * response is kept in actentity, and every payment path later reads the order id, caption and
 * price from it; the same load also decides whether the balance covers the price. When the pay
 * button is pressed, the three checked flags pick the payment route, and the Alipay result comes
 * back through mHandler on the main thread.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
 * 订单详情
 */
public class PayActivity extends BaseActivity {

    /**
     * The same WeChat app id is passed to createWXAPI and to registerApp in onCreate.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @InjectView(R.id.ll_paystyle)
    LinearLayout llPayStyle;
    /**
     * Holds the line id from the intent. Each order load overwrites it with the order's aboutid,
     * and rl_pay_info passes it on as routeId.
     */
    private String lineId;
    @InjectView(R.id.ll_btnpay)
    RelativeLayout llbtnPay;
    @InjectView(R.id.tv_pay_order)
    TextView tvPayOrder;
    @InjectView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @InjectView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @InjectView(R.id.iv_pay_style_z)
    ImageView ivPayStyleZ;
    @InjectView(R.id.iv_pay_style_w)
    ImageView ivPayStyleW;
    @InjectView(R.id.tv_pay_time)
    TextView tvPayTime;
    @InjectView(R.id.btn_cancel)
    TextView btnCancel;
    @InjectView(R.id.btn_pay)
    TextView btnPay;
    @InjectView(R.id.tv_pay_yue)
    TextView tvPayYue;
    @InjectView(R.id.iv_pay_style_y)
    ImageView ivPayStyleY;
    /**
     * Selected payment method: onViewClicked always sets exactly one of the three to true, and
     * Alipay (checkedZ) is preselected before the user picks anything.
     */
    private boolean checkedY;
    private boolean checkedZ = true;
    private boolean checkedWeixin;
    private String orderid;
    /**
     * Holds the last parsed order response. It is set only in initOrderData's callback and is read
     * by the screen fields, the balance check and all payment requests.
     */
    private ActPayInfoEntity actentity;
    private IWXAPI api;
    /**
     * These are the message.what codes that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Holds the latest text of the password grid. It is updated on every change, checked when
     * input finishes, and MD5-hashed into the balance payment request.
     */
    private String trade;
    private UniversalPopWindow universalPopWindow;
    /**
     * True when the account's usable balance is at least the order total. It is recomputed on each
     * successful order load and checked before a balance payment may start.
     */
    private boolean canyuepay;

    /**
     * The wait dialog opened here is closed by dismissDialog in the request callbacks. The WeChat
     * API object is created and registered here so that wxPay can later send its request through
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);
        showWaitDialog();
        tvTopName.setText("订单详情");
        lineId = getIntent().getStringExtra("lineId");
        orderid = getIntent().getStringExtra("orderid");
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

        // An empty lineId means the caller already has an order. Otherwise initdata creates the
        // order and chains into initOrderData with the returned trade number, so both paths end in
        // the same loading step.
        if (StringUtils.isEmpty(lineId)) {
            initOrderData(orderid);//订单id的来源，不是线路id
        } else {
            initdata();//为线路id，先下单
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置透明栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 根据订单id获取订单信息
     *
     * @param s 订单id
     */
    private void initOrderData(String s) {
        // Posts the order id with the saved token (an empty string when none is saved). The
        // response is parsed into actentity, and on code 1000 the status, order fields, balance
        // and canyuepay are filled in.
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app.example/phone.php?m=myorder&a=view").addParams("orderid", s).addParams("token", SPManager.getInstance().getSaveStringData("token", "")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                actentity = new Gson().fromJson(response, ActPayInfoEntity.class);
                // Status -1 hides both the pay buttons and the method chooser, 0 shows them and 1
                // hides them. Any other status leaves visibility as it was but still fills the
                // order fields below.
                if (actentity != null && actentity.code == 1000) {
                    if (!StringUtils.isEmpty(actentity.getData().getStatus() + "")) {
                        if (actentity.getData().getStatus() == -1) {
                            tvPayStatus.setText("已取消");
                            llbtnPay.setVisibility(View.GONE);//支付按钮
                            llPayStyle.setVisibility(View.GONE);//支付方式模块
                        } else if (actentity.getData().getStatus() == 0) {
                            tvPayStatus.setText("等待付款");
                            llbtnPay.setVisibility(View.VISIBLE);//支付按钮
                            llPayStyle.setVisibility(View.VISIBLE);//支付方式模块
                        } else if (actentity.getData().getStatus() == 1) {
                            tvPayStatus.setText("已付款");
                            llbtnPay.setVisibility(View.GONE);//取消、付款按钮
                            llPayStyle.setVisibility(View.GONE);//支付方式模块
                        }
                    }
                    // lineId is replaced by the order's aboutid, so the route detail link also
                    // works when the activity was opened with only an order id.
                    lineId = actentity.getData().getOrder().getAboutid();
                    tvPayOrder.setText(actentity.getData().getOrder().getOrder_id());
                    tvPayInfo.setText(actentity.getData().getOrder().getCaption());
                    tvPayMoney.setText("¥ " + actentity.getData().getOrder().getTotal_price());
                    tvPayYue.setText("可用余额" + JUtils.formatDouble(actentity.getData().getAccount().getUse_money()) + "元");
                    tvPayTime.setText(actentity.getData().getOrder().getCreatetime());
                    // Example: a usable balance of 50.0 against a total of 50.0 gives canyuepay
                    // true, while 49.99 against 50.0 gives false.
                    if (actentity.getData().getAccount().getUse_money() >= actentity.getData().getOrder().getTotal_price()) {
                        canyuepay = true;
                    } else {
                        canyuepay = false;
                    }
                } else if (actentity != null) {
                    JUtils.Toast(actentity.msg);
                }
            }
        });

    }

    /**
     * Creates an order for lineId. On code 1000 the wait dialog stays open and is closed by the
     * initOrderData callback that follows; on any other result it is closed here.
     */
    private void initdata() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.app.example/phone.php?m=line&a=order").addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String response, int id) {
                PayInfoEntity entity = new Gson().fromJson(response, PayInfoEntity.class);
                if (entity != null && entity.code == 1000) {
                    initOrderData(entity.getData().getOut_trade_no());
                } else {
                    dismissDialog();
                    if (entity != null) {
                        JUtils.Toast(entity.msg);
                    }
                }
            }
        });
    }

    /**
     * One handler serves all seven clickable ids. Each rl_pay_style case sets all three flags and
     * all three checkbox images together, so the icons always match the chosen method.
     */
    @OnClick({R.id.iv_icon_left_back, R.id.rl_pay_style_z, R.id.rl_pay_style_w, R.id.rl_pay_style_y, R.id.rl_pay_info, R.id.btn_cancel, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_info://查看线路详情
                Intent route = new Intent(PayActivity.this, RouteInfoActivity.class);
                route.putExtra("routeId", lineId);
                startActivity(route);
                break;
            case R.id.rl_pay_style_z://支付宝支付
                checkedZ = true;
                checkedY = false;
                checkedWeixin = false;
                ivPayStyleZ.setImageResource(R.drawable.checkbox_checked);
                ivPayStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivPayStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_pay_style_w://微信支付
                checkedWeixin = true;
                checkedY = false;
                checkedZ = false;
                ivPayStyleW.setImageResource(R.drawable.checkbox_checked);
                ivPayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                ivPayStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_pay_style_y://余额支付
                checkedY = true;
                checkedZ = false;
                checkedWeixin = false;
                ivPayStyleY.setImageResource(R.drawable.checkbox_checked);
                ivPayStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivPayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.btn_cancel://取消
                finish();
                break;
            // The flags are tested in this order: WeChat, then Alipay, then balance. A balance
            // payment also needs enough balance and a saved ispaypwd value other than 0; otherwise
            // the user is sent to set a pay password.
            case R.id.btn_pay://去支付
                if (checkedWeixin) {
                    if (JUtils.isWXAppInstalledAndSupported()) {//判断是否安装了微信
                        wxPay();
                    } else {
                        JUtils.Toast("您还未安装微信客户端！");
                    }
                } else if (checkedZ) {
                    aliPay();//支付宝支付
                } else if (checkedY) {
                    if (canyuepay) {
                        if (SPManager.getInstance().getSaveIntData("ispaypwd", 0) == 0) {
                            JUtils.Toast("您还未设置支付密码！");
                            startActivity(new Intent(PayActivity.this, PayPwdActivity.class));
                        } else {
                            yuePay();//余额支付
                        }
                    } else {
                        JUtils.Toast("对不起，您余额不足！");
                    }
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    /***
     * 余额支付
     */
    private void yuePay() {

        // 初始化弹窗
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_input_pwd, null);
        // Shows a centred password popup 80 narrower than JUtils.getScreenWidth(), over a
        // background darkened to half alpha, with the soft keyboard forced visible. The popup is
        // kept in universalPopWindow so that the close icon and a finished input can dismiss it.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth() - 80, FrameLayout.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        ImageView iv_colse = (ImageView) contentView.findViewById(R.id.iv_colse);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        GridPasswordView gpv_normal = (GridPasswordView) contentView.findViewById(R.id.gpv_normal);
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindow.dissmiss();
            }
        });
        // Shows the order total from actentity as the amount being paid.
        tvPrice.setText(actentity.getData().getOrder().getTotal_price() + "");

        gpv_normal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {
                trade = psw;
            }

            @Override
            public void onInputFinish(String psw) {//密码输入完成
                // Only a six-character password goes on: the popup closes and the balance payment
                // request is sent. Any other length keeps the popup open and shows a toast.
                if (StringUtils.isEmpty(trade) || trade.length() != 6) {
                    JUtils.Toast("密码长度不对");
                } else {
                    universalPopWindow.dissmiss();
                    getIsTrueByTradePassword();
                }
            }
        });
    }

    /**
     * 使用余额支付
     */
    private void getIsTrueByTradePassword() {
        OkHttpUtils.getInstance();
        // Sends the order id and the MD5 hash of the entered password. The server's message is
        // shown whatever the code, and only code 1000 marks the order paid and hides the pay
        // controls.
        OkHttpUtils.post().url("https://api.app.example/phone.php?m=default&a=balancePay").addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderid", actentity.getData().getOrder().getOrder_id()).addParams("paypwd", MD5.md5(trade)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves the payment outcome unknown, so the user is told to
                // check the order status later.
                JUtils.Toast("网络连接出错，请稍后查看订单状态");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                if (entity != null) {
                    JUtils.Toast(entity.msg);
                }
                if (entity != null && entity.code == 1000) {
                    tvPayStatus.setText("支付成功");
                    llbtnPay.setVisibility(View.GONE);//取消、付款按钮
                    llPayStyle.setVisibility(View.GONE);//支付方式模块
                }
            }
        });
    }

    /**
     * The Handler is created when the activity is constructed on the main thread, so results
     * posted from the pay thread are handled where views may be updated.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Re-enables the pay button that aliPay disabled, whatever the payment result.
                    btnPay.setClickable(true);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        JUtils.Toast("支付成功");
                        tvPayStatus.setText("支付成功");
                        llbtnPay.setVisibility(View.GONE);//取消、付款按钮
                        llPayStyle.setVisibility(View.GONE);//支付方式模块
                    } else {
                        // Each listed failure code gets its own toast. Any other non-9000 status
                        // shows nothing and leaves the status text unchanged.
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
                case SDK_AUTH_FLAG: {
                    // Authorization results only produce a toast and change no views.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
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

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Disables the pay button until the request fails, the server refuses, or mHandler
        // receives the SDK result, so further taps cannot start a second payment in the meantime.
        btnPay.setClickable(false);
        OkHttpUtils.getInstance();
        // Asks the server for the order string that PayTask.payV2 consumes, built from this
        // order's id, caption and total.
        OkHttpUtils.post().url("https://api.app.example/phone.php?m=line&a=alipay").addParams("token", SPManager.getInstance().getSaveStringData("token", "")).addParams("out_trade_no", actentity.getData().getOrder().getOrder_id())
                .addParams("title", actentity.getData().getOrder().getCaption()).addParams("total_fee", actentity.getData().getOrder().getTotal_price() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btnPay.setClickable(true);
                JUtils.Toast("网络连接出错");
            }

            @Override
            public void onResponse(String response, int id) {
                final PayInfoAliEntity payentity = new Gson().fromJson(response, PayInfoAliEntity.class);
                if (payentity != null && payentity.getCode() == 1000) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayActivity.this);
                            // payV2 blocks until the Alipay flow ends, which is why it runs on a
                            // new thread. replace strips every "amp;", so "a=1&amp;b=2" becomes
                            // "a=1&b=2". The result map is then posted to mHandler.
                            Map<String, String> result = alipay.payV2(payentity.getData().replace("amp;", ""), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中发起支付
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
     * 微信支付
     */
    private void wxPay() {
        // Does nothing unless the order loaded with code 1000. Otherwise the server's prepay
        // fields are copied into a PayReq and sent through the api registered in onCreate.
        if (actentity != null && actentity.code == 1000) {
            btnPay.setClickable(false);
            OkHttpUtils.getInstance();
            OkHttpUtils.post().url("https://api.app.example/phone.php?m=line&a=wxpay").addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                    .addParams("out_trade_no", actentity.getData().getOrder().getOrder_id()).addParams("title", actentity.getData().getOrder().getCaption())
                    .addParams("total_fee", actentity.getData().getOrder().getTotal_price() + "").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    btnPay.setClickable(true);
                    JUtils.Toast("网络连接出错");
                }

                @Override
                public void onResponse(String response, int id) {
                    PayInfoEntity Payentity = new Gson().fromJson(response, PayInfoEntity.class);
                    if (Payentity != null && Payentity.code == 1000) {
                        PayReq req = new PayReq();
                        req.appId = Payentity.getData().getAppid();
                        req.partnerId = Payentity.getData().getPartnerid();
                        req.prepayId = Payentity.getData().getPrepayid();
                        req.nonceStr = Payentity.getData().getNoncestr();
                        req.timeStamp = Payentity.getData().getTimestamp() + "";
                        // packageValue is the fixed value the WeChat SDK expects for app payments;
                        // it does not come from the server.
                        req.packageValue = "Sign=WXPay";
                        req.sign = Payentity.getData().getSign();
                        api.sendReq(req);
                        // The button is re-enabled as soon as the request is handed over, not when
                        // the payment completes.
                        btnPay.setClickable(true);
                    } else {
                        btnPay.setClickable(true);
                        JUtils.Toast(Payentity != null ? Payentity.msg : null);
                    }
                }
            });
        }
    }
}
