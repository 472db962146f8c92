/*
 * Runs the form for buying per-day travel insurance for a route: it picks a start date, counts
 * adults and children, collects one insured-person row per head and one policy holder, then posts
 * an order and opens payment. The two AmountView counters drive refreshRv, which keeps the total
 * price and the number of insured rows equal to the head count. Contacts fetched in initData feed
 * two chip grids. The first fills empty insured rows and shares the mvector flags and selectedNum
 * with the activity; the second picks the single policy holder. Submit builds insuredPerson from
 * the row inputs, checks the form in isNull, then calls submit.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.ContactEntity;
import dorrorix.xoosh.cn.xoosh.entity.HotelPayEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class InsurenceBuyActivity extends BaseActivity {

    @InjectView(R.id.rv_insurence_buy_info01)
    RecyclerView rvInsurenceBuyInfo01;
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_insurence_price)
    TextView tvInsurencePrice;
    @InjectView(R.id.tv_insurence_buy_start)
    TextView tvInsurenceBuyStart;
    @InjectView(R.id.tv_insurence_buy_end)
    TextView tvInsurenceBuyEnd;
    @InjectView(R.id.tv_insurence_buy_days)
    TextView tvInsurenceBuyDays;
    @InjectView(R.id.amount_insurence_buy01)
    AmountView amountInsurenceBuy01;
    @InjectView(R.id.amount_insurence_buy02)
    AmountView amountInsurenceBuy02;
    @InjectView(R.id.tv_insurence_buy_name)
    TextView tvInsurenceBuyName;
    @InjectView(R.id.tv_insurence_buy_phone)
    TextView tvInsurenceBuyPhone;
    @InjectView(R.id.tv_insurence_buy_iden)
    TextView tvInsurenceBuyIden;
    @InjectView(R.id.tv_insurence_buy_email)
    EditText etInsurenceBuyEmail;
    @InjectView(R.id.rv_insurence_buy_info)
    RecyclerView rvInsurenceBuyInfo;
    @InjectView(R.id.rv_insurence_buy_info02)
    RecyclerView rvInsurenceBuyInfo02;
    @InjectView(R.id.tv_insurence_buy_money)
    TextView tvInsurenceMoney;
    @InjectView(R.id.iv_insurence_buy_xieyi)
    ImageView ivInsurenceBuyXieyi;
    @InjectView(R.id.tv_insurence_buy_xieyi)
    TextView tvInsurenceBuyXieyi;


    /**
     * Count of contacts currently marked in mvector, that is, insured rows filled from the first
     * grid. It is compared with the head count before a new contact may be marked.
     */
    private int selectedNum = 0;
    /**
     * Route id from the launching intent, sent as aboutId with the order.
     */
    private String lineid;
    private RecyclerGridInfoAdapterOne recyclerGridInfoAdapterone;
    private RecyclerGridInfoAdapterTwo recyclerGridInfoAdaptertwo;
    private TimePickerView pvTime;
    /**
     * Price per person per day, multiplied by heads and days for the total.
     */
    private int insurencePrice;
    /**
     * Whether the terms box is ticked. It starts true, the checkbox image toggles it, and isNull
     * refuses to submit while it is false.
     */
    private boolean checked = true;
    private Date curDate;
    private Calendar calendar;
    /**
     * Number of insured days, taken from the intent; it fixes the gap between the start and end
     * dates.
     */
    private int totalNum;
    /**
     * One flag per fetched contact, index-aligned with myLikemanList, telling whether that contact
     * fills an insured row. It grows in the RecyclerGridInfoAdapterOne constructor.
     */
    private Vector<Boolean> mvector = new Vector<Boolean>();
    private String startTime;
    private String endTime;
    /**
     * Backing list of the insured-person rows. Its size tracks adults plus children, and an entry
     * with empty name, mobile and ID number counts as a free row.
     */
    private List<ContactEntity.DataBean.MylinkmanBean> linkManLists = new ArrayList<>();
    /**
     * Contacts returned by the server, shown in both chip grids.
     */
    private List<ContactEntity.DataBean.MylinkmanBean> myLikemanList = new ArrayList<>();
    private RecyclerGridInfoAdapter recyclerGridInfoAdapter;
    /**
     * Insured people as name:phone:id entries, each ending in a comma, rebuilt on every submit.
     */
    private String insuredPerson = "";
    /**
     * Policy holder as name:mobile:id: with a trailing colon, so the email can be appended
     * directly. It stays null until a chip in the second grid is picked.
     */
    private String olicyHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurence_buy);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("填写信息");
        lineid = getIntent().getStringExtra("lineid");
        // Missing extras fall back to a price of 12 and a single day.
        insurencePrice = getIntent().getIntExtra("insurencePrice", 12);
        totalNum = getIntent().getIntExtra("totalNum", 1);
        tvInsurencePrice.setText(insurencePrice + "元/人/天");
        tvInsurenceBuyDays.setText(totalNum + "日");

        // cal becomes tomorrow and serves both the picker preset and the default range. calendar
        // is kept apart for later picks, so cal is not shifted twice.
        Calendar cal = Calendar.getInstance();
        calendar = Calendar.getInstance();
        curDate = new Date(System.currentTimeMillis());
        cal.setTime(curDate);
        cal.add(Calendar.DAY_OF_MONTH, 1);


        //时间选择器

        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(cal.getTime());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        //时间默认值
        startTime = StringUtils.getCustomTime(cal.getTime(), "yyyy-MM-dd");
        // Adding totalNum-1 makes the range inclusive. With totalNum 3 and a start on day D, the
        // end is D+2, and the 00:00 to 24:00 labels cover three whole days.
        cal.add(Calendar.DAY_OF_MONTH, totalNum-1);
        endTime = StringUtils.getCustomTime(cal.getTime(), "yyyy-MM-dd");
        tvInsurenceBuyStart.setText(startTime + " 00:00");
        tvInsurenceBuyEnd.setText(endTime + " 24:00");
        //设置商品的库存
        amountInsurenceBuy01.setGoods_storage(100);
        amountInsurenceBuy02.setGoods_storage(100);
        //设置默认购买数量
        amountInsurenceBuy01.setAmoutValue(1);
        // Matches one adult times the day count; for example, 12 per day for 3 days shows ¥36.
        // refreshRv later recomputes it from both counters.
        tvInsurenceMoney.setText("¥" + insurencePrice * totalNum);
        //初始化列表
        rvInsurenceBuyInfo01.setLayoutManager(new GridLayoutManager(this, 4));
        rvInsurenceBuyInfo02.setLayoutManager(new GridLayoutManager(this, 4));
        rvInsurenceBuyInfo.setLayoutManager(new LinearLayoutManager(this));
        // One blank row is seeded to match the default single adult, so the insured list starts
        // with as many rows as heads.
        ContactEntity.DataBean.MylinkmanBean bean=new ContactEntity.DataBean.MylinkmanBean();
        linkManLists.add(bean);
        recyclerGridInfoAdapter=new RecyclerGridInfoAdapter(this,linkManLists);
        rvInsurenceBuyInfo.setAdapter(recyclerGridInfoAdapter);
        // Starts the contact fetch; the two chip grids get their adapters only when it succeeds.
        initData();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Picks earlier than the moment the screen was created are refused and leave the
                // current range unchanged.
                if (date.before(curDate)) {
                    JUtils.Toast("不能早于当前日期");
                } else {
                    startTime = StringUtils.getCustomTime(date, "yyyy-MM-dd");
                    calendar.setTime(date);
                    // Same inclusive rule as the default range: end = picked date + totalNum - 1
                    // days.
                    calendar.add(Calendar.DAY_OF_MONTH, totalNum-1);
                    endTime = StringUtils.getCustomTime(calendar.getTime(), "yyyy-MM-dd");
                    tvInsurenceBuyStart.setText(startTime + " 00:00");
                    tvInsurenceBuyEnd.setText(endTime + " 24:00");
                }
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder(tvInsurenceBuyXieyi.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
        // Colours the agreement text from index 13 up to, but not including, 29. setSpan needs the
        // text to be at least 29 characters long.
        builder.setSpan(foregroundColorSpan, 13, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInsurenceBuyXieyi.setText(builder);
        amountInsurenceBuy01.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // A count of zero gets a toast and a reset to 1 before the rows and total are
                // refreshed.
                if (amount==0){
                    JUtils.Toast("最小数量为1");
                    amountInsurenceBuy01.setAmoutValue(1);
                }
                refreshRv();
            }
        });
        // Unlike the adult counter, a change to the child counter goes straight to refreshRv with
        // no minimum check.
        amountInsurenceBuy02.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                refreshRv();
            }
        });
    }

    /**
     * Brings the price and the insured rows in line with the current head count (adults +
     * children). Rows are added as blank entries or dropped from the end. Nothing changes in the
     * rows when the count already equals linkManLists.size().
     */
    private void refreshRv() {
        // Total = heads × price × days. For example, 2 adults and 1 child at 12 for 3 days gives 3
        // × 12 × 3 = ¥108.
        tvInsurenceMoney.setText("¥" +((amountInsurenceBuy01.amount + amountInsurenceBuy02.amount)*insurencePrice*totalNum));
        // Any earlier insured string is discarded; submit rebuilds it from the rows.
        insuredPerson="";
        // Growing case: with 3 heads and 1 row, n = 2 blank rows are appended.
        if (amountInsurenceBuy01.amount + amountInsurenceBuy02.amount > linkManLists.size()) {
            for (int i = 0, n = amountInsurenceBuy01.amount + amountInsurenceBuy02.amount - linkManLists.size(); i < n; i++) {
                ContactEntity.DataBean.MylinkmanBean bean=new ContactEntity.DataBean.MylinkmanBean();
                linkManLists.add(bean);
                recyclerGridInfoAdapter.notifyDataSetChanged();
            }
        }
        // Rows are removed from the end. When a removed row carries the name of a contact, that
        // contact's flag in mvector is cleared so its chip stops showing as selected. selectedNum
        // is lowered once for each removed row that held a selected contact.
        if (amountInsurenceBuy01.amount + amountInsurenceBuy02.amount<linkManLists.size()){
            for (int i=0, n=linkManLists.size()-(amountInsurenceBuy01.amount + amountInsurenceBuy02.amount);i<n;i++){
                for (int j=0;j<myLikemanList.size();j++){
                    // Only the last row is checked, since that is the one this pass removes.
                    if (myLikemanList.get(j).getLinkman()==linkManLists.get(linkManLists.size()-1).getLinkman()){
                        if (mvector.get(j)) {
                            selectedNum--;
                        }
                        mvector.setElementAt(false, j);
                        // Reached only when myLikemanList has entries, and those are stored in the
                        // same callback that creates this adapter.
                        recyclerGridInfoAdapterone.notifyDataSetChanged();
                    }
                }
                // Each pass removes one row. For example, 4 rows and 2 heads means two passes,
                // dropping the last two rows.
                linkManLists.remove(linkManLists.size()-1);
                recyclerGridInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts the saved token to fetch the user's contacts. On code 1000 with a non-empty list, it
     * stores the list and builds both chip grids over that same list object. Other codes show the
     * server message, and a failure shows a retry toast.
     */
    private void initData() {

        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel-app.example/phone.php?m=mylinkman&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 dismissDialog();
                                 JUtils.Toast("联系人加载失败，请重试");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 dismissDialog();
                                 ContactEntity contactEntity = new Gson().fromJson(response, ContactEntity.class);
                                 // Gson returns null for an empty body, so both branches test for
                                 // null before reading code.
                                 if (contactEntity != null && contactEntity.code == 1000) {
                                     if (contactEntity.getData().getMylinkman()!=null&&contactEntity.getData().getMylinkman().size()>0){
                                         myLikemanList=contactEntity.getData().getMylinkman();
                                         // Constructing this adapter also appends one false flag
                                         // per contact to mvector, which keeps mvector indexes
                                         // aligned with myLikemanList.
                                         recyclerGridInfoAdapterone = new RecyclerGridInfoAdapterOne(InsurenceBuyActivity.this, myLikemanList);
                                         rvInsurenceBuyInfo01.setAdapter(recyclerGridInfoAdapterone);
                                         recyclerGridInfoAdapterone.setOnItemClickLitener(new OnItemClickLitener() {
                                             @Override
                                             public void onItemClick(View view, int position) {
                                                 recyclerGridInfoAdapterone.changeState(position);
                                             }
                                         });
                                         // The second grid keeps its own selection flags, so
                                         // picking a policy holder does not touch mvector or
                                         // selectedNum.
                                         recyclerGridInfoAdaptertwo = new RecyclerGridInfoAdapterTwo(InsurenceBuyActivity.this,myLikemanList);
                                         rvInsurenceBuyInfo02.setAdapter(recyclerGridInfoAdaptertwo);
                                         recyclerGridInfoAdaptertwo.setOnItemClickLitener(new OnItemClickLitener() {
                                             @Override
                                             public void onItemClick(View view, int position) {
                                                 recyclerGridInfoAdaptertwo.changeState(position);
                                             }
                                         });
                                     }


                                 } else if (contactEntity != null) {
                                     JUtils.Toast(contactEntity.msg);
                                 }
                             }

                         }

                );

    }

    /**
     * Single click handler for every view wired in the injector; it branches on the view id.
     */
    @OnClick({R.id.ll_insurence_buy, R.id.rl_insurence_buy_start, R.id.rl_insurence_buy_end, R.id.rl_insurence_buy_question, R.id.rl_insurence_buy_notice, R.id.iv_insurence_buy_xieyi, R.id.tv_insurence_buy_submit, R.id.iv_icon_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_insurence_buy:
                showInsurenceDetail();
                break;
            case R.id.rl_insurence_buy_start:
                // Opens the date picker; the listener set in onCreate updates startTime and
                // endTime.
                pvTime.show();
                break;
            case R.id.rl_insurence_buy_question:
                // Both help entries open OnekeyGoWebview, passing the page to show in the webUrl
                // extra.
                Intent intent = new Intent(this, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "http://wx.travel-app.example/wechat.php?m=news&a=insuranceTxt&type=question");
                startActivity(intent);
                break;
            case R.id.rl_insurence_buy_notice:
                Intent intentt = new Intent(this, OnekeyGoWebview.class);
                intentt.putExtra("webUrl", "http://wx.travel-app.example/wechat.php?m=news&a=insuranceTxt&type=notice");
                startActivity(intentt);
                break;
            // Flips the terms flag and swaps the checkbox image to match.
            case R.id.iv_insurence_buy_xieyi:
                if (checked) {
                    checked = false;
                    ivInsurenceBuyXieyi.setImageResource(R.drawable.checkbox_uncheck);
                } else {
                    checked = true;
                    ivInsurenceBuyXieyi.setImageResource(R.drawable.checkbox_checked);
                }
                break;
            case R.id.tv_insurence_buy_submit:
                insuredPerson="";
                // Reads each insured row's three inputs from the list's child views and stops at
                // the first row with any field empty. For example, rows A/138/X and B/139/Y build
                // "A:138:X,B:139:Y,".
                for (int i=0;i<recyclerGridInfoAdapter.getItemCount();i++){
                    EditText etinfoName=(EditText)rvInsurenceBuyInfo.getChildAt(i).findViewById(R.id.et_insurence_info_name);
                    EditText etinfoPhone=(EditText)rvInsurenceBuyInfo.getChildAt(i).findViewById(R.id.et_insurence_info_phone);
                    EditText etinfoIden=(EditText)rvInsurenceBuyInfo.getChildAt(i).findViewById(R.id.et_insurence_info_iden);
                    // The non-short-circuit | evaluates all three checks, and the result is true
                    // if any one field is empty.
                    if (StringUtils.isEmpty(etinfoName.getText().toString())
                            |StringUtils.isEmpty(etinfoPhone.getText().toString())
                            |StringUtils.isEmpty(etinfoIden.getText().toString())){
                        JUtils.Toast("请完善保险人信息！");
                        insuredPerson="";
                        return;
                    }
                    insuredPerson+=etinfoName.getText().toString() + ":"
                            + etinfoPhone.getText().toString() + ":"
                            + etinfoIden.getText().toString() + ",";
                }
                // isNull returns true only when every check passes. A wait dialog is then shown,
                // which both submit callbacks dismiss.
                if (isNull()) {
                    showWaitDialog();
                    submit();
                }

                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
        }
    }


    /**
     * Checks the form in a fixed order (dates, adult count, insured people, policy holder, email,
     * terms) and toasts only the first failure. It returns true only when all checks pass, so a
     * true result means the form is complete.
     */
    private boolean isNull() {
        boolean b = false;

        if (StringUtils.isEmpty(startTime)) {
            JUtils.Toast("起始日期不能为空！");

        } else if (StringUtils.isEmpty(endTime)) {
            JUtils.Toast("结束日期不能为空！");

        } else if (amountInsurenceBuy01.amount == 0) {
            JUtils.Toast("成年人数不能为空！");
        } else if (StringUtils.isEmpty(insuredPerson)) {
            JUtils.Toast("被保险人信息不能为空！");

        } else if (StringUtils.isEmpty(olicyHolder)) {
            JUtils.Toast("投保人信息不能为空！");

        } else if (StringUtils.isEmpty(etInsurenceBuyEmail.getText().toString())) {
            JUtils.Toast("电子邮件不能为空！");

        } else if (!checked) {
            JUtils.Toast("请先同意自驾游保险条款");

        } else {
            b = true;
        }
        return b;

    }

    /**
     * Posts the order with type 2, the dates, the head counts and both person strings. On code
     * 1000 it opens OnekeyGoPayActivity with pay type 3 and the returned order id, then finishes
     * this screen. The msg of any parsed reply is toasted first.
     */
    private void submit() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel-app.example/phone.php?m=insurance&a=createOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("type", "2")//类型 1支付酒店保险，2支付自驾游保险
                .addParams("aboutId", lineid)//惠游线路id
                .addParams("totalday", totalNum + "")//天数
                .addParams("arrivalDate", startTime)//保险起始时间
                .addParams("departureDate", endTime)//保险结束时间
                .addParams("adultnum", amountInsurenceBuy01.amount + "")//购买成人人数
                .addParams("childnum", amountInsurenceBuy02.amount + "")//购买儿童人数
                .addParams("insuredPerson", insuredPerson.substring(0,insuredPerson.length()-1))//被保险人：姓名：手机号：身份证 {姓名：手机号：身份证}
                .addParams("olicyHolder", olicyHolder + etInsurenceBuyEmail.getText().toString())//投保人
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 dismissDialog();
                                 JUtils.Toast("网络错误，请稍后重试");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 dismissDialog();
                                 HotelPayEntity entity = new Gson().fromJson(response, HotelPayEntity.class);
                                 if (entity != null) {
                                     JUtils.Toast(entity.msg);
                                 }
                                 // insuredPerson is cleared only on success, just before leaving
                                 // for payment.
                                 if (entity != null && entity.code == 1000) {
                                     insuredPerson="";
                                     Intent intent = new Intent(InsurenceBuyActivity.this, OnekeyGoPayActivity.class);
                                     intent.putExtra("orderPayType", 3);
                                     intent.putExtra("orderPayId", entity.getData().getOrderid());
                                     startActivity(intent);
                                     finish();
                                 }
                             }

                         }

                );

    }

    //列表点击接口

    public interface OnItemClickLitener {
        /**
         * Passes the tapped view and its adapter position; both chip grids use it to call their
         * own changeState.
         */
        void onItemClick(View view, int position);
    }


    /**
     * Shows one editable row of name, mobile and ID number for each entry of linkManLists. Blank
     * entries render empty fields for manual entry.
     */
    public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {
        private LayoutInflater inf;
        private List<ContactEntity.DataBean.MylinkmanBean> datas;

        public RecyclerGridInfoAdapter(Context contexts, List<ContactEntity.DataBean.MylinkmanBean> data) {
            this.datas = data;
            inf = LayoutInflater.from(contexts);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inf.inflate(R.layout.rv_item_insurence_info,
                    parent, false);
            ViewHolder holder = new ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder != null) {
                // Values are copied into the inputs only on bind. Typed text is read back from the
                // views at submit and is never stored into datas.
                holder.etInsurenceInfoName.setText(datas.get(position).getLinkman());
                holder.etInsurenceInfoPhone.setText(datas.get(position).getMobile());
                holder.etInsurenceInfoIden.setText(datas.get(position).getSfcode());
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }


        //项目viewholder
        class ViewHolder extends RecyclerView.ViewHolder {
            EditText etInsurenceInfoName,etInsurenceInfoPhone,etInsurenceInfoIden;

            public ViewHolder(View itemView) {
                super(itemView);
                etInsurenceInfoName = (EditText) itemView.findViewById(R.id.et_insurence_info_name);
                etInsurenceInfoPhone = (EditText) itemView.findViewById(R.id.et_insurence_info_phone);
                etInsurenceInfoIden = (EditText) itemView.findViewById(R.id.et_insurence_info_iden);
            }
        }


    }

    //被保险人
    public class RecyclerGridInfoAdapterOne extends RecyclerView.Adapter<RecyclerGridInfoAdapterOne.ViewHolder> {


        /**
         * Inflater for the chip grid of insured-person candidates. This adapter reads and writes
         * the activity's mvector, selectedNum and linkManLists.
         */
        private LayoutInflater inf;
        private List<ContactEntity.DataBean.MylinkmanBean> data;
        private OnItemClickLitener mOnItemInfoClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemInfoClickLitener = mOnItemClickLitener;
        }

        /**
         * Appends rather than resets, so mvector grows by data.size() each time an adapter of this
         * type is built.
         */
        public RecyclerGridInfoAdapterOne(Context contexts, List<ContactEntity.DataBean.MylinkmanBean> data) {
            this.data = data;
            //初始化控制器数组,长度跟随数据长度
            for (int i = 0; i < data.size(); i++) {
                mvector.add(false);
            }
            inf = LayoutInflater.from(contexts);
        }

        //改变某一项的状态
        public void changeState(int position) {
            // Unmarking clears the flag, lowers selectedNum and blanks any insured row holding
            // this contact's name.
            if (mvector.get(position)) {
                mvector.setElementAt(false, position);
                //更换数组内容
                selectedNum--;
                for (int i=0;i<linkManLists.size();i++){
                    if (linkManLists.get(i).getLinkman()==data.get(position).getLinkman()){
                        ContactEntity.DataBean.MylinkmanBean bean=new ContactEntity.DataBean.MylinkmanBean();
                        linkManLists.set(i,bean);
                    }
                }
            } else {
                // Marking needs at least one adult and a free head. With 2 adults, 1 child and 3
                // contacts already marked, the toast is shown and nothing changes.
                if (amountInsurenceBuy01.amount==0){
                    JUtils.Toast("请选择购买数量");
                }else if ((amountInsurenceBuy01.amount + amountInsurenceBuy02.amount)>selectedNum) {
                    mvector.setElementAt(true, position);
                    selectedNum++;
                    for (int i = 0; i < linkManLists.size(); i++) {
                        // b is true when name and mobile are both empty. Together with an empty ID
                        // number, this finds the first free row, which receives a copy of the
                        // contact.
                        boolean b=StringUtils.isEmpty(linkManLists.get(i).getLinkman())
                                &StringUtils.isEmpty(linkManLists.get(i).getMobile());
                        if (StringUtils.isEmpty(linkManLists.get(i).getSfcode())&b) {
                            ContactEntity.DataBean.MylinkmanBean bean=new ContactEntity.DataBean.MylinkmanBean();
                            bean.setLinkman(data.get(position).getLinkman());
                            bean.setMobile(data.get(position).getMobile());
                            bean.setSfcode(data.get(position).getSfcode());

                            linkManLists.set(i, bean);
                            break;
                        }
                    }
                }else {
                    JUtils.Toast("请添加购买数量！");
                }
            }
            // Both lists are redrawn: the insured rows to show the filled or blanked entry, and
            // this grid to show the new chip state.
            recyclerGridInfoAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = inf.inflate(R.layout.rv_item_info,
                    parent, false);
            ViewHolder holder = new ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time skips clicks on a holder that is no
                    // longer bound to an item.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        changeState(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (holder != null) {
                // Selected chips use the highlight background and the main colour; the others use
                // the plain style.
                if (mvector.elementAt(position)) {
                    holder.textView.setBackgroundResource(R.drawable.btn_identity_sel);
                    holder.textView.setTextColor(getResources().getColor(R.color.aha_main_color));
                } else {
                    holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                    holder.textView.setTextColor(getResources().getColor(R.color.text_color));
                }
                holder.textView.setText(data.get(position).getLinkman());

                // When a listener is set, the text itself also gets one, which passes the position
                // captured at bind time.
                if (mOnItemInfoClickLitener != null) {
                    holder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemInfoClickLitener.onItemClick(holder.textView, position);

                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        //项目viewholder
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_info);
            }
        }
    }

    //投保人
    public class RecyclerGridInfoAdapterTwo extends RecyclerView.Adapter<RecyclerGridInfoAdapterTwo.ViewHolder> {


        private LayoutInflater inf;
        private List<ContactEntity.DataBean.MylinkmanBean> mdata;
        private OnItemClickLitener mOnItemInfoClickLitener;
        /**
         * Separate selection flags for the policy-holder grid, one per contact.
         */
        private Vector<Boolean> vector=new Vector<Boolean>();
        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemInfoClickLitener = mOnItemClickLitener;
        }

        public RecyclerGridInfoAdapterTwo(Context contexts, List<ContactEntity.DataBean.MylinkmanBean> data) {
            mdata = data;
            for (int i = 0; i < data.size(); i++) {
                vector.add(false);
            }
            inf = LayoutInflater.from(contexts);
        }

        //改变某一项的状态
        public void changeState(int position) {
            // Radio-style choice: only the tapped contact is flagged, and its details fill the
            // holder fields and olicyHolder. Every other flag is cleared.
            for (int i=0;i<mdata.size();i++){
                if (i == position) {
                    vector.setElementAt(true, position);
                    tvInsurenceBuyName.setText(mdata.get(position).getLinkman());
                    tvInsurenceBuyPhone.setText(mdata.get(position).getMobile());
                    tvInsurenceBuyIden.setText(mdata.get(position).getSfcode());
                    olicyHolder=mdata.get(position).getLinkman()+":"+mdata.get(position).getMobile()
                            +":"+mdata.get(position).getSfcode()+":";
                } else {
                    vector.setElementAt(false, i);
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = inf.inflate(R.layout.rv_item_info,
                    parent, false);
            ViewHolder holder = new ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        changeState(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (holder != null) {
                // Same chip styling as the insured grid, driven by this adapter's own flags.
                if (vector.elementAt(position)) {
                    holder.textView.setBackgroundResource(R.drawable.btn_identity_sel);
                    holder.textView.setTextColor(getResources().getColor(R.color.aha_main_color));
                } else {
                    holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                    holder.textView.setTextColor(getResources().getColor(R.color.text_color));
                }
                holder.textView.setText(mdata.get(position).getLinkman());

                if (mOnItemInfoClickLitener != null) {
                    holder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemInfoClickLitener.onItemClick(holder.textView, position);

                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return mdata.size();
        }


        //项目viewholder
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_info);
            }
        }
    }

}
