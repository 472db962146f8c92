/*
 * Shows the sign-up screen for one activity. It loads the caption and the user's saved contacts
 * from the server, lets the user tick the contacts to enroll with a running price breakdown, and
 * posts the order. onCreate reads actId and calls initData. On success, initData builds MyAdapter,
 * whose constructor preselects the first contact and fills the fee labels. Ticking or unticking a
 * row updates the counters and the comma-terminated id string linkman, then redraws the totals. A
 * "broadcast_contactlist" local broadcast reloads the data, and submit needs linkman set and the
 * agreement ticked before actSubmit posts the order.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ActPayEntity;
import dorrorix.xoosh.cn.xoosh.entity.EnrollEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class ActivityEnroll extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_enroll_caption)
    TextView tvEnrollCaption;
    @InjectView(R.id.lv_enroll)
    MyListView lvEnroll;
    @InjectView(R.id.et_enroll_note)
    EditText etEnrollNote;
    @InjectView(R.id.tv_enroll_totalfee)
    TextView tvEnrollTotalfee;
    @InjectView(R.id.tv_enroll_youhui)
    TextView tvEnrollYouhui;
    @InjectView(R.id.tv_enroll_child_youhui)
    TextView tvEnrollChildYouhui;
    @InjectView(R.id.tv_enroll_bu)
    TextView tvEnrollBu;
    @InjectView(R.id.iv_enroll_sel)
    ImageView ivEnrollSel;
    @InjectView(R.id.tv_enroll_xieyi)
    TextView tvEnrollXieyi;
    @InjectView(R.id.ll_enroll_xieyi)
    LinearLayout llEnrollXieyi;
    @InjectView(R.id.tv_enroll_money)
    TextView tvEnrollMoney;
    @InjectView(R.id.btn_enroll_submit)
    TextView btnEnrollSubmit;

    private MyAdapter adapter;
    private String actId;
    /**
     * Last successful signup response. MyAdapter reads price and discounts from it, so it must be
     * assigned before the adapter is built, which onResponse does first.
     */
    private EnrollEntity entity;
    /**
     * Agreement checkbox state. It starts true, so submit goes ahead unless the user unticks the
     * box.
     */
    private boolean checked = true;
    /**
     * Selected ids, each followed by a comma, e.g. "12,15,". It is null until a row is drawn or
     * ticked as selected, and actSubmit drops the final comma.
     */
    private String linkman;//选中的人员id

    /**
     * Counts of ticked rows: selectPerson counts all of them, chezhuNum those with identity "2",
     * and childOne/childTwo identity "3" rows with childflag "1" or "2". They multiply the price,
     * the discount and the two child discounts.
     */
    private int selectPerson = 0;
    private int chezhuNum = 0;
    private int childOne = 0;
    private int childTwo = 0;

    private MyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll);
        ButterKnife.inject(this);
        // Dismissed only in initData's onResponse.
        showWaitDialog();
        tvTopName.setText("活动报名");

        actId = getIntent().getStringExtra("actId");
        initData();

        // Colours the agreement label from character 7 to its end, e.g. a 12-character label gets
        // characters 7 to 11. A label shorter than 7 characters makes setSpan throw.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvEnrollXieyi.getText().toString());
        ForegroundColorSpan baifang = new ForegroundColorSpan(getResources().getColor(R.color.color_aha_main));
        builder.setSpan(baifang, 7, tvEnrollXieyi.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEnrollXieyi.setText(builder);

        // Each "broadcast_contactlist" broadcast re-runs initData, which rebuilds the list and the
        // totals.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("broadcast_contactlist");
        registerLocalReceiver(receiver, filter);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_contactlist")) {
                initData();
            }
        }
    }

    /**
     * Posts actId and the saved token (an empty string if none is stored). On code 1000 it shows
     * the caption, resets the child discount label and rebuilds the adapter when the contact list
     * is non-empty. onError does nothing, so a failed request leaves the screen as it was.
     */
    private void initData() {
        OkHttpUtils.getInstance().post()
                .url("https://api.tripapp.example/phone.php?m=activity&a=signup")
                .addParams("actId", actId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", "")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // A null parse result skips both branches. Any code other than 1000 only
                        // shows the server's msg.
                        entity = new Gson().fromJson(response, EnrollEntity.class);
                        if (null != entity && entity.code == 1000) {
                            tvEnrollCaption.setText(entity.getData().getActInfo().getCaption());
                            // Set before the adapter is built because its constructor parses this
                            // label back into a number. With no child preselected it reads "0"
                            // from "-¥0".
                            tvEnrollChildYouhui.setText("-¥" + 0);
                            if (null != entity.getData().getLinkman()) {
                                // An empty list never reaches MyAdapter, whose constructor needs
                                // element 0. In that case the fee labels are not filled.
                                if (entity.getData().getLinkman().size() > 0) {
                                    lvEnroll.setVisibility(View.VISIBLE);
                                    adapter = new MyAdapter(entity.getData().getLinkman());
                                    lvEnroll.setAdapter(adapter);
                                } else {
                                    lvEnroll.setVisibility(View.GONE);
                                }
                            }
                        } else if (null != entity) {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_enroll_add, R.id.tv_enroll_fanxian, R.id.iv_enroll_sel, R.id.tv_enroll_xieyi, R.id.btn_enroll_submit})
    public void onViewClicked(View view) {
        // Dispatches all six bound click sources by view id.
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                // The receiver is unregistered here before finishing, so no more reloads arrive.
                unregisterLocalReceiver(receiver);
                JUtils.closeInputMethod(ActivityEnroll.this);
                finish();
                break;
            //添加新联系人
            case R.id.tv_enroll_add:
                Intent intent1 = new Intent(ActivityEnroll.this, AddEnrollActivity.class);
                intent1.putExtra("show", "1");
                startActivity(intent1);
                break;
            case R.id.iv_enroll_sel:
                if (checked) {
                    checked = false;
                    ivEnrollSel.setBackgroundResource(R.drawable.checkbox_uncheck);
                } else {
                    checked = true;
                    ivEnrollSel.setBackgroundResource(R.drawable.checkbox_checked);
                }
                break;
            case R.id.tv_enroll_xieyi:
                Intent intentt = new Intent(ActivityEnroll.this, ProtocolActivity.class);
                intentt.putExtra("protocolId", "2");
                startActivity(intentt);
                break;
            //提交订单报名活动
            case R.id.btn_enroll_submit:
                // Blocks submit while no contact id has been recorded. Unticking every row strips
                // linkman back to an empty string.
                if (StringUtils.isEmpty(linkman)) {
                    JUtils.Toast("至少选择一个报名人！");
                    break;
                }
                if (checked) {
                    actSubmit();
                } else {
                    JUtils.Toast("请先同意报名协议书");
                }
                break;
        }
    }

    /**
     * Posts the order with actId, token, the selected ids and the note text. On code 1000 it opens
     * ActPayActivity with the returned data as "orderid" and closes this screen.
     */
    private void actSubmit() {
        OkHttpUtils.getInstance().post()
                .url("https://api.tripapp.example/phone.php?m=activity&a=actOrder")
                .addParams("actId", actId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("linkman", linkman.substring(0, linkman.length() - 1))
                .addParams("remark", etEnrollNote.getText().toString()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ActPayEntity entity = new Gson().fromJson(response, ActPayEntity.class);
                        if (null != entity) {
                            // The server message is shown for every parsed response, whether it
                            // succeeded or not.
                            JUtils.Toast(entity.msg);
                        }
                        if (null != entity && entity.code == 1000) {
                            Intent intent = new Intent(ActivityEnroll.this, ActPayActivity.class);
                            // Concatenating with "" turns whatever getData returns into its string
                            // form for the extra.
                            intent.putExtra("orderid", "" + entity.getData());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Lists the contacts with a checkbox each. vector holds one selection flag per contact at the
     * same index as mlist, and ticking rows drives the activity's counters, linkman and fee
     * labels.
     */
    class MyAdapter extends BaseAdapter {
        private List<EnrollEntity.DataBean.LinkmanBean> mlist;
        private Vector<Boolean> vector = new Vector<>();

        public MyAdapter(List<EnrollEntity.DataBean.LinkmanBean> list) {
            mlist = list;
            // initData only builds the adapter for a non-empty list, which vector.set(0, ...) and
            // mlist.get(0) need.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    vector.add(false);
                }
                //默认选中第一个人
                vector.set(0, true);
                // Counters restart as if only the first contact were ticked. For example, a first
                // contact with identity "3" and childflag "1" gives selectPerson 1, childOne 1 and
                // the others 0.
                selectPerson = 1;
                childOne = 0;
                childTwo = 0;
                chezhuNum = 0;
                if (mlist.get(0).getIdentity().equals("2")) {
                    chezhuNum = 1;
                } else if (mlist.get(0).getIdentity().equals("3")) {
                    if (mlist.get(0).getChildflag().equals("1")) {
                        childOne = 1;
                        tvEnrollChildYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getChilddiscountone() * childOne));
                    } else if (mlist.get(0).getChildflag().equals("2")) {
                        childTwo = 1;
                        tvEnrollChildYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getChilddiscounttwo() * childTwo));
                    }
                }
                //数值初始化
                tvEnrollTotalfee.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getPrice() * selectPerson));
                tvEnrollYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount() * chezhuNum));
                // The payable amount is parsed back from the three labels after stripping "¥" or
                // "-¥", e.g. 300 − 50 − 0 = 250. Each label must keep that prefix followed by a
                // number Double.valueOf accepts.
                tvEnrollMoney.setText("¥" + JUtils.formatDouble(Double.valueOf(tvEnrollTotalfee.getText().toString().replace("¥", "")) - Double.valueOf(tvEnrollYouhui.getText().toString().replace("-¥", "")) - Double.valueOf(tvEnrollChildYouhui.getText().toString().replace("-¥", ""))));
                // Shows a single discount whenever at least one identity "2" contact is ticked,
                // however many there are.
                if (chezhuNum > 0) {
                    tvEnrollBu.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount()));
                } else {
                    tvEnrollBu.setText("¥ 0");
                }
            }
        }

        @Override
        public int getCount() {
            // A null list shows no rows. getItem and getView assume a non-null list.
            return null != mlist ? mlist.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            final EnrollEntity.DataBean.LinkmanBean bean = mlist.get(position);
            final ViewHolder viewHolder;
            // Inflates and injects a holder only for a new view. Recycled views reuse the holder
            // stored in their tag.
            if (view == null) {
                view = LayoutInflater.from(ActivityEnroll.this).inflate(R.layout.item_enroll, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvItemEnrollName.setText(bean.getLinkman());

            // Identity "2" shows the owner text with the carpool count, falling back to 0 when
            // empty. "3" shows the child text with a height band from childflag. Anything else
            // shows the personal text with an empty detail.
            if (bean.getIdentity().equals("2")) {
                viewHolder.tvItemEnrollIden.setText("车主");
                if (StringUtils.isEmpty(bean.getCarpoolnum())) {
                    viewHolder.etItemCeng.setText("允许0人蹭车");
                } else {
                    viewHolder.etItemCeng.setText("允许" + bean.getCarpoolnum() + "人蹭车");
                }
            } else if (bean.getIdentity().equals("3")) {
                viewHolder.tvItemEnrollIden.setText("儿童");
                if (bean.getChildflag().equals("1")) {
                    viewHolder.etItemCeng.setText("1.2米（不含）以下");
                } else {
                    viewHolder.etItemCeng.setText("1.2米-1.4米（不含）");
                }
            } else {
                viewHolder.tvItemEnrollIden.setText("个人");
                viewHolder.etItemCeng.setText("");
            }
            // The location icon and colour depend on whether the contact has an address.
            if (StringUtils.isEmpty(bean.getAddress())) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_position);
                viewHolder.tvItemLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                viewHolder.tvItemLocation.setTextColor(getResources().getColor(R.color.textColor_purchase01));
            } else {
                viewHolder.tvItemLocation.setTextColor(getResources().getColor(R.color.color_aha_main));
                Drawable drawables = getResources().getDrawable(R.drawable.icon_position_red);
                viewHolder.tvItemLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables, null);
            }
            // Drawing a selected row records its id in linkman. This is how the constructor's
            // preselected first contact enters linkman, since the constructor only sets its flag.
            if (vector.elementAt(position)) {
                viewHolder.ivItemEnroll.setImageResource(R.drawable.checkbox_checked);
                if (StringUtils.isEmpty(linkman)) {
                    linkman = bean.getId() + ",";
                } else if (!linkman.contains(bean.getId())) {
                    linkman = linkman + bean.getId() + ",";
                }
            } else {
                viewHolder.ivItemEnroll.setImageResource(R.drawable.checkbox_uncheck);
            }
            // The listener is replaced on every bind, so a recycled view acts on this call's
            // position and bean.
            viewHolder.ivItemEnroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking reverses the counters with the same identity and childflag rules
                    // used when ticking, and removes "id," from linkman.
                    if (vector.elementAt(position)) {
                        vector.setElementAt(false, position);
                        viewHolder.ivItemEnroll.setImageResource(R.drawable.checkbox_uncheck);
                        selectPerson--;
                        if (bean.getIdentity().equals("2")) {
                            chezhuNum--;
                        } else if (bean.getIdentity().equals("3")) {
                            if (bean.getChildflag().equals("1")) {
                                childOne--;
                            } else if (bean.getChildflag().equals("2")) {
                                childTwo--;
                            }
                        }
                        if (!StringUtils.isEmpty(linkman) && linkman.contains(bean.getId())) {
                            linkman = linkman.replace(bean.getId() + ",", "");
                        }
                    } else {
                        vector.setElementAt(true, position);
                        viewHolder.ivItemEnroll.setImageResource(R.drawable.checkbox_checked);
                        selectPerson++;
                        if (bean.getIdentity().equals("2")) {
                            chezhuNum++;
                        } else if (bean.getIdentity().equals("3")) {
                            if (bean.getChildflag().equals("1")) {
                                childOne++;
                            } else if (bean.getChildflag().equals("2")) {
                                childTwo++;
                            }
                        }
                        // Ticking appends "id," without a duplicate check, because an unticked
                        // row's id was removed when it was unticked.
                        if (StringUtils.isEmpty(linkman)) {
                            linkman = bean.getId() + ",";
                        } else {
                            linkman = linkman + bean.getId() + ",";
                        }
                    }
                    //刷新界面
                    tvEnrollChildYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getChilddiscountone() * childOne + entity.getData().getActInfo().getChilddiscounttwo() * childTwo));
                    tvEnrollTotalfee.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getPrice() * selectPerson));
                    tvEnrollYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount() * chezhuNum));
                    // The same label parsing as the constructor, so all three labels above must be
                    // updated first.
                    tvEnrollMoney.setText("¥" + JUtils.formatDouble(Double.valueOf(tvEnrollTotalfee.getText().toString().replace("¥", "")) - Double.valueOf(tvEnrollYouhui.getText().toString().replace("-¥", "")) - Double.valueOf(tvEnrollChildYouhui.getText().toString().replace("-¥", ""))));
                    if (chezhuNum > 0) {
                        tvEnrollBu.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount()));
                    } else {
                        tvEnrollBu.setText("¥ 0");
                    }
                }
            });

            // The edit icon opens AddEnrollActivity for this contact, passing its id as
            // "contactId".
            viewHolder.ivItemEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(ActivityEnroll.this, AddEnrollActivity.class);
                    intent1.putExtra("show", "1");
                    intent1.putExtra("contactId", "" + bean.getId());
                    startActivity(intent1);
                }
            });
            return view;
        }

        /**
         * Holds the row's widgets. ButterKnife fills them from the row view in the constructor,
         * and getView keeps the holder in the view's tag.
         */
        class ViewHolder {
            @InjectView(R.id.iv_item_enroll)
            ImageView ivItemEnroll;
            @InjectView(R.id.tv_item_enroll_name)
            TextView tvItemEnrollName;
            @InjectView(R.id.tv_item_enroll_iden)
            TextView tvItemEnrollIden;
            @InjectView(R.id.tv_item_location)
            TextView tvItemLocation;
            @InjectView(R.id.et_item_ceng)
            TextView etItemCeng;
            @InjectView(R.id.iv_item_edit)
            ImageView ivItemEdit;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
