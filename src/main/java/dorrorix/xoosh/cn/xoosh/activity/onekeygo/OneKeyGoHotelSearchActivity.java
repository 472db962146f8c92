/*
 * Lets the user search hotels by keyword near a default hotel, choose a stay date range and open a
 * booking page for a result. onCreate reads hotelId, lineId and dayId from the intent. It starts
 * initData, which fetches the default hotel's city, district and coordinates. It then wires the
 * pull-to-refresh list, the search box and the date strip. search posts the keyword together with
 * curPage and the shared location and date fields; a page-1 response replaces the list, and a
 * later page appends to it. showTimeSelect fills arrivalDate and departureDate, which both later
 * searches and the row-click booking URL read.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.bumptech.glide.Glide;
import com.squareup.timessquare.CalendarPickerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoHotelEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoHotelSearchEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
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
    /**
     * Sent only to the default-hotel request in initData.
     */
    private String hotelId;
    /**
     * Created only when a page-1 response has items; appended pages then reuse it through
     * notifyDataSetChanged.
     */
    private MyAdapter myAdapter;
    /**
     * One-based page number. A new search or a pull-down resets it to 1, a pull-up increments it,
     * and a failed request rolls it back.
     */
    private int curPage = 1;
    /**
     * The adapter is given this same list object, so clearing or appending here changes what the
     * adapter shows.
     */
    private List<OnekeygoHotelSearchEntity.DataBean.ListBean> searchList = new ArrayList<>();
    /**
     * initData fills city, district, latitude and longitude from the default hotel response. Until
     * then all four are "", and search() sends them as they are.
     */
    private String city = "";
    private String district = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * Both dates stay "" until the picker is confirmed with a range. They are sent to search and
     * copied into the booking URL.
     */
    private String arrivalDate = "";
    private String departureDate = "";
    /**
     * lineId and dayId are used only in the booking URL built when a row is tapped.
     */
    private String lineId;
    private String dayId;
    private UniversalPopWindow universalPopWindow;
    /**
     * Lower and upper bounds for the date picker, set at the end of onCreate.
     */
    private Calendar nextYear;
    private Calendar today;
    /**
     * The list inside the pull-to-refresh wrapper; the adapter is attached to it, not to the
     * wrapper.
     */
    private SwipeMenuListView swipLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeygo_hotel_search);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this , getResources().getColor(R.color.bg_login_text));
        hotelId = getIntent().getStringExtra("hotelId");
        lineId = getIntent().getStringExtra("lineId");
        dayId = getIntent().getStringExtra("dayId");
        // The request is asynchronous, so onCreate carries on wiring the screen before the
        // location fields are filled.
        initData();
        rvOnekeygoHotelSearchList.setScrollLoadEnabled(true);
        rvOnekeygoHotelSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                curPage = 1;
                search();
                // Called right after search only queues the request, so the refresh indicator
                // stops before any results arrive.
                rvOnekeygoHotelSearchList.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // If this page's request fails, onError steps curPage back down.
                curPage++;
                search();
                rvOnekeygoHotelSearchList.onPullUpRefreshComplete();
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // These labels are display only. At a month end, Calendar.add rolls tomorrow into the next
        // month. arrivalDate and departureDate stay empty until a range is confirmed in the
        // picker.
        String todayDate = new SimpleDateFormat("MM-dd").format(calendar.getTime());
        calendar.add(Calendar.DATE, 1);
        String tomorrowDate = new SimpleDateFormat("MM-dd").format(calendar.getTime());
        tvOnekeygoHotelSearchStart.setText("住 " + todayDate);
        tvOnekeygoHotelSearchEnd.setText("离 " + tomorrowDate);
        swipLv = rvOnekeygoHotelSearchList.getRefreshableView();
        // Only the keyboard's search action starts a fresh page-1 search. Returning false leaves
        // the event unconsumed.
        etOnekeygoHotelSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                JUtils.closeInputMethod(OneKeyGoHotelSearchActivity.this);
                curPage = 1;
                search();
            }
            return false;
        });
        etOnekeygoHotelSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text, and it is hidden again
                // when the box is cleared.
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
        // The picker can reach at most one year ahead of now.
        nextYear.add(Calendar.YEAR, 1);
        today = Calendar.getInstance();
        // Adding 0 years leaves it at the current instant, so the picker starts from today.
        today.add(Calendar.YEAR, 0);
    }

    private void initData() {
        // The token comes from saved preferences, with "" when none is stored.
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=onekeygo&a=defaultHotel")
                .addParams("hotelId", hotelId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        OnekeyGoHotelEntity onekeyGoHotelEntity = new Gson().fromJson(response, OnekeyGoHotelEntity.class);
                        // The location fields are updated only when the response code is 1000. A
                        // null result or any other code leaves them as they were.
                        if (onekeyGoHotelEntity != null) {
                            if (onekeyGoHotelEntity.code == 1000) {
                                //当前城市
                                latitude = onekeyGoHotelEntity.getData().getBaidulat();
                                longitude = onekeyGoHotelEntity.getData().getBaidulon();
                                city = onekeyGoHotelEntity.getData().getCityname();
                                district = onekeyGoHotelEntity.getData().getDistrict();
                            }
                        }
                    }
                });
    }

    private void search() {
        // The emptiness check runs on the untrimmed text, while the keyword actually sent is
        // trimmed.
        if (StringUtils.isEmpty(etOnekeygoHotelSearch.getText().toString())) {
            JUtils.Toast("搜索内容不能为空！");
            return;
        }
        showWaitDialog();
        // Each request carries the page number as a decimal string plus the current date and
        // location fields.
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=hotel&a=getList")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("page", curPage + "")
                .addParams("arrivalDate", arrivalDate)
                .addParams("departureDate", departureDate)
                .addParams("keyword", etOnekeygoHotelSearch.getText().toString().trim())
                .addParams("cityname", city)
                .addParams("district", district)
                .addParams("baidulon", longitude)
                .addParams("baidulat", latitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Rolling back a page above 1 makes the next pull-up request the same page
                        // again. For example, a pull-up to page 3 that fails leaves curPage at 2,
                        // so the next pull-up asks for 3 again.
                        if (curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OnekeygoHotelSearchEntity onekeygoHotelSearchEntity = new Gson().fromJson(response, OnekeygoHotelSearchEntity.class);
                        dismissDialog();
                        if (onekeygoHotelSearchEntity != null) {
                            if (onekeygoHotelSearchEntity.code == 1000) {
                                // 加载酒店数据
                                if (curPage == 1) {
                                    searchList.clear();
                                    if (onekeygoHotelSearchEntity.getData().getList() != null && onekeygoHotelSearchEntity.getData().getList().size() > 0) {
                                        if (onekeygoHotelSearchEntity.getData().getList().size() > 0) {
                                            llOnekeygoHotelSearchEmpty.setVisibility(View.GONE);
                                            rvOnekeygoHotelSearchList.setVisibility(View.VISIBLE);
                                            searchList.addAll(onekeygoHotelSearchEntity.getData().getList());
                                            myAdapter = new MyAdapter(OneKeyGoHotelSearchActivity.this, searchList);
                                            swipLv.setAdapter(myAdapter);
                                        }
                                    } else {
                                        // An empty or missing first page swaps the list out for
                                        // the empty-state view.
                                        llOnekeygoHotelSearchEmpty.setVisibility(View.VISIBLE);
                                        rvOnekeygoHotelSearchList.setVisibility(View.GONE);
                                    }
                                } else {
                                    // On later pages, a non-empty list is appended. A null list
                                    // shows the end-of-results toast, and an empty but non-null
                                    // list changes nothing.
                                    if (onekeygoHotelSearchEntity.getData().getList() != null) {
                                        if (onekeygoHotelSearchEntity.getData().getList().size() > 0) {
                                            llOnekeygoHotelSearchEmpty.setVisibility(View.GONE);
                                            rvOnekeygoHotelSearchList.setVisibility(View.VISIBLE);
                                            searchList.addAll(onekeygoHotelSearchEntity.getData().getList());
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        JUtils.Toast("到底了");
                                    }
                                }
                            } else {
                                // A non-1000 code shows a failure toast, while a response that
                                // parses to null is ignored.
                                JUtils.Toast("搜索失败");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_onekeygo_hotel_search_back, R.id.ll_onekeygo_hotel_search_time, R.id.iv_onekeygo_hotel_search_del, R.id.tv_onekeygo_hotel_search_cancel})
    public void onViewClicked(View view) {
        // Back and cancel both close the screen. The time row opens the date picker, and the clear
        // icon empties the box, which in turn makes the TextWatcher hide that icon.
        switch (view.getId()) {
            case R.id.iv_onekeygo_hotel_search_back:
            case R.id.tv_onekeygo_hotel_search_cancel:
                this.finish();
                break;
            case R.id.ll_onekeygo_hotel_search_time:
                showTimeSelect();
                break;
            case R.id.iv_onekeygo_hotel_search_del:
                etOnekeygoHotelSearch.setText("");
                break;
        }
    }

    private void showTimeSelect() {
        // A new popup is built on every call, and universalPopWindow is replaced so the confirm
        // handler dismisses the one now shown.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_time_select, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight() / 2)//宽高
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .setOnDissmissListener(() -> {

                }).create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final CalendarPickerView calendarView = (CalendarPickerView) view.findViewById(R.id.calender_picker_view);
        // Range selection runs from now to one year ahead, with today preselected.
        calendarView.init(today.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(new Date());
        view.findViewById(R.id.iv_time_picker_confirm).setOnClickListener(v -> {
            // At least two selected dates are needed; the first and last entries become the
            // arrival and departure. A single date only shows a toast.
            if (calendarView.getSelectedDates().size() > 1) {
                universalPopWindow.dissmiss();
                arrivalDate = StringUtils.timedatee(calendarView.getSelectedDates().get(0).getTime(), "yy-MM-dd ");
                departureDate = StringUtils.timedatee(calendarView.getSelectedDates().get(calendarView.getSelectedDates().size() - 1).getTime(), "yy-MM-dd ");
                // substring(3) drops the first three characters, which for a value in the yy-MM-dd
                // pattern is the year and its dash. That leaves month and day, matching the MM-dd
                // labels set in onCreate.
                tvOnekeygoHotelSearchStart.setText("住 " + arrivalDate.substring(3));
                tvOnekeygoHotelSearchEnd.setText("离 " + departureDate.substring(3));
            } else {
                JUtils.Toast("请选择离店日期");
            }
        });
    }

    /**
     * Adapter over the activity's searchList. As an inner class, it can read dayId, lineId and the
     * chosen dates and call startActivity when a row is tapped.
     */
    public class MyAdapter extends BaseAdapter {

        private Context mcontext;

        private List<OnekeygoHotelSearchEntity.DataBean.ListBean> mlists;

        public MyAdapter(Context mcontext, List<OnekeygoHotelSearchEntity.DataBean.ListBean> mlists) {
            this.mcontext = mcontext;
            this.mlists = mlists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int i) {
            return mlists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the item id.
            return i;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OnekeygoHotelSearchEntity.DataBean.ListBean bean = mlists.get(i);
            MyHolder holder;
            // A new row is inflated and given a holder only when no recycled view is offered;
            // otherwise the holder stored in the tag is reused.
            if (view == null) {
                view = LayoutInflater.from(mcontext).inflate(R.layout.item_onekeygo_search_hotel, null);
                holder = new MyHolder(view);
                view.setTag(holder);
            } else {
                holder = (MyHolder) view.getTag();
            }
            // The image is loaded only when a thumbnail value is present, and cleared otherwise.
            if (!StringUtils.isEmpty(bean.getThumbnailid())) {
                Glide.with(mcontext).load(bean.getThumbnailid()).into(holder.ivOnekeygoHotelSearch);
            } else {
                Glide.with(mcontext).load((String) null).into(holder.ivOnekeygoHotelSearch);
            }
            holder.tvOnekeygoHotelSearchName.setText(bean.getCaption());
            holder.tvOnekeygoHotelSearchScore.setText(bean.getCommentscore() + "分");
            holder.tvOnekeygoHotelSearchInfo.setText("距默认酒店" + bean.getDistance() + "," + bean.getDescription());
            holder.tvOnekeygoHotelSearchPrice.setText(bean.getMinprice() + "起");
            // The listener is reset on every bind, and it captures this position's bean, so a
            // recycled row always opens the hotel it currently shows.
            view.setOnClickListener(v -> {
                // Any open OnekeyGoWebview is finished first, so a new one replaces it instead of
                // stacking on top.
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent onekeygoUrlIntent = new Intent(OneKeyGoHotelSearchActivity.this, OnekeyGoWebview.class);
                onekeygoUrlIntent.putExtra("hotelId", bean.getHotelid());
                // The URL carries the hotel id, dayId, lineId and both dates. The dates are empty
                // strings if no range was confirmed, and otherwise are in the format used by
                // showTimeSelect.
                onekeygoUrlIntent.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=hotel&a=reserveHotel&hotelId=" + bean.getHotelid() + "&dayId=" + dayId + "&lineId=" + lineId + "&arrivalDate=" + arrivalDate + "&departureDate=" + departureDate);
                startActivity(onekeygoUrlIntent);
            });
            return view;
        }

        /**
         * Holds one row's widgets so getView can skip the lookups when a row is reused.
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
                // Fills the six fields from this row through the holder's injector.
                ButterKnife.inject(this, view);
            }
        }
    }
}
