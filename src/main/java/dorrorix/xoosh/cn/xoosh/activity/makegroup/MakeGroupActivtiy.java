/*
 * Shows on an AMap map the groups returned by a search endpoint for a start city and keyword,
 * opens a detail card for a tapped group, and lets the user join a group by tapping or by
 * password. onCreate binds the views, starts the map and runs searchGroup. searchGroup replaces
 * the search markers, and each marker is created by showMarker with its DataBean attached. A
 * marker tap swaps bottomSheet1 for bottomSheet2 and calls initData, which stores the response in
 * entity and renders it through initViewData; several click cases read entity afterwards. Location
 * fixes arrive through the LocationSource and AMapLocationListener pair and update curLatitude and
 * curLongitude, which the search and the locate button read.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitySelectActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.JoinSuccessEntity;
import dorrorix.xoosh.cn.xoosh.entity.MakeGroupInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.MakeGroupListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class MakeGroupActivtiy extends BaseActivity implements LocationSource, AMapLocationListener {
    /**
     * The fields from mapMakeGroup to bottomSheet2 are assigned directly by
     * MakeGroupActivtiy$$ViewInjector.inject, so they must stay non-private and keep the types it
     * casts to.
     */
    MapView mapMakeGroup;
    TextView tvMakeGroupSearchStart;
    EditText etMakeGroupSearch;
    ImageView ivMakeGroupSearchDel;
    LinearLayout llMakeGroupSearch;
    LinearLayout llMakeGroupAdd;
    TextView tvMakeGroupAdd;
    ImageView ivMakeGroupAddClose;
    TextView tvMakeGroupBottomAdd;
    TextView tvMakeGroupBottomPwd;
    NestedScrollView bottomSheet1;
    TextView tvInfoBottomTitle;
    ImageView ivInfoBottomNav;
    ImageView ivInfoBottomClose;
    TextView tvInfoBottomTime;
    TextView tvInfoBottomFull;
    RecyclerView rvInfoBottom;
    TextView tvInfoBottomContent;
    TextView tvInfoBottomRoute;
    NestedScrollView bottomSheet2;
    /**
     * Fetched once from mapMakeGroup in initMap; the search, marker and locate code all assume it
     * has been set by then.
     */
    AMap aMap;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged drops every fix while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Camera centre after the most recent finished camera move.
     */
    private LatLng mTarget;

    private static final String TAG = ">>>>makeGroup>>>>";

    private AMapLocationClient mlocationClient;
    /**
     * Both start at 0.0 and change only in onLocationChanged, on a fix whose error code is 0.
     * searchGroup and the locate button use whatever value is current, including 0.0 before the
     * first fix.
     */
    private double curLatitude, curLongitude;
    /**
     * Markers from the latest search, added in showMarker's image callback and destroyed at the
     * start of the next search that returns data.
     */
    List<Marker> markerSearchLists = new ArrayList<>();
    /**
     * Positions of the latest results in server order, handed to moveToCamera to frame them.
     */
    private List<LatLng> markerLatlngs = new ArrayList<>();
    /**
     * Detail of the last group opened from a marker; every detail response replaces it, whatever
     * its code.
     */
    private MakeGroupInfoEntity entity;
    private List<MakeGroupInfoEntity.DataBean.EnrollListBean> enrollList = new ArrayList<>();
    /**
     * Own-position marker from the locate button; it is removed before a new one is added, so this
     * code keeps at most one.
     */
    private Marker locationMark;
    /**
     * Dialog built by the latest showPwd call; joinGroup dismisses it after a successful join.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_group);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        // MapView needs onCreate with the saved state before initMap calls getMap. The overrides
        // below forward the rest of the lifecycle to the map, including onSaveInstanceState.
        mapMakeGroup.onCreate(savedInstanceState);
        initMap();

        // Start city shown in the search bar is the value kept under curCity, with 北京 passed as
        // the default. Every 市 character is removed, so 上海市 becomes 上海. The text of this view is
        // what searchGroup sends as startCity.
        String curCity = SPManager.getInstance().getSaveStringData("curCity", "北京");
        if (curCity.contains("市")) {
            curCity = curCity.replace("市", "");
        }
        tvMakeGroupSearchStart.setText(curCity);

        // Both sheets start expanded. The marker listener and the close button then swap which of
        // the two is visible.
        BottomSheetBehavior bottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet1);
        bottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior bottomSheetBehavior2 = BottomSheetBehavior.from(bottomSheet2);
        bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior2.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset 1.0 is the fully expanded state, which shows the navigation icon,
                // and 0 is collapsed, which shows the close icon. Offsets in between change
                // nothing, so the last extreme reached decides which icon is visible.
                if (slideOffset == 1.0) {
                    ivInfoBottomNav.setVisibility(View.VISIBLE);
                    ivInfoBottomClose.setVisibility(View.GONE);
                } else if (slideOffset == 0) {
                    ivInfoBottomNav.setVisibility(View.GONE);
                    ivInfoBottomClose.setVisibility(View.VISIBLE);
                }
            }
        });

        //根据搜索条件搜索组队
        searchGroup();

        etMakeGroupSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same ImageView serves as search glyph and clear button: non-empty text shows
                // the delete drawable. The iv_make_group_search_del click case clears the text
                // whichever drawable is showing.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivMakeGroupSearchDel.setImageResource(R.drawable.btn_delete);
                } else {
                    ivMakeGroupSearchDel.setImageResource(R.drawable.zd_btn_search);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the IME search action triggers a search. Returning false leaves the editor's
        // default action handling in place.
        etMakeGroupSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                JUtils.closeInputMethod(MakeGroupActivtiy.this);
                searchGroup();
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapMakeGroup.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapMakeGroup.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapMakeGroup.onDestroy();
    }

    private void initMap() {
        // The null check keeps an AMap that already exists. The map calls activate and deactivate
        // on the LocationSource registered on the next line.
        if (aMap == null) {
            aMap = mapMakeGroup.getMap();
        }
        aMap.setLocationSource(this);// 设置定位监听
        setMapInfo(aMap);

        aMap.setOnMarkerClickListener(marker -> {
            // Search markers carry their DataBean, set in showMarker; the position marker carries
            // none and opens no card. Returning false leaves the map's default marker-click
            // handling in place.
            if (marker.getObject() == null) {
                return false;
            }
            bottomSheet1.setVisibility(View.GONE);
            bottomSheet2.setVisibility(View.VISIBLE);

            // The cast relies on showMarker having attached a MakeGroupListEntity.DataBean; the
            // detail request is keyed by its id.
            MakeGroupListEntity.DataBean data = (MakeGroupListEntity.DataBean) marker.getObject();
            initData(data.getId());
            return false;
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                mTarget = aMap.getCameraPosition().target;
            }
        });
    }

    /**
     * Posts the token and group id to the detail endpoint, and dismissDialog runs on both error
     * and response. entity is assigned before the code check, and only a parsed body whose code is
     * 1000 reaches initViewData.
     */
    private void initData(String id) {
        OkHttpUtils.post()
                .url("https://api.trip-app.example/phone.php?m=appointment&a=view")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                entity = new Gson().fromJson(response, MakeGroupInfoEntity.class);
                if (null != entity && entity.code == 1000) {
                    initViewData();
                }
            }
        });
    }

    /**
     * Renders entity into bottomSheet2. A placeholder item with nickname 加入 is inserted at index
     * 0, so the first tile is always the join tile and server members follow it; two enrolled
     * users give three tiles.
     */
    private void initViewData() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInfoBottom.setLayoutManager(llm);

        MakeGroupInfoEntity.DataBean.EnrollListBean enroll = new MakeGroupInfoEntity.DataBean.EnrollListBean();
        enroll.setNickname("加入");
        // The previous list object is emptied before the field is pointed at the new response's
        // list.
        if (enrollList != null) {
            enrollList.clear();
        }
        // Creator's uid, captured so the adapter can mark the matching member.
        String uid = entity.getData().getDetail().getUid();

        // getEnrollList must return a non-null, mutable list, because add is called on it
        // directly.
        enrollList = entity.getData().getEnrollList();
        enrollList.add(0, enroll);
        UniversalRvAdapter<MakeGroupInfoEntity.DataBean.EnrollListBean> adapter = new UniversalRvAdapter<MakeGroupInfoEntity.DataBean.EnrollListBean>(this, enrollList, R.layout.item_grid_group_member) {
            @Override
            public void convert(MyRVHolder holder, int position, MakeGroupInfoEntity.DataBean.EnrollListBean item) {
                holder.setText(R.id.tv_grid_memeber_name, item.getNickname());
                holder.setVisible(R.id.iv_grid_memeber_del, false);
                // tv_grid_memeber is shown only for the member whose uid equals the creator's.
                // Items with an empty uid, such as the placeholder, leave that view as the layout
                // or a recycled holder last set it.
                if (!StringUtils.isEmpty(item.getUid())) {
                    holder.setVisible(R.id.tv_grid_memeber, item.getUid().equals(uid));
                }
                // The placeholder gets the add drawable, and every other tile loads its pic
                // rounded through Glide.
                if ("加入".equals(item.getNickname())) {
                    holder.setImageResource(R.id.iv_grid_memeber, R.drawable.zd_btn_add);
                } else {
                    Glide.with(MakeGroupActivtiy.this)
                            .load(item.getPic())
                            .apply(ImageOptions.RoundOptions)
                            .into((ImageView) holder.getView(R.id.iv_grid_memeber));
                }
                // Tapping the placeholder joins this group by id with an empty password. Any other
                // tile opens member management with the group id and the creator id.
                holder.setOnClickListener(R.id.ll_grid_memeber, v -> {
                    if ("加入".equals(item.getNickname())) {
                        //加入
                        joinGroup(entity.getData().getDetail().getId(), "");
                    } else {
                        //管理成员
                        Intent intent = new Intent(MakeGroupActivtiy.this, GroupMemberManageActivity.class);
                        intent.putExtra("groupId", entity.getData().getDetail().getId());
                        intent.putExtra("userId", entity.getData().getDetail().getUid());
                        startActivity(intent);
                    }
                });
            }
        };
        rvInfoBottom.setAdapter(adapter);


        tvInfoBottomTitle.setText(entity.getData().getDetail().getDestination());
        tvInfoBottomFull.setVisibility(entity.getData().getDetail().getIsfull() == 0 ? View.VISIBLE : View.GONE);
        tvInfoBottomTime.setText("出游时间:" + entity.getData().getDetail().getStarttime() + "-" + entity.getData().getDetail().getEndtime());
        tvInfoBottomContent.setText(entity.getData().getDetail().getDescription());
        // A group without a route shows no caption, not the one of an earlier group.
        if (entity.getData().getLineInfo() != null && !StringUtils.isEmpty(entity.getData().getLineInfo().getCaption())) {
            tvInfoBottomRoute.setText(entity.getData().getLineInfo().getCaption());
        } else {
            tvInfoBottomRoute.setText("");
        }
    }

    /**
     * Single handler for every view the injector wires, told apart by id. The route, nav and
     * notice cases read entity, so they rely on a group detail having been loaded first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_make_group_back:
                finish();
                break;
            case R.id.tv_make_group_search_start:
                //选择城市
                Intent intent = new Intent(this, CitySelectActivity.class);
                intent.putExtra("curSelectCity", tvMakeGroupSearchStart.getText().toString());
                // Request code 255 must match the check in onActivityResult, which reads
                // selected_city and runs the search again.
                startActivityForResult(intent, 255);
                break;
            case R.id.iv_make_group_search_del:
                //删除搜索
                etMakeGroupSearch.setText("");
                break;
            case R.id.iv_make_group_mine:
                //我的组队
                startActivity(new Intent(this, MyGroupActivity.class));
                break;
            case R.id.iv_make_group_add_close:
                llMakeGroupAdd.setVisibility(View.GONE);
                break;
            case R.id.tv_make_group_bottom_add:
                //创建组队
                startActivity(new Intent(this, CreateGroupActivity.class));
                break;
            case R.id.tv_make_group_bottom_pwd:
                //输入口令
                showPwd();
                break;
            case R.id.iv_make_group_location:
                //定位当前位置
                if (locationMark != null) {
                    locationMark.remove();
                }

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(curLatitude, curLongitude), 16));
                MarkerOptions markerOption = new MarkerOptions().position(new LatLng(curLatitude, curLongitude)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_my_position))).visible(true);
                locationMark = aMap.addMarker(markerOption);
                break;
            case R.id.ll_info_bottom_route:
                // Opens the route page only when the detail has a line with a non-empty id;
                // otherwise the tap does nothing.
                if (entity.getData().getLineInfo() != null && !StringUtils.isEmpty(entity.getData().getLineInfo().getId())) {
                    Intent intent1 = new Intent(this, OnekeyGoWebview.class);
                    intent1.putExtra("webUrl", "https://wx.trip-app.example/wechat.php?m=line&a=view&id=" + entity.getData().getLineInfo().getId());
                    startActivity(intent1);
                }
                break;
            case R.id.iv_info_bottom_nav:
                locationNav(entity.getData().getDetail().getAmap_lat(), entity.getData().getDetail().getAmap_lng(), entity.getData().getDetail().getDestination());
                break;
            case R.id.iv_info_bottom_close:
                // Returns from the detail card to the search sheet.
                bottomSheet2.setVisibility(View.GONE);
                bottomSheet1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_info_bottom_notice:
                Intent intent1 = new Intent(this, GroupNoticeActivity.class);
                intent1.putExtra("noticeId", entity.getData().getDetail().getId());
                intent1.putExtra("userId", entity.getData().getDetail().getUid());
                intent1.putExtra("noticeContent", entity.getData().getDetail().getNotice());
                startActivity(intent1);
                break;
        }
    }

    /**
     * Builds a cancelable dialog with a password field. Both the IME done action and the confirm
     * button call joinGroup with an empty group id and the typed password. Only the confirm button
     * refuses empty input, with a toast; the done action sends whatever has been typed.
     */
    private void showPwd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View popPwdView = View.inflate(this, R.layout.pop_make_group_pwd, null);
        builder.setCancelable(true).setView(popPwdView);
        EditText etPwd = (EditText) popPwdView.findViewById(R.id.tv_pop_make_group_pwd);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setOnDismissListener(dialog -> {
        });
        etPwd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                joinGroup("", etPwd.getText().toString());
            }
            return false;
        });

        popPwdView.findViewById(R.id.tv_pop_make_group_confirm).setOnClickListener(v -> {
            if (StringUtils.isEmpty(etPwd.getText().toString())) {
                JUtils.Toast("请输入口令！");
            } else {

                joinGroup("", etPwd.getText().toString());
            }
        });
        alertDialog.show();
    }

    /**
     * Posts token, group id and password to the enroll endpoint. Callers pass either an id with an
     * empty password or an empty id with a password.
     */
    private void joinGroup(String jid, String pwd) {
        OkHttpUtils.post()
                .url("https://api.trip-app.example/phone.php?m=appointmentenroll&a=create")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("appointmentId", jid)
                .addParams("password", pwd)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The local entity shadows the field, so the stored group detail is left
                // unchanged.
                JoinSuccessEntity entity = new Gson().fromJson(response, JoinSuccessEntity.class);

                // On code 1000 it toasts the server message, hides the keyboard, dismisses any
                // password dialog and opens MakeGroupInfoActivity. groupId is added to the Intent
                // only if the response carries one. Network errors are ignored; any other body
                // toasts its msg, or null when parsing produced nothing.
                if (null != entity && entity.code == 1000) {
                    JUtils.Toast(entity.msg);
                    JUtils.closeInputMethod(MakeGroupActivtiy.this);
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    Intent intent = new Intent(MakeGroupActivtiy.this, MakeGroupInfoActivity.class);
                    if (!StringUtils.isEmpty(entity.getData().getAppointmentId())) {
                        intent.putExtra("groupId", entity.getData().getAppointmentId());
                    }
                    startActivity(intent);
                } else {
                    JUtils.Toast(entity == null ? null : entity.msg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present; returning with no data changes
        // nothing.
        if (requestCode == 255 && data != null) {
            String selectCity = data.getStringExtra("selected_city");
            tvMakeGroupSearchStart.setText(selectCity);

            searchGroup();
        }
    }

    /**
     * Sends the start city, keyword and last position. The doubles are turned into strings by
     * concatenation, so 0.0 is sent before any fix. Existing markers are replaced only when the
     * code is 1000 and data is non-null; an error or other code leaves them on the map.
     */
    private void searchGroup() {
        OkHttpUtils.post()
                .url("https://api.trip-app.example/phone.php?m=appointment&a=search")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("amap_lng", curLongitude + "")
                .addParams("amap_lat", curLatitude + "")
                .addParams("startCity", tvMakeGroupSearchStart.getText().toString())
                .addParams("endCity", "")
                .addParams("keyword", etMakeGroupSearch.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                MakeGroupListEntity entity = new Gson().fromJson(response, MakeGroupListEntity.class);
                if (null != entity && entity.code == 1000) {
                    if (entity.getData() != null) {

                        // Old markers are destroyed and the list emptied before the new results
                        // are shown.
                        if (markerSearchLists != null) {
                            for (Marker m : markerSearchLists) {
                                m.destroy();
                            }
                            markerSearchLists.clear();
                        }
                        markerLatlngs.clear();

                        for (int i = 0; i < entity.getData().size(); i++) {
                            showMarker(entity.getData().get(i));
                            // markerLatlngs is filled synchronously in server order, so
                            // moveToCamera frames every result even though the markers appear
                            // later from image callbacks.
                            markerLatlngs.add(new LatLng(entity.getData().get(i).getMdd_amap_lat(), entity.getData().get(i).getMdd_amap_lng()));
                        }
                        moveToCamera(aMap, markerLatlngs, 105);
                    }
                } else {
                    JUtils.Toast(entity == null ? null : entity.msg);
                }
            }
        });
    }

    /**
     * Builds the marker bubble from view_marker, with the tag hidden and the name reading 我想去
     * followed by the quoted destination. The marker is added only once Glide delivers the rounded
     * avatar. At that point the inflated view is rendered into the icon, centred by anchor 0.5,
     * 0.5, tagged with data for the click listener and recorded in markerSearchLists. If the image
     * never loads, onResourceReady does not run and that item gets no marker.
     */
    private void showMarker(MakeGroupListEntity.DataBean data) {
        View view = ViewGroup.inflate(this, R.layout.view_marker, null);
        ImageView iv_marker_bg = (ImageView) view.findViewById(R.id.iv_marker_bg);
        ImageView iv_marker_avator = (ImageView) view.findViewById(R.id.iv_marker_avator);
        ImageView tv_marker_tag = (ImageView) view.findViewById(R.id.tv_marker_tag);
        TextView tv_marker_name = (TextView) view.findViewById(R.id.tv_marker_name);

        tv_marker_tag.setVisibility(View.INVISIBLE);
        tv_marker_name.setText("我想去\"" + data.getDestination() + "\"");

        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(data.getMdd_amap_lat(), data.getMdd_amap_lng())).setFlat(true).draggable(false);

        new Thread(() -> {
            Glide.with(this)
                    .asBitmap()
                    .load(data.getUserInfo().getPic())
                    .apply(ImageOptions.RoundOptions)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            iv_marker_avator.setImageBitmap(resource);

                            markerOptions.icon(BitmapDescriptorFactory.fromView(view)).anchor(0.5f, 0.5f);
                            Marker marker = aMap.addMarker(markerOptions);
                            marker.setObject(data);
                            marker.showInfoWindow();
                            markerSearchLists.add(marker);
                        }
                    });
        }).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapMakeGroup.onSaveInstanceState(outState);
    }

    /**
     * The map calls this when it enables location; the listener kept here receives every forwarded
     * fix.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        startlocation();
    }

    /**
     * 开始定位
     */
    private void startlocation() {
        // 初始化定位
        if (mlocationClient == null) {
            // Only the first call builds and starts the client, in high-accuracy mode, with a fix
            // every 2000 ms and this activity as listener. A later activate while a client exists
            // does not restart it. deactivate sets the field back to null, so the next activate
            // creates a new client.
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener first makes onLocationChanged drop any late fix. The client is
        // stopped and destroyed before the reference is dropped.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 update curLatitude and curLongitude, reach the map's
        // listener and go to saveLocationData. Failed fixes are logged with their code and error
        // info, and nothing happens while mListener is null.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                curLatitude = aMapLocation.getLatitude();
                curLongitude = aMapLocation.getLongitude();
                mListener.onLocationChanged(aMapLocation);
                saveLocationData(aMapLocation);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr>>>", errText);
            }
        }
    }
}
