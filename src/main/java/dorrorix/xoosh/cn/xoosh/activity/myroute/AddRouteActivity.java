/*
 * Lets the user choose a place for a route day, either from a keyword search in the selected city
 * or from the device's current fix, and hands that choice to CreateDorrorixActivity. onCreate
 * binds the views, reads the intent extras, sets up the map and wires the search box. initMap
 * registers this activity as the map's LocationSource, so the map calls activate, which starts an
 * AMapLocationClient whose fixes come back to onLocationChanged. That callback caches province,
 * city, district, coordinates, POI name and address, and onViewClicked later reads those fields to
 * build the entity for the current-position row. onDestroy calls deactivate to stop and release
 * the client before the map view is destroyed.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.CommonListBean;
import dorrorix.xoosh.cn.xoosh.entity.SearchCityEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Screen for adding a stop to a route: the user either searches a keyword in the chosen city or
 * taps the current location, and either path opens CreateDorrorixActivity.
 */
public class AddRouteActivity extends BaseActivity implements LocationSource,AMapLocationListener {


    TextView tvTopName;
    TextView tvRouteAddCity;
    EditText etRouteAddCity;
    ImageView ivRouteAddCityDel;
    MapView mapRouteAdd;
    TextView tvRouteAddMypositionName;
    TextView tvRouteAddMypositionDetail;
    TextView tvRouteAddMypositionCreate;
    RecyclerView rvRouteAddMyposition;
    TextView tvRouteAddMypositionEmpty;
    LinearLayout includeRouteAdd;
    //我的位置
    private String curProvince, curCity, curDistrict, curAddressName, curAddressDetail;
    /**
     * Stays 0.0 until the first successful fix; onViewClicked uses it only when a name or address
     * is cached, and both are set in the same callback.
     */
    private double latitude;
    private double longitude;
    //搜索结果
    UniversalRvAdapter searchAdapter;
    /**
     * Set only when a search action fires with non-empty text; the create-place row passes it on,
     * so before any search it is still null.
     */
    private String keyword;
    //传入值
    private String lineId;
    /**
     * Defaults to 1 when the extra is missing and is forwarded unchanged to the create screen.
     */
    private int whichDay;
    /**
     * Defaults to 1 and is sent on as a String, so the default arrives as "1".
     */
    private int curtype;
    //声明AMapLocationClient类对象，定位发起端
    public AMapLocationClient mlocationClient;
    //定位变化监听
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Fetched once from the map view in initMap and reused by every later map call.
     */
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_add);
        // Must follow setContentView, because the views are looked up in the layout it inflates;
        // every field use below depends on it.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // The map view gets the saved state before initMap configures it.
        mapRouteAdd.onCreate(savedInstanceState);
        tvTopName.setText("新建行程");
        // This local shadows the curCity field, which is filled only from location fixes; a
        // missing or empty extra falls back to Beijing.
        String curCity = getIntent().getStringExtra("curCity");
        if (StringUtils.isEmpty(curCity)){
            tvRouteAddCity.setText("北京");
        }else {
            tvRouteAddCity.setText(curCity);
        }

        whichDay = getIntent().getIntExtra("whichDay", 1);
        curtype = getIntent().getIntExtra("curtype", 1);
        lineId = getIntent().getStringExtra("lineId");
        // Set before any search result adapter is attached, since the list can't lay out rows
        // without it.
        rvRouteAddMyposition.setLayoutManager(new LinearLayoutManager(this));
        initMap();

        //监听搜索框是否清空
        etRouteAddCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the box holds text, and clearing the box hides
                // it again.
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    ivRouteAddCityDel.setVisibility(View.VISIBLE);
                } else {
                    ivRouteAddCityDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //搜索输入框回车事件
        etRouteAddCity.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = etRouteAddCity.getText().toString();
                // Empty text shows a toast asking for search input and sends no request.
                if (StringUtils.isEmpty(keyword)) {
                    JUtils.Toast("请输入搜索内容！");
                    return false;
                } else {
                    //切换搜索状态
                    includeRouteAdd.setVisibility(View.GONE);
                    // For example, the keyword park gives the label 创建地点 【 park 】.
                    tvRouteAddMypositionCreate.setText("创建地点 【 " + keyword + " 】");
                    //执行搜索操作
                    showWaitDialog();
                    // Posts the box text, a fixed locationSortId of "1" and the current city label
                    // text.
                    OkHttpUtils
                            .post()
                            .url("https://api.travelapp.example/phone.php?m=linetool&a=searchLocation")
                            .addParams("keyWords", etRouteAddCity.getText().toString())
                            .addParams("locationSortId", "1")
                            .addParams("cityName", tvRouteAddCity.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On failure only the dialog closes; the list and the empty
                                    // label keep their old state and the result panel stays
                                    // hidden.
                                    dismissDialog();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    dismissDialog();
                                    // An empty body counts as no results and shows the empty
                                    // label.
                                    if (!StringUtils.isEmpty(response)) {
                                        SearchCityEntity searchCityEntity = new Gson().fromJson(response, SearchCityEntity.class);
                                        if (searchCityEntity != null) {
                                            // Only code 1000 is handled; any other code leaves the
                                            // panel hidden, with the dialog already closed.
                                            if (searchCityEntity.code == 1000) {
                                                // A null list keeps the panel hidden, shows the
                                                // empty label and returns before the size check
                                                // below.
                                                if (searchCityEntity.getData().getList() != null) {
                                                    includeRouteAdd.setVisibility(View.VISIBLE);
                                                } else {
                                                    rvRouteAddMyposition.setVisibility(View.GONE);
                                                    tvRouteAddMypositionEmpty.setVisibility(View.VISIBLE);
                                                    return;
                                                }
                                                if (searchCityEntity.getData().getList().size() > 0) {
                                                    //搜索结果不为空
                                                    rvRouteAddMyposition.setVisibility(View.VISIBLE);
                                                    tvRouteAddMypositionEmpty.setVisibility(View.GONE);
                                                    List<CommonListBean> mDatas = searchCityEntity.getData().getList();
                                                    // A new adapter is built on each search and binds
                                                    // each row's address and caption from its
                                                    // CommonListBean.
                                                    searchAdapter = new UniversalRvAdapter<CommonListBean>(AddRouteActivity.this, mDatas, R.layout.item_search) {
                                                        @Override
                                                        public void convert(MyRVHolder holder, int position, CommonListBean commonListBean) {
                                                            holder.setText(R.id.tv_add_address, commonListBean.getAddress());
                                                            holder.setText(R.id.tv_add_co, commonListBean.getCaption());
                                                            // A row tap stores the city label under lastestCity
                                                            // and opens the create screen with an empty keyword
                                                            // and that row's bean.
                                                            holder.setOnClickListener(R.id.ll_item_route_search, v -> {
                                                                //保存最后一次选择的城市
                                                                SPManager.getInstance().saveData("lastestCity", tvRouteAddCity.getText().toString());
                                                                //跳转创建页面
                                                                gotoCreate("", commonListBean);
                                                            });
                                                        }
                                                    };
                                                    rvRouteAddMyposition.setAdapter(searchAdapter);
                                                } else {
                                                    //搜索结果为空
                                                    rvRouteAddMyposition.setVisibility(View.GONE);
                                                    tvRouteAddMypositionEmpty.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    } else {
                                        //搜索结果为空
                                        rvRouteAddMyposition.setVisibility(View.GONE);
                                        tvRouteAddMypositionEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
            }
            return false;
        });
    }

    private void initMap() {
        // The map object is fetched only once, even if initMap runs again.
        if (aMap == null) {
            aMap = mapRouteAdd.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MapsInitializer.loadWorldGridMap(true);
        mapRouteAdd.getMap().setMapLanguage("zh_cn");
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // This icon applies only in continuous location mode, which the 2000 ms interval in
        // startlocation provides.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_my_position)));//设置连续定位模式下的定位标志，只在连续定位模式下生效，单次定位模式下不会生效
        // Anchors the icon at its horizontal centre and 70% of its height from the top, so that
        // point sits on the fix.
        myLocationStyle.anchor(0.5F, 0.7F);
        aMap.setMyLocationStyle(myLocationStyle);
        // With this source set, setMyLocationEnabled(true) below makes the map call activate,
        // which starts location updates.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setScaleControlsEnabled(false);// 不显示比例尺
        aMap.getUiSettings().setCompassEnabled(false);// 不显示指南针
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示放大缩小按钮
        aMap.setOnInfoWindowClickListener(marker -> {

        });
    }

    /**
     * 创建地点赋值
     *
     * @param keyword
     */
    public void gotoCreate(String keyword, CommonListBean commonListBean) {
        // Search rows pass an empty keyword with a filled bean, while the create-place row passes
        // the search keyword with an empty bean. lineDateId and locationId are always empty and
        // type is always 2. CommonListBean travels as an Intent extra, so it must stay
        // Serializable or Parcelable.
        Intent gotoCreate = new Intent(this, CreateDorrorixActivity.class);
        gotoCreate.putExtra("curtype", curtype + "");
        gotoCreate.putExtra("whichDay", whichDay);
        gotoCreate.putExtra("lineId", lineId);
        gotoCreate.putExtra("lineDateId", "");
        gotoCreate.putExtra("locationId", "");
        gotoCreate.putExtra("address", keyword);
        gotoCreate.putExtra("routeEntity", commonListBean);
        gotoCreate.putExtra("type", 2);
        startActivity(gotoCreate);
    }

    /**
     * Handles the five clickable ids bound in the view injector; any other id falls through and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.iv_route_add_city_del:
                etRouteAddCity.setText("");
                break;
            case R.id.tv_route_add_city:
                Intent citySelect = new Intent(this, CitySelectActivity.class);
                citySelect.putExtra("curSelectCity", tvRouteAddCity.getText().toString());
                // Request code 0xFF (255) is the one onActivityResult checks, and the current
                // label is sent so the picker can show it.
                startActivityForResult(citySelect, 0xFF);
                break;
            //创建地点按钮
            case R.id.ll_route_add_myposition_create:
                // Sends an empty bean, so the create screen gets only the searched keyword.
                CommonListBean commonListBean= new CommonListBean();
                gotoCreate(keyword,commonListBean);
                break;
            //当前位置快捷创建
            case R.id.ll_route_add_myposition:
                // These tests read curAddressName and curAddressDetail, not the on-screen text, so
                // the prompt strings written in onLocationChanged never count as a name.
                if (!StringUtils.isEmpty(curAddressName) & !StringUtils.isEmpty(curAddressDetail)) {
                    CommonListBean commonListBean1=null;
                    commonListBean1= new CommonListBean();
                    commonListBean1.setCaption(curAddressName);
                    commonListBean1.setAddress(curAddressDetail);
                    commonListBean1.setAmapLat(latitude+"");
                    commonListBean1.setAmapLng(longitude+"");
                    commonListBean1.setProvince(curProvince);
                    commonListBean1.setCity(curCity);
                    commonListBean1.setDistrict(curDistrict);
                    commonListBean1.setLocationId("");
                    gotoCreate("", commonListBean1);
                } else if (StringUtils.isEmpty(curAddressName) & !StringUtils.isEmpty(curAddressDetail)) {
                    // Builds the same bean as the first branch; the caption here is whatever empty
                    // value curAddressName holds.
                    CommonListBean commonListBean1=null;
                    commonListBean1= new CommonListBean();
                    commonListBean1.setCaption(curAddressName);
                    commonListBean1.setAddress(curAddressDetail);
                    commonListBean1.setAmapLat(latitude+"");
                    commonListBean1.setAmapLng(longitude+"");
                    commonListBean1.setProvince(curProvince);
                    commonListBean1.setCity(curCity);
                    commonListBean1.setDistrict(curDistrict);
                    commonListBean1.setLocationId("");
                    gotoCreate("", commonListBean1);
                } else if (StringUtils.isEmpty(curAddressName) & StringUtils.isEmpty(curAddressDetail)) {
                    // After deactivate the client is null, so a tap here then does nothing.
                    if (mlocationClient != null) {
                        mlocationClient.startLocation();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; a missing or empty selected_city keeps the current label.
        if (requestCode == 0xFF && data != null) {
            if (!StringUtils.isEmpty(data.getStringExtra("selected_city"))) {
                tvRouteAddCity.setText(data.getStringExtra("selected_city"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client before the map view goes, so no fix reaches views
        // that are being torn down.
        deactivate();
        mapRouteAdd.onDestroy();
        super.onDestroy();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener so onLocationChanged can forward each fix to the map's location
        // marker.
        mListener = onLocationChangedListener;
        //启动定位
        startlocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any fix that still arrives, and
        // nulling the client makes the next startlocation build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 开始定位
     */
    private void startlocation() {
        // The client is built only once and reused, so a later call from onViewClicked just
        // restarts it.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a fix every 2000 ms, so the cached fields and both labels refresh about
            // every two seconds while the client runs.
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Ignores fixes after deactivate has cleared the listener, and ignores null fixes.
        if (mListener != null && aMapLocation != null) {
            // Error code 0 marks a successful fix; only then are the cached fields overwritten.
            if (aMapLocation.getErrorCode() == 0) {
                curProvince = aMapLocation.getProvince();
                curCity = aMapLocation.getCity();
                curDistrict = aMapLocation.getDistrict();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                curAddressName = aMapLocation.getPoiName();
                curAddressDetail = aMapLocation.getAddress();
                // Both set shows name and address; no name shows a prompt that the place is
                // unnamed and can be tapped to create it; neither shows a prompt that location
                // failed and a tap retries, with the detail hidden.
                if (!StringUtils.isEmpty(curAddressName) & !StringUtils.isEmpty(curAddressDetail)) {
                    tvRouteAddMypositionDetail.setVisibility(View.VISIBLE);
                    tvRouteAddMypositionName.setText(curAddressName);
                    tvRouteAddMypositionDetail.setText(curAddressDetail);
                } else if (StringUtils.isEmpty(curAddressName) & !StringUtils.isEmpty(curAddressDetail)) {
                    tvRouteAddMypositionDetail.setVisibility(View.VISIBLE);
                    tvRouteAddMypositionName.setText("当前地点无名称，点击创建");
                    tvRouteAddMypositionDetail.setText(curAddressDetail);
                } else if (StringUtils.isEmpty(curAddressName) & StringUtils.isEmpty(curAddressDetail)) {
                    tvRouteAddMypositionName.setText("定位失败，点击重新定位");
                    tvRouteAddMypositionDetail.setVisibility(View.GONE);
                }
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                saveLocationData(aMapLocation);
            } else {
                // On error the cached fields keep their previous values, so a tap on the
                // current-position row still uses the last good fix while the label asks for a
                // retry.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                tvRouteAddMypositionName.setText("定位失败，点击重新定位");
                tvRouteAddMypositionDetail.setVisibility(View.GONE);
                Log.e("AmapErr>>>", errText);
            }
        }
    }
}
