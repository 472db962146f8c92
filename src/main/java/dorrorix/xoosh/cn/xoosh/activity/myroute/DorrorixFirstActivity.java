/*
 * Runs a route-planning map screen. It tracks the device location on an AMap map, loads a route's
 * stops from a server by line id and draws them as a polyline with numbered markers. New stops are
 * added through a search popup, and existing stops are edited or deleted from marker info windows.
 * The route is identified by lineId, which comes from the launch intent, an accepted draft, or a
 * result from the create screen, and every change ends in initData clearing and redrawing the map.
 * One-time guide overlays are shown or hidden according to boolean flags stored in SPManager.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.CheckRouteEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity;
import dorrorix.xoosh.cn.xoosh.entity.SearchCityEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * The activity is its own location listener (onLocationChanged), geocode listener and info-window
 * adapter (getInfoWindow, getInfoContents), so initMap can register this with each of them.
 */
public class DorrorixFirstActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter {
    @InjectView(R.id.tv_first_dorrorix_name)
    TextView tvFirstDorrorixName;
    @InjectView(R.id.map_first_dorrorix)
    MapView mapFirstDorrorix;
    /**
     * Created and started in initMap and stopped in onDestroy, so its lifetime is that of the
     * activity.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private LatLonPoint latLonPoint;
    private AMap aMap;
    private String curCity;
    /**
     * Filled only by successful fixes in onLocationChanged. Until the first fix both stay 0.0, and
     * the location button would move the camera to 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * These belong to the popup's layout. SpinerSearchPopWindow.init assigns them, so they are
     * null until the popup is built in onCreate.
     */
    private TextView tvPopSearchAddress;
    private EditText etPopSearchAddress;
    /**
     * Used as the request code for the city picker.
     */
    private static final int REQUEST_CODE_PICK_CITY = 245;
    private SpinerSearchPopWindow mSpinerSearchWindow;
    /**
     * True while the panel of stop types is open. The add button toggles it, and it is cleared
     * whenever the popup closes or the create screen is opened.
     */
    private boolean addChecked;
    private Marker curMarker;
    @InjectView(R.id.ll_dorrorix_type)
    LinearLayout llDorrorixType;
    private Polyline polyline;
    /**
     * An empty value means no route exists yet. The view and end buttons refuse to act, and
     * onCreate asks the server for a draft instead of loading a route.
     */
    private String lineId="";
    /**
     * Holds 1 to 4, set by the four type buttons. It is sent as locationSortId in searches and as
     * the curtype extra to the create screen.
     */
    private int curtype = 1;
    @InjectView(R.id.view_alpha)
    View viewAlpha;
    @InjectView(R.id.iv_first_guide)
    ImageView ivFirstGuide;
    @InjectView(R.id.iv_first_add_guide)
    ImageView ivFirstAddGuide;
    @InjectView(R.id.iv_first_review_guide)
    ImageView ivFirstReviewGuide;
    @InjectView(R.id.iv_first_search_guide)
    ImageView ivFirstSearchGuide;
    /**
     * Total day count from the last route load, forwarded as the totalday extra. It stays 1 until
     * a route has loaded.
     */
    private int totalDays = 1;
    /**
     * Counters read by drawPoint: totalNum is the number of stops with coordinates, and curNum is
     * the 1-based index of the stop being drawn.
     */
    private int totalNum = 0;
    private int curNum = 0;
    /**
     * Stops in server order (day by day, then by position within the day). The polyline and the
     * camera bounds are both built from this list.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_dorrorix);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        // A MapView must get its lifecycle calls forwarded, and onCreate has to come before getMap
        // is used below.
        mapFirstDorrorix.onCreate(savedInstanceState);
        lineId=getIntent().getStringExtra("lineId");
        // The first-screen guide shows only on the first visit: the flag is saved as true at the
        // same moment the guide is shown, so it stays hidden on every later start.
        if(SPManager.getInstance().getSaveBooleanData("first_route_guided",false)){
            ivFirstGuide.setVisibility(View.GONE);
        }else{
            ivFirstGuide.setVisibility(View.VISIBLE);
            SPManager.getInstance().saveData("first_route_guided",true);
        }
        aMap = mapFirstDorrorix.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        initMap();
        // With a line id, its stops are loaded at once; without one, the server is asked whether
        // an unfinished draft exists.
        if(!StringUtils.isEmpty(lineId)){
            initData();
        }else{
            checklushu();
        }
        // The popup must be built before any type button is tapped, because its constructor
        // assigns tvPopSearchAddress, which those handlers write to. Closing it by any path resets
        // the title, hides the keyboard and removes the dimming overlay.
        mSpinerSearchWindow = new SpinerSearchPopWindow(this);
        mSpinerSearchWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addChecked = false;
                tvFirstDorrorixName.setText("创建路书");
                JUtils.closeInputMethod(DorrorixFirstActivity.this);
                viewAlpha.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.iv_first_dorrorix_back, R.id.iv_first_dorrorix_help, R.id.tv_first_dorrorix_location, R.id.tv_first_dorrorix_01, R.id.tv_first_dorrorix_02, R.id.tv_first_dorrorix_03, R.id.tv_first_dorrorix_04, R.id.iv_first_dorrorix_enlarge, R.id.iv_first_dorrorix_ensmall, R.id.iv_create_add, R.id.ll_first_dorrorix_view, R.id.ll_first_dorrorix_end, R.id.iv_first_guide, R.id.iv_first_add_guide, R.id.iv_first_review_guide, R.id.iv_first_search_guide})
    public void onViewClicked(View view) {
        // A single handler serves all sixteen views bound in the injector and tells them apart by
        // id.
        switch (view.getId()) {
            case R.id.iv_first_dorrorix_back:
                finish();
                break;
            case R.id.iv_first_dorrorix_help:
                Intent intent1=new Intent(this,OnekeyGoWebview.class);
                // Opens a fixed help page inside the in-app web view.
                intent1.putExtra("webUrl", "http://wx.travelapp.example/wechat.php?m=news&a=view&id=7");
                startActivity(intent1);
                break;
            case R.id.ll_first_dorrorix_view:
                // Viewing or finishing a route needs a route to exist first, so both cases stop
                // with a toast while lineId is empty.
                if (StringUtils.isEmpty(lineId)) {
                    JUtils.Toast("请先创建路书！");
                    return;
                }
                Intent intent = new Intent(this, RouteReviewActivity.class);
                intent.putExtra("lineId", lineId);
                startActivity(intent);
                break;
            case R.id.ll_first_dorrorix_end:
                if (StringUtils.isEmpty(lineId)) {
                    JUtils.Toast("请先创建路书！");
                    return;
                }
                Intent intentt = new Intent(this, SaveDorrorixActity.class);
                intentt.putExtra("lineId", lineId);
                startActivity(intentt);
                break;
            case R.id.tv_first_dorrorix_location:
                // Centres the camera at zoom level 18 on the last fix and drops a plain marker
                // there. A marker is added on every tap, and it stays until the next aMap.clear()
                // in initData.
                aMap.removecache();
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).visible(true);
                aMap.addMarker(markerOptions);
                break;
            case R.id.tv_first_dorrorix_01:
                // The four type buttons differ only in curtype (1 to 4) and the label shown. Each
                // one closes the type panel, fills the city label with the current city or a
                // "locating" placeholder, and opens the search popup under the title with the
                // keyboard up.
                llDorrorixType.setVisibility(View.GONE);
                curtype = 1;
                tvFirstDorrorixName.setText("行");
                if(!StringUtils.isEmpty(curCity)){
                    tvPopSearchAddress.setText(curCity);
                }else{
                    tvPopSearchAddress.setText("定位中");
                }
                mSpinerSearchWindow.showAsDropDown(tvFirstDorrorixName);
                JUtils.openKeyboard();
                viewAlpha.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_first_dorrorix_02:
                llDorrorixType.setVisibility(View.GONE);
                curtype = 2;
                tvFirstDorrorixName.setText("吃");
                if(!StringUtils.isEmpty(curCity)){
                    tvPopSearchAddress.setText(curCity);
                }else{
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
                if(!StringUtils.isEmpty(curCity)){
                    tvPopSearchAddress.setText(curCity);
                }else{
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
                if(!StringUtils.isEmpty(curCity)){
                    tvPopSearchAddress.setText(curCity);
                }else{
                    tvPopSearchAddress.setText("定位中");
                }
                mSpinerSearchWindow.showAsDropDown(tvFirstDorrorixName);
                JUtils.openKeyboard();
                viewAlpha.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_create_add:
                // The very first tap only shows the add guide and records the flag, without
                // opening the panel. After that, each tap toggles the type panel and keeps
                // addChecked in step with its visibility.
                if(SPManager.getInstance().getSaveBooleanData("first_routeadd_guided",false)){
                    ivFirstAddGuide.setVisibility(View.GONE);
                    if (addChecked) {
                        addChecked = false;
                        llDorrorixType.setVisibility(View.GONE);
                    } else {
                        addChecked = true;
                        llDorrorixType.setVisibility(View.VISIBLE);
                    }
                }else{
                    ivFirstAddGuide.setVisibility(View.VISIBLE);
                    SPManager.getInstance().saveData("first_routeadd_guided",true);
                }
                break;
            case R.id.iv_first_dorrorix_enlarge:
                // Zooms by one level with animation; the map's own zoom controls are turned off in
                // initMap.
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_first_dorrorix_ensmall:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.iv_first_guide:
                // Tapping a guide overlay only hides it. Whether it shows again is decided by the
                // preference flags.
                ivFirstGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_first_add_guide:
                ivFirstAddGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_first_review_guide:
                ivFirstReviewGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_first_search_guide:
                ivFirstSearchGuide.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks the server for an unfinished draft, using only the stored token. Network errors are
     * ignored, so no prompt appears when the request fails.
     */
    private void checklushu() {
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=linetool&a=drafts")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                final CheckRouteEntity entity = new Gson().fromJson(response, CheckRouteEntity.class);
                // The prompt appears only when the code is 1000 and data is present. An empty or
                // unparseable body gives no prompt.
                if (entity != null && entity.code == 1000) {
                    if (entity.getData() != null) {
                        showAlertDialog(false, "提示", "是否继续编辑上一行程？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
                                // Only this button acts: it adopts the draft's line id and loads
                                // it. The other two buttons leave lineId empty.
                                lineId=entity.getData().getLineId();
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
        // When the launching intent carries any non-empty editstatus, the type panel opens so that
        // the user can add a stop right away.
        String editstatus=getIntent().getStringExtra("editstatus");
        if(!StringUtils.isEmpty(editstatus)){
            addChecked = true;
            llDorrorixType.setVisibility(View.VISIBLE);
        }
        // This flag works the other way round from the other guide flags: something else sets it
        // to true, and this screen shows the review guide once and then resets it to false.
        if(SPManager.getInstance().getSaveBooleanData("firstguided",false)){
            ivFirstReviewGuide.setVisibility(View.VISIBLE);
            SPManager.getInstance().saveData("firstguided", false);
        }else{
            ivFirstReviewGuide.setVisibility(View.GONE);
        }
        // Reloads on every resume, so stops added or edited on the create screen appear when the
        // user returns. onActivityResult runs before onResume, so a lineId returned from that
        // screen is already set here.
        if (!StringUtils.isEmpty(lineId)) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped and the client released before the map view, tying both to
        // the activity's lifetime.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        mapFirstDorrorix.onDestroy();
    }

    /**
     * 初始化路书
     */
    private void initData() {
        // Fetches all stops of lineId and redraws the route. The dialog is dismissed in both
        // callbacks, whether or not a wait dialog is showing.
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=lineTool&a=getLineDataList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                RouteReviewEntity infoEntity = new Gson().fromJson(response, RouteReviewEntity.class);
                // The map and both counters are cleared before the response code is checked, so a
                // failed load leaves an empty map, removing the location marker and the old route
                // too.
                aMap.clear();
                totalNum = 0;
                curNum = 0;
                latLngs.clear();
                if (infoEntity != null && infoEntity.code == 1000) {
                    totalDays = infoEntity.getData().getTotalDay();
                    if (infoEntity.getData().getDayList() != null) {
                        for (int i = 0; i < infoEntity.getData().getDayList().size(); i++) {
                            // The first pass only counts stops and collects their points.
                            // drawPoint needs the final totalNum to tell which marker is the last
                            // one, so it cannot run in this pass. Stops with an empty latitude are
                            // skipped; the longitude is not checked.
                            for (int j = 0; j < infoEntity.getData().getDayList().get(i).getLineDataList().size(); j++) {
                                if(!StringUtils.isEmpty(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat())){
                                    totalNum = totalNum + 1;
                                    latLngs.add(new LatLng(Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat()), Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLng())));
                                }
                            }
                        }
                        // The line joins the stops in list order, 4 px wide, in a fixed opaque
                        // blue.
                        polyline = aMap.addPolyline(new PolylineOptions().
                                addAll(latLngs).width(4).visible(true)
                                .color(Color.argb(255, 44, 154, 230)));
                        // The second pass draws the markers with the same skip rule, so curNum
                        // runs from 1 up to totalNum. The snippet holds five fields separated by
                        // semicolons: start time, caption, location sort id, location id, line
                        // data id. Other code reads these by position.
                        for (int i = 0; i < infoEntity.getData().getDayList().size(); i++) {
                            for (int j = 0; j < infoEntity.getData().getDayList().get(i).getLineDataList().size(); j++) {
                                if(!StringUtils.isEmpty(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat())) {
                                    curNum = curNum + 1;
                                    drawPoint(Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLat()), Double.valueOf(infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getAmapLng()), infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getStartTime() + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getCaption() + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getLocationSortId() + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getLocationId() + ";" + infoEntity.getData().getDayList().get(i).getLineDataList().get(j).getLineDataId());
                                }
                            }
                        }
                        // A fresh builder drops points from earlier loads. The camera fits every
                        // stop with 150 px padding.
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
     * 添加标记
     *
     * @param lat
     * @param lng
     */
    private void drawPoint(double lat, double lng, String snippet) {
        // Builds one non-draggable marker lying flat on the map. Its title is the first snippet
        // field and its snippet is the full string, which render and the info-window click handler
        // later split apart.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(lat, lng));
        markerOption.title(snippet.split(";")[0]);
        markerOption.snippet(snippet);
        markerOption.draggable(false);
        markerOption.setFlat(true);
        // The icon depends on position. With one stop, it gets the start icon. With several, the
        // first gets start and the last gets end (checked before the numbered cases, so the last
        // stop never gets a number), and stops 2 to 19 get numbered icons. For example, with 3
        // stops the icons are start, number 2, end. A middle stop at position 20 or later gets a
        // default pin with hue 240.
        if (totalNum > 1) {
            if (curNum == 1) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_mapstart))).visible(true);
            } else if (curNum == totalNum) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_mapend))).visible(true);
            } else if (curNum == 2) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map02))).visible(true);
            } else if (curNum == 3) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map03))).visible(true);
            } else if (curNum == 4) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map04))).visible(true);
            } else if (curNum == 5) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map05))).visible(true);
            } else if (curNum == 6) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map06))).visible(true);
            } else if (curNum == 7) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map07))).visible(true);
            } else if (curNum == 8) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map08))).visible(true);
            } else if (curNum == 9) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map09))).visible(true);
            } else if (curNum == 10) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map10))).visible(true);
            } else if (curNum == 11) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map11))).visible(true);
            } else if (curNum == 12) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map12))).visible(true);
            } else if (curNum == 13) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map13))).visible(true);
            } else if (curNum == 14) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map14))).visible(true);
            } else if (curNum == 15) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map15))).visible(true);
            } else if (curNum == 16) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map16))).visible(true);
            } else if (curNum == 17) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map17))).visible(true);
            } else if (curNum == 18) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map18))).visible(true);
            } else if (curNum == 19) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_map19))).visible(true);
            } else {
                markerOption.icon(BitmapDescriptorFactory.defaultMarker(240.0F));
            }
        } else {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_mapstart))).visible(true);
        }
        aMap.addMarker(markerOption);
    }

    /**
     * 初始化地图与定位
     */
    private void initMap() {
        // Turns on the world map tiles and Chinese map labels, shows the scale bar and compass,
        // and hides the built-in zoom buttons, since the activity has its own.
        MapsInitializer.loadWorldGridMap(true);
        mapFirstDorrorix.getMap().setMapLanguage("zh_cn");
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(true);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setZoomControlsEnabled(false);
        // High-accuracy updates every 5000 ms are delivered to onLocationChanged. Updates start
        // here, even before a route has loaded.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(5000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The blue dot marks the position without moving the camera, and the built-in locate
        // button is hidden because the location TextView plays that role.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(5000);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(onMarkerClickListener);
        // Tapping a stop's info window opens the create screen in edit mode, filled from the
        // marker's snippet (field 2 is the sort id, field 4 the line data id, field 3 the location
        // id). Markers without a snippet, such as the plain location markers, are ignored.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (marker.getSnippet() == null) {
                    return;
                }
                Intent intent = new Intent(DorrorixFirstActivity.this, CreateDorrorixActivity.class);
                intent.putExtra("curtype", marker.getSnippet().split(";")[2]);
                intent.putExtra("lineDateId", marker.getSnippet().split(";")[4]);
                intent.putExtra("lineId", lineId);
                intent.putExtra("totalday", totalDays);
                intent.putExtra("locationId", marker.getSnippet().split(";")[3]);
                startActivity(intent);
                addChecked = false;
                llDorrorixType.setVisibility(View.GONE);
            }
        });
        // This marker is given no position and no snippet. Its info window therefore has no delete
        // button, and tapping that window does nothing.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(240.0F)));
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Registers this activity as the adapter, so every marker's window comes from
        // getInfoWindow.
        aMap.setInfoWindowAdapter(this);// 给marker设置自定义弹框
    }

    /**
     * marker的点击监听事件
     */
    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        // Remembers the tapped marker and opens its window. Returning false leaves the event
        // unconsumed, so the map's default marker behaviour still runs.
        @Override
        public boolean onMarkerClick(Marker marker) {
            curMarker = marker;
            marker.showInfoWindow();
            return false;
        }
    };

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means a good fix. Any other code only shows the code and message in a
        // toast, leaving the earlier values in place.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                curCity = aMapLocation.getCity();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // Values are saved as strings so other screens can read them. curPCD joins
                // province, city and district with single spaces.
                SPManager.getInstance().saveData("curAddress", aMapLocation.getAddress());
                SPManager.getInstance().saveData("latitude", aMapLocation.getLatitude() + "");
                SPManager.getInstance().saveData("longitude", aMapLocation.getLongitude() + "");
                SPManager.getInstance().saveData("curCity", aMapLocation.getCity());
                SPManager.getInstance().saveData("curPCD",aMapLocation.getProvince()+" "+aMapLocation.getCity()+" "+aMapLocation.getDistrict());
            } else {
                //定位失败
                JUtils.Toast(" ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = LayoutInflater.from(this).inflate(R.layout.map_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义view并且绑定数据方法
     *
     * @param marker     弹出infowindow的marker
     * @param infoWindow 自定义View
     */
    private void render(Marker marker, View infoWindow) {
        TextView inforwindow_time = (TextView) infoWindow.findViewById(R.id.inforwindow_time);
        TextView inforwindow_name = (TextView) infoWindow.findViewById(R.id.inforwindow_name);
        ImageView iv_inforwindow_del = (ImageView) infoWindow.findViewById(R.id.iv_inforwindow_del);

        inforwindow_time.setText(marker.getTitle());
        // The time label always gets the title. A marker without a snippet shows no delete button
        // and has no name set.
        if (marker.getSnippet() == null) {
            iv_inforwindow_del.setVisibility(View.GONE);
            return;
        }
        inforwindow_name.setText(marker.getSnippet().split(";")[1]);
        // Deleting asks for confirmation first. Only the neutral handler sends the request, using
        // the line data id from snippet field 4, and a success reloads the route so the marker and
        // the line are redrawn.
        iv_inforwindow_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(false, "提示", "确认删除吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
                        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=linetool&a=delLinedataById")
                                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                .addParams("lineId", lineId)
                                .addParams("lineDataId", marker.getSnippet().split(";")[4])
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                JUtils.Toast("删除失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The server's message is shown whatever the code. Only code 1000
                                // triggers a reload.
                                BaseEntity infoEntity = new Gson().fromJson(response, BaseEntity.class);
                                if (infoEntity != null) {
                                    JUtils.Toast(infoEntity.msg);
                                }
                                if (infoEntity != null && infoEntity.code == 1000) {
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
        return null;
    }

    /**
     * A non-static inner class, because it reads and writes the activity's fields (curtype,
     * lineId, the guide views and the popup's own label and edit text) instead of keeping its own
     * copies.
     */
    public class SpinerSearchPopWindow extends PopupWindow {
        private LayoutInflater inflater;
        private Context mcontext;
        private String keyword;

        public SpinerSearchPopWindow(Context context) {
            super(context);
            this.mcontext = context;
            inflater = LayoutInflater.from(context);
            init();
        }

        /**
         * The popup is full width, wraps its content in height, and has a transparent background
         * so only the layout's own drawing shows.
         */
        private void init() {
            View view = inflater.inflate(R.layout.popwindow_search, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable lets the EditText get the keyboard, and a tap outside closes the
            // popup, which fires the dismiss listener set in onCreate.
            setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            setBackgroundDrawable(dw);
            tvPopSearchAddress = (TextView) view.findViewById(R.id.tv_pop_search_address);
            etPopSearchAddress = (EditText) view.findViewById(R.id.et_pop_search_address);
            ImageView ivPopSearchDel = (ImageView) view.findViewById(R.id.iv_pop_search_del);
            TextView tvSearchCreate = (TextView) view.findViewById(R.id.tv_search_create);
            RecyclerView rvPopSearch = (RecyclerView) view.findViewById(R.id.rv_pop_earch);
            TextView tvSearchCreateEmpty = (TextView) view.findViewById(R.id.tv_search_create_empty);

            rvPopSearch.setLayoutManager(new LinearLayoutManager(DorrorixFirstActivity.this));
            // Hides the overlay and opens the city list. The picked city comes back through
            // onActivityResult with request code 245.
            tvPopSearchAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Creates a stop from the raw typed text when no search result fits. An empty place
            // object goes along with the text as address, and the result comes back with request
            // code 123.
            tvSearchCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchCityEntity.DataBean.ListBean place=new SearchCityEntity.DataBean.ListBean();
                    place.setLocationId("");
                    place.setProvince("");
                    place.setCity("");
                    Intent intent = new Intent(mcontext, CreateDorrorixActivity.class);
                    intent.putExtra("lineDateId", "");
                    intent.putExtra("locationId", "");
                    intent.putExtra("curtype", curtype + "");
                    intent.putExtra("lineId", lineId);
                    intent.putExtra("totalday", totalDays);
                    intent.putExtra("address", etPopSearchAddress.getText().toString());
                    intent.putExtra("routeEntity", place);
                    startActivityForResult(intent, 123);
                    // The text is cleared and the popup dismissed after the intent is built,
                    // because the address extra has already taken a copy of the string.
                    etPopSearchAddress.setText("");
                    addChecked = false;
                    llDorrorixType.setVisibility(View.GONE);
                    mSpinerSearchWindow.dismiss();
                }
            });
            etPopSearchAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled. The first search ever only
                    // shows the search guide, closes the popup and sets the flag, so nothing is
                    // searched until the action is repeated.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if(SPManager.getInstance().getSaveBooleanData("first_route_search_guided",false)) {
                            mSpinerSearchWindow.showAsDropDown(tvFirstDorrorixName);
                            ivFirstSearchGuide.setVisibility(View.GONE);
                            showWaitDialog();
                            keyword = etPopSearchAddress.getText().toString();
                            // An empty keyword hides the delete button, the create option and the
                            // list, and sends no request.
                            if (StringUtils.isEmpty(keyword)) {
                                dismissDialog();
                                ivPopSearchDel.setVisibility(View.GONE);
                                tvSearchCreate.setVisibility(View.GONE);
                                rvPopSearch.setVisibility(View.GONE);
                            } else {
                                ivPopSearchDel.setVisibility(View.VISIBLE);
                                tvSearchCreate.setVisibility(View.VISIBLE);
                                tvSearchCreate.setText("创建地点 【 " + keyword + " 】");
                                rvPopSearch.setVisibility(View.VISIBLE);
                                OkHttpUtils.getInstance();
                                // Searches by keyword, stop type (curtype) and the text now in the
                                // city label. Whatever that label shows is sent as cityName,
                                // including the placeholder.
                                OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=linetool&a=searchLocation")
                                        .addParams("keyWords", etPopSearchAddress.getText().toString())
                                        .addParams("locationSortId", curtype + "")
                                        .addParams("cityName", tvPopSearchAddress.getText().toString())
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        dismissDialog();
                                        // An empty body, a null list and an empty list all end the
                                        // same way: the list is hidden and the empty-result text
                                        // is shown. A code other than 1000 leaves the views as
                                        // they were.
                                        if (StringUtils.isEmpty(response)) {
                                            rvPopSearch.setVisibility(View.GONE);
                                            tvSearchCreateEmpty.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        SearchCityEntity entity = new Gson().fromJson(response, SearchCityEntity.class);
                                        if (entity != null && entity.code == 1000) {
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
                                    }
                                });
                            }
                        }else{
                            mSpinerSearchWindow.dismiss();
                            JUtils.closeInputMethod(DorrorixFirstActivity.this);
                            ivFirstSearchGuide.setVisibility(View.VISIBLE);
                            SPManager.getInstance().saveData("first_route_search_guided",true);
                        }
                    }
                    // Returning false leaves the action unconsumed, so the default IME handling
                    // also runs.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent leaves the label unchanged.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                // Code 245 comes from the city list; the chosen name replaces the city label and
                // is used as cityName in later searches.
                tvPopSearchAddress.setText(data.getStringExtra("picked_city"));
            }
        } else if (requestCode == 123 && resultCode == RESULT_OK) {
            // Code 123 comes from the create screen, which returns the route's id. A route made on
            // that screen is therefore adopted here, and onResume reloads it.
            lineId=data.getStringExtra("lineId");
        }
    }

    /**
     * Lists search results in the popup. The list passed in is used as given and is replaced by a
     * new adapter on each search.
     */
    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
        private Context mcontext;
        private List<SearchCityEntity.DataBean.ListBean> mlists;
        private LayoutInflater inflater;

        public SearchAdapter(Context context, List<SearchCityEntity.DataBean.ListBean> lists) {
            mcontext = context;
            mlists = lists;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_search, parent, false);
            SearchAdapter.MyViewHolder holder = new SearchAdapter.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SearchAdapter.MyViewHolder holder, final int position) {
                holder.tvAddAddress.setText(mlists.get(position).getAddress());
                holder.tvAddCo.setText(mlists.get(position).getCaption());
                holder.llItemRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search text is cleared and the type panel and popup are closed, so
                        // returning from the create screen starts from a closed state.
                        etPopSearchAddress.setText("");
                        Intent intent = new Intent(mcontext, CreateDorrorixActivity.class);
                        intent.putExtra("totalday", totalDays);
                        intent.putExtra("lineId", lineId);
                        intent.putExtra("lineDateId", "");
                        intent.putExtra("locationId", mlists.get(position).getLocationId());
                        intent.putExtra("curtype", curtype + "");
                        intent.putExtra("routeEntity", mlists.get(position));
                        startActivityForResult(intent, 123);
                        addChecked = false;
                        llDorrorixType.setVisibility(View.GONE);
                        mSpinerSearchWindow.dismiss();
                    }
                });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list given to the constructor.
            return mlists.size();
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding only sets text
         * and the click listener.
         */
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
}
