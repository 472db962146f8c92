/*
 * Shows a trip line's combined booking screen. It has two expandable lists, one of scenic tickets
 * and one of per-day hotels, each with its orders as children, plus an insurance section with a
 * daily price, a purchase summary and a collapsible list of insurance orders. onCreate reads
 * lineid and actId from the launching Intent and prepares the views. Every onResume posts these
 * ids with the saved token to the server, and the Gson-parsed reply builds fresh TicketAdapter,
 * HotelAdapter and RvInsurenceAdapter instances. These inner adapters read the activity's lineid
 * and actId and start payment, order detail, web booking or hotel search screens from their rows,
 * while onViewClicked handles the header and insurance controls.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class OneKeyGoActivity extends BaseActivity {

    /**
     * These package-private fields are assigned by OneKeyGoActivity$$ViewInjector when
     * ButterKnife.inject(this) runs, so they are null until that call.
     */
    TextView tvTopName;
    TextView tvTopRight;
    ScrollView svOnekeygo;
    MyExpandableListview expOnekeygoTicket;
    MyExpandableListview expOnekeygoHotel;
    TextView tvOnekeygoInsurence;
    ImageView ivOnekeygoInsurence;
    TextView tvOnekeygoInsurencePrice;
    RecyclerView rvOnekeygoInsurence;


    /**
     * Both ids are shared with the inner adapters, which put them into Intents and into the web
     * booking URLs they build.
     */
    private String lineid,actId;
    /**
     * Each adapter field is replaced only by a successful response whose matching list is
     * non-empty. When a later response has an empty or missing list, the old adapter stays
     * attached and keeps showing the previous rows.
     */
    private HotelAdapter myhotelAdapter;
    private RvInsurenceAdapter insurenceAdapter;
    private TicketAdapter myticketAdapter;
    /**
     * insurenced is true while the user has collapsed the insurance order list; it starts false,
     * meaning expanded. onViewClicked toggles it and onResponse reads it, so the user's collapse
     * choice survives the reload that runs on each resume.
     */
    private boolean insurenced;
    /**
     * The per-person daily price and the trip day count from the last response are forwarded to
     * InsurenceBuyActivity. Both stay 0 until a response carrying insurance data arrives.
     */
    private int insurencePrice;
    private int totalNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_go);
        // setContentView must come before ButterKnife.inject, because inject looks the ids up in
        // that layout. Every widget access below depends on inject having run.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Either callback of the request started from onResume closes this dialog. Later resumes
        // reload the data without reopening it.
        showWaitDialog();
        tvTopName.setText("一键GO");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("完成");
        lineid = getIntent().getStringExtra("lineid");
        actId = getIntent().getStringExtra("actId");
        // A missing actId becomes an empty string so that it can be sent as a request param and
        // concatenated into URLs without producing the text null.
        if (StringUtils.isEmpty(actId)){
            actId="";
        }
        // The RecyclerView needs a layout manager before an adapter can lay out rows. The manager
        // is set once here, while the adapters are swapped on each response.
        rvOnekeygoInsurence.setLayoutManager(new LinearLayoutManager(OneKeyGoActivity.this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, not only after onCreate, so the screen refetches whenever
        // it returns to the foreground. One example is after a started pay or order screen closes,
        // which lets changed order states show up.
        initData();

    }

    /**
     * This Handler is created while the activity is constructed, on the main thread, so the
     * runnables posted to it run on the UI thread; onViewClicked uses it to defer a scroll.
     */
    private Handler handler=new Handler();
    private void initData() {
        // Sends token, lineId and actId as form params, with the token read from SPManager and
        // defaulting to an empty string. Both callbacks close the wait dialog before doing
        // anything else.
        OkHttpUtils.post().url("https://api.service.example/phone.php?m=onekeygo&a=index")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineid)
                .addParams("actId", actId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络请求失败");
            }
            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                // Gson returns null for an empty body, which the null check covers. A code other
                // than 1000 leaves every view as it was.
                OnekeyGoEntity onekeyGoEntity = new Gson().fromJson(response, OnekeyGoEntity.class);
                if (onekeyGoEntity != null && onekeyGoEntity.code == 1000) {
                    //门票
                    if (onekeyGoEntity.getData().getScenicList() != null && onekeyGoEntity.getData().getScenicList().size() > 0) {
                        myticketAdapter = new TicketAdapter(OneKeyGoActivity.this, onekeyGoEntity.getData().getScenicList());
                        expOnekeygoTicket.setAdapter(myticketAdapter);
                    }
                    //酒店
                    if (onekeyGoEntity.getData().getHotelList() != null && onekeyGoEntity.getData().getHotelList().size() > 0) {
                        myhotelAdapter = new HotelAdapter(onekeyGoEntity.getData().getHotelList());
                        expOnekeygoHotel.setAdapter(myhotelAdapter);
                    }
                    //保险
                    if (onekeyGoEntity.getData().getInsuranceList() != null) {
                        insurencePrice = onekeyGoEntity.getData().getInsuranceList().getPrice();
                        // totalNum holds the trip's day count from getTotalday. It is not
                        // insuranceList.getTotalNum, which is the number of insured people used in
                        // the summary below.
                        totalNum = onekeyGoEntity.getData().getTotalday();
                        tvOnekeygoInsurencePrice.setText(insurencePrice + "元/人/天");
                        // The summary text and the icon whose drawable onViewClicked swaps appear
                        // only when at least one person is insured, for example 2 gives
                        // 您已成功购买2人保险. With 0, both views are GONE.
                        if (onekeyGoEntity.getData().getInsuranceList().getTotalNum() > 0) {
                            tvOnekeygoInsurence.setVisibility(View.VISIBLE);
                            ivOnekeygoInsurence.setVisibility(View.VISIBLE);
                            tvOnekeygoInsurence.setText("您已成功购买" + onekeyGoEntity.getData().getInsuranceList().getTotalNum() + "人保险");
                        } else {
                            tvOnekeygoInsurence.setVisibility(View.GONE);
                            ivOnekeygoInsurence.setVisibility(View.GONE);
                        }
                        // A null order list leaves the RecyclerView's visibility and adapter
                        // untouched, while an empty list hides it.
                        if (onekeyGoEntity.getData().getInsuranceList().getOrderList() != null) {
                            if (onekeyGoEntity.getData().getInsuranceList().getOrderList().size() > 0) {
                                // Visibility follows the user's collapse flag, so the reload done
                                // after a resume does not reopen a list the user folded.
                                rvOnekeygoInsurence.setVisibility(insurenced ? View.GONE : View.VISIBLE);
                                insurenceAdapter = new RvInsurenceAdapter(OneKeyGoActivity.this, onekeyGoEntity.getData().getInsuranceList().getOrderList());
                                rvOnekeygoInsurence.setAdapter(insurenceAdapter);
                            } else {
                                rvOnekeygoInsurence.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * This is the single click entry for the views wired in OneKeyGoActivity$$ViewInjector, and it
     * branches on the clicked view's id. Any id not listed here is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and the top-right text both just finish the screen.
            case R.id.iv_icon_left_back:
            case R.id.tv_top_right:
                finish();
                break;
            case R.id.ll_onekeygo_insurence:
                showInsurenceDetail();
                break;
            // Toggles the insurance order list. Expanding shows the list, sets btn_shrink and then
            // scrolls to the bottom so the newly shown rows come into view; collapsing hides the
            // list and sets btn_unfolded. Both expandable adapters use the same drawable pairing
            // for open and closed groups.
            case R.id.ll_onekeygo_insurence_info:
                if (insurenced){
                    insurenced=false;
                    ivOnekeygoInsurence.setImageResource(R.drawable.btn_shrink);
                    rvOnekeygoInsurence.setVisibility(View.VISIBLE);
                    // The scroll is posted instead of called directly, so it runs on a later turn
                    // of the main thread, after this handler has returned and the list has been
                    // made visible.
                    handler.post(() -> svOnekeygo.
                            fullScroll(ScrollView.FOCUS_DOWN));
                }else {
                    insurenced=true;
                    ivOnekeygoInsurence.setImageResource(R.drawable.btn_unfolded);
                    rvOnekeygoInsurence.setVisibility(View.GONE);

                }

                break;
            case R.id.tv_onekeygo_insurence_buy:
                // Forwards lineid together with the stored insurance price and day count to
                // InsurenceBuyActivity as extras.
                Intent intent = new Intent(OneKeyGoActivity.this, InsurenceBuyActivity.class);
                intent.putExtra("lineid",lineid);
                intent.putExtra("insurencePrice",insurencePrice);
                intent.putExtra("totalNum",totalNum);
                startActivity(intent);
                break;
        }
    }

    //保险订单
    public class RvInsurenceAdapter extends RecyclerView.Adapter<RvInsurenceAdapter.MyHolder> {
        /**
         * Holds one row per insurance order from the last response. The list reference is kept as
         * passed, so getItemCount and onBindViewHolder read the caller's list directly.
         */
        private Context mcontext;
        private List<OnekeyGoEntity.DataBean.InsuranceListBean.OrderInsurenceListBean> mlists;

        public RvInsurenceAdapter(Context mcontext, List<OnekeyGoEntity.DataBean.InsuranceListBean.OrderInsurenceListBean> lists) {
            this.mcontext = mcontext;
            this.mlists = lists;
        }


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows reuse the item_child_ticket layout of the ticket and hotel children. Passing
            // attachToRoot false leaves it to the RecyclerView to add the view.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_child_ticket, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // The two click lambdas below capture this bean. Each bind replaces a recycled row's
            // listeners with ones for the order it now shows.
            OnekeyGoEntity.DataBean.InsuranceListBean.OrderInsurenceListBean orderInsurenceListBean = mlists.get(position);
            // The name line puts the insured-person count in brackets before the caption, so
            // number 3 with caption X gives [3人]X.
            holder.tvChildTicketName.setText("["+orderInsurenceListBean.getNumber()+"人]"+orderInsurenceListBean.getCaption());
            holder.tvChildTicketNum.setText(orderInsurenceListBean.getStartDate() + " 至 " + orderInsurenceListBean.getEndDate());
            // The total price goes through Double.valueOf and JUtils.formatDouble before it is
            // placed after the paid-amount label.
            holder.tvChildTicketMoney.setText("实付款:  ¥" + JUtils.formatDouble(Double.valueOf(orderInsurenceListBean.getTotalPrice())));
            // A flag of 0 marks a cancelled order, shown with a grey status and no pay button. Any
            // other flag is split only by payFlag: 0 means pending with a visible pay button, and
            // every other payFlag value shows as paid.
            if (orderInsurenceListBean.getFlag() == 0) {
                holder.tvChildTicketStatus.setText("已取消");
                holder.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                holder.tvChildTicketBuy.setVisibility(View.GONE);
            } else {
                if (orderInsurenceListBean.getPayFlag() == 0) {
                    holder.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    holder.tvChildTicketStatus.setText("待付款");
                    holder.tvChildTicketBuy.setVisibility(View.VISIBLE);
                } else {
                    holder.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    holder.tvChildTicketStatus.setText("已付款");
                    holder.tvChildTicketBuy.setVisibility(View.GONE);
                }
            }

            // Insurance rows send orderPayType 3, hotel children send 2 and ticket children send
            // 1, each with the order id concatenated into a String.
            holder.tvChildTicketBuy.setOnClickListener(v -> {
                Intent intent  = new Intent(OneKeyGoActivity.this, OnekeyGoPayActivity.class);
                intent.putExtra("orderPayType",3);
                intent.putExtra("orderPayId",orderInsurenceListBean.getOrderid()+"");
                startActivity(intent);
            });

            // Tapping anywhere in the row container opens the insurance order detail, passing the
            // order id as a String extra.
            holder.llOnekeygoInsurence.setOnClickListener(v -> {
                Intent intent  = new Intent(OneKeyGoActivity.this, OnekeyGoOrderInsurenceActivity.class);
                intent.putExtra("orderid",orderInsurenceListBean.getOrderid()+"");
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // There is no null guard here because the activity builds this adapter only from a
            // non-null, non-empty order list.
            return mlists.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView tvChildTicketName;
            TextView tvChildTicketStatus;
            TextView tvChildTicketNum;
            TextView tvChildTicketMoney;
            TextView tvChildTicketBuy;
            LinearLayout llOnekeygoInsurence;

            /**
             * The constructor binds the fields through
             * OneKeyGoActivity$RvInsurenceAdapter$MyHolder$$ViewInjector, so they are ready as
             * soon as onCreateViewHolder returns.
             */
            MyHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }

    }

    //酒店
    public class HotelAdapter extends BaseExpandableListAdapter {
        /**
         * The inflater comes from the activity's own getSystemService, because this adapter takes
         * no Context, unlike TicketAdapter.
         */
        LayoutInflater inflater;
        /**
         * Each group is one hotel-day entry, and its children are the hotel orders returned by
         * getOrderList.
         */
        private List<OnekeyGoEntity.DataBean.HotelListBean> hotellist;

        public HotelAdapter(List<OnekeyGoEntity.DataBean.HotelListBean> hotellist) {
            this.hotellist = hotellist;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            // A null list yields zero groups. The activity only ever passes a non-empty list, so
            // this guard only keeps the count defined.
            if (hotellist != null) {
                return hotellist.size();
            }
            return 0;
        }

        @Override
        public int getChildrenCount(int i) {
            // A group with no order list reports zero children, so the list never asks
            // getChildView for a child of that group.
            if (hotellist.get(i).getOrderList()!=null){
                return hotellist.get(i).getOrderList().size();
            }
            return 0;
        }

        @Override
        public Object getGroup(int i) {
            return hotellist.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            if (hotellist.get(i).getOrderList()!=null){
                return hotellist.get(i).getOrderList().get(i1);
            }
            return null;
        }

        @Override
        public long getGroupId(int i) {
            // Ids equal positions, which is why hasStableIds reports false: the same id can name a
            // different row after the data changes.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            // item_parent_hotel is inflated only when no recycled view is offered, and its holder
            // is then stored as the tag. A recycled view returns the holder already in its tag,
            // which is why each visibility check below sets both outcomes, overwriting what the
            // previous position left.
            ViewHolderHotelGroup holderGroup = null;
            if (view == null) {
                // Inflating with a null root drops the layout_ attributes of the row's root
                // element.
                view = inflater.inflate(R.layout.item_parent_hotel, null);
                holderGroup = new ViewHolderHotelGroup(view);
                view.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderHotelGroup) view.getTag();
            }
            // The arrow shows whenever the group has a non-null order list, even an empty one. Its
            // drawable follows b, the expanded flag: btn_shrink when open and btn_unfolded when
            // closed.
            if (hotellist.get(groupPosition).getOrderList()!=null){
                holderGroup.ivParentHotel.setVisibility(View.VISIBLE);
                if (b){
                    holderGroup.ivParentHotel.setImageResource(R.drawable.btn_shrink);
                }else {
                    holderGroup.ivParentHotel.setImageResource(R.drawable.btn_unfolded);
                }
            }else {
                holderGroup.ivParentHotel.setVisibility(View.GONE);
            }
            // The day label is D followed by the day id, so dayId 2 shows D2.
            holderGroup.tvParentHotelDay.setText("D" + hotellist.get(groupPosition).getDayId());
            holderGroup.tvParentHotelName.setText(hotellist.get(groupPosition).getCaption());
            // The booked-room count shows only when it is above zero; for example totalNum 2
            // yields 您已成功预订2间房.
            if (hotellist.get(groupPosition).getTotalNum()>0){
                holderGroup.tvParentHotelNum.setVisibility(View.VISIBLE);
                holderGroup.tvParentHotelNum.setText("您已成功预订"+hotellist.get(groupPosition).getTotalNum()+"间房");
            }else {
                holderGroup.tvParentHotelNum.setVisibility(View.GONE);
            }
            
            // An isReserve of 0 greys the hotel name and hides the book button. Any other value
            // uses the normal text colour and shows the button.
            int isReserve = hotellist.get(groupPosition).getIsReserve();
            if (isReserve == 0) {
                holderGroup.tvParentHotelName.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                holderGroup.tvParentHotelBuy.setVisibility(View.GONE);
            } else {
                holderGroup.tvParentHotelName.setTextColor(getResources().getColor(R.color.text_color));
                holderGroup.tvParentHotelBuy.setVisibility(View.VISIBLE);
            }
            // Listeners are reassigned on every call, so a recycled header's buttons capture the
            // current groupPosition. Before a booking page is started, JActivityManager is asked
            // to finish any open OnekeyGoWebview.
            holderGroup.tvParentHotelBuy.setOnClickListener(v -> {
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(OneKeyGoActivity.this, OnekeyGoWebview.class);
                // The booking URL carries hotelId, dayId, lineId and actId, with empty arrival and
                // departure dates. Because onCreate normalised actId, a missing extra yields
                // actId= rather than actId=null.
                intent.putExtra("webUrl", "https://wx.service.example/wechat.php?m=hotel&a=reserveHotel&hotelId=" + hotellist
                        .get(groupPosition).getHotelId() + "&dayId=" + hotellist.get(groupPosition).getDayId() + "&lineId=" + lineid + "&actId=" + actId+"&arrivalDate=&departureDate=");
                intent.putExtra("actId",actId);
                startActivity(intent);
            });
            // Opens the hotel search with this group's hotel id and day id. The line id extra is
            // named lineId here, whereas the insurance buy Intent uses lineid.
            holderGroup.tvParentHotelChange.setOnClickListener(view1 -> {
                Intent intent = new Intent(OneKeyGoActivity.this, OneKeyGoHotelSearchActivity.class);
                intent.putExtra("hotelId", hotellist.get(groupPosition).getHotelId());
                intent.putExtra("lineId", lineid);
                intent.putExtra("dayId", hotellist.get(groupPosition).getDayId());
                startActivity(intent);
            });
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
            // The order is fetched before the recycle check and without a null check on
            // getOrderList. This is reached only for groups whose getChildrenCount was above zero,
            // and that count requires a non-null list.
            OnekeyGoEntity.DataBean.HotelListBean.OrderHotelListBean orderHotelListBean = hotellist.get(groupPosition).getOrderList().get(childPosition);
            ViewHolderHotelChild holderChlid = null;
            if (view == null) {
                view = inflater.inflate(R.layout.item_child_ticket, null);
                holderChlid = new ViewHolderHotelChild(view);
                view.setTag(holderChlid);
            } else {
                holderChlid = (ViewHolderHotelChild) view.getTag();
            }
            holderChlid.tvChildTicketName.setText(orderHotelListBean.getTitle());
            holderChlid.tvChildTicketNum.setText(orderHotelListBean.getContent());
            holderChlid.tvChildTicketMoney.setText("实付款:  ¥" + JUtils.formatDouble(Double.valueOf(orderHotelListBean.getTotalPrice())));
            // A flag of 0 means cancelled, shown grey with no pay button. For flag 1 the state
            // depends on payFlag: 0 is pending with a pay button, 1 is paid, 2 is refund under
            // review and 5 is refunded.
            if (orderHotelListBean.getFlag() == 0) {
                holderChlid.tvChildTicketStatus.setText("已取消");
                holderChlid.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                holderChlid.tvChildTicketBuy.setVisibility(View.GONE);
            } else if (orderHotelListBean.getFlag() == 1) {
                if (orderHotelListBean.getPayFlag() == 0) {
                    holderChlid.tvChildTicketStatus.setText("待付款");
                    holderChlid.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    holderChlid.tvChildTicketBuy.setVisibility(View.VISIBLE);
                } else if (orderHotelListBean.getPayFlag() == 1) {
                    // For paid orders, CHECKED_IN shows as checked in, while an empty orderStatus
                    // or any other value shows as not checked in.
                    if (!StringUtils.isEmpty(orderHotelListBean.getOrderStatus())){
                        if ("CHECKED_IN".equals(orderHotelListBean.getOrderStatus())) {
                            holderChlid.tvChildTicketStatus.setText("已入住");
                            holderChlid.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                            holderChlid.tvChildTicketBuy.setVisibility(View.GONE);
                        } else {
                            holderChlid.tvChildTicketStatus.setText("未入住");
                            holderChlid.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                            holderChlid.tvChildTicketBuy.setVisibility(View.GONE);
                        }
                    }else {
                        holderChlid.tvChildTicketStatus.setText("未入住");
                        holderChlid.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                        holderChlid.tvChildTicketBuy.setVisibility(View.GONE);
                    }
                } else if (orderHotelListBean.getPayFlag() == 2) {
                    holderChlid.tvChildTicketStatus.setText("退款审核中");
                    holderChlid.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    holderChlid.tvChildTicketBuy.setVisibility(View.GONE);
                } else if (orderHotelListBean.getPayFlag() == 5) {
                    holderChlid.tvChildTicketStatus.setText("已退款");
                    holderChlid.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    holderChlid.tvChildTicketBuy.setVisibility(View.GONE);
                }
            }
            // The pay button opens OnekeyGoPayActivity with orderPayType 2 and this hotel order's
            // id.
            holderChlid.tvChildTicketBuy.setOnClickListener(v -> {
                Intent intent  = new Intent(OneKeyGoActivity.this, OnekeyGoPayActivity.class);
                intent.putExtra("orderPayType",2);
                intent.putExtra("orderPayId",orderHotelListBean.getOrderid()+"");
                startActivity(intent);
            });
            // Clicking anywhere on the child row opens the hotel order detail for the order bound
            // in this call.
            view.setOnClickListener(v -> {
                Intent intent = new Intent(OneKeyGoActivity.this, OnekeyGoOrderHotelActivity.class);
                intent.putExtra("orderid", orderHotelListBean.getOrderid() + "");
                startActivity(intent);
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return false;
        }

        class ViewHolderHotelGroup {
            TextView tvParentHotelDay;
            TextView tvParentHotelName;
            TextView tvParentHotelNum;
            TextView tvParentHotelBuy;
            TextView tvParentHotelChange;
            ImageView ivParentHotel;

            /**
             * Runs the matching $$ViewInjector on the inflated header. getGroupView calls this
             * only for newly inflated views and keeps the holder as the view's tag.
             */
            ViewHolderHotelGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        class ViewHolderHotelChild {
            TextView tvChildTicketName;
            TextView tvChildTicketStatus;
            TextView tvChildTicketNum;
            TextView tvChildTicketMoney;
            TextView tvChildTicketBuy;

            ViewHolderHotelChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }



    //门票
    public class TicketAdapter extends BaseExpandableListAdapter {
        /**
         * Each group is a scenic spot, and its children are that spot's ticket orders.
         */
        private List<OnekeyGoEntity.DataBean.ScenicListBean> spotlist;

        private LayoutInflater inflater;
        private Context mcontext;

        public TicketAdapter(Context mcontext, List<OnekeyGoEntity.DataBean.ScenicListBean> spotlist) {
            this.spotlist = spotlist;
            this.mcontext = mcontext;
            // Unlike in HotelAdapter, the inflater comes from the passed context, which the
            // activity supplies as itself.
            inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            if (spotlist != null) {
                return spotlist.size();
            }
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
           if (spotlist.get(groupPosition).getOrderList()!=null){
                return spotlist.get(groupPosition).getOrderList().size();
            }
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return spotlist.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (spotlist.get(groupPosition).getOrderList()!=null){
                return spotlist.get(groupPosition).getOrderList().get(childPosition);
            }
            return null;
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
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderTicketGroup viewHolderTicketGroup = null;
            if (convertView == null) {
                // As in the hotel adapter, a new header is inflated only when convertView is null;
                // otherwise the tagged holder is reused, and every field below is rewritten for
                // this position.
                convertView = inflater.inflate(R.layout.item_parent_ticket, null);
                viewHolderTicketGroup = new ViewHolderTicketGroup(convertView);
                convertView.setTag(viewHolderTicketGroup);
            } else {
                viewHolderTicketGroup = (ViewHolderTicketGroup) convertView.getTag();
            }
            if (spotlist.get(groupPosition).getOrderList()!=null){
                viewHolderTicketGroup.ivParentTicket.setVisibility(View.VISIBLE);
                if (isExpanded){
                    viewHolderTicketGroup.ivParentTicket.setImageResource(R.drawable.btn_shrink);
                }else {
                    viewHolderTicketGroup.ivParentTicket.setImageResource(R.drawable.btn_unfolded);
                }
            }else {
                viewHolderTicketGroup.ivParentTicket.setVisibility(View.GONE);
            }
            viewHolderTicketGroup.tvParentTicketName.setText(spotlist.get(groupPosition).getCaption());
            // The arrow is first shown when an order list exists, and this totalNum check then
            // decides its final visibility. A totalNum of 0 hides it even when orders exist, and a
            // totalNum above 0 shows it even without an order list; for example 3 yields
            // 您已成功购买3张门票.
            if (spotlist.get(groupPosition).getTotalNum()>0){
                viewHolderTicketGroup.tvParentTicketNum.setVisibility(View.VISIBLE);
                viewHolderTicketGroup.ivParentTicket.setVisibility(View.VISIBLE);
                viewHolderTicketGroup.tvParentTicketNum.setText("您已成功购买"+spotlist.get(groupPosition).getTotalNum()+"张门票");
            }else {
                viewHolderTicketGroup.tvParentTicketNum.setVisibility(View.GONE);
                viewHolderTicketGroup.ivParentTicket.setVisibility(View.GONE);
            }
            // Opens the scenic product page with productId, dayId, lineId and actId, after
            // finishing any open OnekeyGoWebview, as the hotel button does. The buy button's
            // visibility is never changed in this method.
            viewHolderTicketGroup.tvParentTicketBuy.setOnClickListener(v -> {
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(OneKeyGoActivity.this, OnekeyGoWebview.class);
                intent.putExtra("actId",actId);
                intent.putExtra("webUrl", "https://wx.service.example/wechat.php?m=scenic&a=view&productId=" + spotlist.get(groupPosition)
                        .getProductId() + "&dayId=" + spotlist.get(groupPosition).getDayId() + "&lineId=" + lineid + "&actId=" + actId);
                startActivity(intent);
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderTicketChild vhsc = null;
            // This is reached only for groups whose order list is non-null, since getChildrenCount
            // returns 0 otherwise.
            OnekeyGoEntity.DataBean.ScenicListBean.OrderListBean orderListBean = spotlist.get(groupPosition).getOrderList().get(childPosition);
            if (convertView == null) {
                // Uses View.inflate with a null root, which matches the inflater call in
                // getGroupView.
                convertView = View.inflate(mcontext, R.layout.item_child_ticket, null);
                vhsc = new ViewHolderTicketChild(convertView);
                convertView.setTag(vhsc);
            } else {
                vhsc = (ViewHolderTicketChild) convertView.getTag();
            }
            vhsc.tvChildTicketName.setText(orderListBean.getCaption());
            // The detail line joins the add time with the ticket count, so add time T with number
            // 2 shows Tx2张.
            vhsc.tvChildTicketNum.setText(orderListBean.getAddtime() + "x" + orderListBean.getNumber() + "张");
            vhsc.tvChildTicketMoney.setText("实付款:  ¥" + JUtils.formatDouble(Double.valueOf(orderListBean.getTotalPrice())));
            // The states mirror the hotel rows, except that a paid order (payflag 1) is split by
            // performStatus into UNUSE (unused) and USED (used). Ticket beans use getPayflag and
            // getOrder_id where the hotel and insurance beans use getPayFlag and getOrderid.
            if (orderListBean.getFlag() == 0) {
                vhsc.tvChildTicketStatus.setText("已取消");
                vhsc.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                vhsc.tvChildTicketBuy.setVisibility(View.GONE);
            } else if (orderListBean.getFlag() == 1) {
                if (orderListBean.getPayflag() == 0) {
                    vhsc.tvChildTicketStatus.setText("待付款");
                    vhsc.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    vhsc.tvChildTicketBuy.setVisibility(View.VISIBLE);
                } else if (orderListBean.getPayflag() == 1) {
                    if ("UNUSE".equals(orderListBean.getPerformStatus())) {
                        vhsc.tvChildTicketStatus.setText("未使用");
                        vhsc.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                        vhsc.tvChildTicketBuy.setVisibility(View.GONE);
                    } else if ("USED".equals(orderListBean.getPerformStatus())) {
                        vhsc.tvChildTicketStatus.setText("已使用");
                        vhsc.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                        vhsc.tvChildTicketBuy.setVisibility(View.GONE);
                    }
                } else if (orderListBean.getPayflag() == 2) {
                    vhsc.tvChildTicketStatus.setText("退款审核中");
                    vhsc.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    vhsc.tvChildTicketBuy.setVisibility(View.GONE);
                } else if (orderListBean.getPayflag() == 5) {
                    vhsc.tvChildTicketStatus.setText("已退款");
                    vhsc.tvChildTicketStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                    vhsc.tvChildTicketBuy.setVisibility(View.GONE);
                }
            }

            // The pay button opens OnekeyGoPayActivity with orderPayType 1 and this ticket order's
            // id.
            vhsc.tvChildTicketBuy.setOnClickListener(v -> {
                Intent intent  = new Intent(OneKeyGoActivity.this, OnekeyGoPayActivity.class);
                intent.putExtra("orderPayType",1);
                intent.putExtra("orderPayId",orderListBean.getOrder_id()+"");
                startActivity(intent);
            });

            // Clicking the whole child row opens the ticket order detail for the order bound in
            // this call.
            convertView.setOnClickListener(v -> {
                Intent intent = new Intent(OneKeyGoActivity.this, OnekeyGoOrderTicketActivity.class);
                intent.putExtra("orderid", orderListBean.getOrder_id() + "");
                startActivity(intent);
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as not selectable; the actions on a row come from the listeners set
            // in getChildView.
            return false;
        }


        class ViewHolderTicketChild {
            TextView tvChildTicketName;
            TextView tvChildTicketStatus;
            TextView tvChildTicketNum;
            TextView tvChildTicketMoney;
            TextView tvChildTicketBuy;

            ViewHolderTicketChild(View view) {
                ButterKnife.inject(this, view);
            }
        }

        class ViewHolderTicketGroup {
            TextView tvParentTicketName;
            TextView tvParentTicketNum;
            TextView tvParentTicketBuy;
            ImageView ivParentTicket;

            ViewHolderTicketGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
