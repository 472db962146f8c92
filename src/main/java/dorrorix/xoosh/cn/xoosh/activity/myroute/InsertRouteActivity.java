/*
 * Shows the user's routes in three tabs, loads them page by page from the server and returns the
 * id of the route the user picks to import. Tab selection and the pull gestures only change
 * curPage, sortId and the route flags, then call initData. initData posts the request and, on a
 * matching response, replaces the list for page 1 or appends to it for later pages.
 * RouteInsertAdapter renders that shared list and marks the row whose id equals the stored
 * insertId. Picking a row's button stores its id, sets result code 506 and closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.RouteListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 选择导入路书
 */
public class InsertRouteActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.inject in onCreate, so they are null before that
     * call.
     */
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.route_insert_tab)
    TabLayout routeInsertTab;//导入TabLayout
    @InjectView(R.id.swiplv_route_insert_list)
    PullToRefreshSwipeListView swiplvRouteInsertList;//导入列表
    @InjectView(R.id.tv_route_insert_empty)
    TextView tvRouteInsertEmpty;//空页面tv
    @InjectView(R.id.ll_route_insert_empty)
    LinearLayout llRouteInsertEmpty;//空页面布局

    /**
     * Page to request next. Pull-down and tab changes reset it to 1, pull-up increments it, and
     * initData reads it when it builds the request.
     */
    private int curPage = 1;//当前页码
    /**
     * Sort value sent with each request: tab 0 uses 1, tab 1 uses 4 and tab 2 uses 2. It also
     * identifies which tab a response belongs to.
     */
    private int sortId = 1;//排序id
    /**
     * Exactly one of the three flags is true at a time. They choose the empty-page text and decide
     * whether later pages are appended.
     */
    private boolean route01 = true;//是路书
    private boolean route02 = false;//是行程
    private boolean route03 = false;//是收藏
    private RouteInsertAdapter myAdapter;//适配器
    /**
     * The adapter holds this same list by reference, so clear and addAll here change what the
     * adapter shows.
     */
    private List<RouteListEntity.DataBean.RouteBean> myLineList = new ArrayList<>();//数据集合
    private SwipeMenuListView mSwipeList;
    /**
     * Read once in onCreate; the adapter compares each row's id against it.
     */
    private String insertId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_route);

        // Injection must run before tvTopName and the list view are used below, or those fields
        // are still null.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));

        // The wait dialog opened here is dismissed by the first response or error that initData
        // receives.
        showWaitDialog();

        tvTopName.setText("导入路书");

        // Read before the first request, so the first render already marks the imported row.
        insertId = SPManager.getInstance().getSaveStringData("insertId","");

        initData();

        //设置上下拉
        swiplvRouteInsertList.setScrollLoadEnabled(true);
        swiplvRouteInsertList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) { //下拉刷新
                // Pull-down starts again from page 1 so the response replaces the list instead of
                // appending to it.
                curPage = 1;
                initData();
                swiplvRouteInsertList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) { //上拉加载更多
                // Pull-up asks for the next page. For example, with curPage at 2 this requests
                // page 3, and initData appends its rows when the first tab is active.
                curPage++;
                initData();
                swiplvRouteInsertList.onPullUpRefreshComplete();
            }
        });

        // The inner SwipeMenuListView is the view that receives the adapter in initData, not the
        // pull-to-refresh wrapper.
        mSwipeList = swiplvRouteInsertList.getRefreshableView();

        //Tab切换监听器
        routeInsertTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change restarts at page 1 so the new tab's first response replaces the
                // previous tab's rows.
                curPage = 1;
                if (tab.getPosition() == 0) {
                    route01 = true;
                    route02 = false;
                    route03 = false;
                    sortId = 1;
                    initData();
                } else if (tab.getPosition() == 1) {
                    route02 = true;
                    route01 = false;
                    route03 = false;
                    // Example: selecting tab 1 leaves curPage 1, route02 true and sortId 4, so the
                    // request asks for page 1 with sortId 4.
                    sortId = 4;
                    initData();
                } else if (tab.getPosition() == 2) {
                    route03 = true;
                    route01 = false;
                    route02 = false;
                    sortId = 2;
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

    @OnClick({R.id.iv_icon_left_back, R.id.btn_route_insert_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon closes the screen without calling setResult.
            case R.id.iv_icon_left_back://返回按钮
                finish();
                break;
        }
    }

    //行程列表数据请求
    private void initData() {
        // Page and sort are copied into finals at send time. The callback can then tell which
        // request it answers even if the fields change before the response arrives.
        final int page = curPage;
        final int sort = sortId;
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.routebook.example/phone.php?m=myline&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
                .addParams("sortId", "" + sortId + "")//获取路书或者行程
                .addParams("page", "" + page + "")//当前页数
                .addParams("page_count", "")//每页条数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before the staleness check, so it closes even
                        // when the response is dropped.
                        dismissDialog();
                        // A response whose sort differs from the current sortId belongs to a tab
                        // the user has already left, so it is dropped. Example: tab 0 is requested
                        // with sort 1, the user switches tab so sortId becomes 4, and the late tab
                        // 0 response is ignored instead of overwriting the new list.
                        if (sort != sortId) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The parsed entity may be null, so each branch below checks dataEntity
                        // before reading it.
                        RouteListEntity dataEntity = gson.fromJson(response, RouteListEntity.class);
                        // Code 1000 is the path that updates the list. Other codes fall through to
                        // the message branches below.
                        if (dataEntity != null && dataEntity.code == 1000) {
                            // Page 1 clears the list, then either fills it and sets a new adapter
                            // or shows the empty page with tab-specific text.
                            if (page == 1) {
                                myLineList.clear();
                                if (dataEntity.getData().getList() != null) {
                                    if (dataEntity.getData().getList().size() > 0) {
                                        llRouteInsertEmpty.setVisibility(View.GONE);
                                        swiplvRouteInsertList.setVisibility(View.VISIBLE);
                                        myLineList.addAll(dataEntity.getData().getList());
                                        // A new adapter is created for each first page, so the
                                        // list view starts over with the new contents.
                                        myAdapter = new RouteInsertAdapter(InsertRouteActivity.this, myLineList);
                                        mSwipeList.setAdapter(myAdapter);
                                    } else {
                                        llRouteInsertEmpty.setVisibility(View.VISIBLE);
                                        swiplvRouteInsertList.setVisibility(View.GONE);
                                        // The empty-page text follows whichever tab flag is set
                                        // when the response arrives.
                                        if (route01) {
                                            tvRouteInsertEmpty.setText("暂无可导入路书\n发布路书需要审核，可能会影响您的行程，\n不妨使用其他人的路书试试");
                                        } else if (route02) {
                                            tvRouteInsertEmpty.setText("暂无可导入路书\n赶紧去选个行程合适的路书来生成活动吧");
                                        } else if (route03) {
                                            tvRouteInsertEmpty.setText("暂无可导入路书\n赶紧收藏个路书来生成活动吧");
                                        }
                                    }
                                }
                            } else {
                                // Later pages are appended only while the first tab is active. On
                                // the other tabs a later-page response is not applied.
                                if (route01 && myLineList != null) {
                                    llRouteInsertEmpty.setVisibility(View.GONE);
                                    swiplvRouteInsertList.setVisibility(View.VISIBLE);
                                    if (dataEntity.getData().getList() != null) {
                                        if (dataEntity.getData().getList().size() > 0) {
                                            myLineList.addAll(dataEntity.getData().getList());
                                            // An adapter is created here only if no first page has
                                            // set one yet. Otherwise a notify is enough, because
                                            // the adapter shares myLineList.
                                            if (myAdapter == null) {
                                                myAdapter = new RouteInsertAdapter(InsertRouteActivity.this, myLineList);
                                                mSwipeList.setAdapter(myAdapter);
                                            } else {
                                                myAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        // This toast appears when the server returns no list at
                                        // all for a later page. An empty list adds nothing and
                                        // shows no toast.
                                        JUtils.Toast("到底了");
                                    }
                                }
                            }
                        } else if (dataEntity != null && dataEntity.code == 1010) {
                            JUtils.Toast(dataEntity.msg);
                            SPManager.getInstance().saveData("islogin", false);
                            SPManager.getInstance().saveData("token", "");
                        } else if (dataEntity != null) {
                            JUtils.Toast(dataEntity.msg);
                        }
                    }
                });
    }
    /**
     * Adapter over the activity's shared myLineList. As an inner class, its click handlers call
     * the activity's setResult, finish and startActivity directly and read the activity's
     * insertId.
     */
    public class RouteInsertAdapter extends BaseAdapter implements ImageOptions {
        private List<RouteListEntity.DataBean.RouteBean> list;
        /**
         * This single field is reused across getView calls and points at the holder of the row
         * currently being bound.
         */
        private ViewHolder holder;
        private Context context;

        public RouteInsertAdapter(Context context, List<RouteListEntity.DataBean.RouteBean> lists) {
            this.list = lists;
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
            // The row position doubles as the item id, so an id names a position, not a particular
            // route.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final RouteListEntity.DataBean.RouteBean bean = list.get(position);
            // A new row is inflated and tagged with its holder only when no recycled view is
            // given. A recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_route_insert_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivItemRouteInsert, options);
            holder.tvItemRouteInsertTitle.setText(bean.getCaption());

            // A row whose id equals insertId shows the imported label and style. Every other row,
            // and every row when insertId is empty, shows the import label. Each case sets text,
            // background and color, so a recycled row never keeps the other state.
            if(StringUtils.isEmpty(insertId)){
                holder.btnItemRouteInsert.setText("导入");
                holder.btnItemRouteInsert.setBackground(context.getResources().getDrawable(R.drawable.sidebar_background));
                holder.btnItemRouteInsert.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                if(insertId.equals(bean.getId())){
                    holder.btnItemRouteInsert.setText("已导入");
                    holder.btnItemRouteInsert.setBackground(context.getResources().getDrawable(R.drawable.shap_button_identity));
                    holder.btnItemRouteInsert.setTextColor(context.getResources().getColor(R.color.textColor_purchase01));
                }else{
                    holder.btnItemRouteInsert.setText("导入");
                    holder.btnItemRouteInsert.setBackground(context.getResources().getDrawable(R.drawable.sidebar_background));
                    holder.btnItemRouteInsert.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            // Listeners are set on every bind and replace those of the recycled view, so each
            // click acts on the bean currently shown.
            holder.btnItemRouteInsert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("insert_rout_id", bean.getId());
                    // The id is also saved as insertId, so the next time this screen opens it
                    // marks this route as imported.
                    SPManager.getInstance().saveData("insertId",bean.getId());
                    // The caller receives result code 506 with the chosen id under insert_rout_id.
                    setResult(506, intent);
                    finish();
                }
            });

            holder.llItemRouteInsert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body opens the route's page in OnekeyGoWebview, with a URL
                    // built from the route id under the webUrl extra. This screen stays open.
                    Intent intent = new Intent(activity, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "http://wx.routebook.example/wechat.php?m=line&a=view&id=" + bean.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * ButterKnife binds the views in the constructor, so a holder is usable as soon as it is
         * created.
         */
        class ViewHolder {
            @InjectView(R.id.iv_item_route_insert)
            ImageView ivItemRouteInsert;
            @InjectView(R.id.tv_item_route_insert_title)
            TextView tvItemRouteInsertTitle;
            @InjectView(R.id.btn_item_route_insert)
            Button btnItemRouteInsert;
            @InjectView(R.id.ll_item_route_insert)
            LinearLayout llItemRouteInsert;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
