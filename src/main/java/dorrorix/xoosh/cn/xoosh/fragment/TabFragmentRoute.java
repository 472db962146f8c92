/*
 * Shows one route as a map plus a day-by-day expandable itinerary inside a pager page, and limits
 * what is shown by whether the route is free. onCreate decodes the route entity from the "entity"
 * argument JSON into the day lists, the line id and three nearby-search flags. onCreateView binds
 * the views, draws markers and a polyline through initMap, and attaches MyExpandAdapter, which
 * renders days as groups and stops as children. Free routes expand every day, while paid routes
 * show only the first day's first three stops and send clicks toward purchase. Map lifecycle calls
 * are forwarded to the MapView, and onDestroyView resets the map handle and point list so a
 * rebuilt view starts fresh.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteAroundActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.DetailAdapter;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.AlignLRTextView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.mycustom.PopupLayout;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class TabFragmentRoute extends Fragment {
    /**
     * These five fields are assigned by TabFragmentRoute$$ViewInjector during ButterKnife.inject
     * in onCreateView and set to null by its reset, so they are usable only while the view exists.
     */
    LinearLayout routeInfoWeather;
    MapView mapRouteInfo;
    TextView tvRouteInfoMap;
    MyExpandableListview expandLv;
    RelativeLayout rlTabFragmentPurchase;

    /**
     * Map handle taken from mapRouteInfo in initMap; it is null before the first view and after
     * onDestroyView, which is why the map-click setup and onResume check it.
     */
    private AMap aMap;

    /**
     * Days of the route, each holding its ordered stops; this list drives both the map points and
     * the adapter's groups and children.
     */
    private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.LineBean> mlists = new ArrayList<>();
    /**
     * Per-day detail entries, read by the name-click handler at the same group and child indices
     * as mlists to feed bottomDetail.
     */
    private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.ListAllBean> mAllLists = new ArrayList<>();
    private RouteInfoEntity entity;
    /**
     * These three switches each decide, for one stop type, what the nearby link does: 0 opens
     * RouteAroundActivity, and any other value opens the matching web list page.
     */
    private int isOpenNearHotel;
    private int isOpenNearFood;
    private int isOpenNearScenic;
    private String lineId;//lineid
    private boolean isFree;//是否为免费路线
    /**
     * Pager hosting this fragment; only the two-argument constructor sets it, so with the
     * no-argument constructor onCreateView skips registering the view.
     */
    MyViewPager mvp;

    /**
     * Only the exact string "1" marks the route free; "0", "2" or any other text yields a paid
     * route.
     */
    public TabFragmentRoute(MyViewPager mvp, String isFree) {
        this.mvp = mvp;
        if (isFree.equals("1")) {
            this.isFree = true;
        } else {
            this.isFree = false;
        }
    }

    /**
     * Leaves mvp null and isFree false, so a fragment built this way behaves as a paid route.
     */
    public TabFragmentRoute() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All route state comes from one JSON string under the "entity" key, decoded with Gson
        // into RouteInfoEntity; without arguments the fields keep their defaults: empty lists, a
        // null lineId and flags of 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Gson gson = new Gson();
            String jsonEntity = arguments.getString("entity");
            entity = gson.fromJson(jsonEntity, RouteInfoEntity.class);
            // lineId is appended to every web page address opened from this fragment.
            lineId = entity.getData().getLineInfo().getId();
            isOpenNearHotel = entity.getData().getLineInfo().getIsOpenWebNearHotels();
            isOpenNearFood = entity.getData().getLineInfo().getIsOpenWebNearFood();
            isOpenNearScenic = entity.getData().getLineInfo().getIsOpenWebNearScenic();
            // These assignments replace the initial empty lists; getGroupCount treats a null day
            // list as zero days.
            mlists = entity.getData().getLineDataList().getLine();
            mAllLists = entity.getData().getLineDataList().getListAll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding must come first, because every view field used below is null until
        // ButterKnife.inject fills it from this layout.
        View inflate = inflater.inflate(R.layout.item_tab_fragment_route, container, false);
        ButterKnife.inject(this, inflate);
        if (mvp != null) {
            // Hands the root view to the pager for position 0.
            mvp.setObjectForPosition(inflate, 0);
        }
        // The MapView receives the saved state before initMap calls getMap, as the AMap MapView
        // lifecycle expects; later lifecycle steps are forwarded in onResume, onPause and
        // onDestroyView.
        mapRouteInfo.onCreate(savedInstanceState);
        initMap();
        MyExpandAdapter adapter = new MyExpandAdapter();
        expandLv.setAdapter(adapter);
        //免费路线直接展开
        if (isFree) {
            rlTabFragmentPurchase.setVisibility(View.GONE);
            // For a free route the adapter reports every day and every stop, so expanding each
            // group shows the whole itinerary.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandLv.expandGroup(i);
            }
        } else {
            // The purchase bar stays visible for paid routes; its click handler below leads to
            // login or the order page.
            rlTabFragmentPurchase.setVisibility(View.VISIBLE);
            //收费路线只显示第一个
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                // getGroupCount() is at most 1 for a paid route, so only the first day is expanded.
                if (i == 0) {
                    expandLv.expandGroup(i);
                } else {
                    expandLv.collapseGroup(i);
                }
            }
        }
        //收费路线不能展开或收起
        expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The return value decides whether ExpandableListView runs its default toggle:
                // false lets the group expand or collapse, and true consumes the click after the
                // toast.
                if (isFree) {
                    return false;
                } else {
                    JUtils.Toast("请购买后查看！");
                    return true;
                }

            }
        });
        //点击进入地图
        if (aMap != null) {
            // This listener is bound only when initMap obtained a map, and a tap does nothing on a
            // paid route. Before the map page for lineId opens, any open OnekeyGoWebview is
            // finished through JActivityManager.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (isFree) {
                        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                        Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                        intent.putExtra("webUrl", "https://wx.routebook.example/?m=line&a=mapview&id=" + lineId);
                        startActivity(intent);
                    }
                }
            });
        }
        routeInfoWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The weather page opens only when isBuyWeather is non-null and not "0"; a null or
                // "0" value falls through to a toast whose wording depends on whether the route is
                // free.
                if (entity.getData().getLineInfo().isBuyWeather() != null &&
                        !entity.getData().getLineInfo().isBuyWeather().equals("0")) {
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "https://dservice.routebook.example/wap.html#/line/weather/" + lineId);
                    startActivity(intent);
                    //点击天气
                } else if (isFree) {
                    JUtils.Toast("点击下方【一键GO】购买后即可使用");
                } else {
                    JUtils.Toast("购买路书后可查看");
                }
            }
        });
        //点击进入地图
        tvRouteInfoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the same free-only map page as a map tap, and it stays reachable even
                // when aMap is null.
                if (isFree) {
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "https://wx.routebook.example/?m=line&a=mapview&id=" + lineId);
                    startActivity(intent);
                }
            }
        });
        //购买路书
        rlTabFragmentPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state comes from the "islogin" preference, which defaults to false; a
                // logged-out user is sent to the host activity's loginAgain, which needs the host
                // to be a BaseActivity.
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    ((BaseActivity) getActivity()).loginAgain();
                } else {
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                    // The order page receives the route only through its lineId query parameter.
                    intent.putExtra("webUrl", "https://wx.routebook.example/?m=line&a=addOrder&lineId=" + lineId);
                    startActivity(intent);
                }
            }
        });
        return inflate;
    }

    //绘制地图点时的图标设置
    private void drawPoint(double lat, double lng) {
        // initMap calls this once for each kept stop, so the marker icon bitmap is decoded again
        // for every marker.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(lat, lng));
        markerOption.draggable(false);// 设置Marker不可拖动
        markerOption.setFlat(true);// 将Marker设置为贴地显示
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.btn_location_pre)));
        aMap.addMarker(markerOption);
    }

    /**
     * Styles the map and then plots the route: each stop of each day with a non-empty lat string
     * becomes a marker and a polyline vertex, in day order and then stop order. For example, days
     * with 3 and 2 stops where one stop has an empty lat give 4 markers and a 4-vertex line. The
     * camera then animates to the bounds of those points.
     */
    private void initMap() {
        // Fetched once per view; onDestroyView drops it with the destroyed MapView.
        if (aMap == null) {
            aMap = mapRouteInfo.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MapsInitializer.loadWorldGridMap(true);//开启海外地图模式
        aMap.setMapLanguage("zh_cn");//切换中文
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // The on-map controls and the tilt and rotate gestures are turned off here; onResume turns
        // the zoom controls off again.
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);// 隐藏默认的定位按钮
        settings.setScaleControlsEnabled(false);// 设置比例尺是否显示
        settings.setCompassEnabled(false);// 设置指南针是否显示
        settings.setZoomControlsEnabled(false);
        settings.setTiltGesturesEnabled(false);// 设置倾斜手势是否可用
        settings.setRotateGesturesEnabled(false);// 设置旋转手势是否可用

        // With no days the whole block is skipped, leaving the map with no markers, no line and no
        // camera move.
        if (mlists != null && mlists.size() > 0) {
            for (int i = 0; i < mlists.size(); i++) {
                for (int i1 = 0; i1 < mlists.get(i).getList().size(); i1++) {
                    // Only the lat string is checked, and a stop whose lat is empty is left out of
                    // the markers, the line and the bounds; lat and lng are both parsed with
                    // Double.valueOf.
                    if (!StringUtils.isEmpty(mlists.get(i).getList().get(i1).getLat())) {
                        latLngs.add(new LatLng(Double.valueOf(mlists.get(i).getList().get(i1).getLat()), Double.valueOf(mlists.get(i).getList().get(i1).getLng())));
                        drawPoint(Double.valueOf(mlists.get(i).getList().get(i1).getLat()), Double.valueOf(mlists.get(i).getList().get(i1).getLng()));
                    }
                }
            }
            // One polyline joins all kept points across all days in order, 5 wide and in a fully
            // opaque colour.
            aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(5).visible(true).color(Color.argb(255, 44, 154, 230)));//线路样式

            if (aMap != null) {
                // The bounds are built from the same latLngs as the polyline, so the camera frames
                // the whole drawn route.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngs.size(); i++) {
                    builder.include(latLngs.get(i));
                }

                LatLngBounds bounds = builder.build();
                //第二个参数为四周留空宽度
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        }
    }

    /**
     * Filled by initMap() and read by its polyline and bounds steps. Each call appends to it
     * rather than replacing it, so onDestroyView empties it with the map.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

        // Forwards resume to the MapView, then turns the zoom controls off again when a map
        // exists.
        mapRouteInfo.onResume();
        if (aMap != null) {
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapRouteInfo.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before aMap is dropped, so the next initMap fetches a map from
        // the new MapView rather than reusing the old handle.
        mapRouteInfo.onDestroy();
        aMap = null;
        latLngs.clear();
        super.onDestroyView();
    }

    /**
     * 点击打开详情
     */
    private void bottomDetail(final RouteInfoEntity.RouteInfoBean.LineDataListBean.ListAllBean.ListBean bean, int tag) {
        // Opens a popup describing one stop: the popup is shown first, and its views are then
        // looked up in bottomView and filled. tag decides whether a travel stop may show its
        // distance and time panel; the name-click handler passes 0 for a day's last stop and 1
        // otherwise.
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_route_list_detail, null);
        final PopupLayout popupLayout = PopupLayout.init(getActivity(), bottomView);
        popupLayout.show();

        TextView tvBottomDetailTitle = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_title);
        FrameLayout flBottomDetail = (FrameLayout) bottomView.findViewById(R.id.fl_bottom_detail);//相册
        final ViewPager vpBottomDetail = (ViewPager) bottomView.findViewById(R.id.vp_bottom_detail);
        final TextView tvBottomDetailNums = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_nums);
        TextView tvBottomDetailAddress = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_address);
        LinearLayout llBottomDetail = (LinearLayout) bottomView.findViewById(R.id.ll_bottom_detail);
        LinearLayout llBottomDeatialRoute = (LinearLayout) bottomView.findViewById(R.id.ll_bottom_detail_route);

        TextView tvBottomDetailDistrance = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_distrance);
        TextView tvBottomDetailTime = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_time);
        TextView tvBottomDetailPrice = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_price);
        LinearLayout llBottomDetailPlay = (LinearLayout) bottomView.findViewById(R.id.ll_bottom_detail_play);
        TextView tvBottomPlay = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_play);

        TextView tvBottomTime = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_suggest);
        TextView tvBottomDetailPhone = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_phone);
        View lineBuuom = bottomView.findViewById(R.id.line_detail_bottom);
        TextView tvBottomDes = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_des);
        AlignLRTextView tvBottomDeatialContent = (AlignLRTextView) bottomView.findViewById(R.id.tv_bottom_detail_content);
        TextView tvBottomDetailAdd = (TextView) bottomView.findViewById(R.id.tv_bottom_detail_add);

        // The add view is hidden for every stop type.
        tvBottomDetailAdd.setVisibility(View.GONE);

        //设置值
        if (bean.getAlbumcontent() != null && bean.getAlbumcontent().size() > 0) {
            flBottomDetail.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < bean.getAlbumcontent().size(); i++) {
                imgs.add(bean.getAlbumcontent().get(i).getMin());
            }
            DetailAdapter vpAdapter = new DetailAdapter(getActivity(), imgs);
            vpBottomDetail.setAdapter(vpAdapter);
            tvBottomDetailNums.setText(1 + "/" + bean.getAlbumcontent().size());
        } else {
            flBottomDetail.setVisibility(View.GONE);
        }
        // locationsortid picks the labels and decides which panels show; a value outside "1" to
        // "4" matches no case and leaves the layout defaults. Only type 1 hides llBottomDetail and
        // may show the route panel.
        switch (bean.getLocationsortid()) {
            case "1":
                /*1=行程
            2=餐饮
            3=住宿
            4=景点*/
                //行程row
                tvBottomDes.setText("行程描述");
                tvBottomTime.setText("行程时间");
                llBottomDetail.setVisibility(View.GONE);
                // With tag 1 the route panel hides only when both distance and move time are
                // empty; if just one is empty, the panel shows "无" in its place.
                if (tag == 1) {
                    if (JUtils.isEmpty(bean.getDistanceName()) && JUtils.isEmpty(bean.getMovetimeName())) {
                        llBottomDeatialRoute.setVisibility(View.GONE);
                        lineBuuom.setVisibility(View.GONE);
                    } else {
                        llBottomDeatialRoute.setVisibility(View.VISIBLE);
                        lineBuuom.setVisibility(View.VISIBLE);
                        tvBottomDetailDistrance.setText(JUtils.isEmpty(bean.getDistanceName()) ? "无" : bean.getDistanceName());
                        tvBottomDetailTime.setText(JUtils.isEmpty(bean.getMovetimeName()) ? "无" : bean.getMovetimeName());
                    }
                } else {
                    llBottomDeatialRoute.setVisibility(View.GONE);
                    lineBuuom.setVisibility(View.GONE);
                }
                break;
            case "2":
                tvBottomDes.setText("饭店描述");
                tvBottomTime.setText("用餐时间");
                llBottomDetail.setVisibility(View.VISIBLE);
                llBottomDeatialRoute.setVisibility(View.GONE);
                lineBuuom.setVisibility(View.GONE);
                break;
            case "3":
                tvBottomDes.setText("酒店描述");
                tvBottomTime.setText("停留时间");
                llBottomDetail.setVisibility(View.VISIBLE);
                llBottomDeatialRoute.setVisibility(View.GONE);
                lineBuuom.setVisibility(View.GONE);
                break;
            case "4":
                tvBottomDes.setText("景点描述");
                tvBottomTime.setText("建议游玩");
                llBottomDetail.setVisibility(View.VISIBLE);
                llBottomDeatialRoute.setVisibility(View.GONE);
                lineBuuom.setVisibility(View.GONE);
                break;
        }

        tvBottomPlay.setText(bean.getPlayTimeText());
        // The play-time row is hidden whenever its text is empty.
        llBottomDetailPlay.setVisibility(JUtils.isEmpty(bean.getPlayTimeText()) ? View.GONE : View.VISIBLE);
        // A price is parsed with Double.valueOf and formatted by JUtils.formatDouble with a
        // currency suffix; otherwise a no-price text is shown.
        if (!JUtils.isEmpty("" + bean.getPrice())) {
            tvBottomDetailPrice.setText(JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "元");
        } else {
            tvBottomDetailPrice.setText("暂无价格");
        }
        tvBottomDetailTitle.setText(JUtils.isEmpty(bean.getCaption()) ? "无" : bean.getCaption());
        tvBottomDetailAddress.setText(JUtils.isEmpty(bean.getAddress()) ? "无" : bean.getAddress());
        tvBottomDetailPhone.setText(JUtils.isEmpty(bean.getPhone()) ? "无" : bean.getPhone());
        tvBottomDeatialContent.setText(JUtils.isEmpty(bean.getDes()) ? "无" : bean.getDes());

        //设置电话
        if (!JUtils.isEmpty(bean.getPhone())) {
            tvBottomDetailPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JUtils.gotoDial(bean.getPhone(), getContext());
                }
            });
        } else {
            tvBottomDetailPhone.setOnClickListener(null);
        }

        //相册切换管理
        vpBottomDetail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvBottomDetailNums.setText(position + 1 + "/" + bean.getAlbumcontent().size());
            }
        });

        //关闭
        bottomView.findViewById(R.id.tv_bottom_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });
    }

    /**
     * Adapter over the enclosing fragment's mlists and isFree, with each day as a group and each
     * of its stops as a child. Paid routes are capped at 1 group and 3 children per group, but the
     * child rows still take their start, middle or end styling from the full stop list.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            if (mlists != null) {
                if (isFree) {
                    return mlists.size();
                } else {
                    return Math.min(mlists.size(), 1);
                }
            } else {
                return 0;
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Example: a day with 7 stops has 7 children when free and 3 when paid; a null stop
            // list gives 0.
            if (mlists.get(groupPosition).getList() != null) {
                if (isFree) {
                    return mlists.get(groupPosition).getList().size();
                } else {
                    return Math.min(mlists.get(groupPosition).getList().size(), 3);
                }
            } else {
                return 0;
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are the positions themselves, and hasStableIds reports them as stable.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // On a recycled convertView the ViewHolderGroup is read back from the view's tag;
            // otherwise item_parent is inflated and a new holder is stored in its tag.
            ViewHolderGroup holder = null;
            RouteInfoEntity.RouteInfoBean.LineDataListBean.LineBean line = mlists.get(groupPosition);

            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_parent, null);
                holder = new ViewHolderGroup(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            //data
            holder.tvParentDay.setText("D" + (groupPosition + 1));
            // Group 0 is labelled "D1" and group 1 "D2"; the distance line joins the day's total
            // distance name and total move-time name.
            holder.tvParentAdd1.setText(line.getBeginPlaeName());
            holder.tvParentAdd2.setText(line.getLastPlayName());
            holder.tvParentKm.setText("约" + line.getDistanceTotalName() + "公里" + "  " + line.getMovetimeTotalName() + "左右");
            // The arrow icon follows isExpanded, so it flips when the list expands or collapses
            // the group.
            if (isExpanded) {
                holder.ivExpand.setImageResource(R.drawable.btn_shrink);
            } else {
                holder.ivExpand.setImageResource(R.drawable.btn_unfolded);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Binds one stop's row, reusing the holder the same way getGroupView does; listBean is
            // final because the click listeners below capture it.
            ViewHolderChild holder = null;
            final RouteInfoEntity.RouteInfoBean.LineDataListBean.LineBean.ListBean listBean = mlists.get(groupPosition).getList().get(childPosition);
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_child, null);
                holder = new ViewHolderChild(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();
            }
            //data
            holder.tvChildTime.setText(listBean.getStarttime());
            holder.tvChildName.setText(listBean.getCaption());
            // The stop type picks the icon beside the name and decides whether the nearby link
            // shows, with type 1 hiding it; an unmatched value leaves both as they were on the
            // reused row.
            switch (listBean.getLocationsortid()) {
                /*1=行程
        2=餐饮
        3=住宿
        4=景点*/
                case "1":
                    //行程row
                    Drawable drawableRow = getResources().getDrawable(R.drawable.icon_stroke);
                    holder.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawableRow, null, null, null);
                    holder.tvChildAround.setVisibility(View.GONE);
                    break;
                case "2":
                    //餐饮
                    Drawable drawableFood = getResources().getDrawable(R.drawable.icon_food);
                    holder.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawableFood, null, null, null);
                    holder.tvChildAround.setVisibility(View.VISIBLE);
                    holder.tvChildAround.setText("附近饭店");
                    break;
                case "3":
                    //住宿
                    Drawable drawableStay = getResources().getDrawable(R.drawable.icon_stay);
                    holder.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawableStay, null, null, null);
                    holder.tvChildAround.setVisibility(View.VISIBLE);
                    holder.tvChildAround.setText("附近酒店/民宿");
                    break;
                case "4":
                    //景点
                    Drawable drawableScenic = getResources().getDrawable(R.drawable.icon_attractions);
                    holder.tvChildName.setCompoundDrawablesWithIntrinsicBounds(drawableScenic, null, null, null);
                    holder.tvChildAround.setVisibility(View.VISIBLE);
                    holder.tvChildAround.setText("附近景点");
                    break;
            }
            // The distance text is written for each stop except the last one of the full list.
            // With 7 stops in paid mode only 3 are shown, so index 2 still counts as a middle stop
            // and gets its distance.
            if (childPosition < mlists.get(groupPosition).getList().size() - 1) {
                //组装当前的行驶距离
                if (StringUtils.isEmpty(listBean.getDistanceName())) {
                    holder.tvChildKm.setText("暂无数据");
                } else {
                    holder.tvChildKm.setText(listBean.getDistanceName() + "，" + "行驶" + listBean.getMovetimeName());
                }
            }
            //开始
            if (childPosition == 0) {
                holder.childView01.setVisibility(View.VISIBLE);
                holder.childView01.getLayoutParams().height = JUtils.dip2px(45);
                holder.tvChildKm.setVisibility(View.VISIBLE);
                holder.ivChildPoint.setImageResource(R.drawable.ls_icon_start);
            }
            //中间
            if (childPosition > 0 && childPosition < mlists.get(groupPosition).getList().size() - 1) {
                holder.childView01.setVisibility(View.VISIBLE);
                holder.childView01.getLayoutParams().height = JUtils.dip2px(45);
                holder.tvChildKm.setVisibility(View.VISIBLE);
                holder.ivChildPoint.setImageResource(R.drawable.ls_icon_process);
            }
            //结束
            if (childPosition + 1 == mlists.get(groupPosition).getList().size()) {
                // The end stop collapses the connector to 1dp and hides the distance, since
                // nothing follows it.
                holder.childView01.setVisibility(View.INVISIBLE);
                holder.ivChildPoint.setImageResource(R.drawable.ls_icon_end);
                holder.childView01.getLayoutParams().height = JUtils.dip2px(1);
                holder.tvChildKm.setVisibility(View.GONE);
            }
            //开启导航
            holder.ivChildGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle("选择导航");
                    dialog.setCancelable(true);
                    dialog.setItems(new String[]{"百度地图", "高德地图"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogs, int which) {
                            Intent intent = null;
                            switch (which) {
                                case 0:
                                    //百度地图
                                    //百度坐标系统跳转
                                    if (JUtils.isAppAvilible(getContext(), "com.baidu.BaiduMap")) {
                                        // This choice is used only if its app is installed. The
                                        // URI carries the bean's matching coordinate pair and
                                        // caption as the destination, in driving mode. The dialog
                                        // closes only after the activity starts; a
                                        // URISyntaxException just prints its stack trace and
                                        // leaves the dialog open.
                                        try {
                                            intent = Intent
                                                    .parseUri(
                                                            "baidumap://map/direction?region=&origin=&destination=latlng:"
                                                                    + listBean.getBaiduLat()
                                                                    + ","
                                                                    + listBean.getBaiduLng()
                                                                    + "|name:"
                                                                    + listBean.getCaption()
                                                                    + "&mode=driving",
                                                            Intent.URI_INTENT_SCHEME);
                                            getContext().startActivity(intent);
                                            dialogs.dismiss();
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        JUtils.Toast("请先安装百度地图");
                                    }
                                    break;
                                case 1:
                                    //高德地图
                                    if (JUtils.isAppAvilible(getContext(), "com.autonavi.minimap")) {
                                        // This choice uses the bean's AMap coordinates, and
                                        // setPackage limits the VIEW intent to that installed app.
                                        intent = new Intent("android.intent.action.VIEW",
                                                Uri.parse("androidamap://route?sourceApplication=amap&dlat="
                                                        + listBean.getAmapLat() + "&dlon="
                                                        + listBean.getAmapLng()
                                                        + "&dname=" + listBean.getCaption() + "&dev=0&m=0&t=2"));
                                        intent.setPackage("com.autonavi.minimap");
                                        getContext().startActivity(intent);
                                        dialogs.dismiss();
                                    } else {
                                        JUtils.Toast("请先安装高德地图");
                                    }
                                    break;
                            }
                        }
                    });
                    AlertDialog ad = dialog.create();
                    ad.show();
                }
            });
            /*1=行程
            2=餐饮
            3=住宿
            4=景点*/
            holder.tvChildAround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (listBean.getLocationsortid()) {
                        case "1":
                            //无需跳转
                            break;
                        case "2":
                            if (isOpenNearFood == 0) {
                                //饭店
                                Intent food = new Intent(getActivity(), RouteAroundActivity.class);
                                food.putExtra("locationType", listBean.getLocationsortid());
                                food.putExtra("locationLat", listBean.getLat());
                                food.putExtra("locationLng", listBean.getLng());
                                food.putExtra("locationName", listBean.getCaption());
                                startActivity(food);
                            } else {
                                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                                Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                                intent.putExtra("webUrl", "https://wx.routebook.example/?m=onego&a=nearFoodList&geoType=amap&lng=" + listBean.getLng() + "&lat=" + listBean.getLat() + "&lineId=" + lineId);
                                startActivity(intent);
                            }
                            break;
                        case "3":
                            //酒店
                            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                                ((RouteInfoActivity) getActivity()).loginAgain();
                            } else {
                                // Only hotels need login first, through the host activity cast to
                                // RouteInfoActivity, and only the hotel intent also passes the
                                // stop's id.
                                if (isOpenNearHotel == 0) {
                                    Intent hotel = new Intent(getActivity(), RouteAroundActivity.class);
                                    hotel.putExtra("locationType", listBean.getLocationsortid());
                                    hotel.putExtra("locationLat", listBean.getLat());
                                    hotel.putExtra("locationLng", listBean.getLng());
                                    hotel.putExtra("locationName", listBean.getCaption());
                                    hotel.putExtra("locationId", listBean.getId());
                                    startActivity(hotel);
                                } else {
                                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                                    Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                                    intent.putExtra("webUrl", "https://wx.routebook.example/?m=onego&a=nearHotelsList&lng=" + listBean.getLng() + "&lat=" + listBean.getLat() + "&lineId=" + lineId);
                                    startActivity(intent);
                                }
                            }
                            break;
                        case "4":
                            //景点
                            if (isOpenNearScenic == 0) {
                                Intent scenic = new Intent(getActivity(), RouteAroundActivity.class);
                                scenic.putExtra("locationType", listBean.getLocationsortid());
                                scenic.putExtra("locationLat", listBean.getLat());
                                scenic.putExtra("locationLng", listBean.getLng());
                                scenic.putExtra("locationName", listBean.getCaption());
                                startActivity(scenic);
                            } else {
                                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                                Intent intent = new Intent(getActivity(), OnekeyGoWebview.class);
                                intent.putExtra("webUrl", "https://wx.routebook.example/?m=onego&a=nearScenicList&lng=" + listBean.getLng() + "&lat=" + listBean.getLat() + "&lineId=" + lineId);
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            //点击跳转
            holder.tvChildName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果是最后一个行程，设置进入二级页面处理
                    if (childPosition + 1 == mlists.get(groupPosition).getList().size()) {
                        // The popup reads mAllLists at this row's group and child indices; the
                        // day's last stop gets tag 0, so its route panel stays hidden.
                        bottomDetail(mAllLists.get(groupPosition).getList().get(childPosition), 0);
                    } else {
                        bottomDetail(mAllLists.get(groupPosition).getList().get(childPosition), 1);
                    }
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are never selectable; taps are handled by the row views' own listeners
            // instead.
            return false;
        }

        /**
         * Holds a day row's views, filled by ButterKnife.inject in the constructor and kept in the
         * row view's tag for reuse.
         */
        class ViewHolderGroup {
            TextView tvParentDay;
            TextView tvParentAdd1;
            TextView tvParentKm;
            TextView tvParentAdd2;
            TextView tvParentWeather;
            ImageView ivExpand;

            ViewHolderGroup(View v) {
                ButterKnife.inject(this, v);
            }
        }

        /**
         * Holds a stop row's views, filled by ButterKnife.inject in the constructor and kept in
         * the row view's tag for reuse.
         */
        class ViewHolderChild {
            TextView tvChildTime;
            ImageView ivChildPoint;
            TextView tvChildName;
            TextView tvChildAround;
            ImageView ivChildGo;

            View childView01;
            TextView tvChildKm;

            ViewHolderChild(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }
}
