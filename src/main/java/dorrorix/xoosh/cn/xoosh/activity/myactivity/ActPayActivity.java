/*
 * Shows one order's details and lets the user cancel it or pay it by Alipay, WeChat or account
 * balance. onCreate reads the order id from the intent, registers the WeChat API and calls
 * initData. initData posts the id with the saved token, parses the reply into entity, and then
 * sets the status, prices, a payment countdown and the expandable list of enrolled people. Later
 * clicks arrive through onViewClicked, and its cancel, title and pay paths read entity, so they
 * rely on the details reply having arrived. The Alipay result comes back on a worker thread and is
 * handed to mHandler for the UI update. Balance payment asks for a six-digit password in a popup
 * and sends its hash.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.DrawBackActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.PayPwdActivity;
import dorrorix.xoosh.cn.xoosh.entity.ActPayInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoAliEntity;
import dorrorix.xoosh.cn.xoosh.entity.PayInfoEntity;
import dorrorix.xoosh.cn.xoosh.gridpasswordview.GridPasswordView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 订单详情
 */
public class ActPayActivity extends BaseActivity
{
	
	/**
	 * The fields from here to llActpayStyle are assigned by ButterKnife.inject in onCreate; none
	 * of them is set before that call.
	 */
	TextView tvTopName;
	TextView tvActpayStatus;
	LinearLayout llActpayRemain;
	TextView tvActpayRemain;
	TextView tvActpayTitle;
	TextView tvActpayDate1;
	TextView tvActpayWeek1;
	TextView tvActpayCarandpeople;
	TextView tvActpayDate2;
	TextView tvActpayWeek2;
	TextView tvActpayOrderNumber;
	MyExpandableListview myrvPeople;
	TextView tvActpayPrice;
	TextView tvEnrollTotalfee;
	TextView tvActpayYouhui;
	LinearLayout llActpayYouhui;
	LinearLayout llActpayChildYouhui;
	TextView tvActpayChildYouhui;
	TextView tvActpayActillymoney;
	ImageView ivActpayStyleZ;
	ImageView ivActpayStyleW;
	TextView tvActpayTime;
	TextView tvActpayYue;
	TextView tvActpayInfoDays;
	TextView tvActpayInfoNums;
	TextView tvEnrollBu;
	RelativeLayout rlActpayTradeNums;
	TextView tvActpayTradeNums;
	RelativeLayout rlActpayTimee;
	TextView tvActpayTimee;
	ImageView ivActpayStyleY;
	TextView btnActpayCancel;
	TextView btnActpay;
	RelativeLayout rlActpayCancelorpay;
	LinearLayout llActpayInsurence;
	ImageView ivActpayDownFee;
	ImageView ivActpayInsurence;
	LinearLayout llActpayStyle;
	
	
	/**
	 * Order id taken from the launching intent; initData posts it to fetch the details.
	 */
	private String orderid;
	/**
	 * Parsed details reply, assigned in initData before its success check. It is read by the click
	 * handlers, by the adapter's refund button and by every payment request, which all expect
	 * getData() and its order to be present.
	 */
	private ActPayInfoEntity entity;
	private UniversalPopWindow universalPopWindow;
	private IWXAPI api;
	/**
	 * Exactly one of checkedZ, checkedY and checkedWeixin is true. The payment-style cases of
	 * onViewClicked set all three together, and checkedZ starts true, so the Alipay path is chosen
	 * until the user picks another row.
	 */
	private boolean checkedZ = true;
	private boolean checkedY;
	private boolean checkedWeixin;
	/**
	 * Tracks whether the insurance panel is open; each click on its row flips this flag and the
	 * arrow icon.
	 */
	private boolean insurenceSelected;
	/**
	 * True when the account's usable balance covers the order total. It is set in initData and
	 * checked before a balance payment starts.
	 */
	private boolean canyuepay;
	private UniversalPopWindow universalPopWindow3;
	/**
	 * Latest text typed into the balance-payment password grid; getIsTrueByTradePassword sends it
	 * MD5-hashed.
	 */
	private String trade;

	/**
	 * Refund text from the details reply, passed on to DrawBackActivity.
	 */
	private String refoundContent;

	/**
	 * Kept so that onDestroy can cancel it; it stays null when the order has no time left to pay.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Values for msg.what on mHandler. aliPay's worker thread sends SDK_PAY_FLAG together with the
	 * payV2 result map.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and can touch views even though the Alipay result comes from a worker thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// Turns the pay button back on, which aliPay had disabled, whatever the
					// outcome.
					btnActpay.setClickable(true);
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					// Status 9000 marks the order paid and hides the countdown, the cancel/pay bar
					// and the payment-style list. 6001, 6002, 4000 and 5000 each get their own
					// toast, and any other status shows nothing.
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						JUtils.Toast("支付成功");

						tvActpayStatus.setText("已付款");
						llActpayRemain.setVisibility(View.GONE);
						rlActpayCancelorpay.setVisibility(View.GONE);
						llActpayStyle.setVisibility(View.GONE);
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
				case SDK_AUTH_FLAG: {
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					// Success needs both status 9000 and result code 200. Anything else falls
					// through to a toast that includes the auth code.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to come before ButterKnife.inject so that the IDs can be found; every
		// view field used below depends on this order.
		setContentView(R.layout.activity_actpay);
		ButterKnife.inject(this);
		NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
		tvTopName.setText("订单详情");
		// Both initData callbacks dismiss this wait dialog.
		showWaitDialog();
		orderid = getIntent().getStringExtra("orderid");
		// The app id is registered with the WeChat API here, before wxPay can send a PayReq
		// through api.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
		initData();
		// Removes the list's default group indicator, because the adapter's group rows draw their
		// own expand arrow.
		myrvPeople.setGroupIndicator(null);
	}

	/**
	 * Fetches the order by orderid and the saved token, then fills the screen. All view updates
	 * happen in the callback, once the reply arrives.
	 */
	private void initData() {
		OkHttpUtils.post()
				.url("https://api.travelapp.example/phone.php?m=myorder&a=view")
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
						entity = new Gson().fromJson(response, ActPayInfoEntity.class);
						// A null parse result, or any code other than 1000, shows the server's msg
						// and leaves the views as the layout set them.
						if (entity == null || entity.code != 1000) {
							JUtils.Toast(entity != null ? entity.msg : null);
							return;
						}
						//订单支付状态0未支付，1已支付
						if (entity.getData().getOrder().getPayflag() == 0) {
							// Reached only when payflag is 0 (unpaid). Here flag 0 means
							// cancelled, and any other flag means waiting for payment, which shows
							// the countdown and the cancel/pay and payment-style sections. Any
							// nonzero payflag takes the else branch as paid and shows the trade
							// number and pay time rows instead.
							int flag = entity.getData().getOrder().getFlag();
							//1待付款
							if (flag != 0) {
								tvActpayStatus.setText("等待付款");
								llActpayRemain.setVisibility(View.VISIBLE);
								rlActpayTradeNums.setVisibility(View.GONE);
								rlActpayTimee.setVisibility(View.GONE);
								rlActpayCancelorpay.setVisibility(View.VISIBLE);
								llActpayStyle.setVisibility(View.VISIBLE);
							} else {
								tvActpayStatus.setText("已取消");
								llActpayRemain.setVisibility(View.GONE);
								rlActpayCancelorpay.setVisibility(View.GONE);
								llActpayStyle.setVisibility(View.GONE);
							}
						} else {
							tvActpayStatus.setText("已付款");
							llActpayRemain.setVisibility(View.GONE);
							rlActpayTradeNums.setVisibility(View.VISIBLE);
							rlActpayTimee.setVisibility(View.VISIBLE);
							rlActpayCancelorpay.setVisibility(View.GONE);
							llActpayStyle.setVisibility(View.GONE);
						}
						tvActpayTitle.setText(entity.getData().getOrder().getCaption());//标题
						tvActpayDate1.setText(entity.getData().getOrder().getStarttime());//日期
						tvActpayDate2.setText(entity.getData().getOrder().getEndtime());
						tvActpayWeek1.setText(entity.getData().getOrder().getGotime());//星期
						tvActpayWeek2.setText(entity.getData().getOrder().getBacktime());
						tvActpayOrderNumber.setText(entity.getData().getOrder().getOrder_id());
						refoundContent = entity.getData().getRefundContent();
						tvActpayCarandpeople.setText(
								"共" + entity.getData().getInsurance().getTotalday() + "天");
						tvEnrollTotalfee.setText("¥" + entity.getData().getPayinfo().getTotal_price());//报名费用
						// A zero discount hides its row; otherwise the amount is shown after a
						// leading -¥.
						if (entity.getData().getPayinfo().getCardiscount() == 0) {
							llActpayYouhui.setVisibility(View.GONE);
						} else {
							llActpayYouhui.setVisibility(View.VISIBLE);
							tvActpayYouhui.setText(
									"-¥" + entity.getData().getPayinfo().getCardiscount());//优惠
						}
						if (entity.getData().getPayinfo().getChilddiscount() == 0) {
							llActpayChildYouhui.setVisibility(View.GONE);
						} else {
							llActpayChildYouhui.setVisibility(View.VISIBLE);
							tvActpayChildYouhui.setText(
									"-¥" + entity.getData().getPayinfo().getChilddiscount());//优惠
						}
						tvEnrollBu.setText(
								"¥" + JUtils.formatDouble(entity.getData()
										.getPayinfo()
										.getDiscount()) + "/人");
						tvActpayActillymoney.setText("¥" + JUtils.formatDouble(entity.getData()
								.getOrder()
								.getTotal_price()));//最后实际付款额
						tvActpayTradeNums.setText(entity.getData().getOrder().getTransaction_id());//交易号
						tvActpayTime.setText(entity.getData().getOrder().getCreatetime());
						tvActpayTimee.setText(entity.getData().getOrder().getPaytime());
						tvActpayYue.setText(
								"可用余额" + JUtils.formatDouble(entity.getData()
										.getAccount()
										.getUse_money()) + "元");//可用余额
						// Equal amounts count as enough: a usable balance of 99.5 against a total
						// of 99.5 allows balance payment, while 99.4 does not.
						canyuepay = entity.getData().getAccount().getUse_money() >= entity.getData().getOrder().getTotal_price();
						// difftime arrives in seconds and becomes milliseconds for the timer, so
						// 125 becomes 125000. Zero or a negative value only clears the countdown
						// text.
						long difftime = entity.getData().getOrder().getDifftime() * 1000;
						if (difftime > 0) {//大于0显示倒计时
							// Ticks once a second. With 125000 ms left, seconds is 125 % 60 = 5
							// and minutes is 125 / 60 = 2, shown as 2分05秒. Minutes are not wrapped
							// at 60, so 3700 s left shows as 61分40秒.
							countDownTimer = new CountDownTimer(difftime, 1000) {
								@Override
								public void onTick(long millisUntilFinished) {
									long seconds = millisUntilFinished / 1000 % 60;//秒
									long minutes = millisUntilFinished / 1000 / 60;//分
									if (seconds < 10) {
										tvActpayRemain.setText(
												minutes + "分" + "0" + seconds + "秒");//剩余付款时间
									} else {
										tvActpayRemain.setText(
												minutes + "分" + seconds + "秒");//剩余付款时间
									}
								}

								@Override
								public void onFinish() {
									tvActpayRemain.setText("");
								}
							};
							countDownTimer.start();
						} else {
							tvActpayRemain.setText("");
						}
						// The people list appears only for a non-null, non-empty enroll list. Each
						// group is expanded right after setAdapter, so every person's details show
						// without a tap.
						if (entity.getData().getEnroll() != null && entity.getData()
								.getEnroll()
								.size() > 0) {
							myrvPeople.setVisibility(View.VISIBLE);
							List<ActPayInfoEntity.DataBean.EnrollBean> temp = entity.getData().getEnroll();
							MyAdapter myAdapter = new MyAdapter(ActPayActivity.this, temp);
							myrvPeople.setAdapter(myAdapter);
							int groupCount = myAdapter.getGroupCount();
							for (int i = 0; i < groupCount; i++) {
								myrvPeople.expandGroup(i);
							}
						} else {
							myrvPeople.setVisibility(View.GONE);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping pending messages keeps a late Alipay result from updating the views of a
		// destroyed activity, and cancelling the timer stops onTick from writing to
		// tvActpayRemain.
		mHandler.removeCallbacksAndMessages(null);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Shows each enrolled person as a group whose header holds the name, sex icon and expand
	 * arrow, with exactly one child row carrying that same person's details. getGroup and getChild
	 * both return mlists.get(groupPosition).
	 */
	public class MyAdapter extends BaseExpandableListAdapter {
		private Context mcontext;
		private List<ActPayInfoEntity.DataBean.EnrollBean> mlists;
		LayoutInflater inflater;

		public MyAdapter(Context mcontext, List<ActPayInfoEntity.DataBean.EnrollBean> mlists) {
			this.mcontext = mcontext;
			this.mlists = mlists;
			inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getGroupCount() {
			return mlists.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Always one child per person, so childPosition is 0 in every call below.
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
			// With one child per group this id is always 0, so ids are unique only within a group.
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			ViewHolderGroup viewHolderGroup;
			final ActPayInfoEntity.DataBean.EnrollBean bean = mlists.get(groupPosition);
			// A new row is inflated and its holder stored in the tag, while a recycled row reuses
			// the holder from its tag. Every value set below must therefore be set again for each
			// person.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_actpay_info_parent, null);
				viewHolderGroup = new ViewHolderGroup(convertView);
				convertView.setTag(viewHolderGroup);
			} else {
				viewHolderGroup = (ViewHolderGroup) convertView.getTag();
			}
			viewHolderGroup.tvActpayInfoParentName.setText(bean.getLinkman());
			// Sex "1" gets the man icon and any other non-empty value gets the woman icon; an
			// empty value skips both calls.
			if (!StringUtils.isEmpty(bean.getSex())) {
				if ("1".equals(bean.getSex())) {//1男0女
					Drawable drawable1 = getResources().getDrawable(R.drawable.icon_man);
					viewHolderGroup.tvActpayInfoParentName.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							drawable1,
							null);
				} else {
					Drawable drawable1 = getResources().getDrawable(R.drawable.icon_woman);
					viewHolderGroup.tvActpayInfoParentName.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							drawable1,
							null);
				}
			}
			// isExpanded comes from the list's own state, which starts expanded for every group
			// after initData.
			if (isExpanded) {
				viewHolderGroup.ivActPayParent.setImageResource(R.drawable.btn_shrink);
			} else {
				viewHolderGroup.ivActPayParent.setImageResource(R.drawable.btn_unfolded);
			}
			return convertView;
		}

		class ViewHolderGroup {

			TextView tvActpayInfoParentName;
			TextView tvActpayInfoParentSigninout;
			ImageView ivActPayParent;

			ViewHolderGroup(View view) {
				ButterKnife.inject(this, view);
			}
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ViewHolderChild viewHodler;
			final ActPayInfoEntity.DataBean.EnrollBean bean = mlists.get(groupPosition);
			if (convertView == null) {
				convertView = View.inflate(mcontext, R.layout.item_actpay_info, null);
				viewHodler = new ViewHolderChild(convertView);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHolderChild) convertView.getTag();
			}
			// Identity gr hides both the car row and the child row. cz shows the car row with the
			// plate, carpool count and seats, and et shows the child height row. Any other
			// identity, or an empty one, changes neither row.
			if (!StringUtils.isEmpty(bean.getIdentity())) {
				if ("gr".equals(bean.getIdentity())) {
					viewHodler.llActpayCar.setVisibility(View.GONE);
					viewHodler.llActpayChild.setVisibility(View.GONE);
				} else if ("cz".equals(bean.getIdentity())) {
					viewHodler.llActpayCar.setVisibility(View.VISIBLE);
					viewHodler.llActpayChild.setVisibility(View.GONE);
					viewHodler.tvActpayInfoCarcode.setText(bean.getCarcode());
					viewHodler.tvActpayInfoCeng.setText(bean.getCarpoolnum() + "人");
					// seatnum codes 1 to 4 map to the four seat labels; any other value leaves the
					// seat text unchanged.
					if (bean.getSeatnum() == 1) {
						viewHodler.tvActpayInfoSeats.setText("2座");
					} else if (bean.getSeatnum() == 2) {
						viewHodler.tvActpayInfoSeats.setText("5座");
					} else if (bean.getSeatnum() == 3) {
						viewHodler.tvActpayInfoSeats.setText("7座");
					} else if (bean.getSeatnum() == 4) {
						viewHodler.tvActpayInfoSeats.setText("7座以上");
					}
				} else if ("et".equals(bean.getIdentity())) {
					viewHodler.llActpayCar.setVisibility(View.GONE);
					viewHodler.llActpayChild.setVisibility(View.VISIBLE);
					// Only childflag 1 and 2 have labels; other values leave the text unchanged.
					if (bean.getChildflag() == 1) {
						viewHodler.tvActpayChild.setText("1.2米（不含）以下");
					} else if (bean.getChildflag() == 2) {
						viewHodler.tvActpayChild.setText("1.2米-1.4米（不含）");
					}
				}
			}
			// These four texts are set for every identity.
			viewHodler.tvActpayInfoAge.setText(bean.getAge());
			viewHodler.tvActpayInfoPhone.setText(bean.getMobile());
			viewHodler.tvActpayInfoIden.setText(bean.getSfcode());
			viewHodler.tvActpayInfoDes.setText(bean.getAddress());

			// The refund link is shown only when isrefund is the string "1".
			if ("1".equals(bean.getIsrefund())) {
				viewHodler.tvActpayInfoTuikuan.setVisibility(View.VISIBLE);
			} else {
				viewHodler.tvActpayInfoTuikuan.setVisibility(View.GONE);
			}
			// The listeners are set on each bind so that they capture this row's bean; without
			// that, a recycled row would dial or refund the person it showed before.
			viewHodler.tvActpayInfoPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JUtils.gotoDial(bean.getMobile(), ActPayActivity.this);
				}
			});
			viewHodler.tvActpayInfoTuikuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// DrawBackActivity receives the person's sid, the refund text stored by
					// initData and the order number.
					Intent intent = new Intent(ActPayActivity.this, DrawBackActivity.class);
					intent.putExtra("id", bean.getSid());
					intent.putExtra("refoundContent", refoundContent);
					intent.putExtra("order_id", entity.getData().getOrder().getOrder_id());
					startActivity(intent);
				}
			});

			return convertView;
		}

		class ViewHolderChild {

			TextView tvActpayInfoPhone;
			TextView tvActpayInfoIden;
			TextView tvActpayInfoAge;
			TextView tvActpayInfoCarcode;
			TextView tvActpayInfoSeats;
			TextView tvActpayInfoCeng;
			TextView tvActpayInfoDes;
			TextView tvActpayInfoQian;
			TextView tvActpayInfoTuikuan;
			LinearLayout llActpayCar;
			LinearLayout llActpayChild;
			TextView tvActpayChild;//儿童身高

			ViewHolderChild(View view) {
				ButterKnife.inject(this, view);
			}
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child rows are not selectable; their phone and refund texts handle clicks
			// themselves.
			return false;
		}
	}

	/**
	 * Handles every click wired by the injector by branching on the view ID. The title, cancel and
	 * pay cases read entity, so they expect initData to have stored a reply with data.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_actpay_title:
				// Opens the activity page for the order's aboutid in a web view.
				toWebview(this,
						"https://wx.travelapp.example/wechat.php?m=activity&a=view&id=" + entity.getData().getOrder().getAboutid());
				break;
			case R.id.iv_icon_left_back:
				finish();
				break;
			case R.id.rl_actpay_insurence:
				// Toggles the insurance panel and swaps the arrow: an open panel shows btn_shrink
				// and a closed one shows btn_unfolded, as the group rows do.
				if (insurenceSelected) {
					insurenceSelected = false;
					ivActpayInsurence.setImageResource(R.drawable.btn_unfolded);
					llActpayInsurence.setVisibility(View.GONE);
				} else {
					insurenceSelected = true;
					ivActpayInsurence.setImageResource(R.drawable.btn_shrink);
					llActpayInsurence.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.rl_actpay_style_z:
				// Each style case sets all three flags and all three checkbox images, so exactly
				// one choice stays selected.
				checkedWeixin = false;
				checkedY = false;
				checkedZ = true;
				ivActpayStyleZ.setImageResource(R.drawable.checkbox_checked);
				ivActpayStyleW.setImageResource(R.drawable.checkbox_uncheck);
				ivActpayStyleY.setImageResource(R.drawable.checkbox_uncheck);
				break;
			case R.id.rl_actpay_style_y:
				checkedWeixin = false;
				checkedY = true;
				checkedZ = false;
				ivActpayStyleY.setImageResource(R.drawable.checkbox_checked);
				ivActpayStyleW.setImageResource(R.drawable.checkbox_uncheck);
				ivActpayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
				break;
			case R.id.rl_actpay_style_w:
				checkedWeixin = true;
				checkedY = false;
				checkedZ = false;
				ivActpayStyleW.setImageResource(R.drawable.checkbox_checked);
				ivActpayStyleZ.setImageResource(R.drawable.checkbox_uncheck);
				ivActpayStyleY.setImageResource(R.drawable.checkbox_uncheck);
				break;
			case R.id.btn_actpay_cancel:
				cancelPayOreder();
				break;
			case R.id.btn_actpay_pay:
				// The flags are checked in the order WeChat, Alipay, balance, and since exactly
				// one is true, only one path runs. WeChat also needs its app installed, which is
				// checked by package name.
				if (checkedWeixin) {
					if (JUtils.isAppAvilible(this, "com.tencent.mm")){
						wxPay();
					}else {
						JUtils.Toast("您还未安装微信客户端！");
					}
				} else if (checkedZ) {
					aliPay();
				} else if (checkedY) {
					//去进行余额支付
					if (!canyuepay) {
						//对不起，您余额不足！
						JUtils.Toast("对不起，您余额不足！");
					} else {
						// By this point the balance covers the total. A saved ispaypwd of 0 sends
						// the user to PayPwdActivity instead of opening the password popup.
						int ispaypwd = SPManager.getInstance().getSaveIntData("ispaypwd", 0);
						if (ispaypwd == 0) {
							//您还未设置支付密码
							JUtils.Toast("您还未设置支付密码！");
							Intent intent = new Intent(this, PayPwdActivity.class);
							startActivity(intent);
						} else {
							yuePay();
						}
					}
				}
				break;
		}
	}

	/**
	 * Cancels the order by its id. On code 1000 it shows the server message, marks the button as
	 * cancelled and closes the screen; any other parsed code only shows the message, and network
	 * errors leave the screen as it was.
	 */
	private void cancelPayOreder() {
		OkHttpUtils.post()
				.url("https://api.travelapp.example/phone.php?m=myorder&a=cancel")
				.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
				.addParams("id", entity.getData().getOrder().getId())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						JUtils.Toast("网络连接出错");
					}

					@Override
					public void onResponse(String response, int id) {
						BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
						if (baseEntity != null && baseEntity.code == 1000) {
							JUtils.Toast(baseEntity.msg);
							btnActpayCancel.setText("已取消");
							btnActpayCancel.setClickable(false);
							finish();
						} else if (baseEntity != null) {
							JUtils.Toast(baseEntity.msg);
						}
					}
				});
	}

	private void wxPay() {
		// The pay button stays disabled until the server replies, so a second tap cannot start
		// another request, and every callback path turns it back on. total_fee uses the same
		// JUtils.formatDouble formatting as the amount shown on screen.
		btnActpay.setClickable(false);
		OkHttpUtils.post()
				.url("https://api.travelapp.example/phone.php?m=line&a=wxpay")
				.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
				.addParams("out_trade_no", entity.getData().getOrder().getOrder_id())
				.addParams("title", entity.getData().getOrder().getCaption())
				.addParams("total_fee", JUtils.formatDouble(entity.getData()
						.getOrder()
						.getTotal_price()))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						btnActpay.setClickable(true);
						JUtils.Toast("网络连接出错");
					}

					@Override
					public void onResponse(String response, int id) {
						PayInfoEntity entity1;

						entity1 = new Gson().fromJson(response, PayInfoEntity.class);
						if (entity1 == null || entity1.code != 1000) {
							btnActpay.setClickable(true);
							JUtils.Toast("支付失败");
							return;
						}

						// Builds the WeChat request from the server's signed fields. timeStamp is
						// turned into a string, and packageValue is the fixed value Sign=WXPay.
						PayReq req = new PayReq();
						req.appId = entity1.getData().getAppid();
						req.partnerId = entity1.getData().getPartnerid();
						req.prepayId = entity1.getData().getPrepayid();
						req.nonceStr = entity1.getData().getNoncestr();
						req.timeStamp = entity1.getData().getTimestamp() + "";
						req.packageValue = "Sign=WXPay";
						req.sign = entity1.getData().getSign();
						api.sendReq(req);
						btnActpay.setClickable(true);
					}
				});
	}

	private void aliPay() {
		// Locks the button in the same way as wxPay, but on a good reply it stays disabled until
		// mHandler receives the payV2 result.
		btnActpay.setClickable(false);
		OkHttpUtils.post()
				.url("https://api.travelapp.example/phone.php?m=line&a=alipay")
				.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
				.addParams("out_trade_no", entity.getData().getOrder().getOrder_id())
				.addParams("title", entity.getData().getOrder().getCaption())
				.addParams("total_fee", JUtils.formatDouble(entity.getData()
						.getOrder()
						.getTotal_price()))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						btnActpay.setClickable(true);
						JUtils.Toast("网络连接出错");
					}

					@Override
					public void onResponse(String response, int id) {
						final PayInfoAliEntity entity1;

						entity1 = new Gson().fromJson(response, PayInfoAliEntity.class);
						if (entity1 == null || entity1.getCode() != 1000) {
							btnActpay.setClickable(true);
							JUtils.Toast("支付失败");
							return;
						}
						// payV2 waits until the payment finishes, so it runs on a new thread, and
						// its result map goes to mHandler as SDK_PAY_FLAG for the UI update.
						Runnable payRunnable = new Runnable() {
							@Override
							public void run() {
								PayTask alipay = new PayTask(ActPayActivity.this);
								// Every amp; in the server's order string is removed before it
								// reaches payV2, so a=1&amp;b=2 becomes a=1&b=2.
								Map<String, String> result =
										alipay.payV2(entity1.getData().replace("amp;", ""), true);

								Message msg = new Message();
								msg.what = SDK_PAY_FLAG;
								msg.obj = result;
								mHandler.sendMessage(msg);
							}
						};
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					}
				});
	}

	private void yuePay() {
		// Shows a centred password popup, as wide as the screen minus 80, with the soft keyboard
		// kept visible and the order total as its price. Nothing is sent until a full password is
		// entered.
		View view = LayoutInflater.from(this).inflate(R.layout.item_pop_input_pwd, null);
		universalPopWindow3 = new UniversalPopWindow.PopupWindowBuilder(this).size(
				JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setView(view)
				.enableBackgroundDark(true) //弹出popWindow时,背景是否变暗
				.setBgDarkAlpha(0.5f) // 控制亮度
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
				.setOnDissmissListener(new PopupWindow.OnDismissListener() { //pop窗口关闭监听
					@Override
					public void onDismiss() {

					}
				})
				.create()
				.showAtLocation(view, Gravity.CENTER, 0, 0);
		ImageView closeIcon = (ImageView) view.findViewById(R.id.iv_colse);
		TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
		tvPrice.setText(
				"¥" + JUtils.formatDouble((entity.getData().getOrder().getTotal_price())));
		GridPasswordView gpvNormal = (GridPasswordView) view.findViewById(R.id.gpv_normal);
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				universalPopWindow3.dissmiss();
			}
		});
		gpvNormal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onTextChanged(String str) {
				// Stores every change, so trade holds the whole entry when input finishes.
				trade = str;
			}

			@Override
			public void onInputFinish(String psw) {
				// Only a six-character entry closes the popup and goes on to verification; any
				// other length shows a toast and keeps the popup open.
				if (!StringUtils.isEmpty(trade) && trade.length() == 6) {
					universalPopWindow3.dissmiss();
					getIsTrueByTradePassword();
				} else {
					JUtils.Toast("密码长度不对");
				}
			}
		});
	}

	private void getIsTrueByTradePassword() {
		// Pays from the balance by sending the order number with the MD5.md5 hash of the typed
		// password. Any parsed reply shows its msg, and code 1000 marks the order paid in the same
		// way a 9000 Alipay result does.
		OkHttpUtils.post()
				.url("https://api.travelapp.example/phone.php?m=default&a=balancePay")
				.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
				.addParams("orderid", entity.getData().getOrder().getOrder_id())
				.addParams("paypwd", MD5.md5(trade))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						JUtils.Toast("网络连接出错");
					}

					@Override
					public void onResponse(String response, int id) {
						BaseEntity bean = new Gson().fromJson(response, BaseEntity.class);
						if (bean != null) JUtils.Toast(bean.msg);
						if (bean != null && bean.code == 1000) {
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
	 * Shows a confirmation popup for one person's sid. Confirm closes it, posts remindSign with
	 * that sid as ruid and toasts the server's msg. Cancel only closes it, and network errors are
	 * ignored.
	 */
	private void showQiandao(final String sid) {
		View view = LayoutInflater.from(this).inflate(R.layout.popwindow_qiandao, null);
		universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this).size(
				JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setView(view)
				.enableBackgroundDark(true) //弹出popWindow时,背景是否变暗
				.setBgDarkAlpha(0.5f) // 控制亮度
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
				.setOnDissmissListener(new PopupWindow.OnDismissListener() { //pop窗口关闭监听
					@Override
					public void onDismiss() {

					}
				})
				.create()
				.showAtLocation(view, Gravity.CENTER, 0, 0);
		view.findViewById(R.id.tv_qian_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				universalPopWindow.dissmiss();
			}
		});
		view.findViewById(R.id.tv_qian_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				universalPopWindow.dissmiss();
				OkHttpUtils.post()
						.url("https://api.travelapp.example/phone.php?m=leader&a=remindSign")
						.addParams("ruid", sid)
						.addParams("token",
								SPManager.getInstance().getSaveStringData("token", ""))
						.build()
						.execute(new StringCallback() {
							@Override
							public void onError(Call call, Exception e, int id) {

							}

							@Override
							public void onResponse(String response, int id) {
								BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
								JUtils.Toast(entity.msg);
							}
						});
			}
		});
	}

}
