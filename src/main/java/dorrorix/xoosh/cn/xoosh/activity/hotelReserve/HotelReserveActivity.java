/*
 * Runs the hotel search form. On create it shows the saved city and today and tomorrow as the
 * stay, then posts a banner request whose items fill a ViewPager with dot indicators. A Timer
 * steps the pager every four seconds through messages to mHandler. Clicks open a city picker and a
 * hotel-name search for results, show a bottom calendar popup to pick the stay, or pass city,
 * dates and name to the select screen. The curCity, arrivalDate and departureDate fields are
 * shared by all these paths, and onDestroy stops the timer, handler and pending response.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.timessquare.CalendarPickerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitylistsActivity;
import dorrorix.xoosh.cn.xoosh.adapter.HotelHeaderAdapter;
import dorrorix.xoosh.cn.xoosh.entity.HotelReserveEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * description ：酒店预定搜索页面
 */
public class HotelReserveActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.vp_hotel_reserve)
    ViewPager vpHotelReserve;
    @InjectView(R.id.ll_hotel_reserve_indicator)
    LinearLayout llHotelReserveIndicator;
    @InjectView(R.id.tv_hotel_reserve_des)
    TextView tvHotelReserveDes;
    @InjectView(R.id.ll_hotel_reserve_des)
    LinearLayout llHotelReserveDes;
    @InjectView(R.id.tv_hotel_reserve_mydes)
    TextView tvHotelReserveMydes;
    @InjectView(R.id.tv_hotel_reserve_date1)
    TextView tvHotelReserveDate1;
    @InjectView(R.id.tv_hotel_reserve_week1)
    TextView tvHotelReserveWeek1;
    @InjectView(R.id.tv_hotel_reserve_days)
    TextView tvHotelReserveDays;
    @InjectView(R.id.tv_hotel_reserve_date2)
    TextView tvHotelReserveDate2;
    @InjectView(R.id.tv_hotel_reserve_week2)
    TextView tvHotelReserveWeek2;
    @InjectView(R.id.tv_hotel_reserve_name)
    TextView tvHotelReserveName;
    @InjectView(R.id.ll_hotel_reserve_name)
    LinearLayout llHotelReserveName;
    @InjectView(R.id.btn_hotel_reserve_search)
    Button btnHotelReserveSearch;
    /**
     * arrivalDate and departureDate start as MM-dd text for today and tomorrow. A confirmed
     * calendar range replaces them with the picker's text minus its first three characters.
     * curCity is what is sent to later screens; it is kept apart from the label text in
     * tvHotelReserveDes.
     */
    private String arrivalDate, departureDate, curCity, curAddress;
    //轮播图指示器
    private ImageView[] mBottomImages;
    /**
     * Index of the page last selected. The page listener writes it on the main thread, and the
     * timer task reads and changes it on the timer thread.
     */
    private int autoCurrIndex;
    /**
     * A Timer cannot be rescheduled once cancelled, so after onDestroy cancels it no new tasks can
     * run.
     */
    private Timer timer = new Timer();
    /**
     * Set in onDestroy so that a banner response arriving late does not build views on a closed
     * screen.
     */
    private boolean destroyed;
    private static final int UPTATE_VIEWPAGER = 0;
    /**
     * Request code for the city picker; the hotel-name search uses the literal 6556 instead.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0x010A;

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_reserve);
        // Binding must come before any field use below, since until then every view field is null.
        ButterKnife.inject(this);
        tvTopName.setText("酒店预订");
        // Both saved values default to an empty string when nothing was stored.
        curAddress = SPManager.getInstance().getSaveStringData("curAddress", "");
        curCity = SPManager.getInstance().getSaveStringData("curCity", "");
        tvHotelReserveDes.setText(curCity);
        // The request is asynchronous, so the date labels below are filled before any banner
        // arrives.
        initData();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        arrivalDate = new SimpleDateFormat("MM-dd").format(c.getTime());
        tvHotelReserveDate1.setText(arrivalDate);
        tvHotelReserveWeek1.setText(StringUtils.getWeekDay(c.getTime()));
        // add carries into the month and year, so a stay starting 12-31 shows 01-01 as departure.
        c.add(Calendar.DAY_OF_MONTH, 1);
        departureDate = new SimpleDateFormat("MM-dd").format(c.getTime());
        tvHotelReserveDate2.setText(departureDate);
        tvHotelReserveWeek2.setText(StringUtils.getWeekDay(c.getTime()));
    }

    @OnClick({R.id.ll_hotel_reserve_des, R.id.iv_icon_left_back, R.id.tv_hotel_reserve_mydes, R.id.ll_hotel_reserve_time, R.id.ll_hotel_reserve_name, R.id.btn_hotel_reserve_search})
    public void onViewClicked(View view) {
        // Each case matches one of the six IDs bound to this handler.
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.ll_hotel_reserve_des:
                // 选择目的地城市
                startActivityForResult(new Intent(HotelReserveActivity.this, CitylistsActivity.class), REQUEST_CODE_PICK_CITY);
                break;
            case R.id.tv_hotel_reserve_mydes:
                // Fills in the saved current address as the destination label and restores the
                // saved current city for the search.
                tvHotelReserveDes.setText(curAddress);
                curCity = SPManager.getInstance().getSaveStringData("curCity", "");
                break;
            case R.id.ll_hotel_reserve_time:
                showTimeSelect();
                break;
            case R.id.ll_hotel_reserve_name:
                // Sends the current city and stay; the chosen name comes back under request code
                // 6556 in onActivityResult.
                Intent intent = new Intent(HotelReserveActivity.this, HotelReserveSearchActivity.class);
                intent.putExtra("curCity", curCity);
                intent.putExtra("arrivalDate", arrivalDate);
                intent.putExtra("departureDate", departureDate);
                startActivityForResult(intent, 6556);
                break;
            case R.id.btn_hotel_reserve_search:
                // searchName is whatever the name label shows, which may be empty if no name was
                // picked.
                Intent intentt = new Intent(HotelReserveActivity.this, HotelReserveSelectActivity.class);
                intentt.putExtra("curCity", curCity);
                intentt.putExtra("arrivalDate", arrivalDate);
                intentt.putExtra("departureDate", departureDate);
                intentt.putExtra("searchName", tvHotelReserveName.getText().toString());
                startActivity(intentt);
                break;
        }
    }

    private UniversalPopWindow universalPopWindow;

    /**
     * Each call inflates a new calendar and builds a new popup, replacing the reference kept in
     * universalPopWindow.
     */
    private void showTimeSelect() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_time_select, null);
        // The popup spans the full screen width and half its height, sits at the bottom, and dims
        // the rest of the screen to 0.5 alpha.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight() / 2)//指定大小
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() { // 隐藏监听
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        final CalendarPickerView pickerview = (CalendarPickerView) contentView.findViewById(R.id.calender_picker_view);
        // The selectable span runs from one year back to one year and one day ahead of now.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        nextYear.add(Calendar.DATE, 1);
        // RANGE mode lets the user pick a start and an end date, with today preselected.
        pickerview.init(lastYear.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDate(new Date());

        contentView.findViewById(R.id.iv_time_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In range mode the selected list holds every day from arrival to departure, so
                // fewer than two entries means no departure day has been chosen yet. For example,
                // picking the 5th to the 8th yields four dates: arrival is the first and departure
                // the last.
                if (pickerview.getSelectedDates().size() > 1) {
                    universalPopWindow.dissmiss();
                    arrivalDate = StringUtils.timedatee(pickerview.getSelectedDates().get(0).getTime());
                    departureDate = StringUtils.timedatee(pickerview.getSelectedDates().get(pickerview.getSelectedDates().size() - 1).getTime());
                    // The labels show each string without its first three characters.
                    tvHotelReserveDate1.setText(arrivalDate.substring(3, arrivalDate.length()));
                    tvHotelReserveWeek1.setText(StringUtils.getWeekDay(pickerview.getSelectedDates().get(0)));
                    tvHotelReserveDate2.setText(departureDate.substring(3, departureDate.length()));
                    tvHotelReserveWeek2.setText(StringUtils.getWeekDay(pickerview.getSelectedDates().get(pickerview.getSelectedDates().size() - 1)));

                    try {
                        // Nights are counted from the full, untrimmed strings. On a ParseException
                        // the night label keeps its previous text.
                        tvHotelReserveDays.setText("共" + JUtils.getDays(arrivalDate, departureDate) + "晚");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Trimming happens after the count so that getDays still sees the full text.
                    // The stored values then match what the labels show.
                    arrivalDate = arrivalDate.substring(3, arrivalDate.length());
                    departureDate = departureDate.substring(3, departureDate.length());
                } else {
                    JUtils.Toast("请选择离店日期");
                }

            }
        });

    }

    private void initData() {
        OkHttpUtils.getInstance();
        // Posts sortid 8 for the banner list. Errors are ignored, so the carousel simply stays
        // empty.
        OkHttpUtils
                .post()
                .url("http://api.travel-app.example/phone.php?m=default&a=banner")
                .addParams("sortid", "8")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Checked first, before any parsing, so a reply after onDestroy does
                        // nothing.
                        if (destroyed) {
                            return;
                        }
                        HotelReserveEntity hotelReserveEntity = new Gson().fromJson(response, HotelReserveEntity.class);
                        // The pager is built only when the body parses, its code is 1000 and it
                        // carries data.
                        if (hotelReserveEntity != null && hotelReserveEntity.code == 1000) {
                            if (hotelReserveEntity.getData() != null) {
                                // 设置顶部轮播图
                                setUpViewPager(hotelReserveEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Cancelling the timer stops future ticks. Clearing the handler drops page changes already
     * queued, so nothing touches the pager afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode. The picked city is shown and
        // sent to the next screens.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (data != null) {
                tvHotelReserveDes.setText(data.getStringExtra("picked_city"));
                curCity = data.getStringExtra("picked_city");
            }
        }
        // The hotel-name screen's result fills the name label; as with the city, the result is
        // used whenever data is present.
        if (requestCode == 6556) {
            if (data != null) {
                tvHotelReserveName.setText(data.getStringExtra("hotel_search_content"));
            }
        }
    }


    /**
     * Sets the adapter, adds one 10 by 10 pixel dot per item with the first one highlighted, keeps
     * the dots in step with the page, and starts auto-advance after a 4000 ms delay, repeating
     * every 4000 ms.
     */
    private void setUpViewPager(final List<HotelReserveEntity.DataBean> headerArticles) {

        HotelHeaderAdapter imageAdapter = new HotelHeaderAdapter(HotelReserveActivity.this,headerArticles);
        vpHotelReserve.setAdapter(imageAdapter);
        mBottomImages = new ImageView[headerArticles.size()];
        for (int i = 0; i < mBottomImages.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            // Page 0 is shown first, so its dot starts highlighted.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.icon_mymoney_1);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_mymoney_4);
            }
            mBottomImages[i] = imageView;
            // Dots are appended to the indicator layout in item order, so dot i matches page i.
            llHotelReserveIndicator.addView(mBottomImages[i]);
        }

        // Besides moving the highlight, the listener syncs autoCurrIndex so that auto-advance
        // continues from a page the user swiped to.
        vpHotelReserve.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < mBottomImages.length; i++) {
                    if (i == position) {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_1);
                    } else {
                        mBottomImages[i].setBackgroundResource(R.drawable.icon_mymoney_4);
                    }
                }
                autoCurrIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        //设置viewpager自动切换
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's own thread, so it only posts a message and the
                // pager is moved on the main thread. With three items, index 2 is reset to -1 and
                // sends page 0, while index 0 sends page 1.
                Message message = new Message();
                message.what = UPTATE_VIEWPAGER;
                if (autoCurrIndex == (headerArticles.size() - 1)) {
                    autoCurrIndex = -1;
                }
                message.arg1 = autoCurrIndex + 1;
                mHandler.sendMessage(message);
            }
        }, 4000, 4000);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPTATE_VIEWPAGER:
                    // Moves to any later page are animated; a wrap back to page 0 jumps there
                    // without animation.
                    if (msg.arg1 != 0) {
                        vpHotelReserve.setCurrentItem(msg.arg1);
                    } else {
                        vpHotelReserve.setCurrentItem(msg.arg1, false); //false:不显示动画效果
                    }
                    break;
            }
        }
    };

}
