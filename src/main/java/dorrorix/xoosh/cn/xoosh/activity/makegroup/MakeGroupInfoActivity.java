/*
 * Shows a travel group's detail screen: an AMap map, the member strip, the notice, travel dates,
 * the linked route and a field for the group's next destination. onCreate binds the views, sets up
 * the map and calls initData, which fetches the group and fills the bottom sheet. If the group has
 * a route with a caption, initData goes on to initLineInfo, which loads the route's days into
 * mDayLists. Tapping the destination field opens either a map picker (no route) or a dialog of
 * route stops (MyAdapter); the picker result or a stop click sets the destination fields that
 * setNextDes posts. The map's LocationSource hooks run a location client whose fixes update
 * curLatitude and curLongitude for the locate button.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.LocationActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.MakeGroupInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 拼团详情
 */

public class MakeGroupInfoActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.InfoWindowAdapter {


    /**
     * Filled by ButterKnife.inject in onCreate through the ViewInjector. The fields are
     * package-private so the injector in the same package can assign them.
     */
    MapView mapMakeGroupInfo;
    TextView etMakeGroupInfoSearch;
    ImageView ivMakeGroupInfoSearchEdit;
    ImageView ivMakeGroupInfoMine;
    LinearLayout llMakeGroupInfoSearch;
    TextView tvMakeGroupInfoAdd;
    LinearLayout llMakeGroupInfoAdd;
    RelativeLayout llMakeGroupInfoNotice;
    LinearLayout llMakeGroupInfoRoute;
    TextView tvBottomInfoTitle;
    TextView tvBottomInfoChat;
    TextView tvBottomInfoFull;
    TextView tvBottomInfoTime;
    RecyclerView rvBottomInfo;
    TextView tvBottomInfoContent;
    TextView tvBottomInfoRoute;
    NestedScrollView bottomInfoSheet;

    /**
     * The map sets this in activate and clears it in deactivate. onLocationChanged forwards fixes
     * only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in startlocation and torn down in deactivate, so an activate after a
     * deactivate builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMap aMap;
    private String noticeContent;//群公告内容
    /**
     * Uid of the group owner from the detail response. Member cells compare each member's uid with
     * it to show the owner badge, and the add-row click passes it on.
     */
    private String uid;
    /**
     * Read from the launching intent's "groupId" extra, and null if that extra is absent. It keys
     * the detail fetch, setNextDes and the group chat conversation.
     */
    private String groupId;
    /**
     * Set only when the group's route has a non-empty caption. Whether it is empty decides if
     * tapping the destination opens the map picker or the route-stop dialog.
     */
    private String lineId;
    /**
     * Days of the linked route. initLineInfo replaces it when a response carries a day list; it
     * stays empty until then, and the stop dialog opens only when it has entries.
     */
    private List<RouteReviewEntity.DataBean.DayListBean> mDayLists = new ArrayList<>();
    /**
     * Kept in a field so the stop rows and the dialog background can dismiss it.
     */
    private Dialog lineinfoDialog;
    /**
     * Next destination picked from the map picker or from a route stop. setNextDes sends a missing
     * address as empty and the rest as they are, so those may still be null if nothing was picked.
     */
    private String desInfo, desLat, deslng, startTime;
    private List<Marker> markerSearchLists = new ArrayList<>();
    /**
     * Marker for the user's own position. The locate button removes the previous one before adding
     * a new one, so at most one is on the map.
     */
    private Marker locationMark;

    /**
     * Members shown in the horizontal strip. initData replaces this list with the one in the
     * response and puts an entry with nickname 邀请 at index 0, which is drawn with the add icon.
     */
    private List<MakeGroupInfoEntity.DataBean.EnrollListBean> enrollList = new ArrayList<>();
    /**
     * The last parsed detail response. The navigate and chat handlers check that it is non-null
     * with code 1000 before reading it, so taps before a successful load do nothing.
     */
    private MakeGroupInfoEntity entity;
    /**
     * The latest successful fix. Both values stay 0.0 until onLocationChanged gets one, so the
     * locate button centres on 0,0 before the first fix.
     */
    private double curLatitude;
    private double curLongitude;
    /**
     * Empty until a route stop is picked, so setNextDes sends an empty lineDataId for a
     * destination chosen in the map picker.
     */
    private String lineDateId = "";//点选中的路线节点id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_group_info);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(MakeGroupInfoActivity.this, getResources().getColor(R.color.bg_login_text));
        //显示定位的地图
        mapMakeGroupInfo.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(MakeGroupInfoActivity.this);
        // Horizontal, so the member avatars scroll sideways in the sheet.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBottomInfo.setLayoutManager(layoutManager);

        // initMap makes this activity the map's location source. initData then starts the async
        // detail fetch, and its callback fills the views.
        initMap();
        initData();

    }

    /**
     * Posts the text in the destination field as the caption, together with the picked address,
     * coordinates, start time and route stop id for this group, plus the saved token. A response
     * with code 1000 shows the server message and hides the keyboard; any other parsed response
     * only shows its message.
     */
    private void setNextDes() {
        // Both callbacks dismiss this dialog first, whether the request fails or returns.
        showWaitDialog();
        OkHttpUtils.post().url("https://api.tourapp.example/phone.php?m=appointment&a=setNextDestination")
                .addParams("id", groupId)
                .addParams("caption", etMakeGroupInfoSearch.getText().toString())
                .addParams("address", desInfo == null ? "" : desInfo)
                .addParams("amap_lat", desLat)
                .addParams("amap_lng", deslng)
                .addParams("times", startTime)
                .addParams("lineDataId", lineDateId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                dismissDialog();
                JUtils.Toast("设置失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                // Gson returns null for an empty body, which is why baseEntity is null-checked
                // before code is read.
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);

                if (baseEntity != null && baseEntity.code == 1000) {
                    JUtils.Toast(baseEntity.msg);
                    JUtils.closeInputMethod(MakeGroupInfoActivity.this);
                } else {
                    JUtils.Toast(baseEntity != null ? baseEntity.msg : null);
                }
            }
        });
    }

    /**
     * Fetches the group detail and, on code 1000, fills the member strip, title, full badge,
     * dates, description and route caption, then sets the notice and route click handlers. On a
     * network error it only shows a toast; a response with any other code leaves the screen
     * unchanged.
     */
    private void initData() {
        showWaitDialog();
        OkHttpUtils.post().url("https://api.tourapp.example/phone.php?m=appointment&a=view")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", groupId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        entity = new Gson().fromJson(response, MakeGroupInfoEntity.class);
                        if (entity != null && entity.code == 1000) {
                            final MakeGroupInfoEntity.DataBean infoDateBean = entity.getData();

                            uid = infoDateBean.getDetail().getUid();
                            noticeContent = infoDateBean.getDetail().getNotice();

                            // Built here as the first cell and used as the invite button. It
                            // carries only a nickname, and clicking it does nothing.
                            MakeGroupInfoEntity.DataBean.EnrollListBean invate = new MakeGroupInfoEntity.DataBean.EnrollListBean();
                            invate.setNickname("邀请");

                            // The old list is cleared and then replaced by the response's list, so
                            // the invite cell is added to the new list and appears once per load.
                            if (enrollList != null) {
                                enrollList.clear();
                            }
                            enrollList = infoDateBean.getEnrollList();
                            enrollList.add(0, invate);
                            // convert runs once per cell. The invite cell is told apart only by
                            // its nickname, both for the icon and for the click.
                            UniversalRvAdapter adapter = new UniversalRvAdapter<MakeGroupInfoEntity.DataBean.EnrollListBean>(MakeGroupInfoActivity.this, enrollList, R.layout.item_grid_group_member) {

                                @Override
                                public void convert(MyRVHolder holder, int position, final MakeGroupInfoEntity.DataBean.EnrollListBean dateShowBean) {

                                    holder.setText(R.id.tv_grid_memeber_name, dateShowBean.getNickname());//文字
                                    holder.setVisible(R.id.iv_grid_memeber_del, false);//右角叉号否
                                    if (!StringUtils.isEmpty(dateShowBean.getUid())) {

                                        // The owner badge shows when the member's uid equals the
                                        // owner's uid. Cells without a uid keep the layout's
                                        // default visibility.
                                        holder.setVisible(R.id.tv_grid_memeber, dateShowBean.getUid().equals(uid));//群主
                                    }
                                    if ("邀请".equals(dateShowBean.getNickname())) {

                                        holder.setImageResource(R.id.iv_grid_memeber, R.drawable.zd_btn_add);
                                    } else {

                                        Glide.with(MakeGroupInfoActivity.this).load(dateShowBean.getPic())
                                                .apply(ImageOptions.RoundOptions).into((ImageView) holder.getView(R.id.iv_grid_memeber));
                                    }
                                    // Tapping any real member opens member management for the
                                    // whole group, passing the group id and owner uid rather than
                                    // the tapped member.
                                    holder.setOnClickListener(R.id.ll_grid_memeber, v -> {
                                        if (!"邀请".equals(dateShowBean.getNickname())) {
                                            Intent intent = new Intent(MakeGroupInfoActivity.this, GroupMemberManageActivity.class);
                                            intent.putExtra("groupId", infoDateBean.getDetail().getId());
                                            intent.putExtra("userId", infoDateBean.getDetail().getUid());
                                            MakeGroupInfoActivity.this.startActivity(intent);
                                        }
                                    });
                                }
                            };
                            rvBottomInfo.setAdapter(adapter);
                            tvBottomInfoTitle.setText(infoDateBean.getDetail().getDestination());
                            // isfull 0 hides the full badge; any other value shows it.
                            tvBottomInfoFull.setVisibility(infoDateBean.getDetail().getIsfull() == 0 ? View.GONE : View.VISIBLE);
                            // The start and end times are joined with a dash after the label.
                            tvBottomInfoTime.setText("出游时间:" + infoDateBean.getDetail().getStarttime() + "-" + infoDateBean.getDetail().getEndtime());
                            tvBottomInfoContent.setText(infoDateBean.getDetail().getDescription());
                            // Route details load only when the group has a line with a non-empty
                            // caption. Otherwise lineId stays empty and tapping the destination
                            // opens the map picker.
                            if (infoDateBean.getLineInfo() != null && !StringUtils.isEmpty(infoDateBean.getLineInfo().getCaption())) {

                                tvBottomInfoRoute.setText(infoDateBean.getLineInfo().getCaption());
                                // A next destination already set fills the field and startTime.
                                // Without one, the field shows the group's destination and
                                // startTime is cleared.
                                if (infoDateBean.getDetail().getNext_destination() != null
                                        && !StringUtils.isEmpty(infoDateBean.getDetail().getNext_destination().getCaption())) {
                                    startTime = infoDateBean.getDetail().getNext_destination().getTimes();
                                    etMakeGroupInfoSearch.setText(infoDateBean.getDetail().getNext_destination().getCaption());
                                } else {
                                    startTime = "";
                                    etMakeGroupInfoSearch.setText(infoDateBean.getDetail().getDestination());
                                }
                                lineId = infoDateBean.getLineInfo().getId();
                                // Called here so the route's days are requested only once the line
                                // id is known.
                                initLineInfo(lineId);
                            }

                            // These listeners capture infoDateBean, so they use the detail from
                            // this load.
                            llMakeGroupInfoNotice.setOnClickListener(v -> {

                                Intent intent = new Intent(MakeGroupInfoActivity.this, GroupNoticeActivity.class);
                                intent.putExtra("noticeId", infoDateBean.getDetail().getId());
                                intent.putExtra("userId", infoDateBean.getDetail().getUid());
                                intent.putExtra("noticeContent", infoDateBean.getDetail().getNotice());
                                startActivity(intent);
                            });

                            llMakeGroupInfoRoute.setOnClickListener(v -> {

                                // The web page opens only when the line has an id, which is
                                // appended to the route page address.
                                if (infoDateBean.getLineInfo() != null && !StringUtils.isEmpty(infoDateBean.getLineInfo().getId())) {

                                    Intent intent = new Intent(MakeGroupInfoActivity.this, OnekeyGoWebview.class);
                                    intent.putExtra("webUrl","https://wx.tourapp.example/wechat.php?m=line&a=view&id=" + infoDateBean.getLineInfo().getId());
                                    startActivity(intent);

                                }
                            });

                        }
                    }
                });

    }

    /**
     * Loads the day list of the given route into mDayLists for the stop dialog. A successful
     * response without a day list keeps the previous list. A failed response shows its server
     * message, and a network error only closes the wait dialog.
     */
    private void initLineInfo(String lineId) {
        showWaitDialog();
        OkHttpUtils.post().url("https://api.tourapp.example/phone.php?m=lineTool&a=getLineDataList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                RouteReviewEntity routeReviewEntity = new Gson().fromJson(response, RouteReviewEntity.class);

                if (routeReviewEntity != null && routeReviewEntity.code == 1000) {
                    if (routeReviewEntity.getData().getDayList() != null) {
                        mDayLists = routeReviewEntity.getData().getDayList();
                    }

                } else {
                    JUtils.Toast(routeReviewEntity != null ? routeReviewEntity.msg : null);
                }
            }
        });
    }

    /**
     * Adds a flat, non-draggable marker with the position icon, opens its info window and records
     * it in markerSearchLists.
     */
    private void showMarker(MakeGroupInfoEntity.DataBean.EnrollListBean detailBean) {

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);
        markerOption.setFlat(true);

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zd_position)));

        Marker marker = aMap.addMarker(markerOption);

        marker.showInfoWindow();
        markerSearchLists.add(marker);
    }

    /**
     * Gets the map once and makes this activity its location source, so the map calls activate and
     * deactivate. It then applies setMapInfo, installs this class as the info window adapter and
     * sets a marker click handler.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapMakeGroupInfo.getMap();
        }
        aMap.setLocationSource(MakeGroupInfoActivity.this);// 设置定位监听
        setMapInfo(aMap);

        aMap.setInfoWindowAdapter(this);
        // Returning false does not consume the marker click.
        aMap.setOnMarkerClickListener(marker -> {

            return false;
        });

    }


    /**
     * One dispatch point for every click bound in the ViewInjector, keyed by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_make_group_info_back:
                finish();
                break;
            case R.id.et_make_group_info_search:

                // Without a route, this opens the place picker, whose answer comes back in
                // onActivityResult with request code 0. With a route, it opens the stop dialog,
                // but only once the route's days have loaded.
                if (StringUtils.isEmpty(lineId)) {
                    Intent intent = new Intent(MakeGroupInfoActivity.this, LocationActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    if (mDayLists != null && mDayLists.size() > 0) {

                        showLineInfo();
                    }
                }

                break;
            case R.id.iv_make_group_info_search_edit:

                // An empty destination text is refused before any request is sent.
                if (StringUtils.isEmpty(etMakeGroupInfoSearch.getText().toString())) {

                    JUtils.Toast("目的地不能为空！");
                } else {

                    setNextDes();
                }
                break;
            case R.id.iv_make_group_info_mine:
                // Ignored until a successful detail response is loaded. After that it hands the
                // group destination's coordinates and name to locationNav.
                if (entity == null || entity.code != 1000) {
                    break;
                }
                locationNav(entity.getData().getDetail().getAmap_lat(), entity.getData().getDetail().getAmap_lng(), entity.getData().getDetail().getDestination());
                break;
            case R.id.ll_make_group_info_add:

                // Opens the notice screen with the group id and with the owner uid and notice text
                // stored by initData. Before that load, uid and noticeContent are null.
                Intent intent = new Intent(MakeGroupInfoActivity.this, GroupNoticeActivity.class);
                intent.putExtra("noticeId", groupId);
                intent.putExtra("userId", uid);
                intent.putExtra("noticeContent", noticeContent);
                startActivity(intent);
                break;
            case R.id.iv_make_group_info_add_close:
                // Hides the add banner for this activity instance only; the choice is not stored
                // anywhere.
                llMakeGroupInfoAdd.setVisibility(View.GONE);
                break;
            case R.id.tv_bottom_info_chat:
                if (entity == null || entity.code != 1000) {
                    break;
                }
                // Opens the group chat keyed by groupId and titled with the group destination,
                // again only after a successful load.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().startConversation(MakeGroupInfoActivity.this, Conversation.ConversationType.GROUP,
                        groupId,
                        entity.getData().getDetail().getDestination());
                break;
            case R.id.iv_make_group_info_location:
                // The old own-position marker is removed, then a new one is placed at the last fix
                // and the camera zooms to level 16 there.
                if (locationMark != null) {

                    locationMark.remove();
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(curLatitude, curLongitude), 16));
                MarkerOptions markerOption = new MarkerOptions()
                        .position(new LatLng(curLatitude, curLongitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.cjls_btn_my_position)))
                        .visible(true);

                locationMark = aMap.addMarker(markerOption);
                break;
        }
    }

    /**
     * Builds a full-screen bottom dialog that lists the route's days with their stops, all
     * expanded, and a header showing the first stop of the first day. The caller opens it only
     * when mDayLists is non-empty, and the first day needs at least one stop.
     */
    private void showLineInfo() {
        View lineView = LayoutInflater.from(MakeGroupInfoActivity.this).inflate(R.layout.makegroup_lineinfo_layout, null);

        lineinfoDialog = new Dialog(MakeGroupInfoActivity.this, R.style.common_custom_share_dialog);
        lineinfoDialog.setContentView(lineView);
        lineinfoDialog.show();

        // Tapping the dialog background closes it.
        lineView.setOnClickListener(v -> {
            if (lineinfoDialog != null) {

                lineinfoDialog.dismiss();
            }
        });

        ExpandableListView exp_lineinfo_make_group = (ExpandableListView) lineView.findViewById(R.id.exp_lineinfo_make_group);
        ImageView iv_lineinfo_make_group = (ImageView) lineView.findViewById(R.id.iv_lineinfo_make_group);
        TextView tv_lineinfo_make_group = (TextView) lineView.findViewById(R.id.tv_lineinfo_make_group);
        tv_lineinfo_make_group.setText(mDayLists.get(0).getLineDataList().get(0).getStartTime() + "   " + mDayLists.get(0).getLineDataList().get(0).getCaption());

        MyAdapter myAdapter = new MyAdapter(MakeGroupInfoActivity.this, mDayLists);
        exp_lineinfo_make_group.setAdapter(myAdapter);
        exp_lineinfo_make_group.setGroupIndicator(null);
        // Every day starts expanded, and the group click listener returns true to consume clicks,
        // so days can't be collapsed.
        for (int i = 0; i < myAdapter.getGroupCount(); i++) {
            exp_lineinfo_make_group.expandGroup(i);
        }
        exp_lineinfo_make_group.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            return true;
        });

        // The padding is cleared and the window is set to match the parent, aligned to the bottom,
        // so the dialog covers the screen.
        Window dialogWindow = lineinfoDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 101 for request 0, the map picker. Any other result leaves the
        // fields unchanged.
        switch (resultCode) {
            case 101:
                switch (requestCode) {
                    case 0:
                        //高德地图API选址界面
                        etMakeGroupInfoSearch.setText(data.getExtras().getString("mylocation"));
                        desLat = data.getExtras().getString("latitude");
                        deslng = data.getExtras().getString("longitude");
                        String address = data.getExtras().getString("address");
                        if (!JUtils.isEmpty(address)) {
                            desInfo = address;
                        }
                        break;
                }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapMakeGroupInfo.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapMakeGroupInfo.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapMakeGroupInfo.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapMakeGroupInfo.onDestroy();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this once this activity is its location source. The listener is kept so
        // that fixes reach the map's own-location dot.
        mListener = onLocationChangedListener;
        startlocation();
    }

    /**
     * 开始定位
     */
    private void startlocation() {
        // The null check makes repeated activate calls reuse the running client instead of
        // starting a second one.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(MakeGroupInfoActivity.this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(MakeGroupInfoActivity.this);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 2 * 1000 ms gives a new fix every two seconds in high-accuracy mode.
            mLocationOption.setInterval(2 * 1000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener stops onLocationChanged from forwarding. The client is then
        // stopped, destroyed and set to null so that startlocation can build a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while deactivated. Error code 0 means success: the stored position is
        // updated, the map's dot is fed and saveLocationData is called. Any other code is only
        // logged with its code and info.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                curLatitude = amapLocation.getLatitude();
                curLongitude = amapLocation.getLongitude();
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                saveLocationData(amapLocation);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr>>>", errText);
            }
        }
    }

    /**
     * Expandable list over the route's days, where each group is one day and each child is a stop
     * in that day's lineDataList. The ids are the positions. Group rows reuse the ViewHolderGroup
     * kept in the row's tag, while child rows are inflated anew on every call.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        LayoutInflater inflater;
        private List<RouteReviewEntity.DataBean.DayListBean> mlists;

        public MyAdapter(Context context, List<RouteReviewEntity.DataBean.DayListBean> mlists) {
            this.mlists = mlists;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            if (mlists != null) {
                return mlists.size();
            }
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Requires each day to have a non-null stop list.
            return mlists.get(groupPosition).getLineDataList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition).getLineDataList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup viewHolder;
            final RouteReviewEntity.DataBean.DayListBean group = mlists.get(groupPosition);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_settle_room_name, null);
                viewHolder = new ViewHolderGroup(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderGroup) convertView.getTag();
            }
            viewHolder.ivSettleDel.setVisibility(View.GONE);
            // The day label is "D" plus the day id, so day id 2 shows D2.
            viewHolder.tvSettleRoomName.setText("D" + group.getDayId());
            // Start and end show the city of the day's first and last stop, so each day needs at
            // least one stop.
            viewHolder.tvSettleRoomDistanceStart.setText(mlists.get(groupPosition).getLineDataList().get(0).getCity());
            viewHolder.tvSettleRoomDistanceEnd.setText(mlists.get(groupPosition).getLineDataList().get(mlists.get(groupPosition).getLineDataList().size() - 1).getCity());
            // The distance line is set only when both the distance and duration texts are present.
            // Otherwise a reused row keeps the text it had before.
            if (!StringUtils.isEmpty(group.getTotalDistanceText()) && !StringUtils.isEmpty(group.getTotalDurationTimeText())) {
                viewHolder.tvSettleRoomDistance.setText("约" + group.getTotalDistanceText() + ", " + group.getTotalDurationTimeText());
            }


            return convertView;
        }


        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final RouteReviewEntity.DataBean.DayListBean.LineDataListBean child = mlists.get(groupPosition).getLineDataList().get(childPosition);
            View childView = inflater.inflate(R.layout.item_settle_room_person, null);
            ViewHolderChild viewHolderChild = new ViewHolderChild(childView);

            // The last stop of a day has no leg after it, so its stay text, connectors, car icon
            // and distance are hidden.
            if (childPosition == mlists.get(groupPosition).getLineDataList().size() - 1) {

                viewHolderChild.tvRoomPersonStay.setVisibility(View.GONE);
                viewHolderChild.roomPersonView01.setVisibility(View.GONE);
                viewHolderChild.ivChildCar.setVisibility(View.GONE);
                viewHolderChild.roomPersonView02.setVisibility(View.GONE);
                viewHolderChild.tvRoomPersonKm.setVisibility(View.GONE);
            } else {
                viewHolderChild.tvRoomPersonStay.setVisibility(View.VISIBLE);
                viewHolderChild.tvRoomPersonKm.setVisibility(View.VISIBLE);
                // Each row except the last shows the distance and duration stored on the next
                // stop, which is the leg from this stop to that one. With three stops, row 0 shows
                // stop 1's values and row 1 shows stop 2's.
                viewHolderChild.tvRoomPersonKm.setText(mlists.get(groupPosition).getLineDataList().get(childPosition + 1).getDistanceText() + " " + mlists.get(groupPosition).getLineDataList().get(childPosition + 1).getDurationTimeText());
                viewHolderChild.roomPersonView01.setVisibility(View.VISIBLE);
                viewHolderChild.roomPersonView02.setVisibility(View.VISIBLE);
                viewHolderChild.ivChildCar.setVisibility(View.VISIBLE);
            }


            if (!StringUtils.isEmpty(child.getStartTime())) {
                viewHolderChild.tvRoomPersonTime.setText(child.getStartTime());
            }
            viewHolderChild.ivRoomPersonMove.setVisibility(View.GONE);
            // The stay text is prefixed with 停留 when present and left blank otherwise.
            viewHolderChild.tvRoomPersonStay.setText(JUtils.isEmpty(child.getPlayTimeText()) ? "" : "停留" + child.getPlayTimeText());
            viewHolderChild.tvRoomPersonName.setText("" + child.getCaption());

            // Category ids 1 to 4 choose the icon to the left of the name; any other value leaves
            // the name without an icon.
            switch (child.getLocationSortId()) {
                case "1":
                    Drawable drawableLuxian = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_stroke);
                    viewHolderChild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(drawableLuxian, null, null, null);
                    break;
                case "2":
                    Drawable drawablePafu = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_food);
                    viewHolderChild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(drawablePafu, null, null, null);
                    break;
                case "3":
                    Drawable drawableZhusu = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_stay);
                    viewHolderChild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(drawableZhusu, null, null, null);
                    break;
                case "4":
                    Drawable drawableJingdian = getApplicationContext().getResources().getDrawable(R.drawable.ls_icon_attractions);
                    viewHolderChild.tvRoomPersonName.setCompoundDrawablesWithIntrinsicBounds(drawableJingdian, null, null, null);
                    break;
            }

            // Tapping a stop makes it the pending next destination. Its id, coordinates and start
            // time are stored, its time and caption are shown in the field, and the dialog closes.
            // setNextDes sends these values when the edit button is pressed.
            viewHolderChild.llRoomPerson.setOnClickListener(v -> {

                lineDateId = child.getLineDataId();
                desLat = child.getAmapLat();
                deslng = child.getAmapLng();
                etMakeGroupInfoSearch.setText(child.getStartTime() + "   " + child.getCaption());
                startTime = child.getStartTime();

                lineinfoDialog.dismiss();
            });
            return childView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the header row's views, bound by its injector. One is created per inflated header
         * and kept in the row's tag.
         */
        class ViewHolderGroup {
            TextView tvSettleRoomName;
            TextView tvSettleRoomDistanceStart;
            TextView tvSettleRoomDistanceEnd;
            TextView tvSettleRoomDistance;
            ImageView ivSettleDel;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }


        /**
         * Bound fresh for every child row, since getChildView never reuses convertView.
         */
        class ViewHolderChild {
            LinearLayout llRoomPerson;
            TextView tvRoomPersonTime;
            TextView tvRoomPersonName;
            ImageView ivRoomPersonMove;
            View roomPersonView01;
            TextView tvRoomPersonKm;
            TextView tvRoomPersonStay;
            View roomPersonView02;
            ImageView ivChildCar;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Both info window callbacks return null, so no custom view is supplied for markers.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

}
