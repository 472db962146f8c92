/*
 * Shows the recommendation screen: an auto-playing banner, a strip of nearby places, season and
 * theme selectors, and a paged route list filtered by start city, destination, trip days and
 * theme. At startup onViewCreated fetches the recommend payload, or parses a cached copy when
 * offline. parseData then builds the dropdown menu, banner and adapters from it. getRouteList
 * posts the current filter fields and curPage and fills adapter from the reply. Menu picks, tab
 * switches, city results and theme clicks change those shared fields and reset curPage to 1 before
 * each reload. The view fields are valid only after ButterKnife.inject in onCreateView.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.ScanActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitySelectActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteListActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteSearchActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.ListDayAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.PersonViewHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.bannerview.BannerViewPager;
import dorrorix.xoosh.cn.xoosh.bannerview.constants.PageStyle;
import dorrorix.xoosh.cn.xoosh.bannerview.holder.ViewHolder;
import dorrorix.xoosh.cn.xoosh.decoration.DividerItemDecoration;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListsEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.DropDownRecommentMenu;

import okhttp3.Call;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

/**
 * ImageOptions supplies the Glide options used here (RoundOptions, RoundCornerBigOptions) and
 * PageStyle supplies MULTI_PAGE_SCALE. OnRefreshListener makes onRefresh the pull-to-refresh
 * callback of ycRefrshview.
 */
public class RecommendFragment extends BaseFragment implements ImageOptions, PageStyle, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are assigned by RecommendFragment$$ViewInjector.inject during
     * onCreateView, so they are null before then.
     */
    BannerViewPager<RecommentNewEntity.DataBean.ChipBean, NetViewHolder> bannerView;
    RecyclerView rvTabSeason;
    RecyclerView rvTabThemes;
    RecyclerView rvFragmentCategroy;
    MyRecyclerView rvFragmentAroundChina;
    MyTabLayout tabRecomment;
    TextView tvRecommentCity;
    TextView etRecommentSearch;
    DropDownRecommentMenu mDDMenu;
    AppBarLayout appbarRecomment;
    RecyclerView rvTabSeasonList;
    YCRefreshView ycRefrshview;

    /**
     * SCROLL_TIME_DURATION is the page-scroll animation length (1000 ms), and
     * SCROLL_TIME_INTERVAL the auto-play interval (5000 ms).
     */
    private static final int SCROLL_TIME_DURATION = 1000;
    private static final int SCROLL_TIME_INTERVAL = 5000;
    /**
     * When true, parseData refreshes only the season list and skips the menu, banner, nearby
     * cities and themes. It is set after a start-city change and cleared once parseData reads it.
     */
    private boolean dangjiRefresh = false;//是否只刷新当季列表
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. It delays load-more and refresh requests by 2000 ms.
     */
    private Handler handler = new Handler();
    //下拉菜单
    private List<View> popupViews = new ArrayList<>();
    /**
     * Built in initMenu over days; its item clicks set minDay and maxDay.
     */
    private ListDayAdapter dayAdapter;
    /**
     * parseData replaces this list before initMenu hands it to ListDayAdapter. Each non-empty
     * value must hold two parts split by '|'.
     */
    private List<RecommentNewEntity.DataBean.DayListBean> days = new ArrayList<>();
    private List<RecommentNewEntity.DataBean.DangjiListBean> dangjiList = new ArrayList<>();
    private List<RecommentNewEntity.DataBean.CateotherBean> categoryList = new ArrayList<>();
    /**
     * The ad list of the selected season. setDangjiListData shows it, and season clicks and
     * season-only refreshes replace it.
     */
    private List<RecommentNewEntity.DataBean.DangjiListBean.AdListBean> dangjiLists;
    /**
     * Created in setRefrshData. Every getRouteList callback writes into it, so it must exist
     * before the first reply arrives.
     */
    private RecyclerArrayAdapter<RouteListsEntity.DataBean.LineListBean> adapter;
    private UniversalRvAdapter<RecommentNewEntity.DataBean.DangjiListBean.AdListBean> dangjiListAdapter;
    /**
     * Index of the season the user last tapped, kept so a season-only refresh can show the same
     * season again.
     */
    private int dangjiPosition;
    /**
     * One-based page sent to the server. Filter changes reset it to 1, load-more raises it, and a
     * failed later page lowers it back.
     */
    private int curPage = 1;
    /**
     * Rows per page; it is sent as pageCount and is also the divisor used to compute maxPager.
     */
    private int pageCount = 6;
    /**
     * Last page number reported by the server. Rows from pages beyond it are not added.
     */
    private int maxPager;
    /**
     * Set when the city picker is launched. onActivityResult treats 2 as a destination result and
     * any other value as a start-city result.
     */
    private int cityType;//1 出发地|2 目的地

    /**
     * The order must match tab positions 0, 1 and 2 in the tab listener of onCreateView.
     */
    private String[] tabItems = new String[]{"路书导航", "季节推荐", "主题分类"};
    /**
     * Tab titles of the dropdown, in the same order as popupViews. Index 0 is overwritten with the
     * current start city.
     */
    private String[] menuItems = new String[]{"出发地", "目的地", "行程天数"};
    /**
     * Filter values sent by getRouteList; an empty string leaves that filter unset.
     */
    private String startCity = "", startCityId = "", endCity = "", endCityId = "";
    private String startProvinceId = "", endProvinceId = "", minDay = "", maxDay = "", themeId = "";

    /**
     * Set in onCreate, so it is null before then. A host that is not MainActivity makes the cast
     * throw ClassCastException.
     */
    private MainActivity mActivity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        // Injection must come before any line below, since every view field is still null until it
        // runs.
        ButterKnife.inject(this, view);

        //创建分类
        tabRecomment.setItemData(tabItems);
        //初始化当前城市位置
        String curCity = SPManager.getInstance().getSaveStringData("curCity", "北京");
        // replace removes every occurrence of the character, not only a trailing one.
        if (curCity.contains("市")) curCity = curCity.replace("市", "");
        startCity = curCity;
        if (!curCity.isEmpty() || curCity != null) tvRecommentCity.setText(curCity);
        // initMenu later reads this entry as the first tab's title.
        menuItems[0] = curCity;
        // Needs ycRefrshview, so it must follow inject. It also calls onRefresh, which posts a
        // page-1 load to run 2 s later.
        setRefrshData();
        // Tabs 0 and 2 show the route list and reload it from page 1 with the current filters; tab
        // 1 shows only the season views. themeId is not reset here, so a theme picked under tab 2
        // still filters the list under tab 0.
        tabRecomment.setOnTabSelectedListener((tab,position)->{
            if(position==0){
                mDDMenu.setVisibility(View.VISIBLE);
                ycRefrshview.setVisibility(View.VISIBLE);
                rvTabSeason.setVisibility(View.GONE);
                rvTabThemes.setVisibility(View.GONE);
                rvTabSeasonList.setVisibility(View.GONE);
                curPage = 1;
                getRouteList();
            }else if(position==1){
                rvTabSeason.setVisibility(View.VISIBLE);
                rvTabSeasonList.setVisibility(View.VISIBLE);
                mDDMenu.setVisibility(View.GONE);
                rvTabThemes.setVisibility(View.GONE);
                ycRefrshview.setVisibility(View.GONE);
            }else if(position==2){
                rvTabThemes.setVisibility(View.VISIBLE);
                ycRefrshview.setVisibility(View.VISIBLE);
                mDDMenu.setVisibility(View.GONE);
                rvTabSeason.setVisibility(View.GONE);
                rvTabSeasonList.setVisibility(View.GONE);
                curPage = 1;
                getRouteList();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout managers are set before any data arrives, so the adapters that parseData sets
        // later can lay out right away.
        initManager();
        String recomment = SPManager.getInstance().getSaveStringData("recommentResponse", "");
        String sysConfig = SPManager.getInstance().getSaveStringData("sysConfigResponse", "");
        // Offline, only a cached recommend reply is parsed. With no cached reply the menu, banner
        // and selectors stay unbuilt.
        if (JUtils.isNetWorkAvilable()) {
            initDatanew();
        } else {
            JUtils.ToastNetError();
            if (!StringUtils.isEmpty(recomment)) {
                parseData(recomment);
            }
        }
        // The config is requested only when none is cached. The raw reply is stored as it comes,
        // and errors are ignored, so a later launch asks again.
        if (StringUtils.isEmpty(sysConfig)) {
            //存储系统参数
            OkHttpUtils.post()
                    .url("https://api.roadbook.example/phone.php?m=default&a=config")
                    .addParams("", "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissDialog();
                            SPManager.getInstance().saveData("sysConfigResponse", response);
                        }
                    });
        }
        // This request goes out at once, and the one posted by onRefresh follows 2 s later, both
        // for page 1. Clearing the rows on page 1 keeps the second reply from duplicating rows.
        getRouteList();
    }

    /**
     * Wires pull-to-refresh and load-more on ycRefrshview to getRouteList through curPage. It runs
     * in onCreateView, before any request that writes into adapter is sent.
     */
    private void setRefrshData() {
        ycRefrshview.setRefreshListener(this);
        ycRefrshview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<RouteListsEntity.DataBean.LineListBean>(mActivity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
                PersonViewHolder holder = new PersonViewHolder(viewGroup);
                return holder;
            }
        });
        // When the list reaches its end, the next page is requested after 2 s. If that request
        // fails, onError lowers curPage again and pauses load-more.
        adapter.setMore(R.layout.view_more, () -> handler.postDelayed(() -> {
            curPage++;
            getRouteList();
        }, 2000));
        onRefresh();
    }

    //初始化下拉菜单
    private void initMenu() {

        // The two city tabs get zero-height placeholders because tapping them opens
        // CitySelectActivity instead of a list.
        TextView view1 = new TextView(mActivity);
        view1.setHeight(0);
        view1.setBackgroundColor(getResources().getColor(R.color.white));
        TextView view2 = new TextView(mActivity);
        view2.setHeight(0);
        view2.setBackgroundColor(getResources().getColor(R.color.white));
        ListView view3 = new ListView(mActivity);
        view3.setDividerHeight(0);
        // Uses the days list as it stands now, so parseData must set days before calling initMenu.
        view3.setAdapter(dayAdapter = new ListDayAdapter(mActivity, days));
        // For example, a value of "3|5" sets minDay to 3 and maxDay to 5, while an empty value
        // clears both. The list then reloads from page 1 and the tab shows the chosen name.
        view3.setOnItemClickListener((adapterView, view, i, l) -> {
            curPage = 1;
            dayAdapter.setCheckItem(i);
            String daySelect = days.get(i).getVal();
            if (!StringUtils.isEmpty(daySelect)) {
                minDay = daySelect.split("\\|")[0];
                maxDay = daySelect.split("\\|")[1];
            } else {
                minDay = "";
                maxDay = "";
            }
            getRouteList();
            mDDMenu.setTabText(days.get(i).getName());
            mDDMenu.closeMenu();
        });
        //初始化弹出选项列表
        popupViews.add(view1);
        popupViews.add(view2);
        // The order must match menuItems: start city, destination, then trip days.
        popupViews.add(view3);

        //init dropdown menu_item
        mDDMenu.setDropDownMenu(Arrays.asList(menuItems), popupViews);
        mDDMenu.setOnMenuListener((selectPosition)->{
        });
        // Both city tabs use request code 255. cityType is set right after the launch, and the
        // result arrives later, so onActivityResult sees the right value. The days tab shows its
        // list and collapses the app bar.
        mDDMenu.setOnMenuClickListenne((pos)->{
            if(pos==0){
                //出发地点击
                view3.setVisibility(View.GONE);
                Intent cityIntent = new Intent(mActivity, CitySelectActivity.class);
                cityIntent.putExtra("curSelectCity", startCity);
                startActivityForResult(cityIntent, 255);
                cityType = 1;
            }else if(pos==1){
                //目的地点击
                view3.setVisibility(View.GONE);
                Intent cityIntent1 = new Intent(mActivity, CitySelectActivity.class);
                cityIntent1.putExtra("curSelectCity", endCity);
                startActivityForResult(cityIntent1, 255);
                cityType = 2;
            }else{
                //行程天数选择
                view3.setVisibility(View.VISIBLE);
                appbarRecomment.setExpanded(false);
            }
        });
    }

    //初始化主题分类
    private void initCategory(List<RecommentNewEntity.DataBean.CateotherBean> lists) {
        // This local adapter hides the adapter field of the same name inside this method.
        UniversalRvAdapter<RecommentNewEntity.DataBean.CateotherBean> adapter = new UniversalRvAdapter<RecommentNewEntity.DataBean.CateotherBean>(mActivity, lists, R.layout.item_group_info) {
            @Override
            public void convert(MyRVHolder holder, int position, RecommentNewEntity.DataBean.CateotherBean item) {
                LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_group_item);
                // The width is two-ninths of the screen less 30 px: on a 1080 px screen, 1050 * 2
                // / 9 = 233 px after integer division.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - 30) * 2 / 9, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 10, 0, 10);
                llItem.setLayoutParams(lp);
                Glide.with(mActivity)
                        .load(item.getPic())
                        .into((ImageView) holder.getView(R.id.iv_group_avator));
                holder.setText(R.id.tv_group_name, item.getCname());
                holder.setOnClickListener(R.id.ll_group_item, view -> {
                    // With a topic link, any open OnekeyGoWebview is finished before a new one
                    // opens on that link. Otherwise RouteListActivity opens with the header city
                    // and this item's index as themePosition.
                    if (!StringUtils.isEmpty(item.getTopicurl())) {
                        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                        Intent intent = new Intent(mActivity, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", item.getTopicurl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, RouteListActivity.class);
                        intent.putExtra("startCity", tvRecommentCity.getText().toString());
                        intent.putExtra("themePosition", position);
                        startActivity(intent);
                    }
                });
            }
        };
        rvFragmentCategroy.setAdapter(adapter);
    }


    /**
     * The nearby, category, season and theme strips scroll horizontally, while the season list and
     * the route list scroll vertically. Both lists get a divider decoration inserted at index 0.
     */
    private void initManager() {
        //周边城市
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        rvFragmentAroundChina.setLayoutManager(manager1);
        //主题分类
        LinearLayoutManager manager2 = new LinearLayoutManager(mActivity);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        rvFragmentCategroy.setLayoutManager(manager2);

        //季节推荐
        LinearLayoutManager manager3 = new LinearLayoutManager(mActivity);
        manager3.setOrientation(RecyclerView.HORIZONTAL);
        rvTabSeason.setLayoutManager(manager3);
        //季节列表
        rvTabSeasonList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvTabSeasonList.addItemDecoration(new DividerItemDecoration(mActivity), 0);
        //主题分类manager
        LinearLayoutManager manager5 = new LinearLayoutManager(mActivity);
        manager5.setOrientation(RecyclerView.HORIZONTAL);
        rvTabThemes.setLayoutManager(manager5);
        ycRefrshview.setLayoutManager(new LinearLayoutManager(mActivity));
        ycRefrshview.addItemDecoration(new DividerItemDecoration(mActivity), 0);
    }

    //友盟页面统计
    @Override
    public void onResume() {
        super.onResume();
        // The page name is reported to the analytics agent here and closed in onPause. The banner
        // loop restarts on each resume and stops in onStop and onDestroy.
        MobclickAgent.onPageStart("RecommentFragment");
        if (bannerView != null) {
            bannerView.startLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommentFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopLoop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.stopLoop();
        }
    }

    /**
     * Handles only request 255. The menu closes even when the picker returns no data. With data,
     * the list restarts at page 1. A grade of "1" stores the id as a province id and clears the
     * city id; any other grade, null or empty, does the reverse.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 255) {
            if (mDDMenu != null) {
                mDDMenu.closeMenu();
            }
            if (data != null) {
                curPage = 1;
                String cityName = data.getStringExtra("selected_city");
                String cityId = data.getStringExtra("selected_city_id");
                String grade = data.getStringExtra("selected_city_grade");
                if (cityType == 2) {
                    //目的地
                    endCity = cityName;
                    mDDMenu.setTabText(1, cityName);
                    if (JUtils.isEmpty(grade) || !"1".equals(grade)) {
                        endProvinceId = "";
                        endCityId = cityId;
                    } else {
                        endProvinceId = cityId;
                        endCityId = "";
                    }
                    getRouteList();

                } else {
                    //出发地
                    startCity = cityName;
                    // Before a full parse has built the menu, its first tab takes the city from
                    // menuItems when it is built.
                    menuItems[0] = cityName;
                    // setTabText is called only when initMenu has already built the tabs.
                    if (!popupViews.isEmpty()) mDDMenu.setTabText(0, cityName);
                    tvRecommentCity.setText(cityName);
                    if (JUtils.isEmpty(grade) || !"1".equals(grade)) {
                        startProvinceId = "";
                        startCityId = cityId;
                    } else {
                        startProvinceId = cityId;
                        startCityId = "";
                    }
                    // The flag makes the next parseData refresh only the season list, since the
                    // menu and other views already exist.
                    dangjiRefresh = true;
                    getRouteList();
                    // initDatanew reads tvRecommentCity, so setting its text above must happen
                    // first.
                    initDatanew();
                }
            }
        }
    }

    /**
     * The four ids handled here are the ones wired to this method by the injector. The city tap
     * passes the header text as the current choice, and the search screen gets the start city with
     * type 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recomment_city:
                Intent cityIntent = new Intent(mActivity, CitySelectActivity.class);
                cityIntent.putExtra("curSelectCity", tvRecommentCity.getText().toString());
                startActivityForResult(cityIntent, 255);
                cityType = 1;
                break;
            case R.id.et_recomment_search:
                Intent searchIntent = new Intent(mActivity, RouteSearchActivity.class);
                searchIntent.putExtra("startCity", tvRecommentCity.getText().toString());
                searchIntent.putExtra("type", 1);
                startActivity(searchIntent);
                break;
            case R.id.iv_recomment_sys:
                startActivity(new Intent(mActivity, ScanActivity.class));
                break;
            case R.id.tv_recomment_around_china:
                toWebview(mActivity, "https://wx.roadbook.example/wechat.php?m=mdd&a=region");
                break;
        }
    }


    //请求推荐数据
    private void initDatanew() {
        // On success the raw reply is cached before parsing, so the next offline start parses the
        // same text. positionCity comes from the header text.
        OkHttpUtils.post()
                .url("https://api.roadbook.example/phone.php?m=default&a=recommend")
                .addParams("positionCity", tvRecommentCity.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.ToastNetError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SPManager.getInstance().saveData("recommentResponse", response);
                        parseData(response);
                    }
                });
    }

    /**
     * Sends all filter fields with curPage and pageCount. The list it returns stays empty; rows
     * reach the screen only through adapter in the callback.
     */
    private List<RouteListsEntity.DataBean.LineListBean> getRouteList() {
        List<RouteListsEntity.DataBean.LineListBean> routeList = new ArrayList<>();
        OkHttpUtils.post()
                .url("https://api.roadbook.example/phone.php?m=line&a=getlist")
                .addParams("keyword", "")
                .addParams("startCity", startCity)
                .addParams("startCityId", startCityId)
                .addParams("endCity", endCity)
                .addParams("endCityId", endCityId)
                .addParams("startProvinceId", startProvinceId)
                .addParams("endProvinceId", endProvinceId)
                .addParams("minDay", minDay)
                .addParams("maxDay", maxDay)
                .addParams("theme", themeId)
                .addParams("page", curPage + "")
                .addParams("pageCount", pageCount + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(">>>error>>>", "onError: " + e.getMessage());
                        // A failed page above 1 lowers curPage so the next load-more asks for the
                        // same page again. A failed page 1 is only logged.
                        if (curPage > 1) {
                            curPage--;
                            adapter.pauseMore();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        if (!StringUtils.isEmpty(response)) {
                            RouteListsEntity entity = new Gson().fromJson(response, RouteListsEntity.class);
                            // Only code 1000 counts as success; any other reply shows its msg as a
                            // toast.
                            if (entity != null && entity.code == 1000) {
                                maxPager = JUtils.getMaxPage(entity.getData().getTotalCount(), pageCount);
                                if (entity.getData().getLineList() != null && entity.getData().getLineList().size() > 0) {
                                    // Page 1 clears the rows first, so a refresh replaces the list
                                    // instead of appending to it.
                                    if (curPage == 1) { adapter.clear();}
                                    // Rows from a page above maxPager are dropped.
                                    if (curPage <= maxPager) adapter.addAll(entity.getData().getLineList());
                                } else {
                                    // An empty page 1 clears the rows. An empty page shows the end
                                    // toast and stops load-more only past page 2. An empty page 2
                                    // leaves the rows already shown in place.
                                    if (curPage == 1) adapter.clear();
                                    if (curPage > 2) {
                                        JUtils.Toast("到底了！");
                                        if (adapter != null) adapter.stopMore();
                                    }
                                }
                            } else {
                                JUtils.Toast(entity != null ? entity.msg : null);
                            }
                        } else {
                            Log.d(">>>>>>>>", "onResponse: 数据为空");
                        }
                    }
                });
        return routeList;
    }

    /**
     * Does nothing when the code is not 1000. Otherwise it either refreshes only the season list
     * or rebuilds the menu, banner, nearby strip, season selector and theme selector.
     */
    private void parseData(String response) {
        RecommentNewEntity entity = new Gson().fromJson(response, RecommentNewEntity.class);
        if (entity != null && entity.code == 1000) {
            // Only a full parse calls initMenu, which fills popupViews and may not run twice; a
            // reply without seasons leaves dangjiListAdapter null.
            boolean onlyDangji = dangjiRefresh && !popupViews.isEmpty();
            // The flag is cleared whether or not it was used, so it affects only one parse.
            dangjiRefresh = false;
            if (onlyDangji) {
                if (entity.getData().getDangjiList() != null) {
                    dangjiList = entity.getData().getDangjiList();
                    if (dangjiList != null && dangjiList.size() > 0) {
                        // This keeps the season the user picked, by index, falling back to the
                        // first one when the new list is shorter than dangjiPosition.
                        if (dangjiPosition >= dangjiList.size()) dangjiPosition = 0;
                        dangjiLists = dangjiList.get(dangjiPosition).getAdList();
                        if (dangjiListAdapter != null) dangjiListAdapter.setDatas(dangjiLists);
                    }
                }
            } else {
                //生成二级菜单
                days = entity.getData().getDayList();
                initMenu();

                /***************************************** 首页轮播 *****************************************/
                if (entity.getData().getChip() != null && entity.getData().getChip().size() > 0) {
                    initBannerVp(entity.getData().getChip());
                }
                //首页周边城市
                if (entity.getData().getAroundChina() != null && entity.getData().getAroundChina().size() > 0) {
                    // Only the first nearby group's list is shown.
                    UniversalRvAdapter<RecommentNewEntity.DataBean.AroundChinaBean.ListBean> chinaAdapter = new UniversalRvAdapter<RecommentNewEntity.DataBean.AroundChinaBean.ListBean>(mActivity, entity.getData().getAroundChina().get(0).getList(), R.layout.item_around_china) {
                        @Override
                        public void convert(MyRVHolder holder, int position, RecommentNewEntity.DataBean.AroundChinaBean.ListBean item) {
                            holder.setText(R.id.tv_recomment_around_china_name, item.getCname());
                            holder.setText(R.id.tv_recomment_around_china_subname, StringUtils.isEmpty(item.getShortTitle()) ? "" : item.getShortTitle());
                            holder.setText(R.id.tv_recomment_around_china_nums, item.getClickNum() + "");
                            Glide.with(mActivity)
                                    .load(item.getPic())
                                    .apply(RoundCornerBigOptions)
                                    .into((ImageView) holder.getView(R.id.iv_recomment_around_china));
                        }
                    };
                    rvFragmentAroundChina.setAdapter(chinaAdapter);
                    chinaAdapter.setOnItemClickListener(new UniversalRvAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object itemObject, int position) {
                            RecommentNewEntity.DataBean.AroundChinaBean.ListBean bean = (RecommentNewEntity.DataBean.AroundChinaBean.ListBean) itemObject;
                            // Items without a url do nothing. Otherwise any open OnekeyGoWebview
                            // is finished before the new one starts.
                            if (!StringUtils.isEmpty(bean.getUrl())) {
                                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                                Intent intent = new Intent(mActivity, OnekeyGoWebview.class);
                                intent.putExtra("webUrl", bean.getUrl());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                            return false;
                        }
                    });
                }
                //当季热门
                if (entity.getData().getDangjiList() != null) {
                    dangjiList = entity.getData().getDangjiList();
                    if (dangjiList != null && dangjiList.size() > 0) {
                        // The first season starts out shown, which matches SeasonAdapter marking
                        // index 0 as selected. dangjiLists must be set before setDangjiListData
                        // reads it.
                        dangjiLists = dangjiList.get(0).getAdList();
                        SeasonAdapter adapter = new SeasonAdapter(mActivity, dangjiList);
                        rvTabSeason.setAdapter(adapter);
                        setDangjiListData();
                        // A click highlights the season, remembers its index for later season-only
                        // refreshes and swaps the rows shown below.
                        adapter.setOnItemClickListener(((view, position) -> {
                            adapter.changeState(position);
                            dangjiPosition = position;
                            dangjiLists = dangjiList.get(position).getAdList();
                            dangjiListAdapter.setDatas(dangjiLists);
                        }));
                    }
                }

                //首页主题分类
                if (entity.getData().getCateother() != null) {
                    categoryList = entity.getData().getCateother();
                    // initCategory runs whenever the list is non-null, even when it is empty. The
                    // theme selector below is built only for a non-empty list.
                    initCategory(categoryList);
                    if (categoryList != null && categoryList.size() > 0) {
                        ThemeAdapter adapter = new ThemeAdapter(mActivity, categoryList);
                        rvTabThemes.setAdapter(adapter);
                        adapter.setOnItemClickListener(((view, position) -> {
                            adapter.changeState(position);
                            // The selected category's cid becomes the theme filter, and the route
                            // list reloads from page 1.
                            themeId = categoryList.get(position).getCid();
                            curPage = 1;
                            getRouteList();
                        }));
                    }
                }
            }
        }
    }

    //当季热门list
    private void setDangjiListData() {
        // Builds one card per route in the selected season, each with an image grid of up to three
        // album photos. Card and photo clicks open RouteInfoActivity with the route id.
        dangjiListAdapter = new UniversalRvAdapter<RecommentNewEntity.DataBean.DangjiListBean.AdListBean>(mActivity, dangjiLists, R.layout.item_route_list) {
            @Override
            public void convert(MyRVHolder holder, int position, RecommentNewEntity.DataBean.DangjiListBean.AdListBean item) {
                RecyclerView routeRv = (RecyclerView) holder.getView(R.id.rv_route_list);
                holder.setText(R.id.tv_route_list_title, item.getCaption());
                holder.setText(R.id.tv_route_list_des, item.getStartCity() + "-" + item.getEndCity());
                holder.setText(R.id.tv_route_list_days, item.getTotalDay() + "天");
                holder.setText(R.id.tv_route_list_dis, "往返" + item.getTotalDistance());
                holder.setText(R.id.tv_route_list_price, "预算¥" + JUtils.formatDouble(item.getPrice()) + "/人");
                //头像
                Glide.with(mContext)
                        .load(item.getUserPic())
                        .apply(RoundOptions)
                        .into((ImageView) holder.getView(R.id.iv_route_list_avator));
                //发布者名称
                holder.setText(R.id.tv_route_list_name, item.getUserName());
                //浏览数
                holder.setText(R.id.tv_route_list_review, item.getClickNum() + "");
                //评论
                if (item.getCommentNum() > 0) {
                    holder.setVisible(R.id.tv_route_list_comment, true);
                    holder.setText(R.id.tv_route_list_comment, item.getCommentNum() + "");
                } else {
                    holder.setVisible(R.id.tv_route_list_comment, false);
                }
                // An isFree of "1" shows the discounted price and the coin view; any other
                // non-empty value shows the fixed label and hides the coin view. An empty value
                // leaves both as they were last bound.
                if (!JUtils.isEmpty(item.getIsFree())) {
                    holder.setText(R.id.tv_route_list_rmb, "1".equals(item.getIsFree()) ? "¥" + JUtils.formatDouble(item.getPriceDown()) : "免费");
                    holder.setVisible(R.id.tv_route_list_habi, "1".equals(item.getIsFree()));
                }
                //哈币
                holder.setText(R.id.tv_route_list_habi, JUtils.formatDouble(item.getPriceDown() * 100) + "哈币");
                if (item.getAlbum() != null && item.getAlbum().size() > 0) {
                    routeRv.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are set on every bind of the card.
                    routeRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                    routeRv.setAdapter(new UniversalRvAdapter<String>(mContext, item.getAlbum(), R.layout.item_route_list_pic) {
                        @Override
                        public void convert(MyRVHolder holder, int position, String str) {
                            FrameLayout rl = (FrameLayout) holder.getView(R.id.rl_route_list_pic);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(10, 5, 10, 5);
                            rl.setLayoutParams(lp);
                            // Only the third cell carries the album count overlay.
                            if (position == 2)
                                holder.setVisible(R.id.tv_route_list_pic, true);
                            else
                                holder.setVisible(R.id.tv_route_list_pic, false);
                            holder.setText(R.id.tv_route_list_pic, item.getAlbumNum() + "图");
                            Glide.with(mContext).load(str).apply(RoundCornerBigOptions).into((ImageView) holder.getView(R.id.iv_route_list_pic));
                            holder.setOnClickListener(R.id.iv_route_list_pic, view -> {
                                Intent intent = new Intent(mContext, RouteInfoActivity.class);
                                intent.putExtra("routeId", item.getId());
                                startActivity(intent);
                            });
                        }

                        @Override
                        public int getItemCount() {
                            // For example, 5 photos show 3 cells, the last with the count. 2
                            // photos show 2 cells and no overlay, because position 2 never binds.
                            return Math.min(item.getAlbum().size(), 3);
                        }
                    });
                } else {
                    routeRv.setVisibility(View.GONE);
                }
            }
        };
        rvTabSeasonList.setAdapter(dangjiListAdapter);
        dangjiListAdapter.setOnItemClickListener(new UniversalRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                RecommentNewEntity.DataBean.DangjiListBean.AdListBean bean = (RecommentNewEntity.DataBean.DangjiListBean.AdListBean) item;

                Intent intent = new Intent(mActivity, RouteInfoActivity.class);
                intent.putExtra("routeId", bean.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });


    }

    @Override
    public void onRefresh() {
        // Waits 2 s, then reloads page 1 with the current filters. setRefrshData also calls this
        // for the first load.
        handler.postDelayed(() -> {
            curPage = 1;
            getRouteList();
        }, 2000);
    }

    //初始化首页轮播图
    private void initBannerVp(List<RecommentNewEntity.DataBean.ChipBean> banners) {
        // The banner advances every SCROLL_TIME_INTERVAL ms, and each slide animates for
        // SCROLL_TIME_DURATION ms.
        bannerView.showIndicator(true)
                .setCanLoop(true)
                .setAutoPlay(true)
                .setInterval(SCROLL_TIME_INTERVAL)
                .setScrollDuration(SCROLL_TIME_DURATION)
                .setPageStyle(MULTI_PAGE_SCALE)
                .setRevealWidth(JUtils.dip2px(10))
                .setIndicatorColor(mActivity.getResources().getColor(R.color.white), mActivity.getResources().getColor(R.color.white))
                .setIndicatorRadius(JUtils.dip2px(3))
                .setIndicatorGravity(0)
                .setIndicatorGap(JUtils.dip2px(5))
                .setHolderCreator(() -> new NetViewHolder())
                .setOnPageClickListener(position -> {
                    // The clicked page is looked up in the banner's own list, and its linkurl
                    // opens in OnekeyGoWebview.
                    RecommentNewEntity.DataBean.ChipBean banner = bannerView.getList().get(position);
                    Intent intent = new Intent(mActivity, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", banner.getLinkurl());
                    startActivity(intent);
                }).create(banners);
    }

    /**
     * Binds each banner item into the item_vp_recomment layout. An item with an empty pic leaves
     * the image view unchanged.
     */
    public class NetViewHolder implements ViewHolder<RecommentNewEntity.DataBean.ChipBean> {
        @Override
        public void onBind(View convertView, RecommentNewEntity.DataBean.ChipBean banner, int position, int size) {
            ImageView view = (ImageView) convertView.findViewById(R.id.iv_vp_recomment_cardView);
            if (!StringUtils.isEmpty(banner.getPic())) {
                Glide.with(mActivity)
                        .load(banner.getPic())
                        .placeholder(R.drawable.img_aha_logo)
                        .error(R.drawable.img_aha_logo)
                        .into(view);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_vp_recomment;
        }
    }


    /**
     * Highlights one season name at a time. vector holds one flag per item, index 0 is set at
     * first, and changeState sets exactly one flag for an index inside the list. The flags are
     * sized from the list at construction, so the list must not grow later.
     */
    public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        private List<RecommentNewEntity.DataBean.DangjiListBean> mLists;
        private RvItemClickListener mItemClickListener;
        private Vector<Boolean> vector = new Vector<>();

        SeasonAdapter(Context context, List<RecommentNewEntity.DataBean.DangjiListBean> mLists) {
            this.inflater = LayoutInflater.from(context);
            this.mLists = mLists;
            for (int i = 0; i < this.mLists.size(); i++) {
                if (i == 0) {
                    vector.add(true);
                } else {
                    vector.add(false);
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_recomment_hot, parent, false);

            // The holder keeps the listener that is set when it is created. Holders made before
            // setOnItemClickListener ignore clicks.
            MyViewHolder myViewHolder = new MyViewHolder(view, mItemClickListener);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tv_item_recomment_hot.setText(mLists.get(position).getName());
            if (vector.get(position)) {
                holder.ll_item_route.setBackground(getResources().getDrawable(R.drawable.subscribe_route_list_save));
                holder.tv_item_recomment_hot.setTextColor(getResources().getColor(R.color.bg_text_tag));
            } else {
                holder.ll_item_route.setBackground(getResources().getDrawable(R.drawable.subscribe_route_list_const));
                holder.tv_item_recomment_hot.setTextColor(getResources().getColor(R.color.color_route_list_theme));
            }
            // The tag stores the bound position, and the holder's click handler passes it on as
            // the clicked index.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

        //提供set方法
        public void setOnItemClickListener(RvItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        /**
         * A position outside the list clears every flag. notifyDataSetChanged rebinds every row so
         * the highlight moves.
         */
        public void changeState(int position) {
            for (int i = 0; i < mLists.size(); i++) {
                if (position == i) {
                    vector.setElementAt(true, i);
                } else {
                    vector.setElementAt(false, i);
                }
            }
            notifyDataSetChanged();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            RvItemClickListener mItemListener;
            LinearLayout ll_item_route;
            TextView tv_item_recomment_hot;

            MyViewHolder(View itemView, RvItemClickListener mItemListener) {
                super(itemView);
                ll_item_route = (LinearLayout) itemView.findViewById(R.id.ll_item_route);
                tv_item_recomment_hot = (TextView) itemView.findViewById(R.id.tv_item_recomment_hot);
                this.mItemListener = mItemListener;
                itemView.setOnClickListener(this);//为ItemView设置监听器
            }

            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(v, (int) v.getTag());
                }
            }
        }
    }

    /**
     * Same selection logic as SeasonAdapter, applied to theme categories and labelled with
     * getCname. Index 0 is highlighted at first even though themeId stays empty until a click.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        private List<RecommentNewEntity.DataBean.CateotherBean> mLists;
        private RvItemClickListener mItemClickListener;
        private Vector<Boolean> vector = new Vector<>();

        ThemeAdapter(Context context, List<RecommentNewEntity.DataBean.CateotherBean> mLists) {
            this.inflater = LayoutInflater.from(context);
            this.mLists = mLists;
            for (int i = 0; i < this.mLists.size(); i++) {
                if (i == 0) {
                    vector.add(true);
                } else {
                    vector.add(false);
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_recomment_hot, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view, mItemClickListener);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tv_item_recomment_hot.setText(mLists.get(position).getCname());
            if (vector.get(position)) {
                holder.ll_item_route.setBackground(getResources().getDrawable(R.drawable.subscribe_route_list_save));
                holder.tv_item_recomment_hot.setTextColor(getResources().getColor(R.color.bg_text_tag));
            } else {
                holder.ll_item_route.setBackground(getResources().getDrawable(R.drawable.subscribe_route_list_const));
                holder.tv_item_recomment_hot.setTextColor(getResources().getColor(R.color.color_route_list_theme));
            }
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

        //提供set方法
        public void setOnItemClickListener(RvItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        /**
         * A position outside the list clears every flag. notifyDataSetChanged rebinds every row so
         * the highlight moves.
         */
        public void changeState(int position) {
            for (int i = 0; i < mLists.size(); i++) {
                if (position == i) {
                    vector.setElementAt(true, i);
                } else {
                    vector.setElementAt(false, i);
                }
            }
            notifyDataSetChanged();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            RvItemClickListener mItemListener;
            LinearLayout ll_item_route;
            TextView tv_item_recomment_hot;

            MyViewHolder(View itemView, RvItemClickListener mItemListener) {
                super(itemView);
                ll_item_route = (LinearLayout) itemView.findViewById(R.id.ll_item_route);
                tv_item_recomment_hot = (TextView) itemView.findViewById(R.id.tv_item_recomment_hot);
                this.mItemListener = mItemListener;
                itemView.setOnClickListener(this);//为ItemView设置监听器
            }

            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(v, (int) v.getTag());
                }
            }
        }
    }
}
