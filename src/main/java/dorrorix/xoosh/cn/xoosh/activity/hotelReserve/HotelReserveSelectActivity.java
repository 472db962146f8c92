/*
 * Shows a paged hotel list for one city and date range, and lets the user narrow it with a keyword
 * and four drop-down panels: filter, location, star/price and sort. onCreate reads the city and
 * dates from the Intent, initData fetches the panel options once, and refreshHotel posts the
 * keyword, the dates and every filter field for page curPage. Page 1 replaces the list and later
 * pages append to it. Each panel is a popup built on demand whose adapters write the chosen ids
 * and label text straight into activity fields, so the next refreshHotel call sends them. The
 * star/price panel and the sort list reload the list themselves, while the filter and location
 * panels only relabel their tabs; pull-down, keyboard search, the search-screen result and
 * onResume's saved key reset curPage to 1 before reloading.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.squareup.timessquare.CalendarPickerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.ReserveListAdapter;
import dorrorix.xoosh.cn.xoosh.entity.HotelSelectEntity;
import dorrorix.xoosh.cn.xoosh.entity.ReserveSelectEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Each filter choice is held as a String field, and an empty string means that filter is off.
 * refreshHotel sends all of them on every request, empty ones included.
 */
public class HotelReserveSelectActivity extends BaseActivity {
    @InjectView(R.id.iv_hotel_select_del)
    ImageView ivHotelSelectDel;
    @InjectView(R.id.tv_hotel_select01)
    TextView tvHotelSelect01;
    @InjectView(R.id.tv_hotel_select02)
    TextView tvHotelSelect02;
    @InjectView(R.id.tv_hotel_select03)
    TextView tvHotelSelect03;
    @InjectView(R.id.tv_hotel_select04)
    TextView tvHotelSelect04;
    @InjectView(R.id.rv_hotel_select_list)
    PullToRefreshSwipeListView swipeHotelSelect;
    @InjectView(R.id.ll_hotel_select_empty)
    LinearLayout llHotelSelectEmpty;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.tv_hotel_select_start)
    TextView tvHotelSelectStart;
    @InjectView(R.id.tv_hotel_select_end)
    TextView tvHotelSelectEnd;
    @InjectView(R.id.tv_hotel_select_map)
    TextView tvHotelSelectMap;
    @InjectView(R.id.ll_hotel_select_time)
    LinearLayout llHotelSelectTime;
    @InjectView(R.id.et_hotel_select)
    EditText etHotelSelect;
    /**
     * Date popup from showTimeSelect, kept as a field so the confirm listener can dismiss it.
     */
    private UniversalPopWindow universalPopWindow;
    /**
     * Label parts rebuilt by the star/price confirm button: starChar joins the chosen star names,
     * each followed by '/', and priceChar holds the single chosen price name.
     */
    private String starChar = "";
    private String priceChar = "";
    /**
     * One popup per tab, replaced each time its tab is tapped; the confirm and item handlers
     * dismiss the popup through these fields.
     */
    private UniversalPopWindow universalPw01;
    private UniversalPopWindow universalPw02;
    private UniversalPopWindow universalPw03;
    private UniversalPopWindow universalPw04;
    /**
     * Groups for the filter panel's left column; the list of the group picked there becomes
     * selectlists.
     */
    private List<HotelSelectEntity.SelectDataBean.FilterBean.DataBean> headerlists = new ArrayList<>();
    /**
     * Groups for the location panel's left column; the list of the group in view is held in
     * locationList01.
     */
    private List<HotelSelectEntity.SelectDataBean.LocationBean.LocationDataBean> headerlist = new ArrayList<>();
    /**
     * Rows of the filter group in view, starting as group 0's rows once initData has answered.
     */
    private List<HotelSelectEntity.SelectDataBean.FilterBean.DataBean.FilterListBean> selectlists = new ArrayList<>();
    private List<HotelSelectEntity.SelectDataBean.LocationSelectBean> locationList01 = new ArrayList<>();
    /**
     * 1-based page sent to the server. Pull-up adds one, and a failed request on a later page
     * takes it back.
     */
    private int curPage = 1;
    /**
     * Filter ids written by the panel adapters and posted as they stand. brandId may hold several
     * ids, each followed by a comma, while the others hold one id or nothing.
     */
    private String brandId = "";
    private String amenitiesId = "";
    private String productId = "";
    private String foodId = "";
    private String commentScoreId = "";
    private String distanceId = "";
    private String hotBusinessZoneId = "";
    private String businessZoneId = "";
    /**
     * Unlike the other location fields, sightName receives the picked item's name, not its id.
     */
    private String sightName = "";
    private String universityId = "";
    private String districtId = "";
    private String airId = "";
    private String subwayId = "";
    /**
     * Rebuilt on star/price confirm as a comma-terminated list; for star ids 3 and 5 it reads
     * "3,5,". priceId holds at most one id.
     */
    private String starRateId = "";
    private String priceId = "";
    private String orderId = "";
    private String longitude = "";
    private String latitude = "";
    /**
     * Raw text of the two price boxes, copied on star/price confirm even when empty.
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Tab label texts: each chosen item's name followed by '/'. Names are appended and removed by
     * the changeState methods of the chip and location adapters.
     */
    private String selectStr = "";
    private String locationStr = "";
    /**
     * Backing list for the hotel list adapter. Page 1 clears it and later pages append to it, so
     * the adapter always reads this same list object.
     */
    private List<ReserveSelectEntity.DataBean.ListBean> searchList = new ArrayList<>();
    /**
     * City and dates come from the Intent. The dates change afterwards only through
     * showTimeSelect.
     */
    private String curCity;
    private String arrivalDate;
    private String departureDate;
    /**
     * drawable is the arrow shown on a tab while its popup is open; drawablee is the arrow put
     * back by each popup's dismiss listener.
     */
    private Drawable drawable;
    private Drawable drawablee;
    /**
     * pricelists and starlists are entries 1 and 0 of the star/price group from initData. Their
     * sizes set how many flags vectorPrice and vectorStar receive.
     */
    private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> pricelists = new ArrayList<>();
    private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> starlists = new ArrayList<>();
    /**
     * Sub-items of the location item in view. They are shown in the second column and handled by
     * LocationAdapter2.
     */
    private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> locationList02 = new ArrayList<>();
    /**
     * Sort options for the fourth tab, taken directly from the order group's list.
     */
    private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> hotellists04 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_select);
        ButterKnife.inject(this);
        // The dialog is dismissed by either response or by refreshHotel's error handler.
        // initData's error handler does not dismiss it.
        showWaitDialog();
        curCity = getIntent().getStringExtra("curCity");
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        departureDate = getIntent().getStringExtra("departureDate");
        String searchName = getIntent().getStringExtra("searchName");
        // A name passed in by the caller pre-fills the box, and the first refreshHotel call below
        // sends it as the keyword.
        if (!StringUtils.isEmpty(searchName)) {
            etHotelSelect.setText(searchName);
            etHotelSelect.setSelection(searchName.length());
        }
        tvHotelSelectStart.setText("住 " + arrivalDate);
        tvHotelSelectEnd.setText("离 " + departureDate);
        // setCompoundDrawables draws nothing unless the drawable has bounds. Both arrows are
        // therefore given bounds equal to their minimum size once, here.
        drawable = getResources().getDrawable(R.drawable.btn_shrink_red);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawablee = getResources().getDrawable(R.drawable.btn_unfolded);
        drawablee.setBounds(0, 0, drawablee.getMinimumWidth(), drawablee.getMinimumHeight());
        // initData runs once. Its response fills the option lists and sizes vectorStar and
        // vectorPrice, which the star/price panel indexes into.
        initData();
        swipeHotelSelect.setScrollLoadEnabled(true);
        // Both callbacks only start a request. The refresh indicator is completed right away,
        // before the response arrives.
        swipeHotelSelect.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                curPage = 1;
                refreshHotel();
                swipeHotelSelect.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up asks for the next page. If that request fails, onError decrements
                // curPage, so going from page 2 to 3 and failing leaves curPage at 2 for the next
                // attempt.
                curPage++;
                refreshHotel();
                swipeHotelSelect.onPullUpRefreshComplete();
            }
        });
        // swiplv must be assigned before any response arrives, because the page-1 handler attaches
        // the list adapter to it.
        swiplv = swipeHotelSelect.getRefreshableView();
        refreshHotel();
        // Shows the clear icon only while the box holds text, including text set from code.
        etHotelSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    ivHotelSelectDel.setVisibility(View.VISIBLE);
                } else {
                    ivHotelSelectDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's search key closes the keyboard and reloads page 1 with the trimmed box
        // text. Returning false leaves the editor's own handling in place.
        etHotelSelect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JUtils.closeInputMethod(HotelReserveSelectActivity.this);
                    curPage = 1;
                    refreshHotel();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty value stored under "searchKey" replaces the box text and reloads page 1 on
        // every resume, as long as the value stays non-empty.
        String searchKey = SPManager.getInstance().getSaveStringData("searchKey", "");
        if (!StringUtils.isEmpty(searchKey)) {
            etHotelSelect.setText(searchKey);
            etHotelSelect.setSelection(searchKey.length());
            curPage = 1;
            refreshHotel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the stored key here keeps a later instance of this screen from picking it up in
        // onResume.
        SPManager.getInstance().saveData("searchKey", "");
    }

    @OnClick({R.id.iv_hotel_select_left_back, R.id.ll_hotel_select_time, R.id.iv_hotel_select_del, R.id.tv_hotel_select_map,
            R.id.et_hotel_select, R.id.tv_hotel_select01, R.id.tv_hotel_select02, R.id.tv_hotel_select03, R.id.tv_hotel_select04})
    public void onViewClicked(View view) {
        // One handler serves every view listed in @OnClick. A view reacts only if its id appears
        // both in the annotation and as a case below.
        switch (view.getId()) {
            case R.id.iv_hotel_select_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.ll_hotel_select_time:
                showTimeSelect();
                break;
            case R.id.et_hotel_select:
                // Opens the search screen with the current city and dates. Its answer returns in
                // onActivityResult under the same request code, 6556.
                Intent intent = new Intent(this, HotelReserveSearchActivity.class);
                intent.putExtra("curCity", curCity);
                intent.putExtra("arrivalDate", arrivalDate);
                intent.putExtra("departureDate", departureDate);
                startActivityForResult(intent, 6556);
                break;
            case R.id.iv_hotel_select_del:
                // Emptying the box also hides the clear icon through the watcher, but it does not
                // reload the list.
                etHotelSelect.setText("");
                break;
            case R.id.tv_hotel_select01:
                showview01();
                break;
            case R.id.tv_hotel_select02:
                showview02();
                break;
            case R.id.tv_hotel_select03:
                showview03();
                break;
            case R.id.tv_hotel_select04:
                showview04();
                break;
        }
    }

    private void showTimeSelect() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_time_select, null);
        // The popup is half the screen tall and sits at the bottom, with the background dimmed to
        // alpha 0.5.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight() / 2)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        final CalendarPickerView pickerview = (CalendarPickerView) contentView.findViewById(R.id.calender_picker_view);
        // Range mode lets the user pick a start day and an end day between today and nextYear. The
        // current date starts preselected.
        pickerview.init(today.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(new Date());
        contentView.findViewById(R.id.iv_time_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A range needs at least two selected dates; with a single day the popup stays
                // open and a toast is shown. The first selected date becomes the arrival and the
                // last becomes the departure.
                if (pickerview.getSelectedDates().size() > 1) {
                    universalPopWindow.dissmiss();
                    arrivalDate = StringUtils.timedatee(pickerview.getSelectedDates().get(0).getTime());
                    departureDate = StringUtils.timedatee(pickerview.getSelectedDates().get(pickerview.getSelectedDates().size() - 1).getTime());
                    // The first three characters of each formatted date are dropped before
                    // storing. The labels and later requests therefore use the same shortened
                    // text.
                    arrivalDate = arrivalDate.substring(3, arrivalDate.length());
                    departureDate = departureDate.substring(3, departureDate.length());
                    // Only the fields and labels change here. The list picks up the new dates on
                    // the next refreshHotel call.
                    tvHotelSelectStart.setText("住 " + arrivalDate);
                    tvHotelSelectEnd.setText("离 " + departureDate);
                } else {
                    JUtils.Toast("请选择离店日期");
                }
            }
        });
    }

    private void initData() {
        OkHttpUtils.getInstance();
        // Posts the city name and receives the definitions of all four panels. A failure is
        // ignored, and a response is applied only when it parses with code 1000.
        OkHttpUtils.post()
                .url("http://api.booking-service.example/phone.php?m=hotel&a=getFilter")
                .addParams("cityName", curCity)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        HotelSelectEntity entity = new Gson().fromJson(response, HotelSelectEntity.class);
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData() != null) {
                                if (entity.getData().getFilter() != null) {
                                    tvHotelSelect01.setText(entity.getData().getFilter().getName());
                                    if (entity.getData().getFilter().getData() != null) {
                                        // The first group's rows become the initial selectlists. A
                                        // non-null group list must hold at least one entry, or
                                        // get(0) throws.
                                        headerlists = entity.getData().getFilter().getData();
                                        selectlists = entity.getData().getFilter().getData().get(0).getList();
                                    }
                                }
                                if (entity.getData().getLocation() != null) {
                                    tvHotelSelect02.setText(entity.getData().getLocation().getName());
                                    if (entity.getData().getLocation().getData() != null) {
                                        // The location panel likewise starts on the first group's
                                        // items, so this group list must also be non-empty.
                                        locationList01 = entity.getData().getLocation().getData().get(0).getList();
                                        headerlist = entity.getData().getLocation().getData();
                                    }
                                }
                                if (entity.getData().getStarPrce() != null) {
                                    tvHotelSelect03.setText(entity.getData().getStarPrce().getName());
                                    if (entity.getData().getStarPrce().getData() != null) {
                                        // Group 0 is taken as the star options and group 1 as the
                                        // price options. Each option adds one false flag, so
                                        // vectorStar and vectorPrice line up index by index with
                                        // starlists and pricelists.
                                        starlists = entity.getData().getStarPrce().getData().get(0).getList();
                                        for (int i = 0; i < starlists.size(); i++) {
                                            vectorStar.add(false);
                                        }
                                        pricelists = entity.getData().getStarPrce().getData().get(1).getList();
                                        for (int i = 0; i < pricelists.size(); i++) {
                                            vectorPrice.add(false);
                                        }
                                    }
                                }
                                if (entity.getData().getOrder() != null) {
                                    tvHotelSelect04.setText(entity.getData().getOrder().getName());
                                    // The sort group carries its options directly in getList(),
                                    // with no sub-groups.
                                    hotellists04 = entity.getData().getOrder().getList();
                                }
                            }
                        }
                    }
                });
    }

    private void refreshHotel() {
        OkHttpUtils.getInstance();
        // Every filter field is posted on each call, empty ones as empty strings, so emptying a
        // field is enough to drop that filter. The page number is sent as text.
        OkHttpUtils.post()
                .url("http://api.booking-service.example/phone.php?m=hotel&a=getList")
                .addParams("page", curPage + "")
                .addParams("pageCount", "")
                .addParams("arrivalDate", arrivalDate)
                .addParams("departureDate", departureDate)
                .addParams("keyword", etHotelSelect.getText().toString().trim())
                .addParams("cityName", curCity)
                .addParams("brandId", brandId)//品牌id 多选逗号隔开
                .addParams("amenitiesId", amenitiesId)//设施服务id 单选
                .addParams("productId", productId)
                .addParams("foodId", foodId)//餐食 单选
                .addParams("commentScoreId", commentScoreId)//点评评分
                .addParams("distanceId", distanceId)
                .addParams("hotBusinessZoneId", hotBusinessZoneId)//热门商圈 单选
                .addParams("businessZoneId", businessZoneId)
                .addParams("sightName", sightName)
                .addParams("universityId", universityId)//大学id 单选
                .addParams("districtId", districtId)//行政区ID 单选
                .addParams("airId", airId)//机场id 单选
                .addParams("subwayId", subwayId)//地铁id 单选
                .addParams("starRateId", starRateId)//星级id 多选逗号隔开
                .addParams("priceId", priceId)//价格区间id 单选
                .addParams("minPrice", minPrice)
                .addParams("maxPrice", maxPrice)
                .addParams("orderId", orderId)//其他排序 单选
                .addParams("baidulon", longitude)//百度经度
                .addParams("baidulat", latitude)//百度纬度
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Only pages after the first are rolled back, so the next pull-up asks for
                        // the same page again. Page 1 stays at 1.
                        if (curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        ReserveSelectEntity entity = new Gson().fromJson(response, ReserveSelectEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // Page 1 replaces the list. The shared searchList is cleared and the
                            // old adapter notified first, so no stale rows remain; a new adapter
                            // is then attached when rows arrive.
                            if (curPage == 1) {
                                searchList.clear();
                                if (reserveListAdapter != null) {
                                    reserveListAdapter.notifyDataSetChanged();
                                }
                                // An empty or null first page swaps the list out for the empty
                                // view.
                                if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                    llHotelSelectEmpty.setVisibility(View.GONE);
                                    swipeHotelSelect.setVisibility(View.VISIBLE);
                                    searchList.addAll(entity.getData().getList());
                                    reserveListAdapter = new ReserveListAdapter(HotelReserveSelectActivity.this, searchList);
                                    swiplv.setAdapter(reserveListAdapter);
                                } else {
                                    llHotelSelectEmpty.setVisibility(View.VISIBLE);
                                    swipeHotelSelect.setVisibility(View.GONE);
                                }
                            } else {
                                // Later pages append to searchList and notify the existing
                                // adapter. A null list shows the end-of-list toast, while an empty
                                // non-null list changes nothing.
                                if (entity.getData().getList() != null) {
                                    if (entity.getData().getList().size() > 0) {
                                        llHotelSelectEmpty.setVisibility(View.GONE);
                                        swipeHotelSelect.setVisibility(View.VISIBLE);
                                        searchList.addAll(entity.getData().getList());
                                        reserveListAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    JUtils.Toast("到底了");
                                }
                            }

                        }
                    }
                });
    }

    private void showview01() {
        // The open arrow shows while the panel is up, and the dismiss listener swaps it back.
        tvHotelSelect01.setCompoundDrawables(null, null, drawable, null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.spiner_hotel_select_add, null);
        // The height is computed in integer math, dividing the screen height by 4 and then
        // multiplying by 3. For example, 1922 px gives 480 * 3 = 1440 px.
        universalPw01 = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight() / 4 * 3)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvHotelSelect01.setCompoundDrawables(null, null, drawablee, null);
                    }
                })
                .create()
                .showAsDropDown(viewLine);
        ListView lvHotelAdd = (ListView) contentView.findViewById(R.id.lv_hotel_add);
        RecyclerView myrvHotel01 = (RecyclerView) contentView.findViewById(R.id.myrv_hotel01);
        final RecyclerView myrvHotel02 = (RecyclerView) contentView.findViewById(R.id.myrv_hotel02);
        // This layout is shared with the location panel. The filter panel does not use the second
        // column.
        myrvHotel02.setVisibility(View.GONE);
        // SelectAdapter inflates its rows with a null parent, so the rows carry no layout params
        // of their own. This override gives them the list's full width by default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myrvHotel01.setLayoutManager(layoutManager);
        // Both the header adapter and this panel read changePosition, so the last group picked
        // stays highlighted when the panel reopens.
        final MyHeaderAdapter1 headerAdapter = new MyHeaderAdapter1(headerlists);
        lvHotelAdd.setAdapter(headerAdapter);
        lvHotelAdd.setItemChecked(changePosition, true);
        // A new SelectAdapter is built on each opening, and its chip grids start unselected.
        // selectStr and the filter ids keep their earlier values.
        selectAdapter = new SelectAdapter(this, selectlists, changePosition);
        myrvHotel01.setAdapter(selectAdapter);
        lvHotelAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                headerAdapter.changeStatus(position);
                // Picking a group swaps in that group's rows and passes its index on, so chip
                // clicks know which filter id to write.
                selectlists = headerlists.get(position).getList();
                selectAdapter = new SelectAdapter(HotelReserveSelectActivity.this, selectlists, position);
                myrvHotel01.setAdapter(selectAdapter);
            }
        });
        contentView.findViewById(R.id.tv_hotel_add_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the label text and the five filter ids, then rebuilds the current
                // group's rows so that every chip shows unselected.
                selectStr = "";
                brandId = "";
                amenitiesId = "";
                productId = "";
                foodId = "";
                commentScoreId = "";
                selectlists = headerlists.get(changePosition).getList();
                selectAdapter = new SelectAdapter(HotelReserveSelectActivity.this, selectlists, changePosition);
                myrvHotel01.setAdapter(selectAdapter);
            }
        });
        contentView.findViewById(R.id.tv_hotel_add_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the panel and sets the tab label, falling back to the
                // default label when nothing is chosen. The ids are sent by the next refreshHotel
                // call.
                universalPw01.dissmiss();
                if (StringUtils.isEmpty(selectStr)) {
                    tvHotelSelect01.setTextColor(getResources().getColor(R.color.text_color));
                    tvHotelSelect01.setText("筛选");
                } else {
                    tvHotelSelect01.setTextColor(getResources().getColor(R.color.color_aha_main));
                    tvHotelSelect01.setText(selectStr);
                }
            }
        });
    }

    /**
     * Kept as fields because LocationAdapter.changeState replaces locationAdapter2 and sets the
     * adapter on myrvLocation02 from inside the adapter.
     */
    private LocationAdapter locationAdapter;
    private LocationAdapter2 locationAdapter2;
    /**
     * Index of the highlighted location group. It is written by MyHeaderAdapter.changeStatus and
     * read again when the panel reopens.
     */
    private int locationPosition;
    private RecyclerView myrvLocation02;

    private void showview02() {
        tvHotelSelect02.setCompoundDrawables(null, null, drawable, null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.spiner_hotel_select_add, null);
        universalPw02 = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight() / 4 * 3)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvHotelSelect02.setCompoundDrawables(null, null, drawablee, null);
                    }
                })
                .create()
                .showAsDropDown(viewLine);
        ListView lvHotelAdd = (ListView) contentView.findViewById(R.id.lv_hotel_add);
        RecyclerView myrvLocation01 = (RecyclerView) contentView.findViewById(R.id.myrv_hotel01);
        myrvLocation02 = (RecyclerView) contentView.findViewById(R.id.myrv_hotel02);
        myrvLocation01.setLayoutManager(new LinearLayoutManager(this));
        myrvLocation02.setLayoutManager(new LinearLayoutManager(this));
        final MyHeaderAdapter headerAdapter = new MyHeaderAdapter(headerlist);
        lvHotelAdd.setAdapter(headerAdapter);
        // The left column re-highlights the last group picked. The right column starts on
        // locationList01 with index 0 and type 0, so its picks write distanceId until a group is
        // tapped.
        lvHotelAdd.setItemChecked(locationPosition, true);
        locationAdapter = new LocationAdapter(this, locationList01, 0, 0);
        myrvLocation01.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                locationAdapter.changeState(position);
            }
        });
        lvHotelAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                locationList01 = headerlist.get(position).getList();
                // Groups whose name contains "地铁" use type 1, which shows the second column and
                // starts with the first item selected. Any other group hides the second column.
                if (headerlist.get(position).getName().contains("地铁")) {
                    myrvLocation02.setVisibility(View.VISIBLE);
                    locationAdapter = new LocationAdapter(HotelReserveSelectActivity.this, locationList01, position, 1);
                } else {
                    myrvLocation02.setVisibility(View.GONE);
                    locationAdapter = new LocationAdapter(HotelReserveSelectActivity.this, locationList01, position, 0);
                }
                myrvLocation01.setAdapter(locationAdapter);
                locationAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        locationAdapter.changeState(position);
                    }
                });
                // The second column is loaded with the first item's sub-list, matching the item
                // that type 1 preselects. This get(0) runs for every group, so each group list
                // must be non-empty.
                locationList02 = locationList01.get(0).getList();
                if (locationList02 != null) {
                    locationAdapter2 = new LocationAdapter2(HotelReserveSelectActivity.this, locationList02);
                    myrvLocation02.setAdapter(locationAdapter2);
                    locationAdapter2.setOnItemClickLitener(new OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            locationAdapter2.changeState(position);
                        }
                    });
                }
                // Recording the group last keeps locationPosition in step with the list now shown.
                headerAdapter.changeStatus(position);
            }
        });
        contentView.findViewById(R.id.tv_hotel_add_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the label text and every location id, subwayId included. It then
                // unhighlights both columns without rebuilding them.
                locationStr = "";
                distanceId = "";
                hotBusinessZoneId = "";
                businessZoneId = "";
                sightName = "";
                universityId = "";
                districtId = "";
                airId = "";
                subwayId = "";
                if (locationAdapter != null) {
                    locationAdapter.changeDefault();
                }
                if (locationAdapter2 != null) {
                    locationAdapter2.changeDefault();
                }
            }
        });
        contentView.findViewById(R.id.tv_hotel_add_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the panel and relabels the tab. The location ids are sent by
                // the next refreshHotel call.
                universalPw02.dissmiss();
                if (StringUtils.isEmpty(locationStr)) {
                    tvHotelSelect02.setTextColor(getResources().getColor(R.color.text_color));
                    tvHotelSelect02.setText("位置区域");
                } else {
                    tvHotelSelect02.setTextColor(getResources().getColor(R.color.color_aha_main));
                    tvHotelSelect02.setText(locationStr);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's request code is handled, and resultCode is not checked. Any
        // returned Intent with a non-empty "hotel_search_content" replaces the keyword and reloads
        // page 1.
        if (requestCode == 6556 && data != null) {
            String str = data.getStringExtra("hotel_search_content");
            if (!StringUtils.isEmpty(str)) {
                etHotelSelect.setText(str);
                etHotelSelect.setSelection(str.length());
                curPage = 1;
                refreshHotel();
            }
        }
    }

    private void showview03() {
        tvHotelSelect03.setCompoundDrawables(null, null, drawable, null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.spiner_hotel_select_price, null);
        // WRAP_CONTENT lets the panel size itself to its two grids and the price boxes.
        universalPw03 = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvHotelSelect03.setCompoundDrawables(null, null, drawablee, null);
                    }
                })
                .create()
                .showAsDropDown(viewLine);
        MyRecyclerView rvSpinerStar = (MyRecyclerView) contentView.findViewById(R.id.rv_spiner_star);
        MyRecyclerView rvSpinerPrice = (MyRecyclerView) contentView.findViewById(R.id.rv_spiner_price);
        final EditText etSpinerPriceMin = (EditText) contentView.findViewById(R.id.et_spiner_price_min);
        final EditText etSpinerPriceMax = (EditText) contentView.findViewById(R.id.et_spiner_price_max);
        // Both grids show four chips per row.
        rvSpinerStar.setLayoutManager(new GridLayoutManager(this, 4));
        rvSpinerPrice.setLayoutManager(new GridLayoutManager(this, 4));
        // Star chips toggle independently. Their state lives in the activity's vectorStar, so
        // choices survive closing and reopening the panel.
        final RgStarAdapter starAdapter = new RgStarAdapter(this, starlists);
        rvSpinerStar.setAdapter(starAdapter);
        starAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                starAdapter.changeState(position);
            }
        });
        final RgPriceAdapter priceadapter = new RgPriceAdapter(this, pricelists);
        rvSpinerPrice.setAdapter(priceadapter);
        // A price chip and a typed range exclude each other: picking a chip empties both boxes,
        // and typing in either box clears the chips. Emptying a box calls onTextChanged with empty
        // text, which leaves the chip state alone.
        priceadapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                priceadapter.changeState(position);
                etSpinerPriceMin.setText("");
                etSpinerPriceMax.setText("");
            }
        });
        etSpinerPriceMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    priceadapter.changeDefault();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSpinerPriceMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    priceadapter.changeDefault();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clear resets only the chips and the boxes. The filter fields change when confirm is
        // pressed.
        contentView.findViewById(R.id.tv_spiner_price_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starAdapter.changeDefault();
                priceadapter.changeDefault();
                etSpinerPriceMin.setText("");
                etSpinerPriceMax.setText("");
            }
        });
        contentView.findViewById(R.id.tv_spiner_price_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star and price values are rebuilt from the flags. For chosen stars named A
                // and C with ids 3 and 5, starChar becomes "A/C/" and starRateId becomes "3,5,".
                starChar = "";
                starRateId = "";
                priceChar = "";
                priceId = "";
                for (int i = 0; i < vectorStar.size(); i++) {
                    if (vectorStar.get(i)) {
                        if (StringUtils.isEmpty(starChar)) {
                            starChar = starlists.get(i).getName() + "/";
                        } else {
                            starChar = starChar + starlists.get(i).getName() + "/";
                        }
                        if (StringUtils.isEmpty(starRateId)) {
                            starRateId = starlists.get(i).getId()+",";
                        } else {
                            starRateId = starRateId + starlists.get(i).getId()+",";
                        }
                    }
                }
                // RgPriceAdapter keeps at most one price flag set, so this loop leaves priceChar
                // and priceId either empty or holding that single entry.
                for (int i = 0; i < vectorPrice.size(); i++) {
                    if (vectorPrice.get(i)) {
                        priceChar = pricelists.get(i).getName();
                        priceId = pricelists.get(i).getId();
                    }
                }
                // The & evaluates both emptiness checks; the && then parses only when both boxes
                // are filled. Min >= max, such as 300 and 200 or 200 and 200, shows a toast and
                // keeps the panel open without a request. Filled boxes must parse as int, or
                // Integer.valueOf throws.
                if (!StringUtils.isEmpty(etSpinerPriceMin.getText().toString()) & !StringUtils.isEmpty(etSpinerPriceMax.getText().toString()) && Integer.valueOf(etSpinerPriceMin.getText().toString()) >= Integer.valueOf(etSpinerPriceMax.getText().toString())) {
                    JUtils.Toast("价格区间不合理！");
                } else {
                    // Label priority: chosen chips first, then the typed range, then the default
                    // label. With only the minimum 100 filled, the range label is "100-".
                    if (!StringUtils.isEmpty(starChar) | !StringUtils.isEmpty(priceChar)) {
                        tvHotelSelect03.setTextColor(getResources().getColor(R.color.color_aha_main));
                        tvHotelSelect03.setText(starChar + priceChar);
                    } else if (!StringUtils.isEmpty(etSpinerPriceMin.getText().toString()) | !StringUtils.isEmpty(etSpinerPriceMax.getText().toString())) {
                        tvHotelSelect03.setTextColor(getResources().getColor(R.color.color_aha_main));
                        tvHotelSelect03.setText(etSpinerPriceMin.getText().toString() + "-" + etSpinerPriceMax.getText().toString());
                    } else {
                        tvHotelSelect03.setTextColor(getResources().getColor(R.color.text_color));
                        tvHotelSelect03.setText("价格星级");
                    }
                    // The typed range is stored even when empty, and the list reloads from page 1.
                    minPrice = etSpinerPriceMin.getText().toString();
                    maxPrice = etSpinerPriceMax.getText().toString();
                    universalPw03.dissmiss();
                    curPage = 1;
                    refreshHotel();
                }
            }
        });
    }

    /**
     * Index of the chosen sort option. MyAdapter reads this activity field to draw the highlight.
     */
    private int mposition;

    private void showview04() {
        tvHotelSelect04.setCompoundDrawables(null, null, drawable, null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.spiner_layout_hotel_select, null);
        universalPw04 = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvHotelSelect04.setCompoundDrawables(null, null, drawablee, null);
                    }
                })
                .create()
                .showAsDropDown(viewLine);
        ListView listview = (ListView) contentView.findViewById(R.id.lv_hotel_select);
        // Tapping an option highlights it through mposition, closes the panel, puts its name on
        // the tab and reloads page 1 with its id as orderId.
        final MyAdapter adapter = new MyAdapter(hotellists04);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mposition = position;
                adapter.notifyDataSetChanged();
                universalPw04.dissmiss();
                tvHotelSelect04.setTextColor(getResources().getColor(R.color.color_aha_main));
                tvHotelSelect04.setText(hotellists04.get(position).getName());
                orderId = hotellists04.get(mposition).getId();
                curPage = 1;
                refreshHotel();
            }
        });
    }

    /**
     * Index of the highlighted filter group, shared by MyHeaderAdapter1 and showview01.
     */
    private int changePosition;

    /**
     * Left column of the filter panel. The row at changePosition gets the main text color and a
     * white background.
     */
    private class MyHeaderAdapter1 extends BaseAdapter {
        private List<HotelSelectEntity.SelectDataBean.FilterBean.DataBean> mlists;

        public MyHeaderAdapter1(List<HotelSelectEntity.SelectDataBean.FilterBean.DataBean> lists) {
            mlists = lists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void changeStatus(int mposition) {
            changePosition = mposition;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so each row's look
            // always matches changePosition.
            View view = LayoutInflater.from(HotelReserveSelectActivity.this).inflate(R.layout.spiner_item_header, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_spiner_name);
            LinearLayout llSpinerHeader = (LinearLayout) view.findViewById(R.id.ll_spiner_header);
            if (position == changePosition) {
                tvName.setTextColor(getResources().getColor(R.color.color_aha_main));
                llSpinerHeader.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.text_color));
                llSpinerHeader.setBackgroundColor(getResources().getColor(R.color.publish_bg));
            }
            tvName.setText(mlists.get(position).getName());
            return view;
        }
    }

    /**
     * Left column of the location panel, working like MyHeaderAdapter1 but driven by
     * locationPosition.
     */
    private class MyHeaderAdapter extends BaseAdapter {
        private List<HotelSelectEntity.SelectDataBean.LocationBean.LocationDataBean> mlists;

        public MyHeaderAdapter(List<HotelSelectEntity.SelectDataBean.LocationBean.LocationDataBean> lists) {
            mlists = lists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void changeStatus(int mposition) {
            locationPosition = mposition;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(HotelReserveSelectActivity.this).inflate(R.layout.spiner_item_header, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_spiner_name);
            LinearLayout llSpinerHeader = (LinearLayout) view.findViewById(R.id.ll_spiner_header);
            if (position == locationPosition) {
                tvName.setTextColor(getResources().getColor(R.color.color_aha_main));
                llSpinerHeader.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.text_color));
                llSpinerHeader.setBackgroundColor(getResources().getColor(R.color.publish_bg));
            }
            tvName.setText(mlists.get(position).getName());
            return view;
        }
    }

    /**
     * 筛选
     */
    public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
        private List<HotelSelectEntity.SelectDataBean.FilterBean.DataBean.FilterListBean> sdata;
        private LayoutInflater inf;
        /**
         * Index of the filter group these rows belong to. It is handed to each SelectItemAdapter
         * to choose which id field to write.
         */
        private int mindex;
        private Context context;

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemSelect;
            MyRecyclerView rvItemSelect;

            public ViewHolder(View itemView) {
                super(itemView);
                tvItemSelect = (TextView) itemView.findViewById(R.id.tv_item_select);
                rvItemSelect = (MyRecyclerView) itemView.findViewById(R.id.rv_item_select);
            }
        }

        public SelectAdapter(Context mContext, List<HotelSelectEntity.SelectDataBean.FilterBean.DataBean.FilterListBean> data, int index) {
            this.sdata = data;
            mindex = index;
            context = mContext;
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public SelectAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent. The layout manager set up in showview01 supplies
            // full-width params.
            View v = inf.inflate(R.layout.item_select, null, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                viewHolder.tvItemSelect.setText(sdata.get(position).getName());
                viewHolder.itemView.setTag(position);
                // Rows with sub-options get a three-column chip grid; rows without them hide the
                // grid.
                if (sdata.get(position).getList() != null && sdata.get(position).getList().size() > 0) {
                    viewHolder.rvItemSelect.setVisibility(View.VISIBLE);
                    viewHolder.rvItemSelect.setLayoutManager(new GridLayoutManager(context, 3));
                    // The nested adapter receives the group index as its position and this row's
                    // index as its type. Each bind builds a fresh adapter with every chip
                    // unselected.
                    final SelectItemAdapter selectAdapter = new SelectItemAdapter(context, sdata.get(position).getList(), mindex, position);
                    viewHolder.rvItemSelect.setAdapter(selectAdapter);
                    selectAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position0) {
                            selectAdapter.changeState(position0);
                        }
                    });
                } else {
                    viewHolder.rvItemSelect.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return sdata.size();
        }
    }

    /**
     * 筛选
     */
    public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.ViewHolder> {
        private OnItemClickLitener mOnItemClickLitener;
        /**
         * One selection flag per chip, sized in the constructor.
         */
        private Vector<Boolean> vector = new Vector<Boolean>();
        private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> data;
        private LayoutInflater inf;
        /**
         * mposition here shadows the activity field of the same name and holds the filter group
         * index. mtype holds the row index within that group.
         */
        private int mposition;
        private int mtype;

        /**
         * Each ViewHolder captures the listener when it is created. The listener must therefore be
         * set before the grid lays out its rows, as SelectAdapter does right after setAdapter.
         */
        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textView;
            OnItemClickLitener mListener;

            public ViewHolder(View itemView, OnItemClickLitener listener) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_hotel_name);
                mListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The tag set in onBindViewHolder is the bound position, unboxed here.
                    mListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        /**
         * Turning a chip off removes its name plus "/" from selectStr and empties the id field of
         * the group. In group 0 this empties brandId as a whole.
         */
        public void changeState(int position) {
            if (vector.get(position)) {
                vector.setElementAt(false, position);
                selectStr = selectStr.replace(data.get(position).getName() + "/", "");
                if (mposition == 0) {
                    brandId = "";
                } else if (mposition == 1) {
                    amenitiesId = "";
                } else if (mposition == 2) {
                    if (mtype == 0) {
                        productId = "";
                    } else {
                        foodId = "";
                    }
                } else if (mposition == 3) {
                    commentScoreId = "";
                }
            } else {
                // Group 0 is multi-select: the chip turns on and its name is appended to
                // selectStr.
                if (mposition == 0) {
                    vector.setElementAt(true, position);
                    if (StringUtils.isEmpty(selectStr)) {
                        selectStr = data.get(position).getName() + "/";
                    } else {
                        selectStr = selectStr + data.get(position).getName() + "/";
                    }
                } else {
                    // Groups 1 to 3 are single-select within the row. The clicked chip turns on,
                    // and every other chip turns off with its name removed from selectStr.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            vector.setElementAt(true, position);
                            if (StringUtils.isEmpty(selectStr)) {
                                selectStr = data.get(position).getName() + "/";
                            } else {
                                selectStr = selectStr + data.get(position).getName() + "/";
                            }
                        } else {
                            vector.setElementAt(false, i);
                            selectStr = selectStr.replace(data.get(i).getName() + "/", "");
                        }
                    }
                }
                // In group 0 each pick appends its id and a comma, so ids 4 then 9 give "4,9,".
                // Groups 1 to 3 overwrite a single id; in group 2, mtype 0 writes productId and
                // any other row writes foodId.
                if (mposition == 0) {
                    brandId = brandId + data.get(position).getId() + ",";
                } else if (mposition == 1) {
                    amenitiesId = data.get(position).getId();
                } else if (mposition == 2) {
                    if (mtype == 0) {
                        productId = data.get(position).getId();
                    } else {
                        foodId = data.get(position).getId();
                    }
                } else if (mposition == 3) {
                    commentScoreId = data.get(position).getId();
                }
            }
            notifyDataSetChanged();
        }

        public SelectItemAdapter(Context mContext, List<HotelSelectEntity.SelectDataBean.HotelSelectBean> data, int position, int type) {
            this.data = data;
            mposition = position;
            mtype = type;
            // Every chip starts unselected.
            for (int i = 0; i < data.size(); i++) {
                vector.add(false);
            }
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public SelectItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = inf.inflate(R.layout.item_hotel_select, viewGroup, false);
            ViewHolder holder = new ViewHolder(v, mOnItemClickLitener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                viewHolder.textView.setText(data.get(position).getName());
                viewHolder.itemView.setTag(position);
                if (vector.elementAt(position)) {
                    viewHolder.textView.setBackgroundResource(R.drawable.btn_labelselect_pre);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.btn_labelselect_nor);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                }
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * 位置区域
     */
    public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
        private OnItemClickLitener mOnItemClickLitener;
        /**
         * Highlight flags, one per item in ldata.
         */
        private Vector<Boolean> lvector = new Vector<Boolean>();
        private List<HotelSelectEntity.SelectDataBean.LocationSelectBean> ldata;
        private LayoutInflater inf;
        /**
         * ltype 1 marks the subway group: item 0 starts selected and the check icon stays hidden.
         * lindex is the group position, which chooses the field written in changeState.
         */
        private int ltype;
        private int lindex;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textView;
            ImageView ivSpiner;
            OnItemClickLitener mListener;

            public ViewHolder(View itemView, OnItemClickLitener listener) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_name1);
                ivSpiner = (ImageView) itemView.findViewById(R.id.iv_spiner1);
                mListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        /**
         * Sets every flag to false and refreshes. The caller clears the matching fields itself.
         */
        public void changeDefault() {
            for (int i = 0; i < ldata.size(); i++) {
                lvector.setElementAt(false, i);
                notifyDataSetChanged();
            }
        }

        /**
         * Turning an item off removes its name from locationStr and empties the field for this
         * group: 0 distanceId, 1 hotBusinessZoneId, 2 districtId, 3 businessZoneId, 4 sightName, 5
         * universityId, 6 airId.
         */
        public void changeState(int position) {
            if (lvector.get(position)) {
                lvector.setElementAt(false, position);
                locationStr = locationStr.replace(ldata.get(position).getName() + "/", "");
                if (lindex == 0) {
                    distanceId = "";
                } else if (lindex == 1) {
                    hotBusinessZoneId = "";
                } else if (lindex == 2) {
                    districtId = "";
                } else if (lindex == 3) {
                    businessZoneId = "";
                } else if (lindex == 4) {
                    sightName = "";
                } else if (lindex == 5) {
                    universityId = "";
                } else if (lindex == 6) {
                    airId = "";
                }
            } else {
                // Turning an item on overwrites that same field; group 4 stores the item name
                // instead of an id. Any other lindex writes no field.
                if (lindex == 0) {
                    distanceId = ldata.get(position).getId();
                } else if (lindex == 1) {
                    hotBusinessZoneId = ldata.get(position).getId();
                } else if (lindex == 2) {
                    districtId = ldata.get(position).getId();
                } else if (lindex == 3) {
                    businessZoneId = ldata.get(position).getId();
                } else if (lindex == 4) {
                    sightName = ldata.get(position).getName();
                } else if (lindex == 5) {
                    universityId = ldata.get(position).getId();
                } else if (lindex == 6) {
                    airId = ldata.get(position).getId();
                }
                // Groups 1 and 2 leave other items highlighted and their names in locationStr,
                // while the id field holds only the last pick. The bitwise | evaluates both
                // comparisons and gives the same result as ||.
                if (lindex == 1 | lindex == 2) {//热门商圈和行政区
                    lvector.setElementAt(true, position);
                    // An item with sub-items loads them into the second column through a new
                    // LocationAdapter2, whose picks set subwayId.
                    locationList02 = locationList01.get(position).getList();
                    if (locationList02 != null) {
                        locationAdapter2 = new LocationAdapter2(HotelReserveSelectActivity.this, locationList02);
                        myrvLocation02.setAdapter(locationAdapter2);
                        locationAdapter2.setOnItemClickLitener(new OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                locationAdapter2.changeState(position);
                            }
                        });
                    }
                    if (StringUtils.isEmpty(locationStr)) {
                        locationStr = ldata.get(position).getName() + "/";
                    } else {
                        locationStr = locationStr + ldata.get(position).getName() + "/";
                    }
                } else {
                    // Every other group is single-select: the clicked item turns on, and each
                    // other item turns off with its name removed from locationStr.
                    for (int i = 0; i < ldata.size(); i++) {
                        if (i == position) {
                            lvector.setElementAt(true, i);
                            locationList02 = locationList01.get(position).getList();
                            if (locationList02 != null) {
                                locationAdapter2 = new LocationAdapter2(HotelReserveSelectActivity.this, locationList02);
                                myrvLocation02.setAdapter(locationAdapter2);
                                locationAdapter2.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        locationAdapter2.changeState(position);
                                    }
                                });
                            }
                            if (StringUtils.isEmpty(locationStr)) {
                                locationStr = ldata.get(position).getName() + "/";
                            } else {
                                locationStr = locationStr + ldata.get(position).getName() + "/";
                            }
                        } else {
                            lvector.setElementAt(false, i);
                            locationStr = locationStr.replace(ldata.get(i).getName() + "/", "");
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        public LocationAdapter(Context mContext, List<HotelSelectEntity.SelectDataBean.LocationSelectBean> data, int index, int type) {
            this.ldata = data;
            ltype = type;
            lindex = index;
            // For type 1 only item 0 starts selected; for any other type, every item starts
            // unselected.
            for (int i = 0; i < ldata.size(); i++) {
                if (ltype == 1) {
                    if (i == 0) {
                        lvector.add(true);
                    } else {
                        lvector.add(false);
                    }
                } else {
                    lvector.add(false);
                }
            }
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public LocationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = inf.inflate(R.layout.item_hotel_select_location, viewGroup, false);
            ViewHolder holder = new ViewHolder(v, mOnItemClickLitener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                viewHolder.textView.setText(ldata.get(position).getName());
                viewHolder.itemView.setTag(position);
                if (lvector.elementAt(position)) {
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                    // Selected items in the subway group hide the check icon but keep its space
                    // (INVISIBLE), while other groups show the icon. Unselected items drop the
                    // icon and its space (GONE).
                    if (ltype == 1) {
                        viewHolder.ivSpiner.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.ivSpiner.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));
                    viewHolder.ivSpiner.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return ldata.size();
        }
    }

    /**
     * 位置区域
     */
    public class LocationAdapter2 extends RecyclerView.Adapter<LocationAdapter2.ViewHolder> {
        private OnItemClickLitener mOnItemClickLitener;
        private Vector<Boolean> lvector = new Vector<Boolean>();
        private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> ldata;
        private LayoutInflater inf;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textView;
            ImageView ivSpiner;
            OnItemClickLitener mListener;

            public ViewHolder(View itemView, OnItemClickLitener listener) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_name1);
                ivSpiner = (ImageView) itemView.findViewById(R.id.iv_spiner1);
                mListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        public void changeDefault() {
            for (int i = 0; i < ldata.size(); i++) {
                lvector.setElementAt(false, i);
                notifyDataSetChanged();
            }
        }

        /**
         * Single-select over the second column. Picking an item sets subwayId to its id and
         * unselects the rest; picking the selected item again clears subwayId.
         */
        public void changeState(int position) {
            if (lvector.get(position)) {
                lvector.setElementAt(false, position);
                subwayId = "";
            } else {
                for (int i = 0; i < ldata.size(); i++) {
                    if (i == position) {
                        lvector.setElementAt(true, i);
                    } else {
                        lvector.setElementAt(false, i);
                    }
                }
                subwayId = ldata.get(position).getId();
            }
            notifyDataSetChanged();
        }

        /**
         * Every item starts unselected, whatever subwayId already holds.
         */
        public LocationAdapter2(Context mContext, List<HotelSelectEntity.SelectDataBean.HotelSelectBean> data) {
            this.ldata = data;
            for (int i = 0; i < ldata.size(); i++) {
                lvector.add(false);
            }
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public LocationAdapter2.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = inf.inflate(R.layout.item_hotel_select_location, viewGroup, false);
            ViewHolder holder = new ViewHolder(v, mOnItemClickLitener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                viewHolder.textView.setText(ldata.get(position).getName());
                viewHolder.itemView.setTag(position);
                if (lvector.elementAt(position)) {
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                    viewHolder.ivSpiner.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));
                    viewHolder.ivSpiner.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return ldata.size();
        }
    }

    /**
     * 星级价格
     */
    public class RgStarAdapter extends RecyclerView.Adapter<RgStarAdapter.ViewHolder> {
        private OnItemClickLitener mOnItemClickLitener;
        private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> data;
        private LayoutInflater inf;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textView;
            LinearLayout llItem;
            OnItemClickLitener mListener;

            public ViewHolder(View itemView, OnItemClickLitener listener) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_tag_name);
                llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_tag_out);
                mListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        /**
         * The flags live in the activity's vectorStar, so clearing here also changes what the
         * confirm button reads.
         */
        public void changeDefault() {
            for (int i = 0; i < data.size(); i++) {
                vectorStar.setElementAt(false, i);
                notifyDataSetChanged();
            }
        }

        /**
         * Toggles one star without touching the others.
         */
        public void changeState(int position) {
            if (vectorStar.get(position)) {
                vectorStar.setElementAt(false, position);
            } else {
                vectorStar.setElementAt(true, position);
            }
            notifyDataSetChanged();
        }

        /**
         * Holds no flags of its own. vectorStar must already have one entry per star, as initData
         * sets up.
         */
        public RgStarAdapter(Context mContext, List<HotelSelectEntity.SelectDataBean.HotelSelectBean> data) {
            this.data = data;
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public RgStarAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = inf.inflate(R.layout.ll_item_tag, viewGroup, false);
            ViewHolder holder = new ViewHolder(v, mOnItemClickLitener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                viewHolder.textView.setText(data.get(position).getName());
                viewHolder.itemView.setTag(position);
                if (vectorStar.elementAt(position)) {
                    viewHolder.llItem.setBackgroundResource(R.drawable.btn_labelselect_pre);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    viewHolder.llItem.setBackgroundResource(R.drawable.btn_labelselect_nor);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                }
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Selection flags for the star and price chips. initData sizes them, they persist across
     * openings of the star/price panel, and confirm reads them by index against starlists and
     * pricelists.
     */
    private Vector<Boolean> vectorStar = new Vector<Boolean>();
    private Vector<Boolean> vectorPrice = new Vector<Boolean>();

    /**
     * Click callback shared by the chip and location adapters. The position comes from the item
     * view's tag.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public class RgPriceAdapter extends RecyclerView.Adapter<RgPriceAdapter.ViewHolder> {
        private OnItemClickLitener mOnItemClickLitener;
        private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> mdata;
        private LayoutInflater inf;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textView;
            LinearLayout llItem;
            OnItemClickLitener mListener;

            public ViewHolder(View itemView, OnItemClickLitener listener) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_tag_name);
                llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_tag_out);
                mListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        public void changeDefault() {
            for (int i = 0; i < mdata.size(); i++) {
                vectorPrice.setElementAt(false, i);
                notifyDataSetChanged();
            }
        }

        /**
         * Clicking toggles that price and clears all the others, so at most one price flag is ever
         * set. Clicking the chosen price again leaves none set.
         */
        public void changeState(int position) {
            for (int i = 0; i < mdata.size(); i++) {
                if (i == position) {
                    if (vectorPrice.get(position)) {
                        vectorPrice.setElementAt(false, position);
                    } else {
                        vectorPrice.setElementAt(true, position);
                    }
                } else {
                    vectorPrice.setElementAt(false, i);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Like RgStarAdapter, it keeps no flags and reads and writes the activity's vectorPrice,
         * which must match mdata in size.
         */
        public RgPriceAdapter(Context mContext, List<HotelSelectEntity.SelectDataBean.HotelSelectBean> data) {
            this.mdata = data;
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public RgPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = inf.inflate(R.layout.ll_item_tag, viewGroup, false);
            ViewHolder holder = new ViewHolder(v, mOnItemClickLitener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                viewHolder.textView.setText(mdata.get(position).getName());
                viewHolder.itemView.setTag(position);
                if (vectorPrice.elementAt(position)) {
                    viewHolder.llItem.setBackgroundResource(R.drawable.btn_labelselect_pre);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    viewHolder.llItem.setBackgroundResource(R.drawable.btn_labelselect_nor);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                }
            }
        }

        @Override
        public int getItemCount() {
            return mdata.size();
        }
    }

    /**
     * The hotel list adapter is replaced on each page-1 result and notified in place for later
     * pages.
     */
    private SelectAdapter selectAdapter;
    private ReserveListAdapter reserveListAdapter;
    private SwipeMenuListView swiplv;

    /**
     * 点击弹出的筛选
     */
    private class MyAdapter extends BaseAdapter {
        private List<HotelSelectEntity.SelectDataBean.HotelSelectBean> mlists;

        public MyAdapter(List<HotelSelectEntity.SelectDataBean.HotelSelectBean> lists) {
            mlists = lists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the holder stored in the view tag. The chosen sort option,
            // taken from the activity's mposition, gets the main color and a visible check icon;
            // other rows keep the icon's space but hide it.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(HotelReserveSelectActivity.this).inflate(R.layout.spiner_item_layout, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ivSpiner = (ImageView) convertView.findViewById(R.id.iv_spiner);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == mposition) {
                holder.tvName.setTextColor(getResources().getColor(R.color.color_aha_main));
                holder.ivSpiner.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setTextColor(getResources().getColor(R.color.text_color));
                holder.ivSpiner.setVisibility(View.INVISIBLE);
            }
            holder.tvName.setText(mlists.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            private TextView tvName;
            private ImageView ivSpiner;
        }
    }
}
