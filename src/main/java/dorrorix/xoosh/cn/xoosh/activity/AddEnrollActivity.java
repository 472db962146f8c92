/*
 * Form screen for adding or editing a saved traveller: name, phone, ID number, a role (passenger,
 * car owner or child) and a usual address. A non-empty "contactId" extra puts it in edit mode,
 * where the saved record is fetched and copied into the form. Picking a role restyles the three
 * role tabs and shows either the car block or the child block. Seat count and child height come
 * from bottom popups whose list rows write seatId or childflag. Saving validates the form, then
 * posts the fields to an add or an edit endpoint, broadcasts a refresh and closes.
 */
package dorrorix.xoosh.cn.xoosh.activity;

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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.ContactInfo;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * All views come from ButterKnife injection in onCreate and the clicks from onViewClicked. The
 * fields below hold the form's state between clicks and network replies.
 */
public class AddEnrollActivity extends BaseActivity{

    @InjectView(R.id.et_addenroll_name)
    EditText etAddenrollName;
    @InjectView(R.id.et_addenroll_phone)
    EditText etAddenrollPhone;
    @InjectView(R.id.et_addenroll_iden_number)
    EditText etAddenrollIdenNumber;
    @InjectView(R.id.ll_addenroll_carnumber)
    LinearLayout llAddenrollCarnumber;
    @InjectView(R.id.et_addenroll_carnumber)
    EditText etAddenrollCarnumber;
    @InjectView(R.id.tv_addenroll_iden1)
    TextView tvAddenrollIden1;
    @InjectView(R.id.tv_addenroll_iden2)
    TextView tvAddenrollIden2;
    @InjectView(R.id.tv_addenroll_iden3)
    TextView tvAddenrollIden3;
    @InjectView(R.id.tv_add_seat_num)
    TextView tvAddSeatNum;
    @InjectView(R.id.et_add_ceng_num)
    EditText etAddCengNum;
    @InjectView(R.id.ll_add_carinfo)
    LinearLayout llAddCarinfo;
    @InjectView(R.id.ll_add_child)
    LinearLayout llAddChild;
    @InjectView(R.id.tv_add_child)
    TextView  tvAddChild;
    @InjectView(R.id.tv_add_location)
    TextView  tvAddLocation;
    @InjectView(R.id.tv_top_name_text)
    TextView tvTopNameText;
    @InjectView(R.id.tv_top_right_text)
    TextView tvTopRightText;
    @InjectView(R.id.ll_add_ceng_num)
    LinearLayout llAddCengNum;
    @InjectView(R.id.ll_add_ceng_content)
    LinearLayout llAddCengContent;



    /**
     * Role code: 1 passenger (default), 2 car owner, 3 child. It picks which block is shown and
     * which extra parameters are posted.
     */
    private int identity = 1;
    /**
     * Labels for the child-height popup; a row's index plus one becomes childflag.
     */
    private String[] heights;
    /**
     * Labels for the seat popup; a row's index plus one becomes seatId.
     */
    private String[] seats;
    /**
     * 0 means no seat size chosen yet; 1 to 4 follow the order of seats. The carpool watcher uses
     * it to cap the carpool count.
     */
    private int seatId = 0;
    /**
     * Child-height code, 1 or 2. It defaults to 1, so a child saved without opening the popup is
     * posted as 1.
     */
    private int childflag = 1;
    /**
     * Non-empty means edit mode: it loads the record and saves through update instead of submit.
     */
    private String contactId;
    /**
     * Compared with "0" to hide the carpool rows.
     */
    private String show;
    /**
     * The popups are kept in fields because DialogAdapter rows must dismiss them when a choice is
     * made.
     */
    private UniversalPopWindow universalPopWindow;
    private UniversalPopWindow universalPopWindowSeat;
    /**
     * Request parameters, reused across saves and cleared before each one.
     */
    private Map<String, String> maps = new HashMap<>();
    /**
     * Stored as strings and posted as-is; "0.0" is sent when no location was picked or loaded.
     */
    private String longitude = "0.0";
    private String latitude = "0.0";
    /**
     * Set by getage from the ID number and then read by the role checks in onViewClicked.
     */
    private int age = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addenroll);
        // Must follow setContentView so the annotated views exist to be looked up.
        ButterKnife.inject(this);

        tvTopNameText.setText("添加常用出行人");
        tvTopRightText.setVisibility(View.VISIBLE);
        tvTopRightText.setText("保存");

        // Both extras are read once; show is used below without a null check, so callers pass it.
        contactId = getIntent().getStringExtra("contactId");
        show = getIntent().getStringExtra("show");
        heights = new String[]{"1.2米（不含）以下", "1.2米-1.4米（不含）"};
        seats = new String[]{"2座", "5座", "7座", "7座以上"};

        // initData only starts the request; its reply arrives after onCreate returns and fills the
        // form then.
        if (!StringUtils.isEmpty(contactId)) {
            tvTopNameText.setText("编辑常用出行人");
            initData();
        }

        // "0" hides the carpool count row and its content block; any other value shows them.
        if (show.equals("0")) {
            llAddCengNum.setVisibility(View.GONE);
            llAddCengContent.setVisibility(View.GONE);
        } else {
            llAddCengNum.setVisibility(View.VISIBLE);
            llAddCengContent.setVisibility(View.VISIBLE);
        }

        // Both role blocks start hidden to match the passenger default. A later initData reply can
        // show one through setVisivle01 or setVisivle03.
        llAddCarinfo.setVisibility(View.GONE);
        llAddChild.setVisibility(View.GONE);

        // Checks the carpool count on every change against the current seatId.
        etAddCengNum.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
               // Carpool count may not exceed the free seats of the chosen car size
               if (!StringUtils.isEmpty(etAddCengNum.getText().toString())){
                   // Cap = seats minus one: seatId 1 (2 seats) allows 1, seatId 2 (5 seats) allows
                   // 4, seatId 3 (7 seats) allows 6. With seatId 2, typing 5 gives 5 > 4, so a
                   // toast shows and the field resets. seatId 0 or 4 sets no cap.
                   if (seatId == 1) {
                       if (parseCengNum(etAddCengNum.getText().toString()) > 1) {
                           JUtils.Toast("蹭车数不合理！");
                           // Writing "0" fires afterTextChanged again; "0" parses to 0 and passes
                           // every cap, so the callback does not loop.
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
                   } else if (seatId == 4) {

                   }
               }
            }
        });

    }

    /**
     * Reads the carpool count. A number too long for an int counts as over any cap.
     */
    private int parseCengNum(String text) {
        try {
            // A value such as "99999999999" overflows int and returns MAX_VALUE, which any of the
            // three caps rejects.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Posts the saved token and contactId, parses the reply into ContactInfo and fills the form
     * only when code is 1000. Empty strings are skipped, so those fields keep what the user typed.
     */
    private void initData(){
        OkHttpUtils.getInstance().post().url("https://api.travelhub.example/phone.php?m=mylinkman&a=edit")
                .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
                .addParams("id", contactId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        JUtils.Toast("网络异常，加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ContactInfo entity = new Gson().fromJson(response, ContactInfo.class);
                        // 1000 is the success code used by every request in this screen; on any
                        // other code the form stays blank and no toast is shown.
                        if ((null != entity) && (entity.code == 1000)) {
                            if (!StringUtils.isEmpty(entity.getData().getLinkman())) {
                                etAddenrollName.setText(entity.getData().getLinkman());
                                // Puts the cursor after the loaded name.
                                etAddenrollName.setSelection(entity.getData().getLinkman().length());
                            }
                            if (!StringUtils.isEmpty(entity.getData().getMobile())) {
                                etAddenrollPhone.setText(entity.getData().getMobile());
                            }
                            if (!StringUtils.isEmpty(entity.getData().getSfcode())) {
                                etAddenrollIdenNumber.setText(entity.getData().getSfcode());
                            }
                            // Same role mapping as the tab clicks, except that any code other than
                            // 1 or 2 shows the child layout.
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
                            // Server seatnum 1 to 4 maps to the same seatId and label as a popup
                            // pick, so the cap check agrees for loaded and picked sizes.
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
                            // Runs after seatId is set, so the watcher this fires checks the
                            // loaded count against the loaded seat size.
                            etAddCengNum.setText(entity.getData().getCarpoolnum() + "");
                            childflag = entity.getData().getChildflag();
                            if (childflag == 1) {
                                tvAddChild.setText("1.2米（不含）以下");
                            } else if (childflag == 2) {
                                tvAddChild.setText("1.2米-1.4米（不含）");
                            }
                            tvAddLocation.setText(entity.getData().getAddress());
                            // These overwrite the "0.0" defaults with the saved coordinates, so
                            // resaving keeps them unless a new location is picked.
                            latitude = entity.getData().getLat();
                            longitude = entity.getData().getLng();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_addenroll_iden1, R.id.tv_addenroll_iden2, R.id.tv_addenroll_iden3,
     R.id.iv_icon_left_back, R.id.tv_top_right_text,R.id.ll_add_seat_num,R.id.ll_add_child,R.id.ll_add_location})
    public void onViewClicked(View view) {
        // One handler for every clickable view, chosen by ID; the IDs must match those in @OnClick
        // and in the injector.
        switch (view.getId()) {
            case R.id.tv_addenroll_iden1://车主
                // getage fills age only when the ID number yields an age above 0; otherwise it has
                // already shown a toast.
                if (getage()) {
                    // Strictly greater: age 18 is refused and 19 is accepted. A refusal leaves
                    // identity and the tabs unchanged.
                    if (age > 18) {
                        identity = 2;
                        setVisivle01();
                    } else {
                        JUtils.Toast("18岁以上才可以成为车主！");
                    }
                }
                break;
            case R.id.tv_addenroll_iden2://乘客
                // Passenger needs no age check.
                identity = 1;
                setVisivle02();
                break;
            case R.id.tv_addenroll_iden3://儿童
                if (getage()) {
                    // Strict: age 11 is accepted and 12 is refused.
                    if (age < 12) {
                        identity = 3;
                        setVisivle03();
                    } else {
                        JUtils.Toast("12岁以下才可以成为儿童！");
                    }
                }
                break;
            case R.id.ll_add_seat_num://座位数
                getSeatData();
                break;
            case R.id.ll_add_child://儿童乘坐条件
                getCengData();
                break;
            case R.id.ll_add_location://常用地址
                Intent intent = new Intent(this, LocationActivity.class);
                // Request code 2 is the one onActivityResult checks before reading the picked
                // address.
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_icon_left_back:
                // Only neutralButtonClick acts: it hides the keyboard and closes the screen. The
                // other two callbacks leave the form open.
                showAlertDialog(false,"提示", "是否放弃编辑？", new String[]{"取消","确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
                        JUtils.closeInputMethod(AddEnrollActivity.this);
                        finish();
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
                break;
            case R.id.tv_top_right_text:
                // isNull returns true when the form is valid. Edit mode then goes to update and
                // new contacts to submit.
                if (isNull()) {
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
     * Returns true only when the ID field is non-empty and JUtils.getAge gives a positive age,
     * which is then kept in age. Empty input, an age of 0 or less, and a ParseException all return
     * false; the exception gets no toast.
     */
    private boolean getage(){
        boolean trueage = false;
        try {
            if (StringUtils.isEmpty(etAddenrollIdenNumber.getText().toString())) {
                JUtils.Toast("请先填写身份证号");
                trueage = false;
            } else {
                age = JUtils.getAge(etAddenrollIdenNumber.getText().toString());
                if (age > 0) {
                    trueage = true;
                } else {
                    JUtils.Toast("身份证格式不正确！");
                    trueage = false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return trueage;
    }

    /**
     * Car-owner style: tab 1 highlighted, the car block shown and the child block hidden. Each
     * setVisivle method restyles all three tabs, so calling them in any order leaves exactly one
     * tab highlighted.
     */
    private void setVisivle01(){
        tvAddenrollIden1.setTextColor(getResources().getColor(R.color.color_aha_main));
        tvAddenrollIden1.setBackgroundResource(R.drawable.btn_identity_sel);
        tvAddenrollIden2.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden2.setBackgroundResource(R.drawable.bg_et_dorrorix);
        tvAddenrollIden3.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden3.setBackgroundResource(R.drawable.bg_et_dorrorix);
        llAddCarinfo.setVisibility(View.VISIBLE);
        llAddChild.setVisibility(View.GONE);
    }

    /**
     * Child style: tab 3 highlighted, the child-height row shown, the car block hidden.
     */
    private void setVisivle03(){
        tvAddenrollIden3.setTextColor(getResources().getColor(R.color.color_aha_main));
        tvAddenrollIden3.setBackgroundResource(R.drawable.btn_identity_sel);
        tvAddenrollIden2.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden2.setBackgroundResource(R.drawable.bg_et_dorrorix);
        tvAddenrollIden1.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden1.setBackgroundResource(R.drawable.bg_et_dorrorix);
        llAddCarinfo.setVisibility(View.GONE);
        llAddChild.setVisibility(View.VISIBLE);
    }

    /**
     * Passenger style: tab 2 highlighted and both extra blocks hidden.
     */
    private void setVisivle02(){
        tvAddenrollIden2.setTextColor(getResources().getColor(R.color.color_aha_main));
        tvAddenrollIden2.setBackgroundResource(R.drawable.btn_identity_sel);
        tvAddenrollIden1.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden1.setBackgroundResource(R.drawable.bg_et_dorrorix);
        tvAddenrollIden3.setTextColor(getResources().getColor(R.color.textColor_purchase01));
        tvAddenrollIden3.setBackgroundResource(R.drawable.bg_et_dorrorix);
        llAddCarinfo.setVisibility(View.GONE);
        llAddChild.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a return from the location screen with any other result code
        // leaves address and coordinates unchanged.
        if((resultCode == 101) && (requestCode == 2)){
            tvAddLocation.setText(data.getExtras().getString("mylocation"));
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
        }
    }

    /**
     * Opens a full-width bottom popup listing seats with DialogAdapter type 1. A row click or the
     * close icon dismisses it through universalPopWindowSeat.
     */
    private void getSeatData() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_add_seat, null);
        // The field takes the created window, which the close icon and the adapter rows dismiss.
        universalPopWindowSeat = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create().showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        ListView lv_pop_seat = (ListView) contentView.findViewById(R.id.lv_pop_seat);

        DialogAdapter adapter = new DialogAdapter(AddEnrollActivity.this, seats, 1);
        lv_pop_seat.setAdapter(adapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindowSeat.dissmiss();
            }
        });

    }

    /**
     * Same popup as getSeatData, but lists heights with type 2 and is dismissed through
     * universalPopWindow.
     */
    private void getCengData() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_add_ceng, null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create().showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        ListView lv_pop_ceng = (ListView) contentView.findViewById(R.id.lv_pop_ceng);

        DialogAdapter adapter = new DialogAdapter(AddEnrollActivity.this, heights, 2);
        lv_pop_ceng.setAdapter(adapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindow.dissmiss();
            }
        });

    }

    /**
     * Lists a label array in a popup; a row click writes its choice back into the activity. type 1
     * targets the seat fields and the seat popup, and any other type targets the child fields and
     * the height popup.
     */
    class DialogAdapter extends BaseAdapter {

        private Context mContext;
        private String[] mdata;
        private int type;

        public DialogAdapter(Context context, String[] data, int type) {
            mContext = context;
            mdata = data;
            this.type = type;
        }

        @Override
        public int getCount() {
            // A null array shows an empty list instead of throwing.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView. Each row gets its own
            // listener that holds the final position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ceng, null, false);
            TextView tvPopName = (TextView) convertView.findViewById(R.id.tv_item_ceng);
            tvPopName.setText(mdata[position]);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mdata != null) {
                        // Example: tapping "7座" at position 2 sets seatId 3, so the carpool cap
                        // becomes 6. The count already in the field is only checked again on its
                        // next change.
                        if (type == 1) {//座位数
                            universalPopWindowSeat.dissmiss();
                            tvAddSeatNum.setText(mdata[position]);
                            seatId = position + 1;
                        } else {//儿童乘坐要求
                            universalPopWindow.dissmiss();
                            tvAddChild.setText(mdata[position]);
                            // Position 0 or 1 gives childflag 1 or 2, the codes initData maps back
                            // to these labels.
                            childflag = position + 1;
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Saves edits to the existing contact. A car owner's plate must pass JUtils.carCode; otherwise
     * only a toast is shown and nothing is sent.
     */
    private void update() {
        if ((identity == 2) && (!JUtils.carCode(etAddenrollCarnumber.getText().toString()))) {
            JUtils.Toast("车牌号格式不对");
        } else {
            // Clearing stops keys from an earlier attempt leaking in, such as carcode after the
            // role was changed to passenger.
            maps.clear();
            maps.put("token", SPManager.getInstance().getSaveStringData("token",""));
            maps.put("sub", "true");
            maps.put("id", contactId);
            maps.put("identity", "" + identity);
            maps.put("linkman", etAddenrollName.getText().toString());
            maps.put("mobile", etAddenrollPhone.getText().toString());
            maps.put("sfcode", etAddenrollIdenNumber.getText().toString());
            // Car fields go only with role 2 and childflag only with role 3; the passenger sends
            // neither.
            if (identity == 2) {
                maps.put("carcode", etAddenrollCarnumber.getText().toString());
                maps.put("seatnum", "" + seatId);
                maps.put("carpoolnum", etAddCengNum.getText().toString());
            } else if (identity == 3) {
                maps.put("childflag", "" + childflag);
            }
            maps.put("address", tvAddLocation.getText().toString());
            maps.put("lng", longitude);
            maps.put("lat", latitude);
            // Same edit endpoint as initData; the "sub" parameter set above goes with this save
            // and not with the load.
            OkHttpUtils.getInstance().post().url("https://api.travelhub.example/phone.php?m=mylinkman&a=edit")
                    .params(maps).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    JUtils.Toast("网络异常，保存失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                    if (null != entity) {
                        // The server message is shown for success and failure alike.
                        JUtils.Toast(entity.msg);
                    }
                    // On success a local broadcast tells listeners for "broadcast_contactlist" to
                    // refresh before the screen closes.
                    if ((null != entity) && (entity.code == 1000)) {
                        Intent intent = new Intent();
                        intent.setAction("broadcast_contactlist");
                        sendLocalBroadcast(intent);
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Returns true when the form is valid, despite the name. Checks run in order and stop at the
     * first failure, whose toast names it: empty name, empty phone, empty ID, then an ID rejected
     * by JUtils.isLegalId.
     */
    private Boolean isNull(){

        Boolean b;
        if (StringUtils.isEmpty(etAddenrollName.getText().toString())){
            JUtils.Toast("姓名不能为空！");
            b = false;
        } else if (StringUtils.isEmpty(etAddenrollPhone.getText().toString())){
            JUtils.Toast("手机号不能为空！");
            b = false;
        } else if (StringUtils.isEmpty(etAddenrollIdenNumber.getText().toString())){
            JUtils.Toast("身份证不能为空！");
            b = false;
        } else if (!JUtils.isLegalId(etAddenrollIdenNumber.getText().toString())){
            JUtils.Toast("身份证格式不对！");
            b = false;
        } else  {
            b = true;
        }

        return b;
    }

    /**
     * Creates a new contact. It has the same plate check and parameters as update but no id, and
     * posts to the add endpoint.
     */
    private void submit(){
        if ((identity == 2) && (!JUtils.carCode(etAddenrollCarnumber.getText().toString()))) {
            JUtils.Toast("车牌号格式不对");
        } else {
            maps.clear();
            maps.put("token", SPManager.getInstance().getSaveStringData("token",""));
            maps.put("sub", "true");
            maps.put("identity", "" + identity);
            maps.put("linkman", etAddenrollName.getText().toString());
            maps.put("mobile", etAddenrollPhone.getText().toString());
            maps.put("sfcode", etAddenrollIdenNumber.getText().toString());
            if (identity == 2) {
                maps.put("carcode", etAddenrollCarnumber.getText().toString());
                maps.put("seatnum", "" + seatId);
                maps.put("carpoolnum", etAddCengNum.getText().toString());
            } else if (identity == 3) {
                maps.put("childflag", "" + childflag);
            }
            maps.put("address", tvAddLocation.getText().toString());
            maps.put("lng", longitude);
            maps.put("lat", latitude);
            OkHttpUtils.getInstance().post().url("https://api.travelhub.example/phone.php?m=mylinkman&a=add")
                    .params(maps).build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    JUtils.Toast("网络异常，添加失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                    // Success shows a fixed "added" toast; any other parsed reply shows the
                    // server's msg. Unlike update, the broadcast and finish happen only on code
                    // 1000.
                    if ((null != entity) && (entity.code == 1000)) {
                        JUtils.Toast("添加成功");
                        Intent intent = new Intent();
                        intent.setAction("broadcast_contactlist");
                        sendLocalBroadcast(intent);
                        finish();
                    } else if (null != entity) {
                        JUtils.Toast(entity.msg);
                    }
                }
            });
        }
    }

}
