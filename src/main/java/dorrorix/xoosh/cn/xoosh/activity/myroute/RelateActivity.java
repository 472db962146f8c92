/*
 * Shows a paged, pull-to-refresh list of the user's related activities fetched from the server.
 * onCreate binds the views, shows a wait dialog, loads page 1 and hooks pull-down (restart at page
 * 1) and pull-up (next page) to initData. initData posts the token and page number, parses the
 * JSON reply with Gson, and either replaces or extends publishList, which MyRelaAdapter renders by
 * reference. curPage and publishList are the state shared between the refresh listeners, the
 * request callbacks and the adapter. Tapping a row opens a web view listing that activity's
 * enrolments.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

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
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 相关活动List
 */
public class RelateActivity extends BaseActivity {
    /**
     * 1-based number of the page most recently requested: pull-down resets it to 1, pull-up adds
     * one, and a failed later page rolls it back.
     */
    private int curPage = 1;
    PullToRefreshSwipeListView rvRelateLists;
    private SwipeMenuListView mSwipeList;
    /**
     * Backing list for the adapter, which keeps this same list object, so items added here appear
     * after notifyDataSetChanged.
     */
    private List<ActivityListEntity.DataBean.ListBean> publishList = new ArrayList<>();
    private MyRelaAdapter myAdapter;
    /**
     * Shown instead of the list when page 1 comes back with no items.
     */
    LinearLayout llRelateEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate);
        // Must run before rvRelateLists and llRelateEmpty are used, since it assigns them.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Dismissed in onResponse or onError.
        showWaitDialog();
        initData();
        rvRelateLists.setScrollLoadEnabled(true);
        rvRelateLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Reset before initData so the request is for page 1 and its response replaces the
                // list instead of appending.
                curPage = 1;
                initData();
                // execute is asynchronous, so the refresh header is closed as soon as the request
                // is sent, not when data arrives; the pull-up handler does the same.
                rvRelateLists.onPullDownRefreshComplete();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Advanced before initData, which reads curPage: from 2 this requests page 3.
                curPage = curPage + 1;
                initData();
                rvRelateLists.onPullUpRefreshComplete();
            }
        });
        // The first initData call above runs before this assignment; mSwipeList is read only
        // inside the request callback, which runs after onCreate has returned.
        mSwipeList = rvRelateLists.getRefreshableView();
    }

    private void initData() {
        // Remembers which page this request is for, because curPage can change before the callback
        // runs if the user pulls again, and the callbacks compare the two.
        final int page = curPage;
        OkHttpUtils.post()
                .url("https://api.routeplanner.example/phone.php?m=myactivity&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("typeid", "1")
                .addParams("page", curPage + "")
                .addParams("page_count", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        // Rolls back only a failed later page that is still current: with curPage
                        // 3 and page 3 failing, curPage drops to 2 so the next pull-up asks for 3
                        // again. A failed page 1, or a page overtaken by a pull-down, leaves
                        // curPage alone.
                        if (page > 1 && curPage == page) {
                            curPage--;
                        }
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        ActivityListEntity activityListEntity;
                        // A JsonParseException (which includes Gson's syntax errors) ends the
                        // callback silently, with the dialog already closed.
                        try {
                            activityListEntity = new Gson().fromJson(response, ActivityListEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        // 1000 is the success code; any other code shows the server's msg, and a
                        // null entity (Gson returns null for empty input) passes null to the
                        // toast.
                        if (activityListEntity != null && activityListEntity.code == 1000) {
                            // Page 1 replaces the whole list and then shows either the list or the
                            // empty view by its size.
                            if (page == 1) {
                                publishList.clear();
                                publishList.addAll(activityListEntity.getData().getList());
                                if (publishList.size() > 0) {
                                    llRelateEmpty.setVisibility(View.GONE);
                                    rvRelateLists.setVisibility(View.VISIBLE);
                                    // Each first-page load gets a new adapter. Later pages reuse
                                    // it through notifyDataSetChanged, and create it when no
                                    // earlier first page returned items.
                                    myAdapter = new MyRelaAdapter(RelateActivity.this, publishList);
                                    mSwipeList.setAdapter(myAdapter);
                                } else {
                                    llRelateEmpty.setVisibility(View.VISIBLE);
                                    rvRelateLists.setVisibility(View.GONE);
                                }
                            } else if (page <= curPage) {
                                // A later page is appended only if no pull-down reset curPage
                                // below it while the request ran, so page 3 arriving after curPage
                                // went back to 1 is dropped. An empty later page changes nothing
                                // and curPage stays advanced.
                                llRelateEmpty.setVisibility(View.GONE);
                                rvRelateLists.setVisibility(View.VISIBLE);
                                if (activityListEntity.getData().getList().size() > 0) {
                                    publishList.addAll(activityListEntity.getData().getList());
                                    if (myAdapter == null) {
                                        myAdapter = new MyRelaAdapter(RelateActivity.this, publishList);
                                        mSwipeList.setAdapter(myAdapter);
                                    }
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            JUtils.Toast(activityListEntity != null ? activityListEntity.msg : null);
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_relateAct_back:
                finish();
                break;
        }
    }

    /**
     * Renders each ListBean as a row with time range, caption and status; holder is reassigned on
     * every getView call and refers only to the row currently being bound.
     */
    public class MyRelaAdapter extends BaseAdapter {
        private List<ActivityListEntity.DataBean.ListBean> list;
        private Context context;
        private MyRelaAdapter.ViewHolder holder;

        public MyRelaAdapter(Context context, List<ActivityListEntity.DataBean.ListBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an item's id changes when a reload shifts it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ActivityListEntity.DataBean.ListBean activityItem = list.get(position);
            // A row is inflated and tagged only when no recycled view is offered; recycled rows
            // carry their ViewHolder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_relate_list, null);
                holder = new MyRelaAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyRelaAdapter.ViewHolder) convertView
                        .getTag();
            }
            // Both branches set all three colours because a recycled row keeps the colours of the
            // item it showed before. An ended item (status name containing 已结束) shows that name
            // greyed out; any other shows 报名 followed by its total enrolment count.
            if (activityItem.getActivityStatusName().contains("已结束")) {
                holder.tvRelateName.setTextColor(getResources().getColor(R.color.bg_route_info_line));
                holder.tvRelateTime.setTextColor(getResources().getColor(R.color.bg_route_info_line));
                holder.tvRelateStatus.setTextColor(getResources().getColor(R.color.bg_route_info_line));
                holder.tvRelateStatus.setText(activityItem.getActivityStatusName());
            } else {
                holder.tvRelateName.setTextColor(getResources().getColor(R.color.text_color));
                holder.tvRelateTime.setTextColor(getResources().getColor(R.color.text_color));
                holder.tvRelateStatus.setTextColor(getResources().getColor(R.color.aha_main_color));
                holder.tvRelateStatus.setText("报名" + activityItem.getTotalEnroll());
            }
            holder.tvRelateName.setText(activityItem.getCaption());
            // Start and end times are turned into strings and formatted by StringUtils.timedate
            // with pattern yyyy.MM.dd, joined by a dash.
            holder.tvRelateTime.setText(StringUtils.timedate(activityItem.getStarttime() + "", "yyyy.MM.dd") + " — " + StringUtils.timedate(activityItem.getEndtime() + "", "yyyy.MM.dd"));
            // A new listener is set on every bind so a recycled row opens the item it now shows,
            // not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // JActivityManager.finishActivity is called for OnekeyGoWebview before a new
                    // one starts, with the enrolment-list page for this item's id passed as the
                    // webUrl extra.
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(context, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "https://wx.routeplanner.example/wechat.php?m=leadertool&a=enrollList&actId=" + activityItem.getId());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Its three fields are filled by ButterKnife.inject in the constructor from the row's
         * views, matching the ids in the holder's injector.
         */
        class ViewHolder {
            TextView tvRelateTime;
            TextView tvRelateName;
            TextView tvRelateStatus;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
