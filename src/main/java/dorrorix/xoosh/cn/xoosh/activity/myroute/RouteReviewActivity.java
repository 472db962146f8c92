/*
 * Runs an AMap-based screen for building and reviewing a multi-day itinerary of stops, which the
 * server owns under lineId. initData fetches the day list, draws every located stop as a numbered
 * marker joined by one polyline, and shows one day at a time in a draggable expandable list, with
 * day tabs kept in step across two RecyclerViews. Reordering, deleting a stop or a day, and
 * setting a start time are all posted to the server, and most successful edits call initData again
 * to rebuild the screen. Map clicks and the three type buttons fetch nearby places shown as
 * clusters with bottom sheets, while the keyword box shows search-result markers and a result
 * sheet. An empty lineId means no itinerary exists yet, and it disables marker taps, map taps,
 * deletes and adding days until a broadcast or a draft supplies one.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.DetailAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.draglv.DragDropListView;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.CheckRouteEntity;
import dorrorix.xoosh.cn.xoosh.entity.CommonListBean;
import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity.DataBean.DayListBean;
import dorrorix.xoosh.cn.xoosh.entity.SearchCityEntity;
import dorrorix.xoosh.cn.xoosh.entity.SearchPOIEntity;
import dorrorix.xoosh.cn.xoosh.entity.SetTimeEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;
import dorrorix.xoosh.cn.xoosh.mapcluster.ClusterClickListener;
import dorrorix.xoosh.cn.xoosh.mapcluster.ClusterItem;
import dorrorix.xoosh.cn.xoosh.mapcluster.ClusterOverlay;
import dorrorix.xoosh.cn.xoosh.mapcluster.ClusterRender;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * Serves as the map's location source, info window adapter and cluster renderer, the cluster click
 * target and the time picker's listener, so AMap and the picker call back into this one instance.
 */
public class RouteReviewActivity extends BaseActivity implements AMapLocationListener, LocationSource,
        PoiSearch.OnPoiSearchListener, AMap.InfoWindowAdapter, ImageOptions, TimePickerView.OnTimeSelectListener, ClusterClickListener, ClusterRender {

    @InjectView(R.id.iv_routereview_guide1)
    ImageView ivRoutereviewGuide1;
    @InjectView(R.id.iv_routereview_guide2)
    ImageView ivRoutereviewGuide2;
    @InjectView(R.id.iv_routereview_guide4)
    ImageView ivRoutereviewGuide4;
    @InjectView(R.id.iv_routereview_guide5)
    ImageView ivRoutereviewGuide5;
    @InjectView(R.id.iv_routereview_guide7)
    ImageView ivRoutereviewGuide7;
    @InjectView(R.id.tv_route_review_city)
    TextView tvRouteReviewCity;
    @InjectView(R.id.iv_route_route_review_del)
    ImageView ivRouteReviewCityDel;
    @InjectView(R.id.ll_dorrorix_type)
    LinearLayout llDorrorixType;
    @InjectView(R.id.et_route_review_city)
    EditText etRouteReviewCity;
    @InjectView(R.id.tv_bottom_search_title1)
    TextView tvBottomSearchTitle1;
    @InjectView(R.id.tv_route_review_reviewDays)
    TextView tvRouteReviewDays;
    @InjectView(R.id.rv_review_days)
    RecyclerView rvReviewDays;
    @InjectView(R.id.tv_route_review_review)
    TextView tvRouteReviewReview;
    @InjectView(R.id.view_route_review_index1)
    View viewRouteReviewIndex1;
    @InjectView(R.id.tv_route_review_map)
    TextView tvRouteReviewMap;
    @InjectView(R.id.view_route_review_index2)
    View viewRouteReviewIndex2;
    @InjectView(R.id.rl_route_review_map)
    RelativeLayout rlRoutReviewMap;
    @InjectView(R.id.exp_route_review)
    DragDropListView expRouteReview;
    @InjectView(R.id.mapView_route_Review)
    MapView mapRouteReview;
    @InjectView(R.id.rv_route_review_map)
    RecyclerView rvRouteReviewMap;
    @InjectView(R.id.tv_route_review_02)
    TextView tvRouteReview02;
    @InjectView(R.id.tv_route_review_03)
    TextView tvRouteReview03;
    @InjectView(R.id.tv_route_review_04)
    TextView tvRouteReview04;

    @InjectView(R.id.btn_review_end)
    Button btnReviewEnd;
    @InjectView(R.id.ll_route_review_map)
    LinearLayout llRouteReviewMap;
    @InjectView(R.id.ll_route_review_review)
    LinearLayout llRouteReviewReview;
    @InjectView(R.id.ll_route_review_start)
    LinearLayout llRouteReviewStart;

    /**
     * Created lazily in startlocation when the map activates the location layer, then stopped,
     * destroyed and nulled in deactivate, so a non-null value means updates are running.
     */
    public AMapLocationClient mlocationClient;
    /**
     * One line through every located stop of all days in load order, drawn by initData; it is
     * hidden while search results are shown and made visible again when the search is cleared.
     */
    Polyline routeLine;
    private AMap aMap;
    /**
     * Numbered itinerary markers added by drawPoint with type 1; initData clears this list after
     * aMap.clear so it only holds the markers of the latest load.
     */
    List<Marker> markerLists = new ArrayList<>();
    /**
     * Markers for keyword search results, added by drawPoint with type 2; while it is non-empty,
     * map taps do not start a nearby search.
     */
    List<Marker> markerSaerchLists = new ArrayList<>();
    private List<CommonListBean> poiLists = new ArrayList<>();
    /**
     * Results of the last keyword search; the fifth snippet field of a search marker is an index
     * into this list, so it must stay in step with markerSaerchLists.
     */
    List<CommonListBean> searchLists = new ArrayList<>();
    private String keyword;
    private BottomSheetDialog bottomList;
    private BottomSheetDialog bottomSearchListDialog;
    /**
     * ListShow true means the cluster list sheet should come back after a detail sheet closes;
     * ListFinished records whether that list was closed for good.
     */
    private boolean ListFinished;
    private boolean ListShow;
    /**
     * Centre of the nearby-place query in getPOI; set from a tapped marker or a tapped map point,
     * and 0,0 until one of those happens.
     */
    private double fingerLatitude;
    private double fingerLongitude;
    /**
     * True until the first map tap; that first tap searches around the current
     * fingerLatitude/fingerLongitude instead of the tapped point, and later taps use the tapped
     * point.
     */
    private boolean firstCome;
    private LocationSource.OnLocationChangedListener mListener;
    private BottomSearchAdapter bottomAdapter;

    /**
     * Last successful location fix, used by the locate button; both stay 0 until onLocationChanged
     * reports error code 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Selected place type: 1 at start, and 2, 3 or 4 once a type button or a map tap calls
     * routeType; it picks cluster icons, sheet titles and the type passed to other screens.
     */
    private int curSortType = 1;
    private String curCity = "";
    private Marker locationMark;
    /**
     * Server id of the itinerary being edited; it stays empty until the intent, a draft prompt or
     * the publish broadcast sets it, and many handlers do nothing while it is empty.
     */
    String lineId = "";
    /**
     * Marker whose info window was last tapped, kept so the bottom sheets can hide its window
     * before they open.
     */
    private Marker infoMarker;


    private MyRecyclerAdapter daysAdapter;

    /**
     * Tab labels D1..Dn plus one extra trailing entry that the day adapters draw as "+", so its
     * size is always the day count plus one.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Day count from the server, or 1 before any load; updateDays raises it by one when an empty
     * day is added locally.
     */
    private int totalDays = 1;
    private DragDropAdapter adapter;
    /**
     * Child index picked at the start of a drag, read in onFinish to choose which stop id goes
     * with the new order.
     */
    private int removeChildPosition = 0;
    /**
     * 1-based day that new stops are added to; MyRecyclerAdapter.changeState sets it to the tapped
     * position plus one.
     */
    private int whichDay = 1;
    private String lineDataId = "";
    /**
     * Comma-separated stop ids of the current day in list order, built in onFinish and sent by
     * refresh.
     */
    private String orderIdList = "";
    /**
     * Running count of located stops during initData, so stop markers are numbered 1, 2, 3 across
     * all days rather than per day.
     */
    private int curNum;
    private List<LatLng> latLngs = new ArrayList<>();
    private ClusterOverlay mClusterOverlay;// 点聚合管理类
    private TimePickerView pvTimeTime;
    /**
     * When true, child rows show the start times from updateTimeList instead of those from the
     * last load; initData resets it to false.
     */
    private boolean updateTime;
    /**
     * Id of the stop whose time label opened the picker; updateTime sends it with the chosen time.
     */
    private String timeSelectLineDataId;
    private MyRecyclerAdapter mapDayAdapter;
    /**
     * Thicker line for the selected day only, replaced on each day switch while routeLine keeps
     * showing the whole trip.
     */
    private Polyline onedayPolyline;
    /**
     * Day shown in the expandable list; setDayItem builds a new DragDropAdapter from it.
     */
    private RouteReviewEntity.DataBean.DayListBean dayItemBean;

    /**
     * Selected and unselected icon pairs for the three type buttons, loaded once by getBitmap and
     * swapped by routeType.
     */
    private Drawable drawableFoodPre;
    private Drawable drawableFood;
    private Drawable drawableStayPre;
    private Drawable drawableStay;
    private Drawable drawablePlayPre;
    private Drawable drawablePlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and binds the views before anything touches the map or the lists,
        // because the injected fields are null until ButterKnife.inject runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_review);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // The MapView has to get the activity's lifecycle calls, starting with this one, before
        // getMap in initMap returns a usable map.
        mapRouteReview.onCreate(savedInstanceState);// 此方法必须重写
        // The day tabs scroll horizontally; the map panel's day list below them is vertical.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvReviewDays.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvRouteReviewMap.setLayoutManager(manager1);
        // initIntentData may start the itinerary request before initMap runs; the map is only used
        // inside that request's response callback.
        initIntentData();
        getBitmap();
        initMap();
        //屏蔽组的点击事件
        expRouteReview.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        firstCome = true;
        // Sends the user to the app settings with a prompt when location is off; the screen still
        // goes on loading.
        if(!JUtils.isLocationEnabled()){
            JUtils.toSelfSetting(this,"请打开定位权限");
        }
        // The guide images form a tap chain 1, 2, 4, 5, 7, and tapping the last one stores this
        // flag so later visits hide them all.
        if (SPManager.getInstance().getSaveBooleanData("routereview_guided1", false)) {
            ivRoutereviewGuide1.setVisibility(View.GONE);
            ivRoutereviewGuide2.setVisibility(View.GONE);
            ivRoutereviewGuide4.setVisibility(View.GONE);
            ivRoutereviewGuide5.setVisibility(View.GONE);
            ivRoutereviewGuide7.setVisibility(View.GONE);
        } else {
            ivRoutereviewGuide1.setVisibility(View.VISIBLE);
        }
        // mDayLists is still the empty list from its initializer here, so the call mainly installs
        // the drag listeners; the day list is filled later by initData.
        dropDownCreated();
        inittimePicker();
        etRouteReviewCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the search box holds text.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivRouteReviewCityDel.setVisibility(View.VISIBLE);
                } else {
                    ivRouteReviewCityDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRouteReviewCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action; other actions fall through, and
                // returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etRouteReviewCity.getText().toString();
                    if (StringUtils.isEmpty(keyword)) {
                        JUtils.Toast("请输入搜索内容！");
                    } else {
                        showWaitDialog();
                        // Searches the typed keyword in the city shown in the city label, with
                        // type "1"; SearchCityCallback closes the wait dialog and draws the
                        // results.
                        OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=linetool&a=searchLocation")
                                .addParams("keyWords", etRouteReviewCity.getText().toString())
                                .addParams("locationSortId", "1")
                                .addParams("cityName", tvRouteReviewCity.getText().toString())
                                .build()
                                .execute(new SearchCityCallback(RouteReviewActivity.this));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Loads each selected/unselected icon pair once, so routeType can swap icons without reloading
     * resources on every tap.
     */
    private void getBitmap() {
        drawableFoodPre = getResources().getDrawable(R.drawable.cjls_btn_food_pre);
        drawableFood = getResources().getDrawable(R.drawable.ls_icon_food);
        drawableStayPre = getResources().getDrawable(R.drawable.cjls_btn_stay_pre);
        drawableStay = getResources().getDrawable(R.drawable.ls_icon_stay);
        drawablePlayPre = getResources().getDrawable(R.drawable.cjls_icon_play_pre);
        drawablePlay = getResources().getDrawable(R.drawable.ls_icon_attractions);
    }

    private void inittimePicker() {
        // Builds a hours-and-minutes picker that starts at the current time and does not wrap; a
        // chosen time comes back through onTimeSelect.
        pvTimeTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pvTimeTime.setTime(new Date());
        pvTimeTime.setCyclic(false);
        pvTimeTime.setCancelable(true);
        //时间选择后回调
        pvTimeTime.setOnTimeSelectListener(this);
    }

    /**
     * Chooses the start mode: an itinerary id in the intent loads it, otherwise the start panel
     * and a single day tab are shown and the server is asked for a draft to resume.
     */
    private void initIntentData() {
        // The stored city, default included, loses its "市" suffix so the label and later requests
        // carry the bare name.
        curCity = SPManager.getInstance().getSaveStringData("curCity", "北京");
        if (curCity.contains("市")) {
            curCity = curCity.replace("市", "");
        }
        lineId = getIntent().getStringExtra("lineId");
        tvRouteReviewCity.setText(curCity);
        if (!StringUtils.isEmpty(lineId)) {
            initData();
        } else {
            llRouteReviewStart.setVisibility(View.VISIBLE);
            expRouteReview.setVisibility(View.GONE);
            daysCreated();
            checklushu();
        }
        // Listens for the publish broadcast for the rest of the activity's life; MyReceiver
        // switches to the published itinerary.
        registerLocalReceiver(new MyReceiver(), new IntentFilter("broadcast_route_publish"));
    }

    @Override
    public TextView getDrawAble(int clusterNum) {
        // A single point gets an unnumbered icon, and a cluster of several a badge with its
        // count. The background follows curSortType (2, 3, 4, else the default). A count of
        // zero or below gives null.
        if (clusterNum == 1) {
            //起点图标
            TextView singleIcon = new TextView(this);
            if (curSortType == 2) {
                singleIcon.setBackgroundResource(R.drawable.cjls_btn_mapfood);
            } else if (curSortType == 3) {
                singleIcon.setBackgroundResource(R.drawable.cjls_btn_maplive);
            } else if (curSortType == 4) {
                singleIcon.setBackgroundResource(R.drawable.cjls_btn_mapplay);
            } else {
                singleIcon.setBackgroundResource(R.drawable.cjls_btn_mappos);
            }
            return singleIcon;
        } else if (clusterNum > 1) {
            TextView clusterIcon = new TextView(this);
            clusterIcon.setGravity(Gravity.CENTER);
            clusterIcon.setTextColor(Color.WHITE);
            clusterIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            clusterIcon.setText(clusterNum + "");
            if (curSortType == 2) {
                clusterIcon.setBackgroundResource(R.drawable.cjls_btn_mapfoodbg);
            } else if (curSortType == 3) {
                clusterIcon.setBackgroundResource(R.drawable.cjls_btn_maplivebg);
            } else if (curSortType == 4) {
                clusterIcon.setBackgroundResource(R.drawable.cjls_btn_mapplaybg);
            } else {
                clusterIcon.setBackgroundResource(R.drawable.cjls_btn_mappos);
            }
            return clusterIcon;
        } else {
            return null;
        }
    }

    /**
     * Request code 255 is the 0xFF used when the city picker is opened; a non-empty selected_city
     * replaces the label, and a cancelled pick leaves it as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 255) {
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("selected_city"))) {
                tvRouteReviewCity.setText(data.getStringExtra("selected_city"));
            }
        }
    }

    /**
     * Asks the server for the user's draft of type "1". When the reply has code 1000 and data, a
     * prompt offers to resume it, and only the neutral button reacts, adopting the draft's lineId
     * and loading it. Network errors are ignored.
     */
    private void checklushu() {
        OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=linetool&a=drafts")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        final CheckRouteEntity entity = new Gson().fromJson(response, CheckRouteEntity.class);
                        if ((entity != null) && (entity.code == 1000)) {
                            if (entity.getData() != null) {
                                showAlertDialog(false, "提示", "是否继续编辑上一行程？",
                                        new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                                            @Override
                                            public void positiveButtonClick() {

                                            }

                                            @Override
                                            public void negativeButtonClick() {

                                            }

                                            @Override
                                            public void neutralButtonClick() {
                                                lineId = entity.getData().getLineId();
                                                initData();
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * Shows the last loaded day if any, hides the group indicator and makes list rows draggable by
     * long press. onPick records the picked child, and onFinish sends the day's order to the
     * server.
     */
    private void dropDownCreated() {
        if (mDayLists != null && mDayLists.size() > 0) {
            dayItemBean = mDayLists.get(mDayLists.size() - 1);
            setDayItem();
        }
        //关闭group自带的indicator
        expRouteReview.setGroupIndicator(null);
        //长按开始拖动
        expRouteReview.setDragOnLongPress(true);
        expRouteReview.setListeners(new DragDropListView.DragNDropListeners() {
            @Override
            public void onPick(int[] position) {
                removeChildPosition = position[1];
            }

            @Override
            public void onDrop(int[] from, int[] to) {

            }

            @Override
            public void onDrag(float x, float y) {

            }

            @Override
            public void onFinish() {
                // Uses day whichDay - 1, so whichDay must point at a loaded day. Each id is
                // appended with a trailing comma and the last comma is cut off: ids a, b and c
                // give "a,b,c". A day with no stops gives an empty string.
                if (mDayLists != null && mDayLists.size() > 0) {
                    lineDataId = mDayLists.get(whichDay - 1).getLineDataList().get(removeChildPosition).getLineDataId();
                    ///获取最终拖动完成后的行程id列表
                    orderIdList = "";
                    for (int i = 0; i < mDayLists.get(whichDay - 1).getLineDataList().size(); i++) {
                        if (StringUtils.isEmpty(orderIdList)) {
                            orderIdList = mDayLists.get(whichDay - 1).getLineDataList().get(i).getLineDataId() + ",";
                        } else {
                            orderIdList = orderIdList + mDayLists.get(whichDay - 1).getLineDataList().get(i).getLineDataId() + ",";
                        }
                    }
                    if (orderIdList.endsWith(",")) {
                        orderIdList = orderIdList.substring(0, orderIdList.length() - 1);
                    }
                    // Sends the new order; refresh reloads the whole itinerary on success and also
                    // after a network error, so the list returns to the server's order.
                    refresh();
                }
            }
        });
    }

    /**
     * Rebuilds the tab labels for totalDays and selects the last day. With totalDays 3, mData is
     * D1, D2, D3, D4 with D4 drawn as "+", whichDay is 3, and both adapters start with index 2
     * (D3) highlighted.
     */
    private void daysCreated() {
        if (mData != null) {
            mData.clear();
        }
        for (int i = 0; i <= totalDays; i++) {
            mData.add("D" + (i + 1));
        }
        whichDay = totalDays;
        // Two adapters over the same mData, one for the day strip (type 1) and one for the map
        // panel's list (type 2); both route taps to updateDays so they stay in step.
        daysAdapter = new MyRecyclerAdapter(this, totalDays - 1, 1);
        rvReviewDays.setAdapter(daysAdapter);
        daysAdapter.setOnItemClickListener((view, position) -> {
           updateDays(position);
        });
        mapDayAdapter = new MyRecyclerAdapter(this, totalDays - 1, 2);
        rvRouteReviewMap.setAdapter(mapDayAdapter);
        mapDayAdapter.setOnItemClickListener((view, position) -> {
           updateDays(position);
        });
    }

    /**
     * Handles a tap on a day tab in either list. The last tab ("+") adds a day, and any other tab
     * selects that day, draws its line and shows its stops or the start panel.
     */
    private void updateDays(int position) {
        // Adding a day needs a loaded itinerary, an id, and no more tabs than loaded days plus
        // one. With 2 loaded days, mData is D1, D2, D3; tapping index 2 passes 2 <= 2, totalDays
        // becomes 3, "D4" is appended, index 2 is highlighted so whichDay is 3, and the empty
        // start panel is shown.
        if (position == mData.size() - 1) {
            if (mDayLists != null && mDayLists.size() > 0) {
                if (position <= mDayLists.size()) {
                    if (!StringUtils.isEmpty(lineId)) {
                        totalDays = totalDays + 1;
                        mData.add("D" + (mData.size() + 1));
                        rvReviewDays.smoothScrollToPosition(mData.size());
                        daysAdapter.changeState(mData.size() - 2);
                        rvRouteReviewMap.smoothScrollToPosition(mData.size());
                        mapDayAdapter.changeState(mData.size() - 2);
                        setLayoutView();
                    } else {
                        JUtils.Toast("请先完善第1天行程");
                    }
                } else {
                    // Reached when an earlier empty day was already added, so the prompt names the
                    // newest day, totalDays, as the one to fill first.
                    JUtils.Toast("请先完善第" + totalDays + "天行程");
                }
            } else {
                JUtils.Toast("请先完善第1天行程");
            }
        } else {
            // Moves the highlight in both tab lists, which also sets whichDay to position + 1
            // through changeState.
            daysAdapter.changeState(position);
            mapDayAdapter.changeState(position);
            showOnedayRoute(position);
            // A position past the loaded days, such as a freshly added empty day, or a day emptied by
            // deletes, shows the start panel instead of the list.
            if (position < mDayLists.size()) {
                dayItemBean = mDayLists.get(position);
                if (dayItemBean != null && !dayItemBean.getLineDataList().isEmpty()) {
                    llRouteReviewStart.setVisibility(View.GONE);
                    expRouteReview.setVisibility(View.VISIBLE);
                    setDayItem();
                } else {
                    setLayoutView();
                }
            } else {
                setLayoutView();
            }
        }
    }


    /**
     * Shows the start-adding panel in place of the day list; used when the selected day has no
     * stops.
     */
    private void setLayoutView() {
        llRouteReviewStart.setVisibility(View.VISIBLE);
        expRouteReview.setVisibility(View.GONE);
    }

    /**
     * Draws the selected day's stops as a 12-wide line over the 5-wide whole-trip line. Stops with
     * an empty latitude are skipped, and a day past the loaded ones gets a line with no points,
     * which still replaces the previous one.
     */
    private void showOnedayRoute(int position) {
        if (onedayPolyline != null) {
            onedayPolyline.remove();
        }
        List<LatLng> onedayLines = new ArrayList<>();
        if (mDayLists != null && position < mDayLists.size()) {
            for (int i = 0; i < mDayLists.get(position).getLineDataList().size(); i++) {
                if (!StringUtils.isEmpty(mDayLists.get(position).getLineDataList().get(i).getAmapLat())) {
                    onedayLines.add(new LatLng(Double.valueOf(mDayLists.get(position).getLineDataList().get(i).getAmapLat()),
                            Double.valueOf(mDayLists.get(position).getLineDataList().get(i).getAmapLng())));
                }
            }
        }
        onedayPolyline = aMap.addPolyline(new PolylineOptions().
                addAll(onedayLines).width(12).color(getResources().getColor(R.color.aha_main_color))
                .visible(true));
    }

    /**
     * Sets up the map once: normal tiles with the world grid and Chinese labels, a custom centred
     * location icon, this activity as location source, and every built-in control and tilt gesture
     * turned off.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapRouteReview.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MapsInitializer.loadWorldGridMap(true);
        aMap.setMapLanguage("zh_cn");
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.cjls_btn_my_position)));
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        // LOCATION_TYPE_LOCATE with the layer enabled makes the map call activate, which starts
        // the location client.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setInfoWindowAdapter(this);
        // Snippets are split on ";" and read by index: 1 is the place type, 2 the location id, 3
        // the stop id (a space for search results) and 4 a list index. While search results exist,
        // that index picks the result passed to the edit screen; otherwise null is passed.
        aMap.setOnInfoWindowClickListener(marker -> {

            infoMarker = marker;
            if (!JUtils.isEmpty(marker.getSnippet())) {
                if (searchLists != null && searchLists.size() > 0) {
                    String indexs = marker.getSnippet().split(";")[4];
                    gotoCreate(marker.getSnippet().split(";")[1],
                            marker.getSnippet().split(";")[3],
                            marker.getSnippet().split(";")[2],
                            searchLists.get(Integer.valueOf(indexs)));
                } else {
                    gotoCreate(marker.getSnippet().split(";")[1],
                            marker.getSnippet().split(";")[3],
                            marker.getSnippet().split(";")[2],
                            null);
                }
            }
            infoMarker.hideInfoWindow();

        });
        // Only acts when an itinerary exists. The tapped marker becomes the centre of the next
        // nearby search, and a search marker's index highlights that result on the map and in the
        // sheet. Returning false leaves the map's default marker handling in place.
        aMap.setOnMarkerClickListener(marker -> {
            if (marker != null && !StringUtils.isEmpty(lineId)) {
                LatLng latLng = marker.getPosition();
                fingerLatitude = latLng.latitude;
                fingerLongitude = latLng.longitude;
                if (!JUtils.isEmpty(marker.getSnippet())) {
                    if (searchLists != null && searchLists.size() > 0) {
                        String index = marker.getSnippet().split(";")[4];
                        updateMarkerState(Integer.valueOf(index));
                        bottomAdapter.changeState(Integer.valueOf(index));
                    }
                }
            }
            return false;
        });
        //点击地图，查询所点位置附近的饭店
        aMap.setOnMapClickListener(latLng -> {
            if (!StringUtils.isEmpty(lineId)) {
                if (markerSaerchLists != null && markerSaerchLists.size() == 0) {
                    if (!firstCome) {
                        fingerLatitude = latLng.latitude;
                        fingerLongitude = latLng.longitude;
                    }
                    routeType(2);
                    firstCome = false;
                }
            }

        });

    }

    /**
     * 更新搜索结果list点击状态
     *
     * @param position
     */
    public void updateMarkerState(int position) {
        // Gives the result at position the highlighted icon and every other search marker the
        // normal one; a position outside the list resets them all.
        for (int i = 0; i < markerSaerchLists.size(); i++) {
            if (position == i) {
                markerSaerchLists.get(i).setIcon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_mapcpadd)));
            } else {
                markerSaerchLists.get(i).setIcon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_mapadd)));
            }
        }
    }

    ///提交拖动后的行程顺序
    private void refresh() {
        // Sends the moved stop id and the full order of its day. Code 1000 reloads, another code
        // shows the server message, and a network error shows a prompt and reloads so the list
        // matches the server again.
        OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=linetool&a=setLineDataOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineDataId", lineDataId)
                .addParams("orderIdList", orderIdList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("提交失败，请重试");
                        initData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null) {
                            if (entity.code == 1000) {
                                initData();
                            } else {
                                JUtils.Toast(entity.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Stores the type first, because the cluster icons and sheet titles read curSortType. It asks
     * for up to 50 places of that type around the current centre coordinates.
     */
    public void getPOI(final int sortType) {
        this.curSortType = sortType;
        OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=linetool&a=searchLocationByGeo")
                .addParams("lat", fingerLatitude + "")
                .addParams("lng", fingerLongitude + "")
                .addParams("geoType", "amap")
                .addParams("locationSortId", curSortType + "")
                .addParams("pageCount", "50")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(">>>error>>>", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        SearchPOIEntity entity = new Gson().fromJson(response, SearchPOIEntity.class);
                        if (entity != null) {
                            if (entity.code == 1000) {
                                // Only a non-empty result replaces poiLists and redraws the
                                // clusters; an empty or failed reply leaves the previous clusters
                                // on the map.
                                if (entity.getData() != null && entity.getData().size() > 0) {
                                    if (poiLists != null && poiLists.size() > 0) {
                                        poiLists.clear();
                                    }
                                    poiLists = entity.getData();
                                    showMutilPoint(poiLists);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 按钮点击
     *
     * @param view
     */
    @OnClick({R.id.tv_route_review_startAdd, R.id.tv_route_review_draft,
            R.id.iv_route_review_enlarge, R.id.iv_route_review_ensmall, R.id.tv_route_review_location, R.id.tv_route_review_city,
            R.id.tv_route_review_02, R.id.tv_route_review_03, R.id.tv_route_review_04, R.id.btn_review_end,
            R.id.iv_routereview_guide1, R.id.iv_routereview_guide2, R.id.iv_routereview_guide4, R.id.iv_routereview_guide5,
            R.id.iv_routereview_guide7, R.id.iv_route_route_review_del, R.id.rl_route_review_map, R.id.rl_route_review_review,
            R.id.tv_bottom_search_title1, R.id.iv_route_review_back, R.id.ll_route_review_help,R.id.ll_route_review_kefu})
    public void onViewClicked(View view) {
        // Dispatches every bound click; the guide cases walk the overlay chain, the tab cases swap
        // the review and map panels, and the rest open other screens or act on the map.
        switch (view.getId()) {
            case R.id.iv_route_review_back:
                finish();
                break;
            // Switches to the map panel by enlarging its tab label, moving the underline and
            // swapping which panel is visible; the review tab does the reverse.
            case R.id.rl_route_review_map:
                tvRouteReviewReview.setTextSize(16);
                tvRouteReviewMap.setTextSize(18);
                viewRouteReviewIndex1.setVisibility(View.GONE);
                viewRouteReviewIndex2.setVisibility(View.VISIBLE);
                llRouteReviewReview.setVisibility(View.GONE);
                llRouteReviewMap.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_route_review_review:
                tvRouteReviewReview.setTextSize(18);
                tvRouteReviewMap.setTextSize(16);
                viewRouteReviewIndex1.setVisibility(View.VISIBLE);
                viewRouteReviewIndex2.setVisibility(View.GONE);
                llRouteReviewReview.setVisibility(View.VISIBLE);
                llRouteReviewMap.setVisibility(View.GONE);
                break;
            case R.id.ll_route_review_help:
                toWebview(this,"https://wx.travel-app.example/wechat.php?m=news&a=view&id="+7);
                break;
                case R.id.ll_route_review_kefu:
                    // Customer service chat needs a logged-in user; otherwise loginAgain runs and
                    // no chat opens.
                    if(!SPManager.getInstance().getSaveBooleanData("islogin", false)){
                        loginAgain();
                    }else{
                        CSCustomServiceInfo mCustomerInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                        RongIM.getInstance().startCustomerServiceChat(this , "YOUR_CUSTOMER_SERVICE_ID", "旅行客服", mCustomerInfo);//开始自定义客服
                    }

                    break;
            case R.id.iv_routereview_guide7:
                ivRoutereviewGuide7.setVisibility(View.GONE);
                // Only the last guide stores the seen flag, so leaving the chain early shows the
                // first guide again next time.
                SPManager.getInstance().saveData("routereview_guided1", true);
                break;
            case R.id.iv_routereview_guide5:
                ivRoutereviewGuide5.setVisibility(View.GONE);
                ivRoutereviewGuide7.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_routereview_guide4:
                ivRoutereviewGuide4.setVisibility(View.GONE);
                ivRoutereviewGuide5.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_routereview_guide2:
                ivRoutereviewGuide2.setVisibility(View.GONE);
                ivRoutereviewGuide4.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_routereview_guide1:
                ivRoutereviewGuide1.setVisibility(View.GONE);
                ivRoutereviewGuide2.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_review_end:
                // Finishing needs an existing itinerary; its id is passed on to
                // SaveDorrorixActity.
                if (StringUtils.isEmpty(lineId)) {
                    JUtils.Toast("请先创建路书！");
                } else {
                    Intent intent = new Intent(this, SaveDorrorixActity.class);
                    intent.putExtra("lineId", lineId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_route_review_04:
                routeType(4);
                break;
            case R.id.tv_route_review_03:
                routeType(3);
                break;
            case R.id.tv_route_review_02:
                routeType(2);
                break;
            case R.id.tv_route_review_city:
                //选择城市
                Intent intent = new Intent(this, CitySelectActivity.class);
                intent.putExtra("curSelectCity", tvRouteReviewCity.getText().toString());
                // 0xFF equals the 255 checked in onActivityResult, which applies the picked city.
                startActivityForResult(intent, 0xFF);
                break;
            case R.id.tv_route_review_draft:
                Intent myRoute = new Intent(this, MyRouteActivity.class);
                myRoute.putExtra("savelushu", 10);
                startActivity(myRoute);
                break;
            // Moves to the last fix at zoom 18 and redraws the own-position marker; before any fix
            // that point is 0,0.
            case R.id.tv_route_review_location:
                aMap.removecache();
                if (locationMark != null) {
                    locationMark.remove();
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.cjls_btn_my_position)))
                        .visible(true);
                locationMark = aMap.addMarker(markerOptions);
                break;
            case R.id.tv_route_review_startAdd:
                Intent startAdd = new Intent(this, AddRouteActivity.class);
                startAdd.putExtra("curCity", curCity);
                startAdd.putExtra("whichDay", whichDay);
                startAdd.putExtra("lineId", lineId);
                startAdd.putExtra("curtype", curSortType);
                startActivity(startAdd);
                break;
            case R.id.iv_route_review_ensmall:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.iv_route_review_enlarge:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            // Clears the search. It empties the box, restores the route line and stop markers,
            // hides and drops the search markers, empties searchLists and brings back the type
            // buttons and finish button, so map taps start nearby searches again.
            case R.id.iv_route_route_review_del:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                etRouteReviewCity.setText("");
                tvBottomSearchTitle1.setVisibility(View.GONE);
                btnReviewEnd.setVisibility(View.VISIBLE);
                llDorrorixType.setVisibility(View.VISIBLE);
                if (routeLine != null) {
                    routeLine.setVisible(true);
                }
                if (markerLists != null) {
                    for (Marker marker : markerLists) {
                        marker.setVisible(true);
                    }
                }
                if (markerSaerchLists != null) {
                    for (Marker marker : markerSaerchLists) {
                        marker.setVisible(false);
                    }
                    markerSaerchLists.clear();
                }
                if (searchLists != null) {
                    searchLists.clear();
                }
                break;
            // Reopens the result sheet from its collapsed title; the sheet exists because that
            // title is only shown after bottomSearchList built it.
            case R.id.tv_bottom_search_title1:
                tvBottomSearchTitle1.setVisibility(View.GONE);
                bottomSearchListDialog.show();
                break;
        }
    }

    /**
     * 选择要显示的点的类型
     *
     * @param type
     */

    private void routeType(int type) {
        // Highlights the chosen type's icon, resets the other two and fetches places of that type;
        // types other than 2, 3 and 4 change nothing.
        if (type == 2) {
            tvRouteReview02.setCompoundDrawablesWithIntrinsicBounds(null, drawableFoodPre, null, null);
            tvRouteReview03.setCompoundDrawablesWithIntrinsicBounds(null, drawableStay, null, null);
            tvRouteReview04.setCompoundDrawablesWithIntrinsicBounds(null, drawablePlay, null, null);
            getPOI(type);
        } else if (type == 3) {
            tvRouteReview02.setCompoundDrawablesWithIntrinsicBounds(null, drawableFood, null, null);
            tvRouteReview03.setCompoundDrawablesWithIntrinsicBounds(null, drawableStayPre, null, null);
            tvRouteReview04.setCompoundDrawablesWithIntrinsicBounds(null, drawablePlay, null, null);
            getPOI(type);
        } else if (type == 4) {
            tvRouteReview02.setCompoundDrawablesWithIntrinsicBounds(null, drawableFood, null, null);
            tvRouteReview03.setCompoundDrawablesWithIntrinsicBounds(null, drawableStay, null, null);
            tvRouteReview04.setCompoundDrawablesWithIntrinsicBounds(null, drawablePlayPre, null, null);
            getPOI(type);
        }
    }

    /**
     * 接收路书id，展示行程
     */
    final void initData() {
        // Loads the whole itinerary for lineId and rebuilds the screen from it. updateTime is
        // cleared first so start times from the server replace any kept from updateTime.
        showWaitDialog();
        updateTime = false;
        OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=lineTool&a=getLineDataList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        llRouteReviewStart.setVisibility(View.VISIBLE);
                        expRouteReview.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        RouteReviewEntity entity = new Gson().fromJson(response, RouteReviewEntity.class);
                        // Clears the map and the marker, point and counter state before redrawing,
                        // so reloads do not leave duplicate markers, lines or clusters.
                        aMap.clear();
                        curNum = 0;
                        latLngs.clear();
                        markerLists.clear();
                        if (entity != null && entity.code == 1000) {
                            llRouteReviewStart.setVisibility(View.GONE);
                            expRouteReview.setVisibility(View.VISIBLE);
                            // A successful reply sets totalDays even when it has no day list;
                            // daysCreated below then builds that many tabs.
                            totalDays = entity.getData().getTotalDay();
                            if (entity.getData().getDayList() != null) {
                                mDayLists = entity.getData().getDayList();
                                // Shows the last day of the list, matching daysCreated, which also
                                // selects the last day.
                                dayItemBean = mDayLists.isEmpty() ? null : mDayLists.get(mDayLists.size() - 1);
                                if (dayItemBean != null) {
                                    setDayItem();
                                }
                                for (int j = 0; j < mDayLists.size(); j++) {
                                    for (int i = 0; i < mDayLists.get(j).getLineDataList().size(); i++) {
                                        // Only stops with a latitude get a marker and a point.
                                        // Their snippet is caption;type;locationId;stopId;index,
                                        // where index is the position within its own day. curNum
                                        // is raised before drawPoint, so the first located stop is
                                        // numbered 1.
                                        if (!StringUtils.isEmpty(mDayLists.get(j).getLineDataList().get(i).getAmapLat())) {
                                            curNum = curNum + 1;
                                            latLngs.add(new LatLng(Double.valueOf(mDayLists.get(j).getLineDataList().get(i).getAmapLat()),
                                                    Double.valueOf(mDayLists.get(j).getLineDataList().get(i).getAmapLng())));
                                            drawPoint(Double.valueOf(mDayLists.get(j).getLineDataList().get(i).getAmapLat()),
                                                    Double.valueOf(mDayLists.get(j).getLineDataList().get(i).getAmapLng()),
                                                    mDayLists.get(j).getLineDataList().get(i).getCaption() + ";" + mDayLists.get(j).getLineDataList().get(i).getLocationSortId() + ";"
                                                            + mDayLists.get(j).getLineDataList().get(i).getLocationId() + ";" +
                                                            mDayLists.get(j).getLineDataList().get(i).getLineDataId() + ";" + i, 1);

                                        }
                                    }
                                }
                                // Joins every located stop of all days in order with one 5-wide
                                // blue line, then hands the points and a padding of 150 to
                                // moveToCamera.
                                routeLine = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(5).visible(true).color(Color.argb(255, 44, 154, 230)));
                                moveToCamera(aMap, latLngs, 150);

                            }
                        } else {
                            llRouteReviewStart.setVisibility(View.VISIBLE);
                            expRouteReview.setVisibility(View.GONE);
                        }
                        // Runs after success and after a failed code alike, resetting the tabs to
                        // totalDays with the last day selected.
                        daysCreated();
                    }
                });
    }

    /**
     * Shows dayItemBean as the list's only group and expands it so its stops are visible without a
     * tap; group clicks are blocked in onCreate, so it stays open.
     */
    private void setDayItem() {
        adapter = new DragDropAdapter(this, dayItemBean);
        expRouteReview.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expRouteReview.expandGroup(i);
        }
    }

    //在地图上显示聚合点
    public void showMutilPoint(List<CommonListBean> pois) {
        // Copies each place into a new CommonListBean used as a cluster item and replaces the
        // previous overlay. It then animates to bounds that cover every place plus the search
        // centre, with a padding of 300.
        List<ClusterItem> mClusterItems = new ArrayList<>();
        for (int i = 0; i < pois.size(); i++) {
            mClusterItems.add(new CommonListBean(pois.get(i).getAddress(), pois.get(i).getAmapLng(),
                    pois.get(i).getAmapLat(), pois.get(i).getCaption(),
                    pois.get(i).getPhone(), pois.get(i).getProvince(), pois.get(i).getCity(),
                    pois.get(i).getDistrict(), pois.get(i).getDistance(),
                    pois.get(i).getLocationSortId(), pois.get(i).getPrice(), pois.get(i).getLocationId()
                    , pois.get(i).getPlayTime(), pois.get(i).getDes(), pois.get(i).getDesAlbum()));
        }
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        mClusterOverlay = new ClusterOverlay(aMap, mClusterItems,
                mClusterItems.size(),
                getApplicationContext());
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
        LatLngBounds.Builder boundsItems = new LatLngBounds.Builder();
        for (ClusterItem item : mClusterItems) {
            boundsItems.include(item.getPosition());
        }
        boundsItems.include(new LatLng(fingerLatitude, fingerLongitude));
        final LatLngBounds bounds = boundsItems.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
    }

    /**
     * 搜索地址生成地图底部list
     *
     * @param searchLists
     */
    public void bottomSearchList(final List<CommonListBean> searchLists) {
        // Draws one search marker per result with the snippet caption;type;locationId; ;index, so
        // the stop-id field is a space and index points into searchLists. It then fits the camera
        // to the results with a padding of 120 and opens a new result sheet.
        if (markerSaerchLists != null) {
            markerSaerchLists.clear();
        }
        for (int i = 0; i < searchLists.size(); i++) {
            drawPoint(Double.valueOf(searchLists.get(i).getAmapLat()),
                    Double.valueOf(searchLists.get(i).getAmapLng()),
                    searchLists.get(i).getCaption() + ";" + searchLists.get(i).getLocationSortId() + ";" + searchLists.get(i).getLocationId()
                            + "; " + ";" + i, 2);
        }
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
        LatLngBounds.Builder boundsItems = new LatLngBounds.Builder();
        for (CommonListBean item : searchLists) {
            boundsItems.include(new LatLng(Double.valueOf(item.getAmapLat()), Double.valueOf(item.getAmapLng())));
        }
        final LatLngBounds bounds = boundsItems.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
        bottomSearchListDialog = new BottomSheetDialog(this);
        bottomSearchListDialog.setContentView(R.layout.dialog_bottom_search_list);
        bottomSearchListDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));
        // Removing the dim keeps the map visible and usable behind the sheet.
        bottomSearchListDialog.getWindow().setDimAmount(0f);
        final TextView tvTitle = (TextView) bottomSearchListDialog.findViewById(R.id.tv_bottom_search_title);
        final RecyclerView rvList = (RecyclerView) bottomSearchListDialog.findViewById(R.id.rv_bottom_search_list);
        // The same count text goes on the sheet and on the collapsed title that reopens it.
        tvTitle.setText("搜索到 " + searchLists.size() + " 个相关结果");
        tvBottomSearchTitle1.setText("搜索到 " + searchLists.size() + " 个相关结果");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        bottomAdapter = new BottomSearchAdapter(this, searchLists);
        bottomAdapter.setOnItemClickListener((view, position) -> {
            updateMarkerState(position);
            bottomAdapter.changeState(position);
        });
        rvList.setAdapter(bottomAdapter);
        // While the sheet is open the collapsed title stays hidden; after it is dismissed the
        // title shows while the search box is non-empty, so the sheet can be reopened.
        bottomSearchListDialog.setOnShowListener(dialog -> {
            if (!StringUtils.isEmpty(etRouteReviewCity.getText().toString())) {
                btnReviewEnd.setVisibility(View.GONE);
                tvBottomSearchTitle1.setVisibility(View.GONE);
            }
        });
        bottomSearchListDialog.setOnDismissListener(dialog -> {
            bottomSearchListDialog.dismiss();
            if (!StringUtils.isEmpty(etRouteReviewCity.getText().toString())) {
                btnReviewEnd.setVisibility(View.GONE);
                tvBottomSearchTitle1.setVisibility(View.VISIBLE);
            }
        });
        bottomSearchListDialog.show();
    }

    /**
     * 弹出覆盖物list
     *
     * @param clusterItems
     */
    public void bottomDialogList(final List<ClusterItem> clusterItems) {
        // Lists the places of a tapped cluster. The existing sheet object is reused while ListShow
        // is set, so returning from a detail sheet rebuilds the same dialog's content instead of
        // making a new one.
        if (infoMarker != null) {
            infoMarker.hideInfoWindow();
        }
        if (!ListShow) {
            bottomList = new BottomSheetDialog(this);
        }
        bottomList.setContentView(R.layout.dialog_route_list);
        bottomList.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));
        final TextView tvTitle = (TextView) bottomList.findViewById(R.id.tv_bottom_title);
        final RecyclerView rvList = (RecyclerView) bottomList.findViewById(R.id.rv_bottom_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new UniversalRvAdapter<ClusterItem>(this, clusterItems, R.layout.item_bottom) {
            @Override
            public void convert(MyRVHolder holder, int position, ClusterItem item) {
                CommonListBean commonEntity = (CommonListBean) item;
                if (commonEntity.getDesAlbum() != null && commonEntity.getDesAlbum().size() > 0) {
                    Glide.with(RouteReviewActivity.this)
                            .load(commonEntity.getDesAlbum().get(0))
                            .apply(RoundCornerOptions)
                            .into((ImageView) holder.getView(R.id.iv_item_bottom));
                }
                holder.setText(R.id.tv_item_bottom_title, commonEntity.getCaption());
                if (!JUtils.isEmpty(commonEntity.getDistance())) {
                    // Divides the distance by 100, rounds, then divides by 10 to get one decimal:
                    // a distance of 2345 gives 23.45, rounded to 23, shown as 2.3km.
                    holder.setText(R.id.tv_item_bottom_distance, "距该点" + Math.rint(Double.valueOf(commonEntity.getDistance()) / 100) / 10 + "km");
                }
                // An empty price shows the no-price text and hides the price prefix view.
                if (!JUtils.isEmpty(commonEntity.getPrice())) {
                    holder.setVisible(R.id.tv_item_bottom_price_se, true);
                    holder.setText(R.id.tv_item_bottom_price, JUtils.formatDouble(Double.valueOf(commonEntity.getPrice())));
                } else {
                    holder.setText(R.id.tv_item_bottom_price, "暂无价格");
                    holder.setVisible(R.id.tv_item_bottom_price_se, false);
                }
                holder.setOnClickListener(R.id.iv_item_bottom_add, v -> gotoCreate(
                        commonEntity.getLocationSortId(), "",
                        commonEntity.getLocationId(), commonEntity));
                // Opening a place's detail closes the list and sets ListShow and ListFinished so
                // the detail sheet, opened with position 2, brings this list back when it closes.
                holder.setOnClickListener(R.id.ll_item_myroute_collect, v -> {
                    if (bottomList != null) {
                        bottomList.dismiss();
                    }
                    ListShow = true;
                    ListFinished = false;
                    bottomDialogDetail(item, 2);
                });
            }
        });
        // The title follows the current type, and any type other than 2 or 3 falls back to the
        // same title as type 4.
        switch (curSortType) {
            case 2:
                tvTitle.setText("饭店");
                break;
            case 3:
                tvTitle.setText("酒店");
                break;
            case 4:
                tvTitle.setText("景点");
                break;
            default:
                tvTitle.setText("景点");
                break;
        }
        // The close button clears ListShow and drops the dialog, so no detail sheet reopens it and
        // the next cluster tap builds a fresh one.
        bottomList.findViewById(R.id.iv_bottom_close).setOnClickListener(v -> {
            ListShow = false;
            bottomList.dismiss();
            bottomList = null;
        });
        bottomList.setOnDismissListener(dialog -> {
            ListFinished = true;
            if (bottomList != null) {
                bottomList.dismiss();
            }
        });
        bottomList.show();
    }

    /**
     * Shows one place's photos, address, price, phone and description, with an add button that
     * opens the edit screen. position 1 means it was opened for a single point, and 2 means it
     * came from the cluster list, which is reopened when this sheet closes.
     */
    public void bottomDialogDetail(ClusterItem item, int position) {

        if (infoMarker != null) {
            infoMarker.hideInfoWindow();
        }

        final BottomSheetDialog bottomDetail = new BottomSheetDialog(this);
        bottomDetail.setContentView(R.layout.dialog_route_list_detail);
        bottomDetail.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));
        final TextView tvTitle = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_title);
        final FrameLayout flImg = (FrameLayout) bottomDetail.findViewById(R.id.fl_bottom_detail);
        final ViewPager vpList = (ViewPager) bottomDetail.findViewById(R.id.vp_bottom_detail);
        final TextView number = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_nums);
        final TextView tvAddress = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_address);
        final TextView tvPrice = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_price);
        final LinearLayout llPlayTime = (LinearLayout) bottomDetail.findViewById(R.id.ll_bottom_detail_play);
        final TextView playTime = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_play);
        final TextView tvPhone = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_phone);
        final TextView tvDes = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_des);
        final TextView tvDesContent = (TextView) bottomDetail.findViewById(R.id.tv_bottom_detail_content);
        CommonListBean tempItem = (CommonListBean) item;
        if (tempItem.getDesAlbum() != null && tempItem.getDesAlbum().size() > 0) {
            flImg.setVisibility(View.VISIBLE);
            vpList.setAdapter(new DetailAdapter(this, tempItem.getDesAlbum()));
            number.setText("1/" + tempItem.getDesAlbum().size());
        } else {
            flImg.setVisibility(View.GONE);
        }
        // Keeps the counter as page/total: moving to the second of 5 photos shows "2/5".
        vpList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + tempItem.getDesAlbum().size());
            }
        });
        // Type 3 also shows the stay duration in hours; for other types that row is hidden or left
        // as laid out.
        switch (curSortType) {
            case 2:
                tvDes.setText("饭店描述");
                llPlayTime.setVisibility(View.GONE);
                break;
            case 3:
                tvDes.setText("酒店描述");
                llPlayTime.setVisibility(View.VISIBLE);
                playTime.setText(tempItem.getPlayTime() + "小时");
                break;
            case 4:
                tvDes.setText("景点描述");
                llPlayTime.setVisibility(View.GONE);
                break;
        }
        tvTitle.setText(tempItem.getCaption());
        tvAddress.setText(tempItem.getAddress());
        if (!JUtils.isEmpty(tempItem.getPrice())) {
            tvPrice.setText("¥" + JUtils.formatDouble(Double.valueOf(tempItem.getPrice())) + "/人");
        } else {
            tvPrice.setText("暂无");
        }
        if (StringUtils.isEmpty(tempItem.getPhone())) {
            tvPhone.setText("暂无");
        } else {
            tvPhone.setText(tempItem.getPhone());
        }

        tvDesContent.setText(!JUtils.isEmpty(tempItem.getDes()) ? tempItem.getDes() : "暂无");
        // The route section of the detail layout is hidden on this screen.
        bottomDetail.findViewById(R.id.ll_bottom_detail_route).setVisibility(View.GONE);
        bottomDetail.findViewById(R.id.tv_bottom_detail_add).setOnClickListener(v -> {
            bottomDetail.dismiss();
            gotoCreate(tempItem.getLocationSortId(), "",
                    tempItem.getLocationId(), tempItem);
        });
        bottomDetail.findViewById(R.id.tv_bottom_detail_close).setOnClickListener(v -> {
            bottomDetail.dismiss();
        });
        // Closing from a single point sets ListFinished, so nothing reopens. Closing from the list
        // reopens it while ListShow is set and the dialog still exists.
        bottomDetail.setOnDismissListener(dialog -> {
            bottomDetail.dismiss();
            ListFinished = position == 1;
            if (ListShow && !ListFinished) {
                if (bottomList != null) {
                    bottomList.show();
                }
            }
        });
        bottomDetail.show();
    }

    /**
     * Opens the create/edit screen for whichDay of this itinerary. An empty lineDateId means
     * adding a new stop, while a stop id means the existing stop is edited; commonListBean carries
     * the picked place and may be null.
     */
    public void gotoCreate(String sortId, String lineDateId, String locationId,
                           CommonListBean commonListBean) {
        Intent creat = new Intent(this, CreateDorrorixActivity.class);
        creat.putExtra("curtype", sortId);
        creat.putExtra("whichDay", whichDay);
        creat.putExtra("lineId", lineId);
        creat.putExtra("lineDateId", lineDateId);
        creat.putExtra("locationId", locationId);
        creat.putExtra("address", "");
        creat.putExtra("routeEntity", commonListBean);
        startActivity(creat);
    }

    //Marker
    @SuppressLint("NewApi")
    private void drawPoint(double lat, double lon, String snippet, int type) {
        final MarkerOptions markerOptions = new MarkerOptions();
        final LatLng latLng = new LatLng(lat, lon);
        markerOptions.position(latLng);
        markerOptions.snippet(snippet);
        markerOptions.draggable(false);
        markerOptions.setFlat(true);

        if (type == 1) {
            // The number comes from curNum as it stands, so callers raise it first; a count below
            // 1 leaves the map's default marker icon.
            if (curNum >= 1) {
                TextView textView = new TextView(this);
                textView.setText(curNum + "");
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 0, 0, 12);
                textView.setTextColor(getResources().getColor(R.color.tv_color_map_icon));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setBackgroundResource(R.drawable.cjls_btn_maptab);
                markerOptions.icon(BitmapDescriptorFactory.fromView(textView));
            }
            Marker locationMarker = aMap.addMarker(markerOptions);
            markerLists.add(locationMarker);
        } else {
            markerOptions.icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_mapadd)));
            Marker locationMarker = aMap.addMarker(markerOptions);
            markerSaerchLists.add(locationMarker);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    @Override
    public void onPoiSearched(PoiResult arg0, int arg1) {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Called by the map when the location layer is enabled; the stored listener receives fixes
        // in onLocationChanged.
        mListener = onLocationChangedListener;
        startlocation();
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the listener, so later fixes are neither
        // delivered nor shown; onDestroy also calls it.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Each lifecycle call is passed on to the MapView, which needs them to save state, pause and
     * resume rendering and release its resources.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapRouteReview.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapRouteReview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapRouteReview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cluster overlay and the location client before the MapView is destroyed.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        deactivate();
        mapRouteReview.onDestroy();
    }

    /**
     * 开始定位
     */
    private void startlocation() {
        // Starts one high-accuracy client reporting every 2000 ms; a second activate while the
        // client exists does not create another.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Ignores fixes after deactivate and those with a non-zero error code, which are only
        // logged. A good fix updates the city, without its "市" suffix, and the coordinates, and is
        // passed to the saveLocationData helper.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                curCity = amapLocation.getCity().replace("市", "");
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                // The blue location dot is only fed while no itinerary is open.
                if (StringUtils.isEmpty(lineId)) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                saveLocationData(amapLocation);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr>>>", errText);
            }
        }
    }

    /**
     * Every info window is built from the custom layout, so the map never asks getInfoContents for
     * content.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = LayoutInflater.from(this).inflate(
                R.layout.map_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Titles the window with the first snippet field and wires its delete icon. Deleting asks for
     * confirmation and needs an itinerary; DeleteMarkerListener then removes the stop named by the
     * snippet's fourth field.
     */
    private void render(Marker marker, View view) {
        TextView tvMarkerName = (TextView) view.findViewById(R.id.inforwindow_name);
        ImageView ivInforWindowDel = (ImageView) view.findViewById(R.id.iv_inforwindow_del);
        if (!StringUtils.isEmpty(marker.getSnippet())) {
            tvMarkerName.setText(marker.getSnippet().split(";")[0]);
        }
        ivInforWindowDel.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(lineId)) {
                showAlertDialog(false, "提示", "确认删除吗？", new String[]{"取消", "确定"},
                        new DeleteMarkerListener(RouteReviewActivity.this, marker));
            }
        });
    }

    @Override
    public void onTimeSelect(Date date) {
        // Formats the picked time as 24-hour HH:mm, so 9:05 in the evening is sent as "21:05".
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
        updateTime(simpleDate.format(date));
    }

    ///设置行程开始时间
    private void updateTime(String startTime) {
        // Sends the start time for the stop stored when the picker opened. On code 1000 the
        // server's list of per-stop times is kept and updateTime is set, and the list is redrawn
        // so rows show the new times; other replies clear updateTime, and errors change nothing.
        OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=linetool&a=setStartTime")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .addParams("lineDataId", timeSelectLineDataId)
                .addParams("startTime", startTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SetTimeEntity entity = new Gson().fromJson(response, SetTimeEntity.class);
                        if (entity != null && entity.code == 1000) {
                            updateTimeList = entity.getData().getList();
                            updateTime = true;
                            adapter.changePosition();
                        } else {
                            updateTime = false;
                        }
                    }
                });
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        if (clusterItems != null && clusterItems.size() > 1) {
            bottomDialogList(clusterItems);
        } else if (clusterItems != null && clusterItems.size() > 0) {
            bottomDialogDetail(clusterItems.get(0), 1);
        }

    }

    /**
     * Per-stop start times returned by updateTime, matched against rows by stop id in
     * getChildView.
     */
    private List<SetTimeEntity.DataBean.ListBean> updateTimeList = new ArrayList<>();
    /**
     * Days of the loaded itinerary, replaced on each successful initData; indexes here are
     * 0-based, so day whichDay is at whichDay - 1.
     */
    private List<DayListBean> mDayLists = new ArrayList<>();

    /**
     * 以天开始
     */
    public class DragDropAdapter extends BaseExpandableListAdapter {
        /**
         * Shows one day as a single group whose children are its stops, each row with the leg to
         * the next stop, a time label, a delete icon and a drag handle.
         */
        private LayoutInflater mInflater;
        DayListBean dayBean;
        /**
         * Stored by this adapter's own pick and drop methods; a drop resets both to -1.
         */
        private int selectedGroup, selectedChild;
        /**
         * The screen this adapter belongs to; DeleteStopListener reads lineId through it.
         */
        final RouteReviewActivity activity = RouteReviewActivity.this;

        private DragDropAdapter(Context context, DayListBean dayBean) {
            mInflater = LayoutInflater.from(context);
            this.dayBean = dayBean;
        }

        /**
         * Redraws rows after a start-time update without changing the data.
         */
        private void changePosition() {
            this.notifyDataSetChanged();
        }

        public void onPick(int[] position) {
            selectedGroup = position[0];
            selectedChild = position[1];
        }

        ///拖动后返回新的顺序
        public void onDrop(int[] from, int[] to) {
            // Moves a stop within the same group only, and ignores negative targets and moves
            // between groups. Moving index 0 to 2 in A, B, C, D removes A to give B, C, D, then
            // inserts it at 2, giving B, C, A, D.
            if (to[0] >= 0 && to[1] >= 0) {
                //同组拖动
                if (from[0] == to[0]) {
                    DayListBean.LineDataListBean itemToSwap = dayBean.getLineDataList().get(from[1]);
                    //拖动元素移除源位置
                    dayBean.getLineDataList().remove(itemToSwap);
                    dayBean.getLineDataList().add(to[1], itemToSwap);
                    selectedGroup = -1;
                    selectedChild = -1;
                    this.notifyDataSetChanged();
                }
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dayBean.getLineDataList().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView, so each row gets
            // new listeners bound to its own stop and position.
            DayListBean.LineDataListBean lineDateBean = dayBean.getLineDataList().get(childPosition);
            View v = mInflater.inflate(R.layout.item_settle_room_person, null);
            ViewHolderChild child = new ViewHolderChild(v);
            // The last stop has no next leg, so its row hides the stay time, connector and
            // distance and shows the add button; other rows show the distance and duration stored
            // on the next stop.
            if (childPosition == dayBean.getLineDataList().size() - 1) {
                child.tvRoomPersonStay.setVisibility(View.GONE);
                child.tvReviewAdd.setVisibility(View.VISIBLE);
                child.roomPersonView01.setVisibility(View.GONE);
                child.ivChildCar.setVisibility(View.GONE);
                child.roomPersonView02.setVisibility(View.GONE);
                child.tvRoomPersonKm.setVisibility(View.GONE);
            } else {
                child.tvRoomPersonStay.setVisibility(View.VISIBLE);
                child.tvRoomPersonKm.setVisibility(View.VISIBLE);
                child.tvRoomPersonKm.setText(dayBean.getLineDataList().get(childPosition + 1).getDistanceText()
                        + " " + dayBean.getLineDataList().get(childPosition + 1).getDurationTimeText());
                child.tvReviewAdd.setVisibility(View.GONE);
                child.roomPersonView01.setVisibility(View.VISIBLE);
                child.roomPersonView02.setVisibility(View.VISIBLE);
                child.ivChildCar.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(lineDateBean.getStartTime())) {
                child.tvRoomPersonTime.setText(lineDateBean.getStartTime());
            }
            // After a start-time update the server's times override the loaded ones for stops
            // whose ids match; unmatched stops keep the loaded time.
            if (updateTime) {
                for (int i = 0; i < updateTimeList.size(); i++) {
                    if (lineDateBean.getLineDataId().equals(updateTimeList.get(i).getId())) {
                        if (!StringUtils.isEmpty(updateTimeList.get(i).getStartTime())) {
                            child.tvRoomPersonTime.setText(updateTimeList.get(i).getStartTime());
                        }
                    }
                }
            }
            child.tvRoomPersonStay.setText(JUtils.isEmpty(lineDateBean.getPlayTimeText()) ? "" : "停留" + lineDateBean.getPlayTimeText());
            child.tvRoomPersonName.setText(lineDateBean.getCaption() + "");
            // Prefixes the name with an icon for place types "1" to "4"; other values leave no
            // icon.
            if ("1".equals(lineDateBean.getLocationSortId())) {
                Drawable icon = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_stroke);
                child.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else if ("2".equals(lineDateBean.getLocationSortId())) {
                Drawable icon = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_food);
                child.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else if ("3".equals(lineDateBean.getLocationSortId())) {
                Drawable icon = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_stay);
                child.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else if ("4".equals(lineDateBean.getLocationSortId())) {
                Drawable icon = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_attractions);
                child.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }

            if (groupPosition != selectedGroup && childPosition != selectedChild) {
                v.setVisibility(View.VISIBLE);
            }
            // Closes the keyboard, remembers which stop the time is for and opens the picker;
            // onTimeSelect then sends it.
            child.tvRoomPersonTime.setOnClickListener(v1 -> {
                JUtils.closeInputMethod(child.tvRoomPersonTime);
                timeSelectLineDataId = lineDateBean.getLineDataId();
                pvTimeTime.show();
            });
            // Deletes need an itinerary. The listener keeps this row's stop and position, and on
            // success removes that position from the list.
            child.ivRouteReviewDel.setOnClickListener(v1 -> {
                if (!StringUtils.isEmpty(lineId)) {
                    showAlertDialog(false,
                            "提示", "确认删除吗？", new String[]{"取消", "确定"},
                            new DeleteStopListener(DragDropAdapter.this, lineDateBean, childPosition));
                }
            });
            child.tvReviewAdd.setOnClickListener(v1 -> {
                Intent startAdd = new Intent(RouteReviewActivity.this, AddRouteActivity.class);
                startAdd.putExtra("curCity", curCity);
                startAdd.putExtra("whichDay", whichDay);
                startAdd.putExtra("lineId", lineId);
                startAdd.putExtra("curtype", curSortType);
                startActivity(startAdd);
            });

            // Tapping a row opens the edit screen for this stop, passing its stop id so the
            // existing entry is edited.
            child.llRoomPerson.setOnClickListener(v1 -> {
                gotoCreate(lineDateBean.getLocationSortId(), lineDateBean.getLineDataId(), lineDateBean.getLocationId(), null);
            });
            return v;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return dayBean.getLineDataList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dayBean;
        }

        @Override
        public int getGroupCount() {
            // One group per adapter: the adapter is rebuilt for each day shown.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Takes the day's first and last stop cities for the header, so the day needs at least
            // one stop. The total distance and time line is only set when both texts exist.
            final DayListBean dayBean = this.dayBean;
            View v;
            if (convertView == null) {
                v = mInflater.inflate(R.layout.item_settle_room_name, null);
                ViewHolderGroup group = new ViewHolderGroup(v);
                v.setTag(group);
            } else {
                v = convertView;
            }
            ViewHolderGroup holder = (ViewHolderGroup) v.getTag();
            holder.tvSettleRoomDistanceStart.setText(dayBean.getLineDataList().get(0).getCity());
            holder.tvSettleRoomDistanceEnd.setText(dayBean.getLineDataList().get(dayBean.getLineDataList().size() - 1).getCity());

            if (!StringUtils.isEmpty(dayBean.getTotalDistanceText()) && !StringUtils.isEmpty(dayBean.getTotalDurationTimeText())) {
                holder.tvSettleRoomDistance.setText("约" + dayBean.getTotalDistanceText() + ", " + dayBean.getTotalDurationTimeText());
            }
            // The header delete removes the whole day through DeleteDayListener and delRoute.
            holder.ivSettleDel.setOnClickListener(v1 -> {
                showAlertDialog(false, "提示", "确认删除吗？", new String[]{"取消", "确定"},
                        new DeleteDayListener(DragDropAdapter.this, dayBean));
            });
            return v;
        }

        /**
         * Asks the server to delete all stops of one day; code 1000 shows the message and reloads
         * the itinerary, and a network error only shows a prompt.
         */
        final void delRoute(String dayId) {
            OkHttpUtils.post().url("https://api.travel-app.example/phone.php?m=linetool&a=delLinedataByDayId")
                    .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                    .addParams("lineId", lineId)
                    .addParams("dayId", dayId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            JUtils.Toast("网络异常，删除失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                            if (entity != null && entity.code == 1000) {
                                JUtils.Toast(entity.msg);
                                notifyDataSetChanged();
                                initData();
                            }
                        }
                    });
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, so after a reorder the same id points at a different stop.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ViewHolderGroup {
            @InjectView(R.id.tv_settle_room_name)
            TextView tvSettleRoomName;
            @InjectView(R.id.tv_settle_room_distance_start)
            TextView tvSettleRoomDistanceStart;
            @InjectView(R.id.tv_settle_room_distance_end)
            TextView tvSettleRoomDistanceEnd;
            @InjectView(R.id.tv_settle_room_distance)
            TextView tvSettleRoomDistance;
            @InjectView(R.id.iv_settle_arrow)
            ImageView ivSettleArrow;
            @InjectView(R.id.iv_settle_del)
            ImageView ivSettleDel;

            ViewHolderGroup(View v) {
                ButterKnife.inject(this, v);
            }
        }

        class ViewHolderChild {
            @InjectView(R.id.room_person_view01)
            View roomPersonView01;
            @InjectView(R.id.iv_child_car)
            ImageView ivChildCar;
            @InjectView(R.id.room_person_view02)
            View roomPersonView02;
            @InjectView(R.id.tv_room_person_km)
            TextView tvRoomPersonKm;
            @InjectView(R.id.tv_room_person_time)
            TextView tvRoomPersonTime;
            @InjectView(R.id.iv_route_review_Del)
            ImageView ivRouteReviewDel;
            @InjectView(R.id.iv_room_person_move)
            ImageView ivRoomPersonMove;
            @InjectView(R.id.tv_room_person_stay)
            TextView tvRoomPersonStay;
            @InjectView(R.id.tv_room_person_name)
            TextView tvRoomPersonName;
            @InjectView(R.id.ll_room_person)
            LinearLayout llRoomPerson;
            @InjectView(R.id.tv_review_add)
            TextView tvReviewAdd;

            ViewHolderChild(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }

    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private RvItemClickListener mItemClickListener;
        private LayoutInflater inflater;
        private Context mcontext;
        /**
         * Holds the selection flag of each tab in 60 slots filled up front; a position at 60 or
         * above has no slot, so the tab count has to stay below that.
         */
        Vector<Boolean> vector = new Vector<>();
        private int mType;

        /**
         * index is the 0-based tab to highlight first; type 1 styles the horizontal strip and type
         * 2 the map panel's list.
         */
        MyRecyclerAdapter(Context context, int index, int type) {
            mcontext = context;
            mType = type;
            inflater = LayoutInflater.from(context);
            for (int i = 0; i < 60; i++) {
                if (i == index) {
                    vector.add(true);
                } else {
                    vector.add(false);
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_day, parent, false);
            // Each holder creation also clicks the map tab, which runs the map case of
            // onViewClicked and shows the map panel.
            rlRoutReviewMap.performClick();
            if (mType == 2) {
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(0, 5, 0, 5);
                view.setLayoutParams(layout);
            }
            return new MyViewHolder(view, mItemClickListener);
        }

        public void setOnItemClickListener(RvItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The last position is the add-day tab and always uses the unselected style, even when
            // its vector slot is set.
            if (position == mData.size() - 1) {
                holder.tvday.setText("+");
                if (mType == 1) {
                    holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_route_const);
                } else {
                    holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_bg_dorrorix_first);
                }
                holder.tvday.setTextColor(mcontext.getResources().getColor(R.color.bg_text_tag));
            } else {
                holder.tvday.setText(mData.get(position));

                if (vector.elementAt(position)) {
                    if (mType == 1) {
                        holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_route_save);
                    } else {
                        // In the map panel list the first selected day gets its own background;
                        // later selected days share another.
                        if (position == 0) {
                            holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_item_bg_mine02);
                        } else {
                            holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_item_bg_mine022);
                        }
                    }
                    holder.tvday.setTextColor(mcontext.getResources().getColor(R.color.white));

                } else {
                    if (mType == 1) {
                        holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_route_const);
                    } else {
                        holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_bg_dorrorix_first);
                    }
                    holder.tvday.setTextColor(mcontext.getResources().getColor(R.color.bg_text_tag));
                }
            }
            // The position stored in the tag is what MyViewHolder reports on click, so taps report
            // the position of the latest bind.
            holder.itemView.setTag(position);
        }

        /**
         * Sets one flag and clears the rest over the tab count, and sets whichDay to position + 1.
         * A position past the tabs clears every highlight and leaves whichDay unchanged.
         */
        public void changeState(int position) {
            for (int i = 0; i < mData.size(); i++) {
                if (i == position) {
                    whichDay = position + 1;
                    vector.setElementAt(true, position);
                } else {
                    vector.setElementAt(false, i);
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvday;
            LinearLayout ll_item_route;
            RvItemClickListener mItemListener;

            MyViewHolder(View itemView, RvItemClickListener listener) {
                super(itemView);
                ll_item_route = itemView.findViewById(R.id.ll_item_route);
                tvday = itemView.findViewById(R.id.tv_item_day);
                mItemListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(v, (int) v.getTag());
                }
            }
        }
    }

    class BottomSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lists keyword search results with one highlighted row, kept in step with the search
         * markers through updateMarkerState.
         */
        private LayoutInflater mInflater;
        private List<CommonListBean> mCommomlists = new ArrayList<>();
        Vector<Boolean> mVector = new Vector<>();
        private RvItemClickListener bottomItemClickListener;

        /**
         * Keeps its own list, copied from the results, and a false flag for each entry, so the
         * flags match the results one to one.
         */
        BottomSearchAdapter(Context context, List<CommonListBean> commomlists) {
            mCommomlists.clear();
            mCommomlists.addAll(commomlists);
            mInflater = LayoutInflater.from(context);
            for (int i = 0; i < mCommomlists.size(); i++) {
                mVector.add(i, false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.item_search_bottom, parent, false);
            return new MyViewHolder(v, bottomItemClickListener);
        }

        /**
         * Highlights one result and clears the others; a position outside the list clears every
         * highlight.
         */
        public void changeState(int position) {
            for (int i = 0; i < mCommomlists.size(); i++) {
                if (i == position) {
                    mVector.setElementAt(true, position);
                } else {
                    mVector.setElementAt(false, i);
                }
            }
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(RvItemClickListener listener) {
            this.bottomItemClickListener = listener;
        }


        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout llItemSearchBottom;
            TextView tvItemSearchTitle;
            ImageView ivItemSearchAdd;
            TextView tvItemSearchDistance;

            MyViewHolder(View view, RvItemClickListener listener) {
                super(view);
                llItemSearchBottom = (LinearLayout) view.findViewById(R.id.ll_item_search_bottom);
                ivItemSearchAdd = (ImageView) view.findViewById(R.id.iv_item_search_add);
                tvItemSearchTitle = (TextView) view.findViewById(R.id.tv_item_search_title);
                tvItemSearchDistance = (TextView) view.findViewById(R.id.tv_item_search_distance);
                bottomItemClickListener = listener;
                view.setOnClickListener(this);
            }


            @Override
            public void onClick(View v) {
                if (bottomItemClickListener != null) {
                    bottomItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder vh = (MyViewHolder) holder;
            // The highlighted row uses the accent colour and the pressed add icon; other rows use
            // the normal colours and icon.
            if (mVector.get(position)) {
                vh.tvItemSearchTitle.setTextColor(getResources().getColor(R.color.bg_text_tag));
                vh.tvItemSearchDistance.setTextColor(getResources().getColor(R.color.bg_text_tag));
                vh.ivItemSearchAdd.setImageDrawable(getResources().getDrawable(R.drawable.ls_btn_addimg_pre));
            } else {
                vh.tvItemSearchTitle.setTextColor(getResources().getColor(R.color.text_color));
                vh.tvItemSearchDistance.setTextColor(getResources().getColor(R.color.bg_text_activity));
                vh.ivItemSearchAdd.setImageDrawable(getResources().getDrawable(R.drawable.btn_mapadd_nor));
            }
            vh.tvItemSearchTitle.setText(mCommomlists.get(position).getCaption());
            if (!JUtils.isEmpty(mCommomlists.get(position).getAddress())) {
                vh.tvItemSearchDistance.setText("" + mCommomlists.get(position).getAddress());
            }
            // The add icon opens the edit screen with this result, so it is added as a new stop of
            // whichDay.
            vh.ivItemSearchAdd.setOnClickListener(v -> {
                gotoCreate(mCommomlists.get(position).getLocationSortId()
                        , "", mCommomlists.get(position).getLocationId(), mCommomlists.get(position));
            });
            // The tag gives the click handler its position, as in MyRecyclerAdapter.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mCommomlists.size();
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On publish, switches to the broadcast itinerary id, reloads it and drops any search
            // state, so the route view and type buttons come back and the result sheet closes.
            if (intent.getAction() != null) {
                if (intent.getAction().equals("broadcast_route_publish")) {
                    lineId = intent.getStringExtra("routeLineId");
                    initData();
                    searchLists.clear();
                    markerSaerchLists.clear();
                    etRouteReviewCity.setText("");
                    tvBottomSearchTitle1.setVisibility(View.GONE);
                    btnReviewEnd.setVisibility(View.VISIBLE);
                    llDorrorixType.setVisibility(View.VISIBLE);
                    if (bottomSearchListDialog != null) {
                        bottomSearchListDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Handles the city search reply. On a non-empty result list it swaps the map from showing the
     * route to showing search results; an empty one says so, a failed one shows the server's
     * message.
     */
    static class SearchCityCallback extends StringCallback {
        /**
         * Kept so the static callback can reach the activity's views and lists when the search
         * reply arrives.
         */
        final RouteReviewActivity routeActivity;

        SearchCityCallback(RouteReviewActivity routeActivity) {
            this.routeActivity = routeActivity;
        }

        /**
         * A failed request only closes the wait dialog; the map keeps what it showed.
         */
        public void onError(Call call, Exception e, int id) {
            this.routeActivity.dismissDialog();
        }

        public void onResponse(String response, int id) {
            this.routeActivity.dismissDialog();
            JUtils.closeInputMethod(this.routeActivity.etRouteReviewCity);
            // An empty reply only closes the dialog and keyboard. Code 1000 with results hides the
            // previous search markers, draws the new ones and the sheet, hides the type buttons,
            // finish button, route line and stop markers, and an empty list shows a prompt.
            if (!StringUtils.isEmpty(response)) {
                SearchCityEntity entity = (new Gson()).fromJson(response, SearchCityEntity.class);
                if (entity != null && entity.code == 1000) {
                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        this.routeActivity.searchLists = entity.getData().getList();
                        if (this.routeActivity.markerSaerchLists != null) {
                            for (Marker marker : this.routeActivity.markerSaerchLists)
                                marker.setVisible(false);
                            this.routeActivity.markerSaerchLists.clear();
                        }
                        this.routeActivity.bottomSearchList(this.routeActivity.searchLists);
                        this.routeActivity.llDorrorixType.setVisibility(View.GONE);
                        this.routeActivity.tvBottomSearchTitle1.setVisibility(View.GONE);
                        this.routeActivity.btnReviewEnd.setVisibility(View.GONE);
                        if (this.routeActivity.routeLine != null)
                            this.routeActivity.routeLine.setVisible(false);
                        for (Marker marker : this.routeActivity.markerLists)
                            marker.setVisible(false);
                    } else {
                        JUtils.Toast("未搜到相关地点");
                    }
                } else {
                    JUtils.Toast(entity.msg);
                }
            }
        }
    }

    /**
     * Confirmation handler for deleting a stop from its map info window; only the neutral button
     * sends the delete.
     */
    static class DeleteMarkerListener implements CustomAlertDialog.DialogButtonClickListener {
        final RouteReviewActivity activity;

        final Marker marker;

        DeleteMarkerListener(RouteReviewActivity activity, Marker marker) {
            this.activity = activity;
            this.marker = marker;
        }

        public void negativeButtonClick() {
        }

        public void neutralButtonClick() {
            // The stop id is the fourth snippet field, which initData fills with lineDataId.
            OkHttpUtils.post().url("https://api.app.example/phone.php?m=linetool&a=delLinedataById")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", this.activity.lineId)
                .addParams("lineDataId", this.marker.getSnippet().split(";")[3])
                .build().execute(new DeleteMarkerCallback(this));
        }

        public void positiveButtonClick() {
        }
    }

    /**
     * Shows the server message and, on code 1000, reloads the itinerary so the map and lists drop
     * the stop; network errors are ignored.
     */
    static class DeleteMarkerCallback extends StringCallback {
        final DeleteMarkerListener listener;

        DeleteMarkerCallback(DeleteMarkerListener deleteListener) {
            super();
            listener = deleteListener;
        }

        public void onError(Call call, Exception e, int id) {
        }

        public void onResponse(String response, int id) {
            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
            JUtils.Toast(entity.msg);
            if (entity.code == 1000) {
                listener.activity.initData();
            }
        }
    }

    /**
     * Confirmation handler for deleting a stop from the list; it keeps the adapter, the stop and
     * its row position for the callback.
     */
    static class DeleteStopListener implements CustomAlertDialog.DialogButtonClickListener {
        final RouteReviewActivity.DragDropAdapter adapter;

        final RouteReviewEntity.DataBean.DayListBean.LineDataListBean bean;

        final int childPosition;

        DeleteStopListener(RouteReviewActivity.DragDropAdapter adapter, RouteReviewEntity.DataBean.DayListBean.LineDataListBean bean, int childPosition) {
            this.adapter = adapter;
            this.bean = bean;
            this.childPosition = childPosition;
        }

        public void negativeButtonClick() {
        }

        public void neutralButtonClick() {
            OkHttpUtils.post().url("https://api.app.example/phone.php?m=linetool&a=delLinedataById")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", this.adapter.activity.lineId)
                .addParams("lineDataId", this.bean.getLineDataId())
                .build().execute(new DeleteStopCallback(this));
        }

        public void positiveButtonClick() {
        }
    }

    /**
     * Shows the server message; success is handled locally without reloading the itinerary, and
     * network errors are ignored.
     */
    static class DeleteStopCallback extends StringCallback {
        final DeleteStopListener listener;

        DeleteStopCallback(DeleteStopListener deleteListener) {
            super();
            listener = deleteListener;
        }

        public void onError(Call call, Exception e, int id) {
        }

        public void onResponse(String response, int id) {
            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
            JUtils.Toast(entity.msg);
            if (entity.code == 1000) {
                // Only on code 1000, removes the entry at the position captured when the dialog was built,
                // then redraws the list, or shows the start panel once the day is empty.
                listener.adapter.dayBean.getLineDataList().remove(listener.childPosition);
                if (listener.adapter.dayBean.getLineDataList().isEmpty()) {
                    listener.adapter.activity.setLayoutView();
                } else {
                    listener.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Confirmation handler for deleting a whole day; the neutral button passes the day id to the
     * adapter's delRoute.
     */
    static class DeleteDayListener implements CustomAlertDialog.DialogButtonClickListener {
        final RouteReviewActivity.DragDropAdapter adapter;

        final RouteReviewEntity.DataBean.DayListBean dayBean;

        DeleteDayListener(RouteReviewActivity.DragDropAdapter adapter, RouteReviewEntity.DataBean.DayListBean dayListBean) {
            this.adapter = adapter;
            this.dayBean = dayListBean;
        }

        public void negativeButtonClick() {
        }

        public void neutralButtonClick() {
            this.adapter.delRoute(this.dayBean.getDayId() + "");
        }

        public void positiveButtonClick() {
        }
    }
}
