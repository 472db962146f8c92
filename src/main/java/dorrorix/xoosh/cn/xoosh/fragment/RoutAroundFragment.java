/*
 * Shows a paged, pull-to-refresh list of places near a location, fetched over HTTP and rendered in
 * one RecyclerView. The constructor fixes what is loaded: viewType 0 runs a geo search by latitude
 * and longitude, while viewType 1, 2 and 3 query by locationId with a page number and a stored
 * token. onCreateView wires the views, the bottom-of-list listener and the refresh gesture,
 * onViewCreated starts the first getPOI, and each response goes to jsonData, which either shows an
 * empty-result message or builds the adapter once and appends later pages. The shared page counter
 * and hasNext decide what getPOI sends and whether the list is cleared first.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import dorrorix.xoosh.cn.xoosh.entity.LineNearHotel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.CommonListBean;
import dorrorix.xoosh.cn.xoosh.entity.SearchPOIEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class RoutAroundFragment extends BaseFragment {
    /**
     * Used for the layout manager, the adapter, image loading and the intents that open item
     * links.
     */
    private Context context;
    /**
     * Created on the first non-empty result and reused afterwards; later pages are appended to it,
     * and getPOI clears it whenever page is 1.
     */
    private UniversalRvAdapter<Object> bottomAdapter;

    /**
     * Selects the request in getPOI: 0 is the geo search, and 1 to 3 use the token-authenticated
     * endpoints; only 1 reads hasNext from the response.
     */
    private int viewType;

    /**
     * One-based page counter; pull-to-refresh resets it to 1, and the bottom-of-list callback
     * advances it.
     */
    private int page = 1;

    /**
     * Compared as a string: "3" enables paging and the hotel row layout, and "2", "3" or "4"
     * choose the empty-result message.
     */
    private String locationType;
    private String locationLat, locationLng,locationName,locationId;


    /**
     * Stores the loading parameters that getPOI and jsonData read; the fragment never reassigns
     * them.
     */
    public RoutAroundFragment(Context context, int viewType, String locationType, String locationLat, String locationLng, String locationName, String locationId) {
        this.context = context;
        this.viewType = viewType;
        this.locationType = locationType;
        this.locationLat = locationLat;
        this.locationLat = locationLat;
        this.locationLng = locationLng;
        this.locationName = locationName;
        this.locationId = locationId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the injected views exist before the first response can touch
        // them.
        getPOI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rout_around, container, false);
        // Fills rvRouteAround, hotelRefresh and hotelNo through the generated injector; every
        // later use of these fields depends on this call having run.
        ButterKnife.inject(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRouteAround.setLayoutManager(linearLayoutManager);
        // Loads the next page only for locationType "3"; with viewType 1 it also waits for
        // hasNext, while the other view types page without that check.
        rvRouteAround.addOnScrollListener(new RoutAroundFragment.OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                if (locationType.equals("3")){
                    if (viewType == 1){
                        if (hasNext){
                            page++;
                            getPOI();
                        }
                    }else {
                        page++;
                        getPOI();
                    }
                }

            }
        });
        hotelRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getPOI clear the current rows before the new first
                // page arrives.
                page = 1;
                getPOI();
            }
        });
        // Shows the spinner for the first load started in onViewCreated; each response or error
        // turns it off.
        hotelRefresh.setRefreshing(true);
        return view;
    }

    /**
     * Assigned by ButterKnife.inject in onCreateView and set back to null by the injector's reset.
     */
    RecyclerView rvRouteAround;
    SwipeRefreshLayout hotelRefresh;
    TextView hotelNo;

    /**
     * Sends one request for the current page and passes the parsed body to jsonData; on error only
     * the spinner stops, and the rows stay as they were.
     */
    public void getPOI() {
        String url = null;
        // On a first page, old rows are dropped and, for viewType 1, more pages are assumed until
        // a response says otherwise.
        if (page == 1) {
            if (viewType == 1){
                hasNext = true;
            }
            if (bottomAdapter != null) {
                bottomAdapter.setDatas(null);
            }
        }
        if (viewType == 0){
            // The geo search sends the coordinates and a fixed page size of 50 but no page number.
            OkHttpUtils.post()
                    .url("https://api.travel.example/phone.php?m=linetool&a=searchLocationByGeo")
                    .addParams("lat", ""+locationLat)
                    .addParams("lng", ""+locationLng)
                    .addParams("geoType", "amap")
                    .addParams("locationSortId", locationType)  //==2=餐厅，==3=酒店，==4=景点
                    .addParams("pageCount", "50")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Guards against the views having been cleared by the injector's reset
                            // before the response arrives.
                            if (hotelRefresh != null) {
                                hotelRefresh.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (hotelRefresh != null) {
                                hotelRefresh.setRefreshing(false);
                            }
                            // The geo result goes in the first argument of jsonData, and the
                            // second stays null; jsonData reads only the first when viewType is 0.
                            SearchPOIEntity bean = new Gson().fromJson(response,SearchPOIEntity.class);
                            jsonData(bean, null);
                        }
                    });
        } else {
            Map<String, String> headers = new HashMap<>();
            // The token is read from stored preferences and falls back to an empty string.
            headers.put("token", SPManager.getInstance().getSaveStringData("token", ""));
            HashMap<String, String> params = new HashMap<>();
            params.put("poiId", locationId);
            // Each branch adds the page number; 2 and 3 share one endpoint and differ only in the
            // type parameter.
            if (viewType == 1) {
                params.put("page", String.valueOf(page));
                url = "https://dservice.travel.example/v2/api/m/nearby/hotel_from_airbnb?";
            } else if (viewType == 2) {
                params.put("page", String.valueOf(page));
                params.put("type", "2");
                url = "https://dservice.travel.example/v2/api/m/search_hotels?";
            } else if (viewType == 3) {
                params.put("page", String.valueOf(page));
                params.put("type", "3");
                url = "https://dservice.travel.example/v2/api/m/search_hotels?";
            }

            OkHttpUtils.post().url(url)
                    .headers(headers)
                    .params(params)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hotelRefresh.setRefreshing(false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hotelRefresh.setRefreshing(false);
                            LineNearHotel bean = new Gson().fromJson(response, LineNearHotel.class);
                            // Only viewType 1 updates hasNext from the response; the other types
                            // leave it at the value set for page 1.
                            if (viewType == 1) {
                                hasNext = bean.getData().getPage().isHasNext();
                            }
                            jsonData(null, bean);
                        }
                    });
        }
    }

    private boolean hasNext = true;
    /**
     * Takes the list from whichever bean matches viewType, so the other argument may be null.
     */
    public void jsonData(SearchPOIEntity mBean, LineNearHotel bean) {
        rvRouteAround.setVisibility(View.VISIBLE);
        // Kept as a raw List because the two beans carry different element types, and the adapter
        // holds them as Object.
        List list = null;
        if (viewType != 0){
            if (bean.getData().getList() != null){
                list = bean.getData().getList();
            }
        }else {
            if (mBean.getData() != null){
                list = mBean.getData();
            }
        }
        // An empty or missing first page shows the message for locationType and returns before the
        // adapter is touched; a later page is passed on as it is, even when empty.
        if (page == 1) {
            if (list == null || list.size() == 0){
                if (locationType.equals("2")) {
                    hotelNo.setText("附近没有相关饭店");
                }else if (locationType.equals("3")) {
                    hotelNo.setText("附近没有相关酒店");
                } else if (locationType.equals("4")) {
                    hotelNo.setText("附近没有相关景点");
                }
                hotelNo.setVisibility(View.VISIBLE);
                return;
            }else {
                hotelNo.setVisibility(View.GONE);
            }
        }
        // The first non-empty result creates and attaches the adapter; every later call, including
        // a refreshed page 1 after getPOI cleared the rows, appends to it instead.
        if (bottomAdapter == null) {
            bottomAdapter = new UniversalRvAdapter<Object>(context, list, R.layout.item_route_around) {
                @Override
                public void convert(MyRVHolder holder, int position, Object mbean) {
                    // The cast expects LineNearHotel list entries whenever locationType is "3";
                    // every other type is cast to CommonListBean.
                    if (locationType.equals("3")) {
                        LineNearHotel.DataBean.ListBean bean = (LineNearHotel.DataBean.ListBean) mbean;
                        holder.setVisible(R.id.type_iv,true);
                        // Sets the source badge for comeFromId values 1 to 4; any other value sets
                        // no drawable.
                        switch (bean.getComeFromId()){
                            case 1:
                                holder.setImageDrawable(R.id.type_iv,getResources().getDrawable(R.drawable.ls_icon_hotelah));
                                break;
                            case 2:
                                holder.setImageDrawable(R.id.type_iv,getResources().getDrawable(R.drawable.ls_icon_hotelyl));
                                break;
                            case 3:
                                holder.setImageDrawable(R.id.type_iv,getResources().getDrawable(R.drawable.ls_icon_hotelmn));
                                break;
                            case 4:
                                holder.setImageDrawable(R.id.type_iv,getResources().getDrawable(R.drawable.ls_icon_hotelairbnb));
                                break;
                        }
                        holder.setText(R.id.tv_route_around_name, bean.getHotelName());
                        holder.setText(R.id.tv_route_around_type, !JUtils.isEmpty(bean.getProvince())?bean.getProvince():"无");
                        // A positive salePrice shows the price labels and the formatted amount;
                        // zero or below hides the labels and shows a placeholder text instead.
                        if (bean.getSalePrice() >0){
                            holder.setVisible(R.id.tv_route_around_1,true);
                            holder.setVisible(R.id.tv_route_around_2,true);
                            holder.setText(R.id.tv_route_around_price, JUtils.formatDouble((double) bean.getSalePrice()));
                        }else {
                            holder.setVisible(R.id.tv_route_around_1,false);
                            holder.setVisible(R.id.tv_route_around_2,false);
                            holder.setText(R.id.tv_route_around_price, "暂无");
                        }
                        // The image is requested only when a URL is present, with the shared
                        // round-corner options.
                        if (bean.getAppearancePicUrl() != null) {
                            Glide.with(context).load(bean.getAppearancePicUrl()).apply(ImageOptions.RoundCornerOptions).into((ImageView) holder.getView(R.id.iv_route_around));
                        }
                        // Navigation hands the row's coordinates and name to the hosting activity,
                        // which is cast to BaseActivity.
                        holder.setOnClickListener(R.id.tv_route_around_go, view -> ((BaseActivity) getActivity()).locationNav(bean.getGeo().getLat(), bean.getGeo().getLng(), bean.getHotelName()));
                        holder.setOnClickListener(R.id.back_view, view -> {
                            // Only rows with isCanGo 1 and comeFromId 4 try the external app, and
                            // rows with comeFromId 3 open the in-app web view; both need a
                            // non-empty wapUrl, and other rows ignore the tap.
                            if (bean.getIsCanGo() == 1 && bean.getComeFromId() == 4){
                                String url = bean.getWapUrl();
                                if (!JUtils.isEmpty(bean.getWapUrl())){
                                    // Prefer the Airbnb app, fall back to the in-app web view
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(url);
                                        intent.setData(content_url);
                                        // Limiting the intent to one package makes startActivity
                                        // throw when that app is not installed, which sends
                                        // control to the catch branch.
                                        intent.setPackage("com.airbnb.android");
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        // The fallback opens OnekeyGoWebview with the same link
                                        // under the "webUrl" extra, started from the fragment.
                                        Intent intent = new Intent(context, OnekeyGoWebview.class);
                                        intent.putExtra("webUrl", url);
                                        startActivity(intent);
                                        e.printStackTrace();
                                    }
                                }
                            }else if (bean.getComeFromId() == 3) {
                                if (!JUtils.isEmpty(bean.getWapUrl())){
                                    Intent intent = new Intent(context, OnekeyGoWebview.class);
                                    intent.putExtra("webUrl", bean.getWapUrl());
                                    startActivity(intent);
                                }
                            }

                        });
                    } else {
                        // Rows for locationType other than "3" show caption, province and
                        // district, with "无" in place of an empty province or district.
                        CommonListBean bean = (CommonListBean) mbean;
                        holder.setText(R.id.tv_route_around_name, bean.getCaption());
                        holder.setText(R.id.tv_route_around_type, !JUtils.isEmpty(bean.getProvince())?bean.getProvince():"无");
                        holder.setText(R.id.tv_route_around_distance, !JUtils.isEmpty(bean.getDistrict())?bean.getDistrict():"无");
                        // A non-empty price is parsed with Double.valueOf before formatting, so a
                        // non-numeric string throws here.
                        if (!JUtils.isEmpty(bean.getPrice())) {
                            holder.setVisible(R.id.tv_route_around_1, true);
                            holder.setVisible(R.id.tv_route_around_2, true);
                            holder.setText(R.id.tv_route_around_price, JUtils.formatDouble(Double.valueOf(bean.getPrice())));
                        }else {
                            holder.setVisible(R.id.tv_route_around_1, false);
                            holder.setVisible(R.id.tv_route_around_2, false);
                            holder.setText(R.id.tv_route_around_price, "暂无");
                        }
                        // Only the first album image is shown, and only when the album has at
                        // least one entry.
                        if (bean.getDesAlbum() != null && bean.getDesAlbum().size() >0) {
                            Glide.with(context).load(bean.getDesAlbum().get(0)).apply(ImageOptions.RoundCornerOptions).into((ImageView) holder.getView(R.id.iv_route_around));
                        }
                        holder.setOnClickListener(R.id.tv_route_around_go, view -> ((BaseActivity) getActivity()).locationNav(bean.getAmapLat(), bean.getAmapLng(), bean.getCaption()));
                    }
                }
            };
            rvRouteAround.setAdapter(bottomAdapter);
        } else {
            bottomAdapter.addDatas(list);
        }
    }

    /**
     * Records the last visible position on every scroll and calls onBottom once scrolling stops at
     * the end after a downward move; subclasses supply onBottom.
     */
    public static class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener implements RoutAroundFragment.OnBottomListener {

        // 枚举，用于标记布局管理器的类型，分为线性、网格、瀑布流
        public enum LAYOUT_MANAGER_TYPE {
            LINEAR, GRID, STAGGERED_GRID
        }

        // 当前布局管理器的类型
        protected LAYOUT_MANAGER_TYPE mLayoutManagerType;

        // 最后一个条目的位置
        private int mLastVisibleItemPosition;

        // 最后一个的位置
        private int[] mLastPositions;

        // RecyclerView 当前滚动状态
        private int mCurrentScrollState = 0;

        /**
         * Vertical delta of the most recent onScrolled call; a positive value means the list moved
         * toward later items.
         */
        private int mDy;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            mDy = dy;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // The manager type is found once and cached, and the first matching instanceof wins;
            // because GridLayoutManager extends LinearLayoutManager, a grid is recorded as LINEAR,
            // which calls the same findLastVisibleItemPosition.
            if (mLayoutManagerType == null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    mLayoutManagerType = OnRecyclerViewScrollListener.LAYOUT_MANAGER_TYPE.LINEAR;
                } else if (layoutManager instanceof GridLayoutManager) {
                    mLayoutManagerType = OnRecyclerViewScrollListener.LAYOUT_MANAGER_TYPE.GRID;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    mLayoutManagerType = OnRecyclerViewScrollListener.LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                } else {
                    // Any other layout manager makes the first scroll event throw.
                    throw new RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (mLayoutManagerType) {
                case LINEAR:
                    mLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case GRID:
                    mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case STAGGERED_GRID:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Allocated on first use with one slot per span, then reused on every later
                    // scroll.
                    if (mLastPositions == null) {
                        mLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastVisibleItemPositions(mLastPositions);
                    // Across spans the largest position counts: spans ending at 7 and 9 give 9.
                    mLastVisibleItemPosition = findMax(mLastPositions);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            mCurrentScrollState = newState;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // Fires only when scrolling has stopped, rows are attached and the last visible
            // position reaches the final index; with 20 items, a last visible position of 19 meets
            // 19 >= 20 - 1.
            if (visibleItemCount > 0 && mCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE
                    && mLastVisibleItemPosition >= totalItemCount - 1) {
                if (mDy > 0) { //下滑才加载
                    onBottom();
                }
            }
        }

        /**
         * Reads index 0 before the loop, so the array must not be empty.
         */
        private int findMax(int[] lastPositions) {
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }

        @Override
        public void onBottom() {

        }
    }

    /**
     * Single callback that OnRecyclerViewScrollListener raises when the list has been scrolled to
     * its end.
     */
    public interface OnBottomListener {
        void onBottom();
    }

}
