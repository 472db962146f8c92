/*
 * Drives the home screen: a recycler list stacked from a header, a sticky filter bar and the route
 * rows, plus drop-down day and theme panels. onCreateView reads the saved city, fires the
 * recommendation request and the first route-list page, then wires the list in initView. Both
 * requests cache their raw reply in SPManager and fall back to that cache on error. The shared
 * HomeRequestModel carries city, days, theme and page; filter changes reset the page to 1,
 * scrolling to the bottom raises it, and the isLoading flag keeps load-more from overlapping a
 * pending request.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.ScanActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitySelectActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteSearchActivity;
import dorrorix.xoosh.cn.xoosh.adapter.HomeDataAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.HomeHeadAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.HomeScreenAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.ListDayAdapter;
import dorrorix.xoosh.cn.xoosh.entity.HomeRequestModel;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListsEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    TextView tvRecommentCity;
    TextView tvRecommentWeather;
    TextView etRecommentSearch;
    ImageView ivRecommentSys;
    LinearLayout screenView;
    public LinearLayout dayView;
    public LinearLayout themeView;
    public LinearLayout dayBgView;
    SwipeRefreshLayout homeDataRefListview;
    public RecyclerView homeDataListview;
    /**
     * Route rows gathered across loaded pages; page 1 replaces them, later pages append, and the
     * same list instance is handed to homeDataAdapter each time.
     */
    List<RouteListsEntity.DataBean.LineListBean> showList = new ArrayList<>();

    private MainActivity mActivity;

    private SparseArray recordSp = new SparseArray<>(0);
    private boolean isLoading = false;

    private HomeHeadAdapter homeHeadAdapter;
    private StickyLayoutHelper layoutHelper;
    private HomeScreenAdapter homeScreenAdapter;
    private HomeDataAdapter homeDataAdapter;

    /**
     * Set by chooseCity: true when the picker result becomes the start city, false for the end
     * city; read in onActivityResult.
     */
    private boolean cityType = true;

    /**
     * Downward scroll distance stored the first time the list's first visible item is no longer
     * position 0; once non-zero it is not updated again.
     */
    public int suckTop = 0;
    private Handler handler = new Handler();
    HomeRequestModel requestModel;
    RecommentNewEntity homeData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (MainActivity) getActivity();
        requestModel = new HomeRequestModel();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, view);
        // Falls back to the default city when nothing is saved, and every 市 character is removed
        // before the name becomes the start city.
        String curCity = SPManager.getInstance().getSaveStringData("curCity", "北京");
        if (curCity.contains("市")) {
            curCity = curCity.replace("市", "");
        }
        requestModel.setStartCity(curCity);
        // The recommendation request reads the start city set just above; initView runs after the
        // views are injected, since it configures them.
        initDatanew();
        getLineListData();
        initView();
        return view;
    }

    public void setHomeData(RecommentNewEntity homeData) {
        // Only the first data set builds the day list and theme grid; later calls just swap the
        // data, so the day panel keeps the list it was built with while the theme grid reads
        // homeData each time it binds.
        if (this.homeData == null) {
            this.homeData = homeData;
            Log.e("info", "setHomeData: 1111111");
            addDayview();
            addThemeView();
        } else {
            this.homeData = homeData;
        }

        // Both adapters must already exist, so initView has to have run before a response reaches
        // this method.
        homeHeadAdapter.setHomeData(homeData);
        homeScreenAdapter.setHomeData(homeData);
    }

    private void initView() {


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mActivity);
        homeDataListview.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeDataListview.setRecycledViewPool(viewPool);
        // Caps the shared pool at 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);


        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        homeDataListview.setAdapter(delegateAdapter);

        List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

        //头部适配
        LinearLayoutHelper headLayoutHelper = new LinearLayoutHelper(10);
        homeHeadAdapter = new HomeHeadAdapter(mActivity, headLayoutHelper, this, new VirtualLayoutManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mAdapters.add(homeHeadAdapter);

        //筛选适配
        layoutHelper = new StickyLayoutHelper();
        // The StickyLayoutHelper is kept in a field; this section holds the filter bar that
        // reports day, theme and city choices back to this fragment.
        homeScreenAdapter = new HomeScreenAdapter(mActivity, layoutHelper, this, new VirtualLayoutManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mAdapters.add(homeScreenAdapter);

        //数据列表适配
        LinearLayoutHelper dataLayoutHelper = new LinearLayoutHelper();
        homeDataAdapter = new HomeDataAdapter(mActivity, dataLayoutHelper, new VirtualLayoutManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mAdapters.add(homeDataAdapter);

        // Adapter order sets section order in the list: header first, filter bar second, route
        // rows last.
        delegateAdapter.setAdapters(mAdapters);

        //使用addOnScrollListener添加滚动监听器，每次滚动监听器都会收到通知
         RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
             private int totalDy = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // totalDy sums the negated scroll, so -totalDy is the net distance moved down;
                // e.g. scrolls of dy 40, 60 and -20 leave totalDy at -80.
                totalDy -= dy;
                VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();

                // The first time position 0 leaves the top with suckTop still 0, the net distance
                // is stored; with totalDy -80 suckTop becomes 80.
                if (firstVisiblePosition != 0) {
                    if (suckTop == 0) {
                        suckTop = -totalDy;
                    }
                }

                //最后一个可见View到达adapter的最后一项时，就是拉到底部了
                if (lastVisiblePosition > 0 && lastVisiblePosition >= totalItemCount - 1 && dy > 0 && !isLoading) {
                    // Reached when the last item is visible, the finger moves down (dy > 0) and no
                    // request is pending; an untouched page 1 with no rows is skipped so an empty
                    // list never pages forward.
                    if (requestModel.getPage() == 1 && showList.size() == 0) {
                    } else {
                        // The page is raised before the request; getLineListData's onError lowers
                        // it again if the fetch fails.
                        requestModel.setPage(requestModel.getPage() + 1);
                        getLineListData();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        };

        homeDataListview.addOnScrollListener(onScrollListener);

        homeDataRefListview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes loadHomeLineList replace the rows instead of
                // appending.
                requestModel.setPage(1);
                getLineListData();
            }
        });


        // Repeats the city normalisation from onCreateView and also shows the city in the title
        // label.
        String curCity = SPManager.getInstance().getSaveStringData("curCity", "北京");
        if (curCity.contains("市")) {
            curCity = curCity.replace("市", "");
        }
        requestModel.setStartCity(curCity);
        tvRecommentCity.setText(curCity);
    }

    private void initDatanew() {
        // Sends the start city; a parsed reply feeds the header, filter bar and panels through
        // setHomeData.
        OkHttpUtils.post().url("https://service.routes.example/phone.php?m=default&a=recommend").addParams("positionCity", requestModel.getStartCity()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The cache is read only when nothing has loaded yet, so a failure never replaces
                // data already shown.
                if (homeData == null) {
                    String recommentResponse = SPManager.getInstance().getSaveStringData("recommentResponse", "");
                    RecommentNewEntity recommentNewEntity = new Gson().fromJson(recommentResponse, RecommentNewEntity.class);
                    // no cached data yet on a first offline start
                    if (recommentNewEntity != null) {
                        setHomeData(recommentNewEntity);
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("info", "onResponse: 1111111111" + response);
                // The raw reply is cached before parsing; onError reads it back after a later
                // failed start.
                SPManager.getInstance().saveData("recommentResponse", response);
                RecommentNewEntity recommentNewEntity = new Gson().fromJson(response, RecommentNewEntity.class);
                if (recommentNewEntity != null) {
                    setHomeData(recommentNewEntity);
                }
            }
        });
    }

    public void getLineListData() {
        // Set before the request and cleared in both callbacks; the scroll listener checks it to
        // avoid stacking page requests.
        isLoading = true;
        Map<String, String> parms = JUtils.objectToMap(requestModel);
        OkHttpUtils.post().url("https://service.routes.example/phone.php?m=line&a=getlist").params(parms).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isLoading = false;
                homeDataRefListview.setRefreshing(false);
                // Undoes the increment made by the scroll listener, so the next load-more asks for
                // the same page; page 1 is never lowered.
                if (requestModel.getPage() > 1) {
                    requestModel.setPage(requestModel.getPage() - 1);
                }
                // Cached rows are shown only when the list is empty; the cache holds the last
                // successful reply, whichever page that was.
                if (showList == null || showList.size() == 0) {
                    String homeLineListResponse = SPManager.getInstance().getSaveStringData("homeLineListResponse", "");
                    loadHomeLineList(homeLineListResponse);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                homeDataRefListview.setRefreshing(false);
                // Each successful reply overwrites the cache before it is parsed.
                SPManager.getInstance().saveData("homeLineListResponse", response);
                loadHomeLineList(response);
                // Cleared only after the rows have been applied to the adapter.
                isLoading = false;
            }
        });
    }

    private void loadHomeLineList(String response){
        // An empty body, including the empty default returned when no cache exists, is treated as
        // the end of the list.
        if (StringUtils.isEmpty(response)) {
            JUtils.Toast("到底了！");
        } else {
            RouteListsEntity baseResponse = new Gson().fromJson(response, RouteListsEntity.class);
            // Code 1000 marks success; any other code shows the server message, and a null parse
            // result shows null.
            if (baseResponse != null && baseResponse.code == 1000) {
                if (baseResponse.getData().getLineList() != null && baseResponse.getData().getLineList().size() > 0) {
                    // Page 1 replaces the rows and later pages append; e.g. page 1 with 10 rows
                    // then page 2 with 10 gives 20 rows.
                    if (requestModel.getPage() == 1) {
                        showList.clear();
                    }
                    showList.addAll(baseResponse.getData().getLineList());
                    homeDataAdapter.setmLists(showList);
                } else {
                    // An empty page 1 clears the list and shows a no-data notice; an empty later
                    // page only signals the end.
                    if (requestModel.getPage() == 1) {
                        JUtils.Toast("暂无数据");
                        showList.clear();
                        homeDataAdapter.setmLists(showList);
                    } else {
                        JUtils.Toast("到底了！");
                    }
                }
            } else {
                JUtils.Toast(baseResponse != null ? baseResponse.msg : null);
            }

        }
    }

    /**
     * Remembers which end is being picked and opens the city picker; request code 255 ties the
     * result back to onActivityResult.
     */
    public void chooseCity(String curCity, boolean cityType) {
        this.cityType = cityType;
        Intent intent = new Intent(mActivity, CitySelectActivity.class);
        intent.putExtra("curSelectCity", curCity);
        startActivityForResult(intent, 255);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent changes nothing.
        if (data != null) {
            if (requestCode == 255) {
                String city = data.getStringExtra("selected_city");
                String cityId = data.getStringExtra("selected_city_id");
                String grade = data.getStringExtra("selected_city_grade");
                // Start city: resets paging and stores the id as a province id when grade is "1"
                // or as a city id otherwise, clearing the other. It then reloads both the route
                // list and the recommendations.
                if (cityType) {
                    tvRecommentCity.setText(city);
                    requestModel.setPage(1);
                    requestModel.setStartCity(city);
                    if (!JUtils.isEmpty(grade) && "1".equals(grade)) {
                        requestModel.setPage(1);
                        requestModel.setStartProvinceId(cityId);
                        requestModel.setStartCityId("");
                    } else {
                        requestModel.setPage(1);
                        requestModel.setStartProvinceId("");
                        requestModel.setStartCityId(cityId);
                    }
                    getLineListData();
                    initDatanew();
                    homeScreenAdapter.setStartCity(city);
                } else {
                    // End city: same grade rule, but nothing is fetched here; the value travels
                    // with the next list request.
                    requestModel.setEndCity(city);
                    if (JUtils.isEmpty(grade) || !"1".equals(grade)) {
                        requestModel.setEndProvinceId("");
                        requestModel.setEndCityId(cityId);
                    } else {
                        requestModel.setEndProvinceId(cityId);
                        requestModel.setEndCityId("");
                    }
                    requestModel.setPage(1);
                    homeScreenAdapter.setEndCity(city);
                }
            }

        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recomment_city:
                // The label's current text is passed as the preselected city.
                chooseCity(tvRecommentCity.getText().toString(), true);
                break;
            case R.id.et_recomment_search:
                Intent intent = new Intent(mActivity, RouteSearchActivity.class);
                intent.putExtra("startCity", tvRecommentCity.getText().toString());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iv_recomment_sys:
                Intent intent1 = new Intent(mActivity, ScanActivity.class);
                startActivity(intent1);
                break;
            case R.id.day_bgview:
                // Tapping the backdrop passes 0, which closes the day panel.
                showDayview(0);
                break;
            default:
                break;
        }
    }

    public void changeTitleViewType(int index) {

    }

    /**
     * Type 2 toggles the day panel and its backdrop; any other type closes them. An open theme
     * panel is closed first.
     */
    public void showDayview(int type) {
        if (themeView.getVisibility() == View.VISIBLE) {
            showThemeview(0);
        }
        if (type == 2) {
            if (dayView.getVisibility() == View.VISIBLE) {
                dayView.setVisibility(View.GONE);
                dayBgView.setVisibility(View.GONE);
            } else {
                dayView.setVisibility(View.VISIBLE);
                dayBgView.setVisibility(View.VISIBLE);
               // Opening scrolls adapter position 1 to the top with no offset; the cast needs the
               // list's layout manager to be a LinearLayoutManager.
               LinearLayoutManager manager= (LinearLayoutManager) homeDataListview.getLayoutManager();
                manager.scrollToPositionWithOffset(1,0);
                manager.setStackFromEnd(false);
            }
        } else {
            dayView.setVisibility(View.GONE);
            dayBgView.setVisibility(View.GONE);
        }

    }

    /**
     * Needs homeData to be set; the click listener keeps dayData, the data present when the panel
     * was built.
     */
    public void addDayview() {
        Log.e("info", "addDayview");
        ListView listView = new ListView(mActivity);
        listView.setDividerHeight(0);
        RecommentNewEntity dayData = homeData;
        ListDayAdapter adapter = new ListDayAdapter(mActivity, dayData.getData().getDayList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            requestModel.setPage(1);
            String val = dayData.getData().getDayList().get(position).getVal();
            if (!StringUtils.isEmpty(val)) {
                // val holds a minimum and maximum split on a vertical bar, e.g. "3|5" gives minDay
                // "3" and maxDay "5".
                requestModel.setMinDay(val.split("\\|")[0]);
                requestModel.setMaxDay(val.split("\\|")[1]);
            } else {
                // An empty val clears both day limits.
                requestModel.setMinDay("");
                requestModel.setMaxDay("");
            }
            adapter.setCheckItem(position);
            homeScreenAdapter.setDays(dayData.getData().getDayList().get(position).getName());
            // The panel closes and paging restarts at 1 before the new first page is requested.
            showDayview(0);
            getLineListData();
        });
        dayView.addView(listView);
    }

    /**
     * Mirror of showDayview for the theme grid; both share the dayBgView backdrop, and an open day
     * panel is closed first.
     */
    public void showThemeview(int type) {
        if (dayView.getVisibility() == View.VISIBLE) {
            showDayview(0);
        }
        if (type == 2) {
            if (themeView.getVisibility() == View.VISIBLE) {
                themeView.setVisibility(View.GONE);
                dayBgView.setVisibility(View.GONE);
            } else {
                themeView.setVisibility(View.VISIBLE);
                dayBgView.setVisibility(View.VISIBLE);
                LinearLayoutManager manager= (LinearLayoutManager) homeDataListview.getLayoutManager();
                manager.scrollToPositionWithOffset(1,0);
                manager.setStackFromEnd(false);
            }
        } else {
            themeView.setVisibility(View.GONE);
            dayBgView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a four-column grid of theme entries from homeData's cateother list and adds it to
     * themeView.
     */
    public void addThemeView() {
        RecyclerView recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));

        LayoutInflater inflater = LayoutInflater.from(mActivity);

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_route_list_theme, parent, false);
                return new ThemeViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
                // Name and id are read from the live homeData by position, so a later setHomeData
                // shows up in rebound entries.
                themeHolder.theme.setText(homeData.getData().getCateother().get(position).getCname());
                themeHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestModel.setPage(1);
                        // A chosen theme sets its id as the filter, restarts at page 1, shows its
                        // name in the filter bar, closes the panel and refetches.
                        requestModel.setTheme(homeData.getData().getCateother().get(position).getCid());
                        homeScreenAdapter.setTheme(homeData.getData().getCateother().get(position).getCname());
                        showThemeview(0);
                        getLineListData();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The count is read from homeData on each call, so it needs homeData with data
                // present.
                return homeData.getData().getCateother().size();
            }

            class ThemeViewHolder extends RecyclerView.ViewHolder {
                TextView theme;
                LinearLayout layout;

                public ThemeViewHolder(View itemView) {
                    super(itemView);
                    theme = itemView.findViewById(R.id.tv_item_list_theme);
                    layout = itemView.findViewById(R.id.ll_item_list_theme);

                }
            }
        });
        themeView.addView(recyclerView);
    }


}
