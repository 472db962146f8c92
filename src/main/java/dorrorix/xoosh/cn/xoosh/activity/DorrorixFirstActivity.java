/*
 * Runs the route-building map screen. It loads a line from the server by lineId, draws each stop
 * that has coordinates as a numbered marker joined by a polyline, and lets the user add stops by
 * category search or open and delete existing ones. onCreate sets up the map and a repeating
 * location client, then either loads the given line or offers to resume a server draft. Each
 * marker carries its stop in the snippet as
 * startTime;caption;locationSortId;locationId;lineDataId, which the info window, its click handler
 * and the delete request split by index. The inner popup and adapter write the shared curtype,
 * lineId and addChecked fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.CheckRouteEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity;
import dorrorix.xoosh.cn.xoosh.entity.SearchCityEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * Acts as its own location listener (onLocationChanged), geocode listener (both handlers empty)
 * and info window adapter (getInfoWindow builds every window).
 */
public class DorrorixFirstActivity extends BaseActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.InfoWindowAdapter {
    @InjectView(R.id.tv_first_dorrorix_name)
    TextView tvFirstDorrorixName;
    /**
     * Created once in onCreate. Its constructor assigns tvPopSearchAddress and etPopSearchAddress,
     * so those two fields stay null until then.
     */
    private SpinerSearchPopWindow mSpinerSearchWindow;
    @InjectView(R.id.map_first_dorrorix)
    MapView mapFirstDorrorix;
    private TextView tvPopSearchAddress;
    private EditText etPopSearchAddress;
    /**
     * Sent as a string: as locationSortId in the search and as curtype to CreateDorrorixActivity.
     * It keeps its last value after the popup closes.
     */
    private int curtype = 1;//1: 行，2：吃，3：住，4：玩
    private AMap aMap;
    private UiSettings mUiSettings;
    //定位客户端
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private MyLocationStyle myLocationStyle;
    private double latitude;
    private double longitude;
    @InjectView(R.id.ll_dorrorix_type)
    LinearLayout llDorrorixType;
    /**
     * Mirrors whether llDorrorixType is shown. iv_create_add flips both, and every path that hides
     * the bar also sets this false, so the next tap opens the bar again.
     */
    private boolean addChecked;
    /**
     * Re-read from the launch intent on every onResume.
     */
    private String editstatus;
    /**
     * Overwritten in onCreate by getStringExtra, which gives null when the extra is absent. It is
     * later set by the draft dialog or by CreateDorrorixActivity's result, and it is sent with
     * every line request.
     */
    private String lineId = "";
    /**
     * Coordinates of the drawn stops, in day order and then in stop order within a day. Both the
     * polyline and the camera bounds are built from it.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private int totalDays = 1;
    /**
     * totalNum counts stops that have a latitude, and curNum is the 1-based position of the stop
     * being drawn. drawPoint compares the two to pick its icon, so totalNum must be complete
     * before the first marker is drawn.
     */
    private int totalNum = 0;
    private int curNum = 0;
    /**
     * Replaced with a fresh builder on each load so that earlier lines do not widen the camera
     * bounds.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private Polyline polyline;

    private GeocodeSearch geocoderSearch;
    /**
     * City of the last successful fix. It stays null until onLocationChanged first succeeds, and
     * until then the popup shows a placeholder instead.
     */
    private String curCity;
    private LatLonPoint latLonPoint;
    /**
     * Added once in initMap with no snippet. The aMap.clear() at the start of each load removes it
     * from the map along with every other overlay.
     */
    private Marker geoMarker;
    /**
     * Last tapped marker, kept so that a tap on the map can close its info window.
     */
    private Marker curMarker;
    /**
     * Request code for the city list. CreateDorrorixActivity is started with the literal 123, and
     * onActivityResult tells the two apart by these values.
     */
    private static final int REQUEST_CODE_PICK_CITY = 245;

    /**
     * Remembers the marker and opens its window. Returning false leaves the map's own marker-click
     * handling in place as well.
     */
    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            curMarker = marker;
            marker.showInfoWindow();
            return false;
        }
    };

    @InjectView(R.id.view_alpha)
    View viewAlpha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.inject because inject looks the views up in it.
        // MapView.onCreate then receives the saved state, and the mapFirstDorrorix.onDestroy call
        // in onDestroy is its matching call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_dorrorix);
        ButterKnife.inject(this);
        mapFirstDorrorix.onCreate(savedInstanceState);
        lineId = getIntent().getStringExtra("lineId");
        aMap = mapFirstDorrorix.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // initMap comes first so that the location client, listeners and info window adapter are
        // in place before any marker is drawn.
        initMap();
        // With a lineId the line is loaded directly. Without one, the server is asked for an
        // unfinished draft to resume.
        if (!StringUtils.isEmpty(lineId)) {
            initData();
        } else {
            checklushu();
        }
        // Tapping empty map closes the info window opened by the last marker tap, if it is still
        // showing.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (curMarker != null && curMarker.isInfoWindowShown()) {
                    curMarker.hideInfoWindow();
                }
            }
        });

        mSpinerSearchWindow = new SpinerSearchPopWindow(this);
        // Every way the popup closes resets the title to its placeholder, clears addChecked, hides
        // the keyboard and hides the dim overlay shown when the popup opened.
        mSpinerSearchWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addChecked = false;
                tvFirstDorrorixName.setText("创建路书");
                JUtils.closeInputMethod(DorrorixFirstActivity.this);
                viewAlpha.setVisibility(View.GONE);
            }
        });
        //状态栏透明状态：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Asks the server for the user's draft line, using the stored token. When the reply has code
     * 1000 and data, a dialog offers to continue it. Only neutralButtonClick takes the draft's
     * lineId and loads it; the other buttons do nothing, and a failed request is ignored.
     */
    private void checklushu() {
        OkHttpUtils
                .post()
                .url("https://api.travel.example/phone.php?m=linetool&a=drafts")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // entity is final so that the dialog callback can read the draft's lineId
                        // when the button is pressed later.
                        final CheckRouteEntity entity = new Gson().fromJson(response, CheckRouteEntity.class);
                        // Code 1000 is the success code checked in every server reply this screen
                        // reads.
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData() != null) {
                                showAlertDialog(false, "提示", "是否继续编辑上一行程？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                                    @Override
                                    public void positiveButtonClick() {

                                    }

                                    @Override
                                    public void neutralButtonClick() {
                                        lineId = entity.getData().getLineId();
                                        initData();
                                    }

                                    @Override
                                    public void negativeButtonClick() {

                                    }
                                });
                            }


                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        editstatus = getIntent().getStringExtra("editstatus");
        // editstatus comes from the launching intent, so the category bar is reopened on every
        // return to this screen while that extra is set.
        if (!StringUtils.isEmpty(editstatus)) {
            addChecked = true;
            llDorrorixType.setVisibility(View.VISIBLE);
        }
        //查询详情
        if (!StringUtils.isEmpty(lineId)) {
            // Reloading on each resume shows changes made in CreateDorrorixActivity. A lineId
            // returned through onActivityResult is already set here, because that callback runs
            // before onResume.
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the client is destroyed. The MapView is torn down
        // last, matching its onCreate call.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        mapFirstDorrorix.onDestroy();
    }

    /**
     * Fetches the full line and redraws it. The reply is walked twice. The first pass counts stops
     * and collects coordinates, so totalNum is final before the second pass draws markers and
     * drawPoint can tell which stop is last. The camera then fits all the collected points.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url("https://api.travel.example/phone.php?m=lineTool&a=getLineDataList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        final RouteReviewEntity infoEntity = new Gson().fromJson(response, RouteReviewEntity.class);
                        // The map and counters are reset before the code is checked, so a reply
                        // without code 1000 leaves an empty map rather than the previous line.
                        aMap.clear();
                        //总数
                        totalNum = 0;
                        curNum = 0;
                        latLngs.clear();
                        if (infoEntity != null && infoEntity.code == 1000) {
                            // totalDays is forwarded as "totalday" whenever CreateDorrorixActivity is
                            // opened from this screen.
                            totalDays = infoEntity.getData().getTotalDay();
                            if (infoEntity.getData().getDayList() != null) {
                                for (int i = 0; i < infoEntity.getData().getDayList().size(); i++) {
                                    for (int j = 0; j < infoEntity.getData().getDayList().get(i).getLineDataList().size(); j++) {
                                        // Only the latitude string is tested. A stop whose
                                        // latitude is empty is skipped in both passes, which keeps
                                        // curNum and totalNum counting the same stops. Both
                                        // coordinate strings go through Double.valueOf.
                                        if (!StringUtils.isEmpty(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat())) {
                                            totalNum++;
                                            latLngs.add(
                                                    new LatLng(
                                                            Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat()),
                                                            Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLng())
                                                    ));
                                        }
                                    }
                                }
                                // One polyline runs through all points in visiting order, 4 wide
                                // and fully opaque.
                                polyline = aMap.addPolyline(new PolylineOptions()
                                        .addAll(latLngs)
                                        .width(4)
                                        .visible(true).color(Color.argb(255, 44, 154, 230)));
                                for (int i = 0; i < infoEntity.getData().getDayList().size(); i++) {
                                    for (int j = 0; j < infoEntity.getData().getDayList().get(i).getLineDataList().size(); j++) {
                                        if (!StringUtils.isEmpty(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat())) {
                                            curNum++;
                                            // The snippet joins five fields with semicolons. For
                                            // example, 09:00;West Lake;4;88;301 is a stop of type
                                            // 4, location 88 and line data 301, and drawPoint
                                            // turns 09:00 into the marker title.
                                            drawPoint(
                                                    Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat()),
                                                    Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLng()),
                                                    infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getStartTime()
                                                            + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getCaption()
                                                            + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getLocationSortId()
                                                            + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getLocationId()
                                                            + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getLineDataId()
                                            );
                                        }
                                    }
                                }
                                // The 150 px padding keeps the outer markers away from the map
                                // edge when the camera fits the line.
                                boundsBuilder = new LatLngBounds.Builder();
                                for (int i = 0; i < latLngs.size(); i++) {
                                    boundsBuilder.include(latLngs.get(i));
                                }
                                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                            }
                        }
                    }
                });
    }

    /**
     * Adds one flat, non-draggable marker whose title is the first snippet field and whose snippet
     * is the whole string. A line of one stop always gets the start icon. Otherwise the first stop
     * gets the start icon and the last stop the end icon. Stops 2 to 19 that are not last get
     * their numbered icon, and any other stop gets the default marker at hue 240. With totalNum
     * 25, stops 20 to 24 get the default marker and stop 25 gets the end icon.
     */
    private void drawPoint(double latitude, double longitude, String snippet) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude, longitude));
        markerOption.title(snippet.split(";")[0]);
        markerOption.snippet(snippet);

        markerOption.draggable(false);
        markerOption.setFlat(true);//设置marker平贴地图效果
        if (totalNum > 1) {
            if (curNum == 1) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.btn_mapstart))).visible(true);
            } else if (curNum == totalNum) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.btn_mapend))).visible(true);
            } else if (curNum == 2) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map02))).visible(true);
            } else if (curNum == 3) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map03))).visible(true);
            } else if (curNum == 4) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map04))).visible(true);
            } else if (curNum == 5) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map05))).visible(true);
            } else if (curNum == 6) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map06))).visible(true);
            } else if (curNum == 7) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map07))).visible(true);
            } else if (curNum == 8) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map08))).visible(true);
            } else if (curNum == 9) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map09))).visible(true);
            } else if (curNum == 10) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map10))).visible(true);
            } else if (curNum == 11) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map11))).visible(true);
            } else if (curNum == 12) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map12))).visible(true);
            } else if (curNum == 13) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map13))).visible(true);
            } else if (curNum == 14) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map14))).visible(true);
            } else if (curNum == 15) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map15))).visible(true);
            } else if (curNum == 16) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map16))).visible(true);
            } else if (curNum == 17) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map17))).visible(true);
            } else if (curNum == 18) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map18))).visible(true);
            } else if (curNum == 19) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_map19))).visible(true);
            } else {
                markerOption.icon(BitmapDescriptorFactory.defaultMarker(240));
            }
        } else {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.drawable.btn_mapstart))).visible(true);
        }
        aMap.addMarker(markerOption);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Sets up the map once: world grid map loading, Chinese labels, and scale and compass
        // without zoom buttons. It also starts a high-accuracy location client that reports to
        // onLocationChanged every 5000 ms, and sets up the blue location dot, marker and
        // info-window click handling, the geocoder, and this activity as the info window adapter.
        MapsInitializer.loadWorldGridMap(true);
        //设置地图语言
        mapFirstDorrorix.getMap().setMapLanguage("zh_cn");
        //初始化地图控制器对象
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(true);//设置地图默认的比例尺是否显示
        mUiSettings.setCompassEnabled(true);
        //设置地图默认的缩放按钮是否显示
        mUiSettings.setZoomControlsEnabled(false);
        // 设置地图定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);

        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒

        mLocationOption.setInterval(5000);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
        myLocationStyle = new MyLocationStyle();
        // 定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationType(1);
        // The location dot follows its own 5000 ms interval, separate from the client above that
        // feeds onLocationChanged.
        myLocationStyle.interval(5000);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        //添加Marker点击监听

        aMap.setOnMarkerClickListener(onMarkerClickListener);
        //设置InfoWindow点击监听器
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Markers added without a snippet, such as geoMarker and the marker from the
                // location button, open nothing here.
                if (marker.getSnippet() == null) {
                    return;
                }
                // Opens the stop in CreateDorrorixActivity using snippet fields 2 (type), 3 (location
                // id) and 4 (line data id).
                Intent intent = new Intent(DorrorixFirstActivity.this, CreateDorrorixActivity.class);
                intent.putExtra("curtype", marker.getSnippet().split(";")[2]);
                intent.putExtra("lineDateId", marker.getSnippet().split(";")[4]);
                intent.putExtra("lineId", lineId);
                intent.putExtra("totalday", totalDays);
                intent.putExtra("locationId", marker.getSnippet().split(";")[3]);
                startActivity(intent);
                // Opening a stop also closes the category bar and resets its flag, so the bar is
                // hidden on return unless onResume reopens it for editstatus.
                addChecked = false;
                llDorrorixType.setVisibility(View.GONE);
            }
        });
        // Centre-anchored blue default marker with no snippet. Its info window shows no name and
        // no delete button.
        geoMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.defaultMarker(240)));
        // The geocoder reports to this activity, whose geocode handlers are empty.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //更改InfoWindow展示内容
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * Every id listed here must also be wired in DorrorixFirstActivity$$ViewInjector.
     * tv_first_dorrorix_name has no case and falls through to default.
     */
    @OnClick({R.id.tv_first_dorrorix_name, R.id.iv_first_dorrorix_back, R.id.iv_first_dorrorix_help, R.id.iv_first_dorrorix_enlarge, R.id.iv_first_dorrorix_ensmall,
            R.id.tv_first_dorrorix_location, R.id.tv_first_dorrorix_01, R.id.tv_first_dorrorix_02, R.id.iv_create_add, R.id.ll_first_dorrorix_view,
            R.id.tv_first_dorrorix_03, R.id.tv_first_dorrorix_04, R.id.ll_first_dorrorix_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first_dorrorix_back:
                finish();
                break;
            case R.id.iv_first_dorrorix_help:
                // Opens the creation help page in WebviewShowActivity with a fixed caption and
                // URL.
                Intent intent = new Intent(this, WebviewShowActivity.class);
                intent.putExtra("caption", "如何创建路书");
                intent.putExtra("webUrl", "http://wx.travel.example/wechat.php?m=news&a=view&id=7");
                startActivity(intent);
                break;
            case R.id.ll_first_dorrorix_view:
                // Review and save both need a lineId. One exists only after a line is loaded or
                // after CreateDorrorixActivity hands one back.
                if (!StringUtils.isEmpty(lineId)) {
                    Intent intent1 = new Intent(this, RouteReviewActity.class);
                    intent1.putExtra("lineId", lineId);
                    startActivity(intent1);
                } else {
                    JUtils.Toast("请先创建路书！");
                }
                break;
            case R.id.ll_first_dorrorix_end:
                if (!StringUtils.isEmpty(lineId)) {
                    Intent intent2 = new Intent(this, SaveDorrorixActity.class);
                    intent2.putExtra("lineId", lineId);
                    startActivity(intent2);
                } else {
                    JUtils.Toast("请先创建路书！");
                }
                break;
            // Centres on the last fix at zoom 18 and drops a plain marker without a snippet.
            // Before the first successful fix, latitude and longitude are still 0.0, so the camera
            // goes to 0,0.
            case R.id.tv_first_dorrorix_location:
                // removecache clears the map's cached data before the camera moves.
                aMap.removecache();
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude))
                        .visible(true);
                aMap.addMarker(markerOptions);
                break;
            // Types 1 to 4 go to the search as locationSortId and to CreateDorrorixActivity as
            // curtype. The city label shows a placeholder until a fix sets curCity. Its text is
            // sent as cityName, so a search before the first fix sends the placeholder.
            case R.id.tv_first_dorrorix_01:
                // Each category case hides the bar, stores its type, shows the category word as
                // the title and fills the city label before opening the popup. The four cases
                // differ only in type and word.
                llDorrorixType.setVisibility(View.GONE);
                curtype = 1;
                tvFirstDorrorixName.setText("行");
                if (!StringUtils.isEmpty(curCity)) {
                    tvPopSearchAddress.setText(curCity);
                } else {
                    tvPopSearchAddress.setText("定位中");
                }
                // The popup hangs below the title, whose text now names the chosen category.
                mSpinerSearchWindow.showAsDropDown(tvFirstDorrorixName);
                // The keyboard opens for the popup's keyword field, and the dim overlay goes
                // behind the popup.
                JUtils.openKeyboard();
                viewAlpha.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_first_dorrorix_02:
                llDorrorixType.setVisibility(View.GONE);
                curtype = 2;
                tvFirstDorrorixName.setText("吃");
                if (!StringUtils.isEmpty(curCity)) {
                    tvPopSearchAddress.setText(curCity);
                } else {
                    tvPopSearchAddress.setText("定位中");
                }
                mSpinerSearchWindow.showAsDropDown(tvFirstDorrorixName);
                JUtils.openKeyboard();
                viewAlpha.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_first_dorrorix_03:
                llDorrorixType.setVisibility(View.GONE);
                curtype = 3;
                tvFirstDorrorixName.setText("住");
                if (!StringUtils.isEmpty(curCity)) {
                    tvPopSearchAddress.setText(curCity);
                } else {
                    tvPopSearchAddress.setText("定位中");
                }
                mSpinerSearchWindow.showAsDropDown(tvFirstDorrorixName);
                JUtils.openKeyboard();
                viewAlpha.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_first_dorrorix_04:
                llDorrorixType.setVisibility(View.GONE);
                curtype = 4;
                tvFirstDorrorixName.setText("玩");
                if (!StringUtils.isEmpty(curCity)) {
                    tvPopSearchAddress.setText(curCity);
                } else {
                    tvPopSearchAddress.setText("定位中");
                }
                mSpinerSearchWindow.showAsDropDown(tvFirstDorrorixName);
                JUtils.openKeyboard();
                viewAlpha.setVisibility(View.VISIBLE);
                break;
            // Toggles the category bar, and addChecked keeps the state between taps.
            case R.id.iv_create_add:
                if (addChecked) {
                    addChecked = false;
                    llDorrorixType.setVisibility(View.GONE);
                } else {
                    addChecked = true;
                    llDorrorixType.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_first_dorrorix_enlarge:
                // Zooms one level in or out, with animation.
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_first_dorrorix_ensmall:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            default:
                break;
        }
    }

    /**
     * Search popup for adding a stop. It shows the city label, a keyword field with a clear
     * button, a row that creates a stop from the typed text, a result list and an empty-result
     * label. Its init assigns the outer tvPopSearchAddress and etPopSearchAddress, which the
     * category cases and onActivityResult then use.
     */
    public class SpinerSearchPopWindow extends PopupWindow {
        private Context mcontext;
        private LayoutInflater inflater;
        private String keyword;

        public SpinerSearchPopWindow(Context context) {
            super(context);
            this.mcontext = context;
            inflater = LayoutInflater.from(context);
            init();
        }

        private void init() {

            View view = inflater.inflate(R.layout.popwindow_search, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the keyword field can take keyboard input. The background is a fully
            // transparent colour drawable.
            setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x00);
            setBackgroundDrawable(dw);

            tvPopSearchAddress = (TextView) view.findViewById(R.id.tv_pop_search_address);
            etPopSearchAddress = (EditText) view.findViewById(R.id.et_pop_search_address);
            final ImageView ivPopSearchDel = (ImageView) view.findViewById(R.id.iv_pop_search_del);
            //创建当前地点
            final TextView tvSearchCreate = (TextView) view.findViewById(R.id.tv_search_create);
            final RecyclerView rvPopSearch = (RecyclerView) view.findViewById(R.id.rv_pop_earch);
            final TextView tvSearchCreateEmpty = (TextView) view.findViewById(R.id.tv_search_create_empty);
            rvPopSearch.setLayoutManager(new LinearLayoutManager(DorrorixFirstActivity.this));

            tvPopSearchAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dim overlay is hidden before the city list opens. The picked city comes
                    // back through onActivityResult with REQUEST_CODE_PICK_CITY and replaces the
                    // label text.
                    viewAlpha.setVisibility(View.GONE);
                    startActivityForResult(new Intent(DorrorixFirstActivity.this, CitylistsActivity.class), REQUEST_CODE_PICK_CITY);
                }
            });

            ivPopSearchDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etPopSearchAddress.setText("");
                }
            });

            // Creates a stop from the typed text: the ids are empty, routeEntity is an empty
            // ListBean, and the address extra carries the text. The result, under request code
            // 123, can hand back a new lineId. The popup itself stays open.
            tvSearchCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String address = etPopSearchAddress.getText().toString();
                    // The field is cleared after its text is read, so the next search starts
                    // empty.
                    etPopSearchAddress.setText("");
                    Intent intent = new Intent(mcontext, CreateDorrorixActivity.class);
                    intent.putExtra("lineDateId", "");
                    intent.putExtra("locationId", "");
                    intent.putExtra("curtype", "" + curtype);
                    intent.putExtra("lineId", lineId);
                    intent.putExtra("totalday", totalDays);
                    intent.putExtra("address", address);
                    // routeEntity is always present: an empty ListBean here, and the picked hit in
                    // SearchAdapter.
                    intent.putExtra("routeEntity", new SearchCityEntity.DataBean.ListBean());
                    startActivityForResult(intent, 123);
                    addChecked = false;
                    llDorrorixType.setVisibility(View.GONE);
                }
            });
            // Only the keyboard's search action is handled. An empty keyword hides the clear
            // button, the create row and the list. Otherwise the create row shows the keyword, and
            // a search limited to curtype and the city label's text fills the list or shows the
            // empty label. Returning false leaves the action unconsumed.
            etPopSearchAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            // The wait dialog opened here is closed on the empty-keyword path and
                            // in both network callbacks.
                            showWaitDialog();
                            keyword = etPopSearchAddress.getText().toString();
                            if (StringUtils.isEmpty(keyword)) {
                                dismissDialog();
                                ivPopSearchDel.setVisibility(View.GONE);
                                tvSearchCreate.setVisibility(View.GONE);
                                rvPopSearch.setVisibility(View.GONE);
                            } else {
                                ivPopSearchDel.setVisibility(View.VISIBLE);
                                tvSearchCreate.setVisibility(View.VISIBLE);
                                // The keyword is wrapped in brackets, so 西湖 shows as 创建地点 【 西湖 】.
                                tvSearchCreate.setText("创建地点 【 " + keyword + " 】");
                                rvPopSearch.setVisibility(View.VISIBLE);
                                OkHttpUtils.getInstance();
                                OkHttpUtils
                                        .post()
                                        .url("https://api.travel.example/phone.php?m=linetool&a=searchLocation")
                                        .addParams("keyWords", etPopSearchAddress.getText().toString())
                                        .addParams("locationSortId", "" + curtype)
                                        .addParams("cityName", tvPopSearchAddress.getText().toString())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                dismissDialog();
                                                // An empty reply, or a reply whose list is null or
                                                // empty, shows the empty label instead of the list.
                                                // A reply with another code changes nothing.
                                                if (!StringUtils.isEmpty(response)) {
                                                    final SearchCityEntity entity = new Gson().fromJson(response, SearchCityEntity.class);
                                                    if (entity != null & entity.code == 1000) {
                                                        if (entity.getData().getList() != null) {
                                                            if (entity.getData().getList().size() > 0) {
                                                                rvPopSearch.setVisibility(View.VISIBLE);
                                                                tvSearchCreateEmpty.setVisibility(View.GONE);
                                                                rvPopSearch.setAdapter(new SearchAdapter(DorrorixFirstActivity.this, entity.getData().getList()));
                                                            } else {
                                                                rvPopSearch.setVisibility(View.GONE);
                                                                tvSearchCreateEmpty.setVisibility(View.VISIBLE);
                                                            }
                                                        } else {
                                                            rvPopSearch.setVisibility(View.GONE);
                                                            tvSearchCreateEmpty.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                } else {
                                                    rvPopSearch.setVisibility(View.GONE);
                                                    tvSearchCreateEmpty.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                            }
                            break;
                    }
                    return false;
                }
            });

        }
    }

    /**
     * Lists search hits. Tapping one opens CreateDorrorixActivity with that hit as routeEntity and an
     * empty lineDateId.
     */
    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

        private Context mcontext;
        private List<SearchCityEntity.DataBean.ListBean> mlists;
        private LayoutInflater inflater;

        /**
         * Keeps the given list reference, and items are read from it at bind time and at click
         * time.
         */
        public SearchAdapter(Context context, List<SearchCityEntity.DataBean.ListBean> lists) {
            this.mcontext = context;
            this.mlists = lists;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_search, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * The click handler is set again on every bind and reads the item at the bound position.
         * It opens CreateDorrorixActivity for that hit under request code 123, clears the keyword
         * and closes the category bar. It then dismisses the popup, whose dismiss listener resets
         * the title and the overlay.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.tvAddAddress.setText(mlists.get(position).getAddress());
            holder.tvAddCo.setText(mlists.get(position).getCaption());

            holder.llItemRoute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            etPopSearchAddress.setText("");
                            Intent intent = new Intent(mcontext, CreateDorrorixActivity.class);
                            intent.putExtra("totalday", totalDays);
                            intent.putExtra("lineId", lineId);
                            intent.putExtra("lineDateId", "");
                            intent.putExtra("locationId", mlists.get(position).getLocationId());
                            intent.putExtra("curtype", "" + curtype);
                            // The extra requires ListBean to be Serializable.
                            intent.putExtra("routeEntity", mlists.get(position));
                            startActivityForResult(intent, 123);
                            addChecked = false;
                            llDorrorixType.setVisibility(View.GONE);
                            mSpinerSearchWindow.dismiss();
                        }
                    }
            );
        }

        @Override
        public int getItemCount() {
            // mlists is the list the search reply carried. The caller builds the adapter only when
            // that list is non-null and non-empty.
            return mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAddCo;
            private TextView tvAddAddress;
            private ImageView ivAddXC;
            private LinearLayout llItemRoute;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvAddCo = (TextView) itemView.findViewById(R.id.tv_add_co);
                tvAddAddress = (TextView) itemView.findViewById(R.id.tv_add_address);
                ivAddXC = (ImageView) itemView.findViewById(R.id.iv_addxingcheng);
                llItemRoute = (LinearLayout) itemView.findViewById(R.id.ll_item_route);
            }
        }
    }

    /**
     * Called by the location client at each 5000 ms update. A fix with error code 0 updates
     * curCity and the coordinates used by the location button. It also stores the address,
     * latitude, longitude, city and a space-joined province, city and district string under
     * SPManager keys. Any other code is shown as a toast with its error info.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                curCity = aMapLocation.getCity();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                //赋值地址和经纬度
                SPManager.getInstance().saveData("curAddress", aMapLocation.getAddress());
                SPManager.getInstance().saveData("latitude", aMapLocation.getLatitude() + "");
                SPManager.getInstance().saveData("longitude", aMapLocation.getLongitude() + "");
                SPManager.getInstance().saveData("curCity", aMapLocation.getCity());
                SPManager.getInstance().saveData("curPCD", aMapLocation.getProvince() + " " + aMapLocation.getCity() + " " + aMapLocation.getDistrict());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                JUtils.Toast(" ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Both geocode handlers are empty, so geocoderSearch results are dropped.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    //响应地理编码
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Returns a freshly inflated window on each call. Because this returns a view, getInfoContents
     * below is not consulted.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.map_info_window, null);
        render(marker, view);
        return view;
    }

    /**
     * 自定义infowinfow窗口
     */
    private void render(final Marker marker, View view) {
        TextView inforwindow_time = ((TextView) view.findViewById(R.id.inforwindow_time));
        TextView inforwindow_name = ((TextView) view.findViewById(R.id.inforwindow_name));
        ImageView iv_inforwindow_del = (ImageView) view.findViewById(R.id.iv_inforwindow_del);
        inforwindow_time.setText(marker.getTitle());
        if (marker.getSnippet() == null) {
            iv_inforwindow_del.setVisibility(View.GONE);
            return;
        }
        inforwindow_name.setText(marker.getSnippet().split(";")[1]);
        iv_inforwindow_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(false, "提示", "确认删除吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
                        OkHttpUtils
                                .post()
                                .url("https://api.travel.example/phone.php?m=linetool&a=delLinedataById")
                                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                .addParams("lineId", lineId)
                                .addParams("lineDataId", marker.getSnippet().split(";")[4])
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        JUtils.Toast("删除失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // The server's msg is shown whatever the code, so a
                                        // rejected delete also reports the server's reason.
                                        final BaseEntity infoEntity = new Gson().fromJson(response, BaseEntity.class);
                                        if (infoEntity != null) {
                                            JUtils.Toast(infoEntity.msg);
                                        }
                                        if (infoEntity != null && infoEntity.code == 1000) {
                                            //刷新行程
                                            initData();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
            }
        });
    }

    @Override
    public View getInfoContents(Marker marker) {
        // 如果您创建的Adapter中，getInfoContents和getInfoWindow分别返回null，地图SDK将会使用默认样式。
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked city replaces the popup's city label, which the next search sends as cityName.
        // A result for request 123 replaces lineId with the one CreateDorrorixActivity returns,
        // and review, save and reloads then use that lineId.
        if (requestCode == REQUEST_CODE_PICK_CITY// 选择城市页面返回
                && resultCode == RESULT_OK) {
            if (data != null) {
                // The picked_city extra is read only when the pick returned RESULT_OK and data is
                // present; otherwise the label keeps its text.
                tvPopSearchAddress.setText(data.getStringExtra("picked_city"));
            }
        } else if (requestCode == 123 & resultCode == RESULT_OK) {
            //接收路书Id
            lineId = data.getStringExtra("lineId");
        }
    }
}
