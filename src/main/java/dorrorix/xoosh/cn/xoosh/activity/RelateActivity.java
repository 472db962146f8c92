/*
 * Shows a paged list of related activities fetched from the server, with pull-down to reload from
 * page one and pull-up to load the next page. onCreate binds views, shows the wait dialog and
 * starts the first request. initData posts the current page, and its callbacks either replace the
 * shared publishList (page 1) or append to it. MyRelaAdapter renders that same list, so appends
 * appear once notifyDataSetChanged runs, and tapping a row opens LeaderPrivateActivity for that
 * item.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class RelateActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.rv_relate_lists)
    PullToRefreshSwipeListView rvRelateLists;
    @InjectView(R.id.tv_relate_empty)
    TextView tvRelateEmpty;
    /**
     * 1-based page number for the next request; the refresh listener changes it before each fetch,
     * and a failed pull-up steps it back.
     */
    private int curPage = 1;
    private MyRelaAdapter myAdapter;
    /**
     * The list view inside the pull-to-refresh wrapper; the response handler sets its adapter, so
     * it must be assigned before any reply is handled.
     */
    private SwipeMenuListView mSwipeList;
    /**
     * Single backing list shared by reference with MyRelaAdapter; page 1 replaces its contents in
     * place and later pages append to it.
     */
    private List<ActivityListEntity.DataBean.ListBean> publishList = new ArrayList<ActivityListEntity.DataBean.ListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate);
        ButterKnife.inject(this);
        showWaitDialog();
        tvTopName.setText("相关活动");

        initData();
        rvRelateLists.setScrollLoadEnabled(true);
        rvRelateLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Resetting to 1 sends the reply down the replace branch, and it also makes
                // replies for higher pages still in flight get dropped, because their page now
                // exceeds curPage.
                curPage = 1;
                initData();
                rvRelateLists.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Advancing first makes initData ask for the next page; onError undoes this if
                // that request fails.
                curPage++;
                initData();
                rvRelateLists.onPullUpRefreshComplete();
            }
        });
        mSwipeList = rvRelateLists.getRefreshableView();
    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        // Captures the page this request asks for, because further pulls can change curPage before
        // the reply arrives.
        final int page = curPage;
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.tripapp.example/phone.php?m=myactivity&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("typeid", "1")
                .addParams("page", curPage + "")
                .addParams("page_count", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Roll back only a failed pull-up that is still the latest one. For
                        // example, curPage goes 3→4, page 4 fails while curPage is still 4, so it
                        // returns to 3 and the next pull-up asks for page 4 again.
                        if (page > 1 && curPage == page) {
                            curPage--;
                        }
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        ActivityListEntity entity = null;
                        Gson gson = new Gson();
                        // A malformed body leaves entity null, which skips both branches below
                        // without any toast.
                        try {
                            entity = gson.fromJson(response, ActivityListEntity.class);
                        } catch (JsonParseException e) {
                            entity = null;
                        }
                        // 1000 is the only code treated as success; any other parsed code shows
                        // the server's msg.
                        if (entity != null && entity.code == 1000) {
                            // Page 1 replaces the list and builds a fresh adapter, so a pull-down
                            // discards everything appended from later pages.
                            if (page == 1) {
                                publishList.clear();
                                publishList.addAll(entity.getData().getList());
                                if (publishList.size() > 0) {
                                    tvRelateEmpty.setVisibility(View.GONE);
                                    rvRelateLists.setVisibility(View.VISIBLE);
                                    myAdapter = new MyRelaAdapter(RelateActivity.this, publishList);
                                    mSwipeList.setAdapter(myAdapter);
                                } else {
                                    tvRelateEmpty.setVisibility(View.VISIBLE);
                                    rvRelateLists.setVisibility(View.GONE);
                                }
                            } else if (page <= curPage) {
                                if (entity.getData().getList().size() > 0) {
                                    tvRelateEmpty.setVisibility(View.GONE);
                                    rvRelateLists.setVisibility(View.VISIBLE);
                                    publishList.addAll(entity.getData().getList());
                                    // No adapter exists yet if page 1 came back empty, so it is
                                    // created here on first use.
                                    if (myAdapter == null) {
                                        myAdapter = new MyRelaAdapter(RelateActivity.this, publishList);
                                        mSwipeList.setAdapter(myAdapter);
                                    }
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Adapts the activity's list for the swipe list view. It keeps the reference it is given, so
     * additions the activity makes show up after notifyDataSetChanged without a new adapter.
     */
    public class MyRelaAdapter extends BaseAdapter {
        private Context context = null;
        private List<ActivityListEntity.DataBean.ListBean> list = null;

        public MyRelaAdapter(Context context, List<ActivityListEntity.DataBean.ListBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            final ActivityListEntity.DataBean.ListBean activityItem = list.get(position);
            // New rows are inflated with their holder stored in the tag; recycled rows reuse that
            // holder, so the view lookup happens once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_relate_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RelateActivity.MyRelaAdapter.ViewHolder) convertView.getTag();
            }
            holder.tvItemTitle.setText(activityItem.getCaption());
            // The listener is replaced on every bind, so a recycled row opens the item it
            // currently shows, not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent it = new Intent(context, LeaderPrivateActivity.class);
                        it.putExtra("activityId", activityItem.getId());
                        context.startActivity(it);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_relate_name)
            TextView tvItemTitle;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
