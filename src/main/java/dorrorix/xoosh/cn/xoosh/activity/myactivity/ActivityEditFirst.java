/*
 * Runs the screen where an activity is filled in, saved or published. onCreate sets up the date
 * and time pickers, the fee watchers and the picture list, then either loads existing data through
 * initData or starts empty. Form state lives mostly in the views, plus startDate, totalDay,
 * latitude/longitude and the picture strings. saveData reads the views back into the shared maps
 * and posts them with sub "save" or "publish"; on success it opens a web view of the activity or
 * finishes. originalLists is shared with MyAdapter and normally ends with an empty entry that acts
 * as the add slot, which imagesNums also counts.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.LocationActivity;
import dorrorix.xoosh.cn.xoosh.activity.ProtocolActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActPayEntity;
import dorrorix.xoosh.cn.xoosh.entity.ActivityInfoEntity;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class ActivityEditFirst extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_activity_edit)
    TextView tvActivityEdit;
    @InjectView(R.id.rl_activity_edit_info)
    LinearLayout rlActivityEdit;
    @InjectView(R.id.tv_activity_edit01)
    TextView tvActivityEdit01;
    @InjectView(R.id.rl_activity_edit_info01)
    LinearLayout rlActivityEdit01;
    @InjectView(R.id.et_edit_title)
    EditText etEditTitle;
    @InjectView(R.id.tv_edit_starttime)
    TextView tvEditStarttime;
    @InjectView(R.id.tv_edit_abort)
    TextView tvEditAbort;
    /**
     * Declared as TextView although its id starts with et_. The location is chosen in
     * LocationActivity rather than typed, and onActivityResult writes the result here.
     */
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
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    /**
     * Picker for the enrollment deadline, with both date and time. Its listener checks the
     * deadline against startDate and against the meeting time in tvEditTime.
     */
    private TimePickerView pvTime;
    /**
     * Scratch calendar shared by the deadline and date listeners. Each listener sets its time
     * before reading it, so no value carries over between them.
     */
    private Calendar calendar;
    private Calendar calendarDate;
    private TimePickerView pvTimeDate;
    /**
     * Used to compute the end date as startDate plus totalDay - 1 days.
     */
    private Calendar cal;
    private TimePickerView pvTimeTime;
    /**
     * Set only by the date picker listener. While it is null, the deadline picker shows a toast
     * and runs none of its other checks.
     */
    private Date startDate;
    private Date endDate;
    /**
     * One parameter map reused by initData and every saveData call. Entries are overwritten but
     * never removed, so a key put once, such as actId, stays in later requests.
     */
    private Map<String, String> maps = new HashMap<String, String>();
    private PopupWindow popupwindowedit;
    private String againId;
    /**
     * Number of days of the route, taken from the server in initData. It stays 0 until a response
     * arrives, and both the end date and the per-day fee terms scale with it.
     */
    private int totalDay;
    /**
     * Captured once in onCreate and used as "now" by both date checks, so it does not advance
     * while the screen stays open.
     */
    private Date curDate;
    /**
     * Pictures shown by MyAdapter, shared by reference. Server pictures carry an original value,
     * local ones have a square path starting with "/", and the empty entry at the end is the add
     * slot.
     */
    private List<ActivityInfoEntity.ActivityInfo.LinePicBean> originalLists = new ArrayList<ActivityInfoEntity.ActivityInfo.LinePicBean>();
    /**
     * File URI the camera writes to; the crop result is read back from it under request code 3.
     */
    private Uri imageUri;
    /**
     * Insurance cost per person per day, overwritten from the server in initData. The fee watchers
     * add it once for each day.
     */
    private int insurencePrice = 10;
    /**
     * Expanded state of the three sections; only the basic info flag starts as true.
     */
    private boolean editBasicInfo = true;
    private boolean editBasicFee;
    private boolean editBasicActivity;
    private String lineid;
    private String actid;
    /**
     * Read from the intent. A value of 1 makes initData skip copying the server's start and end
     * dates.
     */
    private int again = 0;
    private String refoundContent;
    /**
     * Size of originalLists including the add slot. It is refreshed whenever a MyAdapter is built
     * and after each deletion, so the limit of 6 leaves room for five pictures.
     */
    private int imagesNums;
    /**
     * Becomes true after a successful save that opens the preview; isback then finishes without
     * asking.
     */
    private boolean saveed = false;
    /**
     * Set when the save was started from the back dialog, so that a successful response finishes
     * the screen; any failure resets it.
     */
    private boolean backout;
    /**
     * Coordinates from LocationActivity or the server; they are sent as empty strings if no
     * location was chosen.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Server picture originals, each followed by a comma, e.g. "a,b,". saveData strips the last
     * comma before sending.
     */
    private String oldPic = "";
    /**
     * Rebuilt by refreshNewPic just before each read; its value between calls is not relied on.
     */
    private String newPic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_first);
        // Must follow setContentView, because injection looks up the ids in the layout just set;
        // every field access below depends on it.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity,getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("活动发布");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("预览");
        // lineid selects the route to load. actid, when present, names an existing activity whose
        // saved texts are shown.
        lineid = getIntent().getStringExtra("lineid");
        actid = getIntent().getStringExtra("actid");
        again = getIntent().getIntExtra("again", 0);
        tvActivityEdit.setSelected(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvActivityEdit.setLayoutManager(manager);
        // Without a lineid nothing is fetched, and the list starts with just the add slot.
        if (!StringUtils.isEmpty(lineid)) {
            initData();
        } else {
            originalLists.add(new ActivityInfoEntity.ActivityInfo.LinePicBean());
            rvActivityEdit.setAdapter(new MyAdapter(originalLists));
        }

        cal = Calendar.getInstance();
        calendar = Calendar.getInstance();
        calendarDate = Calendar.getInstance();
        curDate = new Date(System.currentTimeMillis());
        //报名截止时间选择
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Checks run in order and stop at the first failure. A start date must exist, a
                // meeting time must be chosen, and the deadline must not be before curDate.
                if (startDate == null) {
                    JUtils.Toast("请先选择活动日期");
                } else if (tvEditTime.getText().toString().equals("请选择")) {
                    JUtils.Toast("请先选择集合时间");
                } else if (date.before(curDate)) {
                    JUtils.Toast("报名截止日期不能早于当前日期");
                } else {
                    calendar.setTime(startDate);
                    calendarDate.setTime(date);
                    // Compares the deadline with the activity start, rebuilt from the text before
                    // "至" in tvEditStarttime plus the meeting time. dataOne turns both strings
                    // into comparable values, and only an earlier deadline passes.
                    if (StringUtils.dataOne(StringUtils.getCustomTime(date, "yyyy-MM-dd HH:mm "))
                            < StringUtils.dataOne(tvEditStarttime.getText().toString().split("至")[0] +
                            " " + tvEditTime.getText().toString())) {
                        // timedate takes seconds as a string, hence the division by 1000. The two
                        // MM.dd strings are equal only when the deadline falls on the start day.
                        if (StringUtils.timedate(calendarDate.getTimeInMillis() / 1000 + "", "MM.dd").equals(
                                StringUtils.timedate(calendar.getTimeInMillis() / 1000 + "", "MM.dd"))) {
                            // On the start day, the deadline hour plus 6 must stay below the
                            // meeting hour. With a meeting time of 08:00, a deadline at 03:xx
                            // gives 9 >= 8 and is refused, while 01:xx gives 7 and is accepted.
                            // Minutes are not compared.
                            if ((calendarDate.getTime().getHours()) + 6 >= Integer.valueOf(tvEditTime.getText().toString().split(":")[0])) {
                                JUtils.Toast("报名截止时间必须早于活动开始前6小时");
                            } else {
                                endDate = date;
                                tvEditAbort.setText(StringUtils.getCustomTime(endDate, "yyyy-MM-dd HH:mm "));
                            }
                        } else {
                            // A deadline on an earlier day than the start needs no hour check.
                            endDate = date;
                            tvEditAbort.setText(StringUtils.getCustomTime(endDate, "yyyy-MM-dd HH:mm "));
                        }
                    } else {
                        JUtils.Toast("报名截止时间必须早于活动开始前6小时");
                    }
                }
            }
        });
        // Date-only picker for the activity start; the end date shown beside it is derived from
        // totalDay.
        pvTimeDate = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeDate.setTime(new Date());
        pvTimeDate.setCyclic(false);
        pvTimeDate.setCancelable(true);
        pvTimeDate.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // calendar becomes curDate plus two days, which is the earliest start allowed;
                // opened at 10:00, the limit is 10:00 two days on.
                calendar.setTime(curDate);
                calendar.add(Calendar.DAY_OF_MONTH, 2);
                // A date before now, or before the two-day limit, is replaced by that limit rather
                // than rejected. Each branch writes the field, so it is filled after any pick.
                if (date.before(curDate)) {
                    JUtils.Toast("活动开始日期不能早于当前日期");
                    startDate = calendar.getTime();
                    cal.setTime(startDate);
                    // With totalDay 3 and a start on day D, the end becomes D + 2, so the range
                    // spans three days inclusive.
                    cal.add(Calendar.DAY_OF_MONTH, totalDay - 1);
                    // The text is start, then "至", then end, each keeping the pattern's trailing
                    // space. saveData and the deadline check split it on "至".
                    tvEditStarttime.setText(StringUtils.getCustomTime(calendar.getTime(), "yyyy-MM-dd ") + "至" + StringUtils.getCustomTime(cal.getTime(), "yyyy-MM-dd "));
                } else if (date.before(calendar.getTime())) {
                    JUtils.Toast("活动开始日期最早两天后开始");
                    startDate = calendar.getTime();
                    cal.setTime(startDate);
                    cal.add(Calendar.DAY_OF_MONTH, totalDay - 1);
                    tvEditStarttime.setText(StringUtils.getCustomTime(calendar.getTime(), "yyyy-MM-dd ") + "至" + StringUtils.getCustomTime(cal.getTime(), "yyyy-MM-dd "));
                } else {
                    startDate = date;
                    cal.setTime(startDate);
                    cal.add(Calendar.DAY_OF_MONTH, totalDay - 1);
                    tvEditStarttime.setText(StringUtils.getCustomTime(date, "yyyy-MM-dd ") + "至" + StringUtils.getCustomTime(cal.getTime(), "yyyy-MM-dd "));
                }
            }
        });
        // Meeting-time picker. Its result "HH:mm " is later split on ":" by the deadline check, so
        // the hour part must stay first.
        pvTimeTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pvTimeTime.setTime(new Date());
        pvTimeTime.setCyclic(false);
        pvTimeTime.setCancelable(true);
        pvTimeTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvEditTime.setText(StringUtils.getCustomTime(date, "HH:mm "));
            }
        });
        // The three watchers compute the same total: single cost + daily fee × totalDay + the
        // entry discount field + insurencePrice × totalDay. For example, 100 + 50 × 3 + 20 + 10 ×
        // 3 = 300.
        etEditBasicFee01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total is only updated when all three inputs are non-empty; otherwise
                // tvEditBasicFee03 keeps its last value. Double.valueOf throws
                // NumberFormatException for text that is not a number.
                if (!StringUtils.isEmpty(s.toString()) &
                        !StringUtils.isEmpty(etEditBasicFee02.getText().toString()) &
                        !StringUtils.isEmpty(etEditEntryYouhui.getText().toString())) {
                    tvEditBasicFee03.setText(
                            JUtils.formatDouble(Double.valueOf(s.toString())
                                    + Double.valueOf(etEditBasicFee02.getText().toString()) * totalDay
                                    + Double.valueOf(etEditEntryYouhui.getText().toString())
                                    + insurencePrice * totalDay));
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
                // The same sum as above, with this field's new text s used as the daily fee.
                if (!StringUtils.isEmpty(s.toString()) &
                        !StringUtils.isEmpty(etEditBasicFee01.getText().toString()) &
                        !StringUtils.isEmpty(etEditEntryYouhui.getText().toString())) {
                    tvEditBasicFee03.setText(
                            JUtils.formatDouble(Double.valueOf(s.toString())
                                    * totalDay
                                    + Double.valueOf(etEditBasicFee01.getText().toString())
                                    + Double.valueOf(etEditEntryYouhui.getText().toString())
                                    + insurencePrice * totalDay));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEditEntryYouhui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same sum again, with s used as the entry discount value.
                if (!StringUtils.isEmpty(s.toString()) &
                        !StringUtils.isEmpty(etEditBasicFee01.getText().toString()) &
                        !StringUtils.isEmpty(etEditBasicFee02.getText().toString())) {
                    tvEditBasicFee03.setText(
                            JUtils.formatDouble(Double.valueOf(s.toString())
                                    + Double.valueOf(etEditBasicFee02.getText().toString()) * totalDay
                                    + Double.valueOf(etEditBasicFee01.getText().toString())
                                    + insurencePrice * totalDay));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //字体颜色设置
        SpannableStringBuilder builder = new SpannableStringBuilder(tvEditXieyi.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
        // Colours characters 5 to 13 of the agreement text, since end index 14 is exclusive. The
        // text must be at least 14 characters long, or setSpan throws.
        builder.setSpan(colorSpan, 5, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEditXieyi.setText(builder);

        // All three views sit in one hierarchy, so getRootView returns the same root each time and
        // these calls colour the same view white.
        llEditBasicInfo.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
        llEditBasicFee.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
        llEditBasicActivity.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Every id here is also wired by the view injector. The switch below handles the ids by case,
     * and an id without a case does nothing.
     */
    @OnClick({R.id.iv_activity_edit_close, R.id.iv_activity_edit_close01, R.id.rl_edit_basic_info,
            R.id.tv_edit_starttime, R.id.tv_edit_time, R.id.tv_edit_abort, R.id.et_edit_location,
            R.id.rl_edit_basic_fee, R.id.tv_edit_tuikuan, R.id.iv_edit_tuikuan, R.id.tv_edit_entry_youhui,
            R.id.iv_edit_entry_youhui, R.id.tv_edit_basic_fee_insurence, R.id.iv_edit_basic_fee_insurence,
            R.id.rl_edit_basic_activity, R.id.iv_activity_edit_xieyi, R.id.tv_edit_xieyi, R.id.btn_edit_next,R.id.iv_icon_left_back,
            R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_edit_close:
                rlActivityEdit.setVisibility(View.GONE);
                break;
            case R.id.iv_activity_edit_close01:
                rlActivityEdit01.setVisibility(View.GONE);
                break;
            // Each section header toggles its flag, icon and body together. A true flag means
            // shown with the "less" icon; false means hidden with the "plus" icon.
            case R.id.rl_edit_basic_info:
                if (editBasicInfo) {
                    editBasicInfo = false;
                    ivEditBasicInfo.setBackgroundResource(R.drawable.btn_activityplus);
                    llEditBasicInfo.setVisibility(View.GONE);
                } else {
                    editBasicInfo = true;
                    ivEditBasicInfo.setBackgroundResource(R.drawable.btn_activityless);
                    llEditBasicInfo.setVisibility(View.VISIBLE);
                }
                break;
            // The keyboard is closed before each picker is shown.
            case R.id.tv_edit_starttime:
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
            // Request code 2 is shared with the camera capture. onActivityResult tells them apart
            // by result code: 101 for the location and RESULT_OK for the camera.
            case R.id.et_edit_location:
                startActivityForResult(new Intent(this, LocationActivity.class), 2);
                break;
            case R.id.rl_edit_basic_fee:
                if (editBasicFee) {
                    editBasicFee = false;
                    ivEditBasicFee.setBackgroundResource(R.drawable.btn_activityplus);
                    llEditBasicFee.setVisibility(View.GONE);
                } else {
                    editBasicFee = true;
                    ivEditBasicFee.setBackgroundResource(R.drawable.btn_activityless);
                    llEditBasicFee.setVisibility(View.VISIBLE);
                }
                break;
            // showContent type 1 is the refund text from the server, 2 the insurance notice and 3
            // the carpool fee notice; text and icon lead to the same popup.
            case R.id.tv_edit_tuikuan:
                showContent(1);
                break;
            case R.id.iv_edit_tuikuan:
                showContent(1);
                break;
            case R.id.tv_edit_entry_youhui:
                showContent(3);
                break;
            case R.id.iv_edit_entry_youhui:
                showContent(3);
                break;
            case R.id.tv_edit_basic_fee_insurence:
                showContent(2);
                break;
            case R.id.iv_edit_basic_fee_insurence:
                showContent(2);
                break;
            case R.id.rl_edit_basic_activity:
                if (editBasicActivity) {
                    editBasicActivity = false;
                    ivEditBasicActivity.setBackgroundResource(R.drawable.btn_activityplus);
                    llEditBasicActivity.setVisibility(View.GONE);
                } else {
                    editBasicActivity = true;
                    ivEditBasicActivity.setBackgroundResource(R.drawable.btn_activityless);
                    llEditBasicActivity.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_edit_xieyi:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocolId", "5");
                startActivity(intent);
                break;
            // Publishing runs the full check in isNull. The top-right action saves after only the
            // lighter isSaveNull check of the three dates.
            case R.id.btn_edit_next:
                if (isNull()) {
                    saveData("publish");
                }
                break;
            case R.id.iv_icon_left_back:
                isback();
                break;
            case R.id.tv_top_right:
                if (isSaveNull()) {
                    saveData("save");
                }
                break;
        }
    }

    /**
     * super is not called, so the back key never closes the screen directly; isback decides what
     * happens.
     */
    @Override
    public void onBackPressed() {

        isback();
    }

    /**
     * Finishes at once if the form was saved; otherwise it asks whether to save. The save answer
     * first checks the title and pictures, then sets backout so that a successful save finishes;
     * the other answer closes without saving.
     */
    private void isback() {
        if (saveed) {
            JUtils.closeInputMethod(this);
            finish();
        } else {
            showAlertDialog(false, "提示", "是否保存？", new String[]{"保存", "不保存"}, new CustomAlertDialog.DialogButtonClickListener() {
                @Override
                public void positiveButtonClick() {
                    if (isBackNull()) {
                        backout = true;
                        saveData("save");
                    }
                }

                @Override
                public void neutralButtonClick() {
                    JUtils.closeInputMethod(ActivityEditFirst.this);
                    finish();
                }

                @Override
                public void negativeButtonClick() {

                }
            });
        }
    }

    /**
     * Fetches the route and, with actid, the saved activity, then fills the form. The wait dialog
     * is dismissed in both callbacks. A null Gson result, or a code other than 1000, leaves the
     * form as it is.
     */
    private void initData() {
        showWaitDialog();
        // actId is only added when known. Because maps is shared, an actId put earlier stays even
        // if actid is empty now.
        if (!StringUtils.isEmpty(actid)) {
            maps.put("actId", actid);
        }
        maps.put("lineId", lineid);
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        OkHttpUtils.post()
                .url("https://api.travelhub.example/phone.php?m=myactivity&a=edit")
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        ActivityInfoEntity entity = new Gson().fromJson(response, ActivityInfoEntity.class);
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData().getCon() != null) {
                                // totalDay is set before the fee fields are filled, because each
                                // setText below fires the fee watchers, which multiply by
                                // totalDay.
                                totalDay = entity.getData().getCon().getTotalday();
                                tvEditBasicFee02.setText("元/人/天" + " x " + totalDay + "天");
                                insurencePrice = entity.getData().getCon().getInsurancePrice();
                                tvEditBasicInsurence.setText(entity.getData().getCon().getInsurancePrice()
                                        + " 元/人/天" + " x " + totalDay + "天");
                                // Zero values from the server leave the field untouched instead of
                                // writing 0.
                                if (entity.getData().getCon().getSinglecost() != 0) {
                                    etEditBasicFee01.setText(JUtils.formatDouble(entity.getData().getCon().getSinglecost()));
                                }
                                if (entity.getData().getCon().getLeaderservicefee() != 0) {
                                    etEditBasicFee02.setText(JUtils.formatDouble(entity.getData().getCon().getLeaderservicefee()));
                                }
                                if (entity.getData().getCon().getDiscount() != 0) {
                                    etEditEntryYouhui.setText(JUtils.formatDouble(entity.getData().getCon().getDiscount()));
                                }
                                if (!StringUtils.isEmpty(entity.getData().getCon().getCaption())) {
                                    etEditTitle.setText(entity.getData().getCon().getCaption());
                                }
                                // When again is 1, the server dates are skipped and
                                // tvEditStarttime keeps its current text.
                                if (again != 1) {
                                    if (!StringUtils.isEmpty(entity.getData().getCon().getStarttime())) {
                                        tvEditStarttime.setText(entity.getData().getCon().getStarttime() + "至" + entity.getData().getCon().getEndtime());
                                    }
                                }
                                if (!StringUtils.isEmpty(entity.getData().getCon().getSettime())) {
                                    tvEditTime.setText(entity.getData().getCon().getSettime());
                                }
                                if (!StringUtils.isEmpty(entity.getData().getCon().getEnrollendtime())) {
                                    tvEditAbort.setText(entity.getData().getCon().getEnrollendtime());
                                }
                                // Coordinates are taken only together with an address, so lat/lng
                                // stay as they were when no address is stored.
                                if (!StringUtils.isEmpty(entity.getData().getCon().getSetaddress())) {
                                    etEditLocation.setText(entity.getData().getCon().getSetaddress());
                                    latitude = entity.getData().getCon().getLat();
                                    longitude = entity.getData().getCon().getLng();
                                }
                                if (entity.getData().getCon().getMembernum() != 0) {
                                    etEditStartPeople.setText(entity.getData().getCon().getMembernum() + "");
                                }
                                if (entity.getData().getCon().getCarnum() != 0) {
                                    etEditStartCar.setText(entity.getData().getCon().getCarnum() + "");
                                }
                                if (entity.getData().getCon().getMembernum_min() != 0) {
                                    etEditCancelPeople.setText(entity.getData().getCon().getMembernum_min() + "");
                                }
                                if (entity.getData().getCon().getCarnum_min() != 0) {
                                    etEditCancelCar.setText(entity.getData().getCon().getCarnum_min() + "");
                                }
                                if (entity.getData().getCon().getChildPrice1() != 0) {
                                    etEditEntryYouhuiChild.setText(JUtils.formatDouble(entity.getData().getCon().getChildPrice1()));
                                }
                                if (entity.getData().getCon().getChildPrice2() != 0) {
                                    etEditEntryYouhuiChild02.setText(JUtils.formatDouble(entity.getData().getCon().getChildPrice2()));
                                }
                                if (!StringUtils.isEmpty(entity.getData().getCon().getChilddes())) {
                                    etChildContent.setText(entity.getData().getCon().getChilddes());
                                }
                                if (entity.getData().getActivityConfig() != null) {
                                    refoundContent = entity.getData().getActivityConfig().getRefundContent();
                                }
                                // With an actid, the five description fields come from the saved
                                // activity; otherwise they come from the activity configuration.
                                if (!StringUtils.isEmpty(actid)) {
                                    if (entity.getData().getCon().getData() != null) {
                                        etActivityFee.setText(entity.getData().getCon().getData().getIncludefree());
                                        etActivityFeeNot.setText(entity.getData().getCon().getData().getUnincludefree());
                                        etActivitySpecially.setText(entity.getData().getCon().getData().getStatement());
                                        etActivityAttention.setText(entity.getData().getCon().getData().getAttention());
                                        etActivityNotice.setText(entity.getData().getCon().getData().getPrompt());
                                    }
                                } else {
                                    if (entity.getData().getActivityConfig() != null) {
                                        etActivityFee.setText(entity.getData().getActivityConfig().getIncludefree());
                                        etActivityFeeNot.setText(entity.getData().getActivityConfig().getUnincludefree());
                                        etActivitySpecially.setText(entity.getData().getActivityConfig().getStatement());
                                        etActivityAttention.setText(entity.getData().getActivityConfig().getAttention());
                                        etActivityNotice.setText(entity.getData().getActivityConfig().getPrompt());
                                    }
                                }
                            }
                            // Server pictures are appended to originalLists, and their original
                            // values are collected in oldPic; pictures a and b give "a,b,". The
                            // add slot is then appended last and a new adapter is set.
                            if (entity.getData().getLinePic() != null) {
                                if (entity.getData().getLinePic().size() > 0) {
                                    originalLists.addAll(entity.getData().getLinePic());
                                    for (int i = 0; i < entity.getData().getLinePic().size(); i++) {
                                        if (StringUtils.isEmpty(oldPic)) {
                                            oldPic = entity.getData().getLinePic().get(i).getOriginal() + ",";
                                        } else {
                                            oldPic = oldPic + entity.getData().getLinePic().get(i).getOriginal() + ",";
                                        }
                                    }
                                    originalLists.add(new ActivityInfoEntity.ActivityInfo.LinePicBean());
                                    rvActivityEdit.setAdapter(new MyAdapter(originalLists));
                                }
                            } else {
                                originalLists.add(new ActivityInfoEntity.ActivityInfo.LinePicBean());
                                rvActivityEdit.setAdapter(new MyAdapter(originalLists));
                            }
                        } else if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Shows a centred popup whose title and text are chosen by type: 1 is the refund text from
     * initData, 2 the insurance notice and 3 the carpool fee notice. Any other type leaves both
     * texts unset by this code.
     */
    private void showContent(final int type) {
        popupwindowedit = new PopupWindow();
        // 设置弹出窗体的宽
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        // The width is five sixths of the screen; 1080 px gives 900 px.
        popupwindowedit.setWidth(widthPixels * 5 / 6);
        // 设置弹出窗体的高
        popupwindowedit.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The screen is dimmed when the popup opens. The dismiss listener clears the dim flag and
        // restores alpha 1.0.
        backgroudAlpha(0.5f);
        //设置 popupwindow 关闭监听
        popupwindowedit.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                //popWindow隐藏时 还原屏幕亮度
                backgroudAlpha(1.0f);

            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_reason, null);
        TextView tv_popwindow_title = (TextView) view.findViewById(R.id.tv_popwindow_title);
        TextView tv_popwindow_content = (TextView) view.findViewById(R.id.tv_popwindow_content);
        if (type == 1) {
            tv_popwindow_title.setText("退款");
            // refoundContent is null until initData has read an activity configuration, so this
            // text is empty before that.
            tv_popwindow_content.setText(refoundContent);
        } else if (type == 2) {
            tv_popwindow_title.setText("保险说明");
            tv_popwindow_content.setText("1. 为保证每个出行成员的安全，保险由平台统一购买，活动开始前1天平台会自动扣除保险费，保险费扣除后不支持退改；\n2. 保险明细：意外伤害20万、医疗3万、自驾意外伤害20万、突发性疾病身故5万。");
        } else if (type == 3) {
            tv_popwindow_title.setText("搭车费说明");
            tv_popwindow_content.setText(" 1. 搭车费=（油费+过路费）x 30%；" +
                    "\n 2. 乘客需支付搭车费，由领队每车实际搭车人数线下补贴给车主；" +
                    "\n 3. 车主报名系统将减免搭车费。");
        }
        // Tapping anywhere on the popup content closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindowedit.dismiss();
            }
        });
        // 设置弹出窗体显示的视图
        popupwindowedit.setContentView(view);
        // 设置弹出窗体可点击
        popupwindowedit.setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        popupwindowedit.setOutsideTouchable(true);
        popupwindowedit.setBackgroundDrawable(new BitmapDrawable());
        // A fresh PopupWindow is built on each call and stored in popupwindowedit, replacing the
        // previous reference.
        popupwindowedit.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 选择地点、图片回传数据处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by their codes: 2 with 101 from LocationActivity, 505 with 506
        // carrying insert_rout_id, 125 from the gallery selector, 2 with RESULT_OK from the
        // camera, and 3 from the crop.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101 && requestCode == 2) {
            etEditLocation.setText(data.getExtras().getString("mylocation"));
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
        }
        if (resultCode == 506 && requestCode == 505) {
            // A new route id replaces lineid, and the picture list is cleared so that initData
            // rebuilds it from that route's pictures.
            lineid = data.getExtras().getString("insert_rout_id");
            originalLists.clear();
            initData();
        }
        if (resultCode == RESULT_OK && requestCode == 125) {
            //返回照片数组
            ArrayList<String> mResults = data.getStringArrayListExtra("selector_results");
            assert mResults != null;
            // imagesNums counts the add slot, so the limit of 6 leaves room for five pictures.
            // With one picture plus the slot (2), selecting 5 gives 7 and is refused, while
            // selecting 4 gives 6 and is accepted. The whole selection is refused, not trimmed.
            if (imagesNums + mResults.size() > 6) {
                JUtils.Toast("最多添加5张图片");
                return;
            }
            for (String result : mResults) {
                showImage(result);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The camera wrote to this same file in AddImageDialog, so crop starts from the
                // captured picture.
                File tempFile = new File(Environment.getExternalStorageDirectory(), "travelhub.jpg");
                crop(Uri.fromFile(tempFile));
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }
        }
        // The crop result is read from imageUri and decoded. It is then passed to
        // JUtils.saveBitmap under a millisecond-based name, and the returned path is added. The
        // count check runs only after that save.
        if (requestCode == 3 && data != null) {
            Bitmap bitmapTmp;
            // try-with-resources closes the stream on both paths; an IOException is only printed.
            try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                bitmapTmp = BitmapFactory.decodeStream(inputStream);
                String mfilePath = JUtils.saveBitmap(bitmapTmp,
                        System.currentTimeMillis() + ".jpg");
                if (imagesNums >= 6) {
                    JUtils.Toast("最多添加5张图片");
                    return;
                }
                showImage(mfilePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Inserts the new local path just before the last entry, so the add slot stays at the end,
     * then sets a new MyAdapter whose constructor refreshes imagesNums. Empty paths are ignored.
     */
    private void showImage(String imagepath) {
        if (!StringUtils.isEmpty(imagepath)) {
            ActivityInfoEntity.ActivityInfo.LinePicBean picBean = new ActivityInfoEntity.ActivityInfo.LinePicBean();
            picBean.setSquare(imagepath);
            originalLists.add(originalLists.size() - 1, picBean);
            MyAdapter imageAdapter = new MyAdapter(originalLists);
            rvActivityEdit.setAdapter(imageAdapter);
        }
    }

    /**
     * Starts the platform crop action; its result comes back under request code 3.
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        BitmapUtils.putIntentValue(uri, intent, 1, 1, 245, 245);
        // 开启一个带有返回值的Activity，请求码为3
        startActivityForResult(intent, 3);
    }

    /**
     * Shows originalLists horizontally, with pictures first and the empty add slot last. The list
     * is the activity's own, so removals here change what saveData sends.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private List<ActivityInfoEntity.ActivityInfo.LinePicBean> mLists;

        public MyAdapter(List<ActivityInfoEntity.ActivityInfo.LinePicBean> lists) {
            mLists = lists;
            // This has a side effect on the activity: the picture count, slot included, is
            // refreshed each time an adapter is built.
            imagesNums = mLists.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_edit, parent, false);
            return new MyViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The bean and position are captured by the listeners below, which act on the item as
            // it was bound.
            final ActivityInfoEntity.ActivityInfo.LinePicBean bean = mLists.get(position);
            // Paths starting with "/" are local files. They are shown downsampled; refreshNewPic
            // encodes them into newPic. Other values are loaded as URLs.
            if (!StringUtils.isEmpty(bean.getSquare())) {
                if (bean.getSquare().startsWith("/")) {
                    Bitmap tempBItmap = BitmapUtils.getFitSampleBitmap(bean.getSquare(), JUtils.dip2px(90), JUtils.dip2px(70));
                    holder.ivActivityEdit.setImageBitmap(tempBItmap);
                    holder.ivActivityEdit.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    ImageLoader.getInstance().displayImage(bean.getSquare(), holder.ivActivityEdit);
                    holder.ivActivityEdit.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                // An empty entry shows the add icon, scaled inside the cell; this is the slot that
                // opens AddImageDialog.
                ImageLoader.getInstance().displayImage("", holder.ivActivityEdit);
                holder.ivActivityEdit.setImageResource(R.drawable.btn_addbay_nor);
                holder.ivActivityEdit.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // Only the first item shows the tag view.
            if (position == 0) {
                holder.tvActivityEditTag.setVisibility(View.VISIBLE);
            } else {
                holder.tvActivityEditTag.setVisibility(View.GONE);
            }
            // The last item, the add slot, gets no delete icon, so the slot itself cannot be
            // removed from here.
            if (position == mLists.size() - 1) {
                holder.ivActivityEditDel.setVisibility(View.GONE);
            } else {
                holder.ivActivityEditDel.setVisibility(View.VISIBLE);
            }
            holder.ivActivityEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a filled picture does nothing; only the empty slot opens the add
                    // dialog.
                    if (StringUtils.isEmpty(bean.getSquare())) {
                        AddImageDialog();
                    }
                }
            });
            holder.ivActivityEditDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete runs in the neutral callback; the other two callbacks do nothing.
                    showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {

                        }

                        @Override
                        public void neutralButtonClick() {
                            // A server picture's "original," is cut out of oldPic so it is no
                            // longer sent as kept; "a,b," without b becomes "a,". Local pictures
                            // are simply dropped from the list, and refreshNewPic no longer
                            // encodes them.
                            if (!StringUtils.isEmpty(bean.getOriginal())) {
                                if (StringUtils.isEmpty(oldPic)) {
                                    oldPic = "";
                                } else {
                                    oldPic = oldPic.replace(bean.getOriginal() + ",", "");
                                }
                            }
                            // After the removal, the list is redrawn and imagesNums is recounted,
                            // slot included.
                            mLists.remove(position);
                            notifyDataSetChanged();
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

        /**
         * Its fields are filled by ButterKnife.inject(this, view) in the constructor.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.iv_activity_edit)
            ImageView ivActivityEdit;
            @InjectView(R.id.tv_activity_edit_tag)
            TextView tvActivityEditTag;
            @InjectView(R.id.iv_activity_edit_del)
            ImageView ivActivityEditDel;

            MyViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Copies every form field into the shared maps and posts it; sub is "save" or "publish" and is
     * sent as is. Placeholder texts "请选择" are sent as empty strings.
     */
    private void saveData(final String sub) {
        if (!StringUtils.isEmpty(actid)) {
            maps.put("actId", actid);
        }
        maps.put("lineId", lineid);
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        maps.put("caption", etEditTitle.getText().toString());
        if (etEditLocation.getText().toString().equals("请选择")) {
            maps.put("setaddress", "");
        } else {
            maps.put("setaddress", etEditLocation.getText().toString());
        }
        maps.put("lat", latitude);
        maps.put("lng", longitude);
        if (tvEditAbort.getText().toString().equals("请选择")) {
            maps.put("enrollendtime", "");
        } else {
            maps.put("enrollendtime", tvEditAbort.getText().toString());
        }
        // The date text is split on "至": part 0 is the start and part 1 the end, both keeping the
        // spaces of the shown format.
        if (!tvEditStarttime.getText().toString().startsWith("请选择")) {
            maps.put("starttime", tvEditStarttime.getText().toString().split("至")[0]);
            maps.put("endtime", tvEditStarttime.getText().toString().split("至")[1]);
        } else {
            maps.put("starttime", "");
            maps.put("endtime", "");
        }

        if (tvEditTime.getText().toString().equals("请选择")) {
            maps.put("settime", "");
        } else {
            maps.put("settime", tvEditTime.getText().toString());
        }
        maps.put("carnum", etEditStartCar.getText().toString());
        maps.put("carnum_min", etEditCancelCar.getText().toString());
        maps.put("membernum", etEditStartPeople.getText().toString());
        maps.put("membernum_min", etEditCancelPeople.getText().toString());
        maps.put("price", tvEditBasicFee03.getText().toString());
        maps.put("discount", etEditEntryYouhui.getText().toString());
        // These three keys are always sent as empty strings.
        maps.put("cardes", "");
        maps.put("childdiscountone", "");
        maps.put("childdiscounttwo", "");
        maps.put("childPrice1", etEditEntryYouhuiChild.getText().toString());
        maps.put("childPrice2", etEditEntryYouhuiChild02.getText().toString());
        maps.put("childdes", etChildContent.getText().toString());
        maps.put("singlecost", etEditBasicFee01.getText().toString());
        maps.put("leaderservicefee", etEditBasicFee02.getText().toString());
        // Drops oldPic's trailing comma, so "a,b," becomes "a,b".
        if (!StringUtils.isEmpty(oldPic)) {
            maps.put("oldPic", oldPic.substring(0, oldPic.length() - 1));
        } else {
            maps.put("oldPic", "");
        }
        // newPic must be rebuilt from the current list before it is put, because pictures may have
        // been added or deleted since the last save.
        refreshNewPic();
        maps.put("newPic", newPic);
        maps.put("includefree", etActivityFee.getText().toString());
        maps.put("unincludefree", etActivityFeeNot.getText().toString());
        maps.put("statement", etActivitySpecially.getText().toString());
        maps.put("attention", etActivityAttention.getText().toString());
        maps.put("prompt", etActivityNotice.getText().toString());
        maps.put("sub", sub);
        // On success this stores actid and shows a toast, then either finishes or opens the web
        // preview. On failure backout is reset, so the back dialog can be used again.
        OkHttpUtils.post()
                .url("https://api.travelhub.example/phone.php?m=myactivity&a=submitEdit")
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        backout = false;
                        JUtils.Toast("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ActPayEntity entity = new Gson().fromJson(response, ActPayEntity.class);
                        if (entity != null && entity.code == 1000) {
                            // Later saves from this screen go to the activity just saved.
                            actid = entity.getData();
                            if (sub.equals("publish")) {
                                JUtils.Toast("发布成功");
                            } else {
                                JUtils.Toast("保存成功");
                            }
                            // After a back-dialog save the screen just closes. Otherwise it marks
                            // itself saved, asks JActivityManager to finish OnekeyGoWebview, and
                            // opens a new one on the activity page, adding type=preview for a
                            // plain save.
                            if (backout) {
                                finish();
                            } else {
                                saveed = true;
                                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                                Intent intent = new Intent(activity, OnekeyGoWebview.class);
                                if (sub.equals("publish")) {
                                    intent.putExtra("webUrl", "http://wx.travelhub.example/wechat.php?m=activity&a=view&id=" + entity.getData());
                                } else {
                                    intent.putExtra("webUrl", "http://wx.travelhub.example/wechat.php?m=activity&a=view&id=" + entity.getData() + "&type=preview");
                                }
                                startActivity(intent);
                            }
                        } else {
                            backout = false;
                            if (entity != null) {
                                JUtils.Toast(entity.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds newPic from the local pictures currently in originalLists.
     */
    private void refreshNewPic() {
        newPic = "";
        for (ActivityInfoEntity.ActivityInfo.LinePicBean pic : originalLists) {
            if (!StringUtils.isEmpty(pic.getSquare()) && pic.getSquare().startsWith("/")) {
                // Each local picture is downscaled by getSmallBitmap to screen width minus 10 by
                // 230, turned into bytes, Base64-encoded and prefixed as a JPEG data URI. Entries
                // whose square is not a local path are skipped.
                String encoded = "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(pic.getSquare(),
                        JUtils.getScreenWidth() - 10, 230))));
                // Encoded pictures are joined with "####"; two local pictures A and B give
                // "data:...A####data:...B".
                newPic = StringUtils.isEmpty(newPic) ? encoded : newPic + "####" + encoded;
            }
        }
    }

    /**
     * Check used before saving from the back dialog: only a title and at least one picture, old or
     * new, are required. newPic is refreshed first so the picture check sees the current list.
     */
    private boolean isBackNull() {
        refreshNewPic();
        if (StringUtils.isEmpty(etEditTitle.getText().toString())) {
            JUtils.Toast("标题不能为空！");
            return false;
        } else if (StringUtils.isEmpty(oldPic) & StringUtils.isEmpty(newPic)) {
            JUtils.Toast("图片不能为空！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lighter check for the top-right save: only the date, the meeting time and the deadline must
     * be chosen. Empty text, or text starting with "请选择", counts as not chosen.
     */
    private boolean isSaveNull() {
        if (tvEditStarttime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("活动日期不能为空！");
            return false;
        } else if (StringUtils.isEmpty(tvEditTime.getText().toString()) |
                tvEditTime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("集合时间不能为空！");
            return false;
        } else if (StringUtils.isEmpty(tvEditAbort.getText().toString()) |
                tvEditAbort.getText().toString().startsWith("请选择")) {
            JUtils.Toast("报名截止日期不能为空！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Full check before publishing. The tests run in order, and the first failure shows its toast
     * and returns false.
     */
    private boolean isNull() {
        if (StringUtils.isEmpty(etEditTitle.getText().toString())) {
            JUtils.Toast("标题不能为空！");
            return false;
        } else if (tvEditStarttime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("活动日期不能为空！");
            return false;
        } else if (StringUtils.isEmpty(tvEditTime.getText().toString()) |
                tvEditTime.getText().toString().startsWith("请选择")) {
            JUtils.Toast("集合时间不能为空！");
            return false;
        } else if (StringUtils.isEmpty(tvEditAbort.getText().toString()) |
                tvEditAbort.getText().toString().startsWith("请选择")) {
            JUtils.Toast("报名截止日期不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etEditLocation.getText().toString())) {
            JUtils.Toast("集合地点不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etEditStartPeople.getText().toString())) {
            JUtils.Toast("招募人数不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etEditStartCar.getText().toString())) {
            JUtils.Toast("招募车辆数不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etEditCancelPeople.getText().toString())) {
            JUtils.Toast("活动取消人数不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etEditCancelCar.getText().toString())) {
            JUtils.Toast("活动取消车辆数不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etEditBasicFee01.getText().toString())) {
            JUtils.Toast("单人成本不能为空！");
            return false;
        } else if (Integer.valueOf(etEditCancelPeople.getText().toString()) > Integer.valueOf(etEditStartPeople.getText().toString())) {
            JUtils.Toast("不满招募人数不能大于总招募人数！");
            return false;
        } else if (Integer.valueOf(etEditCancelCar.getText().toString()) > Integer.valueOf(etEditStartCar.getText().toString())) {
            JUtils.Toast("不满招募车数不能大于总招募车数！");
            return false;
        } else if (!StringUtils.isEmpty(etEditEntryYouhui.getText().toString()) &&
                !StringUtils.isEmpty(tvEditBasicFee03.getText().toString()) &&
                Double.valueOf(etEditEntryYouhui.getText().toString()) > Double.valueOf(tvEditBasicFee03.getText().toString())) {
            JUtils.Toast("蹭车费不能大于报名费！");
            return false;
        } else if (!StringUtils.isEmpty(etEditEntryYouhuiChild.getText().toString()) &&
                !StringUtils.isEmpty(tvEditBasicFee03.getText().toString()) &&
                Double.valueOf(etEditEntryYouhuiChild.getText().toString()) > Double.valueOf(tvEditBasicFee03.getText().toString())) {
            JUtils.Toast("儿童优惠价格不能大于报名费！");
            return false;
        } else if (!StringUtils.isEmpty(etEditEntryYouhuiChild02.getText().toString()) &&
                !StringUtils.isEmpty(tvEditBasicFee03.getText().toString()) &&
                Double.valueOf(etEditEntryYouhuiChild02.getText().toString()) > Double.valueOf(tvEditBasicFee03.getText().toString())) {
            JUtils.Toast("儿童优惠价格不能大于报名费！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Offers the gallery or the camera. The gallery may return at most 6 - imagesNums pictures (4
     * with one picture plus the slot), filters tiny images and shows no camera. The camera path
     * leads to crop and then request code 3.
     */
    private void AddImageDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        final String[] items = {"本地相册选择", "手机相机添加"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        dialog.dismiss();
                        Intent intent = new Intent(activity, ImagesSelectorActivity.class);
                        // max number of images to be selected
                        intent.putExtra("selector_max_image_number", 6 - imagesNums);
                        // min size of image which will be shown; to filter tiny images
                        intent.putExtra("selector_min_image_size", 10000);
                        // show camera or not
                        intent.putExtra("selector_show_camera", false);
                        startActivityForResult(intent, 125);
                        break;
                    case 1:
                        dialog.dismiss();
                        File outputImage = new File(Environment
                                .getExternalStorageDirectory(), "travelhub.jpg");
                        try {
                            // The capture file is deleted and recreated so a previous picture is
                            // not reused. Failures are only printed, and the capture starts
                            // anyway.
                            if (outputImage.exists()) {
                                outputImage.delete();
                            }
                            outputImage.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // imageUri is kept so the crop result can be read back in
                        // onActivityResult.
                        imageUri = Uri.fromFile(outputImage);
                        Intent intentPhoto = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intentPhoto,
                                2);
                        break;
                }
            }
        });
        builder.create().show();
    }
}
