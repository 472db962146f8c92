/*
 * Shows a per-day hotel room booking screen for one activity. onCreateView binds views, requests
 * day 1 and listens for "hoteljerry" local broadcasts that change the hotel; tab switches and
 * broadcasts both reload through initData. Each reply fills the hotel header, stores the hotel id
 * and that day's dates, and gives rooms with rate plans to MyExpAdapter. As amounts change, the
 * adapter's child views rebuild the total price and rateDetail. The submit button sends rateDetail
 * with the stored hotel and dates to create an order, then opens the order detail on success.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.HotelOrderInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.HotelSearchActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActPayEntity;
import dorrorix.xoosh.cn.xoosh.entity.HotelListEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class HotelOrderFragment extends Fragment {

    /**
     * Read from the "activityId" argument and sent as actId on every request; it stays null when
     * no arguments are given.
     */
    private String activityId;
    private MyExpAdapter myExpandAdapter;
    @InjectView(R.id.ll_hotel_order)
    LinearLayout llHotelOrder;
    @InjectView(R.id.ll_hotel_order_empty)
    LinearLayout llHotelOrderEmpty;
    @InjectView(R.id.exp_hotel_order_info)
    MyExpandableListview expHotelOrderInfo;
    /**
     * Last parsed room reply; the more-hotels click reads its hotel caption and score from it.
     */
    private HotelListEntity entity;
    @InjectView(R.id.tv_hotel_order_money)
    TextView tvHotelOrderMoney;
    /**
     * Comma-terminated list of "ratePlanId:amount:cost," entries rebuilt by the adapter; empty
     * means no room is chosen and blocks submit.
     */
    private String rateDetail;
    @InjectView(R.id.hotel_order_info_tab)
    TabLayout hotelOrderInfoTab;
    @InjectView(R.id.rl_hotel_info)
    RelativeLayout rlHotelInfo;
    @InjectView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @InjectView(R.id.tv_hotel_score)
    TextView tvHotelScore;
    /**
     * 1-based day of the selected tab; replies for any other day are dropped in onResponse.
     */
    private int curDay = 1;
    /**
     * Tabs are built only from the first reply after creation or onDestroy, so later replies keep
     * the existing tabs.
     */
    private boolean isfirst = true;
    /**
     * Reused for every request, so a hotelId put once stays in the parameters until a later value
     * replaces it.
     */
    private Map<String, String> map = new HashMap<>();
    private String hotelId = "";
    /**
     * Both dates come from the reply's dayTime entry for curDay and are passed to search and to
     * order creation.
     */
    private String departureDate;
    private String arrivalDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_order, container, false);
        // Must run before any annotated view field is touched below.
        ButterKnife.inject(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            activityId = arguments.getString("activityId");
        }

        // Removing the indicator hides the expand arrow, since groups are kept open and cannot be
        // toggled.
        expHotelOrderInfo.setGroupIndicator(null);
        //设置父标题项的点击事件
        expHotelOrderInfo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group can never collapse; onResponse
                // expands them all.
                return true;
            }
        });

        initData(curDay);
        registerReceiver();

        // Each selected tab loads its own day; curDay is set before the request so the reply for
        // the new day passes the day check, while a slower reply for the old day is discarded.
        hotelOrderInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions start at 0 but days start at 1, so tab "D3" is position 2 and
                // requests day 3. The reply's dates and an order are then of that day.
                curDay = tab.getPosition() + 1;
                initData(tab.getPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    /**
     * Registers for local broadcasts with action "hoteljerry"; onDestroyView unregisters the same
     * receiver, pairing with each onCreateView.
     */
    private void registerReceiver() {
        // 注册广播
        final LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("hoteljerry");
        mLocalBroadcastManager.registerReceiver(hotelChangeReceiver, mFilter);
    }

    /**
     * Posts the token, activity, optional hotel and day to the room endpoint; the callback
     * rebuilds the header, tabs and room list from the reply.
     */
    private void initData(int day) {
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("actId", activityId);

        // An empty hotelId is not sent, so the first request omits it; once a reply or broadcast
        // sets it, it goes with every later call.
        if (!StringUtils.isEmpty(hotelId)) {
            map.put("hotelId", hotelId);
        }
        map.put("day", day + "");
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel-host.example/phone.php?m=leader&a=leaderroom")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Discards a reply for a day no longer selected, e.g. a day 2 reply
                        // arriving after the user moved to D3.
                        if (day != curDay) {
                            return;
                        }
                        // The new adapter starts with no amounts, so the previous selection and
                        // price are cleared first.
                        rateDetail = "";
                        tvHotelOrderMoney.setText("¥0");
                        entity = new Gson().fromJson(response, HotelListEntity.class);
                        // Only code 1000 is treated as success; a null parse or any other code
                        // takes the else branch.
                        if (entity != null && entity.code == 1000) {
                            // With totalday 3, the old tabs are removed and D1, D2 and D3 are
                            // added, in that order.
                            if (isfirst) {
                                isfirst = false;
                                hotelOrderInfoTab.removeAllTabs();
                                for (int i = 0; i < entity.getData().getActInfo().getTotalday(); i++) {
                                    hotelOrderInfoTab.addTab(hotelOrderInfoTab.newTab().setText("D" + (i + 1)));
                                }
                            }

                            rlHotelInfo.setVisibility(View.VISIBLE);
                            tvHotelName.setText(entity.getData().getInfo().getCaption());
                            tvHotelScore.setText(entity.getData().getInfo().getCommentscore() + "分");

                            // The hotel id from the reply is kept so later day loads and submit
                            // use the same hotel.
                            hotelId = entity.getData().getInfo().getHotelid();
                            // dayTime is indexed from 0, so day 3 reads entry 2; the list must
                            // have at least curDay entries.
                            arrivalDate = entity.getData().getDayTime().get(curDay - 1).getArrivalDate();
                            departureDate = entity.getData().getDayTime().get(curDay - 1).getDepartureDate();

                            // Only rooms with at least one rate plan become groups, which lets
                            // getChildrenCount read getRatePlans without a null check.
                            if (entity.getData().getRoomInfo() != null) {
                                List<HotelListEntity.DataBean.RoomInfoBean> mlists = new ArrayList<>();
                                for (int i = 0; i < entity.getData().getRoomInfo().size(); i++) {
                                    if (entity.getData().getRoomInfo().get(i).getRatePlans() != null
                                            && entity.getData().getRoomInfo().get(i).getRatePlans().size() > 0) {
                                        mlists.add(entity.getData().getRoomInfo().get(i));
                                    }
                                }
                                myExpandAdapter = new MyExpAdapter(mlists);
                                expHotelOrderInfo.setAdapter(myExpandAdapter);
                            } else {
                                myExpandAdapter = new MyExpAdapter(new ArrayList<>());
                                expHotelOrderInfo.setAdapter(myExpandAdapter);
                            }

                            //默认打开
                            for (int i = 0; i < myExpandAdapter.getGroupCount(); i++) {
                                // Every group is opened here because group clicks are consumed and
                                // cannot open them.
                                expHotelOrderInfo.expandGroup(i);
                            }
                        } else {
                            rlHotelInfo.setVisibility(View.GONE);
                            // On failure a single D1 tab is added if none was built yet, so the
                            // screen still shows one day.
                            if (isfirst) {
                                isfirst = false;
                                hotelOrderInfoTab.addTab(hotelOrderInfoTab.newTab().setText("D1"));
                            }
                            // An empty adapter clears any rooms shown for the previous day.
                            myExpandAdapter = new MyExpAdapter(new ArrayList<>());
                            expHotelOrderInfo.setAdapter(myExpandAdapter);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in onCreateView, so the receiver does not outlive the view
        // it reloads.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(hotelChangeReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting isfirst makes the next reply rebuild the tabs, and the stored "hotelId"
        // preference is cleared.
        isfirst = true;
        SPManager.getInstance().saveData("hotelId", "");
    }

    /**
     * Bound to four views by id; each case below handles one of them.
     */
    @OnClick({R.id.iv_hotel_order_del, R.id.tv_hotel_order_submit, R.id.tv_more_hotel, R.id.rl_hotel_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_hotel_info:
                //跳转详情
                Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                // Opens the web view activity with a fixed page address under the "webUrl" extra.
                intent.putExtra("webUrl", "http://dev.travel-host.example/templates/h5/new_roominfo.html");
                startActivity(intent);
                break;
            case R.id.iv_hotel_order_del:
                // Only hides the order panel; the adapter, selection and total are left as they
                // are.
                llHotelOrder.setVisibility(View.GONE);
                break;
            case R.id.tv_more_hotel:
                Intent intentt = new Intent(getActivity(), HotelSearchActivity.class);
                // Hotel extras are added only after a reply with hotel info; otherwise the search
                // screen opens with no extras.
                if (entity != null && entity.getData() != null &&
                        entity.getData().getInfo() != null) {
                    intentt.putExtra("caption", entity.getData().getInfo().getCaption());
                    intentt.putExtra("score", entity.getData().getInfo().getCommentscore());
                    intentt.putExtra("hotelId", hotelId);
                    intentt.putExtra("actId", activityId);
                    // curDay goes out as a string, e.g. "2" for tab D2.
                    intentt.putExtra("curDay", "" + curDay);
                    intentt.putExtra("arrivalDate", arrivalDate);
                    intentt.putExtra("departureDate", departureDate);
                }
                startActivity(intentt);
                break;
            case R.id.tv_hotel_order_submit:
                // An empty rateDetail means no child row has an amount above zero.
                if (!StringUtils.isEmpty(rateDetail)) {
                    submit();
                } else {
                    JUtils.Toast("请至少选择一个房间！");
                }
                break;
        }
    }

    /**
     * Sends the stored activity, hotel and dates with the chosen rate plans; the caller ensures
     * rateDetail is not empty.
     */
    private void submit() {
        OkHttpUtils.getInstance();
        // rateDetail loses its trailing comma below, e.g. "A:2:300.0,B:1:150.0," is sent as
        // "A:2:300.0,B:1:150.0".
        OkHttpUtils.post()
                .url("https://api.travel-host.example/phone.php?m=qunarhotel&a=createOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("actId", activityId)
                .addParams("hotelId", hotelId)
                .addParams("arrivalDate", arrivalDate)
                .addParams("departureDate", departureDate)
                .addParams("rateDetail", rateDetail.substring(0, rateDetail.length() - 1))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("提交失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This local entity shadows the field, so the room reply used by other
                        // clicks is left unchanged.
                        ActPayEntity entity = new Gson().fromJson(response, ActPayEntity.class);
                        if (entity != null) {
                            // The server's message is shown whether or not the order succeeded.
                            JUtils.Toast(entity.msg);
                        }
                        // The detail screen opens only on code 1000 while the fragment is still
                        // attached; the order id is getData as a string.
                        if (entity != null && entity.code == 1000 && getActivity() != null) {
                            //跳转详情
                            Intent intent = new Intent(getActivity(), HotelOrderInfoActivity.class);
                            intent.putExtra("hotelOrderId",entity.getData() + "");
                            getActivity().startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Takes the new hotel id from the broadcast (null if the extra is absent) and reloads the
     * current day. The Handler posts initData to the looper of the thread running onReceive, so
     * the reload runs after onReceive returns.
     */
    private BroadcastReceiver hotelChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            hotelId = intent.getStringExtra("hotelId");
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initData(curDay);
                }
            });
        }
    };

    /**
     * Groups are rooms and children are their rate plans. Child views also own the price total and
     * rateDetail, which they write back into the fragment.
     */
    public class MyExpAdapter extends BaseExpandableListAdapter {

        private List<HotelListEntity.DataBean.RoomInfoBean> mlists = new ArrayList<>();
        /**
         * Sum of amount × cost over the recorded amounts of all child rows.
         */
        private double totalCost = 0.0;
        /**
         * Maps "group:child" to the amount last read from that row's AmountView, e.g. "1:0" to 2
         * for the first plan of the second room; rows never bound have no entry.
         */
        private Map<String, Integer> amounts = new HashMap<>();

        public MyExpAdapter(List<HotelListEntity.DataBean.RoomInfoBean> mlists) {
            this.mlists = mlists;
        }

        @Override
        public int getGroupCount() {
            // A null list counts as zero groups; children are always read from a non-null list.
            return mlists != null ? mlists.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mlists.get(groupPosition).getRatePlans().size();
        }

        @Override
        public Object getGroup(int groupPosition) {

            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition).getRatePlans().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so they change whenever the list
            // changes.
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
            final HotelListEntity.DataBean.RoomInfoBean bean = mlists.get(groupPosition);
            ViewHolderGroup holderGroup = null;
            // A new row is inflated and its holder stored in the tag; a recycled row reuses the
            // holder from its tag.
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_hotel_order_parent, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }

            holderGroup.tvHotelParentType.setText(bean.getName());
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final HotelListEntity.DataBean.RoomInfoBean.RatePlansBean bean = mlists.get(groupPosition).getRatePlans().get(childPosition);
            ViewHolderChild holderChild = null;
            if (convertView == null) {
                convertView = ((LayoutInflater) getActivity().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_hotel_order_child, null);

                holderChild = new ViewHolderChild(convertView);
                convertView.setTag(holderChild);
            } else {
                holderChild = (ViewHolderChild) convertView.getTag();
            }

            holderChild.tvHotelOrderChildInfo01.setText(bean.getProductName());
            holderChild.tvHotelOrderChildInfo02.setText(bean.getBedType());
            holderChild.tvHotelOrderChildInfo03.setGoods_storage(bean.getAvailableRooms());
            // The listener is set on every bind because a recycled row may still carry the
            // listener from another position.
            holderChild.tvHotelOrderChildInfo03.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // Totals and rate details are rebuilt while the views are redrawn
                    totalCost = 0.0;
                    rateDetail = "";
                    // Redrawing rebinds the visible children, and each rebind records its amount
                    // and recomputes the totals below.
                    notifyDataSetChanged();
                }
            });
            // This row's current amount is recorded before the loop so the recomputed total
            // includes it.
            amounts.put(groupPosition + ":" + childPosition, holderChild.tvHotelOrderChildInfo03.amount);
            rateDetail = "";
            totalCost = 0.0;
            // Walks every plan in order and adds the ones with a positive amount, e.g. plan A at 2
            // × 300.0 and plan B at 1 × 150.0 give "A:2:300.0,B:1:150.0," and a total of 750.0.
            for (int g = 0; g < mlists.size(); g++) {
                for (int c = 0; c < mlists.get(g).getRatePlans().size(); c++) {
                    Integer amount = amounts.get(g + ":" + c);
                    HotelListEntity.DataBean.RoomInfoBean.RatePlansBean plan = mlists.get(g).getRatePlans().get(c);
                    if (amount != null && amount > 0) {
                        rateDetail = rateDetail + plan.getRatePlanId() + ":" + amount + ":" + plan.getCost() + ",";
                        totalCost += amount * plan.getCost();
                    }
                }
            }
            // The fragment's total is overwritten on each child bind, so it always shows the
            // latest sum.
            tvHotelOrderMoney.setText("¥" + JUtils.formatDouble(totalCost));
            holderChild.tvHotelOrderChildInfo04.setText("¥" + JUtils.formatDouble(bean.getCost()));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; the room count is chosen only through the AmountView.
            return false;
        }

        /**
         * Holds the room name view of one group row, filled by its view injector.
         */
        class ViewHolderGroup {
            @InjectView(R.id.tv_hotel_order_parent_type)
            TextView tvHotelParentType;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Holds the product name, bed type, room count picker and price views of one rate plan
         * row.
         */
        class ViewHolderChild {
            @InjectView(R.id.tv_hotel_order_child_info_01)
            TextView tvHotelOrderChildInfo01;
            @InjectView(R.id.tv_hotel_order_child_info_02)
            TextView tvHotelOrderChildInfo02;
            @InjectView(R.id.tv_hotel_order_child_info_03)
            AmountView tvHotelOrderChildInfo03;
            @InjectView(R.id.tv_hotel_order_child_info_04)
            TextView tvHotelOrderChildInfo04;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
