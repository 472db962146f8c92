/*
 * Edits a route's activity in collapsible sections and posts it to the server. onCreate reads
 * lineid and actid and calls initData, which fills the form, totalDay and the image strip from the
 * edit endpoint. Picker callbacks write labels whose text later feeds both validation and the
 * request, and two watchers keep the computed fee in tvEditBasicFee03. The image list always ends
 * with an empty add slot, and new images go in front of it. saveData posts everything as "save" or
 * "publish", then records actid and saveed.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ActFirstEntity;
import dorrorix.xoosh.cn.xoosh.entity.ActivityInfoEntity;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class ActivityEditFirst extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.et_edit_title)
    EditText etEditTitle;
    @InjectView(R.id.tv_edit_starttime)
    TextView tvEditStarttime;
    @InjectView(R.id.tv_edit_abort)
    TextView tvEditAbort;
    @InjectView(R.id.et_edit_location)
    TextView etEditLocation;
    @InjectView(R.id.et_edit_start_car)
    EditText etEditStartCar;
    @InjectView(R.id.et_edit_start_people)
    EditText etEditStartPeople;
    @InjectView(R.id.et_edit_cancel_car)
    EditText etEditCancelCar;
    @InjectView(R.id.et_edit_cancel_people)
    EditText etEditCancelPeople;
    @InjectView(R.id.et_edit_entry_youhui)
    EditText etEditEntryYouhui;
    @InjectView(R.id.rv_activity_edit)
    RecyclerView rvActivityEdit;
    @InjectView(R.id.btn_edit_next)
    Button btnEditNext;
    @InjectView(R.id.tv_edit_time)
    TextView tvEditTime;
    @InjectView(R.id.et_child_content)
    EditText etChildContent;
    @InjectView(R.id.et_edit_entry_youhui_child)
    EditText etEditEntryYouhuiChild;
    @InjectView(R.id.et_edit_entry_youhui_child02)
    EditText etEditEntryYouhuiChild02;
    @InjectView(R.id.ll_edit_basic_info)
    LinearLayout llEditBasicInfo;
    @InjectView(R.id.ll_edit_basic_fee)
    LinearLayout llEditBasicFee;
    @InjectView(R.id.ll_edit_basic_youhui)
    LinearLayout llEditBasicYouhui;
    @InjectView(R.id.ll_edit_basic_activity)
    LinearLayout llEditBasicActivity;
    @InjectView(R.id.et_activity_fee)
    EditText etActivityFee;
    @InjectView(R.id.et_activity_fee_not)
    EditText etActivityFeeNot;
    @InjectView(R.id.et_activity_specially)
    EditText etActivitySpecially;
    @InjectView(R.id.et_activity_attention)
    EditText etActivityAttention;
    @InjectView(R.id.et_activity_notice)
    EditText etActivityNotice;
    @InjectView(R.id.iv_edit_basic_info)
    ImageView ivEditBasicInfo;
    @InjectView(R.id.iv_edit_basic_fee)
    ImageView ivEditBasicFee;
    @InjectView(R.id.iv_edit_basic_youhui)
    ImageView ivEditBasicYouhui;
    @InjectView(R.id.iv_edit_basic_activity)
    ImageView ivEditBasicActivity;
    @InjectView(R.id.iv_activity_edit_xieyi)
    ImageView ivActivityEditXieyi;
    @InjectView(R.id.tv_edit_xieyi)
    TextView tvEditXieyi;
    @InjectView(R.id.et_edit_basic_fee_01)
    EditText etEditBasicFee01;
    @InjectView(R.id.et_edit_basic_fee_02)
    EditText etEditBasicFee02;
    @InjectView(R.id.tv_edit_basic_fee_03)
    TextView tvEditBasicFee03;
    @InjectView(R.id.tv_edit_basic_fee_02)
    TextView tvEditBasicFee02;
    @InjectView(R.id.tv_edit_basic_fee_insurence_price)
    TextView tvEditBasicInsurence;
    private TimePickerView pvTime;//终止日期时间选择器
    private TimePickerView pvTimeDate;//开始日期选择器
    private TimePickerView pvTimeTime;//开始时间选择器

    /**
     * A new popup is created on every showContent call and replaces the previous reference.
     */
    private PopupWindow popupwindowedit;
    /**
     * Section toggles: onViewClicked flips a flag, shows or hides its block and swaps its icon.
     * Only the basic-info flag starts true.
     */
    private boolean editBasicInfo = true;
    private boolean editBasicFee;
    private boolean editBasicYouhui;
    private boolean editBasicActivity;
    private boolean checked = true;//是否同意协议

    /**
     * Filled from the spinnerarr string array in onCreate.
     */
    private List<String> nameList = new ArrayList<>();

    private LinearLayoutManager manager;
    private MyAdapter imageAdapter;

    /**
     * imageUri and pathTakePhoto are set by the camera branch of AddImageDialog, which points the
     * camera at tripapp.jpg on external storage.
     */
    private Uri imageUri;
    private File tempFile;
    private String pathTakePhoto;//拍照获取的图片路径
    /**
     * Size of the image list including the trailing add slot, recomputed by MyAdapter. The limit
     * checks compare it with 6, which means five images plus the slot.
     */
    private int imagesNums;
    private String lineid;//路线id
    private String actid;//活动id
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * Request parameters shared by initData and saveData. Entries persist between requests, so a
     * key once put keeps its last value until overwritten.
     */
    private Map<String, String> maps = new HashMap<>();
    /**
     * The list shown in the strip; the same instance is passed to every new MyAdapter, so its
     * removals change this list too. Its last element is the empty bean added as the add slot.
     */
    private List<ActivityInfoEntity.ActivityInfo.LinePicBean> originalLists = new ArrayList<>();
    /**
     * Originals of server images joined with a trailing comma, e.g. "a,b,". saveData strips the
     * last comma, and deleting a tile removes its "x," entry.
     */
    private String oldPic;//已存在的图片
    /**
     * Base64 JPEG data URLs of local images joined by "####", built in onBindViewHolder and sent
     * by saveData.
     */
    private String newPic = "";//新图片，base64编码数据
    /**
     * Scratch calendars reused by the picker callbacks; each callback sets them before reading.
     */
    private Calendar cal, calendar, calendarDate;
    /**
     * curDate is fixed in onCreate and serves as "now" for every picker check. startDate is
     * assigned only by the date picker callback; endDate holds the accepted deadline.
     */
    private Date curDate, startDate, endDate;
    /**
     * Day count from the server. It is 0 until the edit reply arrives, and it feeds the fee
     * formula and the computed end date.
     */
    private int totalDay;

    private String latitude, longitude;//纬度，经度
    private Bitmap bitmapTmp;
    private String mfilePath;
    /**
     * Set after a successful submit so that back closes the screen without asking to save.
     */
    private boolean saveed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_first);
        // Must follow setContentView, because every injected view is a required lookup in the
        // inflated layout.
        ButterKnife.inject(this);
        // Dismissed in initData's onResponse.
        showWaitDialog();
        tvTopName.setText("活动发布");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("保存并退出");
        // Read before initData, which puts lineid and actid into maps.
        lineid = getIntent().getStringExtra("lineid");
        actid = getIntent().getStringExtra("actid");
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvActivityEdit.setLayoutManager(manager);
        // Asynchronous: the reply is handled later, after the pickers and calendars below already
        // exist.
        initData();
        cal = Calendar.getInstance();
        calendar = Calendar.getInstance();
        calendarDate = Calendar.getInstance();
        curDate = new Date(System.currentTimeMillis());

        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Checks run in order: a start date picked, a meeting time present, the deadline
                // not before curDate, then the comparison against the start. Each failure only
                // toasts and leaves the label unchanged.
                if (startDate == null) {
                    JUtils.Toast("请先选择活动日期");
                } else if (tvEditTime.getText().toString().equals("请选择")) {
                    JUtils.Toast("请先选择集合时间");
                } else if (date.before(curDate)) {
                    JUtils.Toast("报名截止日期不能早于当前日期");
                } else {
                    calendar.setTime(startDate);
                    calendarDate.setTime(date);
                    // Compares StringUtils.dataOne of the deadline text with that of the start
                    // date (text before 至) plus the meeting time. Only a strictly smaller value
                    // can be accepted.
                    if (StringUtils.dataOne(getTime(date)) < StringUtils.dataOne(tvEditStarttime.getText().toString().split("至")[0] + " " + tvEditTime.getText().toString())) {
                        // When StringUtils.timedate gives equal strings for the deadline's and the
                        // start's epoch seconds, the hour rule below also applies; otherwise the
                        // comparison above alone accepts.
                        if ((StringUtils.timedate("" + (calendarDate.getTimeInMillis()) / 1000)).equals(StringUtils.timedate("" + ((calendar.getTimeInMillis()) / 1000)))) {
                            // Only hours are compared. With meeting time "09:30", a deadline hour
                            // of 2 gives 8 < 9 and is accepted, while hour 3 gives 9 >= 9 and is
                            // rejected.
                            if (calendarDate.getTime().getHours() + 6 >= Integer.valueOf(tvEditTime.getText().toString().split(":")[0])) {
                                JUtils.Toast("报名截止时间必须早于活动开始前6小时");
                            } else {
                                endDate = date;
                                tvEditAbort.setText(getTime(endDate));
                            }
                        } else {
                            endDate = date;
                            tvEditAbort.setText(getTime(endDate));
                        }
                    } else {
                        JUtils.Toast("报名截止时间必须早于活动开始前6小时");
                    }

                }
            }

        });

        pvTimeDate = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeDate.setTime(new Date());
        pvTimeDate.setCyclic(false);
        pvTimeDate.setCancelable(true);
        //时间选择后回调
        pvTimeDate.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // calendar becomes now plus two days, the earliest start allowed.
                calendar.setTime(curDate);
                calendar.add(Calendar.DATE, +2);
                // Both early cases fall back to now plus two days and differ only in the toast. A
                // later pick is kept as chosen.
                if (date.before(curDate)) {
                    JUtils.Toast("活动开始日期不能早于当前日期");
                    startDate = calendar.getTime();
                    cal.setTime(startDate);
                    // End = start + totalDay - 1: with totalDay 3, a start on day D ends on day
                    // D+2, and with totalDay 1 it ends the same day.
                    cal.add(Calendar.DATE, totalDay - 1);
                    // The label holds both dates joined by 至; saveData and the deadline picker
                    // split it on that character.
                    tvEditStarttime.setText(new SimpleDateFormat("yyyy-MM-dd ").format(calendar.getTime()) + "至" + new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime()));
                } else if (date.before(calendar.getTime())) {
                    JUtils.Toast("活动开始日期最早两天后开始");
                    startDate = calendar.getTime();
                    cal.setTime(startDate);
                    cal.add(Calendar.DATE, totalDay - 1);
                    tvEditStarttime.setText(new SimpleDateFormat("yyyy-MM-dd ").format(calendar.getTime()) + "至" + new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime()));
                } else {
                    startDate = date;
                    cal.setTime(startDate);
                    cal.add(Calendar.DATE, totalDay - 1);
                    tvEditStarttime.setText(new SimpleDateFormat("yyyy-MM-dd ").format(date.getTime()) + "至" + new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime()));
                }

            }
        });

        pvTimeTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pvTimeTime.setTime(new Date());
        pvTimeTime.setCyclic(false);
        pvTimeTime.setCancelable(true);
        //时间选择后回调
        pvTimeTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // HH:mm text; the deadline check takes the part before ':' as the meeting hour.
                tvEditTime.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        });
        String[] names = getResources().getStringArray(R.array.spinnerarr);
        for (int i = 0; i < names.length; i++) {
            nameList.add(names[i]);
        }
        // Total = cost + leader fee × totalDay + 12 × totalDay. For example cost 300, fee 50 and
        // totalDay 3 give 300 + 150 + 36 = 486.
        etEditBasicFee01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The non-short-circuit & evaluates both emptiness tests. The total is recomputed
                // only when both inputs have text, so clearing one leaves the last total.
                // Integer.valueOf needs plain digits.
                if (!StringUtils.isEmpty(s.toString()) & !StringUtils.isEmpty(etEditBasicFee02.getText().toString())) {
                    tvEditBasicFee03.setText((Integer.valueOf(s.toString()) + Integer.valueOf(etEditBasicFee02.getText().toString()) * totalDay + totalDay * 12) + "");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEditBasicFee02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString()) & !StringUtils.isEmpty(etEditBasicFee01.getText().toString())) {
                    // The same formula as the other watcher, reached from the leader-fee field.
                    tvEditBasicFee03.setText((Integer.valueOf(s.toString()) * totalDay + Integer.valueOf(etEditBasicFee01.getText().toString()) + totalDay * 12) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder(tvEditXieyi.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_aha_main));
        // Colours the text from character 7 to the end; setSpan needs the text to be at least 7
        // characters long.
        builder.setSpan(colorSpan, 7, tvEditXieyi.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEditXieyi.setText(builder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    private void initData() {
        // actId is only sent once known, so a new activity is loaded by lineId and token alone.
        if (!StringUtils.isEmpty(actid))
            maps.put("actId", actid);
        maps.put("lineId", lineid);
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.tripapp.example/phone.php?m=myactivity&a=edit")
                .params(maps)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The wait dialog from onCreate is closed here, before parsing.
                dismissDialog();
                ActivityInfoEntity entity = new Gson().fromJson(response, ActivityInfoEntity.class);
                // 1000 is the success code; any other code shows the server's msg.
                if (entity != null & entity.code == 1000) {
                    if (entity.getData().getCon() != null) {
                        // totalDay is set before the labels that display it and before the fee
                        // watchers use it.
                        totalDay = entity.getData().getCon().getTotalday();
                        tvEditBasicFee02.setText("元/人/天 x " + totalDay);
                        tvEditBasicInsurence.setText("12 元/人/天 x " + totalDay);
                        etEditTitle.setText(entity.getData().getCon().getCaption());
                        if (!StringUtils.isEmpty(entity.getData().getCon().getStarttime())) {
                            // Filled only when the server has a start time; otherwise the label
                            // keeps its current text, which the "请选择" checks look for.
                            tvEditStarttime.setText(entity.getData().getCon().getStarttime() + "至" + entity.getData().getCon().getEndtime());
                        }
                        tvEditTime.setText(entity.getData().getCon().getSettime());
                        tvEditAbort.setText(entity.getData().getCon().getEnrollendtime());
                        etEditLocation.setText(entity.getData().getCon().getSetaddress());
                        // Coordinates kept for saveData, which sends them as lat and lng.
                        latitude = entity.getData().getCon().getLat();
                        longitude = entity.getData().getCon().getLng();
                        etEditStartPeople.setText(entity.getData().getCon().getMembernum());
                        etEditStartCar.setText(entity.getData().getCon().getCarnum());
                        etEditCancelPeople.setText(entity.getData().getCon().getMembernum_min());
                        etEditCancelCar.setText(entity.getData().getCon().getCarnum_min());
                    }
                    if (entity.getData().getLinePic() != null) {
                        if (entity.getData().getLinePic().size() > 0) {
                            // Server images keep their order; the loop builds oldPic from their
                            // originals, e.g. originals a and b give "a,b,".
                            originalLists.addAll(entity.getData().getLinePic());
                            for (int i = 0; i < entity.getData().getLinePic().size(); i++) {
                                if (StringUtils.isEmpty(oldPic))
                                    oldPic = entity.getData().getLinePic().get(i).getOriginal() + ",";
                                else
                                    oldPic = oldPic + entity.getData().getLinePic().get(i).getOriginal() + ",";
                            }

                            // The empty bean added last is the add slot, shown with the add icon
                            // and opening AddImageDialog when tapped.
                            originalLists.add(new ActivityInfoEntity.ActivityInfo.LinePicBean());
                            rvActivityEdit.setAdapter(new MyAdapter(originalLists));
                        }
                    } else {
                        // With no server images, the list holds only the add slot.
                        originalLists.add(new ActivityInfoEntity.ActivityInfo.LinePicBean());
                        rvActivityEdit.setAdapter(new MyAdapter(originalLists));
                    }

                } else {
                    JUtils.Toast(entity.msg);
                }
            }
        });
    }

    @OnClick({R.id.iv_icon_left_back, R.id.rl_edit_basic_info, R.id.tv_edit_starttime, R.id.tv_edit_time, R.id.tv_edit_abort, R.id.et_edit_location, R.id.rl_edit_basic_fee, R.id.tv_edit_tuikuan, R.id.iv_edit_tuikuan, R.id.tv_edit_basic_fee_insurence, R.id.iv_edit_basic_fee_insurence, R.id.rl_edit_basic_youhui, R.id.tv_edit_entry_youhui, R.id.iv_edit_entry_youhui, R.id.rl_edit_basic_activity, R.id.iv_activity_edit_xieyi, R.id.tv_edit_xieyi, R.id.btn_edit_next, R.id.tv_top_right})
    public void onViewClicked(View view) {
        // One handler for every id wired in the injector; each case acts on the view's id.
        switch (view.getId()) {
            //基本信息图标
            case R.id.rl_edit_basic_info:
                if (editBasicInfo) {
                    editBasicInfo = false;
                    ivEditBasicInfo.setBackgroundResource(R.drawable.btn_activityless);
                    llEditBasicInfo.setVisibility(View.GONE);
                } else {
                    editBasicInfo = true;
                    ivEditBasicInfo.setBackgroundResource(R.drawable.btn_activityplus);
                    llEditBasicInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_edit_starttime:
                // The keyboard is closed first so the picker is not covered.
                JUtils.closeInputMethod(this);
                pvTimeDate.show();
                break;
            case R.id.tv_edit_time:
                JUtils.closeInputMethod(this);
                pvTimeTime.show();
                break;
            case R.id.tv_edit_abort:
                JUtils.closeInputMethod(this);
                pvTime.show();
                break;
            case R.id.et_edit_location:
                Intent i = new Intent(this, LocationActivity.class);
                // Request 2, answered with result code 101. The camera also uses request 2 but
                // returns RESULT_OK, so onActivityResult tells them apart by result code.
                startActivityForResult(i, 2);
                break;
            //报名费图标
            case R.id.rl_edit_basic_fee:
                if (editBasicFee) {
                    editBasicFee = false;
                    ivEditBasicFee.setBackgroundResource(R.drawable.btn_activityless);
                    llEditBasicFee.setVisibility(View.GONE);
                } else {
                    editBasicFee = true;
                    ivEditBasicFee.setBackgroundResource(R.drawable.btn_activityplus);
                    llEditBasicFee.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_edit_tuikuan:
                showContent(1);
                break;
            case R.id.iv_edit_tuikuan:
                showContent(1);
                break;
            case R.id.tv_edit_basic_fee_insurence:
                showContent(2);
                break;
            case R.id.iv_edit_basic_fee_insurence:
                showContent(2);
                break;
            //报名优惠图标
            case R.id.rl_edit_basic_youhui:
                if (editBasicYouhui) {
                    editBasicYouhui = false;
                    ivEditBasicYouhui.setBackgroundResource(R.drawable.btn_activityless);
                    llEditBasicYouhui.setVisibility(View.GONE);
                } else {
                    editBasicYouhui = true;
                    ivEditBasicYouhui.setBackgroundResource(R.drawable.btn_activityplus);
                    llEditBasicYouhui.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_edit_entry_youhui:
                showContent(3);
                break;
            case R.id.iv_edit_entry_youhui:
                showContent(3);
                break;
            //活动说明
            case R.id.rl_edit_basic_activity:
                if (editBasicActivity) {
                    editBasicActivity = false;
                    ivEditBasicActivity.setBackgroundResource(R.drawable.btn_activityless);
                    llEditBasicActivity.setVisibility(View.GONE);
                } else {
                    editBasicActivity = true;
                    ivEditBasicActivity.setBackgroundResource(R.drawable.btn_activityplus);
                    llEditBasicActivity.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_activity_edit_xieyi:
                // The flag starts true; isNull blocks publishing while it is false.
                if (checked) {
                    checked = false;
                    ivActivityEditXieyi.setBackgroundResource(R.drawable.checkbox_uncheck);
                } else {
                    checked = true;
                    ivActivityEditXieyi.setBackgroundResource(R.drawable.checkbox_checked);
                }
                break;
            case R.id.tv_edit_xieyi:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocolId", "5");
                startActivity(intent);
                break;
            case R.id.btn_edit_next:
                // isNull toasts the first failing field and returns false, so nothing is sent.
                if (isNull()) {
                    showAlertDialog(false, "提示", "发布成功后不可修改，领队已默认报名，是否发布？", new String[]{"不了", "发布"},
                            new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void positiveButtonClick() {


                                }

                                @Override
                                public void neutralButtonClick() {
                                    // Only the neutral callback submits, with sub "publish".
                                    saveData("publish");
                                }

                                @Override
                                public void negativeButtonClick() {

                                }
                            });

                }
                break;
            case R.id.iv_icon_left_back:
                // After a successful save, back only closes the keyboard and finishes.
                if (saveed) {
                    JUtils.closeInputMethod(this);
                    finish();
                } else {
                    showAlertDialog(false, "提示", "是否保存？", new String[]{"取消", "确定"},
                            new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void positiveButtonClick() {
                                    // This callback leaves without saving.
                                    JUtils.closeInputMethod(ActivityEditFirst.this);
                                    finish();
                                }

                                @Override
                                public void neutralButtonClick() {
                                    // Saves only if the date, meeting time and deadline are
                                    // present; the screen stays open, and a successful save opens
                                    // ActivityInfo.
                                    if (isSaveNull())
                                        saveData("save");
                                }

                                @Override
                                public void negativeButtonClick() {

                                }
                            });
                }

                break;
            case R.id.tv_top_right:
                // Uses the lighter isSaveNull check rather than the full isNull check.
                if (isSaveNull())
                    saveData("save");

        }
    }

    //显示说明
    private void showContent(int type) {
        // A new popup for each call, replacing the previous reference.
        popupwindowedit = new PopupWindow();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixel = outMetrics.widthPixels;
        // Five sixths of the screen width, e.g. 900 px on a screen 1080 px wide.
        popupwindowedit.setWidth(widthPixel * 5 / 6);
        popupwindowedit.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window is dimmed while the popup is shown, and onDismiss restores full opacity.
        backgroudAlpha(0.5f);//0.0-1.0
        popupwindowedit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                backgroudAlpha(1f);//0.0-1.0
            }
        });

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_reason, null);
        TextView tv_popwindow_title = (TextView) view.findViewById(R.id.tv_popwindow_title);
        TextView tv_popwindow_content = (TextView) view.findViewById(R.id.tv_popwindow_content);
        // Type 1 is refund text, 2 insurance, 3 ride-share fee. Any other value leaves the
        // layout's own text.
        if (type == 1) {
            tv_popwindow_title.setText("退款");
            tv_popwindow_content.setText("1天内退款扣除实付款70%\n3天内（含3天）退款扣除实付款30%\n3天以上全额退款（微信/支付宝平台将会收取1%的手续费）");
        } else if (type == 2) {
            tv_popwindow_title.setText("保险");
            tv_popwindow_content.setText("由于涉及出行安全，途友自驾平台将为所有参加活动的成员购买平安保险。");
        } else if (type == 3) {
            tv_popwindow_title.setText("蹭车费");
            tv_popwindow_content.setText("车内人数 x 蹭车费=车主返现金额（活动结束后由领队线下返给车主）");
        }
        // Tapping the content closes the popup.
        view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                popupwindowedit.dismiss();
            }
        });
        popupwindowedit.setContentView(view);
        popupwindowedit.setFocusable(true);
        popupwindowedit.setOutsideTouchable(true);
        // The background drawable together with outside-touchable lets a touch outside the popup
        // close it.
        popupwindowedit.setBackgroundDrawable(new BitmapDrawable());
        popupwindowedit.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Location result: the address and coordinates come from the extras and are later sent by
        // saveData.
        if (resultCode == 101 && requestCode == 2) {
            etEditLocation.setText(data.getExtras().getString("mylocation"));
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
        }


        // Selector result for request 125. The paths are added through showImage unless the limit
        // would be passed.
        if (resultCode == RESULT_OK && requestCode == 125) {
            //获取选择器返回的数据
            mResults = data.getStringArrayListExtra("selector_results");
            assert mResults != null;
            // imagesNums counts the add slot. With three images (4) plus two picks, 6 is allowed
            // and gives five images; three picks give 7 and none are added.
            if (imagesNums + mResults.size() > 6) {
                JUtils.Toast("最多添加5张图片");
            } else {
                for (String result : mResults) {
                    showImage(result);
                }
            }
        }
        // Request 1 result: the returned uri goes to crop, whose output comes back as request 3.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            crop(uri);

        }
        // Camera result. The photo was written to tripapp.jpg on external storage, so storage must
        // be mounted before it is read.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Environment.getExternalStorageDirectory()获取SD卡路径
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) // 检测sd是否可用
            {
                JUtils.Toast("未找到存储卡，无法存储照片！");
                return;
            }


            // The same file AddImageDialog gave the camera as EXTRA_OUTPUT.
            tempFile = new File(Environment.getExternalStorageDirectory(), "tripapp.jpg");
            crop(Uri.fromFile(tempFile));
        }

        // 裁剪图片
        if (requestCode == 3) {
            // The result code is not checked here; a null intent, as when cropping is cancelled,
            // ends handling.
            if (data == null) {
                return;
            } else {
                Bundle extras = data.getExtras();
                // The bitmap is in the extras because crop asks for return-data.
                bitmapTmp = extras.getParcelable("data");
                // Saved to a file named after the current millis, so each crop gets a new path
                // that starts the local-image branch in the adapter.
                mfilePath = JUtils.saveBitmap(bitmapTmp,
                        System.currentTimeMillis() + ".jpg");
                // This check uses > 6 on the current count, unlike the selector branch, which adds
                // the number of picks.
                if (imagesNums > 6)
                    JUtils.Toast("最多添加5张图片");
                else
                    showImage(mfilePath);
            }
        }


    }

    private void showImage(String imagepath) {
        if (!StringUtils.isEmpty(imagepath)) {
            ActivityInfoEntity.ActivityInfo.LinePicBean bean = new ActivityInfoEntity.ActivityInfo.LinePicBean();
            bean.setSquare(imagepath);
            // Inserted before the add slot: [a, slot] becomes [a, new, slot].
            originalLists.add(originalLists.size() - 1, bean);
            // A new adapter is created over the same list; its constructor recomputes imagesNums.
            imageAdapter = new MyAdapter(originalLists);
            rvActivityEdit.setAdapter(imageAdapter);
        }
    }


    private void crop(Uri uri) {
        // Asks for a square crop of 230×230 JPEG returned inline, which the request-3 branch reads
        // from the "data" extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 230); // 输出图片大小
        intent.putExtra("outputY", 230);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Adds to the maps left by initData. actId, lineId and token are put again so a later save
     * after submit carries the new actid.
     */
    private void saveData(String sub) {
        if (!StringUtils.isEmpty(actid))
            maps.put("actId", actid);
        maps.put("lineId", lineid);
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        maps.put("caption", etEditTitle.getText().toString());
        maps.put("setaddress", etEditLocation.getText().toString());
        maps.put("lat", latitude);
        maps.put("lng", longitude);
        maps.put("enrollendtime", tvEditAbort.getText().toString());
        // The label is split on 至 into start and end. While it still starts with "请选择", both are
        // sent empty.
        if (!tvEditStarttime.getText().toString().startsWith("请选择")) {
            maps.put("starttime", tvEditStarttime.getText().toString().split("至")[0]);
            maps.put("endtime", tvEditStarttime.getText().toString().split("至")[1]);
        } else {
            maps.put("starttime", "");
            maps.put("endtime", "");
        }
        maps.put("settime", tvEditTime.getText().toString());
        maps.put("carnum", etEditStartCar.getText().toString());
        maps.put("carnum_min", etEditCancelCar.getText().toString());
        maps.put("membernum", etEditStartPeople.getText().toString());
        maps.put("membernum_min", etEditCancelPeople.getText().toString());
        // price is the computed total from the fee watchers, not a typed value.
        maps.put("price", tvEditBasicFee03.getText().toString());
        maps.put("discount", etEditEntryYouhui.getText().toString());
        maps.put("cardes", "");
        maps.put("childdiscountone", etEditEntryYouhuiChild.getText().toString());
        maps.put("childdiscounttwo", etEditEntryYouhuiChild02.getText().toString());
        maps.put("childdes", etChildContent.getText().toString());
        maps.put("singlecost", etEditBasicFee01.getText().toString());
        maps.put("leaderservicefee", etEditBasicFee02.getText().toString());
        // Strips the trailing comma, e.g. "a,b," becomes "a,b".
        if (!StringUtils.isEmpty(oldPic))
            maps.put("oldPic", oldPic.substring(0, oldPic.length() - 1));
        else
            maps.put("oldPic", "");
        maps.put("newPic", newPic);
        maps.put("includefree", etActivityFee.getText().toString());
        maps.put("unincludefree", etActivityFeeNot.getText().toString());
        maps.put("statement", etActivitySpecially.getText().toString());
        maps.put("attention", etActivityAttention.getText().toString());
        maps.put("prompt", etActivityNotice.getText().toString());
        // "save" or "publish", as passed by onViewClicked.
        maps.put("sub", sub);
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.tripapp.example/phone.php?m=myactivity&a=submitEdit")
                .params(maps)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ActFirstEntity entity = new Gson().fromJson(response, ActFirstEntity.class);
                if (entity != null & entity.code == 1000) {
                    // Marks the screen saved for the back button, and keeps the returned id so
                    // later requests include actId.
                    saveed = true;
                    actid = entity.getData() + "";
                    JUtils.Toast(entity.msg);
                    // Opens ActivityInfo with the id from the reply; this screen stays in the back
                    // stack.
                    Intent intent = new Intent(ActivityEditFirst.this, ActivityInfo.class);
                    intent.putExtra("activityId", entity.getData() + "");
                    startActivity(intent);
                } else {
                    JUtils.Toast(entity.msg);
                }
            }
        });
    }

    /**
     * Minimum for saving: activity date, meeting time and deadline. The first missing one toasts
     * and returns false.
     */
    private boolean isSaveNull() {
        boolean result = false;
        if (tvEditStarttime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("活动日期不能为空！");
        } else if (StringUtils.isEmpty(tvEditTime.getText().toString()) | tvEditTime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("集合时间不能为空！");
        } else if (StringUtils.isEmpty(tvEditAbort.getText().toString()) | tvEditAbort.getText().toString().startsWith("请选择")) {
            JUtils.Toast("报名截止日期不能为空！");
        } else
            result = true;
        return result;
    }

    /**
     * Full publish check. The first failure in the order below shows its toast and returns false;
     * if all pass, it returns true.
     */
    private boolean isNull() {
        boolean result = false;
        if (StringUtils.isEmpty(etEditTitle.getText().toString())) {
            JUtils.Toast("标题不能为空！");
        } else if (tvEditStarttime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("活动日期不能为空！");
        } else if (StringUtils.isEmpty(tvEditTime.getText().toString()) | tvEditTime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("集合时间不能为空！");
        } else if (StringUtils.isEmpty(tvEditAbort.getText().toString()) | tvEditAbort.getText().toString().startsWith("请选择")) {
            JUtils.Toast("报名截止日期不能为空！");
        } else if (StringUtils.isEmpty(etEditLocation.getText().toString())) {
            JUtils.Toast("集合地点不能为空！");
        } else if (StringUtils.isEmpty(etEditStartPeople.getText().toString())) {
            JUtils.Toast("招募人数不能为空！");
        } else if (StringUtils.isEmpty(etEditStartCar.getText().toString())) {
            JUtils.Toast("招募车辆数不能为空！");
        } else if (StringUtils.isEmpty(etEditCancelPeople.getText().toString())) {
            JUtils.Toast("活动取消人数不能为空！");
        } else if (StringUtils.isEmpty(etEditCancelCar.getText().toString())) {
            JUtils.Toast("活动取消车辆数不能为空！");
        } else if (StringUtils.isEmpty(etEditBasicFee01.getText().toString())) {
            JUtils.Toast("单人成本不能为空！");
        } else if (Integer.valueOf(etEditCancelPeople.getText().toString()) > Integer.valueOf(etEditStartPeople.getText().toString())) {
            JUtils.Toast("不满招募人数不能大于总招募人数！");
        } else if (Integer.valueOf(etEditCancelCar.getText().toString()) > Integer.valueOf(etEditStartCar.getText().toString())) {
            JUtils.Toast("不满招募车数不能大于总招募车数！");
        } else if (!checked) {
            JUtils.Toast("请先同意报名协议！");
        } else if (!StringUtils.isEmpty(etEditEntryYouhui.getText().toString()) && Integer.valueOf(etEditEntryYouhui.getText().toString()) > Integer.valueOf(tvEditBasicFee03.getText().toString())) {
            JUtils.Toast("蹭车费不能大于报名费！");
        } else if (!StringUtils.isEmpty(etEditEntryYouhuiChild.getText().toString()) && Integer.valueOf(etEditEntryYouhuiChild.getText().toString()) > Integer.valueOf(tvEditBasicFee03.getText().toString())) {
            JUtils.Toast("儿童优惠价格不能大于报名费！");
        } else if (!StringUtils.isEmpty(etEditEntryYouhuiChild02.getText().toString()) && Integer.valueOf(etEditEntryYouhuiChild02.getText().toString()) > Integer.valueOf(tvEditBasicFee03.getText().toString())) {
            JUtils.Toast("儿童优惠价格不能大于报名费！");
        } else
            result = true;
        return result;

    }

    /**
     * Format shared by the deadline label and the deadline comparison.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private void AddImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        builder.setItems(new String[]{"本地相册选择", "手机相机添加"},
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 opens the multi-image selector (request 125); item 1 opens the
                        // camera (request 2).
                        switch (which) {
                            // 选择本地图片
                            case 0:
                                dialog.dismiss();
                                Intent intent = new Intent(ActivityEditFirst.this, ImagesSelectorActivity.class);
                                // With imagesNums 4 (three images plus the slot), the selector
                                // allows 6 - 4 + 1 = 3 picks.
                                intent.putExtra("selector_max_image_number", 6 - imagesNums + 1);
                                intent.putExtra("selector_min_image_size", 10000);
                                intent.putExtra("selector_show_camera", false);
                                startActivityForResult(intent, 125);
                                break;
                            // 拍照添加图片
                            case 1:
                                dialog.dismiss();
                                File outputImage = new File(Environment.getExternalStorageDirectory(), "tripapp.jpg");
                                pathTakePhoto = outputImage.toString();
                                try {
                                    // Any previous photo is deleted first so the camera writes to
                                    // an empty file at the path the request-2 branch reads.
                                    if (outputImage.exists()) {
                                        outputImage.delete();
                                    }
                                    outputImage.createNewFile();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                imageUri = Uri.fromFile(outputImage);
                                // 调用系统相机应用
                                Intent intentPhoto = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // The photo goes to this file, so the camera's result intent
                                // carries no image.
                                intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                // 开启系统相机，返回拍照获取的原始图片
                                startActivityForResult(intentPhoto, 2);
                                break;
                        }
                    }
                });
        builder.create().show();

    }

    /**
     * Adapter over the shared image list. A bean whose square is empty is the add slot; a square
     * starting with '/' is a local file; any other square is loaded with ImageLoader.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private List<ActivityInfoEntity.ActivityInfo.LinePicBean> mLists;

        public MyAdapter(List<ActivityInfoEntity.ActivityInfo.LinePicBean> lists) {
            mLists = lists;
            // Side effect on the activity: each new adapter resets imagesNums to the list size,
            // slot included.
            imagesNums = mLists.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View rootView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.item_activity_edit, parent, false);

            return new MyViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            final ActivityInfoEntity.ActivityInfo.LinePicBean bean = mLists.get(position);
            if (!StringUtils.isEmpty(bean.getSquare())) {
                // A path starting with '/' is a local file. It is decoded at the view's size and
                // its 230×230 JPEG Base64 is appended to newPic.
                if (bean.getSquare().startsWith("/")) {
                    Bitmap tempBItmap = BitmapUtils.getFitSampleBitmap(bean.getSquare(),
                            holder.ivActivityEdit.getWidth(), holder.ivActivityEdit.getHeight());
                    holder.ivActivityEdit.setImageBitmap(tempBItmap);
                    holder.ivActivityEdit.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (StringUtils.isEmpty(newPic))
                        newPic = "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(bean.getSquare(), 230, 230))));
                    else
                        newPic = newPic + "####data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(bean.getSquare(), 230, 230))));


                } else {
                    // Server images go through ImageLoader with a centre crop.
                    ImageLoader.getInstance().displayImage(bean.getSquare(), holder.ivActivityEdit);
                    holder.ivActivityEdit.setScaleType(ImageView.ScaleType.CENTER_CROP);

                }
            } else {
                // The add slot shows the add icon, centred inside the view.
                ImageLoader.getInstance().displayImage("", holder.ivActivityEdit);
                holder.ivActivityEdit.setImageResource(R.drawable.btn_addbay_nor);
                holder.ivActivityEdit.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            // The tag label appears only on the first tile.
            if (position == 0)
                holder.tvActivityEditTag.setVisibility(View.VISIBLE);
            else
                holder.tvActivityEditTag.setVisibility(View.GONE);
            // The last tile is the add slot and gets no delete icon.
            if (position == mLists.size() - 1)
                holder.ivActivityEditDel.setVisibility(View.GONE);
            else
                holder.ivActivityEditDel.setVisibility(View.VISIBLE);
            holder.ivActivityEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add slot reacts to taps, by opening AddImageDialog.
                    if (StringUtils.isEmpty(bean.getSquare())) {
                        AddImageDialog();
                    }
                }
            });
            holder.ivActivityEditDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"},
                            new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void positiveButtonClick() {


                                }

                                @Override
                                public void neutralButtonClick() {
                                    // A server image also leaves oldPic by removing its
                                    // "original," entry, so saveData no longer sends it.
                                    if (!StringUtils.isEmpty(bean.getOriginal())) {
                                        if (StringUtils.isEmpty(oldPic))
                                            oldPic = "";
                                        else
                                            oldPic = oldPic.replace(bean.getOriginal() + ",", "");

                                    }
                                    // position is the value captured at bind time.
                                    // notifyDataSetChanged rebinds every tile, so each tile's
                                    // listener gets its new position.
                                    mLists.remove(position);
                                    notifyDataSetChanged();
                                    // Recomputed so the later limit checks see the smaller count.
                                    imagesNums = mLists.size();
                                }

                                @Override
                                public void negativeButtonClick() {

                                }
                            });

                }
            });
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.iv_activity_edit)
            ImageView ivActivityEdit;
            @InjectView(R.id.tv_activity_edit_tag)
            TextView tvActivityEditTag;
            @InjectView(R.id.iv_activity_edit_del)
            ImageView ivActivityEditDel;

            MyViewHolder(View view) {
                super(view);
                // Fills the three view fields from the tile's root view.
                ButterKnife.inject(this, view);
            }
        }
    }

}
