/*
 * Shows one leader's routes as a paged list that loads the next page on pull-up and starts again
 * from page 1 on pull-down. The user id comes from the fragment arguments. Each fetch posts that
 * id with the saved token and the current page, parses the JSON reply with Gson, and then either
 * replaces or extends myLineList. curPage and maxPage are shared by the refresh listener and the
 * async callbacks, which check them to drop stale pages and roll back failed ones. MyAdapter
 * renders each route row and opens the route's web page on tap.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.LeaderRouteEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 领队的路线列表
 */
public class TabInfoRoute extends Fragment {
    @InjectView(R.id.rv_fragment_info)
    PullToRefreshSwipeListView swipRoutelv;
    @InjectView(R.id.tv_fragment_info_empty)
    TextView tvFragmentInfoEmpty;
    /**
     * Id of the user whose routes are listed; it is read from the "uid" argument and stays null
     * when the fragment has no arguments.
     */
    private String uid;

    private SwipeMenuListView mSwipeList;
    /**
     * Page most recently requested, starting at 1; pull-up raises it, pull-down resets it, and a
     * failed later page is rolled back.
     */
    private int curPage = 1;
    /**
     * Last page reported by the server; it starts at 1, so pull-up requests nothing until a
     * successful reply updates it.
     */
    private int maxPage = 1;
    /**
     * This same list instance is handed to MyAdapter, so appending to it and calling
     * notifyDataSetChanged is how later pages reach the screen.
     */
    private List<LeaderRouteEntity.DataBean.ListBean> myLineList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    private void initData() {
        // The requested page is captured so the callback can compare it with curPage, which a
        // pull-up or pull-down may change before the reply arrives.
        final int page = curPage;
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travelco.example/phone.php?m=leader&a=leaderLine")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("userId", uid)
                .addParams("page", curPage + "")
                .addParams("pageCount", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed later page is taken back so the next pull-up asks for it again;
                        // for example, if page 3 fails, curPage returns to 2. The curPage == page
                        // check skips the rollback when a pull-down has already reset it, and page
                        // 1 is never decremented.
                        if (page > 1 && curPage == page) {
                            curPage--;
                        }
                        JUtils.Toast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LeaderRouteEntity leaderRouteEntity = new Gson().fromJson(response, LeaderRouteEntity.class);
                        // Only code 1000 is treated as success; any other reply leaves the list
                        // and page counters untouched.
                        if (leaderRouteEntity != null && leaderRouteEntity.code == 1000) {
                            maxPage = leaderRouteEntity.getData().getMaxpage();
                            // Page 1 replaces the whole list and builds a fresh adapter; if the
                            // reply's list is null, the list is hidden and the empty text is shown
                            // instead.
                            if (page == 1) {
                                myLineList.clear();
                                if (leaderRouteEntity.getData().getList() != null) {
                                    myLineList.addAll(leaderRouteEntity.getData().getList());
                                    myAdapter = new MyAdapter(getActivity(), myLineList);
                                    mSwipeList.setAdapter(myAdapter);
                                } else {
                                    tvFragmentInfoEmpty.setVisibility(View.VISIBLE);
                                    swipRoutelv.setVisibility(View.GONE);
                                }
                            } else {
                                // Rows are appended only if the reply is not older than curPage.
                                // If a pull-down reset curPage to 1 while page 3 was loading, 3 <=
                                // 1 fails and those rows are dropped. This path uses the myAdapter
                                // created by an earlier page-1 reply.
                                if (page <= curPage && leaderRouteEntity.getData().getList() != null && leaderRouteEntity.getData().getList().size() > 0) {
                                    myLineList.addAll(leaderRouteEntity.getData().getList());
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_info, container, false);
        ButterKnife
                .inject(this, view);

        // Injection comes first because the callbacks and the listener below use the bound views.
        initData();

        swipRoutelv.setScrollLoadEnabled(true);
        swipRoutelv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                curPage = 1;
                initData();
                // The indicator is closed right after the request is sent, not when the reply
                // arrives.
                swipRoutelv.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // With maxPage 3 and curPage 3, nothing is requested, but the pull-up indicator is
                // still closed.
                if (curPage < maxPage) {
                    curPage++;
                    initData();
                }
                swipRoutelv.onPullUpRefreshComplete();
            }
        });

        mSwipeList = swipRoutelv.getRefreshableView();

        return view;
    }


    private MyAdapter myAdapter;

    /**
     * Adapter over the fragment's route list. Item ids are simply positions, and each row's tag
     * holds its MyHolder so recycled rows skip inflation and view lookup.
     */
    class MyAdapter extends BaseAdapter {

        private Context mcontext;
        private List<LeaderRouteEntity.DataBean.ListBean> lists;

        public MyAdapter(Context mcontext, List<LeaderRouteEntity.DataBean.ListBean> lists) {
            this.mcontext = mcontext;
            this.lists = lists;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LeaderRouteEntity.DataBean.ListBean routeDetailSingleBeen = lists.get(position);
            MyHolder holder;
            if (convertView == null) {
                // New rows are inflated without a parent and bound through MyHolder, whose
                // constructor runs the generated injector.
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_my_route, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }

            ImageLoader.getInstance().displayImage(routeDetailSingleBeen.getPic(), holder.ivMyRoute);
            holder.tvMyRouteTitle.setText(routeDetailSingleBeen.getCaption());
            holder.tvMyRouteContent.setText(routeDetailSingleBeen.getLinkmark());
            holder.tvMyRouteAuheor.setText("作者：" + routeDetailSingleBeen.getNickname());
            holder.tvMyRouteView.setText(routeDetailSingleBeen.getClick_num() + "");
            // The budget is rounded to a whole number; for example, a price of 12.6 shows as ¥13.
            holder.tvMyRouteMoney.setText("活动预算：¥" + Math.round(routeDetailSingleBeen.getPrice()));
            holder.tvMyRouteDistance.setText("全程" + routeDetailSingleBeen.getTotaldistance());

            // INVISIBLE rather than GONE keeps the tag's space in the layout when isAct is not 1.
            holder.tvZhaomu.setVisibility(routeDetailSingleBeen.getIsAct() == 1 ? View.VISIBLE : View.INVISIBLE);

            // Only the start of flagset is checked, and 优质 is tested before 热门, so "优质热门" shows
            // the 优质 tag; any other prefix hides the tag.
            if (StringUtils.isEmpty(routeDetailSingleBeen.getFlagset())) {//内容为空
                holder.tvMyRouteYou.setVisibility(View.GONE);
            } else if (routeDetailSingleBeen.getFlagset().startsWith("优质")) {
                holder.tvMyRouteYou.setVisibility(View.VISIBLE);
                holder.tvMyRouteYou.setText("优质");
                holder.tvMyRouteYou.setBackgroundColor(mcontext.getResources().getColor(R.color.bg_text_tag));
            } else if (routeDetailSingleBeen.getFlagset().startsWith("热门")) {
                holder.tvMyRouteYou.setVisibility(View.VISIBLE);
                holder.tvMyRouteYou.setText("热门");
                holder.tvMyRouteYou.setBackgroundColor(mcontext.getResources().getColor(R.color.aha_main_color));
            } else {
                holder.tvMyRouteYou.setVisibility(View.GONE);
            }

            // An isfree value of "0" marks a free download; any other value shows the download
            // price.
            if (routeDetailSingleBeen.getIsfree().equals("0")){
                holder.tvFreeStatus.setText("免费下载");
            }else {
                holder.tvFreeStatus.setText("¥"+routeDetailSingleBeen.getPrice_down());
            }

            // The listener is set again on every bind so a recycled row opens the item at its
            // current position.
            holder.llItemMyRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // JActivityManager is asked to finish OnekeyGoWebview before a new one is
                    // started for this route's page, which is chosen by the item id.
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent=new Intent(mcontext, OnekeyGoWebview.class);
                    intent.putExtra("webUrl","http://wx.travelco.example/wechat.php?m=line&a=view&id="+lists.get(position).getId());
                    mcontext.startActivity(intent);
                }
            });

            return convertView;
        }

        class MyHolder {
            @InjectView(R.id.tv_my_route_title)
            TextView tvMyRouteTitle;
            @InjectView(R.id.iv_my_route)
            ImageView ivMyRoute;
            @InjectView(R.id.tv_my_route_you)
            TextView tvMyRouteYou;
            @InjectView(R.id.tv_zhaomu)
            TextView tvZhaomu;
            @InjectView(R.id.tv_my_route_content)
            TextView tvMyRouteContent;
            @InjectView(R.id.tv_my_route_auheor)
            TextView tvMyRouteAuheor;
            @InjectView(R.id.view01)
            View view01;
            @InjectView(R.id.tv_my_route_view)
            TextView tvMyRouteView;
            @InjectView(R.id.tv_my_route_distance)
            TextView tvMyRouteDistance;
            @InjectView(R.id.tv_free_status)
            TextView tvFreeStatus;
            @InjectView(R.id.tv_my_route_money)
            TextView tvMyRouteMoney;
            @InjectView(R.id.ll_item_my_route)
            LinearLayout llItemMyRoute;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
