/*
 * Lets the user pick an insurance period and adult and child counts, choose saved contacts, and
 * submit an insurance order. onCreate binds the views, sets up three lists and a shared date
 * picker, and starts initData, which loads the user's contacts and fills two four-column grids
 * with them. The started flag tells the single picker whether a pick sets the start date or the
 * end date, and the end date must come after the start. Picking in the first grid adds or removes
 * a copy of the contact in linkManLists, which the vertical list shows. Picking in the second grid
 * fills the name, phone and ID text views. submit posts the dates, counts and line id and opens
 * the payment screen when the server reports success.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ContactEntity;
import dorrorix.xoosh.cn.xoosh.entity.HotelBuyEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Field values survive only for this instance; nothing here saves them across recreation.
 */
public class InsurenceBuyActivity extends BaseActivity {

    /**
     * These fields are set by the generated view injector, so they stay package-private and hold
     * null until ButterKnife.inject runs.
     */
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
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
    @InjectView(R.id.rv_insurence_buy_info01)
    RecyclerView rvInsurenceBuyInfo01;
    @InjectView(R.id.rv_insurence_buy_info)
    RecyclerView rvInsurenceBuyInfo;
    @InjectView(R.id.rv_insurence_buy_info02)
    RecyclerView rvInsurenceBuyInfo02;
    @InjectView(R.id.iv_insurence_buy_xieyi)
    ImageView ivInsurenceBuyXieyi;
    @InjectView(R.id.tv_insurence_buy_xieyi)
    TextView tvInsurenceBuyXieyi;
    /**
     * One picker serves both date rows; started decides which date a selection sets.
     */
    private TimePickerView pvTime;
    /**
     * The creation time of the screen; picks before it are rejected.
     */
    private Date curDate;
    private Date startDate;
    private Date endDate;
    /**
     * True while the start row opened the picker, false while the end row did.
     */
    private boolean started;
    /**
     * Start and end as yyyy-MM-dd strings; these, not the Date fields, are what submit sends and
     * what the submit checks test.
     */
    private String startTime;
    private String endTime;
    private RecyclerGridInfoAdapterOne recyclerGridInfoAdapterone;
    private RecyclerGridInfoAdapterTwo recyclerGridInfoAdaptertwo;
    private String lineid;
    /**
     * Day count between startTime and endTime as returned by JUtils.getDays; it is cleared
     * whenever a new start date leaves the end date invalid.
     */
    private String totalDay;
    private RecyclerGridInfoAdapter recyclerGridInfoAdapter;
    /**
     * Backing list of the vertical list, shared with RecyclerGridInfoAdapter by reference, so
     * edits made by RecyclerGridInfoAdapterOne show up once that adapter is notified.
     */
    private List<ContactEntity.DataBean.MylinkmanBean> linkManLists = new ArrayList<>();
    /**
     * Agreement checkbox state; it starts true, so submit is allowed until the user unticks it.
     */
    private boolean checked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurence_buy);
        // Has to follow setContentView, because injection searches the inflated layout.
        ButterKnife.inject(this);
        tvTopName.setText("填写信息");
        // Passed in by the opening screen and sent unchanged as aboutId; it is null if the extra
        // is missing.
        lineid = getIntent().getStringExtra("lineid");
        // Both counters receive the same value 20; submit reads their amount fields as the adult
        // and child counts.
        amountInsurenceBuy01.setGoods_storage(20);
        amountInsurenceBuy02.setGoods_storage(20);
        amountInsurenceBuy01.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {

            }
        });
        // Both contact grids show four names per row; the vertical list shows one entry form per
        // row.
        rvInsurenceBuyInfo01.setLayoutManager(new GridLayoutManager(this, 4));
        rvInsurenceBuyInfo02.setLayoutManager(new GridLayoutManager(this, 4));
        rvInsurenceBuyInfo.setLayoutManager(new LinearLayoutManager(this));

        // One empty entry is added first, so the vertical list shows a single blank form before
        // any contact is picked. Contacts picked later are inserted above it.
        ContactEntity.DataBean.MylinkmanBean bean = new ContactEntity.DataBean.MylinkmanBean();
        linkManLists.add(bean);
        recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(this, linkManLists);
        rvInsurenceBuyInfo.setAdapter(recyclerGridInfoAdapter);
        // The request is asynchronous, so the grids stay without adapters until the response
        // arrives.
        initData();

        curDate = new Date(System.currentTimeMillis());
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A pick earlier than the moment the screen was created is rejected with a toast,
                // and no field changes.
                if (date.before(curDate)) {
                    JUtils.Toast("不能早于当前日期");
                } else {
                    // Start branch: it stores the new start date, and the text always shows
                    // midnight as the start time.
                    if (started) {
                        startDate = date;
                        startTime = (new SimpleDateFormat("yyyy-MM-dd")).format(startDate);
                        tvInsurenceBuyStart.setText(startTime+" 00:00");
                        // If an end date was already chosen and is not after the new start, for
                        // example the same day or an earlier one, the end date, end string, day
                        // count and their labels are all cleared so the user must pick the end
                        // again.
                        if (endDate != null && !endDate.after(startDate)) {
                            endDate = null;
                            endTime = null;
                            totalDay = null;
                            tvInsurenceBuyEnd.setText("");
                            tvInsurenceBuyDays.setText("");
                        }
                    } else {
                        // End branch: startDate is set at this point, because the end row opens
                        // the picker only after startTime has a value, and startTime is only set
                        // together with startDate.
                        endDate = date;
                        if (endDate.after(startDate)){
                            endTime = (new SimpleDateFormat("yyyy-MM-dd")).format(endDate);
                            tvInsurenceBuyEnd.setText(endTime+" 24:00");
                            //获取时间差
                            try {
                                // getDays works on the formatted strings; on a ParseException the
                                // day label keeps its previous text.
                                totalDay = JUtils.getDays(startTime,endTime);
                                tvInsurenceBuyDays.setText(totalDay+"日");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // An end date equal to the start date lands here too, because after()
                            // is strict.
                            JUtils.Toast("结束日期不能早于起始日期");
                        }
                    }
                }
            }
        });
        /**
         * 对协议中的文字部分进行颜色设置
         */
        SpannableStringBuilder builder = new SpannableStringBuilder(tvInsurenceBuyXieyi.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_aha_main));
        // Colours characters 13 up to but not including 29 of the agreement text, so that text
        // must be at least 29 characters long or setSpan throws.
        builder.setSpan(colorSpan,13,29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInsurenceBuyXieyi.setText(builder);

    }
    /**
     * Posts the saved token to the contact list endpoint. On success with a non-empty list, both
     * grids are built over that same list object. On a failed request a toast is shown; on a
     * non-1000 code the server's msg is shown.
     */
    private void initData(){
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travel-service.example/phone.php?m=mylinkman&a=getlist")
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
                        // Gson returns null for an empty body, which the null checks below cover;
                        // a body that is not valid JSON makes fromJson throw inside this callback.
                        ContactEntity contactEntity = new Gson().fromJson(response, ContactEntity.class);
                        if (contactEntity != null && contactEntity.code == 1000) {
                            // With an empty or missing contact list, neither grid gets an adapter
                            // and the grids stay blank.
                            if (contactEntity.getData().getMylinkman() != null && contactEntity.getData().getMylinkman().size()>0){
                                recyclerGridInfoAdapterone = new RecyclerGridInfoAdapterOne(InsurenceBuyActivity.this,contactEntity.getData().getMylinkman());
                                rvInsurenceBuyInfo01.setAdapter(recyclerGridInfoAdapterone);
                                recyclerGridInfoAdapterone.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        recyclerGridInfoAdapterone.changeState(position);
                                    }
                                });

                                // The second grid shares the same contact list but keeps its own
                                // selection flags, so choices in one grid do not change the other.
                                recyclerGridInfoAdaptertwo = new RecyclerGridInfoAdapterTwo(InsurenceBuyActivity.this,contactEntity.getData().getMylinkman());
                                rvInsurenceBuyInfo02.setAdapter(recyclerGridInfoAdaptertwo);
                                recyclerGridInfoAdaptertwo.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        recyclerGridInfoAdaptertwo.changeState(position);
                                    }
                                });
                            }
                        }else if (contactEntity != null) {
                            JUtils.Toast(contactEntity.msg);
                        }
                    }
                });

    }

    @OnClick({R.id.ll_insurence_buy, R.id.rl_insurence_buy_start, R.id.rl_insurence_buy_end, R.id.rl_insurence_buy_question, R.id.rl_insurence_buy_notice, R.id.iv_insurence_buy_xieyi, R.id.tv_insurence_buy_submit, R.id.iv_icon_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.ll_insurence_buy:
                showInsurenceDetail();
                break;
            case R.id.rl_insurence_buy_start:
                // The flag is set before the picker opens, so the selection callback knows this
                // pick is the start.
                started = true;
                pvTime.show();
                break;
            case R.id.rl_insurence_buy_end:
                // The end picker is blocked until a start exists, which keeps startDate non-null
                // in the end branch of the picker callback.
                if (StringUtils.isEmpty(startTime)){
                    JUtils.Toast("请先选择起始日期");
                }else {
                    started = false;
                    pvTime.show();
                }
                break;
            case R.id.iv_insurence_buy_xieyi:
                // Toggles the agreement state and swaps the checkbox image to match it.
                if (checked){
                    checked = false;
                    ivInsurenceBuyXieyi.setImageResource(R.drawable.checkbox_uncheck);
                }else {
                    checked = true;
                    ivInsurenceBuyXieyi.setImageResource(R.drawable.checkbox_checked);
                }
                break;
            case R.id.tv_insurence_buy_submit:
                // Checks run in order: the agreement first, then that start, end and day count are
                // all non-empty. An end pick that failed or was cleared leaves endTime or totalDay
                // empty and blocks submit.
                if (!checked) {
                    JUtils.Toast("请先同意协议");
                } else if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || StringUtils.isEmpty(totalDay)) {
                    JUtils.Toast("请选择起止日期");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * Posts the order with fixed type 2, the line id, the dates and the two counter values. The
     * insuredPerson and olicyHolder fields are sent as empty strings. Only code 1000 leads to the
     * payment screen; other codes give no feedback.
     */
    private void submit() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travel-service.example/phone.php?m=onekeygo&a=insuranceCreateOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("type","2")
                .addParams("aboutId",lineid)
                .addParams("totalday",totalDay)
                .addParams("arrivalDate",startTime)
                .addParams("departureDate",endTime)
                .addParams("adultnum",amountInsurenceBuy01.amount+"")
                .addParams("childnum",amountInsurenceBuy02.amount+"")
                .addParams("insuredPerson","")
                .addParams("olicyHolder", "")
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
                        HotelBuyEntity orderListEntity = new Gson().fromJson(response, HotelBuyEntity.class);
                        // The response is parsed as HotelBuyEntity, and only its code field is
                        // read here.
                        if (orderListEntity != null && orderListEntity.code == 1000){
                            startActivity(new Intent(InsurenceBuyActivity.this, OnkeyGoPayActivity.class));
                        }
                    }
                });
    }


    /**
     * RecyclerView的实现单类型
     *
     */
    public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {

        /**
         * Adapter for the vertical list of entry forms; each row shows one contact's name, phone
         * and ID in editable fields.
         */
        private LayoutInflater inf;

        /**
         * This is the list passed in, linkManLists, not a copy, so it tracks every add and remove
         * the first grid makes.
         */
        private List<ContactEntity.DataBean.MylinkmanBean> datas;

        public RecyclerGridInfoAdapter(Context mContext, List<ContactEntity.DataBean.MylinkmanBean> data) {
            datas = data;
            inf = LayoutInflater.from(mContext);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

            View v = inf.inflate(R.layout.rv_item_insurence_info, viewGroup, false);
            final ViewHolder holder = new ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            if (viewHolder != null) {
                // Text typed into these fields is not written back to the list, so rebinding a row
                // resets it to the stored values.
                viewHolder.etInsurenceInfoName.setText(datas.get(i).getLinkman());
                viewHolder.etInsurenceInfoPhone.setText(datas.get(i).getMobile());
                viewHolder.etInsurenceInfoIden.setText(datas.get(i).getSfcode());
            }
        }

        @Override
        public int getItemCount() {
            // Never zero in practice, because the blank entry added in onCreate stays in the list.
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            EditText etInsurenceInfoName;
            EditText etInsurenceInfoPhone;
            EditText etInsurenceInfoIden;
            public ViewHolder(View itemView) {
                super(itemView);
                etInsurenceInfoName = (EditText) itemView.findViewById(R.id.et_insurence_info_name);
                etInsurenceInfoPhone = (EditText) itemView.findViewById(R.id.et_insurence_info_phone);
                etInsurenceInfoIden = (EditText) itemView.findViewById(R.id.et_insurence_info_iden);
            }
        }
    }

    /**
     * RecyclerView的实现单类型
     *
     */
    public class RecyclerGridInfoAdapterOne extends RecyclerView.Adapter<RecyclerGridInfoAdapterOne.ViewHolder> {

        private LayoutInflater inf;

        private List<ContactEntity.DataBean.MylinkmanBean> data;

        /**
         * mvector is already non-null here even though it is declared below, because field
         * initializers run before the constructor body. It gets one false flag per contact, so
         * flags and contacts share indices.
         */
        public RecyclerGridInfoAdapterOne(Context mContext, List<ContactEntity.DataBean.MylinkmanBean> data) {
            this.data = data;
            for (int i=0;i<data.size();i++){
                mvector.add(false);
            }
            inf = LayoutInflater.from(mContext);
        }

        private OnItemClickLitener mOnItemInfoClickLitener;

        private Vector<Boolean> mvector = new Vector<>();

        public void setOnItemClickLitener(OnItemClickLitener mOnItemInfoClickLitener) {
            this.mOnItemInfoClickLitener = mOnItemInfoClickLitener;
        }
        /**
         * Toggles multi-select for one contact. Selecting inserts a new bean with copied name,
         * phone and ID at the front of linkManLists. Deselecting removes entries whose name
         * matches. Both adapters are then refreshed.
         */
        public void changeState(int position) {
            if (mvector.get(position)){
                mvector.setElementAt(false,position);
                for (int i=0;i<linkManLists.size();i++){
                    if (linkManLists.get(i).getLinkman() == data.get(position).getLinkman()){
                        linkManLists.remove(i);
                    }
                }
            }else {
                mvector.setElementAt(true,position);
                ContactEntity.DataBean.MylinkmanBean bean = new ContactEntity.DataBean.MylinkmanBean();
                bean.setLinkman(data.get(position).getLinkman());
                bean.setMobile(data.get(position).getMobile());
                bean.setSfcode(data.get(position).getSfcode());
                // Inserting at index 0 keeps the blank form last; for example, picking two
                // contacts gives [second, first, blank].
                linkManLists.add(0,bean);
            }
            // The vertical list must be notified, because it shares linkManLists with this adapter
            // but is not told of the change any other way.
            recyclerGridInfoAdapter.notifyDataSetChanged();
            this.notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

            View v = inf.inflate(R.layout.rv_item_info, viewGroup, false);
            final ViewHolder holder = new ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the current index even after other rows move, and
                    // it returns NO_POSITION while a layout change is pending, so that click is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        changeState(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            if (viewHolder != null) {
                // Row appearance follows the flag: selected rows use the highlight background and
                // main colour, unselected ones the default background and text colour.
                if (mvector.elementAt(i)){
                    viewHolder.textView.setBackgroundResource(R.drawable.btn_identity_sel);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                }else {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));
                }
                viewHolder.textView.setText(data.get(i).getLinkman());
                // A listener is attached only when one was registered; it receives the position
                // from bind time, i.
                if (mOnItemInfoClickLitener != null) {
                    viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemInfoClickLitener.onItemClick(viewHolder.textView, i);
                        }
                    });
                }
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
                textView = (TextView) itemView.findViewById(R.id.tv_item_info);
            }
        }
    }

    /**
     * RecyclerView的实现单类型
     *
     */
    public class RecyclerGridInfoAdapterTwo extends RecyclerView.Adapter<RecyclerGridInfoAdapterTwo.ViewHolder> {

        private LayoutInflater inf;

        private List<ContactEntity.DataBean.MylinkmanBean> mdata;

        /**
         * Same setup as the first grid: one false flag per contact, filled before the inflater is
         * stored.
         */
        public RecyclerGridInfoAdapterTwo(Context mContext, List<ContactEntity.DataBean.MylinkmanBean> data) {
            mdata = data;
            for (int i=0;i<data.size();i++){
                vector.add(false);
            }
            inf = LayoutInflater.from(mContext);
        }

        private OnItemClickLitener mOnItemInfoClickLitener;

        private Vector<Boolean> vector = new Vector<>();

        public void setOnItemClickLitener(OnItemClickLitener mOnItemInfoClickLitener) {
            this.mOnItemInfoClickLitener = mOnItemInfoClickLitener;
        }
        /**
         * Single select: the clicked index becomes the only true flag, and the contact's name,
         * phone and ID are copied into the three text views. Clicking the selected contact again
         * keeps it selected.
         */
        public void changeState(int position) {
            for (int i=0;i<mdata.size();i++){
                if (i==position){
                    vector.setElementAt(true,position);
                    tvInsurenceBuyName.setText(mdata.get(position).getLinkman());
                    tvInsurenceBuyPhone.setText(mdata.get(position).getMobile());
                    tvInsurenceBuyIden.setText(mdata.get(position).getSfcode());
                }else {
                    vector.setElementAt(false,i);
                }
            }
            // A full refresh is needed, because the previously selected row, wherever it is, must
            // lose its highlight.
            this.notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

            View v = inf.inflate(R.layout.rv_item_info, viewGroup, false);
            final ViewHolder holder = new ViewHolder(v);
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
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            if (viewHolder != null) {
                if (vector.elementAt(i)){
                    viewHolder.textView.setBackgroundResource(R.drawable.btn_identity_sel);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                }else {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));
                }
                viewHolder.textView.setText(mdata.get(i).getLinkman());
                if (mOnItemInfoClickLitener != null) {
                    viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemInfoClickLitener.onItemClick(viewHolder.textView, i);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return mdata.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;
            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_info);
            }
        }
    }

    /**
     * Row click callback that both grids use; the position is the adapter index of the clicked
     * contact.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
