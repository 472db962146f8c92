/*
 * Collects a ticket order: the visit date, the quantity and, depending on the goods, visitor name,
 * phone and ID rows; then it posts the order and opens the payment screen. On start, and after
 * each date change, initTicketInfo fetches the price, the quantity limits and the visitor-info
 * mode. When rows are needed, it then loads a contact list through initData or initDataAct.
 * Tapping a contact copies it into the first blank row of linkManLists, and those rows are edited
 * in place by the row adapter. mvector, selectedNum and linkManLists are shared state that the
 * quantity listener, both adapters and the submit handler must keep in step.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.ContactEntity;
import dorrorix.xoosh.cn.xoosh.entity.HotelTicketPayEntity;
import dorrorix.xoosh.cn.xoosh.entity.TicketBuyEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class TicketBuyActivity extends BaseActivity {
    TextView tvTopName;
    TextView tvTicketBuyName;
    TextView tvTicketBuyDate;
    TextView tvTicketBuyNums;
    AmountView amountTicketBuyNums;
    TextView tvTicketBuyVisitor;
    LinearLayout llVisitor;
    RecyclerView rvTicketBuyVisitor;
    RecyclerView rvTicketBuyVisitorInfo;
    ImageView ivTicketBuyXieyi;
    TextView tvTicketBuyXieyi;
    TextView tvTicketBuyMoney;


    private TimePickerView pvTime;

    private RecyclerGridVisitorAdapter recyclerGridVisitorAdapter;
    private RecyclerGridInfoAdapter recyclerGridInfoAdapter;
    /**
     * Starts as true and is toggled by the ivTicketBuyXieyi icon. isNull refuses to submit while
     * it is false.
     */
    private boolean checked = true;

    private Date curDate;
    /**
     * One selected flag per contact, indexed like myLinkmanList. The contact adapter's constructor
     * appends the flags, and changeState, changeStatus and the quantity listener flip them.
     */
    private Vector<Boolean> mvector = new Vector<>();
    private String productId;//产品Id
    private String goodsId;
    private String lineId;
    private Map<String, String> maps = new HashMap<>();
    private List<ContactEntity.DataBean.MylinkmanBean> linkManLists = new ArrayList<>();//需要的姓名，电话，证件号码
    private List<ContactEntity.DataBean.MylinkmanBean> myLinkmanList = new ArrayList<>();//取回来的结构
    /**
     * linkman, mobile and sfcode are comma-terminated lists rebuilt from the visitor rows on each
     * submit. For example, two rows give "A,B,", and submit strips the last comma.
     */
    private String linkman = "";
    private String mobile = "";
    private String sfcode = "";
    private String actId;
    private int selectedNum;//组队了人数
    private int maxNum;//最多传递人数
    private int needsInfonum;//游客信息模式：0不需要，1需一位，2每张一位
    /**
     * Unit price from the price response. The shown total is the quantity times this value.
     */
    private int price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_buy);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("填写信息");
        actId = getIntent().getStringExtra("actId");
        // A missing actId becomes "", so the later emptiness check picks the plain contact list
        // (initData) over the activity enrollment list.
        if (StringUtils.isEmpty(actId)) {
            actId = "";
        }
        lineId = getIntent().getStringExtra("lineId");
        goodsId = getIntent().getStringExtra("goodsId");
        productId = getIntent().getStringExtra("productId");//产品ID
        rvTicketBuyVisitor.setLayoutManager(new GridLayoutManager(this, 4));
        rvTicketBuyVisitorInfo.setLayoutManager(new LinearLayoutManager(this));
        amountTicketBuyNums.setGoods_storage(200);
        amountTicketBuyNums.setAmoutValue(1);
        curDate = new Date(System.currentTimeMillis());
        tvTicketBuyDate.setText(StringUtils.getCustomTime(curDate, "yyyy-MM-dd"));
        // One blank row is added up front so the row list matches the starting quantity of 1.
        ContactEntity.DataBean.MylinkmanBean mylinkmanBean = new ContactEntity.DataBean.MylinkmanBean();
        linkManLists.add(mylinkmanBean);
        recyclerGridVisitorAdapter = new RecyclerGridVisitorAdapter(this, linkManLists);
        // The row adapter goes on rvTicketBuyVisitorInfo. The contact grid, rvTicketBuyVisitor,
        // gets its adapter only once contacts load.
        rvTicketBuyVisitorInfo.setAdapter(recyclerGridVisitorAdapter);
        initTicketInfo();
        // Handles each quantity change. 0 is reset to 1. A value above maxNum (and above 1) is
        // clamped to maxNum: with maxNum 5, picking 6 shows a toast and sets 5. Any value in range
        // updates the total: 3 tickets at price 120 show "¥360".
        amountTicketBuyNums.setOnAmountChangeListener((view, amount) -> {
            if (amount != 0) {
                if (amount <= maxNum) {
                    tvTicketBuyMoney.setText("¥" + amountTicketBuyNums.amount * price);
                    if (needsInfonum == 0) {
                        llVisitor.setVisibility(View.GONE);
                    } else if (needsInfonum == 1) {
                        llVisitor.setVisibility(View.VISIBLE);
                        tvTicketBuyVisitor.setText("需1位游客信息");
                    } else if (needsInfonum == 2) {
                        llVisitor.setVisibility(View.VISIBLE);
                        tvTicketBuyVisitor.setText("需" + amountTicketBuyNums.amount + "位游客信息");
                        // In per-ticket mode, the visitor rows follow the quantity. Blank rows are
                        // appended, or rows are removed from the end. A contact whose name matches
                        // a removed row is unmarked, and selectedNum drops by one per unmarked contact.
                        if (amountTicketBuyNums.amount > linkManLists.size()) {
                            for (int i = linkManLists.size(); i < amountTicketBuyNums.amount; i++) {
                                ContactEntity.DataBean.MylinkmanBean mylinkmanBean2 = new ContactEntity.DataBean.MylinkmanBean();
                                linkManLists.add(mylinkmanBean2);
                                recyclerGridVisitorAdapter.notifyDataSetChanged();
                            }
                        }
                        if (amountTicketBuyNums.amount < linkManLists.size()) {
                            // Runs once per surplus row. Going from 4 rows to quantity 2 removes
                            // the last row twice, checking each removed row's name against the
                            // marked contacts first.
                            for (int i = linkManLists.size(); i > amountTicketBuyNums.amount; i--) {
                                for (int j = 0; j < myLinkmanList.size(); j++) {
                                    if (TextUtils.equals(myLinkmanList.get(j).getLinkman(), linkManLists.get(linkManLists.size() - 1).getLinkman()) && mvector.get(j)) {
                                        mvector.setElementAt(false, j);
                                        selectedNum--;
                                        recyclerGridInfoAdapter.notifyDataSetChanged();
                                    }
                                }
                                linkManLists.remove(linkManLists.size() - 1);
                                recyclerGridVisitorAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    if (amount > 1) {
                        JUtils.Toast("最多预定" + maxNum + "张");
                        amountTicketBuyNums.setAmoutValue(maxNum);
                    }
                }
            } else {
                JUtils.Toast("最少预定1张");
                amountTicketBuyNums.setAmoutValue(1);
            }
        });


        //时间选择器
        pvTime = new TimePickerView(TicketBuyActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(date -> {
            // Dates before the day the screen opened are rejected. A new date re-requests the
            // price, which also resets the quantity to the goods minimum.
            if (StringUtils.getCustomTime(date, "yyyy-MM-dd").compareTo(StringUtils.getCustomTime(curDate, "yyyy-MM-dd")) < 0) {
                JUtils.Toast("游玩日期不能早于当前日期");
            } else {
                tvTicketBuyDate.setText(StringUtils.getCustomTime(date, "yyyy-MM-dd"));
                // The date shown in tvTicketBuyDate is the one initTicketInfo sends, so the text
                // must be set before this call.
                initTicketInfo();
            }
        });
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvTicketBuyXieyi.getText().toString());
        // Colors the text from index 6 to its end. The text must hold at least six characters, or
        // setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color)), 6, tvTicketBuyXieyi.getText().toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTicketBuyXieyi.setText(ssb);
    }


    public void onViewClicked(View view) {
        // Every view wired in the view injector arrives here and is told apart by its id.
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.iv_ticket_buy_xieyi:
                // Flips checked and swaps the checkbox icon so it matches the new state.
                if (checked) {
                    checked = false;
                    ivTicketBuyXieyi.setImageResource(R.drawable.checkbox_uncheck);
                } else {
                    checked = true;
                    ivTicketBuyXieyi.setImageResource(R.drawable.checkbox_checked);
                }
                break;
            case R.id.rl_ticket_buy_date:
                pvTime.show();
                break;
            case R.id.tv_ticket_buy_submit:
                // The accumulators are cleared first so a repeated tap doesn't append to the lists
                // from an earlier attempt.
                linkman = "";
                mobile = "";
                sfcode = "";
                if (needsInfonum != 0) {
                    // Values are read from the visitor rows' data, which each row view updates as
                    // the user types.
                    for (int i = 0; i < recyclerGridVisitorAdapter.getItemCount(); i++) {
                        ContactEntity.DataBean.MylinkmanBean visitor = linkManLists.get(i);
                        // The single bar evaluates all three emptiness checks. A row missing any
                        // field stops the submit and clears what was gathered so far.
                        if (StringUtils.isEmpty(visitor.getLinkman()) | StringUtils.isEmpty(visitor.getMobile()) | StringUtils.isEmpty(visitor.getSfcode())) {
                            JUtils.Toast("请完善信息！");
                            linkman = "";
                            mobile = "";
                            sfcode = "";
                            return;
                        } else {
                            linkman += visitor.getLinkman() + ",";
                            mobile += visitor.getMobile() + ",";
                            sfcode += visitor.getSfcode() + ",";
                        }
                    }
                }
                // isNull returns true when the order may be sent. The wait dialog is shown just
                // before the request and dismissed in either callback.
                if (isNull()) {
                    showWaitDialog();
                    submit();
                }
                break;
        }
    }

    private boolean isNull() {
        // Without visitor info, only the quantity is checked. With it, an empty linkman also means
        // no row was gathered.
        if (needsInfonum == 0) {
            if (amountTicketBuyNums.amount==0) {
                JUtils.Toast("购买数量不能为空！");
                return false;
            }
        } else {
            if (amountTicketBuyNums.amount == 0) {
                JUtils.Toast("请完善信息");
                return false;
            } else if (StringUtils.isEmpty(linkman)) {
                JUtils.Toast("请完善信息");
                return false;
            }

        }
        if (!checked) {
            JUtils.Toast("请先同意旅游网预定条款");
            return false;
        }

        return true;
    }
    private void submit() {
        // maps is a field, so each submit overwrites the same keys before posting.
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        if (!StringUtils.isEmpty(linkman)) {
            // Drops the trailing comma from each list, for example "A,B," becomes "A,B". It runs
            // only when rows were gathered.
            maps.put("linkman", linkman.substring(0, linkman.length() - 1));
            maps.put("mobile", mobile.substring(0, mobile.length() - 1));
            maps.put("sfcode", sfcode.substring(0, sfcode.length() - 1));
        }
        maps.put("productId",productId);
        maps.put("goodsId",goodsId);
        maps.put("lineId",lineId);
        maps.put("visitDate",tvTicketBuyDate.getText().toString());
        maps.put("quantity", amountTicketBuyNums.amount+"");
        OkHttpUtils.post().url("https://api.travel.example/phone.php?m=scenic&a=createOrder")
                .params(maps)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                HotelTicketPayEntity result = new Gson().fromJson(response, HotelTicketPayEntity.class);
                // The server message is shown whether the order succeeded or not.
                JUtils.Toast(result.msg);
                // Code 1000 means the order was created. Its id goes to the payment screen with
                // orderPayType 1, and this screen finishes.
                if (result.code == 1000) {
                    linkman = "";
                    mobile = "";
                    sfcode = "";
                    Intent intent = new Intent(TicketBuyActivity.this, OnekeyGoPayActivity.class);
                    intent.putExtra("orderPayType", 1);
                    intent.putExtra("orderPayId", result.getData().getOrderId()+"");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void initTicketInfo() {
        showWaitDialog();
        // Requests the price for the goods on the date shown, sent as endDate. The response sets
        // the product name, price, quantity limits and visitor-info mode.
        OkHttpUtils.post().url("https://api.travel.example/phone.php?m=scenic&a=getGoodsPriceById")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("goodsId", goodsId)
                .addParams("endDate", tvTicketBuyDate.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                TicketBuyEntity ticketBuyEntity = new Gson().fromJson(response, TicketBuyEntity.class);
                // A null parse result or any code other than 1000 only shows the message.
                if (ticketBuyEntity != null && ticketBuyEntity.code == 1000) {
                    tvTicketBuyName.setText(ticketBuyEntity.getData().getProductInfo().getProductname());
                    price = ticketBuyEntity.getData().getAppointDatePrice().getPrice();
                    if (ticketBuyEntity.getData().getGoodsInfo() != null) {
                        // The quantity is reset to the goods minimum and the total is recomputed
                        // from the new price, so a date change also resets what the user picked.
                        amountTicketBuyNums.setAmoutValue(ticketBuyEntity.getData().getGoodsInfo().getMinimum());
                        tvTicketBuyMoney.setText("¥" + amountTicketBuyNums.amount * price);
                        maxNum = ticketBuyEntity.getData().getGoodsInfo().getMaximum();
                        tvTicketBuyNums.setText("每单最多预订" + ticketBuyEntity.getData().getGoodsInfo().getMaximum() + "张");
                        // Defaults to per-ticket mode. With no traveller entry, the mode stays 2
                        // but the visitor section is left as it was and no contacts are loaded.
                        needsInfonum = 2;
                        if (ticketBuyEntity.getData().getGoodsInfo().getTraveller() != null) {
                            // "TRAV_NUM_NO" maps to mode 0 and "TRAV_NUM_ONE" to mode 1. Any other
                            // name maps to mode 2.
                            if ("TRAV_NUM_NO".equals(ticketBuyEntity.getData().getGoodsInfo().getTraveller().getName())) {
                                needsInfonum = 0;
                                llVisitor.setVisibility(View.GONE);
                            } else if ("TRAV_NUM_ONE".equals(ticketBuyEntity.getData().getGoodsInfo().getTraveller().getName())) {
                                needsInfonum = 1;
                                llVisitor.setVisibility(View.VISIBLE);
                                tvTicketBuyVisitor.setText("需1位游客信息");
                                // A non-empty actId loads the activity's enrolled people instead
                                // of the user's own contacts.
                                if (StringUtils.isEmpty(actId)) {
                                    initData();
                                } else {
                                    initDataAct();
                                }

                            } else {
                                needsInfonum = 2;
                                llVisitor.setVisibility(View.VISIBLE);
                                tvTicketBuyVisitor.setText("需" + amountTicketBuyNums.amount + "位游客信息");
                                if (StringUtils.isEmpty(actId)) {
                                    initData();
                                } else {
                                    initDataAct();
                                }

                            }
                        }

                    }
                } else {
                    JUtils.Toast(ticketBuyEntity != null ? ticketBuyEntity.msg : null);
                }
            }
        });

    }

    private void initDataAct() {
        // Posts the actId with flag "1". A non-empty list replaces myLinkmanList and gets a new
        // contact adapter, whose item clicks go to changeState.
        OkHttpUtils.post().url("https://api.travel.example/phone.php?m=activity&a=getEnrollListByActid")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("actId", actId)
                .addParams("flag", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // This callback also dismisses the wait dialog shown in initTicketInfo.
                dismissDialog();
                ContactEntity contactEntity = new Gson().fromJson(response, ContactEntity.class);
                if (contactEntity == null || contactEntity.code != 1000) {
                    JUtils.Toast(contactEntity != null ? contactEntity.msg : null);
                } else {
                    if (contactEntity.getData().getMylinkman() != null && contactEntity.getData().getMylinkman().size() > 0) {
                        myLinkmanList = contactEntity.getData().getMylinkman();
                        recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(TicketBuyActivity.this, myLinkmanList);
                        rvTicketBuyVisitor.setAdapter(recyclerGridInfoAdapter);
                        //判断是否已经被选择
                        recyclerGridInfoAdapter.setOnItemClickLitener((view, position) -> recyclerGridInfoAdapter.changeState(position));

                    }
                }
            }
        });
    }

    private void initData() {
        // Loads the user's saved contacts for the token. A non-empty list replaces myLinkmanList
        // the same way initDataAct does.
        OkHttpUtils.post().url("https://api.travel.example/phone.php?m=mylinkman&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                ContactEntity contactEntity = new Gson().fromJson(response, ContactEntity.class);
                if (contactEntity == null || contactEntity.code != 1000) {
                    JUtils.Toast(contactEntity != null ? contactEntity.msg : null);
                } else {
                    if (contactEntity.getData().getMylinkman() != null && contactEntity.getData().getMylinkman().size() > 0) {
                        myLinkmanList = contactEntity.getData().getMylinkman();
                        recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(TicketBuyActivity.this, myLinkmanList);
                        rvTicketBuyVisitor.setAdapter(recyclerGridInfoAdapter);
                        //判断是否已经被选择

                        recyclerGridInfoAdapter.setOnItemClickLitener((view, position) -> recyclerGridInfoAdapter.changeState(position));
                    }
                }
            }
        });
    }


    //常用联系人
    public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {
        /**
         * Shows the contacts as a grid of names, drawing each as selected or not from mvector.
         */
        private LayoutInflater inf;
        private List<ContactEntity.DataBean.MylinkmanBean> data;
        private OnItemClickLitener mOnItemInfoClickLitener;

        public RecyclerGridInfoAdapter(Context context, List<ContactEntity.DataBean.MylinkmanBean> data) {
            this.data = data;
            // Appends one unselected flag per contact. mvector must be at least as long as data
            // before any bind, because onBindViewHolder reads it by position.
            for (int i = 0; i < data.size(); i++) {
                mvector.add(false);
            }
            inf = LayoutInflater.from(context);
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemInfoClickLitener) {
            this.mOnItemInfoClickLitener = mOnItemInfoClickLitener;
        }


        /**
         * Toggles a contact. Unmarking (not in mode 0) decrements selectedNum and blanks every row
         * with that contact's name. Marking needs a quantity above selectedNum: with quantity 2
         * and two already marked, it shows a toast instead. Mode 1 allows one mark, and mode 2
         * allows one per ticket.
         */
        public void changeState(int position) {
            if (mvector.get(position)) {
                if (needsInfonum != 0) {
                    //取消勾选
                    mvector.setElementAt(false, position);
                    selectedNum -= 1;
                    for (int i = 0; i < linkManLists.size(); i++) {
                        if (TextUtils.equals(linkManLists.get(i).getLinkman(), data.get(position).getLinkman())) {
                            ContactEntity.DataBean.MylinkmanBean mylinkmanBean = new ContactEntity.DataBean.MylinkmanBean();
                            linkManLists.set(i, mylinkmanBean);
                            recyclerGridVisitorAdapter.notifyDataSetChanged();
                        }
                    }
                }

            } else {
                if (amountTicketBuyNums.amount == 0) {
                    JUtils.Toast("请选择购买数量");
                } else if (amountTicketBuyNums.amount <= selectedNum) {
                    JUtils.Toast("请添加购买数量！");
                } else {
                if (needsInfonum != 0) {
                        if (needsInfonum == 1) {
                            if (selectedNum == 0) {
                                changeStatus(position);
                            }
                        } else if (needsInfonum == 2) {
                            changeStatus(position);
                        }

                }
                recyclerGridVisitorAdapter.notifyDataSetChanged();
                }
            }
            // Redraws the grid so the new flag state shows.
            notifyDataSetChanged();
        }

        /**
         * Marks the contact, counts it, and copies its name, phone and ID into the first row whose
         * three fields are all empty. If no row is blank, the contact is marked but nothing is
         * copied.
         */
        private void changeStatus(int position) {
            selectedNum += 1;
            mvector.setElementAt(true, position);
            //如果姓名电话和身份证全为空
            for (int i = 0; i < linkManLists.size(); i++) {
                // The single ampersand evaluates all three checks. A row counts as blank only when
                // name, phone and ID are all empty.
                if (StringUtils.isEmpty(linkManLists.get(i).getLinkman()) & StringUtils.isEmpty(linkManLists.get(i).getMobile()) & StringUtils.isEmpty(linkManLists.get(i).getSfcode())) {
                    ContactEntity.DataBean.MylinkmanBean mylinkmanBean = new ContactEntity.DataBean.MylinkmanBean();
                    mylinkmanBean.setLinkman(data.get(position).getLinkman());
                    mylinkmanBean.setMobile(data.get(position).getMobile());
                    mylinkmanBean.setSfcode(data.get(position).getSfcode());
                    linkManLists.set(i, mylinkmanBean);
                    break;
                }


            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inf.inflate(R.layout.rv_item_info, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // A tap anywhere on the item is passed to the name text, whose click listener is set
            // in onBindViewHolder.
            view.setOnClickListener(v -> viewHolder.textView.performClick());
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // Style and text color follow the contact's flag in mvector.
            if (mvector.elementAt(position)) {
                holder.textView.setBackgroundResource(R.drawable.btn_identity_sel);
                holder.textView.setTextColor(getResources().getColor(R.color.aha_main_color));
            } else {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                holder.textView.setTextColor(getResources().getColor(R.color.text_color));
            }


            holder.textView.setText(data.get(position).getLinkman());
            if (mOnItemInfoClickLitener != null) {
                // The listener captures the position at bind time. Since every state change calls
                // notifyDataSetChanged, each item is bound again and gets a fresh position.
                holder.textView.setOnClickListener(v -> mOnItemInfoClickLitener.onItemClick(holder.textView, position));
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View view) {
                super(view);
                textView = view
                        .findViewById(R.id.tv_item_info);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    //游客信息
    public class RecyclerGridVisitorAdapter extends RecyclerView.Adapter<RecyclerGridVisitorAdapter.ViewHolder> {
        private LayoutInflater inf;
        /**
         * datas is the activity's linkManLists itself, so edits typed here are what the submit
         * handler reads.
         */
        private List<ContactEntity.DataBean.MylinkmanBean> datas;

        public RecyclerGridVisitorAdapter(Context context, List<ContactEntity.DataBean.MylinkmanBean> datas) {
            this.datas = datas;
            inf = LayoutInflater.from(context);

        }

        @Override
        public RecyclerGridVisitorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inf.inflate(R.layout.rv_item_insurence_info, parent, false);
            RecyclerGridVisitorAdapter.ViewHolder viewHolder = new RecyclerGridVisitorAdapter.ViewHolder(view);
            // Watchers are attached once per holder. Field 0 is the name, 1 the phone and 2 the
            // ID.
            saveOnChange(viewHolder, viewHolder.etInsurenceInfoName, 0);
            saveOnChange(viewHolder, viewHolder.etInsurenceInfoPhone, 1);
            saveOnChange(viewHolder, viewHolder.etInsurenceInfoIden, 2);
            return viewHolder;
        }

        private void saveOnChange(RecyclerGridVisitorAdapter.ViewHolder holder, EditText editText, int field) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read on each change, not captured, so a recycled holder
                    // writes into the row it shows now. NO_POSITION or an index past the list, as
                    // after a row is removed, is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= datas.size()) {
                        return;
                    }
                    if (field == 0) {
                        datas.get(pos).setLinkman(s.toString());
                    } else if (field == 1) {
                        datas.get(pos).setMobile(s.toString());
                    } else {
                        datas.get(pos).setSfcode(s.toString());
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerGridVisitorAdapter.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // Empty or null values are shown as "" so a recycled holder doesn't keep another row's
            // text.
            if (!StringUtils.isEmpty(datas.get(position).getLinkman())) {
                holder.etInsurenceInfoName.setText(datas.get(position).getLinkman());
            } else {
                holder.etInsurenceInfoName.setText("");
            }
            if (!StringUtils.isEmpty(datas.get(position).getMobile())) {
                holder.etInsurenceInfoPhone.setText(datas.get(position).getMobile());
            } else {
                holder.etInsurenceInfoPhone.setText("");
            }
            if (!StringUtils.isEmpty(datas.get(position).getSfcode())) {
                holder.etInsurenceInfoIden.setText(datas.get(position).getSfcode());
            } else {
                holder.etInsurenceInfoIden.setText("");
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            EditText etInsurenceInfoName;
            EditText etInsurenceInfoPhone;
            EditText etInsurenceInfoIden;

            public ViewHolder(View view) {
                super(view);
                etInsurenceInfoName = view
                        .findViewById(R.id.et_insurence_info_name);
                etInsurenceInfoPhone = view
                        .findViewById(R.id.et_insurence_info_phone);
                etInsurenceInfoIden = view
                        .findViewById(R.id.et_insurence_info_iden);

            }
        }
    }

    /**
     * Item-click callback given the clicked view and its adapter position. The contact adapter
     * uses it to call changeState.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
