/*
 * Shows the current user's ticket, hotel and insurance orders for one route line, fetched with a
 * single POST when the screen opens. onCreate binds the views, shows a wait dialog and reads the
 * line id. initData then sends that id with the saved token. On a success code it hands each
 * non-empty list to its own adapter: two expandable lists for tickets and hotels, and a
 * RecyclerView for insurance. onViewClicked handles the header and insurance-section clicks, while
 * the adapters wire per-row buttons to purchase, payment and hotel search screens.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * 一键GO界面
 */
public class OneKeyGoActivity extends BaseActivity {

    /**
     * ButterKnife.inject(this) in onCreate fills these from the annotated ids. Each id must exist
     * in activity_onekey_go, or inject fails.
     */
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.sv_onekeygo)
    ScrollView svOnekeygo;
    @InjectView(R.id.exp_onekeygo_ticket)
    MyExpandableListview expOnekeygoTicket;
    @InjectView(R.id.exp_onekeygo_hotel)
    MyExpandableListview expOnekeygoHotel;
    @InjectView(R.id.tv_onekeygo_insurence)
    TextView tvOnekeygoInsurence;
    @InjectView(R.id.tv_onekeygo_insurence_buy)
    TextView tvOnekeygoInsurenceBuy;
    @InjectView(R.id.iv_onekeygo_insurence)
    ImageView ivOnekeygoInsurence;
    @InjectView(R.id.rv_onekeygo_insurence)
    RecyclerView rvOnekeygoInsurence;
    //adpter;
    private TicketAdapter myticketAdapter;
    /**
     * Each adapter is created only when its list in the response is non-empty. After an empty or
     * failed load these stay null and their views have no adapter.
     */
    private HotelAdapter myhotelAdapter;
    private RvInsurenceAdapter insurenceAdapter;
    /**
     * State of the insurance section. It starts false, and each click on
     * ll_onekeygo_insurence_info flips it. true means the order list is hidden.
     */
    private boolean insurenced;
    /**
     * Taken from the launching Intent's "lineid" extra and null if that extra is absent. It is
     * sent as the lineId request parameter and passed on to the insurance purchase screen.
     */
    private String lineid;
    /**
     * Created during construction on the main thread, so anything posted to it runs later on that
     * thread, after the current click handling has returned.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before inject, because every bound view is looked up inside
        // it.
        setContentView(R.layout.activity_onekey_go);
        ButterKnife.inject(this);
        // Both request callbacks dismiss this dialog, so it closes whether the load succeeds or
        // fails.
        showWaitDialog();
        tvTopName.setText("一键GO");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("完成");
        lineid = getIntent().getStringExtra("lineid");
        // The insurance list gets a vertical single-column layout now. Its adapter is attached
        // only later, when a non-empty order list arrives.
        rvOnekeygoInsurence.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        OkHttpUtils.getInstance();
        // Posts lineId and the token saved under "token", which is an empty string when none is
        // stored. The reply arrives as a JSON string in onResponse.
        OkHttpUtils
                .post()
                .url("https://api.sample-host.example/phone.php?m=onekeygo&a=index")
                .addParams("lineId", lineid)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a request failure only a toast is shown, and the lists stay without
                        // adapters.
                        dismissDialog();
                        Toast.makeText(OneKeyGoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // Only code 1000 counts as success. A null entity or any other code
                        // dismisses the dialog and leaves the screen empty, with no message.
                        OnekeyGoEntity entity = new Gson().fromJson(response, OnekeyGoEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // The ticket and hotel lists each need at least one element to get an
                            // adapter. A null or empty list leaves its expandable list blank.
                            if (entity.getData().getScenicList() != null && entity.getData().getScenicList().size() > 0) {
                                myticketAdapter = new TicketAdapter(entity.getData().getScenicList());
                                expOnekeygoTicket.setAdapter(myticketAdapter);
                            }
                            if (entity.getData().getHotelList() != null && entity.getData().getHotelList().size() > 0) {
                                myhotelAdapter = new HotelAdapter(entity.getData().getHotelList());
                                expOnekeygoHotel.setAdapter(myhotelAdapter);
                            }
                            // Only the first insurance entry is read. Its totalNum drives the
                            // summary line and its orderList fills the RecyclerView.
                            if (entity.getData().getInsuranceList() != null && entity.getData().getInsuranceList().size() > 0 && entity.getData().getInsuranceList().get(0) != null) {
                                // For totalNum 2 the summary reads 您已成功购买2人保险. Zero or less hides
                                // both the summary and the fold icon.
                                if (entity.getData().getInsuranceList().get(0).getTotalNum() > 0) {
                                    tvOnekeygoInsurence.setVisibility(View.VISIBLE);
                                    ivOnekeygoInsurence.setVisibility(View.VISIBLE);
                                    //已经成功购买几个人保险
                                    tvOnekeygoInsurence.setText("您已成功购买" + entity.getData().getInsuranceList().get(0).getTotalNum() + "人保险");
                                } else {
                                    tvOnekeygoInsurence.setVisibility(View.GONE);
                                    ivOnekeygoInsurence.setVisibility(View.GONE);
                                }
                                // An empty order list leaves the RecyclerView without an adapter,
                                // so it shows nothing even while the section is open.
                                if (entity.getData().getInsuranceList().get(0).getOrderList().size() > 0) {
                                    insurenceAdapter = new RvInsurenceAdapter(OneKeyGoActivity.this, entity.getData().getInsuranceList().get(0).getOrderList());
                                    rvOnekeygoInsurence.setAdapter(insurenceAdapter);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * One handler for five ids, reached through the listeners set in inject. The back icon and the
     * top-right label both close the screen.
     */
    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right, R.id.tv_onekeygo_insurence_buy, R.id.ll_onekeygo_insurence, R.id.ll_onekeygo_insurence_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
            case R.id.tv_top_right:
                finish();
                break;
            case R.id.ll_onekeygo_insurence:
                showInsurenceDetail();
                break;
            case R.id.ll_onekeygo_insurence_info:
                // Flip trace: the first click turns insurenced from false to true, sets the icon
                // to btn_unfolded and hides the list. The next click sets it back to false,
                // restores btn_shrink and shows the list again.
                if (!insurenced) {
                    insurenced = true;
                    ivOnekeygoInsurence.setImageResource(R.drawable.btn_unfolded);
                    rvOnekeygoInsurence.setVisibility(View.GONE);
                } else {
                    insurenced = false;
                    ivOnekeygoInsurence.setImageResource(R.drawable.btn_shrink);
                    rvOnekeygoInsurence.setVisibility(View.VISIBLE);
                    // Posted instead of called at once, so the scroll runs after the newly visible
                    // list has been laid out. Scrolling immediately would use the old, shorter
                    // content height and stop short of the bottom.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滚动到底部
                            svOnekeygo.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
            case R.id.tv_onekeygo_insurence_buy:
                // Opens the insurance purchase screen for the same route line, using the lineid
                // read in onCreate.
                Intent intentt = new Intent(this, InsurenceBuyActivity.class);
                intentt.putExtra("lineid", lineid);
                startActivity(intentt);
                break;
        }
    }

    /**
     * Expandable adapter with one group per hotelList element. Each group's children are that
     * hotel's orderList entries.
     */
    public class HotelAdapter extends BaseExpandableListAdapter {
        private List<OnekeyGoEntity.DataBean.HotelListBean> hotellist;

        public HotelAdapter(List<OnekeyGoEntity.DataBean.HotelListBean> data) {
            this.hotellist = data;
        }

        @Override
        public int getGroupCount() {
            // A null list counts as zero groups.
            return hotellist != null ? hotellist.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose orderList is null reports no children.
            return hotellist.get(groupPosition).getOrderList() != null ? hotellist.get(groupPosition).getOrderList().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return hotellist.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return hotellist.get(groupPosition).getOrderList() != null ? hotellist.get(groupPosition).getOrderList().get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so the list does not match rows
            // to data across changes by id.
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
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holderGroup;
            // A new row is inflated and bound once, with its holder kept in the tag. A recycled
            // row reuses that holder, so every view state below must be set on each call or old
            // values would show through.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) OneKeyGoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_parent_hotel, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }
            // Expanded groups show btn_shrink and collapsed ones btn_unfolded, the same pairing
            // the insurance section uses.
            if (isExpanded) {
                holderGroup.ivParentHotel.setImageResource(R.drawable.btn_shrink);
            } else {
                holderGroup.ivParentHotel.setImageResource(R.drawable.btn_unfolded);
            }
            // The day label is D followed by dayId, so dayId 3 gives D3.
            holderGroup.tvParentHotelDay.setText("D" + hotellist.get(groupPosition).getDayId());
            holderGroup.tvParentHotelName.setText(hotellist.get(groupPosition).getCaption());
            // For totalNum 2 the line reads 您已成功预订2间房. Zero hides it, and the explicit GONE is
            // needed because a recycled row may still show a previous count.
            if (hotellist.get(groupPosition).getTotalNum() > 0) {
                holderGroup.tvParentHotelNum.setVisibility(View.VISIBLE);
                holderGroup.tvParentHotelNum.setText("您已成功预订" + hotellist.get(groupPosition).getTotalNum() + "间房");
            } else {
                holderGroup.tvParentHotelNum.setVisibility(View.GONE);
            }
            // isReserve 0 sets the name colour to textColor_purchase01 and hides the book button.
            // Any other value uses text_color and shows the button.
            if (hotellist.get(groupPosition).getIsReserve() == 0) {
                holderGroup.tvParentHotelName.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                holderGroup.tvParentHotelBuy.setVisibility(View.GONE);
            } else {
                holderGroup.tvParentHotelName.setTextColor(getResources().getColor(R.color.text_color));
                holderGroup.tvParentHotelBuy.setVisibility(View.VISIBLE);
            }
            //点击预定按钮;
            holderGroup.tvParentHotelBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are replaced on every bind, so a recycled row always opens the
                    // hotelId of the position it shows now. That is why groupPosition is final, so
                    // these listeners can capture it.
                    Intent intent = new Intent(OneKeyGoActivity.this, HotelBuyActivity.class);
                    intent.putExtra("hotelId", hotellist.get(groupPosition).getHotelId());
                    startActivity(intent);
                }
            });
            //更换住宿
            holderGroup.tvParentHotelChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this group's hotelId to OneKeyGoHotelSearchActivity.
                    Intent intent = new Intent(OneKeyGoActivity.this, OneKeyGoHotelSearchActivity.class);
                    intent.putExtra("hotelId", hotellist.get(groupPosition).getHotelId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild holderchild;
            // Hotel order rows share the item_child_ticket layout with ticket and insurance rows.
            OnekeyGoEntity.DataBean.HotelListBean.OrderHotelListBean bean = hotellist.get(groupPosition).getOrderList().get(childPosition);
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) OneKeyGoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_child_ticket, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            holderchild.tvChildTicketName.setText(bean.getCaption());
            // The text joins start date, 至, end date, totalDay with 晚, and number with 间. For
            // example, totalDay 2 and number 1 end it with 2晚 1间.
            holderchild.tvChildTicketNum.setText(bean.getStartDate() + " 至 " + bean.getEndDate() + bean.getTotalDay() + "晚 " + bean.getNumber() + "间");
            holderchild.tvChildTicketMoney.setText("实付款: ¥" + bean.getTotalPrice());
            // playflag 0 shows the pay button, and any other value hides it. Both branches are
            // needed because rows are recycled.
            if (bean.getPlayflag() == 0) {
                holderchild.tvChildTicketBuy.setVisibility(View.VISIBLE);
            } else {
                holderchild.tvChildTicketBuy.setVisibility(View.GONE);
            }
            holderchild.tvChildTicketBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the payment screen without any extras.
                    startActivity(new Intent(OneKeyGoActivity.this, OnkeyGoPayActivity.class));
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable, so taps on them do nothing unless they land on a
            // button with its own listener.
            return false;
        }

        /**
         * Holds one item_parent_hotel row's views, filled by inject from the row view passed in.
         */
        class ViewHolderGroup {
            @InjectView(R.id.tv_parent_hotel_day)
            TextView tvParentHotelDay;
            @InjectView(R.id.tv_parent_hotel_name)
            TextView tvParentHotelName;
            @InjectView(R.id.tv_parent_hotel_num)
            TextView tvParentHotelNum;
            @InjectView(R.id.tv_parent_hotel_buy)
            TextView tvParentHotelBuy;
            @InjectView(R.id.tv_parent_hotel_change)
            TextView tvParentHotelChange;
            @InjectView(R.id.iv_parent_hotel)
            ImageView ivParentHotel;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Holds one item_child_ticket row's five views for a hotel order.
         */
        class ViewHolderChild {
            @InjectView(R.id.tv_child_ticket_name)
            TextView tvChildTicketName;
            @InjectView(R.id.tv_child_ticket_status)
            TextView tvChildTicketStatus;
            @InjectView(R.id.tv_child_ticket_num)
            TextView tvChildTicketNum;
            @InjectView(R.id.tv_child_ticket_money)
            TextView tvChildTicketMoney;
            @InjectView(R.id.tv_child_ticket_buy)
            TextView tvChildTicketBuy;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }

    /**
     * Same structure as HotelAdapter, with groups from scenicList and each group's children taken
     * from its ticket orderList.
     */
    public class TicketAdapter extends BaseExpandableListAdapter {
        private List<OnekeyGoEntity.DataBean.ScenicListBean> spotlist;

        public TicketAdapter(List<OnekeyGoEntity.DataBean.ScenicListBean> data) {
            this.spotlist = data;
        }

        @Override
        public int getGroupCount() {
            // A null list counts as zero groups.
            return spotlist != null ? spotlist.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return spotlist.get(groupPosition).getOrderList() != null ? spotlist.get(groupPosition).getOrderList().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return spotlist.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return spotlist.get(groupPosition).getOrderList() != null ? spotlist.get(groupPosition).getOrderList().get(childPosition) : null;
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
            ViewHolderGroup holderGroup;
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) OneKeyGoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_parent_ticket, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }
            // Expanded groups get btn_shrink and collapsed ones btn_unfolded.
            if (isExpanded) {
                holderGroup.ivParentTicket.setImageResource(R.drawable.btn_shrink);
            } else {
                holderGroup.ivParentTicket.setImageResource(R.drawable.btn_unfolded);
            }
            holderGroup.tvParentTicketName.setText(spotlist.get(groupPosition).getCaption());
            // With totalNum 4 the text reads 您已成功购买4张门票 and the fold icon shows. For zero both are
            // hidden, so a group without bought tickets shows no expand indicator.
            if (spotlist.get(groupPosition).getTotalNum() > 0) {
                holderGroup.tvParentTicketNum.setVisibility(View.VISIBLE);
                holderGroup.ivParentTicket.setVisibility(View.VISIBLE);
                holderGroup.tvParentTicketNum.setText("您已成功购买" + spotlist.get(groupPosition).getTotalNum() + "张门票");
            } else {
                holderGroup.tvParentTicketNum.setVisibility(View.GONE);
                holderGroup.ivParentTicket.setVisibility(View.GONE);
            }
            holderGroup.tvParentTicketBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ticket purchase screen with no extras, whichever group was tapped.
                    Intent inten = new Intent(OneKeyGoActivity.this, TicketBuyActivity.class);
                    startActivity(inten);
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild holderchild;
            OnekeyGoEntity.DataBean.ScenicListBean.OrderListBean bean = spotlist.get(groupPosition).getOrderList().get(childPosition);
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) OneKeyGoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_child_ticket, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            holderchild.tvChildTicketName.setText(bean.getCaption());
            // The text is addtime, then x, number and 张. For example, number 3 ends it with x3张.
            holderchild.tvChildTicketNum.setText(bean.getAddtime() + "x" + bean.getNumber() + "张");
            holderchild.tvChildTicketMoney.setText("实付款: ¥" + bean.getTotalPrice());
            // Same rule as hotel rows: playflag 0 shows the pay button, and any other value hides
            // it.
            if (bean.getPlayflag() == 0) {
                holderchild.tvChildTicketBuy.setVisibility(View.VISIBLE);
            } else {
                holderchild.tvChildTicketBuy.setVisibility(View.GONE);
            }
            holderchild.tvChildTicketBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OneKeyGoActivity.this, OnkeyGoPayActivity.class));

                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Holds one item_parent_ticket row's views, filled by inject from the row view passed in.
         */
        class ViewHolderGroup {
            @InjectView(R.id.tv_parent_ticket_name)
            TextView tvParentTicketName;
            @InjectView(R.id.tv_parent_ticket_num)
            TextView tvParentTicketNum;
            @InjectView(R.id.tv_parent_ticket_buy)
            TextView tvParentTicketBuy;
            @InjectView(R.id.iv_parent_ticket)
            ImageView ivParentTicket;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Holds one item_child_ticket row's five views for a ticket order.
         */
        class ViewHolderChild {
            @InjectView(R.id.tv_child_ticket_name)
            TextView tvChildTicketName;
            @InjectView(R.id.tv_child_ticket_status)
            TextView tvChildTicketStatus;
            @InjectView(R.id.tv_child_ticket_num)
            TextView tvChildTicketNum;
            @InjectView(R.id.tv_child_ticket_money)
            TextView tvChildTicketMoney;
            @InjectView(R.id.tv_child_ticket_buy)
            TextView tvChildTicketBuy;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }

    /**
     * RecyclerView adapter over the first insurance entry's orderList, drawn with the shared
     * item_child_ticket row.
     */
    public class RvInsurenceAdapter extends RecyclerView.Adapter<RvInsurenceAdapter.MyHolder> {

        /**
         * The empty ArrayList is replaced by the constructor argument. The activity builds this
         * adapter only with a non-empty list.
         */
        private List<OnekeyGoEntity.DataBean.InsuranceListBean.OrderInsurenceListBean> mlists = new ArrayList<>();
        private Context mcontext;

        public RvInsurenceAdapter(Context context, List<OnekeyGoEntity.DataBean.InsuranceListBean.OrderInsurenceListBean> lists) {
            this.mcontext = context;
            this.mlists = lists;
        }


        @Override
        public RvInsurenceAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent with attachToRoot false, so the row gets RecyclerView layout
            // params while the RecyclerView itself attaches it.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_child_ticket, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(RvInsurenceAdapter.MyHolder holder, int position) {

            OnekeyGoEntity.DataBean.InsuranceListBean.OrderInsurenceListBean bean = mlists.get(position);
            holder.tvChildTicketName.setText(bean.getCaption());
            // Shows only the date range, start 至 end, with no count of nights or rooms, unlike
            // hotel rows.
            holder.tvChildTicketNum.setText(bean.getStartDate() + " 至 " + bean.getEndDate());
            holder.tvChildTicketMoney.setText("实付款: ¥" + bean.getTotalPrice());
            // playflag 0 shows the pay button and any other value hides it. Both branches are set
            // because holders are rebound.
            if (bean.getPlayflag() == 0) {
                holder.tvChildTicketBuy.setVisibility(View.VISIBLE);
            } else {
                holder.tvChildTicketBuy.setVisibility(View.GONE);
            }
            holder.tvChildTicketBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is reset on each bind and opens the payment screen without
                    // extras.
                    startActivity(new Intent(OneKeyGoActivity.this, OnkeyGoPayActivity.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The size of the list given to the constructor.
            return mlists.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.tv_child_ticket_name)
            TextView tvChildTicketName;
            @InjectView(R.id.tv_child_ticket_status)
            TextView tvChildTicketStatus;
            @InjectView(R.id.tv_child_ticket_num)
            TextView tvChildTicketNum;
            @InjectView(R.id.tv_child_ticket_money)
            TextView tvChildTicketMoney;
            @InjectView(R.id.tv_child_ticket_buy)
            TextView tvChildTicketBuy;

            /**
             * super stores the row as itemView before inject looks the five views up inside it.
             */
            MyHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }
        }

    }


}
