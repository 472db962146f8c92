/*
 * Shows one hotel order's details and lets the user cancel the order, pay it from the available
 * money, or ask for a refund of a single room line. onCreate binds views, reads hotelOrderId from
 * the intent and calls initData. initData posts the id and saved token, parses the reply into
 * entity, fills the status, dates, nights, totals and room list, and sets canyuepay. onViewClicked
 * handles back, the three options, cancel and pay; pay leads through yuePay's password popup to
 * getIsTrueByTradePassword, which reads entity and trade. A successful refund in MyAdapter calls
 * initData again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.HotelOrderInfoEntity;
import dorrorix.xoosh.cn.xoosh.gridpasswordview.GridPasswordView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * These fields have no modifier so the view injector in the same package can assign them; they
 * stay null until ButterKnife.inject runs in onCreate.
 */
public class HotelOrderInfoActivity extends BaseActivity {

    TextView tvTopName;
    TextView tvHotelOrderInfoStatus;
    TextView tvHotelOrderInfoTradeTotalfee;
    TextView tvHotelOrderInfoTradePhone;
    ImageView ivHotelOrderInfoStyleZ;
    RelativeLayout rlHotelOrderInfoStyleZ;
    ImageView ivHotelOrderInfoStyleW;
    RelativeLayout rlHotelOrderInfoStyleW;
    TextView tvHotelOrderInfoYue;
    ImageView ivHotelOrderInfoStyleY;
    RelativeLayout rlHotelOrderInfoStyleY;
    LinearLayout llHotelOrderInfoStyle;
    TextView tvHotelOrderInfoOrderNumber;
    TextView tvHotelOrderInfoTradeNumber;
    RelativeLayout rlHotelOrderInfoTradeNumber;
    TextView tvHotelOrderInfoTime;
    TextView tvHotelOrderInfoTimee;
    RelativeLayout rlHotelOrderInfoTimee;
    TextView tvHotelOrderInfoCancel;
    TextView tvHotelOrderInfoPay;
    RelativeLayout rlHotelOrderInfoCancelorpay;
    TextView tvOrderInfoTitle;
    TextView tvOrderInfoDate1;
    TextView tvOrderInfoWeek1;
    TextView tvOrderInfoNight;
    TextView tvOrderInfoDate2;
    TextView tvOrderInfoWeek2;
    MyRecyclerView rvItemOrderInfo;
    /**
     * True selects the option whose row id is rl_hotel_order_info_style_y. It starts true, so
     * pressing pay without touching the options goes straight to the balance checks.
     */
    private boolean checkedY = true;

    /**
     * Order id from the launching intent. initData, cancelHotelOrder and the refund request send
     * it, while payment sends the id taken from entity instead.
     */
    private String hotelOrderId;
    private UniversalPopWindow universalPopWindow;
    /**
     * Latest text typed in the password grid; it is set on every change and hashed before being
     * sent with the pay request.
     */
    private String trade;
    /**
     * Last parsed detail reply. yuePay and getIsTrueByTradePassword read its data, so they rely on
     * initData having finished with a non-null result.
     */
    private HotelOrderInfoEntity entity;
    /**
     * True when available money is at least the total price; it is computed on each successful
     * initData reply and is false until then.
     */
    private boolean canyuepay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_info);
        // Must follow setContentView, since injection looks up views in the inflated layout; every
        // view field used below depends on it.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Read before initData runs, because the detail request sends it.
        hotelOrderId = getIntent().getStringExtra("hotelOrderId");
        tvTopName.setText("订单详情");
        // The wait dialog opened here is closed in both callbacks of the detail request, whether
        // it ends in an error or a reply.
        showWaitDialog();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The list needs its layout manager before initData sets an adapter, or RecyclerView would
        // not lay out any rows.
        rvItemOrderInfo.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    /**
     * Requests the order detail and redraws the page from it. It is also called after a refund
     * succeeds, and then replaces the list adapter with a new one.
     */
    private void initData() {
        OkHttpUtils.post().url("https://api.app.example/phone.php?m=qunarhotel&a=orderDetail")
                .addParams("orderId", hotelOrderId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                // An empty reply makes fromJson return null, and the page is then left as it was.
                entity = new Gson().fromJson(response, HotelOrderInfoEntity.class);

                if (entity != null) {
                    // Only code 1000 counts as success; any other code is ignored here without a
                    // message.
                    if (entity.code == 1000) {
                        // flag 0 takes priority over payflag: the order is shown as cancelled and
                        // both the payment options and the cancel/pay bar are hidden, whatever
                        // payflag says.
                        if (entity.getData().getFlag() == 0) {
                            Drawable statusIcon = getResources().getDrawable(R.drawable.btn_close_nor);
                            tvHotelOrderInfoStatus.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
                            tvHotelOrderInfoStatus.setText("已取消");
                            llHotelOrderInfoStyle.setVisibility(View.GONE);
                            rlHotelOrderInfoCancelorpay.setVisibility(View.GONE);
                        } else {
                            // With flag not 0, payflag 0 shows the unpaid state with options and
                            // buttons visible, and payflag 1 shows the paid state with both
                            // hidden. Any other payflag leaves status and visibility untouched.
                            if (entity.getData().getPayflag() == 0) {
                                Drawable statusIcon = getResources().getDrawable(R.drawable.icon_wait);
                                tvHotelOrderInfoStatus.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
                                tvHotelOrderInfoStatus.setText("待付款");
                                llHotelOrderInfoStyle.setVisibility(View.VISIBLE);
                                rlHotelOrderInfoCancelorpay.setVisibility(View.VISIBLE);
                            } else if (entity.getData().getPayflag() == 1) {
                                Drawable statusIcon = getResources().getDrawable(R.drawable.type_checkedbox);
                                tvHotelOrderInfoStatus.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
                                tvHotelOrderInfoStatus.setText("已付款");
                                llHotelOrderInfoStyle.setVisibility(View.GONE);
                                rlHotelOrderInfoCancelorpay.setVisibility(View.GONE);
                            }
                        }

                        if (entity.getData().getOrderInfo() != null) {
                            tvOrderInfoTitle.setText(entity.getData().getOrderInfo().getHotelName());
                            if (!StringUtils.isEmpty(entity.getData().getOrderInfo().getArrivaldate())) {
                                tvOrderInfoDate1.setText(entity.getData().getOrderInfo().getArrivaldate());
                            }
                            if (!StringUtils.isEmpty(entity.getData().getOrderInfo().getDeparturedate())) {
                                tvOrderInfoDate2.setText(entity.getData().getOrderInfo().getDeparturedate());

                                // If StringUtils.getDays throws ParseException, the trace is
                                // printed and the night text stays as it was; the fields after it
                                // are still filled.
                                try {
                                    tvOrderInfoNight.setText("共" + StringUtils.getDays(entity.getData().getOrderInfo().getArrivaldate(),
                                            entity.getData().getOrderInfo().getDeparturedate()) + "晚");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            // A null room list leaves any previous adapter in place; otherwise a
                            // new adapter replaces it.
                            if (entity.getData().getOrderInfo().getList() != null) {
                                rvItemOrderInfo.setAdapter(new MyAdapter(HotelOrderInfoActivity.this, entity.getData().getOrderInfo().getList()));
                            }
                            tvHotelOrderInfoTradePhone.setText(entity.getData().getOrderInfo().getMobile());
                        }

                        // Equality counts as enough: with 200 available and a total of 200,
                        // canyuepay becomes true, while 199.99 against 200 makes it false.
                        if (entity.getData().getUseMoney() >= entity.getData().getTotal_price()) {
                            canyuepay = true;
                        } else {
                            canyuepay = false;
                        }

                        tvHotelOrderInfoYue.setText("可用余额" + JUtils.formatDouble(entity.getData().getUseMoney()) + "元");
                        tvHotelOrderInfoTradeTotalfee.setText("¥" + JUtils.formatDouble(entity.getData().getTotal_price()));
                        tvHotelOrderInfoOrderNumber.setText(entity.getData().getOrder_id());
                        tvHotelOrderInfoTime.setText(entity.getData().getCreatetime());
                    }
                }
            }
        });
    }

    /**
     * Dispatches every click that the injector forwards, choosing the action by the clicked view's
     * id; ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            // The three option rows act as one radio group: each case sets its own image checked
            // and the other two unchecked, and only the y row sets checkedY true.
            case R.id.rl_hotel_order_info_style_w:
                checkedY = false;
                ivHotelOrderInfoStyleW.setImageResource(R.drawable.checkbox_checked);
                ivHotelOrderInfoStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                ivHotelOrderInfoStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_hotel_order_info_style_y:
                checkedY = true;
                ivHotelOrderInfoStyleY.setImageResource(R.drawable.checkbox_checked);
                ivHotelOrderInfoStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivHotelOrderInfoStyleZ.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.rl_hotel_order_info_style_z:
                checkedY = false;
                ivHotelOrderInfoStyleZ.setImageResource(R.drawable.checkbox_checked);
                ivHotelOrderInfoStyleW.setImageResource(R.drawable.checkbox_uncheck);
                ivHotelOrderInfoStyleY.setImageResource(R.drawable.checkbox_uncheck);
                break;
            case R.id.tv_hotel_order_info_cancel:
                // The cancel request is sent only from the dialog's neutral callback; the positive
                // and negative callbacks are empty, so they send nothing.
                showAlertDialog(false, "", "确认取消此订单吗？",
                        new String[]{"取消", "确认"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
                                cancelHotelOrder();
                            }

                            @Override
                            public void negativeButtonClick() {

                            }
                        });
                break;
            case R.id.tv_hotel_order_info_pay:
                // Only the y option leads anywhere; with w or z chosen, pressing pay has no effect
                // in this method.
                if (checkedY) {
                    if (canyuepay) {
                        // A stored ispaypwd of 0, which is also the default when nothing is saved,
                        // sends the user to set a password instead of opening the password popup.
                        if (SPManager.getInstance().getSaveIntData("ispaypwd", 0) == 0) {
                            JUtils.Toast("您还未设置支付密码！");
                            startActivity(new Intent(this, PayPwdActivity.class));
                        } else {
                            yuePay();
                        }
                    } else {
                        JUtils.Toast("对不起，您余额不足！");
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to cancel the order. The reply message is toasted whatever the code, and on
     * code 1000 the activity closes.
     */
    private void cancelHotelOrder() {
        OkHttpUtils.post().url("https://api.app.example/phone.php?m=qunarhotel&a=cancelOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", hotelOrderId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JUtils.Toast("网络错误，订单未取消，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // This local entity is a BaseEntity and hides the field entity, which a cancel
                // leaves unchanged.
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                JUtils.Toast(entity.msg);
                if (entity.code == 1000) {
                    tvHotelOrderInfoCancel.setText("已取消");
                    tvHotelOrderInfoCancel.setClickable(false);

                    finish();
                }
            }
        });
    }

    /**
     * Opens a centered password popup; nothing is sent until the grid reports finished input of
     * the right length.
     */
    private void yuePay() {
        View yuepayview = LayoutInflater.from(HotelOrderInfoActivity.this).inflate(R.layout.item_pop_input_pwd, null);
        // The popup is the screen width less 80 pixels wide and as tall as its content. The
        // soft-input flags keep the keyboard shown and resize the window around it.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(HotelOrderInfoActivity.this)
                .size(JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(yuepayview)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(() -> {
                })
                .create()
                .showAtLocation(yuepayview, Gravity.CENTER, 0, 0);

        ImageView iv_colse = (ImageView) yuepayview.findViewById(R.id.iv_colse);
        TextView tv_price = (TextView) yuepayview.findViewById(R.id.tv_price);
        GridPasswordView gpv_normal = (GridPasswordView) yuepayview.findViewById(R.id.gpv_normal);
        iv_colse.setOnClickListener((view) -> {
            universalPopWindow.dissmiss();
        });
        // The amount shown comes from entity, so the detail reply must already be loaded.
        tv_price.setText("¥" + JUtils.formatDouble(entity.getData().getTotal_price()));

        gpv_normal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // trade tracks every edit, so it holds the current grid text when input finishes.
                trade = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // Only a non-empty value of exactly six characters closes the popup and sends
                // payment; five digits, for example, keeps the popup open and shows a length
                // warning.
                if (!StringUtils.isEmpty(trade) && trade.length() == 6) {
                    universalPopWindow.dissmiss();
                    getIsTrueByTradePassword();
                } else {
                    JUtils.Toast("密码长度不对");
                }
            }
        });

    }

    //余额支付
    private void getIsTrueByTradePassword() {
        // Sends the order id from entity together with the MD5 of trade as paypwd. On code 1000 it
        // switches the page to the paid state locally, as initData does for payflag 1, without
        // reloading.
        OkHttpUtils.post()
                .url("https://api.app.example/phone.php?m=qunarhotel&a=orderPay")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", entity.getData().getOrder_id())
                .addParams("paypwd", MD5.md5(trade))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络错误，请稍后查看订单支付状态");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        JUtils.Toast(entity.msg);
                        if (entity.code == 1000) {
                            Drawable statusIcon = getResources().getDrawable(R.drawable.type_checkedbox);
                            tvHotelOrderInfoStatus.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
                            tvHotelOrderInfoStatus.setText("已付款");
                            llHotelOrderInfoStyle.setVisibility(View.GONE);
                            rlHotelOrderInfoCancelorpay.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Lists the order's room lines, showing each line's rate plan and room count, its refund rule
     * and, where a refund is possible, a refund button.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private List<HotelOrderInfoEntity.DataBean.OrderInfoBean.ListBean> mlists = new ArrayList<>();
        private Context mcontext;

        /**
         * Keeps the given list itself rather than a copy, so getItemCount and binding read
         * whatever that list holds.
         */
        public MyAdapter(Context context, List<HotelOrderInfoEntity.DataBean.OrderInfoBean.ListBean> lists) {
            mcontext = context;
            mlists = lists;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_hotel_order_info, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // For example, plan name Deluxe and 2 rooms give "Deluxe:2" followed by the unit
            // character.
            holder.tvHotelOrderInfo01.setText(mlists.get(position).getRatePlanName() + ":" + mlists.get(position).getNumberofrooms() + "间");
            // The no-refund text is shown and the button hidden when the flag equals the string 0,
            // when the status is WAIT_PAY, or when the refund rule is not CAN_REFUND. Only a non-0
            // flag with a status other than WAIT_PAY and the rule CAN_REFUND shows the cancel-time
            // text and the button.
            if (!"0".equals(mlists.get(position).getFlag())) {
                if ("WAIT_PAY".equals(mlists.get(position).getOrderStatus())) {
                    holder.tvHotelOrderInfo02.setText("不支持退款");
                    holder.tvHotelOrderTui.setVisibility(View.GONE);
                } else {
                    if ("CAN_REFUND".equals(mlists.get(position).getRefundruletype())) {
                        holder.tvHotelOrderInfo02.setText("仅" + mlists.get(position).getCancelTime() + "前支持退款");
                        holder.tvHotelOrderTui.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvHotelOrderInfo02.setText("不支持退款");
                        holder.tvHotelOrderTui.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tvHotelOrderInfo02.setText("不支持退款");
                holder.tvHotelOrderTui.setVisibility(View.GONE);
            }

            // The listener is set on every bind, even when the button is hidden, and replaces any
            // earlier one on a recycled row.
            holder.tvHotelOrderTui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showAlertDialog(false, "", "确认退款吗？",
                            new String[]{"取消", "确认"}, new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void positiveButtonClick() {

                                }

                                @Override
                                public void neutralButtonClick() {
                                    // Uses the position captured when this row was bound to pick
                                    // the line whose own order id is sent.
                                    String qunarorderid = mlists.get(position).getQunarorderid();
                                    hotelordertuikuan(qunarorderid);
                                }

                                @Override
                                public void negativeButtonClick() {

                                }
                            });


                }

                // Posts both the page's order id and this line's own order id. On success it
                // refreshes the list and reloads the page through initData, which builds a new
                // adapter from the fresh reply.
                private void hotelordertuikuan(String qunarorderid) {
                    OkHttpUtils.post().url("https://api.app.example/phone.php?m=qunarhotel&a=refundOrder")
                            .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("orderId", hotelOrderId)
                            .addParams("qunarOrderId", qunarorderid)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            JUtils.Toast("网络错误，请稍后查看退款状态");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                            JUtils.Toast(baseEntity.msg);
                            if (baseEntity.code == 1000) {
                                notifyDataSetChanged();
                                initData();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // initData only builds this adapter with a non-null list, so the size can be taken
            // directly.
            return mlists.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView tvHotelOrderInfo01;
            TextView tvHotelOrderInfo02;
            TextView tvHotelOrderTui;

            MyHolder(View itemView) {
                super(itemView);
                // Binds the row's three text views through the row injector right after the base
                // constructor stores the item view.
                ButterKnife.inject(this, itemView);
            }
        }
    }
}
