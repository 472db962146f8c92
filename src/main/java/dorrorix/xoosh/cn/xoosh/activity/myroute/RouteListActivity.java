/*
 * Shows a paged list of routes that can be filtered by start city, destination, day range, theme
 * and keyword. onCreate takes the start city, keyword and theme position from the intent, builds
 * the drop-down filter menu from a cached home-page response, and asks for page 1. The filters
 * live in fields that initData posts with curPage on every request. Each filter change sets
 * curPage to 1 before calling initData, and pull-up moves to the next page. Replies rebuild or
 * extend routeLists, which the RouteListAdapter shares. City and keyword choices come back from
 * other screens through onActivityResult.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.ListDayAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.RouteListAdapter;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity.DataBean;
import dorrorix.xoosh.cn.xoosh.entity.RouteListsEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.DropDownRouteMenu;

import okhttp3.Call;

/**
 * 线路列表
 */
public class RouteListActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields in ButterKnife.inject, so they are null before onCreate
     * reaches that call.
     */
    @InjectView(R.id.ddMenu_route_list)
    DropDownRouteMenu ddMenuRouteList;
    @InjectView(R.id.swip_refrsh)
    PullToRefreshSwipeListView swiplvRouteList;
    @InjectView(R.id.tv_route_list_suggest)
    TextView tvRouteListSuggest;
    @InjectView(R.id.tv_route_list_empty)
    TextView tvRouteListEmpty;
    @InjectView(R.id.et_route_list_search)
    TextView etRouteListSearch;
    @InjectView(R.id.iv_route_list_del)
    ImageView ivRouteListDel;
    @InjectView(R.id.ll_route_list)
    LinearLayout llRouteList;
    /**
     * Popup contents for the four menu tabs, in tab order; initMenu refills it each time it runs.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * 适配器
     */
    private RouteListAdapter myAdapter;
    /**
     * Built in initMenu over the days list held at that moment.
     */
    private ListDayAdapter dayAdapter;
    /**
     * 主题选择
     */
    private MyRecyclerView themeView;
    /**
     * Created at most once, in the first initMenu, over the themes list parseData has just
     * assigned.
     */
    private ThemeAdapter themeAdapter;
    /**
     * Day-range options; parseData replaces this list with the cached one before initMenu reads
     * it.
     */
    private List<DataBean.DayListBean> days = new ArrayList<>();
    /**
     * 主题数据源
     */
    private List<DataBean.CateotherBean> themes = new ArrayList<>();
    /**
     * 顶部菜单栏
     */
    private String menuItems[] = {"出发地", "目的地", "天数", "主题"};

    /**
     * Page to request next, starting at 1; every filter change resets it to 1.
     */
    private int curPage = 1;
    /**
     * Last page number worked out from the most recent successful reply; it starts at 1 until a
     * reply arrives.
     */
    private int maxPager = 1;
    /**
     * Page size, sent with each request and used to work out maxPager.
     */
    private int pageCount = 6;

    private String keyword = "";//路线搜索关键词
    private String startCity = "";//出发地
    /**
     * For each side, onActivityResult fills only one of the province id and the city id and clears
     * the other.
     */
    private String startCityId = "";
    private String endCity = "";//目的地
    private String endCityId = "";
    private String startProvinceId = "";
    private String endProvinceId = "";
    private String minDay = "";//最小天数
    private String maxDay = "";//最大天数
    private String themeName = "";//路线主题名称
    private String themeId = "";//主题ID
    /**
     * The same list object is handed to RouteListAdapter, so it is cleared and appended to in
     * place and never reassigned.
     */
    private List<RouteListsEntity.DataBean.LineListBean> routeLists = new ArrayList<>();
    private SwipeMenuListView mSwipeList;
    /**
     * Set when the city picker opens: 1 means the result is the start city, and any other value is
     * treated as the destination.
     */
    private int cityType;
    /**
     * Index into themes of the theme to preselect; parseData reads it.
     */
    private int themePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_list);
        // Must follow setContentView, because the views are looked up in the content just set.
        ButterKnife.inject(this);
        //状态栏颜色
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        startCity = getIntent().getStringExtra("startCity");//出发地
        keyword = getIntent().getStringExtra("keyword");//搜索关键词
        // getStringExtra returns null when the extra is missing, and the request parameters need a
        // string.
        if (keyword == null) {
            keyword = "";
        }
        themePosition = getIntent().getIntExtra("themePosition", 0);
        if (!StringUtils.isEmpty(keyword)) {
            etRouteListSearch.setText(keyword);
            ivRouteListDel.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(startCity)) {//出发地
            menuItems[0] = startCity;
        } else {
            // Without a start city in the intent, the saved current city is used, with a fixed
            // default, and its trailing city character is removed.
            String city = SPManager.getInstance().getSaveStringData("curCity", "北京");
            if (city.contains("市")) {
                city = city.replace("市", "");
            }
            startCity = city;
            menuItems[0] = city;
        }
        // Cached home-page JSON, which holds the theme and day options for the menu.
        String response = SPManager.getInstance().getSaveStringData("recommentResponse", "");
        // Built before parseData, because initMenu sets this view's adapter and puts it in the
        // popup list.
        themeView = new MyRecyclerView(this);
        themeView.setBackgroundColor(getResources().getColor(R.color.white));
        themeView.setLayoutManager(new GridLayoutManager(this, 4));
        themeView.setPadding(5, 0, 5, 0); //设置内边距，这里相当于分割线
        //监听文本变化
        etRouteListSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is shown only while the search text is non-empty.
                if (TextUtils.isEmpty(s.toString())) {
                    ivRouteListDel.setVisibility(View.GONE);
                } else {
                    ivRouteListDel.setVisibility(View.VISIBLE);
                }
            }
        });
        //刷新监听
        swiplvRouteList.setScrollLoadEnabled(true);
        swiplvRouteList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down always reloads from page 1; the refresh indicator is closed at once,
                // while the request is still running.
                curPage = 1;
                initData();
                swiplvRouteList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // The page advances only while curPage is at most maxPager: with maxPager 3, a
                // pull at 3 asks for page 4, and the reply shows the end-of-list toast; later
                // pulls keep asking for page 4.
                if (curPage <= maxPager) {
                    curPage = curPage + 1;
                }
                initData();
                swiplvRouteList.onPullUpRefreshComplete();
            }
        });
        // Must be set before initData, because a page-1 request scrolls this list back to the top.
        mSwipeList = swiplvRouteList.getRefreshableView();
        mSwipeList.setDivider(new ColorDrawable(getResources().getColor(R.color.bg_gray)));
        mSwipeList.setDividerHeight(2);
        // With no cached response, parseData is skipped, so initMenu never runs and the filter
        // menu is not built.
        if (!StringUtils.isEmpty(response)) {
            parseData(response);
        }
        initData();
    }

    /**
     * 初始化菜单数据
     */
    private void initMenu() {
        // The start and end tabs open CitySelectActivity instead, so their popup content is just a
        // white view with zero height.
        TextView departTxt = new TextView(this);
        departTxt.setHeight(0);
        departTxt.setBackgroundColor(getResources().getColor(R.color.white));
        TextView arriveTxt = new TextView(this);
        arriveTxt.setHeight(0);
        arriveTxt.setBackgroundColor(getResources().getColor(R.color.white));

        ListView daysLv = new ListView(this);
        daysLv.setDividerHeight(0);
        dayAdapter = new ListDayAdapter(this, days);
        daysLv.setAdapter(dayAdapter);

        // Reuses an existing theme adapter, so calling initMenu again does not reset the selected
        // highlight.
        if (themeAdapter == null) {
            themeAdapter = new ThemeAdapter(this, themes);
        }
        themeView.setAdapter(themeAdapter);
        // Picking a theme highlights it, shows its name on the tab, stores its id for the theme
        // parameter, closes the menu and reloads from page 1.
        themeAdapter.setOnItemClickListener((itemView, position) -> {
            themeAdapter.changeState(position);
            ddMenuRouteList.setTabText(themes.get(position).getCname());
            themeName = themes.get(position).getCname();
            themeId = themes.get(position).getCid();
            ddMenuRouteList.closeMenu();
            curPage = 1;
            initData();
        });

        // Picking a day option sets the day range from that option's value and reloads from page
        // 1.
        daysLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                curPage = 1;
                dayAdapter.setCheckItem(position);
                String day = days.get(position).getVal();
                if (!StringUtils.isEmpty(day)) {
                    // The value holds the min and max separated by '|': "3|5" gives minDay "3" and
                    // maxDay "5"; an empty value clears both bounds.
                    minDay = day.split("\\|")[0];
                    maxDay = day.split("\\|")[1];
                } else {
                    minDay = "";
                    maxDay = "";
                }
                initData();
                ddMenuRouteList.setTabText(days.get(position).getName());
                ddMenuRouteList.closeMenu();
            }
        });

        // Emptied first, so the menu receives exactly four popups in tab order.
        if (popupViews.size() > 0) {
            popupViews.clear();
        }
        popupViews.add(departTxt);
        popupViews.add(arriveTxt);
        popupViews.add(daysLv);
        popupViews.add(themeView);

        // Tab labels come from menuItems, whose first entry onCreate has already set to the start
        // city.
        ddMenuRouteList.setDropDownMenu(Arrays.asList(menuItems), popupViews);
        ddMenuRouteList.setOnMenuListener(position -> {});
        // Tab positions 0 and 2 open the city picker with request code 255, and cityType records
        // which side the answer is for; other positions do nothing here.
        ddMenuRouteList.setOnMenuClickListenne(position -> {
            if (position == 0) {//选择出发城市
                Intent intent = new Intent(RouteListActivity.this, CitySelectActivity.class);
                intent.putExtra("curSelectCity", startCity);
                startActivityForResult(intent, 255);
                cityType = 1;
            } else if (position == 2) {//选择目的地
                Intent intent = new Intent(RouteListActivity.this, CitySelectActivity.class);
                intent.putExtra("curSelectCity", endCity);
                startActivityForResult(intent, 255);
                cityType = 2;
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void initData() {
        // Only page-1 loads show the wait dialog and scroll to the top; load-more requests run
        // quietly.
        if (curPage == 1) {
            showWaitDialog();
            mSwipeList.setSelection(0);
        }
        String uri = "https://api.routes.example/phone.php?m=line&a=getlist";
        // The page number is captured so the callback knows which page this reply answers, even if
        // curPage has changed since.
        final int page = curPage;
        OkHttpUtils
                .post()
                .url(uri)
                .addParams("keyword", keyword)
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
                        // Steps curPage back one after a failed load-more, so the next pull-up
                        // asks for the same page again; page 1 stays at 1.
                        dismissDialog();
                        Log.d(">>>error>>>", "onError: " + e.getMessage());
                        if (curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // A load-more reply that arrives after a refresh or a new filter went back
                        // to page 1 is dropped; the rest go by the page they asked for.
                        if (page > curPage) {
                            return;
                        }
                        // An empty body is only logged. A reply whose code is not 1000 shows its
                        // message in a toast and leaves the list unchanged.
                        if (!StringUtils.isEmpty(response)) {
                            RouteListsEntity entity = new Gson().fromJson(response, RouteListsEntity.class);
                            if (entity != null && entity.code == 1000) {
                                // When both counts are zero, the empty notice replaces the list.
                                // When realCount is zero but totalCount is not, the list is shown
                                // along with the suggestion text.
                                if (entity.getData().getRealCount() == 0 && entity.getData().getTotalCount() == 0) {
                                    llRouteList.setVisibility(View.GONE);
                                    tvRouteListEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    llRouteList.setVisibility(View.VISIBLE);
                                    tvRouteListEmpty.setVisibility(View.GONE);
                                    if (entity.getData().getRealCount() == 0) {
                                        tvRouteListSuggest.setVisibility(View.VISIBLE);
                                    } else {
                                        tvRouteListSuggest.setVisibility(View.GONE);
                                    }
                                    // Recomputed from every successful reply, so the end-of-list
                                    // check in later pulls uses the latest total.
                                    maxPager = JUtils.getMaxPage(entity.getData().getTotalCount(), pageCount);
                                    // Page 1 replaces the contents. The adapter is created on the
                                    // first non-empty page 1, and later pages only notify it.
                                    if (page == 1) {//加载第一页
                                        if (routeLists != null) {
                                            routeLists.clear();
                                        }
                                        if (entity.getData().getLineList() != null && entity.getData().getLineList().size() > 0) {
                                            routeLists.addAll(entity.getData().getLineList());
                                            if (myAdapter != null) {
                                                myAdapter.notifyDataSetChanged();
                                            } else {
                                                myAdapter = new RouteListAdapter(RouteListActivity.this, routeLists);
                                                if (mSwipeList != null) {
                                                    mSwipeList.setAdapter(myAdapter);
                                                }
                                            }
                                        }
                                    } else {//加载更多，刷新数据
                                        // A page past maxPager adds nothing and shows the
                                        // end-of-list toast instead.
                                        if (page <= maxPager) {//判断是否到达最大页
                                            if (routeLists != null && entity.getData().getLineList() != null && entity.getData().getLineList().size() > 0) {
                                                routeLists.addAll(entity.getData().getLineList());
                                                myAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            JUtils.Toast("到底了");
                                        }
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
    }

    /**
     * 首页数据解析
     *
     * @param response
     */
    private void parseData(String response) {
        // Fills the theme and day options from the cached home-page JSON and builds the menu;
        // nothing happens unless the code is 1000 and the theme list is present.
        RecommentNewEntity entity = new Gson().fromJson(response, RecommentNewEntity.class);
        if (entity != null && entity.code == 1000) {
            //主题、提笺
            if (entity.getData().getCateother() != null) {
                // Themes and days are reassigned before initMenu, so the adapters built there wrap
                // these new lists.
                themes = entity.getData().getCateother();

                // Preselects the theme at themePosition, so the first initData request already
                // carries its id.
                themeName = themes.get(themePosition).getCname();
                themeId = themes.get(themePosition).getCid();
                days = entity.getData().getDayList();

                //初始化主题
                initMenu();
                ddMenuRouteList.setTabText(6, themeName);
                if (themeAdapter != null) {
                    themeAdapter.changeState(themePosition);
                }
            }
        }
    }

    /**
     * 主题数据适配器
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {
        //标识位
        private Vector<Boolean> vector = new Vector<>();

        private LayoutInflater inflater;

        private List<DataBean.CateotherBean> mLists;

        /**
         * Builds one selection flag per theme, all false; the flags are sized only here, so they
         * match the list's size at construction.
         */
        ThemeAdapter(Context context, List<DataBean.CateotherBean> lists) {
            inflater = LayoutInflater.from(context);
            this.mLists = lists;
            for (int i = 0; i < mLists.size(); i++) {
                vector.add(false);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_route_list_theme, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view, mItemClickListener);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The flag at this position chooses between the selected and the plain background and
            // text colour.
            holder.tv_item_list_theme.setText(mLists.get(position).getCname());
            if (vector.get(position)) {
                holder.ll_item_list_theme.setBackground(getResources().getDrawable(R.drawable.subscribe_route_list_save));
                holder.tv_item_list_theme.setTextColor(getResources().getColor(R.color.bg_text_tag));
            } else {
                holder.ll_item_list_theme.setBackground(getResources().getDrawable(R.drawable.subscribe_route_list_const));
                holder.tv_item_list_theme.setTextColor(getResources().getColor(R.color.color_route_list_theme));
            }
            // The position is stored as the tag so the holder's click handler can report which
            // item was tapped.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

        private RvItemClickListener mItemClickListener;

        /**
         * Holders copy the listener when they are created, so it must be set before the
         * RecyclerView creates its holders.
         */
        public void setOnItemClickListener(RvItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }

        /**
         * Marks only the given position as selected and clears every other flag; a position
         * outside the list leaves all flags false.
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

        /**
         * Passes each click to the listener it was created with, along with the position read back
         * from the item's tag.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_item_list_theme;
            LinearLayout ll_item_list_theme;
            RvItemClickListener mItemListener;

            MyViewHolder(View view, RvItemClickListener itemListener) {
                super(view);
                ll_item_list_theme = (LinearLayout) view.findViewById(R.id.ll_item_list_theme);
                tv_item_list_theme = (TextView) view.findViewById(R.id.tv_item_list_theme);
                this.mItemListener = itemListener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        }
    }

    /**
     * Handles the three ids that the view injector wires to this method.
     */
    @OnClick({R.id.iv_route_list_back, R.id.iv_route_list_del, R.id.ll_route_list_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_route_list_back:
                finish();
                break;
            case R.id.ll_route_list_search:
                Intent intent = new Intent(this, RouteSearchActivity.class);
                // Request code 256 brings back the keyword chosen on the search screen.
                startActivityForResult(intent, 256);
                break;
            // Clearing the keyword also reloads from page 1, so the list drops the old search at
            // once.
            case R.id.iv_route_list_del:
                etRouteListSearch.setText("");
                keyword = "";
                curPage = 1;
                initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 255 answers the city picker. The menu closes even when no city came back, but filters
        // and the list change only when data is returned.
        if (requestCode == 255) {
            ddMenuRouteList.closeMenu();//关闭菜单
            if (data != null) {
                String curSelectCity = data.getStringExtra("selected_city");
                String selected_city_id = data.getStringExtra("selected_city_id");
                String selected_city_grade = data.getStringExtra("selected_city_grade");
                if (cityType == 1) {//出发城市
                    ddMenuRouteList.setTabText(0, curSelectCity);
                    startCity = curSelectCity;
                    // A grade of "1" stores the id as a province id and clears the city id; any
                    // other grade does the reverse, so only one id per side is non-empty.
                    if (!JUtils.isEmpty(selected_city_grade) && selected_city_grade.equals("1")) {//1省
                        startProvinceId = selected_city_id;
                        startCityId = "";
                    } else {//不是一级
                        startProvinceId = "";
                        startCityId = selected_city_id;
                    }
                } else {//目的城市
                    ddMenuRouteList.setTabText(2, curSelectCity);
                    endCity = curSelectCity;
                    if (!JUtils.isEmpty(selected_city_grade) && selected_city_grade.equals("1")) {//1省
                        endProvinceId = selected_city_id;
                        endCityId = "";
                    } else {//不是一级
                        endProvinceId = "";
                        endCityId = selected_city_id;
                    }
                }
                // Any new city sends the list back to page 1 with the updated filters.
                curPage = 1;
                initData();
            }
        } else if (requestCode == 256) {//线路列表搜索
            if (data != null) {
                // The search screen's keyword replaces the current one and is shown in the search
                // field before page 1 reloads.
                keyword = data.getStringExtra("search_route_intent");
                etRouteListSearch.setText(keyword);
                curPage = 1;
                initData();
            }
        }
    }
}
