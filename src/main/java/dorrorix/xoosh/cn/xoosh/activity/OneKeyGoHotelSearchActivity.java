/*
 * Hotel keyword search screen: it first fetches the default hotel named by the hotelId extra to
 * learn its coordinates, city and district. It then posts searches that combine the typed keyword,
 * the chosen stay dates and that location, and shows the result pages in a pull-to-refresh swipe
 * list. curPage is the shared page cursor: a keyboard search or a pull-down resets it to 1 and
 * replaces the list, a pull-up increments it and appends, and a failed request steps it back. The
 * date popup fills arrivalDate and departureDate, which stay empty until a range is confirmed, and
 * tapping a result opens OnekeyGoWebview with that hotel's id.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.squareup.timessquare.CalendarPickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoHotelEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoHotelSearchEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class OneKeyGoHotelSearchActivity extends BaseActivity implements ImageOptions {
    @InjectView(R.id.tv_onekeygo_hotel_search_start)
    TextView tvOnekeygoHotelSearchStart;
    @InjectView(R.id.tv_onekeygo_hotel_search_end)
    TextView tvOnekeygoHotelSearchEnd;
    @InjectView(R.id.ll_onekeygo_hotel_search_time)
    LinearLayout llOnekeygoHotelSearchTime;
    @InjectView(R.id.iv_onekeygo_search)
    ImageView ivOnekeygoSearch;
    @InjectView(R.id.et_onekeygo_hotel_search)
    EditText etOnekeygoHotelSearch;
    @InjectView(R.id.iv_onekeygo_hotel_search_del)
    ImageView ivOnekeygoHotelSearchDel;
    @InjectView(R.id.rl_onekeygo_hotel_search_top)
    LinearLayout rlOnekeygoHotelSearchTop;
    @InjectView(R.id.tv_onekeygo_hotel_search_cancel)
    TextView tvOnekeygoHotelSearchCancel;
    @InjectView(R.id.rv_onekeygo_hotel_search_list)
    PullToRefreshSwipeListView rvOnekeygoHotelSearchList;
    @InjectView(R.id.ll_onekeygo_hotel_search_empty)
    LinearLayout llOnekeygoHotelSearchEmpty;
    private UniversalPopWindow universalPopWindow;
    /**
     * 1-based page number sent with each search; page 1 rebuilds the list, higher pages append to
     * it.
     */
    private int curPage = 1;
    /**
     * Stay dates in yyyy-MM-dd form, set only by the date popup's confirm button; searches made
     * before that send empty strings.
     */
    private String arrivalDate = "";
    private String departureDate = "";
    /**
     * Backing list shared with MyAdapter by reference, so clearing or appending here is what the
     * adapter shows after notifyDataSetChanged or a new setAdapter.
     */
    private List<OnekeygoHotelSearchEntity.DataBean.ListBean> searchList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Location of the default hotel, filled in by initData's response; a search sent before that
     * response arrives sends these empty values.
     */
    private String city = "";
    private String district = "";
    private String longitude = "";
    private String latitude = "";
    private SwipeMenuListView swipLv;
    /**
     * Bounds for the calendar picker: it offers dates from now up to one year ahead.
     */
    private Calendar nextYear;
    private Calendar today;
    private String hotelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeygo_hotel_search);
        ButterKnife.inject(this);
        // hotelId is read before initData runs, since initData sends it as the lookup key for the
        // default hotel.
        hotelId = getIntent().getStringExtra("hotelId");
        initData();
        // Scrolling to the bottom of the list then triggers onPullUpToRefresh to load the next
        // page.
        rvOnekeygoHotelSearchList.setScrollLoadEnabled(true);
        rvOnekeygoHotelSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down restarts at page 1, so onResponse clears the list and rebuilds it.
                curPage = 1;
                search();
                // Completion is reported right away, while the request started by search is still
                // running; the list itself changes later in the callback.
                rvOnekeygoHotelSearchList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up asks for the next page; if that request fails, onError steps curPage
                // back so the same page is asked for again next time.
                curPage++;
                search();
                rvOnekeygoHotelSearchList.onPullUpRefreshComplete();
            }
        });
        // The inner SwipeMenuListView is the view that holds the adapter; search's response calls
        // setAdapter on it, not on the refresh wrapper.
        swipLv = rvOnekeygoHotelSearchList.getRefreshableView();
        etOnekeygoHotelSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false lets the
                // editor carry on with its own handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JUtils.closeInputMethod(OneKeyGoHotelSearchActivity.this);
                    curPage = 1;
                    search();
                }
                return false;
            }
        });
        etOnekeygoHotelSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is visible only while the field has text, so it hides again
                // once the delete click empties the field.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivOnekeygoHotelSearchDel.setVisibility(View.VISIBLE);
                } else {
                    ivOnekeygoHotelSearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        today = Calendar.getInstance();
        today.add(Calendar.YEAR, 0);


    }

    /**
     * Single click handler for the four bound views; the view's id picks the action, and back and
     * cancel both close the screen.
     */
    @OnClick({R.id.iv_onekeygo_hotel_search_back, R.id.ll_onekeygo_hotel_search_time, R.id.iv_onekeygo_hotel_search_del, R.id.tv_onekeygo_hotel_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_onekeygo_hotel_search_back:
                finish();
                break;
            case R.id.ll_onekeygo_hotel_search_time:
                showTimeSelect();
                break;
            case R.id.iv_onekeygo_hotel_search_del:
                // Setting empty text fires onTextChanged, which hides this delete button.
                etOnekeygoHotelSearch.setText("");
                break;
            case R.id.tv_onekeygo_hotel_search_cancel:
                finish();
                break;
        }
    }

    /**
     * Builds a new popup and picker on every tap, so the picker always opens with today selected
     * rather than the previous choice.
     */
    private void showTimeSelect() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_time_select, null);
        // The popup spans the screen width and half its height, sits at the bottom, dims the
        // background to half alpha and keeps the keyboard hidden.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight() / 2).setView(contentView)
                .enableBackgroundDark(true).setBgDarkAlpha(0.5f).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).create().showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        CalendarPickerView pickerview = (CalendarPickerView) contentView.findViewById(R.id.calender_picker_view);
        pickerview.init(today.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(new Date());

        contentView.findViewById(R.id.iv_time_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least two selected dates are needed so arrival and departure are distinct
                // days; a single selection keeps the popup open and shows a toast instead.
                if (pickerview.getSelectedDates().size() > 1) {
                    universalPopWindow.dissmiss();
                    // The first and last selected dates become arrival and departure; the request
                    // gets yyyy-MM-dd strings formatted with Locale.US so the digits are ASCII,
                    // while the two labels get StringUtils.timedatee of the millisecond time.
                    arrivalDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(pickerview.getSelectedDates().get(0));
                    departureDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(pickerview.getSelectedDates().get(pickerview.getSelectedDates().size() - 1));
                    tvOnekeygoHotelSearchStart.setText(StringUtils.timedatee(pickerview.getSelectedDates().get(0).getTime()));
                    tvOnekeygoHotelSearchEnd.setText(StringUtils.timedatee(pickerview.getSelectedDates().get(pickerview.getSelectedDates().size() - 1).getTime()));
                } else {
                    JUtils.Toast("请选择离店日期");
                }
            }
        });
    }

    /**
     * Posts one page of results for the current keyword, dates and default-hotel location; an
     * empty keyword shows a toast and sends nothing, leaving curPage as it is.
     */
    private void search() {
        if (StringUtils.isEmpty(etOnekeygoHotelSearch.getText().toString())) {
            JUtils.Toast("搜索内容不能为空！");
            return;
        }
        // The wait dialog shown here is dismissed in both onError and onResponse.
        showWaitDialog();
        OkHttpUtils.getInstance();
        // The token comes from saved preferences and is an empty string when none is stored; the
        // page goes out as its decimal text, e.g. page 3 as "3".
        OkHttpUtils.post().url("https://api.hotelguide.example/phone.php?m=onekeygo&a=hotelList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("page", curPage + "")
                .addParams("arrivalDate", arrivalDate)
                .addParams("departureDate", departureDate)
                .addParams("keyword", etOnekeygoHotelSearch.getText().toString().trim())
                .addParams("cityname", city)
                .addParams("district", district)
                .addParams("baidulon", longitude)
                .addParams("baidulat", latitude)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                // Undoes a failed pull-up's increment so curPage again matches the last page
                // loaded; page 1 is never lowered.
                if (curPage > 1) {
                    curPage--;
                }
                JUtils.Toast("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that parses to null, or any code other than 1000, ends in the failure
                // toast.
                OnekeygoHotelSearchEntity entity = new Gson().fromJson(response, OnekeygoHotelSearchEntity.class);
                dismissDialog();
                if (entity != null && entity.code == 1000) {
                    // First page: old results are cleared, then either the new rows are shown with
                    // a fresh adapter over searchList or, when the list is null or empty, the
                    // empty view replaces the list.
                    if (curPage == 1) {
                        searchList.clear();
                        if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                            if (entity.getData().getList().size() > 0) {
                                llOnekeygoHotelSearchEmpty.setVisibility(View.GONE);
                                rvOnekeygoHotelSearchList.setVisibility(View.VISIBLE);
                                searchList.addAll(entity.getData().getList());
                                myAdapter = new MyAdapter(OneKeyGoHotelSearchActivity.this, searchList);
                                swipLv.setAdapter(myAdapter);
                            }
                        } else {
                            llOnekeygoHotelSearchEmpty.setVisibility(View.VISIBLE);
                            rvOnekeygoHotelSearchList.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages append to the shared list and refresh the existing adapter,
                        // so they depend on a first page having created it; an empty page changes
                        // nothing, and a null list shows the end-of-results toast.
                        if (entity.getData().getList() != null) {
                            if (entity.getData().getList().size() > 0) {
                                llOnekeygoHotelSearchEmpty.setVisibility(View.GONE);
                                rvOnekeygoHotelSearchList.setVisibility(View.VISIBLE);
                                searchList.addAll(entity.getData().getList());
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            JUtils.Toast("到底了");
                        }
                    }

                } else {
                    JUtils.Toast("搜索失败");
                }
            }
        });
    }

    /**
     * Fetches the default hotel for hotelId and stores its coordinates, city name and district for
     * later searches; if the request fails or the code is not 1000 these stay empty strings.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post().url("https://api.hotelguide.example/phone.php?m=onekeygo&a=defaultHotel")
                .addParams("hotelId", hotelId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", "")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        OnekeyGoHotelEntity entity = new Gson().fromJson(response, OnekeyGoHotelEntity.class);
                        if (entity != null && entity.code == 1000) {
                            latitude = entity.getData().getBaidulat();
                            longitude = entity.getData().getBaidulon();
                            city = entity.getData().getCityname();
                            district = entity.getData().getDistrict();
                        }
                    }
                });
    }

    /**
     * Adapter over the activity's searchList; it holds the same list object, so appends made by
     * the activity appear after notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mcontext;
        private List<OnekeygoHotelSearchEntity.DataBean.ListBean> mlists = new ArrayList<>();

        public MyAdapter(Context context, List<OnekeygoHotelSearchEntity.DataBean.ListBean> lists) {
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
            // The position doubles as the id, so ids are not stable when the list is rebuilt.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyHolder holder = null;
            final OnekeygoHotelSearchEntity.DataBean.ListBean bean = mlists.get(position);
            // A row is inflated only when no recycled view is offered; the holder is kept in the
            // tag so a recycled row skips the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_onekeygo_search_hotel, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // A row without a thumbnail still goes through the loader with null, so a recycled
            // image view is handled by the loader and its options instead of keeping the image it
            // showed for another hotel.
            if (!StringUtils.isEmpty(bean.getThumbnailid())) {
                ImageLoader.getInstance().displayImage(bean.getThumbnailid(), holder.ivOnekeygoHotelSearch, ImageOptions.options);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.ivOnekeygoHotelSearch, ImageOptions.options);
            }
            holder.tvOnekeygoHotelSearchName.setText(bean.getCaption());
            // Values are shown as raw text plus a suffix, e.g. a score of 4.5 shows as 4.5分 and a
            // minimum price of 300 as 300起.
            holder.tvOnekeygoHotelSearchScore.setText(bean.getCommentscore() + "分");
            holder.tvOnekeygoHotelSearchInfo.setText("距默认酒店" + bean.getDistance() + "," + bean.getDescription());
            holder.tvOnekeygoHotelSearchPrice.setText(bean.getMinprice() + "起");
            // The listener is set on every bind so it captures this row's bean; a recycled row
            // therefore opens the hotel it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OneKeyGoHotelSearchActivity.this, OnekeyGoWebview.class);
                    intent.putExtra("hotelId", bean.getHotelid());
                    intent.putExtra("webUrl", "http://dev.hotelguide.example//wechat.php?m=hotel&a=reserveHotel&hotelId=571821519&dayId=1&lineId=341&arrivalDate=2018-02-26&departureDate=2018-02-27");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the six views of one row; the constructor binds them from the inflated row through
         * ButterKnife.
         */
        class MyHolder {
            @InjectView(R.id.iv_onekeygo_hotel_search)
            ImageView ivOnekeygoHotelSearch;
            @InjectView(R.id.tv_onekeygo_hotel_search_name)
            TextView tvOnekeygoHotelSearchName;
            @InjectView(R.id.tv_onekeygo_hotel_search_score)
            TextView tvOnekeygoHotelSearchScore;
            @InjectView(R.id.tv_onekeygo_hotel_search_info)
            TextView tvOnekeygoHotelSearchInfo;
            @InjectView(R.id.tv_onekeygo_hotel_search_price)
            TextView tvOnekeygoHotelSearchPrice;
            @InjectView(R.id.ll_onekeygo_hotel_search)
            LinearLayout llOnekeygoHotelSearch;

            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
