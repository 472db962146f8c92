/*
 * A hotel search screen that takes a city and stay dates from its launching intent. It shows two
 * tap-able 3-column grids, one of saved keywords from a GreenDao table and one of theme tags
 * fetched from the getFilter API. Each change to non-empty text posts the keyword to getList and
 * swaps the search panel for a result list; clearing the text brings the search panel back. The
 * keyboard's search action saves a new keyword and returns it to the caller under
 * `HOTEL_SEARCH_CONTENT`. Tapping a grid tag instead stores it as "searchKey" and opens
 * `HotelReserveSelectActivity`, and tapping a result row opens a booking web view.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.application.MyApplication;
import dorrorix.xoosh.cn.xoosh.entity.GreenDaoBean;
import dorrorix.xoosh.cn.xoosh.entity.HotelSelectEntity;
import dorrorix.xoosh.cn.xoosh.entity.ReserveSelectEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mygreendao.GreenDaoBeanDao;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * 酒店搜索
 */
public class HotelReserveSearchActivity extends BaseActivity {

    /**
     * These annotated fields are filled by the view injector when `ButterKnife.inject(this)` runs
     * in `onCreate`, so they are null before that call.
     */
    @InjectView(R.id.et_hotel_reserve_search)
    EditText etHotelReserveSearch;
    @InjectView(R.id.iv_hotel_reserve_search_del)
    ImageView ivHotelReserveSearchDel;
    @InjectView(R.id.tv_hotel_reserve_search_cancel)
    TextView tvHotelReserveSearchCancel;
    @InjectView(R.id.tv_hotel_reserve_search_del)
    TextView tvHotelReserveSearchDel;
    @InjectView(R.id.rv_hotel_reserve_history)
    MyRecyclerView rvHotelReserveHistory;
    @InjectView(R.id.rv_hotel_reserve_theme)
    MyRecyclerView rvHotelReserveTheme;
    @InjectView(R.id.ll_hotel_reserve_search)
    LinearLayout llHotelReserveSearch;
    @InjectView(R.id.ll_hotel_reserve_result)
    LinearLayout llHotelReserveResult;
    @InjectView(R.id.rv_hotel_reserve_list)
    PullToRefreshSwipeListView rvHotelReserveList;

    @InjectView(R.id.tv_reserve_search_empty)
    TextView tvReserveSearchEmpty;

    /**
     * Persists submitted keywords. The history grid and the duplicate check both read from it.
     */
    private GreenDaoBeanDao searchHistoryDao;
    /**
     * A snapshot from `loadAll`, taken in `onCreate` and reloaded after clearing. Submitting a
     * search checks it for duplicates but does not refresh it.
     */
    private List<GreenDaoBean> searchHistoryList;

    /**
     * City and dates come from the launching intent. They are sent with both requests and
     * forwarded to `HotelReserveSelectActivity`.
     */
    private String curCity;
    private String arrivalDate;
    private String departureDate;

    /**
     * The same list object is handed to each result adapter, and `search()` clears and refills it
     * in place.
     */
    private List<ReserveSelectEntity.DataBean.ListBean> searchList = new ArrayList<>();

    /**
     * These two lists back the history grid and the theme grid.
     */
    private List<String> searchHistoryStr = new ArrayList<>();
    private List<String> themelists = new ArrayList<>();

    /**
     * Extra key under which the submitted keyword is returned to the calling activity.
     */
    public static final String HOTEL_SEARCH_CONTENT = "hotel_search_content";

    private ReserveAdapter reserveListAdapter;
    /**
     * The inner swipe list of the pull-to-refresh wrapper. The result adapter is set on this view,
     * not on the wrapper.
     */
    private SwipeMenuListView swiplv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_reserve_search);
        // Must come after `setContentView`, because the injector looks views up in the inflated
        // layout.
        ButterKnife.inject(this);

        curCity = getIntent().getStringExtra("curCity");
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        departureDate = getIntent().getStringExtra("departureDate");

        searchHistoryDao = MyApplication.getAppContext().getDaoSession().getGreenDaoBeanDao();
        searchHistoryList = searchHistoryDao.loadAll();

        // Both grids use three columns per row.
        swiplv = rvHotelReserveList.getRefreshableView();
        rvHotelReserveHistory.setLayoutManager(new GridLayoutManager(this, 3));
        rvHotelReserveTheme.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts the theme request asynchronously. The theme grid stays without an adapter until
        // the response arrives.
        initData();

        etHotelReserveSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Other editor actions fall through
                // unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JUtils.closeInputMethod(HotelReserveSearchActivity.this);
                    // Scans the snapshot for an exact name match. For example, with history
                    // ["spa","beach"], "beach" sets the flag and nothing is stored, while "Beach"
                    // differs and is inserted. Unlike `search()`, this text is not trimmed.
                    Boolean Mutiled = false;
                    if (searchHistoryList != null) {
                        for (int i = 0; i < searchHistoryList.size(); i++) {
                            if (searchHistoryList.get(i).getName().equals(etHotelReserveSearch.getText().toString())) {
                                Mutiled = true;
                            }
                        }
                    }
                    if (!Mutiled) {
                        GreenDaoBean bean = new GreenDaoBean();
                        bean.setName(etHotelReserveSearch.getText().toString());
                        searchHistoryDao.insert(bean);
                    }

                    // Returns the raw text to the caller, then closes this screen.
                    Intent data = new Intent();
                    data.putExtra(HOTEL_SEARCH_CONTENT, etHotelReserveSearch.getText().toString());
                    setResult(RESULT_OK, data);
                    finish();


                }
                // Returns false every time, so the action is never reported as consumed.
                return false;
            }
        });
        etHotelReserveSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit that leaves text starts a new request. An empty field hides the
                // delete icon and shows the search panel instead of the results.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivHotelReserveSearchDel.setVisibility(View.VISIBLE);
                    search();
                } else {
                    ivHotelReserveSearchDel.setVisibility(View.GONE);
                    llHotelReserveSearch.setVisibility(View.VISIBLE);
                    llHotelReserveResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Builds the history grid from a fresh `loadAll`. The list is reversed so the last loaded
        // entry comes first: loaded ["a","b","c"] shows as "c","b","a".
        if (searchHistoryDao.loadAll() != null) {
            tvHotelReserveSearchDel.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchHistoryDao.loadAll().size(); i++) {
                searchHistoryStr.add(searchHistoryDao.loadAll().get(i).getName());
            }
            Collections.reverse(searchHistoryStr);
            SelectItemAdapter adapter = new SelectItemAdapter(HotelReserveSearchActivity.this, searchHistoryStr);
            rvHotelReserveHistory.setAdapter(adapter);
        } else {
            tvHotelReserveSearchDel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Bound to these three ids through the view injector. The switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.iv_hotel_reserve_search_del, R.id.tv_hotel_reserve_search_cancel, R.id.tv_hotel_reserve_search_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hotel_reserve_search_del:
                // Clearing the field fires the `TextWatcher`'s empty branch, which restores the
                // search panel.
                etHotelReserveSearch.setText("");
                break;
            case R.id.tv_hotel_reserve_search_cancel:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_hotel_reserve_search_del:
                // Deletes all stored keywords and reloads the snapshot, so the next duplicate
                // check sees an empty history. The grid is then given a new empty list.
                searchHistoryDao.deleteAll();
                searchHistoryList = searchHistoryDao.loadAll();
                rvHotelReserveHistory.setAdapter(new SelectItemAdapter(HotelReserveSearchActivity.this, new ArrayList<String>()));
                break;
        }
    }

    /**
     * Posts the trimmed keyword with city and dates to getList. On code 1000 the result panel
     * replaces the search panel and searchList is refilled. A null or empty list shows the empty-state text
     * instead.
     */
    private void search() {
        // The wait dialog is dismissed in both the error callback and the response callback.
        showWaitDialog();
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("http://api.hotelapp.example/phone.php?m=hotel&a=getList")
                .addParams("arrivalDate", arrivalDate)
                .addParams("departureDate", departureDate)
                .addParams("keyword", etHotelReserveSearch.getText().toString().trim())
                .addParams("cityName", curCity)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        Gson gson = new Gson();
                        ReserveSelectEntity entity = gson.fromJson(response, ReserveSelectEntity.class);
                        // A null parse or any code other than 1000 leaves both panels and the list
                        // as they were.
                        if (entity != null && entity.code == 1000) {
                            llHotelReserveSearch.setVisibility(View.GONE);
                            llHotelReserveResult.setVisibility(View.VISIBLE);
                            // Empties the shared list and notifies the old adapter, so it does not
                            // keep showing stale rows while the new data is applied.
                            searchList.clear();
                            if (reserveListAdapter != null) {
                                reserveListAdapter.notifyDataSetChanged();
                            }
                            if (entity.getData().getList() != null) {
                                if (entity.getData().getList().size() > 0) {
                                    tvReserveSearchEmpty.setVisibility(View.GONE);
                                    rvHotelReserveList.setVisibility(View.VISIBLE);
                                    searchList.addAll(entity.getData().getList());
                                    // Creates a new adapter over the same `searchList` and
                                    // attaches it to the inner swipe list.
                                    reserveListAdapter = new ReserveAdapter(HotelReserveSearchActivity.this, searchList);
                                    swiplv.setAdapter(reserveListAdapter);

                                } else {
                                    tvReserveSearchEmpty.setVisibility(View.VISIBLE);
                                    rvHotelReserveList.setVisibility(View.GONE);
                                }
                            }else {
                                tvReserveSearchEmpty.setVisibility(View.VISIBLE);
                                rvHotelReserveList.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    /**
     * Posts the city to getFilter. On code 1000, it collects the name of every second-level entry
     * under the first filter group into `themelists`. For example, if that group's list holds two
     * entries with 3 and 2 names, the grid shows five tags. Errors are ignored, and the grid stays
     * without an adapter.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("http://api.hotelapp.example/phone.php?m=hotel&a=getFilter")
                .addParams("cityName", curCity)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();

                        HotelSelectEntity entity = gson.fromJson(response, HotelSelectEntity.class);
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData() != null) {
                                if (entity.getData().getFilter() != null) {
                                    // Only the first filter group, at index 0, is read. The size
                                    // check keeps `get(0)` from failing on an empty list.
                                    if(entity.getData().getFilter().getData() != null && entity.getData().getFilter().getData().size() > 0){
                                        for (int i = 0; i < entity.getData().getFilter().getData().get(0).getList().size(); i++) {
                                            for (int j = 0; j < entity.getData().getFilter().getData().get(0).getList().get(i).getList().size(); j++) {
                                                themelists.add(entity.getData().getFilter().getData().get(0).getList().get(i).getList().get(j).getName());
                                            }
                                        }
                                        SelectItemAdapter adapter = new SelectItemAdapter(HotelReserveSearchActivity.this, themelists);
                                        rvHotelReserveTheme.setAdapter(adapter);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * List adapter for hotel results. It keeps the caller's list reference, so changes made to
     * `searchList` appear after a notify.
     */
    class ReserveAdapter extends BaseAdapter {
        private Context mcontext;
        private List<ReserveSelectEntity.DataBean.ListBean> mlists;

        public ReserveAdapter(Context context, List<ReserveSelectEntity.DataBean.ListBean> lists) {
            this.mcontext = context;
            this.mlists = lists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ReserveSelectEntity.DataBean.ListBean bean = mlists.get(position);
            MyHolder holder;
            // Inflates a row only when there is no recycled view. A reused row gets its holder
            // back from the tag instead of looking views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_hotel_reserve, null);
                holder = new MyHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            holder.tvHotelReserveTitle.setText(bean.getCaption());
            // The text reads "¥", then the formatted price, then "起".
            holder.tvHotelReservePrice.setText("¥" + JUtils.formatDouble(bean.getMinprice()) + "起");
            // Shows the comment score with the "分" suffix appended.
            holder.tvHotelReserveScore.setText(bean.getCommentscore() + "分");
            holder.tvHotelReserveAddress.setText(bean.getDescription());

            // Set again on every bind, so the listener captures the bean for the row now shown,
            // not one from an earlier position.
            holder.llHotelReserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                    // Opens the booking page in `OnekeyGoWebview`, with the row's hotel id placed
                    // in the query string.
                    intent.putExtra("webUrl", "http://api.hotelapp.example/wechat.php?m=hotel&a=reserveHotel&hotelId=" + bean.getHotelid() + "&arrivalDate=&departureDate=");
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Holds one row's views. The constructor injects them, so a holder is usable as soon as it
         * is built.
         */
        class MyHolder {
            @InjectView(R.id.tv_hotel_reserve_title)
            TextView tvHotelReserveTitle;
            @InjectView(R.id.tv_hotel_reserve_price)
            TextView tvHotelReservePrice;
            @InjectView(R.id.tv_hotel_reserve_score)
            TextView tvHotelReserveScore;
            @InjectView(R.id.tv_hotel_reserve_address)
            TextView tvHotelReserveAddress;
            @InjectView(R.id.ll_hotel_reserve)
            LinearLayout llHotelReserve;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }


    /**
     * Shared by the history and theme grids. Each tag shows one string, and tapping it starts a
     * hotel selection with that string as the keyword.
     */
    public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.ViewHolder> {

        private List<String> data;
        private LayoutInflater inf;


        public SelectItemAdapter(Context mContext, List<String> data) {
            this.data = data;
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public SelectItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = inf.inflate(R.layout.item_hotel_select, viewGroup, false);
            SelectItemAdapter.ViewHolder holder = new SelectItemAdapter.ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(SelectItemAdapter.ViewHolder viewHolder, final int i) {
            if (viewHolder != null) {
                viewHolder.textView.setText(data.get(i));
                // Tags the item view with its adapter position.
                viewHolder.itemView.setTag(i);
                viewHolder.textView.setBackgroundResource(R.drawable.shap_route_top);
                // The tap listener is attached to the text view, so only taps on the label
                // respond.
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HotelReserveSearchActivity.this, HotelReserveSelectActivity.class);
                        intent.putExtra("curCity", curCity);
                        intent.putExtra("arrivalDate", arrivalDate);
                        intent.putExtra("departureDate", departureDate);
                        // The keyword goes to the next screen through `SPManager` under
                        // "searchKey", not as an intent extra. After starting that screen,
                        // `finish` removes this one.
                        SPManager.getInstance().saveData("searchKey", data.get(i));
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                // The text view is looked up once per holder and reused on every bind.
                textView = (TextView) itemView.findViewById(R.id.tv_item_hotel_name);
            }
        }

    }
}
