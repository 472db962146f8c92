/*
 * Builds a one-tap trip order for a single travel line. It loads the line and its bookable goods
 * from the server, lets the user pick a start date, and lets them tick car hire, insurance,
 * hotels, scenic spots and a tour guide before handing everything to CompleteInfoActivity. Picking
 * a date calls seTimeData, which drops the three row adapters and calls initData again; the
 * response refills the category lists and gives each category icon one of three drawables: lsChbNo
 * (nothing bookable), lsChb (selectable) or lsChbSel (selected). A category with a zero price
 * opens bottomDialogDetail, whose confirm button writes the chosen price into that category's
 * price label and the chosen goods into goodsBean. caculateAll then rebuilds the order total by
 * parsing every selected price label back into an integer, so those labels are the shared state
 * the total is read from.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.contants.AHContants;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoNewEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoSubmitBean;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemMutiClickListener;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PopupLayout;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Implements OnTimeSelectListener so that the picker built in inittimePicker delivers the chosen
 * date straight to onTimeSelect.
 */
public class OneKeyGoNewActivity extends BaseActivity implements TimePickerView.OnTimeSelectListener {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_onekeygo_title)
    TextView tvOnekeygoTitle;
    @InjectView(R.id.tv_onekeygo_des)
    TextView tvOnekeygoDes;
    @InjectView(R.id.tv_onekeygo_time)
    TextView tvOnekeygoTime;
    @InjectView(R.id.iv_onekeygo_leader)
    ImageView ivOnekeygoLeader;
    @InjectView(R.id.tv_onekeygo_leader_name)
    TextView tvOnekeygoLeaderName;
    @InjectView(R.id.tv_onekeygo_leader_days)
    TextView tvOnekeygoLeaderDays;
    @InjectView(R.id.tv_onekeygo_leader_price)
    TextView tvOnekeygoLeaderPrice;
    @InjectView(R.id.iv_onekeygo_hotel)
    ImageView ivOnekeygoHotel;
    @InjectView(R.id.tv_onekeygo_hotel_name)
    TextView tvOnekeygoHotelName;
    @InjectView(R.id.tv_onekeygo_hotel_days)
    TextView tvOnekeygoHotelDays;
    @InjectView(R.id.tv_onekeygo_hotel_price)
    TextView tvOnekeygoHotelPrice;
    @InjectView(R.id.iv_onekeygo_insurence)
    ImageView ivOnekeygoInsurence;
    @InjectView(R.id.tv_onekeygo_insurence_name)
    TextView tvOnekeygoInsurenceName;
    @InjectView(R.id.tv_onekeygo_insurence_days)
    TextView tvOnekeygoInsurenceDays;
    @InjectView(R.id.tv_onekeygo_insurence_price)
    TextView tvOnekeygoInsurencePrice;
    /**
     * The scenic-spot row has no days label: its price is the dialog total as it stands, while
     * car, leader and insurance labels get a "x{totalDay}天" suffix from the response.
     */
    @InjectView(R.id.iv_onekeygo_attraction)
    ImageView ivOnekeygoAttraction;
    @InjectView(R.id.tv_onekeygo_attraction_name)
    TextView tvOnekeygoAttractionName;
    @InjectView(R.id.tv_onekeygo_attraction_price)
    TextView tvOnekeygoAttractionPrice;
    @InjectView(R.id.iv_onekeygo_car)
    ImageView ivOnekeygoCar;
    @InjectView(R.id.tv_onekeygo_car_name)
    TextView tvOnekeygoCarName;
    @InjectView(R.id.tv_onekeygo_car_days)
    TextView tvOnekeygoCarDays;
    @InjectView(R.id.tv_onekeygo_car_price)
    TextView tvOnekeygoCarPrice;
    @InjectView(R.id.iv_onekeygo_weather)
    ImageView ivOnekeygoWeather;
    @InjectView(R.id.tv_onekeygo_weather_price)
    TextView tvOnekeygoWeatherPrice;
    /**
     * Shows "¥" plus priceAll, and every place that changes a selection flag rewrites it right
     * after caculateAll.
     */
    @InjectView(R.id.tv_onekeygo_price_total)
    TextView tvOnekeygoPriceTotal;
    @InjectView(R.id.tv_onekeygo_days)
    TextView tvOnekeygoDays;

    /**
     * Comes from the "lineId" intent extra, is stored in datatBean, and is sent with every goods
     * request.
     */
    private String lineId;
    private OnekeyGoNewEntity.DataBean.LineInfoBean lineInfo;
    /**
     * Trip length from the line info; it multiplies the per-day car, insurance and leader prices,
     * so an insurance price of 15 with totalDay 4 is shown as ¥60.
     */
    private int totalDay;
    /**
     * These five amounts are recomputed by caculateAll from the price labels and stay zero for
     * unselected categories; hotel, scenic and insurance go to the next screen separately, while
     * car and leader go as one summed extra.
     */
    private int hotelPrice = 0;
    private int scenicePrice = 0;
    private int carPrice = 0;
    private int leaderPrice = 0;
    private int insurencePrice = 0;
    /**
     * Sum of the five category amounts as last computed by caculateAll; resetStatus also zeroes it
     * after a date change.
     */
    private int priceAll;
    /**
     * The last parsed server response, passed whole to CompleteInfoActivity on submit.
     */
    private OnekeyGoNewEntity entity;
    /**
     * Holds the picked date in yyyy-MM-dd form once seTimeData runs; initData sends its current
     * value as the startDate parameter, including on the first request made from onCreate.
     */
    private String startDate = "";
    /**
     * Each successful response replaces these list fields wholesale with what the entity returns,
     * which is why every use of them is null- and size-checked; the empty lists here only stand
     * until that first response.
     */
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean> zucheList = new ArrayList<>();
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.InsuranceBean> insurenList = new ArrayList<>();
    /**
     * Scenic goods arrive as a list of lists; bottomDialogDetail flattens them into myScenicList,
     * and that flat list is what the scenic adapter and its row indexes refer to.
     */
    private List<List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean>> scenicList = new ArrayList<>();
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.TourguideBean> tourguideList = new ArrayList<>();
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> hotelList = new ArrayList<>();
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> myScenicList = new ArrayList<>();
    /**
     * Each adapter is created on the first dialog opening for its category and then kept, so row
     * flags, quantities and totals survive closing and reopening the dialog; seTimeData sets all
     * three to null so the next opening rebuilds them over the reloaded lists.
     */
    private CarAdapter carAdapter;
    private HotelAdapter hotelAdapter;
    private SceniceAdapter sceniceAdapter;
    /**
     * Submission beans built in onCreate; goodsBean carries one GoodsInfoBean list per category,
     * and a null list means that category is not selected.
     */
    private OnekeygoSubmitBean.DataBean datatBean = null;
    private OnekeygoSubmitBean.DataBean.GoodsBean goodsBean = null;
    private OnekeygoSubmitBean submitBean = null;
    /**
     * goodsList holds the insurance entry and leaderGoodsList the tour-guide entry; the car, hotel
     * and scenic lists are refilled by the adapters' setJson. goodsBean keeps references to these
     * list objects, so refilling one after it was attached still changes what is submitted.
     */
    private List<OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean> goodsList = new ArrayList<>();
    private List<OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean> carGoodsList = new ArrayList<>();
    private List<OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean> hotelGoodsList = new ArrayList<>();
    private List<OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean> scenGoodsList = new ArrayList<>();
    private List<OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean> leaderGoodsList = new ArrayList<>();
    /**
     * Every icon state check uses getDrawable().equals on these three instances, which for
     * Drawable is object identity, so icons must always be set from these fields and not from
     * freshly loaded resources.
     */
    private Drawable lsChb;
    private Drawable lsChbSel;
    private Drawable lsChbNo;

    /**
     * Selection flags read by caculateAll; the submit button requires at least one of them to be
     * true.
     */
    private boolean carSel, hotelSel, sceniceSel, insurenceSel, leaderSel;
    private TimePickerView pvTimeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_go_new);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(OneKeyGoNewActivity.this, getResources().getColor(R.color.bg_login_text));
        // Without the extra this is null and is sent as such; in debug builds the fixed id below
        // replaces it.
        lineId = getIntent().getStringExtra("lineId");
        if (AHContants.IS_DEBUG) {
            lineId = "106398";
        }
        tvTopName.setText("一键GO");
        // Captured once at creation; onTimeSelect compares every picked date against this value.
        curDate = new Date(System.currentTimeMillis());
        // Dismissed in initData's onResponse or onError.
        showWaitDialog();
        // The beans must exist before initData, because its response writes totalDay and startDate
        // into goodsBean.
        submitBean = new OnekeygoSubmitBean();
        datatBean = new OnekeygoSubmitBean.DataBean();
        goodsBean = new OnekeygoSubmitBean.DataBean.GoodsBean();
        datatBean.setLineId(lineId);
        // Loaded once here so that the identity comparisons described on the fields match every
        // icon this screen sets.
        lsChb = getResources().getDrawable(R.drawable.ls_chb);
        lsChbNo = getResources().getDrawable(R.drawable.ls_chb_no);
        lsChbSel = getResources().getDrawable(R.drawable.ls_chb_sel);
        // The picker must exist before the time row can be clicked; initData then makes the first
        // request with no date chosen yet.
        inittimePicker();
        initData();
    }

    private Date curDate;
    private boolean timeChanged;

    /**
     * Builds a year-month-day picker that starts at the current date, does not wrap its wheels,
     * can be dismissed, and reports its result to onTimeSelect.
     */
    private void inittimePicker() {
        pvTimeTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeTime.setTime(new Date());
        pvTimeTime.setCyclic(false);
        pvTimeTime.setCancelable(true);
        pvTimeTime.setOnTimeSelectListener(this);
    }

    @OnClick({R.id.ll_onekeygo_time, R.id.tv_onekeygo_submit, R.id.iv_icon_left_back, R.id.iv_onekeygo_attraction, R.id.iv_onekeygo_attraction_more, R.id.iv_onekeygo_car, R.id.iv_onekeygo_car_more, R.id.iv_onekeygo_hotel, R.id.iv_onekeygo_hotel_more, R.id.iv_onekeygo_insurence, R.id.iv_onekeygo_insurence_more, R.id.iv_onekeygo_leader_more, R.id.iv_onekeygo_leader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_onekeygo_time:
                pvTimeTime.show();
                break;
            case R.id.tv_onekeygo_submit:
                // The data bean and goods bean are attached to submitBean only here, so whatever
                // goodsBean holds at this moment is what gets sent.
                if (carSel | hotelSel | sceniceSel | insurenceSel | leaderSel) {
                    datatBean.setGoods(goodsBean);
                    submitBean.setData(datatBean);
                    Intent intent = new Intent(OneKeyGoNewActivity.this, CompleteInfoActivity.class);
                    intent.putExtra("hotelPrice", hotelPrice);
                    intent.putExtra("scenicePrice", scenicePrice);
                    intent.putExtra("insurencePrice", insurencePrice);
                    // Car and leader are merged into one extra; for example, carPrice 750 and
                    // leaderPrice 900 are sent as otherPrice 1500.
                    intent.putExtra("otherPrice", carPrice + leaderPrice);
                    intent.putExtra("submitBean", submitBean);
                    intent.putExtra("onekeygoEntity", entity);
                    // Lists are cast to Serializable to fit putExtra; the receiving screen reads
                    // back the setChecked and setNum marks that setJson left on these beans.
                    intent.putExtra("hotelList", (Serializable) hotelList);
                    intent.putExtra("zucheList", (Serializable) zucheList);
                    intent.putExtra("myScenicList", (Serializable) myScenicList);
                    startActivity(intent);
                } else {
                    JUtils.Toast("请至少选择一个项目");
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.iv_onekeygo_attraction:
                // Clicks are ignored until a date is picked, and also while the icon shows
                // lsChbNo, meaning no spot is available.
                if (checkDate()) {
                    if (!ivOnekeygoAttraction.getDrawable().equals(lsChbNo)) {
                        // The label always has the form "¥" plus an integer, written by
                        // resetStatus or by the dialog's confirm button; Integer.parseInt throws
                        // NumberFormatException on anything else.
                        Integer integer = Integer.parseInt(tvOnekeygoAttractionPrice.getText().toString().replace("¥", ""));
                        // A zero price means nothing has been chosen yet, so the click opens the
                        // scenic dialog (mark 4) to make a choice instead of toggling an empty
                        // selection.
                        if (integer == 0) {
                            if (scenicList != null && scenicList.size() > 0) {
                                if (!ivOnekeygoAttraction.getDrawable().equals(lsChbNo)) {
                                    bottomDialogDetail(4);
                                }
                            }
                        } else {
                            // A non-zero price means a choice was confirmed earlier. This branch
                            // toggles that choice on and off without touching the label, so after
                            // confirming ¥120 of spots, one tap removes 120 from the total and a
                            // second tap restores the same scenGoodsList.
                            if (sceniceSel) {
                                sceniceSel = false;
                                ivOnekeygoAttraction.setImageDrawable(lsChb);
                                goodsBean.setScenic(null);
                            } else {
                                sceniceSel = true;
                                ivOnekeygoAttraction.setImageDrawable(lsChbSel);
                                if (scenGoodsList != null) {
                                    goodsBean.setScenic(scenGoodsList);
                                }
                            }
                            // Must run after the flag changes, because caculateAll reads only the
                            // labels of categories whose flag is set.
                            caculateAll();
                            tvOnekeygoPriceTotal.setText("¥" + priceAll);
                        }
                    }


                }
                break;
            case R.id.iv_onekeygo_attraction_more:
                // The arrow opens the dialog whatever the current price, so it is the way to
                // change a confirmed choice.
                if (checkDate()) {
                    if (scenicList != null && scenicList.size() > 0) {
                        if (!ivOnekeygoAttraction.getDrawable().equals(lsChbNo)) {
                            bottomDialogDetail(4);
                        }
                    }
                }
                break;
            case R.id.iv_onekeygo_car:
                // Same pattern as the scenic icon, using the car label and dialog mark 1; the car
                // label already includes the totalDay multiplier.
                if (checkDate()) {
                    if (!ivOnekeygoCar.getDrawable().equals(lsChbNo)) {
                        Integer integer = Integer.parseInt(tvOnekeygoCarPrice.getText().toString().replace("¥", ""));
                        if (integer == 0) {
                            if (zucheList != null && zucheList.size() > 0) {

                                if (!ivOnekeygoCar.getDrawable().equals(lsChbNo)) {
                                    bottomDialogDetail(1);

                                }
                            }
                        } else {
                            if (carSel) {
                                carSel = false;
                                ivOnekeygoCar.setImageDrawable(lsChb);
                                // A null list removes car hire from the submission, while
                                // carGoodsList keeps the earlier picks for reselection.
                                goodsBean.setZuche(null);

                            } else {
                                carSel = true;
                                ivOnekeygoCar.setImageDrawable(lsChbSel);
                                if (carGoodsList != null) {
                                    goodsBean.setZuche(carGoodsList);


                                }
                            }
                            caculateAll();
                            tvOnekeygoPriceTotal.setText("¥" + priceAll);
                        }
                    }
                }

                break;
            case R.id.iv_onekeygo_car_more:
                if (checkDate()) {
                    if (zucheList != null && zucheList.size() > 0) {
                        if (!ivOnekeygoCar.getDrawable().equals(lsChbNo)) {
                            bottomDialogDetail(1);
                        }
                    }
                }
                break;
            case R.id.iv_onekeygo_hotel:
                // Same pattern as the scenic icon, using the hotel label and dialog mark 3.
                if (checkDate()) {
                    if (!ivOnekeygoHotel.getDrawable().equals(lsChbNo)) {
                        Integer integer = Integer.parseInt(tvOnekeygoHotelPrice.getText().toString().replace("¥", ""));
                        if (integer == 0) {
                            if (hotelList != null && hotelList.size() > 0) {

                                if (!ivOnekeygoHotel.getDrawable().equals(lsChbNo)) {
                                    bottomDialogDetail(3);
                                }
                            }
                        } else {
                            if (hotelSel) {
                                hotelSel = false;
                                ivOnekeygoHotel.setImageDrawable(lsChb);
                                goodsBean.setHotel(null);

                            } else {
                                hotelSel = true;
                                ivOnekeygoHotel.setImageDrawable(lsChbSel);
                                if (hotelGoodsList != null) {
                                    goodsBean.setHotel(hotelGoodsList);
                                }
                            }
                            caculateAll();
                            tvOnekeygoPriceTotal.setText("¥" + priceAll);
                        }
                    }
                }
                break;
            case R.id.iv_onekeygo_hotel_more:
                if (checkDate()) {
                    if (hotelList != null && hotelList.size() > 0) {

                        if (!ivOnekeygoHotel.getDrawable().equals(lsChbNo)) {
                            bottomDialogDetail(3);
                        }
                    }
                }
                break;
            case R.id.iv_onekeygo_insurence:
                // Same pattern, using the insurance label and dialog mark 2; after a reload the
                // label already holds first price times totalDay, so a first tap usually toggles
                // rather than opening the dialog.
                if (checkDate()) {

                    if (!ivOnekeygoInsurence.getDrawable().equals(lsChbNo)) {
                        Integer integer = Integer.parseInt(tvOnekeygoInsurencePrice.getText().toString().replace("¥", ""));
                        if (integer == 0) {
                            if (insurenList != null && insurenList.size() > 0) {
                                if (!ivOnekeygoInsurence.getDrawable().equals(lsChbNo)) {
                                    bottomDialogDetail(2);

                                }
                            }
                        } else {
                            if (insurenceSel) {
                                insurenceSel = false;
                                ivOnekeygoInsurence.setImageDrawable(lsChb);
                                goodsBean.setInsurance(null);

                            } else {
                                insurenceSel = true;
                                ivOnekeygoInsurence.setImageDrawable(lsChbSel);
                                // Clearing first keeps exactly one insurance entry, always for the
                                // first item of insurenList, however often the icon is toggled.
                                goodsList.clear();
                                OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean bean = new OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean();
                                bean.setGoodsId(insurenList.get(0).getGoodsId());
                                goodsList.add(bean);
                                goodsBean.setInsurance(goodsList);

                            }
                            caculateAll();
                            tvOnekeygoPriceTotal.setText("¥" + priceAll);
                        }
                    }
                }
                break;
            case R.id.iv_onekeygo_insurence_more:
                if (checkDate()) {
                    if (insurenList != null && insurenList.size() > 0) {

                        if (!ivOnekeygoInsurence.getDrawable().equals(lsChbNo)) {
                            bottomDialogDetail(2);
                        }
                    }
                }
                break;
            case R.id.iv_onekeygo_leader:
            case R.id.iv_onekeygo_leader_more:
                // The tour guide has no dialog: both the icon and the arrow toggle it directly,
                // and its label was filled by initData with the first guide's price times
                // totalDay.
                if (checkDate()) {
                    if (!ivOnekeygoLeader.getDrawable().equals(lsChbNo)) {
                        Integer.parseInt(tvOnekeygoLeaderPrice.getText().toString().replace("¥", ""));
                        if (leaderSel) {
                            leaderSel = false;
                            ivOnekeygoLeader.setImageDrawable(lsChb);
                            goodsBean.setTourguide(null);
                        } else {
                            leaderSel = true;
                            ivOnekeygoLeader.setImageDrawable(lsChbSel);
                            // Cleared before adding so that repeated selections still submit a
                            // single guide entry taken from tourguideList.get(0).
                            leaderGoodsList.clear();
                            OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean bean = new OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean();
                            bean.setGoodsId(tourguideList.get(0).getGoodsId());
                            leaderGoodsList.add(bean);
                            goodsBean.setTourguide(leaderGoodsList);
                        }
                        caculateAll();
                        tvOnekeygoPriceTotal.setText("¥" + priceAll);
                    }


                }
                break;
        }
    }

    /**
     * Returns false and shows a toast while the time label is empty by JUtils.isEmpty; seTimeData
     * is what writes a date into that label, so every category action waits for a date pick.
     */
    public boolean checkDate() {
        if (JUtils.isEmpty(tvOnekeygoTime.getText().toString())) {
            JUtils.Toast("请选择出发日期");
            return false;
        }

        return true;
    }

    /**
     * Posts the token from SPManager, lineId and the current startDate, then applies the response
     * to the header labels, the category lists and the category icons. It is called from onCreate
     * and again after each date pick.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=goods&a=getListByLine")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .addParams("startDate", startDate)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure closes the wait dialog and shows a message; picking a date
                        // requests the goods again.
                        dismissDialog();
                        JUtils.Toast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so the wait dialog closes even when the body
                        // turns out not to be usable.
                        dismissDialog();
                        entity = new Gson().fromJson(response, OnekeyGoNewEntity.class);
                        // Only code 1000 is applied; any other code or a null parse result leaves
                        // the screen and all selections as they were.
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData().getLineInfo() != null) {

                                lineInfo = entity.getData().getLineInfo();
                                totalDay = lineInfo.getTotalDay();
                                // totalDay and startDate are copied into goodsBean on every
                                // successful load, so the submission matches the data last shown.
                                goodsBean.setTotalDay("" + totalDay);
                                goodsBean.setStartDate(startDate);
                                tvOnekeygoTitle.setText(lineInfo.getCaption());
                                tvOnekeygoDays.setText("" + totalDay);
                                tvOnekeygoCarDays.setText("x" + totalDay + "天");
                                tvOnekeygoLeaderDays.setText("x" + totalDay + "天");
                                tvOnekeygoInsurenceDays.setText("x" + totalDay + "天");
                                tvOnekeygoDes.setText(lineInfo.getStartCity() + "-" + lineInfo.getEndCity());
                                // timeChanged becomes true after the first date pick, so every
                                // later reload clears selections made against the old data.
                                // resetStatus runs before the goods block below, which then
                                // rewrites the insurance and leader prices from the new lists.
                                if (timeChanged) {
                                    resetStatus();
                                }
                            }

                            if (entity.getData().getGoodsList() != null) {
                                zucheList = entity.getData().getGoodsList().getZuche();
                                hotelList = entity.getData().getGoodsList().getHotel();
                                scenicList = entity.getData().getGoodsList().getScenic();
                                insurenList = entity.getData().getGoodsList().getInsurance();
                                tourguideList = entity.getData().getGoodsList().getTourguide();

                                // Counts hotels with getUpdown() 0; the icon is lsChbNo only when
                                // every hotel has that value or the list is empty. For example,
                                // updown values 0, 1, 0 give i = 2 against a size of 3, so the
                                // icon becomes lsChb.
                                if (hotelList != null && hotelList.size() > 0) {
                                    int i = 0;
                                    for (OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean bean : hotelList) {
                                        if (bean.getUpdown() == 0) {
                                            i++;
                                        }
                                    }

                                    if (hotelList.size() == i) {
                                        ivOnekeygoHotel.setImageDrawable(lsChbNo);
                                    } else {
                                        ivOnekeygoHotel.setImageDrawable(lsChb);
                                    }
                                } else {
                                    ivOnekeygoHotel.setImageDrawable(lsChbNo);
                                }

                                // Insurance becomes selectable whenever the list has an item, with
                                // no updown check, and its label shows the first item's price
                                // times totalDay.
                                if (insurenList != null && insurenList.size() > 0) {
                                    ivOnekeygoInsurence.setImageDrawable(lsChb);
                                    if (insurenList.get(0) != null) {
                                        tvOnekeygoInsurencePrice.setText("¥" + insurenList.get(0).getPrice() * totalDay);

                                    }
                                } else {
                                    ivOnekeygoInsurence.setImageDrawable(lsChbNo);
                                }

                                // j counts every spot across all inner lists and i counts those
                                // with getUpdown() 0. Inner lists [1, 0] and [0] give j = 3 and i
                                // = 2, so the icon becomes lsChb; only j == i makes it lsChbNo.
                                if (scenicList != null && scenicList.size() > 0) {
                                    int i = 0;
                                    int j = 0;
                                    for (List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> list : scenicList) {
                                        for (OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean bean : list) {
                                            j++;
                                            if (bean.getUpdown() == 0) {
                                                i++;
                                            }
                                        }
                                    }

                                    if (j == i) {
                                        ivOnekeygoAttraction.setImageDrawable(lsChbNo);
                                    } else {
                                        ivOnekeygoAttraction.setImageDrawable(lsChb);
                                    }
                                } else {
                                    ivOnekeygoAttraction.setImageDrawable(lsChbNo);
                                }

                                // The leader price label is filled here, and only here, with the
                                // first guide's price times totalDay.
                                if (tourguideList != null && tourguideList.size() > 0) {
                                    ivOnekeygoLeader.setImageDrawable(lsChb);
                                    if (tourguideList.get(0) != null) {
                                        tvOnekeygoLeaderPrice.setText("¥" + tourguideList.get(0).getPrice() * totalDay);

                                    }
                                } else {
                                    ivOnekeygoLeader.setImageDrawable(lsChbNo);
                                }

                                // Same availability rule as the hotels: the icon is lsChbNo only
                                // when every car row has getUpdown() 0 or the list is empty.
                                if (zucheList != null && zucheList.size() > 0) {
                                    int i = 0;
                                    for (OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean bean : zucheList) {
                                        if (bean.getUpdown() == 0) {
                                            i++;
                                        }
                                    }

                                    if (zucheList.size() == i) {
                                        ivOnekeygoCar.setImageDrawable(lsChbNo);
                                    } else {
                                        ivOnekeygoCar.setImageDrawable(lsChb);
                                    }
                                } else {
                                    ivOnekeygoCar.setImageDrawable(lsChbNo);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Zeroes all five amounts and then re-reads only the labels of selected categories, so a label
     * keeps its price while its flag is off. For example, hotel ¥300 selected, car ¥750 selected
     * and the rest off give priceAll 1050.
     */
    private void caculateAll() {
        hotelPrice = 0;
        scenicePrice = 0;
        carPrice = 0;
        leaderPrice = 0;
        insurencePrice = 0;
        if (hotelSel) {
            hotelPrice = Integer.parseInt(tvOnekeygoHotelPrice.getText().toString().replace("¥", ""));
        }

        if (sceniceSel) {
            scenicePrice = Integer.parseInt(tvOnekeygoAttractionPrice.getText().toString().replace("¥", ""));
        }
        if (carSel) {
            carPrice = Integer.parseInt(tvOnekeygoCarPrice.getText().toString().replace("¥", ""));
        }
        if (leaderSel) {
            leaderPrice = Integer.parseInt(tvOnekeygoLeaderPrice.getText().toString().replace("¥", ""));
        }
        if (insurenceSel) {
            insurencePrice = Integer.parseInt(tvOnekeygoInsurencePrice.getText().toString().replace("¥", ""));
        }

        priceAll = hotelPrice + scenicePrice + carPrice + leaderPrice + insurencePrice;
    }

    /**
     * Clears all flags, the hotel days label, the hotel, scenic, car and insurance price labels,
     * and every goodsBean list, so that no choice made for a previous date survives a reload.
     */
    private void resetStatus() {
        priceAll = 0;
        insurenceSel = false;
        leaderSel = false;
        sceniceSel = false;
        carSel = false;
        hotelSel = false;
        tvOnekeygoHotelDays.setText("");
        tvOnekeygoHotelPrice.setText("¥0");
        tvOnekeygoAttractionPrice.setText("¥0");
        tvOnekeygoCarPrice.setText("¥0");
        tvOnekeygoInsurencePrice.setText("¥0");
        tvOnekeygoPriceTotal.setText("¥" + priceAll);
        goodsBean.setZuche(null);
        goodsBean.setHotel(null);
        goodsBean.setScenic(null);
        goodsBean.setInsurance(null);
        goodsBean.setTourguide(null);
    }

    // mark: 1 car, 2 insurance, 3 hotel, 4 scenic spots
    private void bottomDialogDetail(int mark) {
        View view = LayoutInflater.from(OneKeyGoNewActivity.this).inflate(R.layout.dialog_one_key_go_detail, null, false);
        PopupLayout layout = PopupLayout.init(OneKeyGoNewActivity.this, view);
        layout.show();
        View llOnekeygo01 = view.findViewById(R.id.ll_onekeygo_01);
        ImageView iv_onekeygo_detail_select = view.findViewById(R.id.iv_onekeygo_detail_select);

        ScrollView scrollView = view.findViewById(R.id.nested_detail);
        TextView tvDetailTItle = view.findViewById(R.id.tv_onekeygo_detail_title);
        TextView tvOnekeygoDetailSubtitle = view.findViewById(R.id.tv_onekeygo_detail_subtitle);
        TextView tvDetailSelectAll = view.findViewById(R.id.tv_detail_select_all);
        ImageView iv_detail_insurence = view.findViewById(R.id.iv_detail_insurence);
        TextView tv_detail_insurence_name = view.findViewById(R.id.tv_detail_insurence_name);
        TextView tv_detail_insurence_content = view.findViewById(R.id.tv_detail_insurence_content);

        MyRecyclerView rvDetail = view.findViewById(R.id.rv_onekeygo_detail);

        MyRecyclerView rvDetailAddtional = view.findViewById(R.id.rv_onekeygo_detail_insurence);
        LinearLayout llInsurenceAddtional = view.findViewById(R.id.ll_insurence_addtional);
        TextView tv_dialog_onekeygo_price_total = view.findViewById(R.id.tv_dialog_onekeygo_price_total);
        TextView tv_dialog_onekeygo_price_total_info = view.findViewById(R.id.tv_dialog_onekeygo_price_total_info);
        TextView tv_dialog_onekeygo_submit = view.findViewById(R.id.tv_dialog_onekeygo_submit);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetailAddtional.setLayoutManager(new LinearLayoutManager(this));
        // Only insurance shows the product header and the supplement section, and it hides the
        // select-all icon; the other marks show select-all instead.
        if (mark == 2) {
            llOnekeygo01.setVisibility(View.VISIBLE);
            iv_onekeygo_detail_select.setVisibility(View.GONE);
            llInsurenceAddtional.setVisibility(View.VISIBLE);
            tvDetailSelectAll.setText("共: ");
        } else {
            llOnekeygo01.setVisibility(View.GONE);
            iv_onekeygo_detail_select.setVisibility(View.VISIBLE);
            llInsurenceAddtional.setVisibility(View.GONE);
            tvDetailSelectAll.setText("全选 共: ");
        }

        if (mark == 1) {
            tvOnekeygoDetailSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvOnekeygoDetailSubtitle.setVisibility(View.GONE);

        }

        if (mark == 1) {
            tvDetailTItle.setText("选择车辆");
            tvOnekeygoDetailSubtitle.setText("租车价格:元/天");
            tv_dialog_onekeygo_price_total_info.setText("/天");
            // Car dialog; the total shown here is per day, and the confirm button multiplies it by
            // totalDay.
            if (zucheList != null && zucheList.size() > 0) {
                if (carAdapter == null) {
                    carAdapter = new CarAdapter(this, zucheList);
                }

                rvDetail.setAdapter(carAdapter);
                // caculate recomputes the total from the kept flags and quantities, so reopening
                // the dialog shows the earlier choices and their sum.
                carAdapter.caculate();
                // The select-all icon is lsChbNo when no row is available; otherwise it reflects
                // selectAll as last stored by checkIsSelectAll, changeAllState or cancelAllState.
                if (carAdapter.checkUnselect()) {
                    iv_onekeygo_detail_select.setImageDrawable(lsChbNo);
                } else {
                    if (carAdapter.selectAll) {
                        iv_onekeygo_detail_select.setImageDrawable(lsChbSel);
                    } else {
                        iv_onekeygo_detail_select.setImageDrawable(lsChb);
                    }
                }
                tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(carAdapter.totalPrice));
                // Row clicks flip that row's flag and recompute. onItemAllClick fires after a
                // quantity change, which only alters the total and leaves the select-all state as
                // it was.
                carAdapter.setOnItemClickListener(new RvItemMutiClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        if (carAdapter.mVector.get(postion)) {
                            carAdapter.mVector.setElementAt(false, postion);
                        } else {
                            carAdapter.mVector.setElementAt(true, postion);
                        }
                        carAdapter.caculate();
                        carAdapter.notifyDataSetChanged();
                        tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(carAdapter.totalPrice));
                        if (carAdapter.checkIsSelectAll()) {
                            iv_onekeygo_detail_select.setImageDrawable(lsChbSel);
                        } else {
                            iv_onekeygo_detail_select.setImageDrawable(lsChb);
                        }
                    }

                    @Override
                    public void onItemAllClick(View view, int position) {
                        carAdapter.caculate();
                        carAdapter.notifyDataSetChanged();
                        tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(carAdapter.totalPrice));
                    }


                });
            }
        } else if (mark == 2) {
            tvDetailTItle.setText("保险");
            tv_dialog_onekeygo_price_total_info.setText("/人/天");
            // Shows only the first insurance product: its picture, caption, content and base
            // price, followed by its price-list rows.
            if (insurenList != null && insurenList.get(0) != null) {

                Glide.with(OneKeyGoNewActivity.this).load(insurenList.get(0).getPic())
                        .placeholder(R.drawable.img_aha_logo).error(R.drawable.img_aha_logo).into(iv_detail_insurence);
                tv_detail_insurence_name.setText(insurenList.get(0).getCaption());
                tv_detail_insurence_content.setText(insurenList.get(0).getContent());
                tv_dialog_onekeygo_price_total.setText("¥" + insurenList.get(0).getPrice());

                // Each price row shows a caption and price; a non-empty url adds a trailing help
                // icon, and tapping the caption opens OnekeyGoWebview with that url.
                rvDetail.setAdapter(new UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.InsuranceBean.InsurancePriceListBean>(OneKeyGoNewActivity.this, insurenList.get(0).getInsurancePriceList(), R.layout.item_onekeygo_insurence) {
                    @Override
                    public void convert(MyRVHolder holder, int position, OnekeyGoNewEntity.DataBean.GoodsListBean.InsuranceBean.InsurancePriceListBean bean) {
                        TextView tvInsurenceName = (TextView) holder.getView(R.id.tv_insurenc_type);
                        tvInsurenceName.setText(bean.getCaption());
                        if (StringUtils.isEmpty(bean.getUrl())) {
                            tvInsurenceName.setCompoundDrawables(null, null, null, null);
                        } else {
                            Drawable drawable = OneKeyGoNewActivity.this.getResources().getDrawable(R.drawable.ls_icon_problem);
                            // setCompoundDrawables draws a drawable at the bounds it already has,
                            // so the bounds must be set to the intrinsic minimum size or the icon
                            // would not appear.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvInsurenceName.setCompoundDrawables(null, null, drawable, null);
                        }
                        holder.setText(R.id.tv_insurenc_price, bean.getPrice());
                        tvInsurenceName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!StringUtils.isEmpty(bean.getUrl())) {
                                    Intent intent = new Intent(OneKeyGoNewActivity.this, OnekeyGoWebview.class);
                                    intent.putExtra("webUrl", bean.getUrl());
                                    OneKeyGoNewActivity.this.startActivity(intent);
                                }
                            }
                        });
                    }
                });

                // Supplement rows use the same caption, help icon and url behaviour as the price
                // rows but show no price; the section is hidden when the product has no
                // supplements.
                if (insurenList.get(0).getSupplementList() != null && insurenList.get(0).getSupplementList().size() > 0) {
                    llInsurenceAddtional.setVisibility(View.VISIBLE);
                    rvDetailAddtional.setAdapter(new UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.InsuranceBean.InsurancePriceListBean>(OneKeyGoNewActivity.this, insurenList.get(0).getSupplementList(), R.layout.item_onekeygo_insurence_addtional) {
                        @Override
                        public void convert(MyRVHolder holder, int position, OnekeyGoNewEntity.DataBean.GoodsListBean.InsuranceBean.InsurancePriceListBean bean) {
                            TextView tvInsurenceName = (TextView) holder.getView(R.id.tv_item_addtional);
                            tvInsurenceName.setText(bean.getCaption());
                            if (StringUtils.isEmpty(bean.getUrl())) {
                                tvInsurenceName.setCompoundDrawables(null, null, null, null);
                            } else {
                                Drawable drawable = OneKeyGoNewActivity.this.getResources().getDrawable(R.drawable.ls_icon_problem);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvInsurenceName.setCompoundDrawables(null, null, drawable, null);
                            }

                            tvInsurenceName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!StringUtils.isEmpty(bean.getUrl())) {
                                        Intent intent = new Intent(OneKeyGoNewActivity.this, OnekeyGoWebview.class);
                                        intent.putExtra("webUrl", bean.getUrl());
                                        OneKeyGoNewActivity.this.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    llInsurenceAddtional.setVisibility(View.GONE);
                }
            }
        } else if (mark == 3) {
            tvDetailTItle.setText("酒店");
            tv_dialog_onekeygo_price_total_info.setText("/标准间");
            // Hotel dialog; each row is one hotel with a day id, and its price is added once, with
            // no quantity.
            if (hotelList != null && hotelList.size() > 0) {
                if (hotelAdapter == null) {
                    hotelAdapter = new HotelAdapter(this, hotelList);
                }
                rvDetail.setAdapter(hotelAdapter);
                // Recomputes totalPrice from the kept flags so the total shown matches the rows
                // still ticked from an earlier opening.
                hotelAdapter.checkAllState();
                if (hotelAdapter.checkUnselect()) {
                    iv_onekeygo_detail_select.setImageDrawable(lsChbNo);
                } else {
                    if (hotelAdapter.selectedAll) {
                        iv_onekeygo_detail_select.setImageDrawable(lsChbSel);
                    } else {
                        iv_onekeygo_detail_select.setImageDrawable(lsChb);
                    }
                }
                tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(hotelAdapter.totalPrice));
                hotelAdapter.setOnItemClickListener(new RvItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only rows with getUpdown() 1 respond. The total changes incrementally:
                        // with a total of 300, unticking a 120 row leaves 180.
                        if (hotelList.get(position).getUpdown() == 1) {
                            if (hotelAdapter.vector.get(position)) {
                                hotelAdapter.vector.setElementAt(false, position);
                                hotelAdapter.totalPrice = hotelAdapter.totalPrice - hotelList.get(position).getPrice();


                            } else {
                                hotelAdapter.vector.setElementAt(true, position);
                                hotelAdapter.totalPrice = hotelAdapter.totalPrice + hotelList.get(position).getPrice();

                            }
                            hotelAdapter.notifyDataSetChanged();
                            tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(hotelAdapter.totalPrice));
                            if (hotelAdapter.checkIsSelectAll()) {
                                iv_onekeygo_detail_select.setImageDrawable(lsChbSel);
                            } else {
                                iv_onekeygo_detail_select.setImageDrawable(lsChb);
                            }
                        }

                    }
                });
            }
        } else if (mark == 4) {
            tvDetailTItle.setText("景点");
            tv_dialog_onekeygo_price_total_info.setText("/成人票");
            if (scenicList != null && scenicList.size() > 0) {
                // Rebuilt from scenicList on every opening into the same list object the kept
                // scenic adapter holds, so row indexes, flags and setJson all refer to this
                // flattened order.
                myScenicList.clear();
                for (int j = 0; j < scenicList.size(); j++) {
                    if (scenicList.get(j) != null && scenicList.get(j).size() > 0) {
                        myScenicList.addAll(scenicList.get(j));
                    }
                }
                if (sceniceAdapter == null) {
                    sceniceAdapter = new SceniceAdapter(this, myScenicList);
                }
                rvDetail.setAdapter(sceniceAdapter);
                sceniceAdapter.checkAllState();
                if (sceniceAdapter.checkUnselect()) {
                    iv_onekeygo_detail_select.setImageDrawable(lsChbNo);
                } else {
                    if (sceniceAdapter.selectAll) {
                        iv_onekeygo_detail_select.setImageDrawable(lsChbSel);
                    } else {
                        iv_onekeygo_detail_select.setImageDrawable(lsChb);
                    }
                }
                tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(sceniceAdapter.totalPrice));
                sceniceAdapter.setOnItemClickListener(new RvItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Same incremental rule as the hotel rows, using myScenicList for the
                        // availability check and the price.
                        if (myScenicList.get(position).getUpdown() == 1) {
                            if (sceniceAdapter.vector.get(position)) {
                                sceniceAdapter.vector.setElementAt(false, position);
                                sceniceAdapter.totalPrice = sceniceAdapter.totalPrice - myScenicList.get(position).getPrice();

                            } else {
                                sceniceAdapter.vector.setElementAt(true, position);
                                sceniceAdapter.totalPrice = sceniceAdapter.totalPrice + myScenicList.get(position).getPrice();

                            }
                            sceniceAdapter.notifyDataSetChanged();
                            tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(sceniceAdapter.totalPrice));
                            if (sceniceAdapter.checkIsSelectAll()) {
                                iv_onekeygo_detail_select.setImageDrawable(lsChbSel);
                            } else {
                                iv_onekeygo_detail_select.setImageDrawable(lsChb);
                            }
                        }

                    }
                });
            }
        }

        // The select-all icon cycles between two states. lsChbSel clears every row and shows ¥0;
        // lsChb ticks every available row and shows their total; lsChbNo, meaning nothing
        // available, does nothing. The insurance dialog hides this icon.
        iv_onekeygo_detail_select.setOnClickListener(v -> {
            if (iv_onekeygo_detail_select.getDrawable().equals(lsChbSel)) {
                if (rvDetail.getAdapter() != null) {
                    if (mark == 1) {
                        carAdapter.cancelAllState();
                    } else if (mark == 3) {
                        hotelAdapter.cancelAllState();
                    } else if (mark == 4) {
                        sceniceAdapter.cancelAllState();
                    }
                }
                tv_dialog_onekeygo_price_total.setText("¥0");
                iv_onekeygo_detail_select.setImageDrawable(lsChb);
            } else if (iv_onekeygo_detail_select.getDrawable().equals(lsChb)) {

                // Stays 0 if no adapter is attached, so the dialog then shows ¥0.
                double total = 0;
                if (rvDetail.getAdapter() != null) {
                    if (mark == 1) {
                        total = carAdapter.changeAllState();
                    } else if (mark == 3) {
                        total = hotelAdapter.changeAllState();
                    } else if (mark == 4) {
                        total = sceniceAdapter.changeAllState();
                    }
                }
                tv_dialog_onekeygo_price_total.setText("¥" + JUtils.formatDouble(total));
                iv_onekeygo_detail_select.setImageDrawable(lsChbSel);

            }
        });

        // Confirm copies the dialog's choice to the main screen, updates the flag, icon and
        // goodsBean list for that category, recomputes the order total, and closes the popup.
        tv_dialog_onekeygo_submit.setOnClickListener(v -> {

            if (mark == 1) {
                // The dialog total is per day, so a ¥250 total on a 3-day line writes ¥750 to the
                // car label; a zero total deselects the category instead.
                Integer integer = Integer.parseInt(tv_dialog_onekeygo_price_total.getText().toString().replace("¥", ""));
                tvOnekeygoCarPrice.setText("¥" + integer * totalDay);
                if (integer == 0) {
                    carSel = false;
                    ivOnekeygoCar.setImageDrawable(lsChb);
                    goodsBean.setZuche(null);

                } else {
                    carSel = true;
                    ivOnekeygoCar.setImageDrawable(lsChbSel);
                    if (carGoodsList != null) {
                        goodsBean.setZuche(carGoodsList);
                    }
                    // goodsBean already holds carGoodsList, so filling it here, after setZuche,
                    // still reaches the submission.
                    carAdapter.setJson();
                }
                caculateAll();
                tvOnekeygoPriceTotal.setText("¥" + priceAll);
            } else if (mark == 2) {

                // Insurance confirm always selects: the label becomes the first product's price
                // times totalDay, and the submission gets a single entry for it.
                tvOnekeygoInsurencePrice.setText("¥" + insurenList.get(0).getPrice() * totalDay);


                insurenceSel = true;
                ivOnekeygoInsurence.setImageDrawable(lsChbSel);


                caculateAll();
                goodsList.clear();
                OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean bean = new OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean();
                bean.setGoodsId(insurenList.get(0).getGoodsId());
                goodsList.add(bean);
                goodsBean.setInsurance(goodsList);
                tvOnekeygoPriceTotal.setText("¥" + priceAll);
            } else if (mark == 3) {
                // The hotel label takes the dialog total as it stands, with no day multiplier,
                // because each hotel row is already one night.
                tvOnekeygoHotelPrice.setText(tv_dialog_onekeygo_price_total.getText().toString());
                Integer integer = Integer.parseInt(tv_dialog_onekeygo_price_total.getText().toString().replace("¥", ""));
                if (integer == 0) {
                    hotelSel = false;
                    ivOnekeygoHotel.setImageDrawable(lsChb);
                    goodsBean.setHotel(null);

                    tvOnekeygoHotelDays.setText("");
                } else {
                    hotelSel = true;
                    ivOnekeygoHotel.setImageDrawable(lsChbSel);
                    if (hotelGoodsList != null) {
                        goodsBean.setHotel(hotelGoodsList);
                    }
                    // setJson must run before hotelGoodsList.size() is read, so that the days
                    // label counts the current picks; two ticked hotels give "x2天".
                    hotelAdapter.setJson();
                    tvOnekeygoHotelDays.setText("x" + hotelGoodsList.size() + "天");
                }
                caculateAll();
                tvOnekeygoPriceTotal.setText("¥" + priceAll);
            } else if (mark == 4) {
                // The scenic label likewise takes the dialog total unchanged and is parsed back to
                // decide between selecting and deselecting.
                tvOnekeygoAttractionPrice.setText(tv_dialog_onekeygo_price_total.getText().toString());
                Integer integer = Integer.parseInt(tvOnekeygoAttractionPrice.getText().toString().replace("¥", ""));
                if (integer == 0) {
                    sceniceSel = false;
                    ivOnekeygoAttraction.setImageDrawable(lsChb);
                    goodsBean.setScenic(null);

                } else {
                    sceniceSel = true;
                    ivOnekeygoAttraction.setImageDrawable(lsChbSel);
                    if (scenGoodsList != null) {
                        goodsBean.setScenic(scenGoodsList);
                    }
                    sceniceAdapter.setJson();
                }
                caculateAll();
                tvOnekeygoPriceTotal.setText("¥" + priceAll);
            }
            layout.dismiss();
        });


        // Closing dismisses the popup without copying anything, although the row flags changed in
        // the dialog stay in the kept adapter.
        view.findViewById(R.id.tv_onekeygo_detail_close).setOnClickListener(v -> layout.dismiss());
    }

    /**
     * Car-hire rows, each with a selection flag and a rental quantity. The dialog total is the sum
     * of price times quantity over the ticked rows.
     */
    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.MyViewHolder> {
        private RvItemMutiClickListener mItemClickListener;
        private LayoutInflater inflater;
        private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean> mLists;
        /**
         * mVector and Amount run in parallel with mLists by index and are sized once in the
         * constructor, so the list must not change size while the adapter is alive.
         */
        private Vector<Boolean> mVector = new Vector<>();
        /**
         * Every quantity starts at 1, and the decrease button never takes it below 1.
         */
        private Vector<Integer> Amount = new Vector<>();
        private double totalPrice;
        private boolean selectAll;

        CarAdapter(Context context, List<OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean> mLists) {
            this.inflater = LayoutInflater.from(context);
            this.mLists = mLists;
            for (int i = 0; i < mLists.size(); i++) {
                mVector.add(false);
                Amount.add(1);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_onekeygo_car, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Rows bind the picture with rounded corners, the quantity from Amount, and the
            // caption, price and vehicle details of the bean.
            final OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean bean = mLists.get(position);
            Glide.with(OneKeyGoNewActivity.this).load(bean.getPic()).apply(ImageOptions.RoundCornerOptions).into(holder.iv_onekeygo_car_pic);
            holder.et_onekeygo_car_amount.setText(String.valueOf(Amount.get(position)));
            holder.tv_onekeygo_car_name.setText(bean.getCaption());
            holder.tv_onekeygo_car_price.setText("¥" + JUtils.formatDouble(bean.getPrice()));
            holder.tv_onekeygo_car_content.setText(bean.getPailiang() + " " + bean.getChexiang() + " " + bean.getBiansuxiang() + " " + "乘坐" + bean.getZuowei() + "人");

            // The tick icon forwards to the dialog's listener; unlike the hotel and scenic rows, a
            // car row toggles without checking getUpdown(), and setJson filters out unavailable
            // rows later.
            holder.iv_onekeygo_car_sel.setOnClickListener(view -> mItemClickListener.onItemClick(view, position));

            holder.iv_onekeygo_car_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The text and Amount are updated together, and onItemAllClick recomputes the
                    // total; with a price of 200 on a ticked row, going from 2 to 3 adds 200.
                    holder.et_onekeygo_car_amount.setText(Amount.get(position) + 1 + "");
                    Amount.setElementAt(Amount.get(position) + 1, position);

                    mItemClickListener.onItemAllClick(view, position);
                }
            });
            holder.iv_onekeygo_car_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A quantity of 1 ignores the decrease click, so neither the count nor the
                    // total moves.
                    if (Amount.get(position) != 1) {
                        holder.et_onekeygo_car_amount.setText(Amount.get(position) - 1 + "");
                        Amount.setElementAt(Amount.get(position) - 1, position);
                        mItemClickListener.onItemAllClick(view, position);
                    }

                }
            });
            if (mVector.get(position)) {
                holder.iv_onekeygo_car_sel.setImageDrawable(lsChbSel);
            } else {
                holder.iv_onekeygo_car_sel.setImageDrawable(lsChb);
            }
            // Stored as a tag but not read by this adapter, since the row clicks use the captured
            // position instead.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_onekeygo_car_pic, iv_onekeygo_car_sel, iv_onekeygo_car_decrease, iv_onekeygo_car_increase;
            TextView tv_onekeygo_car_name, tv_onekeygo_car_content, tv_onekeygo_car_price;
            EditText et_onekeygo_car_amount;

            MyViewHolder(View view) {
                super(view);
                this.iv_onekeygo_car_sel = (ImageView) view.findViewById(R.id.iv_onekeygo_car_sel);
                this.iv_onekeygo_car_pic = (ImageView) view.findViewById(R.id.iv_onekeygo_car_pic);
                this.tv_onekeygo_car_name = view.findViewById(R.id.tv_item_onekeygo_car_name);
                this.tv_onekeygo_car_price = view.findViewById(R.id.tv_item_onekeygo_car_price);//显示价格
                this.tv_onekeygo_car_content = view.findViewById(R.id.tv_onekeygo_car_content);
                this.iv_onekeygo_car_decrease = view.findViewById(R.id.iv_onekeygo_car_decrease);
                this.et_onekeygo_car_amount = view.findViewById(R.id.et_onekeygo_car_amount);
                this.iv_onekeygo_car_increase = view.findViewById(R.id.iv_onekeygo_car_increase);
            }
        }

        public void setOnItemClickListener(RvItemMutiClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        /**
         * Sums price times quantity over ticked rows; for example, rows priced 200 (quantity 2,
         * ticked) and 300 (unticked) give 400.
         */
        void caculate() {
            totalPrice = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (mVector.get(i)) {
                    totalPrice = totalPrice + mLists.get(i).getPrice() * Amount.get(i);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Like the hotel and scenic adapters, this marks only rows with getUpdown() 1, and the
         * returned total includes only them. setJson later submits the same rows.
         */
        double changeAllState() {
            totalPrice = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).getUpdown() == 1) {
                    mVector.setElementAt(true, i);
                    totalPrice = totalPrice + mLists.get(i).getPrice() * Amount.get(i);
                }
            }
            selectAll = true;
            notifyDataSetChanged();
            return totalPrice;
        }

        /**
         * Returns true when every row has getUpdown() 0, and also for an empty list, since 0 == 0.
         */
        boolean checkUnselect() {
            int temp = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).getUpdown() == 0) {
                    temp = temp + 1;
                }
            }
            return mLists.size() == temp;
        }

        /**
         * Compares the number of available rows with the number of ticked rows. Three rows with
         * two available and both ticked give 2 == 2, which stores and returns true.
         */
        boolean checkIsSelectAll() {
            int temp1 = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).getUpdown() == 1) {
                    temp1 = temp1 + 1;
                }
            }

            int temp2 = 0;
            for (int i = 0; i < mVector.size(); i++) {
                if (mVector.get(i)) {
                    temp2 = temp2 + 1;
                }
            }

            if (temp1 == temp2) {
                selectAll = true;
            } else {
                selectAll = false;
            }

            return selectAll;
        }

        /**
         * Unticks every row and zeroes the total, but leaves the quantities, so re-ticking a row
         * uses its last count.
         */
        void cancelAllState() {
            totalPrice = 0;
            for (int i = 0; i < mLists.size(); i++) {
                mVector.setElementAt(false, i);

            }
            selectAll = false;
            notifyDataSetChanged();
        }

        /**
         * Rebuilds carGoodsList from rows that are both ticked and available, sending each
         * quantity as a String. It marks zucheList beans by the adapter's row index, which matches
         * because seTimeData drops the adapter before the list is reloaded.
         */
        void setJson() {
            carGoodsList.clear();
            for (int i = 0; i < mLists.size(); i++) {
                if (mVector.get(i) && mLists.get(i).getUpdown() == 1) {
                    zucheList.get(i).setChecked(true);
                    zucheList.get(i).setNum(Amount.get(i));
                    OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean bean = new OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean();
                    bean.setGoodsId(mLists.get(i).getGoodsId());
                    bean.setNum(String.valueOf(Amount.get(i)));
                    carGoodsList.add(bean);

                } else {
                    zucheList.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Hotel rows with one selection flag each; the total changes by the row price in the dialog
     * listener and is rebuilt by checkAllState or changeAllState.
     */
    public class HotelAdapter extends RecyclerView.Adapter<HotelAdapter.MyViewHolder> {
        private RvItemClickListener mItemClickListener;
        private LayoutInflater inflater;
        private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> mLists;
        private Vector<Boolean> vector = new Vector<>();
        private double totalPrice;
        private boolean selectedAll;

        HotelAdapter(Context context, List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> mLists) {
            this.inflater = LayoutInflater.from(context);
            this.mLists = mLists;

            for (int i = 0; i < mLists.size(); i++) {
                vector.add(false);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_onekeygo_hotel, parent, false);
            return new MyViewHolder(view, mItemClickListener);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean bean = mLists.get(position);
            // Each row shows "D" plus its day id, the caption and the price.
            holder.tv_onekeygo_hotel_day.setText("D" + bean.getDayId());
            holder.tv_onekeygo_hotel_name.setText(bean.getCaption());
            holder.tv_onekeygo_hotel_price.setText("¥" + JUtils.formatDouble(bean.getPrice()));

            // Available rows use the normal text colours; unavailable rows use the muted
            // route-title colour for all three labels.
            if (bean.getUpdown() == 1) {
                holder.tv_onekeygo_hotel_day.setTextColor(getResources().getColor(R.color.text_color));
                holder.tv_onekeygo_hotel_name.setTextColor(getResources().getColor(R.color.text_color));
                holder.tv_onekeygo_hotel_price.setTextColor(getResources().getColor(R.color.bg_text_tag));

            } else {
                holder.tv_onekeygo_hotel_day.setTextColor(getResources().getColor(R.color.color_route_title));
                holder.tv_onekeygo_hotel_name.setTextColor(getResources().getColor(R.color.color_route_title));
                holder.tv_onekeygo_hotel_price.setTextColor(getResources().getColor(R.color.color_route_title));
                holder.iv_onekeygo_hotel_sel.setImageDrawable(lsChbNo);
            }

            // The tick icon is set from the row's flag on every bind, since views are recycled.
            if (vector.get(position)) {
                holder.iv_onekeygo_hotel_sel.setImageDrawable(lsChbSel);
            } else {
                holder.iv_onekeygo_hotel_sel.setImageDrawable(lsChb);
            }

            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

        /**
         * The click reads the position from the tag written in onBindViewHolder, so a recycled
         * holder reports the row it currently shows.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_onekeygo_hotel_sel;
            TextView tv_onekeygo_hotel_day, tv_onekeygo_hotel_name, tv_onekeygo_hotel_price;
            RvItemClickListener mItemListener;

            /**
             * The listener is captured when the holder is created; bottomDialogDetail sets it
             * straight after setAdapter, before the RecyclerView creates any rows.
             */
            MyViewHolder(View view, RvItemClickListener mItemListener) {
                super(view);
                this.iv_onekeygo_hotel_sel = view.findViewById(R.id.iv_onekeygo_hotel_sel);
                this.tv_onekeygo_hotel_day = view.findViewById(R.id.tv_onekeygo_hotel_day);
                this.tv_onekeygo_hotel_name = view.findViewById(R.id.tv_onekeygo_hotel_name);
                this.tv_onekeygo_hotel_price = view.findViewById(R.id.tv_onekeygo_hotel_price);
                this.mItemListener = mItemListener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        public void setOnItemClickListener(RvItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        /**
         * Ticks only available rows and returns their summed price; the flags of unavailable rows
         * are left as they were.
         */
        double changeAllState() {
            totalPrice = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).getUpdown() == 1) {
                    vector.setElementAt(true, i);
                    totalPrice = totalPrice + mLists.get(i).getPrice();
                }
            }
            selectedAll = true;
            notifyDataSetChanged();
            return totalPrice;
        }


        /**
         * True when no row has getUpdown() 1, including an empty list.
         */
        boolean checkUnselect() {
            int temp = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).getUpdown() == 0) {
                    temp = temp + 1;
                }
            }
            return mLists.size() == temp;
        }

        /**
         * Same counting rule as the car adapter: the number of available rows must equal the
         * number of ticked rows.
         */
        boolean checkIsSelectAll() {
            int temp1 = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).getUpdown() == 1) {
                    temp1 = temp1 + 1;
                }
            }

            int temp2 = 0;
            for (int i = 0; i < vector.size(); i++) {
                if (vector.get(i)) {
                    temp2 = temp2 + 1;
                }
            }

            if (temp1 == temp2) {
                selectedAll = true;
            } else {
                selectedAll = false;
            }

            return selectedAll;
        }

        /**
         * Unticks every row and zeroes the total.
         */
        void cancelAllState() {
            totalPrice = 0;
            for (int i = 0; i < mLists.size(); i++) {
                vector.setElementAt(false, i);
            }
            selectedAll = false;
            notifyDataSetChanged();
        }

        /**
         * Rebuilds hotelGoodsList with the goods id and day id of each row that is both ticked and
         * available, and marks the hotelList beans checked or unchecked by row index.
         */
        void setJson() {
            hotelGoodsList.clear();
            for (int i = 0; i < mLists.size(); i++) {
                if (vector.get(i) && mLists.get(i).getUpdown() == 1) {
                    hotelList.get(i).setChecked(true);
                    OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean bean = new OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean();
                    bean.setGoodsId(mLists.get(i).getGoodsId());
                    bean.setDayId(mLists.get(i).getDayId());
                    hotelGoodsList.add(bean);
                } else {
                    hotelList.get(i).setChecked(false);
                }
            }
        }

        /**
         * Recomputes the total from the flags, because the dialog listener only adjusts it
         * incrementally and cancelAllState zeroes it outright.
         */
        void checkAllState() {
            totalPrice = 0;
            for (int i = 0; i < mLists.size(); i++) {
                if (vector.get(i)) {
                    totalPrice = totalPrice + mLists.get(i).getPrice();
                }
            }
        }
    }


    /**
     * Scenic-spot rows over the flattened myScenicList, with the same flag, total and select-all
     * rules as the hotel adapter.
     */
    public class SceniceAdapter extends RecyclerView.Adapter<SceniceAdapter.MyViewHolder> {
        private RvItemClickListener mItemClickListener;
        private LayoutInflater inflater;
        private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> lists;
        private Vector<Boolean> vector = new Vector<>();
        private double totalPrice;
        private boolean selectAll;


        SceniceAdapter(Context context, List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> lists) {
            this.inflater = LayoutInflater.from(context);
            this.lists = lists;
            for (int i = 0; i < this.lists.size(); i++) {
                vector.add(false);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_onekeygo_scenice, parent, false);

            return new MyViewHolder(view, mItemClickListener);
        }

        public void setOnItemClickListener(RvItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean bean = lists.get(position);
            holder.tv_onekeygo_scenice_price.setText("¥" + JUtils.formatDouble(bean.getPrice()));
            holder.tv_onekeygo_scenice_day.setText("D" + bean.getDayId());
            holder.tv_onekeygo_scenice_name.setText(bean.getCaption());
            // Only the first item of each day shows the day label
            if (position >= 1) {
                // A row hides its day label when it shares the previous row's day id, so day ids
                // D1, D1, D2 show labels on rows 0 and 2 only. INVISIBLE keeps the column width so
                // the names stay aligned.
                if (bean.getDayId().equals(lists.get(position - 1).getDayId())) {
                    holder.tv_onekeygo_scenice_day.setVisibility(View.INVISIBLE);


                } else {
                    holder.tv_onekeygo_scenice_day.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tv_onekeygo_scenice_day.setVisibility(View.VISIBLE);
            }

            // Same colouring rule as the hotel rows: unavailable spots are drawn in the muted
            // colour.
            if (bean.getUpdown() == 1) {
                holder.tv_onekeygo_scenice_day.setTextColor(getResources().getColor(R.color.text_color));
                holder.tv_onekeygo_scenice_name.setTextColor(getResources().getColor(R.color.text_color));
                holder.tv_onekeygo_scenice_price.setTextColor(getResources().getColor(R.color.bg_text_tag));

            } else {
                holder.tv_onekeygo_scenice_day.setTextColor(getResources().getColor(R.color.color_route_title));
                holder.tv_onekeygo_scenice_name.setTextColor(getResources().getColor(R.color.color_route_title));
                holder.tv_onekeygo_scenice_price.setTextColor(getResources().getColor(R.color.color_route_title));
                holder.iv_onekeygo_scenice_sel.setImageDrawable(lsChbNo);

            }

            // Set on every bind, because holders are reused for other rows.
            if (vector.get(position)) {
                holder.iv_onekeygo_scenice_sel.setImageDrawable(lsChbSel);
            } else {
                holder.iv_onekeygo_scenice_sel.setImageDrawable(lsChb);
            }


            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return lists.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_onekeygo_scenice_sel;
            TextView tv_onekeygo_scenice_day, tv_onekeygo_scenice_name, tv_onekeygo_scenice_price;
            RvItemClickListener mItemListener;

            MyViewHolder(View view, RvItemClickListener mItemListener) {
                super(view);
                this.iv_onekeygo_scenice_sel = view.findViewById(R.id.iv_onekeygo_scenice_sel);
                this.tv_onekeygo_scenice_day = view.findViewById(R.id.tv_onekeygo_scenice_day);
                this.tv_onekeygo_scenice_name = view.findViewById(R.id.tv_onekeygo_scenice_name);
                this.tv_onekeygo_scenice_price = view.findViewById(R.id.tv_onekeygo_scenice_price);
                this.mItemListener = mItemListener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position comes from the tag written at bind time.
                if (mItemListener != null) {
                    mItemListener.onItemClick(v, (int) v.getTag());
                }
            }
        }

        /**
         * Ticks every available spot and returns the sum of their prices; unavailable spots keep
         * their flags.
         */
        double changeAllState() {
            totalPrice = 0;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getUpdown() == 1) {
                    vector.setElementAt(true, i);
                    totalPrice = totalPrice + lists.get(i).getPrice();
                }
            }
            selectAll = true;
            notifyDataSetChanged();
            return totalPrice;
        }

        /**
         * True when no spot has getUpdown() 1, including an empty list.
         */
        boolean checkUnselect() {
            int temp = 0;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getUpdown() == 0) {
                    temp = temp + 1;
                }
            }

            return lists.size() == temp;
        }

        /**
         * Same count comparison as the other adapters, over the flattened list.
         */
        boolean checkIsSelectAll() {
            int temp1 = 0;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getUpdown() == 1) {
                    temp1 = temp1 + 1;
                }
            }

            int temp2 = 0;
            for (int i = 0; i < vector.size(); i++) {
                if (vector.get(i)) {
                    temp2 = temp2 + 1;
                }
            }

            if (temp1 == temp2) {
                selectAll = true;
            } else {
                selectAll = false;
            }

            return selectAll;
        }

        /**
         * Unticks every spot and zeroes the total.
         */
        void cancelAllState() {
            totalPrice = 0;
            for (int i = 0; i < lists.size(); i++) {
                vector.setElementAt(false, i);
            }
            selectAll = false;
            notifyDataSetChanged();
        }

        /**
         * Rebuilds scenGoodsList with the goods id and day id of each ticked, available spot, and
         * marks the myScenicList beans by the same index, since the adapter is built over that
         * list.
         */
        void setJson() {
            scenGoodsList.clear();
            for (int i = 0; i < lists.size(); i++) {
                if (vector.get(i) && lists.get(i).getUpdown() == 1) {
                    myScenicList.get(i).setChecked(true);
                    OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean bean = new OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean();
                    bean.setGoodsId(lists.get(i).getGoodsId());
                    bean.setDayId(lists.get(i).getDayId());
                    scenGoodsList.add(bean);
                } else {
                    myScenicList.get(i).setChecked(false);
                }
            }
        }

        /**
         * Recomputes the total from the kept flags when the dialog is reopened.
         */
        void checkAllState() {
            totalPrice = 0;
            for (int i = 0; i < lists.size(); i++) {
                if (vector.get(i)) {
                    totalPrice = totalPrice + lists.get(i).getPrice();
                }
            }
        }
    }


    @Override
    public void onTimeSelect(Date date) {
        if (date != null) {
            // Date.getYear, getMonth and getDate compare calendar fields in the default time zone,
            // so only the day matters here, not the time of day.
            if (date.getYear() == curDate.getYear()) {
                if (date.getMonth() == curDate.getMonth()) {
                    if (date.getDate() == curDate.getDate()) {
                        seTimeData(date);
                    } else if (date.before(curDate)) {
                        JUtils.Toast("出发时间不能早于当前日期");
                    } else {
                        seTimeData(date);
                    }
                } else if (date.before(curDate)) {
                    JUtils.Toast("出发时间不能早于当前日期");
                } else {
                    seTimeData(date);
                }
            } else if (date.before(curDate)) {
                JUtils.Toast("出发时间不能早于当前日期");
            } else {
                seTimeData(date);
            }
        }
    }

    /**
     * Formats the date as yyyy-MM-dd, shows it (which also satisfies checkDate), stores it in
     * goodsBean, and marks timeChanged so the reload clears old selections.
     */
    private void seTimeData(Date date) {
        startDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        tvOnekeygoTime.setText(startDate);
        goodsBean.setStartDate(startDate);
        timeChanged = true;
        // Dropping the adapters is needed because initData replaces the lists they index; the next
        // dialog opening builds fresh adapters over the new lists.
        carAdapter = null;
        hotelAdapter = null;
        sceniceAdapter = null;
        // Reloads the goods for the new date; the response resets the selections and the prices.
        initData();

    }
}
