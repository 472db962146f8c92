/*
 * Shows the user's hotel orders page by page, filtered by a status chosen from three tabs, and
 * lets each row open, pay, cancel or delete its order. Pull-down, tab changes and onResume reset
 * curPage to 1 and call initData, while pull-up increments curPage first. initData posts the
 * token, page and status and reads the reply asynchronously, ignoring replies whose captured page
 * or status no longer match. A page-1 reply replaces hotelOrderhList and builds a new adapter over
 * it, later pages append, and the adapter's cancel and delete requests remove rows from that same
 * list.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.HotelOrderListEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * 酒店的订单
 */
public class HotelOrderActivity extends BaseActivity {

    /**
     * Filled by HotelOrderActivity$$ViewInjector during ButterKnife.inject in onCreate, so these
     * are null until then.
     */
    TextView tvTopName;
    TabLayout tabHotelOrder;
    PullToRefreshSwipeListView rvHotelOrderLists;
    TextView tvHotelOrderEmpty;
    /**
     * Created only by a page-1 reply that has items; later pages call notifyDataSetChanged on it.
     */
    private MyOrderAdapter myAdapter;
    private SwipeMenuListView swipLv;
    /**
     * The 1-based page sent to the server; pull-up advances it before the request, and a failed
     * current request steps it back.
     */
    private int curPage = 1;
    /**
     * The server filter, set by the tabs to all, unpaid or valid; onResume keeps it and resets
     * only the page.
     */
    private String status = "all";
    /**
     * Handed to MyOrderAdapter as its mlist, so appends here and removals in the adapter act on
     * the same list.
     */
    private List<HotelOrderListEntity.DataBean.ListBean> hotelOrderhList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order);
        // Must follow setContentView, because the views are looked up in the content just set;
        // every line below uses the injected fields.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("酒店订单");

        // On first launch onResume runs right after onCreate and sends a second request with the
        // same page 1 and status all. Both pass the staleness check, and each page-1 reply
        // rebuilds the list.
        initData();

        //设置listview上拉加载和下拉刷新
        rvHotelOrderLists.setScrollLoadEnabled(true);
        rvHotelOrderLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down always restarts at page 1 with the current status, replacing the list
                // rather than appending.
                curPage = 1;
                initData();
                // This call and the pull-up complete call both run right after the request is
                // sent, so the indicator closes before the reply arrives.
                rvHotelOrderLists.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Advanced before sending so the request asks for the next page. If it fails,
                // onError steps back: 3 becomes 2, and the next pull asks for 3 again.
                curPage++;
                initData();
                rvHotelOrderLists.onPullUpRefreshComplete();
            }
        });
        // The adapter is set on this inner SwipeMenuListView, not on the wrapper.
        swipLv = rvHotelOrderLists.getRefreshableView();

        tabHotelOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to status values: 0 is "all", 1 is "unpaid" and 2 is "valid".
                // Each switch goes back to page 1 and shows a wait dialog, which is dismissed on a
                // code 1000 response or a failed request.
                if (tab.getPosition() == 0) {
                    curPage = 1;
                    status = "all";
                    showWaitDialog();
                    initData();
                } else if (tab.getPosition() == 1) {
                    curPage = 1;
                    status = "unpaid";
                    showWaitDialog();
                    initData();
                } else if (tab.getPosition() == 2) {
                    curPage = 1;
                    status = "valid";
                    showWaitDialog();
                    initData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the first page for the tab last chosen.
        curPage = 1;
        initData();
    }

    private void initData() {
        // The page and status at send time are captured for the callbacks. Example: page 2 of all
        // is pending when the user picks tab 1, which makes curPage 1 and status unpaid. The
        // page-2 reply then fails the check and is dropped, and its error would not roll curPage
        // back.
        final int reqPage = curPage;
        final String reqStatus = status;

        OkHttpUtils.post()
                .url("https://api.travel-app.example/phone.php?m=leader&a=hotelOrderList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("page", curPage + "")
                .addParams("status", status)
                .addParams("number", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure changes state only if it belongs to the current request: it
                        // closes the wait dialog and undoes a pull-up's page step, and page 1
                        // never goes below 1.
                        if (reqPage == curPage && reqStatus.equals(status)) {
                            dismissDialog();
                            if (curPage > 1) {
                                curPage--;
                            }
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (reqPage != curPage || !reqStatus.equals(status)) {
                            return;
                        }
                        // Gson returns null for an empty body, which the null check below skips; a
                        // code other than 1000 changes nothing.
                        HotelOrderListEntity hotelOrderListEntity = new Gson().fromJson(response, HotelOrderListEntity.class);

                        if (hotelOrderListEntity != null) {
                            if (hotelOrderListEntity.code == 1000) {
                                dismissDialog();
                                // Page 1 replaces the list: it is cleared, refilled and given to a
                                // new adapter. When no orders come back, the empty text is shown
                                // instead of the list.
                                if (curPage == 1) {
                                    hotelOrderhList.clear();
                                    if (hotelOrderListEntity.getData().getList() != null
                                            && hotelOrderListEntity.getData().getList().size() > 0) {
                                        tvHotelOrderEmpty.setVisibility(View.GONE);
                                        rvHotelOrderLists.setVisibility(View.VISIBLE);
                                        hotelOrderhList.addAll(hotelOrderListEntity.getData().getList());
                                        myAdapter = new MyOrderAdapter(HotelOrderActivity.this, hotelOrderhList);
                                        swipLv.setAdapter(myAdapter);
                                    } else {
                                        tvHotelOrderEmpty.setVisibility(View.VISIBLE);
                                        rvHotelOrderLists.setVisibility(View.GONE);
                                    }


                                } else {
                                    //page>1,说明是上拉加载
                                    if(hotelOrderListEntity.getData().getList()!=null){
                                        if (hotelOrderListEntity.getData().getList().size() > 0) {
                                            tvHotelOrderEmpty.setVisibility(View.GONE);
                                            rvHotelOrderLists.setVisibility(View.VISIBLE);
                                            hotelOrderhList.addAll(hotelOrderListEntity.getData().getList());
                                            // Assumes myAdapter exists, which takes an earlier
                                            // page-1 reply with items.
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * ListView下面适配器
     */
    public class MyOrderAdapter extends BaseAdapter {

        /**
         * mlist is the activity's hotelOrderhList; getCount, getItem and the remove calls below
         * all read or change that shared list.
         */
        private Context context;
        List<HotelOrderListEntity.DataBean.ListBean> mlist;

        public MyOrderAdapter(Context context, List<HotelOrderListEntity.DataBean.ListBean> mlist) {
            this.mlist = mlist;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, so it changes when a row above is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            /**
             * 把集合数据适配成对应的Adapter
             */
            final ViewHolder holder;
            final HotelOrderListEntity.DataBean.ListBean itemList = mlist.get(position);
            // Rows are recycled. A new row is inflated and its holder stored as the view's tag,
            // and a reused row gets its holder back from that tag, so any field not set below
            // keeps the previous order's value.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myorder_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvMyorderTitle.setText(itemList.getCaption());
            holder.tvMyorderTime.setText(itemList.getArrivaldate() + "至" + itemList.getDeparturedate());
            holder.tvMyorderPrice.setText("¥" + JUtils.formatDouble(Double.valueOf(itemList.getTotal_price())));
            // Nights come from StringUtils.getDays on the two dates. If either date is empty or
            // parsing throws, the rooms text is not set at all; the single & still evaluates both
            // checks.
            if (!StringUtils.isEmpty(itemList.getArrivaldate()) & !StringUtils.isEmpty(itemList.getDeparturedate())) {
                try {
                    holder.tvMyorderRooms.setText(StringUtils.getDays(itemList.getArrivaldate(), itemList.getDeparturedate())
                            + "晚" + itemList.getOrderrooms() + "间");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // WAIT_PAY shows cancel and pay. RESERVE_CANCELED, RESERVE_FAILED and CHECKED_IN show
            // only the delete label on the same button, and any other non-empty status hides both.
            // An empty status leaves the status text and buttons untouched.
            if (!StringUtils.isEmpty(itemList.getOrderstatus())) {
                if ("WAIT_PAY".equals(itemList.getOrderstatus())) {
                    holder.tvMyorderStatus.setText("待支付");
                    holder.tvMyorderCancel.setVisibility(View.VISIBLE);
                    holder.tvMyorderCancel.setText("取消订单");
                    holder.tvMyorderPay.setVisibility(View.VISIBLE);
                } else if ("RESERVE_CANCELED".equals(itemList.getOrderstatus()) | "RESERVE_FAILED".equals(itemList.getOrderstatus())) {
                    holder.tvMyorderStatus.setText("已取消");
                    holder.tvMyorderCancel.setVisibility(View.VISIBLE);
                    holder.tvMyorderCancel.setText("删除订单");
                    holder.tvMyorderPay.setVisibility(View.GONE);
                } else if ("CHECKED_IN".equals(itemList.getOrderstatus())) {
                    holder.tvMyorderStatus.setText("已入住");
                    holder.tvMyorderCancel.setVisibility(View.VISIBLE);
                    holder.tvMyorderCancel.setText("删除订单");
                    holder.tvMyorderPay.setVisibility(View.GONE);
                } else {
                    holder.tvMyorderStatus.setText("未入住");
                    holder.tvMyorderCancel.setVisibility(View.GONE);
                    holder.tvMyorderPay.setVisibility(View.GONE);
                }
            }

            // Tapping anywhere on the row opens HotelOrderInfoActivity with the order id under
            // hotelOrderId.
            convertView.setOnClickListener(view -> {
                Intent intent = new Intent(context, HotelOrderInfoActivity.class);
                intent.putExtra("hotelOrderId", itemList.getId());
                context.startActivity(intent);
            });
            // The action depends on the status at click time. WAIT_PAY cancels the order, and
            // RESERVE_CANCELED, RESERVE_FAILED or CHECKED_IN deletes it.
            holder.tvMyorderCancel.setOnClickListener(view -> {
                if ("WAIT_PAY".equals(itemList.getOrderstatus())) {
                    // Only neutralButtonClick acts; the positive and negative callbacks are empty,
                    // so the request is sent only from that button.
                    showAlertDialog(false, "", "确认取消此订单吗？", new String[]{"取消", "确认"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {
                        }

                        @Override
                        public void negativeButtonClick() {
                        }

                        @Override
                        public void neutralButtonClick() {
                            // A failed request does nothing, and any reply shows its msg as a
                            // toast.
                            OkHttpUtils.post()
                                    .url("https://api.travel-app.example/phone.php?m=qunarhotel&a=cancelOrder")
                                    .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                    .addParams("orderId", itemList.getId())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                            JUtils.Toast(baseEntity.msg);
                                            // On code 1000 the order captured for this row is
                                            // removed from the shared list and the view is
                                            // refreshed without a new request to the server.
                                            if (baseEntity.code == 1000) {
                                                //取消成功后刷新数据
                                                mlist.remove(itemList);
                                                notifyDataSetChanged();

                                            }

                                        }
                                    });
                        }
                    });
                } else if ("RESERVE_CANCELED".equals(itemList.getOrderstatus()) | "RESERVE_FAILED".equals(itemList.getOrderstatus()) | "CHECKED_IN".equals(itemList.getOrderstatus())) {
                    showAlertDialog(false, "", "确认删除此订单吗？", new String[]{"取消", "确认"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {
                        }

                        @Override
                        public void negativeButtonClick() {
                        }

                        @Override
                        public void neutralButtonClick() {
                            OkHttpUtils.post()
                                    .url("https://api.travel-app.example/phone.php?m=qunarhotel&a=delorder")
                                    .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                    .addParams("orderId", itemList.getId())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                                            JUtils.Toast(baseEntity.msg);
                                            // Same as the cancel path but against the delete
                                            // endpoint; a successful reply removes the row
                                            // locally.
                                            if (baseEntity.code == 1000) {
                                                //删除成功后刷新数据
                                                mlist.remove(itemList);
                                                notifyDataSetChanged();

                                            }

                                        }
                                    });
                        }
                    });
                }


            });

            // Opens the same HotelOrderInfoActivity as the row click, with the order id under
            // hotelOrderId.
            holder.tvMyorderPay.setOnClickListener(view -> {
                Intent intent = new Intent(context, HotelOrderInfoActivity.class);
                intent.putExtra("hotelOrderId", itemList.getId());
                context.startActivity(intent);
            });
            return convertView;
        }

        /**
         * Holds one row's views. Its constructor lets the generated injector fill all ten fields
         * from itemView, so it must be built from an inflated item_myorder_info row.
         */
        class ViewHolder {
            TextView tvMyorderTitle;
            TextView tvMyorderStatus;
            TextView tvMyorderTime;
            TextView tvMyorderRooms;
            TextView tvMyorderPayNum;
            TextView tvMyorderPrice;
            TextView tvMyorderCancel;
            TextView tvMyorderPay;
            LinearLayout llMyorderBtn;
            LinearLayout llMyorderInfo;

            ViewHolder(View itemView) {

                ButterKnife.inject(this, itemView);
            }

        }

    }


    /**
     * Bound to the back icon by the injector; closing the screen is its only action.
     */
    public void onViewClicked() {
        finish();
    }
}
