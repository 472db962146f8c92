/*
 * Collects a frequent traveller's name, phone, ID number and role (passenger, car owner or child)
 * and posts it to the server. It adds a new contact, or edits an existing one when a contactId
 * extra is supplied. onCreate binds the views and installs watchers that filter the name, derive
 * an age from the ID number and cap the carpool count by the chosen seat count; it also registers
 * a receiver for plate input. onViewClicked handles every tap: it switches between two custom
 * keyboards, opens the seat and height pop-ups, starts location picking and runs isNull before
 * update or submit sends the form. The fields identity, age, seatId and childflag carry state
 * between these steps.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.LocationActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.ContactInfo;
import dorrorix.xoosh.cn.xoosh.mycustom.CustomKeyboard;
import dorrorix.xoosh.cn.xoosh.mycustom.MyKeyboardView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.LicenseKeyboardUtil;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * 常用出行人信息录入
 */
public class AddEnrollActivity extends BaseActivity {
    //新增或编辑的判断
    private String contactId;

    EditText etAddenrollName;// 姓名
    EditText etAddenrollPhone;// 手机号
    EditText etAddenrollIdenNumber;// 身份证号
    EditText etAddenrollCarnumber;// 车牌

    TextView tvAddenrollIden1;//车主
    TextView tvAddenrollIden2;//乘客
    TextView tvAddenrollIden3;//儿童

    TextView tvAddSeatNum;//座位数
    EditText etAddCengNum;//蹭车数

    LinearLayout llAddCarinfo;
    LinearLayout llAddChild;
    TextView tvAddChild;//身高

    TextView tvAddLocation;//位置

    TextView tvTopNameText;
    TextView tvTopRightText;
    LinearLayout llAddCengNum;

    LinearLayout llAddCengContent;


    // 车牌号输入框
    EditText etCarLicenseInputbox1;
    EditText etCarLicenseInputbox2;
    EditText etCarLicenseInputbox3;
    EditText etCarLicenseInputbox4;
    EditText etCarLicenseInputbox5;
    EditText etCarLicenseInputbox6;
    EditText etCarLicenseInputbox7;
    EditText etCarLicenseInputbox8;

    // 键盘输入框
    KeyboardView keyboardView;
    MyKeyboardView idenkeyboardView;
    //车牌键盘
    private LicenseKeyboardUtil keyboardUtil;
    //身份证键盘
    private CustomKeyboard mCustomKeyboard;
    /**
     * The broadcast receiver created in onCreate is registered with this filter, and onDestroy
     * unregisters it. Plate text arrives through this action in a LICENSE extra.
     */
    IntentFilter finishFilter = new IntentFilter("me.kevingo.licensekeyboard.input.comp");
    //接收车牌
    private BroadcastReceiver receiver;
    //车辆座位数
    private String[] seats;

    /**
     * Hides whichever custom keyboards have been created. Both may still be null if their trigger
     * fields were never tapped. It runs when the name or phone field changes focus, and before
     * most other taps, so a custom keyboard does not stay over the form.
     */
    private void hidenKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
        if (mCustomKeyboard != null) {
            mCustomKeyboard.hideKeyboard();
        }
    }

    /**
     * Request parameters, reused by update and submit. Each of them clears it first, so
     * role-specific keys from an earlier attempt are not sent again.
     */
    private Map<String, String> maps = new HashMap<>();
    //用户类型 1乘客 2车主 3儿童
    private int age = 0;
    /**
     * identity starts at 1, passenger, and takes the values listed above. The age field just above
     * stays 0 until an ID of 18 or more characters passes the legality check; the role taps treat
     * 0 as no age limit.
     */
    private int identity = 1;
    //座位id
    private int seatId = 0;
    //儿童身高
    private String[] heights;

    /**
     * Defaults to 1, the first height option, so a child saved without opening the height pop-up
     * is still sent a flag. The adapter sets it to position plus one.
     */
    private int childflag = 1;
    //坐标格式
    private String longitude = "0.0";
    /**
     * Both coordinates are sent as "0.0" unless initData loads stored values or the location
     * screen returns new ones.
     */
    private String latitude = "0.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addenroll);
        // Injection has to follow setContentView, because the injector looks the views up in the
        // inflated layout. Every field access below relies on it.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopNameText.setText("添加常用出行人");
        tvTopRightText.setVisibility(View.VISIBLE);
        tvTopRightText.setText("保存");

        // A null or empty contactId means add mode. Any other value switches the title to edit
        // mode, loads the contact and later routes save to update rather than submit.
        contactId = getIntent().getStringExtra("contactId");
        String show = getIntent().getStringExtra("show");
        heights = new String[]{
                "1.2米（不含）以下",
                "1.2米-1.4米（不含）"};
        seats = new String[]{
                "2座",
                "5座",
                "7座",
                "7座以上"};

        // initData returns right after posting its request, and the response is handled in a
        // callback. The default visibilities set below therefore apply first, and the setVisivle
        // call in the response overrides them.
        if (!StringUtils.isEmpty(contactId)) {
            tvTopNameText.setText("编辑常用出行人");
            //回填数据
            initData();
        }

        // Only the exact extra "0" hides the carpool-count rows. A missing or different value
        // leaves them visible.
        if ("0".equals(show)) {
            llAddCengNum.setVisibility(View.GONE);
            llAddCengContent.setVisibility(View.GONE);
        } else {
            llAddCengNum.setVisibility(View.VISIBLE);
            llAddCengContent.setVisibility(View.VISIBLE);
        }
        // The car-info and child sections start hidden, matching the passenger default of identity
        // 1. No tab styling is applied here.
        llAddCarinfo.setVisibility(View.GONE);
        llAddChild.setVisibility(View.GONE);

        // Replaces the name with JUtils.strFilter1's output whenever they differ and moves the
        // cursor to the end. Setting the text fires this watcher again, but it rewrites only when
        // the filter changes the text.
        etAddenrollName.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = etAddenrollName.getText().toString();
                str = JUtils.strFilter1(text);
                if (!text.equals(str)) {
                    etAddenrollName.setText(str);
                    etAddenrollName.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Moving focus to or from the name or phone field hides both custom keyboards, so they
        // never sit over the system keyboard.
        etAddenrollName.setOnFocusChangeListener((view, b) -> hidenKeyboard());
        etAddenrollPhone.setOnFocusChangeListener((view, b) -> hidenKeyboard());

        //隐藏软键盘
        etAddenrollIdenNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closes the system input method for the activity and for the field on every focus
                // change, leaving input to the custom ID keyboard.
                JUtils.closeInputMethod(AddEnrollActivity.this);
                JUtils.closeInputMethod(etAddenrollIdenNumber);
            }
        });

        // Keeps age in step with the ID field. Age stays 0 for empty text, for fewer than 18
        // characters, or for an ID that fails JUtils.isLegalId. A parse failure leaves age at its
        // previous value.
        etAddenrollIdenNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(etAddenrollIdenNumber.getText().toString())) {
                    // The check starts only at 18 or more characters, so typing a partial ID does
                    // not raise the format toast on each key.
                    if (etAddenrollIdenNumber.getText().toString().length() > 17) {
                        if (!JUtils.isLegalId(etAddenrollIdenNumber.getText().toString())) {
                            JUtils.Toast("身份证格式不正确！");
                            age = 0;
                        } else {
                            try {
                                age = JUtils.getAge(etAddenrollIdenNumber.getText().toString());
                                // A new age can make the selected role invalid; the role then
                                // falls back to passenger. For example, an owner whose ID gives
                                // age 17 fails the age of 18 or less test, and a child whose ID
                                // gives 13 fails the over-12 test; both become identity 1 with
                                // passenger styling.
                                if (identity == 2) {
                                    if (age <= 18) {
                                        identity = 1;
                                        setVisivle02();
                                    }
                                } else if (identity == 3) {
                                    if (age > 12) {
                                        identity = 1;
                                        setVisivle02();
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        age = 0;
                    }
                } else {
                    age = 0;
                }
            }
        });

        // 蹭车数
        etAddCengNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the carpool count by seat choice. seatId 1 allows up to 1, seatId 2 up to 4
                // and seatId 3 up to 6. seatId 4, or 0 when no seat is picked, has no cap. For
                // example, with 5 seats (seatId 2), typing 5 shows a toast and resets the text to
                // "0". That reset re-enters this watcher, but 0 is under every cap, so it stops
                // there.
                if (!StringUtils.isEmpty(etAddCengNum.getText().toString())) {
                    if (seatId == 1) {
                        if (parseCengNum(etAddCengNum.getText().toString()) > 1) {
                            JUtils.Toast("蹭车数不合理！");
                            etAddCengNum.setText("0");
                        }
                    } else if (seatId == 2) {
                        if (parseCengNum(etAddCengNum.getText().toString()) > 4) {
                            JUtils.Toast("蹭车数不合理！");
                            etAddCengNum.setText("0");
                        }
                    } else if (seatId == 3) {
                        if (parseCengNum(etAddCengNum.getText().toString()) > 6) {
                            JUtils.Toast("蹭车数不合理！");
                            etAddCengNum.setText("0");
                        }
                    }
                }
            }
        });

        //接收车牌
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String license = intent.getStringExtra("LICENSE");
                if (license != null && license.length() > 0) {
                    etAddenrollCarnumber.setText(license);
                }
            }
        };
        // Registration is paired with unregisterReceiver in onDestroy. The receiver only writes
        // non-empty LICENSE text into the plate field.
        registerReceiver(receiver, finishFilter);//注册广播接收器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        unregisterReceiver(receiver);//注销广播监听器
    }

    /**
     * Reads the carpool count. A number too long for an int counts as over any cap.
     */
    private int parseCengNum(String text) {
        // Empty input never reaches this method, because the watcher checks for it first. Any text
        // parseInt rejects maps to Integer.MAX_VALUE, which is over every cap, so the count is
        // reset to "0".
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Edit mode only. It posts the token and contactId, shows a wait dialog, and dismisses it in
     * both the error and the response callback. Fields are filled only when the reply parses and
     * carries code 1000 with non-null data. Empty name, phone, ID and plate values leave the
     * current text alone.
     */
    private void initData() {
        showWaitDialog();
        OkHttpUtils
                .post()
                .url("https://api.appserver.example/phone.php?m=mylinkman&a=edit")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", contactId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络异常，加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        ContactInfo entity = new Gson().fromJson(response, ContactInfo.class);
                        if (null != entity && entity.code == 1000) {
                            if (null == entity.getData()) {
                                return;
                            }
                            if (!StringUtils.isEmpty(entity.getData().getLinkman())) {
                                etAddenrollName.setText(entity.getData().getLinkman());
                            }
                            if (!StringUtils.isEmpty(entity.getData().getMobile())) {
                                etAddenrollPhone.setText(entity.getData().getMobile());
                            }
                            if (!StringUtils.isEmpty(entity.getData().getSfcode())) {
                                etAddenrollIdenNumber.setText(entity.getData().getSfcode());
                            }
                            // The stored identity is kept as it is. Value 2 shows the owner
                            // section, 1 the passenger view, and any other value the child
                            // section.
                            identity = entity.getData().getIdentity();
                            if (identity == 2) {
                                setVisivle01();
                            } else if (identity == 1) {
                                setVisivle02();
                            } else {
                                setVisivle03();
                            }

                            if (!StringUtils.isEmpty(entity.getData().getCarcode())) {
                                etAddenrollCarnumber.setText(entity.getData().getCarcode());
                            }

                            // The server's seat numbers 1 to 4 map to the same labels and seatId
                            // values as positions 0 to 3 of the seats array. For example, 3 gives
                            // "7座" and seatId 3, which caps carpooling at 6. Any other number
                            // leaves seatId and the label unchanged.
                            if (entity.getData().getSeatnum() == 1) {
                                seatId = 1;
                                tvAddSeatNum.setText("2座");
                            } else if (entity.getData().getSeatnum() == 2) {
                                seatId = 2;
                                tvAddSeatNum.setText("5座");
                            } else if (entity.getData().getSeatnum() == 3) {
                                seatId = 3;
                                tvAddSeatNum.setText("7座");
                            } else if (entity.getData().getSeatnum() == 4) {
                                seatId = 4;
                                tvAddSeatNum.setText("7座以上");
                            }
                            // Setting this text triggers the carpool watcher, so the loaded count
                            // is checked against the seatId just assigned.
                            etAddCengNum.setText(entity.getData().getCarpoolnum()+"");

                            // childflag 1 or 2 selects the matching height label. Other values are
                            // stored without changing the label.
                            childflag = entity.getData().getChildflag();
                            if (childflag == 1) {
                                tvAddChild.setText("1.2米（不含）以下");
                            } else if (childflag == 2) {
                                tvAddChild.setText("1.2米-1.4米（不含）");
                            }

                            tvAddLocation.setText(entity.getData().getAddress());
                            // The stored coordinates replace the "0.0" defaults, so a save without
                            // picking a new location sends them back.
                            latitude = entity.getData().getLat();
                            longitude = entity.getData().getLng();
                        }
                    }
                });
    }

    /**
     * Passenger styling: tab 2 is highlighted, tabs 1 and 3 are reset, and both the car-info and
     * child sections are hidden.
     */
    private void setVisivle02() {
        tvAddenrollIden2.setTextColor(getResources().getColor(R.color.aha_main_color));
        tvAddenrollIden2.setBackgroundResource(R.drawable.btn_identity_sel);
        tvAddenrollIden1.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden1.setBackgroundResource(R.drawable.bg_et_dorrorix);
        tvAddenrollIden3.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden3.setBackgroundResource(R.drawable.bg_et_dorrorix);
        llAddCarinfo.setVisibility(View.GONE);
        llAddChild.setVisibility(View.GONE);
    }

    /**
     * Owner styling: tab 1 is highlighted and the car-info section is shown, while the child
     * section stays hidden.
     */
    private void setVisivle01() {
        tvAddenrollIden1.setTextColor(getResources().getColor(R.color.aha_main_color));
        tvAddenrollIden1.setBackgroundResource(R.drawable.btn_identity_sel);
        tvAddenrollIden2.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden2.setBackgroundResource(R.drawable.bg_et_dorrorix);
        tvAddenrollIden3.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden3.setBackgroundResource(R.drawable.bg_et_dorrorix);
        llAddCarinfo.setVisibility(View.VISIBLE);
        llAddChild.setVisibility(View.GONE);
    }

    /**
     * Child styling: tab 3 is highlighted and only the child height section is shown.
     */
    private void setVisivle03() {
        tvAddenrollIden3.setTextColor(getResources().getColor(R.color.aha_main_color));
        tvAddenrollIden3.setBackgroundResource(R.drawable.btn_identity_sel);
        tvAddenrollIden2.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden2.setBackgroundResource(R.drawable.bg_et_dorrorix);
        tvAddenrollIden1.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden1.setBackgroundResource(R.drawable.bg_et_dorrorix);
        llAddCarinfo.setVisibility(View.GONE);
        llAddChild.setVisibility(View.VISIBLE);
    }

    /**
     * Single click handler for the views wired by the injector, dispatched by view id. Most
     * branches first hide the custom keyboards, so only one input surface is open at a time.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_addenroll_iden_number:
                JUtils.closeInputMethod(AddEnrollActivity.this);
                JUtils.closeInputMethod(etAddenrollIdenNumber);
                // 设置不调用系统键盘
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Calls setShowSoftInputOnFocus(false) through reflection, so focusing the field
                // does not bring up the system keyboard. A failure is only printed, and the custom
                // keyboard below is still created. Each tap builds a new CustomKeyboard over
                // idenkeyboardView and replaces the previous one.
                try {
                    Method method;
                    method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(etAddenrollIdenNumber, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 身份证自定义键盘
                mCustomKeyboard = new CustomKeyboard(this, idenkeyboardView, etAddenrollIdenNumber);
                mCustomKeyboard.showKeyboard();
                break;
            case R.id.iv_icon_left_back:
                //返回
                hidenKeyboard();
                // Asks before leaving. Only the neutral button's callback acts: it closes the
                // input method and finishes the activity.
                showAlertDialog(false, "提示", "是否放弃编辑？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void negativeButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
                        JUtils.closeInputMethod(AddEnrollActivity.this);
                        finish();
                    }
                });
                break;
            case R.id.tv_addenroll_carnumber:

                // Hides the ID keyboard before the plate keyboard opens, so the two never show
                // together.
                JUtils.closeInputMethod(this);
                if (mCustomKeyboard != null) {
                    mCustomKeyboard.hideKeyboard();
                }

                // A new helper is built on each tap over the eight boxes in order. The finished
                // plate reaches the plate field through the broadcast receiver, not through a
                // return value.
                keyboardUtil = new LicenseKeyboardUtil(this, new EditText[]{
                        etCarLicenseInputbox1, etCarLicenseInputbox2, etCarLicenseInputbox3,
                        etCarLicenseInputbox4, etCarLicenseInputbox5, etCarLicenseInputbox6,
                        etCarLicenseInputbox7, etCarLicenseInputbox8});
                keyboardUtil.showKeyboard();
                break;

            case R.id.tv_addenroll_iden1:
                //车主
                JUtils.closeInputMethod(AddEnrollActivity.this);
                hidenKeyboard();
                // Owner needs age above 18 once an age is known; age 18 is refused. Age 0, meaning
                // no valid ID yet, allows the switch. The ID watcher may later undo it.
                if (age != 0) {
                    if (age > 18) {
                        identity = 2;
                        setVisivle01();
                    } else {
                        JUtils.Toast("18岁以上才可以成为车主！");
                    }
                } else {
                    identity = 2;
                    setVisivle01();
                }
                break;
            case R.id.tv_addenroll_iden2:
                //乘客
                JUtils.closeInputMethod(AddEnrollActivity.this);
                hidenKeyboard();
                identity = 1;
                setVisivle02();
                break;
            case R.id.tv_addenroll_iden3:
                //儿童
                JUtils.closeInputMethod(AddEnrollActivity.this);
                hidenKeyboard();
                // Child needs age below 12 once an age is known. For example, age 11 is accepted
                // and age 12 is refused. Age 0 allows the switch.
                if (age != 0) {
                    if (age < 12) {
                        identity = 3;
                        setVisivle03();
                    } else {
                        JUtils.Toast("12岁以下才可以成为儿童！");
                    }
                } else {
                    identity = 3;
                    setVisivle03();
                }
                break;

            case R.id.ll_add_seat_num:
                //车辆座位数
                hidenKeyboard();
                // Opens the seat pop-up. A tap on a row sets seatId and the label.
                getSeatData();
                break;

            case R.id.ll_add_child:
                //儿童身高
                hidenKeyboard();
                // Opens the child height pop-up. A tap on a row sets childflag.
                getCengData();
                break;
            case R.id.ll_add_location:
                //位置
                hidenKeyboard();
                Intent intent = new Intent(this, LocationActivity.class);
                intent.putExtra("province", "");
                // Request code 2 is what onActivityResult checks, together with result code 101,
                // before it reads the returned location.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_top_right_text:
                hidenKeyboard();
                //保存
                if (isNull()) {
                    // Runs only after isNull passes. The contactId test picks the edit endpoint
                    // for an existing contact and the add endpoint otherwise.
                    JUtils.closeInputMethod(this);
                    if (!StringUtils.isEmpty(contactId)) {
                        update();
                    } else {
                        submit();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when every check passes. It stops at the first failure, shows that field's
     * toast and returns false. The order is: name present, name of at least 2 characters, phone
     * present, phone format, ID present, ID legality.
     */
    private Boolean isNull() {
        if (StringUtils.isEmpty(etAddenrollName.getText().toString())) {
            JUtils.Toast("姓名不能为空！");
            return false;
        } else if (etAddenrollName.getText().toString().length()<2){
            JUtils.Toast("姓名至少两位！");
            return false;
        } else if (StringUtils.isEmpty(etAddenrollPhone.getText().toString())) {
            JUtils.Toast("手机号不能为空！");
            return false;
        } else if (!JUtils.isMobileNumber(etAddenrollPhone.getText().toString())) {
            JUtils.Toast("手机号格式不对");
            return false;
        } else if (StringUtils.isEmpty(etAddenrollIdenNumber.getText().toString())) {
            JUtils.Toast("身份证不能为空！");
            return false;
        } else if (!JUtils.isLegalId(etAddenrollIdenNumber.getText().toString())) {
            JUtils.Toast("身份证格式不对！");
            return false;
        }
        return true;
    }

    //编辑常用联系人
    private void update() {
        // 车牌号
        if (identity == 2) {
            // The plate format is checked only for owners. Passengers and children skip it, so a
            // plate left in the field is neither checked nor sent.
            if (!JUtils.carCode(etAddenrollCarnumber.getText().toString())) {
                JUtils.Toast("车牌号格式不对");
                return;
            }
        }
        // Clearing first stops role-specific keys from a previous attempt from being sent. For
        // example, an owner's carcode will not go out after the user switches to passenger and
        // saves again.
        maps.clear();
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        maps.put("sub", "true");
        maps.put("id", contactId);
        maps.put("identity", identity + "");
        maps.put("linkman", etAddenrollName.getText().toString());
        maps.put("mobile", etAddenrollPhone.getText().toString());
        maps.put("sfcode", etAddenrollIdenNumber.getText().toString());
        // Owners add plate, seatId and carpool count, and seatnum goes out as "0" when no seat was
        // picked. Children add childflag. Passengers add neither.
        if (identity == 2) {
            // 车主添加
            maps.put("carcode", etAddenrollCarnumber.getText().toString());
            maps.put("seatnum", seatId + "");
            maps.put("carpoolnum", etAddCengNum.getText().toString());
        } else if (identity == 3) {
            // 儿童
            maps.put("childflag", childflag + "");
        }
        maps.put("address", tvAddLocation.getText().toString());
        maps.put("lng", longitude);
        maps.put("lat", latitude);
        OkHttpUtils.post()
                .url("https://api.appserver.example/phone.php?m=mylinkman&a=edit")
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络异常，保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        JUtils.Toast(entity.msg);
                        // The server message is shown whatever the code. Only code 1000 broadcasts
                        // the contact-list refresh and closes the screen.
                        if (entity.code == 1000) {
                            Intent intent = new Intent();
                            intent.setAction("broadcast_contactlist");
                            sendLocalBroadcast(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Same parameter building as update, minus the id, sent to the add action.
     */
    private void submit() {
        // 车牌号
        if (identity == 2) {
            if (!JUtils.carCode(etAddenrollCarnumber.getText().toString())) {
                JUtils.Toast("车牌号格式不对");
                return;
            }
        }
        maps.clear();
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        maps.put("sub", "true");
        maps.put("identity", identity + "");
        maps.put("linkman", etAddenrollName.getText().toString());
        maps.put("mobile", etAddenrollPhone.getText().toString());
        maps.put("sfcode", etAddenrollIdenNumber.getText().toString());
        if (identity == 2) {
            // 车主添加
            maps.put("carcode", etAddenrollCarnumber.getText().toString());
            maps.put("seatnum", seatId + "");
            maps.put("carpoolnum", etAddCengNum.getText().toString());
        } else if (identity == 3) {
            // 儿童
            maps.put("childflag", childflag + "");
        }
        maps.put("address", tvAddLocation.getText().toString());
        maps.put("lng", longitude);
        maps.put("lat", latitude);
        OkHttpUtils.post()
                .url("https://api.appserver.example/phone.php?m=mylinkman&a=add")
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("网络异常，添加失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        // On code 1000 a fixed success toast replaces the server message, and the
                        // contact list is told to refresh before the screen closes. Any other code
                        // shows the server's message and keeps the form open.
                        if (entity.code == 1000) {//成功
                            JUtils.Toast("添加成功");
                            Intent intent = new Intent();
                            intent.setAction("broadcast_contactlist");
                            sendLocalBroadcast(intent);
                            finish();
                        } else {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    //车辆座位数和儿童身高选择
    class DialogAdapter extends BaseAdapter {

        /**
         * Feeds the seat and height pop-ups. type selects which label, which state field and which
         * pop-up a row tap affects.
         */
        private Context mContext;
        private String[] mdata;
        //type 1座位 2身高
        private int type;

        private DialogAdapter(Context context, String[] data, int type) {
            mContext = context;
            this.mdata = data;
            this.type = type;
        }

        @Override
        public int getCount() {
            // A null array yields an empty list instead of a crash.
            return mdata != null ? mdata.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return mdata != null ? mdata[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every call, and convertView is not reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ceng, null, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_item_ceng);
            textView.setText(mdata[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping row position stores position + 1. For example, "5座" at index 1 gives
                    // seatId 2, the same value initData uses for server seat number 2. The
                    // matching pop-up field must already be assigned, and getSeatData and
                    // getCengData do that when they open the list.
                    if (null != mdata) {
                        if (type == 1) {
                            universalPopWindowSeat.dissmiss();
                            tvAddSeatNum.setText(mdata[position]);
                            seatId = position + 1;
                        } else {
                            universalPopWindow.dissmiss();
                            tvAddChild.setText(mdata[position]);
                            childflag = position + 1;
                        }

                    }
                }
            });
            return view;
        }
    }

    /**
     * Each field holds the most recently opened pop-up of its kind. The adapter and the close icon
     * dismiss through these fields.
     */
    private UniversalPopWindow universalPopWindowSeat;
    private UniversalPopWindow universalPopWindow;

    /**
     * Builds a screen-width pop-up over a list of the four seat labels, shows it at the bottom
     * with the background dimmed to half alpha, and wires its close icon. Each call creates a new
     * pop-up and replaces universalPopWindowSeat.
     */
    private void getSeatData() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_pop_add_seat, null);
        View ivClose = view1.findViewById(R.id.iv_close);
        ListView listView = (ListView) view1.findViewById(R.id.lv_pop_seat);
        listView.setAdapter(new DialogAdapter(this, seats, 1));

        universalPopWindowSeat = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) //单位是像素
                .setView(view1)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(() -> {
                    //监听窗口消失
                })
                .create()
                .showAtLocation(view1, Gravity.BOTTOM, 0, 0);
        // The close icon dismisses the pop-up without changing seatId.
        ivClose.setOnClickListener(v -> {
            universalPopWindowSeat.dissmiss();
        });
    }

    /**
     * Same pop-up setup as getSeatData, over the two height labels with adapter type 2. The result
     * goes into universalPopWindow.
     */
    private void getCengData() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_pop_add_ceng, null);
        View ivClose = view1.findViewById(R.id.iv_close);
        ListView listView = (ListView) view1.findViewById(R.id.lv_pop_ceng);
        listView.setAdapter(new DialogAdapter(this, heights, 2));

        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) //单位是像素
                .setView(view1)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(() -> {
                    //监听窗口消失
                })
                .create()
                .showAtLocation(view1, Gravity.BOTTOM, 0, 0);
        ivClose.setOnClickListener(v -> {
            universalPopWindow.dissmiss();
        });
    }


    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    private void hideSoftInputMethod(EditText editText) {
        // Stops the system keyboard for the given field. On API 16 and above it calls
        // setShowSoftInputOnFocus(false) by reflection, on API 14 and 15 setSoftInputShownOnFocus.
        // Below 14, or when the method is missing, it falls back to TYPE_NULL input. The other
        // reflection failures are only printed.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            //  4.1 16
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //  4.0 14
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the location screen's result, but only for request code 2 with result code 101 and a
     * non-null intent. Address, latitude and longitude all come from the extras.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //地址返回
        if (resultCode == 101 && requestCode == 2 && intent != null) {
            Bundle bundle = intent.getExtras();
            tvAddLocation.setText(bundle.getString("mylocation"));
            latitude = intent.getExtras().getString("latitude");
            longitude = intent.getExtras().getString("longitude");
        }
    }

    @Override
    public void onBackPressed() {
        // Uses a non-short-circuit OR, so both sides are evaluated. The result is true when either
        // custom keyboard is showing.
        boolean handled = (mCustomKeyboard != null && mCustomKeyboard.isShowKeyboard())
                | (keyboardUtil != null && keyboardUtil.isShowKeyboard());
        // When a custom keyboard is showing, back only closes whichever keyboards are visible. A
        // second back then reaches the discard prompt.
        if (handled) {
            if (mCustomKeyboard != null && mCustomKeyboard.isShowKeyboard()) {
                mCustomKeyboard.hideKeyboard();
            }
            if (keyboardUtil != null && keyboardUtil.isShowKeyboard()) {
                keyboardUtil.hideKeyboard();
            }
        } else {
            // With no custom keyboard showing, back goes straight to the discard prompt.
            goBack();
        }
    }

    /**
     * Same discard prompt as the back icon. The positive and negative callbacks do nothing, and
     * the neutral one closes the input method and finishes the activity.
     */
    private void goBack() {
        showAlertDialog(false, "提示", "是否放弃编辑？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
            @Override
            public void positiveButtonClick() {

            }

            @Override
            public void negativeButtonClick() {

            }

            @Override
            public void neutralButtonClick() {
                JUtils.closeInputMethod(AddEnrollActivity.this);
                finish();
            }
        });
    }
}
