/*
 * Shows one order's details and lets the user pay for it, cancel it, or act on its enrolled
 * people. onCreate binds views, reads the orderid extra, registers the WeChat API and calls
 * initData. initData posts the order id with the saved token and, on a 1000 reply, fills the
 * labels, toggles sections by order status, decides whether the balance covers the price and
 * starts a payment countdown. Every tap routes through onViewClicked, and the pay button
 * dispatches to wxPay, aliPay or yuePay by whichever style flag is set. The Alipay result returns
 * through mHandler on the main thread. Most later actions read the entity field loaded by
 * initData, and MyAdapter renders one expandable group per enrolled person.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ActPayInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.ActPayInfoEntity.DataBean.EnrollBean;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoAliEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoEntity;
import dorrorix.xoosh.cn.xoosh.gridpasswordview.GridPasswordView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Extends BaseActivity, whose showWaitDialog and dismissDialog bracket the order load.
 */
public class ActPayActivity extends BaseActivity{
    /**
     * Values for Message.what. aliPay's worker thread sends SDK_PAY_FLAG with the Alipay result
     * map, and mHandler switches on these codes to pick how msg.obj is read.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The annotated view fields are filled by ButterKnife.inject in onCreate and are null before
     * it runs.
     */
    @InjectView(R.id.tv_top_name)
    TextView      tvTopName;
    @InjectView(R.id.tv_actpay_status)
    TextView      tvActpayStatus;
    @InjectView(R.id.ll_actpay_remain)
    LinearLayout  llActpayRemain;
    @InjectView(R.id.tv_actpay_remain)
    TextView      tvActpayRemain;
    @InjectView(R.id.tv_actpay_title)
    TextView      tvActpayTitle;
    @InjectView(R.id.tv_actpay_date1)
    TextView      tvActpayDate1;
    @InjectView(R.id.tv_actpay_week1)
    TextView      tvActpayWeek1;
    @InjectView(R.id.tv_actpay_carandpeople)
    TextView      tvActpayCarandpeople;
    @InjectView(R.id.tv_actpay_date2)
    TextView      tvActpayDate2;
    @InjectView(R.id.tv_actpay_week2)
    TextView      tvActpayWeek2;
    @InjectView(R.id.tv_actpay_order_number)
    TextView      tvActpayOrderNumber;
    @InjectView(R.id.myrv_people)
    MyExpandableListview myrvPeople;
    @InjectView(R.id.tv_actpay_price)
    TextView      tvActpayPrice;
    @InjectView(R.id.tv_enroll_totalfee)
    TextView      tvEnrollTotalfee;
    @InjectView(R.id.tv_actpay_youhui)
    TextView      tvActpayYouhui;
    @InjectView(R.id.ll_actpay_youhui)
    LinearLayout  llActpayYouhui;
    @InjectView(R.id.ll_actpay_child_youhui)
    LinearLayout  llActpayChildYouhui;
    @InjectView(R.id.tv_actpay_child_youhui)
    TextView      tvActpayChildYouhui;
    @InjectView(R.id.tv_actpay_actillymoney)
    TextView      tvActpayActillymoney;
    @InjectView(R.id.iv_actpay_style_z)
    ImageView     ivActpayStyleZ;
    @InjectView(R.id.iv_actpay_style_w)
    ImageView     ivActpayStyleW;
    @InjectView(R.id.tv_actpay_time)
    TextView      tvActpayTime;
    @InjectView(R.id.tv_actpay_yue)
    TextView      tvActpayYue;
    @InjectView(R.id.tv_actpay_info_days)
    TextView      tvActpayInfoDays;
    @InjectView(R.id.tv_actpay_info_nums)
    TextView      tvActpayInfoNums;
    @InjectView(R.id.tv_enroll_bu)
    TextView      tvEnrollBu;
    @InjectView(R.id.rl_actpay_trade_number)
    RelativeLayout            rlActpayTradeNums;
    @InjectView(R.id.tv_actpay_trade_number)
    TextView      tvActpayTradeNums;
    @InjectView(R.id.rl_actpay_timee)
    RelativeLayout            rlActpayTimee;
    @InjectView(R.id.tv_actpay_timee)
    TextView      tvActpayTimee;
    @InjectView(R.id.iv_actpay_style_y)
    ImageView     ivActpayStyleY;
    @InjectView(R.id.btn_actpay_cancel)
    TextView      btnActpayCancel;
    @InjectView(R.id.btn_actpay_pay)
    TextView      btnActpay;
    @InjectView(R.id.ll_actpay_cancelorpay)
    RelativeLayout            rlActpayCancelorpay;
    @InjectView(R.id.ll_actpay_insurence)
    LinearLayout  llActpayInsurence;
    @InjectView(R.id.iv_actpay_down_fee)
    ImageView     ivActpayDownFee;
    @InjectView(R.id.iv_actpay_insurence)
    ImageView     ivActpayInsurence;
    @InjectView(R.id.ll_actpay_style)
    LinearLayout  llActpayStyle;
    /**
     * Order identifier from the launching intent's orderid extra; initData sends it to load the
     * order.
     */
    private String orderid;
    /**
     * WeChat API handle created and registered in onCreate; wxPay sends its PayReq through it.
     */
    private IWXAPI api;
    /**
     * Parsed reply of the order load, null until initData's callback sets it. The title, cancel
     * and pay actions, the payment requests and the adapter's refund listener all read order data
     * from here, so they assume the load has finished and succeeded.
     */
    private ActPayInfoEntity entity;
    /**
     * Whether the insurance detail section is expanded; it starts false and flips on each tap of
     * its row.
     */
    private boolean insurenceSelected;
    private boolean checkedY;//余额支付
    /**
     * Alipay starts as the chosen method. Each payment-style tap sets its own flag and clears the
     * other two, so exactly one of the three flags is true at any time.
     */
    private boolean checkedZ = true;//支付宝支付
    private boolean checkedWeixin;
    private UniversalPopWindow universalPopWindow;
    private UniversalPopWindow universalPopWindow3;
    /**
     * True when the usable balance covers the order total, computed in initData; balance payment
     * is refused while it is false.
     */
    private boolean canyuepay;
    /**
     * Timer for the remaining payment time, created in initData only when time is left; onDestroy
     * cancels it.
     */
    private CountDownTimer countTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up every bound view in it
        // and fails on a missing one.
        setContentView(R.layout.activity_actpay);
        ButterKnife.inject(this);
        tvTopName.setText("订单详情");
        // The waiting dialog stays up until initData's request ends; both its error and response
        // callbacks dismiss it.
        showWaitDialog();
        orderid = getIntent().getStringExtra("orderid");
        // The API is created and registered with the same app id before initData runs, so it is
        // ready when the user later pays with WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        initData();
        // A null indicator hides the list's default group arrow; getGroupView draws its own arrow
        // image instead.
        myrvPeople.setGroupIndicator(null);

        // On KitKat and later the status and navigation bars are made translucent so the content
        // can draw behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing into tvActpayRemain after the screen is gone. The
        // timer is null when the order had no remaining time.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loads the order by posting orderid and the saved token, then fills the whole screen from the
     * reply. Only a reply whose code is 1000 updates the views; any other parsed reply shows its
     * msg as a toast, and a network error shows a generic toast. The callback runs after onCreate
     * has returned, so entity, canyuepay and countTimer are unset until then.
     */
    private void initData() {
        OkHttpUtils.getInstance().post()
                .url("https://api.orders.example/phone.php?m=myorder&a=view")
                .addParams("orderid",orderid)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        dismissDialog();
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        dismissDialog();
                        // Gson maps the reply onto ActPayInfoEntity; the checks below accept it
                        // only when it parsed and its code is 1000.
                        entity = new Gson().fromJson(response,ActPayInfoEntity.class);
                        if((entity!=null)&&(entity.code==1000)){
                            if(!StringUtils.isEmpty(entity.getData().getStatus()+"")){

                                // Status -1 hides the countdown, the cancel and pay buttons and
                                // the payment styles. Status 0 shows those and hides the trade
                                // number and pay time rows, and status 1 does the exact reverse of
                                // 0. Any other status leaves these sections as the layout declared
                                // them.
                                if(entity.getData().getStatus()==-1){//已取消
                                    tvActpayStatus.setText("已取消");
                                    llActpayRemain.setVisibility(View.GONE);
                                    rlActpayCancelorpay.setVisibility(View.GONE);
                                    llActpayStyle.setVisibility(View.GONE);
                                }else if(entity.getData().getStatus()==0){//待支付
                                    tvActpayStatus.setText("等待付款");
                                    llActpayRemain.setVisibility(View.VISIBLE);
                                    rlActpayTradeNums.setVisibility(View.GONE);
                                    rlActpayTimee.setVisibility(View.GONE);
                                    rlActpayCancelorpay.setVisibility(View.VISIBLE);
                                    llActpayStyle.setVisibility(View.VISIBLE);
                                }else if(entity.getData().getStatus()==1){//已支付
                                    tvActpayStatus.setText("已付款");
                                    llActpayRemain.setVisibility(View.GONE);
                                    rlActpayTradeNums.setVisibility(View.VISIBLE);
                                    rlActpayTimee.setVisibility(View.VISIBLE);
                                    rlActpayCancelorpay.setVisibility(View.GONE);
                                    llActpayStyle.setVisibility(View.GONE);
                                }
                            }

                            tvActpayTitle.setText(entity.getData().getOrder().getCaption());
                            tvActpayDate1.setText(entity.getData().getOrder().getStarttime());
                            tvActpayDate2.setText(entity.getData().getOrder().getEndtime());
                            tvActpayWeek1.setText(entity.getData().getOrder().getGotime());
                            tvActpayWeek2.setText(entity.getData().getOrder().getBacktime());
                            // Both the header summary and the info line show the insurance
                            // totalday count; for example, 3 becomes 共3天 and 3天.
                            tvActpayCarandpeople.setText("共"+entity.getData().getInsurance().getTotalday()+"天");
                            tvActpayOrderNumber.setText(entity.getData().getOrder().getOrder_id());
                            tvActpayInfoDays.setText(entity.getData().getInsurance().getTotalday()+"天");
                            tvActpayInfoNums.setText(entity.getData().getOrder().getPerson()+"人");
                            // Amounts are shown with a yuan sign. The per-person amount, the
                            // amount due and the balance go through JUtils.formatDouble, while the
                            // total and the two discounts are printed as they come.
                            tvEnrollTotalfee.setText("¥"+entity.getData().getPayinfo().getTotal_price());

                            // A zero discount hides its row, so the bill never shows a -¥0 line. A
                            // non-zero value is shown prefixed with -¥.
                            if(entity.getData().getPayinfo().getCardiscount()==0){
                                llActpayYouhui.setVisibility(View.GONE);
                            }else{
                                llActpayYouhui.setVisibility(View.VISIBLE);
                                tvActpayYouhui.setText("-¥"+entity.getData().getPayinfo().getCardiscount());
                            }
                            if(entity.getData().getPayinfo().getChilddiscount()==0){
                                llActpayChildYouhui.setVisibility(View.GONE);
                            }else{
                                llActpayChildYouhui.setVisibility(View.VISIBLE);
                                tvActpayChildYouhui.setText("-¥"+entity.getData().getPayinfo().getChilddiscount());
                            }
                            tvEnrollBu.setText("¥"+JUtils.formatDouble(entity.getData().getPayinfo().getDiscount())+"/人");
                            tvActpayActillymoney.setText("¥"+JUtils.formatDouble(entity.getData().getOrder().getTotal_price()));
                            // Trade number and pay time are set for every status, but their rows
                            // are only visible for paid orders (status 1).
                            tvActpayTradeNums.setText(entity.getData().getOrder().getTransaction_id());
                            tvActpayTime.setText(entity.getData().getOrder().getCreatetime());
                            tvActpayTimee.setText(entity.getData().getOrder().getPaytime());
                            tvActpayYue.setText("可用余额"+JUtils.formatDouble(entity.getData().getAccount().getUse_money())+"元");
                            // Balance payment is allowed when the usable balance is at least the
                            // order total. For example, 120 against 99.5 gives true, and 99.5
                            // against 99.5 also gives true.
                            if(entity.getData().getAccount().getUse_money()>=entity.getData().getOrder().getTotal_price()){
                                canyuepay = true;
                            }else{
                                canyuepay = false;
                            }

                            // difftime is the remaining seconds; it is turned into milliseconds
                            // for CountDownTimer with a one-second tick. A value of zero or less
                            // starts no timer and blanks the label, which also leaves countTimer
                            // null.
                            if(entity.getData().getOrder().getDifftime()>0){
                                countTimer = new CountDownTimer(entity.getData().getOrder().getDifftime()*1000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        // l is the remaining milliseconds. Minutes are l/1000/60
                                        // and seconds are padded to two digits. For example, l =
                                        // 125000 gives 125 s, which is 2 minutes and 5 seconds,
                                        // and 5 < 10 selects the padded form 2分05秒.
                                        if (l/1000%60<10)
                                            tvActpayRemain.setText(l/1000/60+"分0"+(l/1000)%60+"秒");
                                            else
                                            tvActpayRemain.setText(l/1000/60+"分"+(l/1000)%60+"秒");
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                }.start();
                            }else {
                                tvActpayRemain.setText("");
                            }
                            // A null enroll list hides the participant list and a non-empty one
                            // shows it with a new MyAdapter. An empty list changes neither the
                            // visibility nor the adapter.
                            if(entity.getData().getEnroll()!=null){
                                if(entity.getData().getEnroll().size()>0){
                                    myrvPeople.setVisibility(View.VISIBLE);
                                    myrvPeople.setAdapter(new MyAdapter(ActPayActivity.this,entity.getData().getEnroll()));
                                }
                            }else{
                                myrvPeople.setVisibility(View.GONE);
                            }
                        }else if(entity!=null){
                            // A parsed reply with another code only shows the server's msg; a null
                            // parse result shows nothing.
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * The Handler is created with the activity on the main thread, so messages sent from aliPay's
     * worker thread are handled there and may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Re-enables the pay button that aliPay disabled before its request, whatever
                    // the outcome.
                    btnActpay.setClickable(true);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        JUtils.Toast("支付成功");
                        // On success the screen switches to the paid look by hand: the status text
                        // is set and the countdown, buttons and payment styles are hidden. The
                        // trade number and pay time rows are not shown or refreshed here.
                        tvActpayStatus.setText("已付款");
                        llActpayRemain.setVisibility(View.GONE);
                        rlActpayCancelorpay.setVisibility(View.GONE);
                        llActpayStyle.setVisibility(View.GONE);
                    } else {
                        // Each listed failure status gets its own toast; any other status falls
                        // through without a message.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            JUtils.Toast("用户中途取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            JUtils.Toast("网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            JUtils.Toast("您未安装支付宝");
                        }else if (TextUtils.equals(resultStatus, "5000")) {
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
                        // The failure branch toasts the returned auth code.
                        JUtils.Toast("授权成功\n");

                    } else {
                        // 其他状态值则为授权失败
                        JUtils.Toast(
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Single click handler for every listener attached in inject; it switches on the view id. The
     * title, cancel and pay cases read entity, so they depend on initData having succeeded.
     */
    @OnClick({R.id.rl_actpay_title, R.id.iv_icon_left_back,R.id.rl_actpay_insurence,R.id.rl_actpay_style_z,R.id.rl_actpay_style_w,R.id.rl_actpay_style_y,R.id.btn_actpay_cancel,R.id.btn_actpay_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.rl_actpay_title:
                Intent intent = new Intent(this, ActivityInfo.class);
                // Opens the activity page for this order by passing the order's aboutid as
                // activityId.
                intent.putExtra("activityId",entity.getData().getOrder().getAboutid());
                startActivity(intent);
                break;
            case R.id.rl_actpay_insurence:
                // Toggling swaps the arrow image and shows or hides the insurance detail, keeping
                // insurenceSelected in step with what is visible.
                if(insurenceSelected){
                    insurenceSelected=false;
                    ivActpayInsurence.setImageResource(R.drawable.btn_unfolded);
                    llActpayInsurence.setVisibility(View.GONE);

                }else{
                    insurenceSelected=true;
                    ivActpayInsurence.setImageResource(R.drawable.btn_shrink);
                    llActpayInsurence.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_actpay_style_z:
                // Selecting a style sets only its own flag and checkbox image and clears the other
                // two, so the pay case below finds exactly one method chosen.
                checkedZ=true;
                checkedY=false;
                checkedWeixin=false;
                ivActpayStyleZ.setImageResource(R.drawable.checkbox_checked);
                ivActpayStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivActpayStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_actpay_style_w:
                checkedWeixin=true;
                checkedY=false;
                checkedZ=false;
                ivActpayStyleW.setImageResource(R.drawable.checkbox_checked);
                ivActpayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                ivActpayStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_actpay_style_y:
                checkedY=true;
                checkedZ=false;
                checkedWeixin=false;
                ivActpayStyleY.setImageResource(R.drawable.checkbox_checked);
                ivActpayStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivActpayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.btn_actpay_cancel:
                cancelPayOreder();
                break;
            case R.id.btn_actpay_pay:
                // Payment follows the selected flag. WeChat runs only when
                // JUtils.isWXAppInstalledAndSupported returns true, and Alipay runs directly.
                // Balance runs only when canyuepay holds and a payment password is recorded.
                if(checkedWeixin){
                    if(JUtils.isWXAppInstalledAndSupported())
                    wxPay();
                    else
                        JUtils.Toast("您还未安装微信客户端！");
                }else if(checkedZ){
                    aliPay();
                }else if(checkedY){
                    if(canyuepay){
                        // ispaypwd is read from saved preferences with 0 as the default. A missing
                        // value therefore counts as no password and sends the user to
                        // PayPwdActivity instead of yuePay.
                        if(SPManager.getInstance().getSaveIntData("ispaypwd",0)==0){//未设置支付密码
                            JUtils.Toast("您还未设置支付密码！");
                            startActivity(new Intent(this,PayPwdActivity.class));
                        }else{
                            yuePay();
                        }
                    }else{
                        JUtils.Toast("对不起，您余额不足！");
                    }
                }
                break;
        }
    }

    /**
     * Cancels the order by posting the order's internal id (getId, not the order number used for
     * payments). On code 1000 it toasts the reply, marks the cancel button as cancelled and
     * unclickable, and finishes the activity. Other replies only toast their msg.
     */
    private void cancelPayOreder() {
        OkHttpUtils.getInstance().post()
                .url("https://api.orders.example/phone.php?m=myorder&a=cancel")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id",entity.getData().getOrder().getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        // This local BaseEntity hides the entity field inside the callback; the
                        // loaded order itself is not changed.
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if ((entity != null) && (entity.code == 1000)) {
                            JUtils.Toast(entity.msg);
                            btnActpayCancel.setText("已取消");
                            btnActpayCancel.setClickable(false);
                            finish();
                        } else if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Balance payment shows a centred popup with the amount due and a password grid. The close
     * icon just dismisses the popup. Once the grid is full, a six-character password closes it and
     * getIsTrueByTradePassword sends the password. The popup is kept in universalPopWindow3 so the
     * listeners and the request callback can dismiss it.
     */
    private void yuePay() {
        final View contentView = LayoutInflater.from(ActPayActivity.this).inflate(
                R.layout.item_pop_input_pwd, null);
        universalPopWindow3 = new UniversalPopWindow.PopupWindowBuilder(ActPayActivity.this)
                .size(JUtils.getScreenWidth()-80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
        universalPopWindow3.showAtLocation(contentView, Gravity.CENTER,0,0);

        ImageView iv_colse2 = (ImageView) contentView.findViewById(R.id.iv_colse);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        tvPrice.setText("¥"+
                JUtils.formatDouble(entity.getData().getOrder().getTotal_price()));

        GridPasswordView gpv_normal = (GridPasswordView)contentView.findViewById(R.id.gpv_normal);

        iv_colse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                universalPopWindow3.dissmiss();
            }
        });

        // onTextChanged keeps trade equal to the latest grid text. onInputFinish checks trade
        // instead of its own argument, so the request uses what the change callback stored.
        gpv_normal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {

                trade=psw;
            }
            @Override
            public void onInputFinish(String psw) {
                // Only a non-empty six-character value is sent; for example, 12345 toasts the
                // length message and keeps the popup open.
                if(StringUtils.isEmpty(trade)||trade.length()!=6){
                    JUtils.Toast("密码长度不对");
                    return;
                }else{
                    universalPopWindow3.dissmiss();
                    getIsTrueByTradePassword();
                }
            }
        });
    }
    /**
     * Latest text of the password grid, written by onTextChanged and hashed by
     * getIsTrueByTradePassword.
     */
    private String trade;

    /**
     * Sends the order number and the MD5 hash of trade to the balance-pay endpoint. The server's
     * msg is toasted for every parsed reply, and only code 1000 switches the screen to its paid
     * look, the same way the Alipay success branch does.
     */
    private void getIsTrueByTradePassword() {
        OkHttpUtils.getInstance().post()
                .url("https://api.orders.example/phone.php?m=default&a=balancePay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderid", entity.getData().getOrder().getOrder_id())
                .addParams("paypwd", MD5.md5(trade))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null) JUtils.Toast(entity.msg);
                        if ((entity != null) && (entity.code == 1000)) {
                            universalPopWindow3.dissmiss();
                            tvActpayStatus.setText("已付款");
                            llActpayRemain.setVisibility(View.GONE);
                            rlActpayCancelorpay.setVisibility(View.GONE);
                            llActpayStyle.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Alipay payment disables the pay button to block repeat taps, then asks the server to sign an
     * order for the order number, caption and formatted total. A 1000 reply carries the order
     * string in data, which PayTask.payV2 consumes. Every failure path here re-enables the button,
     * and on the success path mHandler does it.
     */
    private void aliPay() {
        btnActpay.setClickable(false);
        OkHttpUtils.getInstance().post()
                .url("https://api.orders.example/phone.php?m=line&a=alipay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("out_trade_no",entity.getData().getOrder().getOrder_id())
                .addParams("title",entity.getData().getOrder().getCaption())
                .addParams("total_fee",JUtils.formatDouble(entity.getData().getOrder().getTotal_price()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        btnActpay.setClickable(true);
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        final PayInfoAliEntity payentity = new Gson().fromJson(response, PayInfoAliEntity.class);
                        if ((payentity != null) && (payentity.getCode()==1000)) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow returns, so it runs on
                                    // its own thread and hands the result map to mHandler instead
                                    // of touching views.
                                    PayTask alipay = new PayTask(ActPayActivity.this);
                                    // Every amp; is removed from the signed string, which turns an
                                    // HTML-escaped &amp; back into &; for example, a=1&amp;b=2
                                    // becomes a=1&b=2. The second argument asks the SDK to show
                                    // its loading indicator.
                                    Map<String, String> result = alipay.payV2(payentity.getData().replace("amp;",""), true);

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            btnActpay.setClickable(true);
                            JUtils.Toast("支付失败");
                        }
                    }
                });
    }

    /**
     * WeChat payment sends the same request fields as aliPay, but the reply carries the fields of
     * a PayReq, which is filled and sent through api. The pay button is re-enabled right after
     * sendReq. Nothing in this class reacts to the WeChat result, so the status labels stay as
     * they are.
     */
    private void wxPay() {
        btnActpay.setClickable(false);
        OkHttpUtils.getInstance().post()
                .url("https://api.orders.example/phone.php?m=line&a=wxpay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("out_trade_no",entity.getData().getOrder().getOrder_id())
                .addParams("title",entity.getData().getOrder().getCaption())
                .addParams("total_fee",JUtils.formatDouble(entity.getData().getOrder().getTotal_price()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        btnActpay.setClickable(true);
                        JUtils.Toast("网络连接出错");
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        PayInfoEntity Payentity = new Gson().fromJson(response, PayInfoEntity.class);
                        if ((Payentity != null) && (Payentity.code==1000)) {
                            PayReq req = new PayReq();
                            req.appId			= Payentity.getData().getAppid();
                            req.partnerId		= Payentity.getData().getPartnerid();
                            req.prepayId		= Payentity.getData().getPrepayid();
                            req.nonceStr		= Payentity.getData().getNoncestr();
                            // PayReq holds the timestamp as text, so the numeric value is
                            // converted to a String. packageValue is the fixed value WeChat's app
                            // payment expects.
                            req.timeStamp		= Payentity.getData().getTimestamp()+"";
                            req.packageValue	= "Sign=WXPay";
                            req.sign			= Payentity.getData().getSign();
                            api.sendReq(req);
                            btnActpay.setClickable(true);
                        } else {
                            btnActpay.setClickable(true);
                            JUtils.Toast("支付失败");
                        }
                    }
                });
    }


    /**
     * Expandable list of the order's enrolled people. Each EnrollBean is one group row with name,
     * gender icon and sign-in state, and has exactly one child row with its details. Rows are
     * recycled through tags that hold ViewHolderGroup and ViewHolderChild.
     */
    public class MyAdapter extends BaseExpandableListAdapter {
        private Context mcontext;
        /**
         * The empty list is replaced by the constructor argument; the adapter keeps the caller's
         * list itself rather than a copy.
         */
        private List<EnrollBean> mlists = new ArrayList<>();

        public MyAdapter(Context context, List<EnrollBean> lists) {
            this.mcontext = context;
            this.mlists = lists;
        }

        @Override
        public int getGroupCount() {
            return mlists.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has a single child, and getChild returns the same bean as getGroup, so
            // the detail row shows the group's person.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Holder field reused across calls. getGroupView reassigns it on every call before use, so
         * it carries no state between rows.
         */
        private ViewHolderGroup holderGroup;

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final EnrollBean bean = mlists.get(groupPosition);

            // A new row is inflated only when nothing is recycled; the holder stored in its tag
            // lets a recycled row skip the view lookups.
            if (convertView == null) {
                convertView = ((LayoutInflater) mcontext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.item_actpay_info_parent, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }

            holderGroup.tvActpayInfoParentName.setText(bean.getLinkman());
            // Sex 1 puts the icon_man drawable at the right of the name and any other value puts
            // icon_woman there. A null sex throws, since equals is called on it.
            if (bean.getSex().equals("1")){
                Drawable drawable= getResources().getDrawable(R.drawable.icon_man);
                holderGroup.tvActpayInfoParentName.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            } else{
                Drawable drawable= getResources().getDrawable(R.drawable.icon_woman);

                holderGroup.tvActpayInfoParentName.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            }

            // Status 0 reads as not signed in; every other value, not only 1, reads as signed in.
            if (bean.getStatus().equals("0")) {
                holderGroup.tvActpayInfoParentSigninout.setText("未签到");

            } else {
                holderGroup.tvActpayInfoParentSigninout.setText("已签到");
            }
            // The arrow follows isExpanded and takes the place of the group indicator removed in
            // onCreate.
            if (isExpanded) {
                holderGroup.ivActPayParent.setImageResource(R.drawable.btn_shrink);
            } else {
                holderGroup.ivActPayParent.setImageResource(R.drawable.btn_unfolded);
            }
            return convertView;
        }

        class ViewHolderGroup {
            @InjectView(R.id.tv_actpay_info_parent_name)
            TextView tvActpayInfoParentName;
            @InjectView(R.id.tv_actpay_info_parent_signinout)
            TextView tvActpayInfoParentSigninout;
            @InjectView(R.id.iv_act_pay_parent)
            ImageView ivActPayParent;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Holds the detail-row views; the height row and its text are named llActpayChild and
         * tvActpayChild.
         */
        class ViewHolderChild {
            @InjectView(R.id.tv_actpay_info_age)
            TextView tvActpayInfoAge;
            @InjectView(R.id.tv_actpay_info_phone)
            TextView tvActpayInfoPhone;
            @InjectView(R.id.tv_actpay_info_height)
            TextView tvActpayChild;
            @InjectView(R.id.tv_actpay_info_iden)
            TextView tvActpayInfoIden;
            @InjectView(R.id.tv_actpay_info_carcode)
            TextView tvActpayInfoCarcode;
            @InjectView(R.id.tv_actpay_info_seats)
            TextView tvActpayInfoSeats;
            @InjectView(R.id.tv_actpay_info_ceng)
            TextView tvActpayInfoCeng;
            @InjectView(R.id.tv_actpay_info_des)
            TextView tvActpayInfoDes;
            @InjectView(R.id.tv_actpay_info_qian)
            TextView tvActpayInfoQian;
            @InjectView(R.id.tv_actpay_info_tuikuan)
            TextView tvActpayInfoTuikuan;
            @InjectView(R.id.ll_actpay_info_height)
            LinearLayout llActpayChild;
            @InjectView(R.id.ll_actpay_car)
            LinearLayout llActpayCar;
            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
        private ViewHolderChild holder;
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final EnrollBean bean = mlists.get(groupPosition);
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.item_actpay_info, null);
                holder = new ViewHolderChild(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();
            }

            // Identity gr hides both the car and height sections. cz shows the car section with
            // carcode, carpoolnum and a seat label, and et shows the height section. Any other
            // identity leaves both sections as the recycled row last had them.
            if (bean.getIdentity().equals("gr")){
                holder.llActpayCar.setVisibility(View.GONE);
                holder.llActpayChild.setVisibility(View.GONE);
            }else if(bean.getIdentity().equals("cz")){
                holder.llActpayCar.setVisibility(View.VISIBLE);
                holder.llActpayChild.setVisibility(View.GONE);
                holder.tvActpayInfoCarcode.setText(bean.getCarcode());
                holder.tvActpayInfoCeng.setText(bean.getCarpoolnum()+"人");
                //座位
                if (bean.getSeatnum()==1){
                    // seatnum 1 to 4 selects the seat label; other values leave the previous text
                    // in place.
                    holder.tvActpayInfoSeats.setText("2座");
                }else if(bean.getSeatnum()==2){
                    holder.tvActpayInfoSeats.setText("5座");
                }else if(bean.getSeatnum()==3){
                    holder.tvActpayInfoSeats.setText("7座");
                }else if(bean.getSeatnum()==4){
                    holder.tvActpayInfoSeats.setText("7座以上");
                }
            }else if(bean.getIdentity().equals("et")){
                holder.llActpayCar.setVisibility(View.GONE);
                holder.llActpayChild.setVisibility(View.VISIBLE);
                // childflag 1 or 2 selects the height band; other values keep the previous text.
                if(bean.getChildflag()==1){
                    holder.tvActpayChild.setText("1.2米（不含）以下");
                }else if(bean.getChildflag()==2){
                    holder.tvActpayChild.setText("1.2米-1.4米（不含）");
                }
            }

            // Age, phone, id number and address are filled for every identity.
            holder.tvActpayInfoAge.setText(bean.getAge());
            holder.tvActpayInfoPhone.setText(bean.getMobile());
            holder.tvActpayInfoIden.setText(bean.getSfcode());
            holder.tvActpayInfoDes.setText(bean.getAddress());

            // issign and isrefund equal to 1 show the sign-in reminder and refund texts; any other
            // value hides them.
            if (bean.getIssign().equals("1")) {
                holder.tvActpayInfoQian.setVisibility(View.VISIBLE);
            } else {
                holder.tvActpayInfoQian.setVisibility(View.GONE);
            }
            if (bean.getIsrefund().equals("1")) {
                holder.tvActpayInfoTuikuan.setVisibility(View.VISIBLE);
            } else {
                holder.tvActpayInfoTuikuan.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind so they capture this row's bean; otherwise a
            // recycled view would act for the person it first showed.
            holder.tvActpayInfoPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JUtils.gotoDial(bean.getMobile(), ActPayActivity.this);
                }
            });

            holder.tvActpayInfoTuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refund opens DrawBackActivity with the person's sid as id and the loaded
                    // order's number as order_id.
                    Intent intent = new Intent(ActPayActivity.this, DrawBackActivity.class);
                    intent.putExtra("id", bean.getSid());
                    intent.putExtra("order_id", entity.getData().getOrder().getOrder_id());
                    startActivity(intent);
                }
            });
            holder.tvActpayInfoQian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sign-in reminder asks for confirmation through showQiandao with the
                    // person's sid.
                    showQiandao(bean.getSid());
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable; their actions come from the listeners on the phone,
            // sign-in and refund texts.
            return false;
        }
    }

    /**
     * Shows a centred confirmation popup for reminding one person to sign in. Cancel only
     * dismisses it. Confirm dismisses it, then posts sid as ruid with the token and toasts the
     * server's msg. Network errors end without a message.
     */
    private void showQiandao(final String sid) {
        final View contentView = LayoutInflater.from(ActPayActivity.this).inflate(
                R.layout.popwindow_qiandao, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(ActPayActivity.this)
                .size(JUtils.getScreenWidth()-80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
        universalPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        contentView.findViewById(R.id.tv_qian_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                universalPopWindow.dissmiss();
            }
        });
        contentView.findViewById(R.id.tv_qian_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                universalPopWindow.dissmiss();
                OkHttpUtils.getInstance().post()
                        .url("https://api.orders.example/phone.php?m=leader&a=remindSign")
                        .addParams("ruid", sid)
                        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e,int id) {
                            }

                            @Override
                            public void onResponse(String response,int id) {
                                // Whatever the reply's code, the server's msg is shown.
                                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                JUtils.Toast(entity.msg);
                            }
                        });
            }
        });

    }
}
