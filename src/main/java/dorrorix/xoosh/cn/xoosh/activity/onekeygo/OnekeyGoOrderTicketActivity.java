/*
 * Shows one scenic-ticket order and lets the user act on it. onCreate reads the order id from the
 * launching intent and, when the id is present, calls initData. initData posts the id and the
 * saved token to the order-detail endpoint, fills the screen from the parsed JSON and, on success,
 * chains initQRcode to fetch the credential image. The order's flag and payflag decide the status
 * text and the labels on the two action buttons. onViewClicked later branches on those exact label
 * strings to choose pay, rebuy, cancel, refund or delete. productId and lineId, filled by
 * initData, build the product page URL.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoOrderEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoQRcodeEntity;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class OnekeyGoOrderTicketActivity extends BaseActivity {


    /**
     * Taken from the "orderid" intent extra and sent as orderId in every request. When it is
     * empty, onCreate skips initData, but the other requests still send it.
     */
    private String orderid;
    /**
     * Created in initData only when the response has a travellers list; until then the recycler
     * has no adapter.
     */
    private RvInfoAdapter adapter;
    /**
     * productId and lineId are set only by a successful initData and are concatenated into the
     * product page URL in onViewClicked.
     */
    private String productId;
    private String lineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeygo_order_ticket);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout. Every view field used below is null before this call.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        tvTopName.setText("订单详情");
        // The dismissDialog calls in the network callbacks close this dialog.
        showWaitDialog();

        orderid = getIntent().getStringExtra("orderid");

        // The layout manager is set before any adapter is attached, because RecyclerView cannot
        // lay out rows without one.
        rvOnekeygoOrderTicket.setLayoutManager(new LinearLayoutManager(this));
        if(!StringUtils.isEmpty(orderid)){
            initData();
        }
        
        // Colors the SMS text from index 10 to its end with the main color. For a 14-character
        // text, characters 10 to 13 are colored. setSpan throws IndexOutOfBoundsException if the
        // text is shorter than 10 characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later
        // at either edge uncolored.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvOrderCodeSms.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color)), 10, tvOrderCodeSms.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderCodeSms.setText(spannableStringBuilder);

        
    }

    /**
     * Posts the saved token ("" when none is stored) and orderId to the detail endpoint. A
     * response with code 1000 fills the screen; any other code leaves the views as they are, with
     * no message. orderTui calls this again after a refund request so the screen reloads.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://api.scenic-tickets.example/phone.php?m=scenic&a=viewOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)// 订单id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network failure the dialog closes and a toast appears; the views
                        // keep their layout defaults.
                        dismissDialog();
                        JUtils.Toast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();

                        // Code 1000 is the success value for every endpoint used here. The null
                        // check covers a body that Gson turns into null.
                        OnekeygoOrderEntity entity = new Gson().fromJson(s,OnekeygoOrderEntity.class);
                        if(entity != null && entity.code==1000){//成功
                            tvOnekeygoOrderTicketTitle.setText(entity.getData().getProductInfo().getProductname());
                            productId = entity.getData().getProductInfo().getProductid();
                            // Without orderInfo, the status, buttons, price, order number and
                            // create time are all skipped.
                            if(entity.getData().getOrderInfo()!=null){
                                lineId = entity.getData().getOrderInfo().getLineId();
                                tvOnekeygoOrderTicketName.setText(entity.getData().getOrderInfo().getCaption());
                                if(entity.getData().getOrderScenicInfo()!=null){
                                    // Builds the count, "张", a space, then the rules' short text;
                                    // a count of 2 gives "2张 " followed by that text.
                                    tvOnekeygoOrderTicketInfo.setText(entity.getData().getOrderInfo().getNumber()+"张"+" "+entity.getData().getOrderScenicInfo().getRules().getMinicontent());
                                }
                                // Handles flag 1 with payflag 0, 1, 2 or 5, then flag 0 and flag
                                // -1; any other value leaves the status text untouched. The
                                // pay-time and trade-number rows are shown only for payflags 1, 2
                                // and 5.
                                if(entity.getData().getOrderInfo().getFlag()==1) {
                                    if (entity.getData().getOrderInfo().getPayflag()==0){//未支付
                                        tvOnekeygoOrderTicketStatus.setText("待付款");

                                        rlOnekeygoTicketPayTime.setVisibility(View.GONE);
                                        rlOnekeygoTicketTradeNumber.setVisibility(View.GONE);
                                        tvOnekeygoOrderTicketStatusInfo.setVisibility(View.GONE);
                                    }else if (entity.getData().getOrderInfo().getPayflag()==1){//已支付
                                        tvOnekeygoOrderTicketStatus.setText("未使用");
                                        rlOnekeygoTicketPayTime.setVisibility(View.VISIBLE);
                                        rlOnekeygoTicketTradeNumber.setVisibility(View.VISIBLE);
                                        tvOnekeygoTicketTradeNumber.setText(entity.getData().getOrderInfo().getTransaction_id());
                                        tvOnekeygoTicketPayTime.setText(StringUtils.fulltimedate(entity.getData().getOrderInfo().getPaytime()+"","yyyy-MM-dd HH:mm:ss"));
                                        tvOnekeygoOrderTicketStatusInfo.setVisibility(View.GONE);
                                    }else if (entity.getData().getOrderInfo().getPayflag()==2){//退款中
                                        tvOnekeygoOrderTicketStatus.setText("退款中");
                                        // Of all the cases, only refund-in-progress shows the
                                        // extra status info line.
                                        tvOnekeygoOrderTicketStatusInfo.setVisibility(View.VISIBLE);
                                        rlOnekeygoTicketPayTime.setVisibility(View.VISIBLE);
                                        rlOnekeygoTicketTradeNumber.setVisibility(View.VISIBLE);
                                        tvOnekeygoTicketTradeNumber.setText(entity.getData().getOrderInfo().getTransaction_id());
                                        tvOnekeygoTicketPayTime.setText(StringUtils.fulltimedate(entity.getData().getOrderInfo().getPaytime()+"","yyyy-MM-dd HH:mm:ss"));
                                    }else if (entity.getData().getOrderInfo().getPayflag()==5){//退款成功
                                        tvOnekeygoOrderTicketStatus.setText("退款成功");
                                        tvOnekeygoOrderTicketStatusInfo.setVisibility(View.GONE);
                                        rlOnekeygoTicketPayTime.setVisibility(View.VISIBLE);
                                        rlOnekeygoTicketTradeNumber.setVisibility(View.VISIBLE);
                                        tvOnekeygoTicketTradeNumber.setText(entity.getData().getOrderInfo().getTransaction_id());
                                        tvOnekeygoTicketPayTime.setText(StringUtils.fulltimedate(entity.getData().getOrderInfo().getPaytime()+"","yyyy-MM-dd HH:mm:ss"));
                                    }
                                }else if(entity.getData().getOrderInfo().getFlag()==0){//已取消
                                    tvOnekeygoOrderTicketStatus.setText("已取消");
                                    // setCompoundDrawables draws a drawable with the bounds it
                                    // already has. Without setBounds to its minimum size, the icon
                                    // would have empty bounds and not show.
                                    Drawable drawable = getResources().getDrawable(R.drawable.icon_cancel);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                    tvOnekeygoOrderTicketStatus.setCompoundDrawables(drawable, null, null, null);
                                    tvOnekeygoOrderTicketStatusInfo.setVisibility(View.GONE);
                                    rlOnekeygoTicketPayTime.setVisibility(View.GONE);
                                    rlOnekeygoTicketTradeNumber.setVisibility(View.GONE);
                                }else if(entity.getData().getOrderInfo().getFlag()==-1){//已删除
                                    tvOnekeygoOrderTicketStatus.setText("已删除");
                                    Drawable drawable = getResources().getDrawable(R.drawable.icon_complete);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                    tvOnekeygoOrderTicketStatus.setCompoundDrawables(drawable, null, null, null);
                                    tvOnekeygoOrderTicketStatusInfo.setVisibility(View.GONE);
                                    rlOnekeygoTicketPayTime.setVisibility(View.GONE);
                                    rlOnekeygoTicketTradeNumber.setVisibility(View.GONE);
                                }
                                // The labels set here are the exact strings onViewClicked
                                // compares. With flag 1: payflag 0 shows "立即付款" and "取消订单";
                                // payflags 1 and 5 show "申请退款" with the pay button hidden; payflag
                                // 2 hides the whole row. Flag 0 shows "再次购买" and "删除订单". Other
                                // values leave the row at its layout default.
                                if(entity.getData().getOrderInfo().getFlag() == 1){
                                    if (entity.getData().getOrderInfo().getPayflag()==0){//未支付
                                        llOnekeygoTicketCancelorpay.setVisibility(View.VISIBLE);
                                        btnOnekeygoOrderTicketPay.setText("立即付款");
                                        btnOnekeygoTicketCancel.setText("取消订单");
                                    }else if (entity.getData().getOrderInfo().getPayflag()==1){//已支付
                                        llOnekeygoTicketCancelorpay.setVisibility(View.VISIBLE);
                                        btnOnekeygoTicketCancel.setText("申请退款");
                                        btnOnekeygoOrderTicketPay.setVisibility(View.GONE);
                                    }else if (entity.getData().getOrderInfo().getPayflag()==2){//退款中
                                        llOnekeygoTicketCancelorpay.setVisibility(View.GONE);
                                    }else if (entity.getData().getOrderInfo().getPayflag()==5){//退款成功
                                        llOnekeygoTicketCancelorpay.setVisibility(View.VISIBLE);
                                        btnOnekeygoTicketCancel.setText("申请退款");
                                        btnOnekeygoOrderTicketPay.setVisibility(View.GONE);
                                    }
                                }else if(entity.getData().getOrderInfo().getFlag() == 0){//已取消
                                    llOnekeygoTicketCancelorpay.setVisibility(View.VISIBLE);
                                    btnOnekeygoOrderTicketPay.setText("再次购买");
                                    btnOnekeygoTicketCancel.setText("删除订单");
                                }
                            }
                            
                            // A new adapter replaces the old one on each successful load, so a
                            // reload after a refund shows the fresh traveller list.
                            if(entity.getData().getOrderScenicInfo()!=null && entity.getData().getOrderScenicInfo().getTravellers() != null){
                                List<OnekeygoOrderEntity.DataBean.OrderScenicInfoBean.TravellersBean> list = entity.getData().getOrderScenicInfo().getTravellers();
                                adapter = new RvInfoAdapter(OnekeyGoOrderTicketActivity.this,list);
                                rvOnekeygoOrderTicket.setAdapter(adapter);
                            }
                            
                            // Asynchronous, so the lines below run before its response arrives. It
                            // is requested only after a successful detail load.
                            initQRcode();
                            
                            if(entity.getData().getOrderScenicInfo()!=null){
                                // visitdate is in seconds. Multiplying by 1000L makes it long
                                // milliseconds, so a value near 1.7 billion cannot overflow int.
                                // The "yy-MM-dd " pattern gives a two-digit year, and the "20"
                                // prefix turns it back into four digits.
                                tvOnekeygoOrderTicketTime.setText("20"+ StringUtils.timedatee(entity.getData().getOrderScenicInfo().getVisitdate()*1000L,"yy-MM-dd "));
                            }
                            tvOnekeygoOrderTicketWays.setText(entity.getData().getGoodsInfo().getNotice().getWays());
                            if(entity.getData().getOrderInfo()!=null){
                                // Parses total_price with Double.valueOf, formats it with
                                // JUtils.formatDouble and prefixes the yuan sign.
                                tvOnekeygoOrderTicketTotalfee.setText("¥"+ JUtils.formatDouble(Double.valueOf(entity.getData().getOrderInfo().getTotal_price())));
                                tvOnekeygoOrderTicketNumber.setText(entity.getData().getOrderInfo().getOrder_id());
                                tvOnekeygoTicketCreateTime.setText(StringUtils.fulltimedate(entity.getData().getOrderInfo().getCreatetime()+"","yyyy-MM-dd HH:mm:ss"));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the credential for the order and uses only the first list element: its QRcode string
     * becomes a bitmap and its additional text is shown below. An empty list, a null first element
     * or a non-1000 code hides the block, while a null data field leaves the visibility unchanged.
     * A tap on the SMS text also runs this.
     */
    private void initQRcode() {
        OkHttpUtils.post()
                .url("https://api.scenic-tickets.example/phone.php?m=scenic&a=getCredential")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)// 订单id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Dismissed here as well, because this response can arrive after the
                        // detail response has already closed the dialog.
                        dismissDialog();


                        OnekeygoQRcodeEntity entity = new Gson().fromJson(s,OnekeygoQRcodeEntity.class);
                        if(entity != null && entity.code==1000){//成功

                            if(entity.getData() != null) {
                                if (!entity.getData().isEmpty() && entity.getData().get(0) != null) {
                                    llOrderCode.setVisibility(View.VISIBLE);
                                    ivOrderCode.setImageBitmap(BitmapUtils.encodeToBitmap(entity.getData().get(0).getQRcode()));
                                    tvOrderCode.setText(entity.getData().get(0).getAdditional());
                                }else{
                                    llOrderCode.setVisibility(View.GONE);

                                }
                            }

                        }else{
                            llOrderCode.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Receives every click wired by the injector and dispatches by view id. The pay and cancel
     * cases act on the button's current label, not on stored state.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.rl_onekeygo_order_ticket_title:
                // toWebview comes from BaseActivity. It opens the product page built from
                // productId and lineId.
                toWebview(this,"https://wx.scenic-tickets.example/wechat.php?m=scenic&a=view&productId="+productId+"&lineId="+lineId);

                break;
            case R.id.btn_onekeygo_order_ticket_pay:
                // A label that matches neither string makes the tap do nothing.
                if("再次购买".equals(btnOnekeygoOrderTicketPay.getText())){
                    Intent intent = new Intent(this,OnekeyGoWebview.class);
                    // The product page URL is passed under the "webUrl" extra key.
                    intent.putExtra("webUrl","https://wx.scenic-tickets.example/wechat.php?m=scenic&a=view&productId="+productId+"&lineId="+lineId);
                    startActivity(intent);
                } else if("立即付款".equals(btnOnekeygoOrderTicketPay.getText())){
                    Intent intent = new Intent(this,OnekeyGoPayActivity.class);
                    // orderPayType 1 and orderPayId tell the pay screen which order to pay.
                    intent.putExtra("orderPayType",1);
                    intent.putExtra("orderPayId",orderid);
                    startActivity(intent);
                }
                break;
            case R.id.btn_onekeygo_ticket_cancel:
                if("取消订单".equals(btnOnekeygoTicketCancel.getText())){
                    // Of the three dialog callbacks, only neutralButtonClick acts by running
                    // orderCancel; the other two are empty.
                    showAlertDialog(false, "", "是否取消订单？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {
                        }

                        @Override
                        public void neutralButtonClick() {
                            orderCancel();
                        }

                        @Override
                        public void negativeButtonClick() {
                        }
                    });
                } else if("申请退款".equals(btnOnekeygoTicketCancel.getText())) {
                    // The refund request is sent right away, without a confirmation dialog.
                    orderTui();
                } else if("删除订单".equals(btnOnekeygoTicketCancel.getText())) {
                    showAlertDialog(false, "", "是否取消订单？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {
                        }

                        @Override
                        public void neutralButtonClick() {
                            // Deletion runs only from the dialog's neutral callback.
                            orderDel();
                        }

                        @Override
                        public void negativeButtonClick() {
                        }
                    });
                }
                break;
            case R.id.tv_order_code_sms:
                // 重新加载二维码
                initQRcode();
                break;
        }
    }


    /**
     * 订单取消
     */
    private void orderCancel() {
        // Posts token and orderId to the cancel endpoint. On code 1000 it shows the server message
        // and closes the screen; any other result leaves the screen unchanged.
        OkHttpUtils
                .post()
                .url("https://api.scenic-tickets.example/phone.php?m=scenic&a=cancelOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();

                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        if (entity != null && entity.code == 1000) {//成功
                            JUtils.Toast(entity.msg);
                            finish();
                        }
                    }
                });
    }

    /**
     * 申请退款
     */
    private void orderTui() {
        // Posts the refund request. On success it shows the server message and reloads through
        // initData, so the status and buttons reflect the new payflag instead of closing the
        // screen.
        OkHttpUtils
                .post()
                .url("https://api.scenic-tickets.example/phone.php?m=scenic&a=refundOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();

                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        if (entity != null && entity.code == 1000) {//成功
                            JUtils.Toast(entity.msg);
                            initData();
                        }
                    }
                });
    }

    /**
     * 删除订单
     */
    private void orderDel() {
        // Posts the delete request. On code 1000 it shows the server message and finishes, because
        // the order no longer exists to display.
        OkHttpUtils
                .post()
                .url("https://api.scenic-tickets.example/phone.php?m=scenic&a=delOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();

                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        if (entity != null && entity.code == 1000) {//成功
                            JUtils.Toast(entity.msg);
                            finish();
                        }
                    }
                });
    }

    /**
     * Shows one row per traveller with name, mobile and credentials. It keeps the list it is given
     * as is and reports that list's size as the item count.
     */
    public class RvInfoAdapter extends RecyclerView.Adapter<RvInfoAdapter.ViewHolder>{
        private List<OnekeygoOrderEntity.DataBean.OrderScenicInfoBean.TravellersBean> datas;
        private LayoutInflater inflater;


        public RvInfoAdapter(Context context, List<OnekeygoOrderEntity.DataBean.OrderScenicInfoBean.TravellersBean> datas) {
            this.datas = datas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the item layout's params apply, while
            // RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.item_order_ticket_info,
                    parent,false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder( final ViewHolder holder, final int position) {
            // Returns early on a null holder, so nothing is bound.
            if(holder==null) return;

            holder.tvOrderTicketInfoName.setText(datas.get(position).getName());
            holder.tvOrderTicketInfoPhone.setText(datas.get(position).getMobile());
            holder.tvOrderTicketInfoIden.setText(datas.get(position).getCredentials());
        }


        @Override
        public int getItemCount() {
            return datas.size();
        }


        /**
         * Looks up the three text views once per inflated row, so binding only sets text.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvOrderTicketInfoName;
            TextView tvOrderTicketInfoPhone;
            TextView tvOrderTicketInfoIden;
            


            public ViewHolder(View itemView) {
                super(itemView);
                tvOrderTicketInfoName = (TextView) itemView.findViewById(R.id.tv_order_ticket_info_name);
                tvOrderTicketInfoPhone = (TextView) itemView.findViewById(R.id.tv_order_ticket_info_phone);
                tvOrderTicketInfoIden = (TextView) itemView.findViewById(R.id.tv_order_ticket_info_iden);
            }
        }
    }
    /**
     * These fields are package-private so the injector in the same package can assign them. inject
     * fills them and reset nulls them; they are null before ButterKnife.inject runs in onCreate.
     */
    TextView tvTopName;
    TextView tvOnekeygoOrderTicketStatus;
    TextView tvOnekeygoOrderTicketStatusInfo;
    TextView tvOnekeygoOrderTicketTitle;
    TextView tvOnekeygoOrderTicketName;
    TextView tvOnekeygoOrderTicketInfo;
    TextView tvOnekeygoOrderTicketTime;
    TextView tvOnekeygoOrderTicketWays;
    RecyclerView rvOnekeygoOrderTicket;
    TextView tvOnekeygoOrderTicketTotalfee;
    TextView tvOnekeygoOrderTicketNumber;
    TextView tvOnekeygoTicketTradeNumber;
    RelativeLayout rlOnekeygoTicketTradeNumber;
    TextView tvOnekeygoTicketCreateTime;
    TextView tvOnekeygoTicketPayTime;
    RelativeLayout rlOnekeygoTicketPayTime;
    ImageView ivOrderCode;
    TextView tvOrderCode;
    LinearLayout llOrderCode;
    TextView tvOrderCodeSms;
    TextView btnOnekeygoTicketCancel;
    TextView btnOnekeygoOrderTicketPay;
    LinearLayout llOnekeygoTicketCancelorpay;
}
