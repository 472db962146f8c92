/*
 * Lets the user mark a place on an AMap map and hands it back to the caller. Device fixes every
 * 5000 ms fill flatitude/flongitude. A map tap sets mlatitude/mlongitude and reverse-geocodes the
 * point into province, city, district and the address box. A keyboard search geocodes the typed
 * text within the city shown in tvLocationName, moves the map to the first match and picks it. The
 * top-right button returns the text, address and the chosen coordinates with result code 101.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.Locale;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitylistsActivity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * Acts as the listener for both mlocationClient and geocoderSearch, so the callbacks below only
 * ever receive results of requests that this activity starts.
 */
public class LocationActivity extends BaseActivity implements
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_location_name)
    TextView tvLocationName;
    /**
     * Request code given to the city picker and checked in onActivityResult; results carrying any
     * other code are ignored there.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0X00F5;
    //地图对象
    private AMap aMap;
    @InjectView(R.id.map_location)
    MapView mapLocation;
    @InjectView(R.id.et_loca_name)
    EditText etLocaName;

    @InjectView(R.id.iv_top_right)
    ImageView ivTopRight;
    //基础定位服务类
    public AMapLocationClient mlocationClient;
    //定位参数类
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last device fix without an error. It stays 0 until such a fix arrives, so confirming before
     * then returns "0.0".
     */
    private double flatitude = 0;
    private double flongitude = 0;
    /*地理编码查询接口*/
    private GeocodeSearch geocoderSearch;
    private LatLonPoint latLonPoint;
    private String province;
    private String city;
    private String district;

    /**
     * Point picked by a map tap or by a search. A value of 0 means nothing was picked, and confirm
     * then falls back to the device fix.
     */
    private double mlatitude=0;
    private double mlongitude=0;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_location);
        ButterKnife.inject(this);
        NoticeManageUtils.
                setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("标记地点位置");
        ivTopRight.setVisibility(View.VISIBLE);
        // The MapView is given the saved state before getMap is used. onDestroy below pairs with
        // this call.
        mapLocation.onCreate(arg0);
        aMap = mapLocation.getMap();
        aMap.setMapType(aMap.MAP_TYPE_NORMAL);
        // A non-empty "province" extra presets the city text that scopes keyboard searches. It
        // also seeds province, which confirm returns unless a later geocode replaces it.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("province"))) {
            province = getIntent().getStringExtra("province");
            tvLocationName.setText(province);
        }
        // initMap reads aMap, so it must come after getMap above.
        initMap();
        Geocoder gc = new Geocoder(this, Locale.CHINA);
        // The listener is set before any tap or search can send a query, because results only
        // arrive through these callbacks.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //点击地图时标记该点，并查询其地址
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first means each tap leaves one marker, at the newest point.
                aMap.clear();//清除图层
                aMap.addMarker(new MarkerOptions().position(latLng).title("详细地址")
                        .snippet("DefaultMarker"));
                latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                mlatitude=latLng.latitude;
                mlongitude=latLng.longitude;
                // The address arrives later in onRegeocodeSearched. Until then, province, city and
                // district keep their earlier values.
                getAddress(latLonPoint);
            }
        });
        etLocaName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts geocoding. Returning false leaves the
                // editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JUtils.closeInputMethod(LocationActivity.this);
                    location(etLocaName.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Sets the map language and controls, then starts two location flows: the client in
     * high-accuracy mode every 5000 ms, feeding onLocationChanged, and the map's own location dot.
     */
    private void initMap() {
        MapsInitializer.loadWorldGridMap(true);
        //初始化地图配置项
        mapLocation.getMap().setMapLanguage("zh_cn");
        //控制地图控件(指南针等)
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(true);
        mUiSettings.setCompassEnabled(true);
        // 初始化定位
        mlocationClient = new AMapLocationClient(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔
        mLocationOption.setInterval(5000);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
        MyLocationStyle myLocationStyle;
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        //定位一次，且将视角移动到地图中心点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    /**
     * 响应逆地理编码,发送异步请求，
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // 500 is the search radius in metres around the point, and GeocodeSearch.AMAP states that
        // the point is in AMap's coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 发送异步逆地理编码请求
    }

    /**
     * 地理编码，发送异步请求
     */
    private void location(String address) {
        // The second argument limits the search to the city text now shown. For example, after
        // picking a city, a typed street name is searched only inside that city.
        GeocodeQuery query = new GeocodeQuery(address, tvLocationName.getText().toString());
        geocoderSearch.getFromLocationNameAsyn(query);// 发送异步地理编码请求
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the client is destroyed, and the MapView is released
        // last.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        mapLocation.onDestroy();
    }
    @OnClick({R.id.iv_top_right, R.id.iv_icon_left_back, R.id.iv_location_del, R.id.iv_location_enlarge, R.id.iv_location_ensmall, R.id.tv_location_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location_name:
                //进入城市选择界面
                Intent intent = new Intent(this, CitylistsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
                break;
            case R.id.iv_location_del:
                etLocaName.setText("");
                break;
            case R.id.iv_location_enlarge:
                break;
            case R.id.iv_location_ensmall:
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.iv_top_right:
                //返回所选位置
                Intent it=new Intent();
                it.putExtra("mylocation",etLocaName.getText().toString());
                // Parts never set are joined as the text "null". For example, with only a province
                // extra and no tap or search, the address becomes "<province>,null,null".
                it.putExtra("address",province+","+city+","+district);
                // When the text is empty, the device fix is returned even if a point was tapped.
                // When there is text, the picked point is used unless either of its coordinates is
                // 0. Example: a tap at 39.9, 116.4 fills the text, so confirm returns "39.9" and
                // "116.4".
                if(StringUtils.isEmpty(etLocaName.getText().toString())){
                    it.putExtra("latitude",""+flatitude);
                    it.putExtra("longitude",""+flongitude);
                }else{
                    if(mlatitude==0|mlongitude==0){
                        it.putExtra("latitude",""+flatitude);
                        it.putExtra("longitude",""+flongitude);
                    }else{
                        it.putExtra("latitude",""+mlatitude);
                        it.putExtra("longitude",""+mlongitude);
                    }

                }
                // Callers must check result code 101. Both coordinates are sent as strings, not
                // doubles.
                setResult(101,it);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the city picker changes the city text. A null data intent is
        // ignored.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                // This local city hides the field of the same name, so the picked city only
                // changes the label that scopes searches, not the city that confirm returns.
                String city = data.getStringExtra("picked_city");
                tvLocationName.setText(city);
            }
        }
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes without an error are kept as the fallback coordinates. A persistent failure shows
        // a toast on every 5000 ms update.
        if (amapLocation != null && amapLocation.getErrorCode() != 0) {
            JUtils.Toast(" ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        } else if (amapLocation != null) {
            flatitude = amapLocation.getLatitude();
            flongitude = amapLocation.getLongitude();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code. A failed or empty reverse-geocode leaves the fields and the
        // text box as they were, without any message.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            province = result.getRegeocodeAddress().getProvince();
            city = result.getRegeocodeAddress().getCity();
            district = result.getRegeocodeAddress().getDistrict();
            // Filling the text box means confirm takes the branch that returns the tapped point.
            etLocaName.setText(result.getRegeocodeAddress().getFormatAddress());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Failed searches are dropped silently; only a successful search with no matches shows the
        // toast.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used, even when the search returns several.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                // Clearing removes the earlier markers, including any tapped point, before the
                // match is marked.
                aMap.removecache();
                aMap.clear();//清除图层
                // Zoom level 18 is a close street-level view centred on the match.
                aMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(address.getLatLonPoint().getLatitude(),
                                        address.getLatLonPoint().getLongitude()),
                                18));
                // The match becomes the picked point that confirm returns, together with its
                // province/city/district.
                province = address.getProvince();
                city = address.getCity();
                district = address.getDistrict();
                mlatitude=address.getLatLonPoint().getLatitude();
                mlongitude=address.getLatLonPoint().getLongitude();
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(address.getLatLonPoint().getLatitude(),
                                address.getLatLonPoint().getLongitude()))
                        .visible(true);
                aMap.addMarker(markerOptions);
            } else {
                JUtils.Toast("暂无地址信息");
            }
        }
    }
}
