/*
 * Shows a city list that the user can browse by index letter or search by keyword, and returns the
 * chosen city to the caller as a result. onCreate fills the list from a cached server response, or
 * fetches it when nothing is cached, then initData puts a history row and a hot row in front of
 * it. The adapter is built in onStart and renders those two rows as grids, and every other row as
 * a plain name. Typing sends a search request whose results replace the adapter's list, and
 * clearing the box restores the full list. Any pick goes through selected, which saves it to
 * history, sets the result and finishes.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.GridListAdapter;
import dorrorix.xoosh.cn.xoosh.decoration.DividerItemDecoration;
import dorrorix.xoosh.cn.xoosh.decoration.GridItemDecoration;
import dorrorix.xoosh.cn.xoosh.decoration.SectionItemDecoration;
import dorrorix.xoosh.cn.xoosh.entity.City;
import dorrorix.xoosh.cn.xoosh.entity.CityEntity;
import dorrorix.xoosh.cn.xoosh.entity.CityListBean;
import dorrorix.xoosh.cn.xoosh.entity.CitySearchEntity;
import dorrorix.xoosh.cn.xoosh.entity.HistoryCity;
import dorrorix.xoosh.cn.xoosh.entity.HotCity;
import dorrorix.xoosh.cn.xoosh.interfaces.InnerListener;
import dorrorix.xoosh.cn.xoosh.sidebarcity.SideIndexBar;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.PinyinUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.ScreenUtil;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class CitySelectActivity extends BaseActivity implements InnerListener, AMapLocationListener, SideIndexBar.OnIndexTouchedChangedListener {
    /**
     * Extra keys under which selected returns the city's name, cid and grade to the caller.
     */
    public static final String KEY_PICKED_CITY = "selected_city";
    public static final String KEY_PICKED_CITY_ID = "selected_city_id";
    public static final String KEY_PICKED_CITY_GRADE = "selected_city_grade";
    RecyclerView mRecyclerView;
    EditText mSearchBox;
    TextView mOverlayTextView;
    SideIndexBar mIndexBar;
    ImageView mClearAllBtn;
    View mEmptyView;

    private CityListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * mContentCities is the full list, with the history and hot rows at indexes 0 and 1; mResults
     * is made to point at this same list, and mCities is reused for every search result.
     */
    private List<HotCity> mHotCities = new ArrayList<>();
    private List<HistoryCity> mHistoryCities = new ArrayList<>();
    private List<City> mContentCities = new ArrayList<>();
    private List<City> mResults = new ArrayList<>();
    private List<City> mCities = new ArrayList<>();
    /**
     * curSelectCity comes from the launching intent and is only shown as text; curCity is the
     * located city read from storage.
     */
    private String curSelectCity;
    private String curCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));
        Intent intent  = getIntent();
        curSelectCity = intent.getStringExtra("curSelectCity");
        // When no located city is stored, "北京" is used, so the location button can pick a city
        // before any fix arrives.
        curCity = SPManager.getInstance().getSaveStringData("curCity","北京");
        String cityResponce = SPManager.getInstance().getSaveStringData("cityResponse","");
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A stored response is parsed at once; otherwise the list starts empty and the request
        // fills it later.
        if(!StringUtils.isEmpty(cityResponce)) {
            parseJson(cityResponce);
        }else {
            getCitys();
        }
        // initData inserts the two header rows at indexes 0 and 1. On the network path the
        // response arrives later and parseJson appends after them, so they stay first in both
        // cases.
        initData();
    }

    private void parseJson(String cityResponce) {
        CityEntity cityEntity = new Gson().fromJson(cityResponce,CityEntity.class);
        // Only code 1000 with a data object is used; any other response leaves all lists
        // unchanged.
        if(cityEntity==null||cityEntity.code!=1000||cityEntity.getData()==null) return;
        CityEntity.DataBean data = cityEntity.getData();
        if(data!=null&&cityEntity.getData().getDomestic()!=null) {
            List<CityListBean> domestics = new ArrayList<>();
            // The domestic data comes as groups, each holding a list; these are flattened into one
            // list in group order.
            for (int i = 0; i < cityEntity.getData().getDomestic().size(); i++) {
                domestics.addAll(cityEntity.getData().getDomestic().get(i).getList());
            }
            for (int i = 0; i < domestics.size(); i++) {
                // Each city gets its pinyin here, so search results and the full list carry the
                // same fields.
                City city = new City(domestics.get(i).getName(), domestics.get(i).getGrade(), PinyinUtils.toPinyin(domestics.get(i).getName()), domestics.get(i).getCid());
                mContentCities.add(city);
            }
        }
        // Hot cities go to their own list, which the adapter shows as a grid inside row 1.
        if(cityEntity.getData()!=null&&cityEntity.getData().getHot()!=null){
            List<CityListBean> hot = cityEntity.getData().getHot().getList();
            for (int i = 0; i < hot.size(); i++) {
                HotCity city = new HotCity(hot.get(i).getName(), hot.get(i).getGrade(), hot.get(i).getCid());
                mHotCities.add(city);
            }
        }
    }

    private void getCitys() {
        OkHttpUtils.post()
                .url("https://api.routebook.example/phone.php?m=city&a=getList")
                .addParams("", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response is stored before parsing, so the next launch takes the
                        // cached path in onCreate.
                        SPManager.getInstance().saveData("cityResponse",response);
                        parseJson(response);
                        // The adapter holds a reference to mContentCities, so a notify shows the
                        // appended cities; it is null if the reply comes before onStart, and
                        // initViews then picks up the filled list.
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initData() {
        // Each stored entry has the form "name;cid;grade", as written by selected. For "上海;123;2"
        // the HistoryCity gets name 上海, grade 2 and cid 123, so index 2 is passed before index 1.
        // Entries with no ";" are skipped.
        List<String> cityHistoryList = SPManager.getInstance().getSearchHistory();
        for (String cityHistory : cityHistoryList) {
            if(!JUtils.isEmpty(cityHistory)&&cityHistory.contains(";")) {
                HistoryCity city = new HistoryCity(cityHistory.split(";")[0], cityHistory.split(";")[2], cityHistory.split(";")[1]);
                mHistoryCities.add(city);
            }
        }
        // These placeholder rows only count as the history and hot rows if their section starts
        // with "历" and "热", since getItemViewType tests that first character.
        mContentCities.add(0, new HistoryCity("历史城市", "5", "0"));
        mContentCities.add(1, new HotCity("热门城市", "5", "0"));
        mResults = mContentCities;
        // Both decorations are inserted at index 0, so SectionItemDecoration ends up first; the
        // text watcher and searchCity cast getItemDecorationAt(0) to it and rely on this order.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 0);
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, mContentCities), 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the adapter and listeners are only built
        // once.
        if (mAdapter == null) initViews();
    }

    private void initViews() {
        mAdapter = new CityListAdapter(this, mContentCities, mHotCities);
        mAdapter.setLayoutManager(mLayoutManager);
        mAdapter.setInnerListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with row 0 in view, it is rebound so the location text
                // shows the latest stored city.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));
        // Touches on the index bar show the letter in the overlay view and call onIndexChanged.
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
        mSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty box restores the full list in both the section decoration and the
                // adapter, and hides the clear button and empty view.
                if (TextUtils.isEmpty(keyword)) {
                    mClearAllBtn.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mResults = mContentCities;
                    SectionItemDecoration decoration = (SectionItemDecoration) mRecyclerView.getItemDecorationAt(0);
                    decoration.setData(mResults);
                    mAdapter.updateData(mResults);
                } else {
                    mClearAllBtn.setVisibility(View.VISIBLE);
                    // The result comes back asynchronously; only the clear button changes right
                    // away.
                    searchCity(keyword);
                }
                // The list jumps to the top on every edit, whichever branch ran.
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    public void searchCity(String name) {
        OkHttpUtils
                .post()
                .url("https://api.routebook.example/phone.php?m=city&a=search")
                .addParams("keyWords",name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that lands after the box was cleared is dropped, so it cannot
                        // replace the restored full list.
                        if (TextUtils.isEmpty(mSearchBox.getText())) return;
                        CitySearchEntity searchEntity = new Gson().fromJson(response,CitySearchEntity.class);
                        // A failed or non-1000 reply leaves the list as it was; missing data only
                        // shows the empty view over the current list.
                        if(searchEntity==null||searchEntity.code!=1000)return;
                        if(searchEntity.getData()==null||searchEntity.getData().getList()==null){
                            mEmptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<CityListBean> domestics = new ArrayList<>(searchEntity.getData().getList());
                        // mCities is cleared and refilled in place, and the decoration and adapter
                        // are both handed this same list.
                        mCities.clear();
                        for (int i = 0; i < domestics.size(); i++) {
                            City city = new City(domestics.get(i).getName(), domestics.get(i).getGrade(), PinyinUtils.toPinyin(domestics.get(i).getName()), domestics.get(i).getCid());
                            mCities.add(city);
                        }
                        SectionItemDecoration decoration = (SectionItemDecoration) mRecyclerView.getItemDecorationAt(0);
                        decoration.setData(mCities);
                        // The adapter gets the new list in both branches; only the empty view's
                        // visibility differs.
                        if (mCities != null && !mCities.isEmpty()) {
                            mEmptyView.setVisibility(View.GONE);
                            mAdapter.updateData(mCities);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mAdapter.updateData(mCities);
                        }
                    }
                });
    }

    /**
     * Orders cities by the first letter of their pinyin only. For "beijing" and "aomen" it
     * compares "b" with "a" and returns a positive value; if either pinyin has one character or
     * fewer, the two count as equal.
     */
    private class CityComparator implements Comparator<City> {
        @Override
        public int compare(City lhs, City rhs) {
            String a = lhs.getPinyin();
            String b = rhs.getPinyin();
            if (a.length() > 1 && b.length() > 1) {
                return a.substring(0, 1).compareTo(b.substring(0, 1));
            } else {
                return 0;
            }
        }
    }

    /**
     * Cancel hides the keyboard and closes with no result set; clear empties the box, which runs
     * the text watcher's empty branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cp_cancel:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.cp_clear_all:
                mSearchBox.setText("");
                break;
        }
    }

    @Override
    public void onIndexChanged(String index, int position) {
        mAdapter.scrollToSection(index);
    }

    /**
     * Called by the plain name rows and by the history and hot grids through the inner listener.
     */
    @Override
    public void select(int position, City city) {
        selected(city);
    }

    /**
     * The history entry is saved before finishing. For name 上海, cid 123 and grade 2 it stores
     * "上海;123;2", which initData splits again on the next launch.
     */
    private void selected(City city) {
        JUtils.closeInputMethod(this);
        SPManager.getInstance().saveSearchHistory(city.getName()+";"+city.getCid()+";"+city.getGrade());
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, city.getName());
        data.putExtra(KEY_PICKED_CITY_ID, city.getCid());
        data.putExtra(KEY_PICKED_CITY_GRADE, city.getGrade());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        saveLocationData(aMapLocation);
    }

    /**
     * Adapter over one list of cities. Rows 0 and 1 can be the history and hot grids, and all
     * other rows show a single name; the lists passed in are kept by reference, not copied.
     */
    class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.BaseViewHolder> {
        /**
         * The default row type is the base adapter's value, so these two constants only have to
         * differ from it and from each other.
         */
        private static final int VIEW_TYPE_LOCATION = 10;
        private static final int VIEW_TYPE_HOT = 11;
        private Context mContext;
        private LinearLayoutManager mLayoutManager;
        private List<City> mData;
        private List<HotCity> mHotData;
        private InnerListener mInnerListener;

        public CityListAdapter(Context context, List<City> data, List<HotCity> hotData) {
            mData = data;
            mContext = context;
            mHotData = hotData;
        }

        public void setInnerListener(InnerListener listener) {
            mInnerListener = listener;
        }

        public void setLayoutManager(LinearLayoutManager manager) {
            mLayoutManager = manager;
        }

        /**
         * The list reference is swapped, not copied, so later changes to the passed list show up
         * after the next notify.
         */
        public void updateData(List<City> data) {
            mData = data;
            notifyDataSetChanged();
        }

        public void refreshLocationItem() {
            if (mLayoutManager.findFirstVisibleItemPosition() == 0)
                notifyItemChanged(0);
        }

        /**
         * Finds the first row whose section shares the letter's first character and scrolls it to
         * the top; for "B" that is the first row whose section starts with "B". The loop stops at
         * the first match, or runs through without scrolling if there is no layout manager.
         */
        public void scrollToSection(String section) {
            if(mData==null||mData.isEmpty())return;
            if (TextUtils.isEmpty(section)) {
                return;
            }
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(section.substring(0,1), mData.get(i).getSection().substring(0,1))) {
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                        // Jumping to the history row also rebinds row 0 one second later, so its
                        // location text and grid are redrawn after the scroll.
                        if(TextUtils.equals(section.substring(0,1),"历")){
                            new Handler().postDelayed(() -> notifyItemChanged(0),1000);
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_LOCATION:
                    View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_location_layout, parent, false);
                    return new LocationViewHolder(view);
                case VIEW_TYPE_HOT:
                    View hotView = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_hot_layout, parent, false);
                    return new HotViewHolder(hotView);
                default:
                    View defaultView = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout, parent, false);
                    return new DefaultViewHolder(defaultView);
            }

        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The location row reads its own position and shows the history grid and clear label
            // only while mHistoryCities has entries.
            if (holder instanceof LocationViewHolder) {
                final int adapterPosition = holder.getAdapterPosition();
                City city = mData.get(adapterPosition);
                if (city == null) return;
                if(mHistoryCities!=null&&mHistoryCities.size()>0){
                    ((LocationViewHolder) holder).tvHisCityClear.setVisibility(View.VISIBLE);
                    ((LocationViewHolder) holder).rvLocationList.setVisibility(View.VISIBLE);
                }else {
                    ((LocationViewHolder) holder).tvHisCityClear.setVisibility(View.INVISIBLE);
                    ((LocationViewHolder) holder).rvLocationList.setVisibility(View.GONE);
                }
                ((LocationViewHolder) holder).tvMyLocation.setOnClickListener(v ->{
                    // If no city is known yet, the row shows a locating text and reads the stored
                    // city again two seconds later. A city ending in "市" has it removed and is
                    // picked with grade "2" and an empty cid, so "杭州市" is returned as "杭州". A city
                    // without "市" does nothing on click.
                    if(StringUtils.isEmpty(curCity)){
                        ((LocationViewHolder) holder).tvCurAddress.setText("定位中...  ");
                        notifyItemChanged(0);
                        new Handler().postDelayed(() -> {
                            ((LocationViewHolder) holder).tvCurAddress.setText(""+SPManager.getInstance().getSaveStringData("curCity",""));
                            notifyItemChanged(0);
                        }, 2000);
                    }else if(curCity.contains("市")){
                        curCity = curCity.replace("市","");
                        City city1 = new City(curCity, "2", PinyinUtils.toPinyin(curCity), "");
                        selected(city1);
                    }
                });
                ((LocationViewHolder) holder).tvHisCityClear.setOnClickListener(v ->{
                    // Clearing empties both the in-memory history and the stored history, then
                    // rebinds the row, which hides the grid.
                    mHistoryCities.clear();
                    SPManager.getInstance().clearSearchHistory();
                    ((LocationViewHolder) holder).rvLocationList.setAdapter(new GridListAdapter<>(mContext, mHistoryCities, curSelectCity));
                    notifyItemChanged(0);
                });
                ((LocationViewHolder) holder).tvCurCity.setText("当前选择："+curSelectCity);
                // The address text is read from storage at each bind, not from curCity, so it
                // picks up fixes saved after the screen opened.
                if(StringUtils.isEmpty(SPManager.getInstance().getSaveStringData("curCity",""))){
                    ((LocationViewHolder) holder).tvCurAddress.setText("定位中...  ");
                }else {
                    ((LocationViewHolder) holder).tvCurAddress.setText(SPManager.getInstance().getSaveStringData("curCity",""));
                }
                // A new grid adapter is made on every bind, so the history grid always shows the
                // current list.
                GridListAdapter<HistoryCity> adapter = new GridListAdapter<>(mContext, mHistoryCities, curSelectCity);
                adapter.setInnerListener(mInnerListener);
                ((LocationViewHolder) holder).rvLocationList.setAdapter(adapter);
            }
            if (holder instanceof HotViewHolder) {
                final int adapterPosition = holder.getAdapterPosition();
                City city = mData.get(adapterPosition);
                if (city == null) return;
                // The hot grid also gets a new adapter on each bind and sends picks to the same
                // inner listener.
                GridListAdapter adapter = new GridListAdapter<>(mContext, mHotData, curSelectCity);
                adapter.setInnerListener(mInnerListener);
                ((HotViewHolder) holder).mRecyclerView.setAdapter(adapter);
            }
            if (holder instanceof DefaultViewHolder) {
                final int adapterPosition = holder.getAdapterPosition();
                final City city = mData.get(adapterPosition);
                if (city == null) return;
                ((DefaultViewHolder) holder).name.setText(city.getName());
                ((DefaultViewHolder) holder).name.setOnClickListener(v -> {
                    if (mInnerListener != null) {
                        mInnerListener.select(adapterPosition, city);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only positions 0 and 1 are checked, and only by their section's first character;
            // search results whose first row is not a history section therefore show as plain
            // names.
            if (position == 0 && TextUtils.equals("历",mData.get(position).getSection().substring(0,1))) {
                return VIEW_TYPE_LOCATION;
            }
            if (position == 1 && TextUtils.equals("热",mData.get(position).getSection().substring(0,1))) {
                return VIEW_TYPE_HOT;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of an error.
            return mData == null ? 0 : mData.size();
        }

        class BaseViewHolder extends RecyclerView.ViewHolder {
            BaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class HotViewHolder extends BaseViewHolder {
            RecyclerView mRecyclerView;

            HotViewHolder(View itemView) {
                super(itemView);
                mRecyclerView = (RecyclerView) itemView.findViewById(R.id.cp_hot_list);
                mRecyclerView.setHasFixedSize(true);
                // Both grids use three columns with the default padding as the gap.
                mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false));
                int space = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cp_default_padding);
                mRecyclerView.addItemDecoration(new GridItemDecoration(3, space));
            }
        }

        public class DefaultViewHolder extends BaseViewHolder {
            TextView name;

            DefaultViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.cp_list_item_name);
            }
        }

        public class LocationViewHolder extends BaseViewHolder {
            RecyclerView rvLocationList;
            TextView tvMyLocation;
            TextView tvCurAddress;
            TextView tvCurCity;
            TextView tvHisCityClear;

            /**
             * Looks up the five views of the location row once, and sets up its history grid the
             * same way as the hot grid.
             */
            LocationViewHolder(View itemView) {
                super(itemView);
                rvLocationList = (RecyclerView) itemView.findViewById(R.id.cp_location_list);
                tvMyLocation = (TextView) itemView.findViewById(R.id.tv_my_location);
                tvCurAddress = (TextView) itemView.findViewById(R.id.tv_curAddress);
                tvCurCity = (TextView) itemView.findViewById(R.id.tv_curCity);
                tvHisCityClear = (TextView) itemView.findViewById(R.id.tv_hisCity_clear);
                rvLocationList.setHasFixedSize(true);
                rvLocationList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false));
                int space = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cp_default_padding);
                rvLocationList.addItemDecoration(new GridItemDecoration(3, space));
            }
        }
    }
}
