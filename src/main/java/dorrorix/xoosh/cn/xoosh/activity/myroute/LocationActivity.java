/*
 * A map screen where the user picks a place and returns it to the caller as a name, a
 * province/city/district string and coordinates. The map's LocationSource hook starts an AMap
 * location client whose first successful fix sets the located coordinates and a marker. Typing a
 * name and pressing search runs a forward geocode in the city shown in the city label, while each
 * finished camera move runs a reverse geocode that refills the city label, the search text and the
 * province/city/district fields. The top-right button packs these fields into the result, and the
 * city label can be replaced through CitySelectActivity.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * The activity is its own location source, location listener, geocode listener and camera
 * listener, so every asynchronous callback lands on these shared fields.
 */
public class LocationActivity extends BaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {

    TextView tvTopName;
    TextView tvLocationName;
    MapView mapLocation;
    EditText etLocaName;
    ImageView ivLocationDel;
    ImageView ivTopRight;
    private AMap aMap;
    /**
     * Set in activate and cleared in deactivate; the location client created in activate delivers
     * each fix, which onLocationChanged passes on through this listener.
     */
    private OnLocationChangedListener mListener;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    private GeocodeSearch geocoderSearch;
    private Marker mGPSMarker;

    /**
     * Coordinates of the device's own located fix; they stay 0 until onLocationChanged gets a fix
     * with error code 0.
     */
    private double flatitude = 0;
    private double flongitude = 0;

    private LatLng latLng;

    /**
     * Coordinates of the chosen point, written both by a forward geocode result and by every
     * finished camera move, so the latest of the two wins.
     */
    private double mlatitude = 0;
    private double mlongitude = 0;

    /**
     * Filled from either geocode result; until then they stay null, apart from province, which may
     * come from the intent.
     */
    private String province; //省
    private String city; //市
    private String district; //区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // The MapView needs each lifecycle call forwarded to it, which onResume, onPause,
        // onDestroy and onSaveInstanceState also do.
        mapLocation.onCreate(savedInstanceState);
        tvTopName.setText("标记地点位置");
        ivTopRight.setVisibility(View.VISIBLE);
        // The province extra is shown in the city label, and that label's text is later passed as
        // the city of each forward geocode query.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("province"))) {
            province = getIntent().getStringExtra("province");
            tvLocationName.setText(province);
        } else {
            tvLocationName.setText("北京");
        }
        if (aMap == null) {
            aMap = mapLocation.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
        initMap();
        // The geocoder is created before the camera listener is set, so onCameraChangeFinish can
        // call getAddress with geocoderSearch already non-null.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        //设置监听位置变化
        aMap.setOnCameraChangeListener(this);

        etLocaName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    ivLocationDel.setVisibility(View.VISIBLE);
                } else {
                    ivLocationDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the IME search action starts a forward geocode with the typed text; other actions
        // are ignored.
        etLocaName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                JUtils.closeInputMethod(this);
                location(etLocaName.getText().toString());
            }
            // Returning false leaves the action unconsumed, so the keyboard still applies its own
            // default handling.
            return false;
        });

        // When location services are off, the user is sent to settings, but the screen keeps
        // loading.
        if (!JUtils.isLocationEnabled()) {
            JUtils.toSelfSetting(this, "请打开定位权限");
        }

    }

    private void initMap() {
        MapsInitializer.loadWorldGridMap(true);
        aMap.setMapLanguage("zh_cn");
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true);//比例尺
        uiSettings.setCompassEnabled(true);

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(5000);//设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.cjls_btn_my_position));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.anchor(0.5f, 0.7f);
        aMap.setMyLocationStyle(myLocationStyle);
        // flatitude and flongitude are still 0 here, so the first camera sits at latitude 0,
        // longitude 0, zoom 16, until a fix or a search moves it.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(flatitude, flongitude), 16f, 0f, 0f)));
        aMap.addCircle(new CircleOptions().radius(20));

        // 显示定位按钮并启动定位蓝点
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Turning on the my-location layer makes the map call activate on this activity, which
        // starts the location client.
        aMap.setMyLocationEnabled(true);
    }

    private void location(String locationName) {
        // The city label's text is the search city, so a city picked in CitySelectActivity or
        // filled in by a reverse geocode narrows the next search.
        GeocodeQuery query = new GeocodeQuery(locationName, tvLocationName.getText().toString());// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        // The result comes back in onGeocodeSearched.
        geocoderSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapLocation.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapLocation.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once activate has run, hence the null check.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mapLocation.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_location_name:
                Intent intent1 = new Intent(this, CitySelectActivity.class);
                intent1.putExtra("curSelectCity", tvLocationName.getText().toString());
                // The request code 0xff is matched again in onActivityResult.
                startActivityForResult(intent1, 0xff);
                break;
            case R.id.iv_location_del:
                etLocaName.setText("");
                break;
            case R.id.iv_top_right:
                Intent intent = new Intent();
                intent.putExtra("mylocation", etLocaName.getText().toString());
                // Null parts are joined as the text "null": with only province set, say "P", this
                // gives "P,null,null".
                intent.putExtra("address", province + "," + city + "," + district);
                //未输入地址时使用定位坐标
                if (StringUtils.isEmpty(etLocaName.getText().toString())) {
                    intent.putExtra("latitude", "" + flatitude);
                    intent.putExtra("longitude", "" + flongitude);
                } else { //已输入地址，没有搜索坐标时使用定位坐标
                    // Example: with text entered and mlatitude 0 but mlongitude 116.4, the located
                    // fix is sent, because either coordinate being 0 counts as having no chosen
                    // point.
                    if (mlatitude == 0 | mlongitude == 0) {
                        intent.putExtra("latitude", "" + flatitude);
                        intent.putExtra("longitude", "" + flongitude);
                    } else {
                        intent.putExtra("latitude", "" + mlatitude);
                        intent.putExtra("longitude", "" + mlongitude);
                    }
                }

                // The caller gets result code 101 with the name, address and coordinate strings as
                // extras.
                setResult(101, intent);
                JUtils.closeInputMethod(this);
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapLocation.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the city label as it was; a null extra would set
        // empty text.
        if (requestCode == 0xff && resultCode == RESULT_OK) {
            if (data != null) {
                tvLocationName.setText(data.getStringExtra("selected_city"));
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // Fixes come only from the client created in activate, which stores mListener
                // before starting it, so the blue dot is updated with this fix.
                mListener.onLocationChanged(amapLocation);
                saveLocationData(amapLocation);
                flatitude = amapLocation.getLatitude();
                flongitude = amapLocation.getLongitude();
                setMarket(new LatLng(flatitude, flongitude), amapLocation.getCity(), amapLocation.getAddress());
                // The client stops after the first good fix, so although the interval is 5000 ms
                // and single-shot mode is off, later fixes stop until activate starts a new
                // client.
                mlocationClient.stopLocation();
            } else {
                JUtils.Toast("定位失败");
            }
        }
    }

    /**
     * 函数：基于当前定位点的Marker显示
     *
     * @param latLng 标记位置
     */
    private void setMarket(LatLng latLng, String cityName, String address) {
        // The old marker is removed and the map cleared, so only one position marker stays on
        // screen.
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        aMap.clear();
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(true);
        //设置Marker覆盖物的图标
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_my_position)))
                .anchor(0.5f, 0.7f);
        mGPSMarker = aMap.addMarker(markerOptions);
        mGPSMarker.setPosition(latLng);
        // The marker is pinned to screen pixels near the centre: on a 1080×1920 display it sits at
        // (540, 880), 80 px above the middle, so it stays in place while the map pans.
        mGPSMarker.setPositionByPixels(width / 2, (height / 2 - 80));
        mGPSMarker.hideInfoWindow();//隐藏显示的信息
        mapLocation.invalidate();
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a code of 1000 with a formatted address is handled; any other outcome leaves every
        // field and view unchanged without notice.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                //获取省市区
                province = result.getRegeocodeAddress().getProvince();
                city = result.getRegeocodeAddress().getCity();
                district = result.getRegeocodeAddress().getDistrict();
                // This overwrites both the city label and the typed search text, so dragging the
                // map replaces whatever the user had entered.
                tvLocationName.setText(city);
                etLocaName.setText(result.getRegeocodeAddress().getFormatAddress());
                // latLng is the camera target stored by onCameraChangeFinish, so the marker goes
                // back to the point that started this lookup.
                setMarket(latLng, city, result.getRegeocodeAddress().getFormatAddress());
            }
        }
    }

    /*
     * 根据地址信息得到经纬度
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Other codes are ignored silently; only a code of 1000 with an empty list shows the
        // no-address toast.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used; its coordinates become the chosen point that the
                // top-right button returns.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.removecache();//清空缓存
                aMap.clear();
                province = address.getProvince();
                city = address.getCity();
                district = address.getDistrict();
                mlatitude = address.getLatLonPoint().getLatitude();
                mlongitude = address.getLatLonPoint().getLongitude();
                //移动地图到搜索位置
                aMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(mlatitude, mlongitude), 18));
                // The map is cleared again after the camera move, so a marker from setMarket at
                // this point is also removed before the search marker goes in.
                aMap.clear();
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(mlatitude, mlongitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_my_position)))
                        .visible(true);
                // This marker is not kept in mGPSMarker, so setMarket does not remove it directly;
                // only its aMap.clear call does.
                aMap.addMarker(markerOptions);
            } else {
                JUtils.Toast("暂无地址信息");
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target becomes the chosen point, overwriting coordinates from an earlier
        // search; a camera move from onGeocodeSearched can end up here as well.
        latLng = cameraPosition.target;
        mlatitude = latLng.latitude;
        mlongitude = latLng.longitude;
        // The reverse geocode from this point later refills the city label, search text and
        // province/city/district.
        getAddress(new LatLonPoint(mlatitude, mlongitude));
    }

    /*
     * 经纬度得到省市信息
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        // The 500 m search radius and AMap coordinate type are set above; the answer arrives in
        // onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);
    }

    /*
    激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Each call creates a new client; it is released in deactivate or onDestroy.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mlocationClient.setLocationListener(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // 设置是否主动刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        // 给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }


    /*
   停止定位
   */
    @Override
    public void deactivate() {
        // Clearing the listener and stopping the client means no more fixes reach
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
