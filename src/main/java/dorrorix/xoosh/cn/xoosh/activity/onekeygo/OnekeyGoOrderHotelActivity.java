/*
 * Shows one hotel order's detail and lets the user cancel, pay, refund, delete or rebook it.
 * onCreate binds the views, shows a wait dialog and, given an orderid extra, calls initData.
 * initData posts the order id with the saved token, fills the views from the parsed response and
 * keeps the ids needed later. The response's flag and payflag choose the status text, which detail
 * rows are shown and the labels of the two action buttons. onViewClicked branches on those labels,
 * so the texts written in initData and the ones compared there must match exactly. Cancel and
 * refund refresh by calling initData again on code 1000, while delete finishes the activity.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoOrderHotelEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class OnekeyGoOrderHotelActivity extends BaseActivity {
    // Views are bound by OnekeyGoOrderHotelActivity$$ViewInjector
    TextView tvTopName;
    TextView tvOnekeygoOrderHotelStatus;
    TextView tvOnekeygoOrderHotelStatusInfo;
    TextView tvOnekeygoOrderHotelTitle;
    TextView tvOnekeygoOrderHotelName;
    TextView tvOnekeygoOrderHotelInfo;
    TextView tvOnekeygoOrderHotelDate1;
    TextView tvOnekeygoOrderHotelDays;
    TextView tvOnekeygoOrderHotelDate2;
    TextView tvOnekeygoOrderHotelVisitor;
    TextView tvOnekeygoOrderHotelPhone;
    TextView tvOnekeygoOrderHotelTotalfee;
    TextView tvOnekeygoOrderHotelNumber;
    TextView tvOnekeygoTradeNumber;
    RelativeLayout rlOnekeygoTradeNumber;
    TextView tvOnekeygoCreateTime;
    TextView tvOnekeygoPayTime;
    RelativeLayout rlOnekeygoPayTime;
    TextView btnOnekeygoHotelCancel;
    TextView btnOnekeygoHotelPay;
    LinearLayout llOnekeygoHotelCancelorpay;
    /**
     * Taken from the launching intent's "orderid" extra. It is sent as orderId by every request
     * here and passed on to the pay screen.
     */
    private String orderid;
    /**
     * Filled from getQunarOrderId in initData and sent only with the refund request.
     */
    private String qunaerId;
    /**
     * hotelId, dayId and aboutId stay null until a detail response with code 1000 arrives. They
     * are used only to build the reservation page address, with aboutId sent as lineId.
     */
    private String hotelId;
    private String dayId;
    private String aboutId;

    /**
     * Order matters here: ButterKnife.inject must follow setContentView so the views exist, and
     * tvTopName can be used only after injection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeygo_order_hotel);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("订单详情");
        // The wait dialog opened here is closed either by initData's callbacks or at once when no
        // orderid was passed.
        showWaitDialog();
        orderid = getIntent().getStringExtra("orderid");
        // When StringUtils.isEmpty reports the id empty, no request is made and the screen keeps
        // its layout defaults.
        if (!StringUtils.isEmpty(orderid)) initData();
        else dismissDialog();
    }

    /**
     * Posts the token saved under "token" (an empty string if none is saved) together with
     * orderId, and on success fills the views. It is also the refresh step after a successful
     * cancel or refund.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url("https://api.hotel-service.example/phone.php?m=hotel&a=orderDetail")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks close the wait dialog before anything else, so a failed
                        // request leaves only the toast.
                        dismissDialog();
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        OnekeygoOrderHotelEntity entity = new Gson().fromJson(response, OnekeygoOrderHotelEntity.class);
                        // Views are filled only when parsing yields an object with code 1000 and
                        // non-null data. Any other code leaves the screen unchanged and shows no
                        // message.
                        if (entity != null && entity.code == 1000 && entity.getData() != null) {
                            // These ids are kept for later clicks: hotelId, aboutId and dayId feed
                            // the reservation URL, and qunaerId feeds the refund request.
                            hotelId = entity.getData().getHotelId();
                            qunaerId = entity.getData().getQunarOrderId();
                            aboutId = entity.getData().getAboutId();
                            dayId = entity.getData().getDayId();
                            tvOnekeygoOrderHotelTitle.setText(entity.getData().getHotelName());
                            tvOnekeygoOrderHotelName.setText(entity.getData().getRoomType());
                            // Joins the room count and the eatBed text; for example, 2 rooms with
                            // "X" shows "2间 X".
                            tvOnekeygoOrderHotelInfo.setText(entity.getData().getNumberofrooms() + "间 " + entity.getData().getEatBed());
                            tvOnekeygoOrderHotelDate1.setText(entity.getData().getArrivaldate());
                            tvOnekeygoOrderHotelDate2.setText(entity.getData().getDeparturedate());
                            // For example, a night number of 3 shows 共3天.
                            tvOnekeygoOrderHotelDays.setText("共" + entity.getData().getNightNumber() + "天");
                            tvOnekeygoOrderHotelVisitor.setText(entity.getData().getOrderRooms());
                            tvOnekeygoOrderHotelPhone.setText(entity.getData().getMobile());
                            // getTotal_price is parsed with Double.valueOf, so it must be a
                            // numeric string. The result is formatted by JUtils.formatDouble and
                            // prefixed with ¥.
                            tvOnekeygoOrderHotelTotalfee.setText("¥" + JUtils.formatDouble(Double.valueOf(entity.getData().getTotal_price())));
                            tvOnekeygoOrderHotelNumber.setText(entity.getData().getOrder_id());
                            tvOnekeygoCreateTime.setText(entity.getData().getCreatetime());
                            // This first pass sets the status text and row visibility from flag
                            // and payflag. flag 1 is split by payflag 0, 1, 2 and 5, and flag 0 is
                            // the cancelled state. Any other combination leaves these views
                            // untouched.
                            if (entity.getData().getFlag() == 1) {
                                if (entity.getData().getPayflag() == 0) {
                                    // payflag 0 shows 待付款 and hides the info line, the trade
                                    // number row and the pay time row.
                                    tvOnekeygoOrderHotelStatus.setText("待付款");
                                    tvOnekeygoOrderHotelStatusInfo.setVisibility(View.GONE);
                                    rlOnekeygoTradeNumber.setVisibility(View.GONE);
                                    rlOnekeygoPayTime.setVisibility(View.GONE);
                                } else if (entity.getData().getPayflag() == 1) {
                                    // With payflag 1 the status reads 已入住 only when orderStatus
                                    // equals CHECKED_IN exactly. An empty or any other status
                                    // reads 未入住.
                                    if (!StringUtils.isEmpty(entity.getData().getOrderStatus())) {
                                        if ("CHECKED_IN".equals(entity.getData().getOrderStatus())) {
                                            tvOnekeygoOrderHotelStatus.setText("已入住");
                                        } else {
                                            tvOnekeygoOrderHotelStatus.setText("未入住");
                                        }
                                    } else {
                                        tvOnekeygoOrderHotelStatus.setText("未入住");
                                    }
                                    tvOnekeygoOrderHotelStatusInfo.setVisibility(View.GONE);
                                    rlOnekeygoTradeNumber.setVisibility(View.VISIBLE);
                                    rlOnekeygoPayTime.setVisibility(View.VISIBLE);
                                    tvOnekeygoTradeNumber.setText(entity.getData().getTransaction_id());
                                    tvOnekeygoPayTime.setText(entity.getData().getPaytime());
                                } else if (entity.getData().getPayflag() == 2) {
                                    // payflag 2 is the only case that shows the status info line,
                                    // alongside the trade number and pay time.
                                    tvOnekeygoOrderHotelStatus.setText("退款中");
                                    tvOnekeygoOrderHotelStatusInfo.setVisibility(View.VISIBLE);
                                    rlOnekeygoTradeNumber.setVisibility(View.VISIBLE);
                                    rlOnekeygoPayTime.setVisibility(View.VISIBLE);
                                    tvOnekeygoTradeNumber.setText(entity.getData().getTransaction_id());
                                    tvOnekeygoPayTime.setText(entity.getData().getPaytime());
                                } else if (entity.getData().getPayflag() == 5) {
                                    tvOnekeygoOrderHotelStatus.setText("退款成功");
                                    // setCompoundDrawables needs explicit bounds, so the icon is
                                    // sized to its minimum width and height before it is placed
                                    // left of the status text.
                                    Drawable dr = getResources().getDrawable(R.drawable.icon_complete);
                                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                                    tvOnekeygoOrderHotelStatus.setCompoundDrawables(dr, null, null, null);
                                    tvOnekeygoOrderHotelStatusInfo.setVisibility(View.GONE);
                                    rlOnekeygoTradeNumber.setVisibility(View.VISIBLE);
                                    rlOnekeygoPayTime.setVisibility(View.VISIBLE);
                                    tvOnekeygoTradeNumber.setText(entity.getData().getTransaction_id());
                                    tvOnekeygoPayTime.setText(entity.getData().getPaytime());
                                }
                            } else if (entity.getData().getFlag() == 0) {
                                // flag 0 ignores payflag and shows the cancel icon with all
                                // payment rows hidden.
                                tvOnekeygoOrderHotelStatus.setText("已取消");
                                Drawable dr = getResources().getDrawable(R.drawable.icon_cancel);
                                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                                tvOnekeygoOrderHotelStatus.setCompoundDrawables(dr, null, null, null);
                                tvOnekeygoOrderHotelStatusInfo.setVisibility(View.GONE);
                                rlOnekeygoTradeNumber.setVisibility(View.GONE);
                                rlOnekeygoPayTime.setVisibility(View.GONE);
                            }

                            // A second pass over the same cases sets the action bar, and the
                            // labels written here are what onViewClicked compares against. For
                            // example, flag 1 with payflag 0 gives 取消订单 and 立即付款, while flag 0
                            // gives 删除订单 and 再次购买.
                            if (entity.getData().getFlag() == 1) {
                                if (entity.getData().getPayflag() == 0) {
                                    llOnekeygoHotelCancelorpay.setVisibility(View.VISIBLE);
                                    btnOnekeygoHotelCancel.setText("取消订单");
                                    btnOnekeygoHotelPay.setText("立即付款");
                                } else if (entity.getData().getPayflag() == 1) {
                                    llOnekeygoHotelCancelorpay.setVisibility(View.VISIBLE);
                                    btnOnekeygoHotelCancel.setText("申请退款");
                                    // For payflag 1 only the refund button is left; the pay button
                                    // is hidden.
                                    btnOnekeygoHotelPay.setVisibility(View.GONE);
                                } else if (entity.getData().getPayflag() == 2 || entity.getData().getPayflag() == 5) {
                                    // Orders with payflag 2 or 5 hide both action buttons.
                                    llOnekeygoHotelCancelorpay.setVisibility(View.GONE);
                                }
                            } else if (entity.getData().getFlag() == 0) {
                                llOnekeygoHotelCancelorpay.setVisibility(View.VISIBLE);
                                btnOnekeygoHotelCancel.setText("删除订单");
                                btnOnekeygoHotelPay.setText("再次购买");
                            }
                        }
                    }
                });
    }


    /**
     * Single handler for all four listeners set by the view injector. It branches on the view id
     * and, for the two action buttons, on the label currently shown, so any label change in
     * initData must be mirrored here.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_onekeygo_hotel_cancel:
                if ("取消订单".equals(btnOnekeygoHotelCancel.getText())) {
                    // Cancelling goes through a confirmation dialog and runs orderCancel only from
                    // neutralButtonClick. The positive and negative callbacks do nothing.
                    showAlertDialog(false, "", "是否取消订单？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void neutralButtonClick() {
                            orderCancel();
                        }

                        @Override
                        public void positiveButtonClick() {

                        }

                        @Override
                        public void negativeButtonClick() {

                        }
                    });
                } else if ("申请退款".equals(btnOnekeygoHotelCancel.getText())) {
                    // The refund is requested right away, without a dialog, and uses the qunaerId
                    // from the last detail response.
                    orderTui();
                } else if ("删除订单".equals(btnOnekeygoHotelCancel.getText())) {
                    showAlertDialog(false, "", "是否删除订单？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void neutralButtonClick() {
                            orderDel();
                        }

                        @Override
                        public void positiveButtonClick() {

                        }

                        @Override
                        public void negativeButtonClick() {

                        }
                    });
                }
                break;
            case R.id.btn_onekeygo_hotel_pay:
                // 再次购买 opens the reservation page in OnekeyGoWebview, built from the ids stored by
                // initData. 立即付款 opens OnekeyGoPayActivity with orderPayType 2 and this order's
                // id.
                if ("再次购买".equals(btnOnekeygoHotelPay.getText())) {
                    intent = new Intent(this, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "https://wx.hotel-service.example/wechat.php?m=hotel&a=reserveHotel&hotelId=" + hotelId + "&dayId=" + dayId + "&lineId=" + aboutId + "&arrivalDate=&departureDate=");
                    startActivity(intent);
                } else if ("立即付款".equals(btnOnekeygoHotelPay.getText())) {
                    intent = new Intent(this, OnekeyGoPayActivity.class);
                    intent.putExtra("orderPayType", 2);
                    intent.putExtra("orderPayId", orderid);
                    startActivity(intent);
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.rl_onekeygo_order_hotel_title:
                // Tapping the hotel title row opens the same reservation page as 再次购买, whatever
                // the order's state.
                intent = new Intent(this, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "https://wx.hotel-service.example/wechat.php?m=hotel&a=reserveHotel&hotelId=" + hotelId + "&dayId=" + dayId + "&lineId=" + aboutId + "&arrivalDate=&departureDate=");
                startActivity(intent);
                break;
        }
    }

    //取消预订单
    private void orderCancel() {
        // On code 1000 the detail is reloaded through initData, so the status and buttons follow
        // the server's new state. With any other code only the server's message is shown.
        OkHttpUtils
                .post()
                .url("https://api.hotel-service.example/phone.php?m=qunarhotel&a=cancelOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        // The server's msg is toasted whether or not the code is 1000.
                        JUtils.Toast(entity.msg);
                        if (entity.code == 1000) {
                            initData();
                        }
                    }
                });
    }

    //退款
    private void orderTui() {
        // Sends qunaerId as qunarOrderId along with the order id. On success the detail is
        // reloaded through initData, the same as for a cancel.
        OkHttpUtils
                .post()
                .url("https://api.hotel-service.example/phone.php?m=qunarhotel&a=refundOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)
                .addParams("qunarOrderId", qunaerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        JUtils.Toast(entity.msg);
                        if (entity.code == 1000) {
                            initData();
                        }
                    }
                });
    }

    //删除订单
    private void orderDel() {
        // Unlike cancel and refund, a successful delete closes the screen rather than reloading
        // the detail.
        OkHttpUtils
                .post()
                .url("https://api.hotel-service.example/phone.php?m=qunarhotel&a=delorder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        JUtils.Toast(entity.msg);
                        if (entity.code == 1000) {
                            finish();
                        }
                    }
                });
    }
}
