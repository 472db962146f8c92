/*
 * Shows one insurance order's details, fetched with the order id taken from the Intent, and offers
 * cancel, delete, pay or buy-again actions to match the order's state. onCreate binds the views
 * and calls initData. Its reply fills the text fields and the insured-person list, and stores
 * lineId, totalNum and insurencePrice for the click handler to forward. onViewClicked picks an
 * action by reading back the button labels that initData wrote, so those labels and the strings it
 * compares must match exactly. A confirmed cancel reloads the details, and a confirmed delete
 * closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoOrderInsurenceEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class OnekeyGoOrderInsurenceActivity extends BaseActivity{
	/**
	 * Read once from the "orderid" extra. It is sent as orderId with the view, cancel and delete
	 * requests, and passed on as orderPayId for payment. When it is empty, no request is made and
	 * the views keep their layout defaults.
	 */
	private String orderid;
	@InjectView(R.id.tv_top_name) TextView tvTopName;
	@InjectView(R.id.tv_onekeygo_order_insurence_status) TextView tvOnekeygoOrderInsurenceStatus;
	@InjectView(R.id.tv_insurence_order_price) TextView tvInsurencePrice;
	@InjectView(R.id.tv_onekeygo_order_insurence_date1) TextView tvOnekeygoOrderInsurenceDate1;
	@InjectView(R.id.tv_onekeygo_order_insurence_days) TextView tvOnekeygoOrderInsurenceDays;
	@InjectView(R.id.tv_onekeygo_order_insurence_date2) TextView tvOnekeygoOrderInsurenceDate2;
	@InjectView(R.id.rv_insurence_order_info) RecyclerView rvInsurenceBuyInfo;

	@InjectView(R.id.tv_insurence_order_buy_name) TextView tvInsurenceBuyName;
	@InjectView(R.id.tv_insurence_order_buy_phone) TextView tvInsurenceBuyPhone;
	@InjectView(R.id.tv_insurence_order_buy_iden) TextView tvInsurenceBuyIden;
	@InjectView(R.id.tv_insurence_order_buy_email) EditText tvInsurenceBuyEmail;

	@InjectView(R.id.tv_onekeygo_order_insurence_totalfee) TextView tvOnekeygoOrderInsurenceTotalfee;
	@InjectView(R.id.tv_onekeygo_order_insurence_number) TextView tvOnekeygoOrderInsurenceNumber;

	@InjectView(R.id.tv_onekeygo_insurence_trade_number) TextView tvOnekeygoInsurenceTradeNumber;
	@InjectView(R.id.rl_onekeygo_insurence_trade_number) RelativeLayout rlOnekeygoInsurenceTradeNumber;

	@InjectView(R.id.tv_onekeygo_insurence_create_time) TextView tvOnekeygoInsurenceCreateTime;
	@InjectView(R.id.tv_onekeygo_pay_insurence_time) TextView tvOnekeygoPayInsurenceTime;
	@InjectView(R.id.rl_onekeygo_pay_insurence_time) RelativeLayout rlOnekeygoPayInsurenceTime;
	/**
	 * The label on this view also decides the action: "取消订单" (cancel order) leads to orderCancel
	 * and "删除订单" (delete order) leads to orderDel.
	 */
	@InjectView(R.id.btn_onekeygo_insurence_cancel) TextView btnOnekeygoInsurenceCancel;
	@InjectView(R.id.btn_onekeygo_insurence_pay) TextView btnOnekeygoInsurencePay;

	@InjectView(R.id.ll_onekeygo_insurence_cancelorpay) LinearLayout llOnekeygoInsurenceCancelorpay;

	/**
	 * A new adapter is built on each successful reply that lists insured persons, and it replaces
	 * the one set before.
	 */
	private RecyclerGridInfoAdapter recyclerGridInfoAdapter;

	private String lineId;
	/**
	 * Whole price per person per day from the order info, shown in tvInsurencePrice and forwarded
	 * when buying again; it is 0 until a reply sets it.
	 */
	private int insurencePrice;
	private int totalNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onekeygo_order_insurence);
		ButterKnife.inject(this);
		NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
		tvTopName.setText("订单详情");
		// The wait dialog is dismissed in a request callback, or at once when there is no order id.
		showWaitDialog();
		orderid = getIntent().getStringExtra("orderid");
		// The layout manager is set before any adapter exists, so the list can lay out as soon as
		// initData gives it one.
		rvInsurenceBuyInfo.setLayoutManager(new LinearLayoutManager(this));
		if (!StringUtils.isEmpty(orderid)){
			initData();
		}else{
			dismissDialog();
		}
	}

	/**
	 * Posts the saved token and the order id. The wait dialog is hidden first in both callbacks,
	 * whatever the outcome. Views change only when the reply has code 1000 and non-null data; any
	 * other reply leaves them as they are and shows no message. The insurance-info block and the
	 * order-info block are each skipped on their own when null.
	 */
	private void initData(){
		OkHttpUtils.post().url("https://api.tour-service.example/phone.php?m=insurance&a=viewOrder")
				.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
				.addParams("orderId", orderid)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissDialog();
				JUtils.Toast("网络请求失败，请稍后重试");
			}

			@Override
			public void onResponse(String response, int id) {
				dismissDialog();
				Gson gson = new Gson();
				// Gson returns null for an empty body, and the check below treats that as a reply
				// with no data.
				OnekeygoOrderInsurenceEntity entity = gson.fromJson(response, OnekeygoOrderInsurenceEntity.class);
				if (entity != null && entity.code == 1000 && entity.getData() != null){
					if (entity.getData().getOrderInsuranceInfo() != null){
						// lineId, totalNum and insurencePrice are kept because the rebuy and
						// order-row clicks pass them on to InsurenceBuyActivity. Until this
						// response arrives they are null and 0.
						lineId = entity.getData().getOrderInsuranceInfo().getAboutid();
						totalNum = entity.getData().getOrderInsuranceInfo().getTotalday();
						tvOnekeygoOrderInsurenceDate1.setText(entity.getData().getOrderInsuranceInfo().getStarttime());
						tvOnekeygoOrderInsurenceDate2.setText(entity.getData().getOrderInsuranceInfo().getEndtime());
						// For example, a totalday of 3 is shown as "共3天" (3 days in total).
						tvOnekeygoOrderInsurenceDays.setText("共" + totalNum + "天");

						// Without an insured-person list the RecyclerView keeps its previous
						// adapter, or stays empty on the first load.
						if (entity.getData().getOrderInsuranceInfo().getInsuredperson() != null){
							List<OnekeygoOrderInsurenceEntity.DataBean.OrderInsuranceInfoBean.InsuredpersonBean> insuredpersonBeen = entity.getData().getOrderInsuranceInfo().getInsuredperson();
							recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(OnekeyGoOrderInsurenceActivity.this, insuredpersonBeen);
							rvInsurenceBuyInfo.setAdapter(recyclerGridInfoAdapter);
						}

						tvInsurenceBuyName.setText(entity.getData().getOrderInsuranceInfo().getOlicyholder().getLinkman());
						tvInsurenceBuyPhone.setText(entity.getData().getOrderInsuranceInfo().getOlicyholder().getMobile());
						tvInsurenceBuyIden.setText(entity.getData().getOrderInsuranceInfo().getOlicyholder().getSfcode());
						tvInsurenceBuyEmail.setText(entity.getData().getOrderInsuranceInfo().getOlicyholder().getEmail());

					}
					if (entity.getData().getOrderInfo() != null){
						insurencePrice = entity.getData().getOrderInfo().getPrice();
						// For example, a price of 5 is shown as "5元/人/天", that is yuan per person
						// per day.
						tvInsurencePrice.setText(insurencePrice + "元/人/天");

						// total_price is parsed with Double.valueOf, formatted by
						// JUtils.formatDouble and prefixed with ¥. A total that is not a number
						// throws NumberFormatException.
						tvOnekeygoOrderInsurenceTotalfee.setText("¥" + JUtils.formatDouble(Double.valueOf(entity.getData().getOrderInfo().getTotal_price())));
						tvOnekeygoOrderInsurenceNumber.setText(entity.getData().getOrderInfo().getOrder_id());
						tvOnekeygoInsurenceCreateTime.setText(entity.getData().getOrderInfo().getCreatetime());

						// Status text: flag 1 with payflag 0 is pending payment, and the
						// trade-number and pay-time rows are hidden. Flag 1 with payflag 1 is
						// paid, shown with a complete icon and both rows filled. Flag 0 is
						// cancelled, shown with a cancel icon. Other values leave the status text
						// as it was.
						if (entity.getData().getOrderInfo().getFlag() == 1){
							if (entity.getData().getOrderInfo().getPayflag() == 0){
								tvOnekeygoOrderInsurenceStatus.setText("待付款");
								rlOnekeygoInsurenceTradeNumber.setVisibility(View.GONE);
								rlOnekeygoPayInsurenceTime.setVisibility(View.GONE);
							}else if (entity.getData().getOrderInfo().getPayflag() == 1){
								tvOnekeygoOrderInsurenceStatus.setText("已付款");
								Drawable drawable= getResources().getDrawable(R.drawable.icon_complete);
								// setCompoundDrawables draws nothing for a drawable without
								// bounds, so the bounds are set to the icon's own minimum size
								// first.
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								tvOnekeygoOrderInsurenceStatus.setCompoundDrawables(drawable,null,null,null);
								rlOnekeygoInsurenceTradeNumber.setVisibility(View.VISIBLE);
								rlOnekeygoPayInsurenceTime.setVisibility(View.VISIBLE);
								tvOnekeygoInsurenceTradeNumber.setText(entity.getData().getOrderInfo().getTransaction_id());
								tvOnekeygoPayInsurenceTime.setText(entity.getData().getOrderInfo().getPaytime());
							}
						}else if (entity.getData().getOrderInfo().getFlag() == 0){
							tvOnekeygoOrderInsurenceStatus.setText("已取消");
							Drawable drawable= getResources().getDrawable(R.drawable.icon_cancel);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							tvOnekeygoOrderInsurenceStatus.setCompoundDrawables(drawable,null,null,null);

							rlOnekeygoInsurenceTradeNumber.setVisibility(View.GONE);
							rlOnekeygoPayInsurenceTime.setVisibility(View.GONE);
						}
						// Action bar: flag 1 with payflag 0 offers cancel and pay, flag 1 with any
						// other payflag hides the bar, and flag 0 or 2 offers delete and buy
						// again. onViewClicked compares against these exact labels.
						if (entity.getData().getOrderInfo().getFlag() == 1){
							if (entity.getData().getOrderInfo().getPayflag() == 0){
								llOnekeygoInsurenceCancelorpay.setVisibility(View.VISIBLE);
								btnOnekeygoInsurenceCancel.setText("取消订单");
								btnOnekeygoInsurencePay.setText("立即付款");
							}else{
								llOnekeygoInsurenceCancelorpay.setVisibility(View.GONE);
							}
						}else if (entity.getData().getOrderInfo().getFlag() == 0 | entity.getData().getOrderInfo().getFlag() == 2){
							llOnekeygoInsurenceCancelorpay.setVisibility(View.VISIBLE);
							btnOnekeygoInsurenceCancel.setText("删除订单");
							btnOnekeygoInsurencePay.setText("再次购买");
						}
					}
				}
			}
		});

	}

	/**
	 * Shows one row per insured person, with name, phone and ID number. It reads from the list it
	 * was given, so a change to that list appears only after a notify call.
	 */
	public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {
		private List<OnekeygoOrderInsurenceEntity.DataBean.OrderInsuranceInfoBean.InsuredpersonBean> orderdatas;
		private LayoutInflater inf;

		public RecyclerGridInfoAdapter(Context mContext, List<OnekeygoOrderInsurenceEntity.DataBean.OrderInsuranceInfoBean.InsuredpersonBean> orderdatas) {
			this.orderdatas = orderdatas;
			this.inf = LayoutInflater.from(mContext);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inf.inflate(R.layout.rv_item_insurence_order, parent, false);
			ViewHolder holder = new ViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// With a null holder, nothing is bound and no list item is read.
			if (holder == null){
				return;
			}
			holder.tvInsurenceOrderName.setText(orderdatas.get(position).getLinkman());
			holder.tvInsurenceOrderPhone.setText(orderdatas.get(position).getMobile());
			holder.tvInsurenceOrderIden.setText(orderdatas.get(position).getSfcode());
		}


		@Override
		public int getItemCount() {
			return orderdatas.size();
		}


		/**
		 * Looks up the three TextViews once per inflated row, so binding does not search the row's
		 * views again.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {
			TextView tvInsurenceOrderName;
			TextView tvInsurenceOrderPhone;
			TextView tvInsurenceOrderIden;

			public ViewHolder(View itemView) {
				super(itemView);

				tvInsurenceOrderName = (TextView) itemView.findViewById(R.id.tv_insurence_order_name);
				tvInsurenceOrderPhone = (TextView) itemView.findViewById(R.id.tv_insurence_order_phone);
				tvInsurenceOrderIden = (TextView) itemView.findViewById(R.id.tv_insurence_order_iden);

			}
		}


	}

	@OnClick({R.id.iv_icon_left_back, R.id.tv_insurence_order_price, R.id.btn_onekeygo_insurence_cancel, R.id.btn_onekeygo_insurence_pay, R.id.ll_insurence_order})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_icon_left_back:
				finish();
				break;
			case R.id.tv_insurence_order_price:
				showInsurenceDetail();
				break;
			case R.id.btn_onekeygo_insurence_cancel:
				if ("取消订单".equals(btnOnekeygoInsurenceCancel.getText())){
					// The dialog's buttons are "取消" (cancel) and "确定" (confirm). Only
					// neutralButtonClick starts orderCancel; the positive and negative callbacks
					// do nothing.
					showAlertDialog(false, "", "是否取消订单？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
						@Override
						public void positiveButtonClick() {

						}

						@Override
						public void negativeButtonClick() {

						}

						@Override
						public void neutralButtonClick() {
							orderCancel();
						}
					});

				}else if("删除订单".equals(btnOnekeygoInsurenceCancel.getText())){
					showAlertDialog(false, "", "是否删除订单？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
						@Override
						public void positiveButtonClick() {

						}

						@Override
						public void negativeButtonClick() {

						}

						@Override
						public void neutralButtonClick() {
							orderDel();
						}
					});
				}
				break;
			case R.id.btn_onekeygo_insurence_pay:
				// "再次购买" (buy again) opens InsurenceBuyActivity with the lineid, price and day
				// count from the last load. "立即付款" (pay now) opens OnekeyGoPayActivity with
				// orderPayType 3 and this order's id.
				if ("再次购买".equals(btnOnekeygoInsurencePay.getText())){
					Intent intent = new Intent(this, InsurenceBuyActivity.class);
					intent.putExtra("lineid", lineId);
					intent.putExtra("insurencePrice", insurencePrice);
					intent.putExtra("totalNum", totalNum);
					startActivity(intent);
				}else if ("立即付款".equals(btnOnekeygoInsurencePay.getText())){
					Intent intent1 = new Intent(this, OnekeyGoPayActivity.class);
					intent1.putExtra("orderPayType", 3);
					intent1.putExtra("orderPayId", orderid);// 保险id
					startActivity(intent1);
				}
				break;
			case R.id.ll_insurence_order:
				// The order row opens the purchase screen with the same three extras whatever the
				// order's state, and before the first reply these are null, 0 and 0.
				Intent intent = new Intent(this, InsurenceBuyActivity.class);
				intent.putExtra("lineid", lineId);
				intent.putExtra("insurencePrice", insurencePrice);
				intent.putExtra("totalNum", totalNum);
				startActivity(intent);
				break;
		}
	}


	/**
	 * Posts cancelOrder and shows the server's message for any parsed reply. On code 1000 it calls
	 * initData again, so the status and buttons are redrawn from the server's new flags. For
	 * example, if the server then reports flag 0, the buttons become delete and buy again.
	 */
	private void orderCancel(){
		OkHttpUtils.post().url("https://api.tour-service.example/phone.php?m=insurance&a=cancelOrder")
				.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
				.addParams("orderId", orderid)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissDialog();
				JUtils.Toast("网络请求失败，请稍后重试");
			}

			@Override
			public void onResponse(String response, int id) {
				dismissDialog();
				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
				JUtils.Toast(baseEntity.msg);
				if (baseEntity.code == 1000){
					initData();
				}
			}
		});
	}

	/**
	 * Posts delOrder and shows the server's message. On code 1000 it finishes the activity,
	 * because there is no longer an order left to show.
	 */
	private void orderDel(){
		OkHttpUtils.post().url("https://api.tour-service.example/phone.php?m=insurance&a=delOrder")
				.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
				.addParams("orderId", orderid)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissDialog();
				JUtils.Toast("网络请求失败，请稍后重试");
			}

			@Override
			public void onResponse(String response, int id) {
				dismissDialog();
				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
				JUtils.Toast(baseEntity.msg);
				if (baseEntity.code == 1000){
					finish();
				}
			}
		});
	}

}
