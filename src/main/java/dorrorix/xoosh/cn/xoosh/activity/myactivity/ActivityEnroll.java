/*
 * Shows an activity signup screen. It loads the activity's caption and the user's saved
 * participants from the server, lets the user tick participants, and recomputes the fee breakdown
 * after each tick. It then submits an order and opens the payment screen. `initData` fills
 * `entity` and builds `MyAdapter`, while the adapter's constructor and row click handlers update
 * the shared counters and the id string `linkman`, which `actSubmit` sends. A
 * "broadcast_contactlist" broadcast reruns `initData` and rebuilds the list.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.ProtocolActivity;
import dorrorix.xoosh.cn.xoosh.entity.ActPayEntity;
import dorrorix.xoosh.cn.xoosh.entity.EnrollEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class ActivityEnroll extends BaseActivity {
    /**
     * View fields are package-private so the injector in the same package can assign them.
     */
    TextView btnEnrollSubmit;
    TextView tvTopName;
    TextView tvEnrollCaption;
    MyListView lvEnroll;
    EditText etEnrollNote;
    TextView tvEnrollTotalfee;
    TextView tvEnrollYouhui;
    TextView tvEnrollChildYouhui;
    TextView tvEnrollBu;
    ImageView ivEnrollSel;
    TextView tvEnrollXieyi;
    LinearLayout llEnrollXieyi;
    TextView tvEnrollMoney;
    private String actId;
    private EnrollEntity entity;
    /**
     * Mirrors the agreement checkbox. It starts true, so submitting is allowed until the user
     * unticks it.
     */
    private boolean checked = true;
    /**
     * Number of ticked rows. The activity price is multiplied by it.
     */
    private int selectPerson = 0;// 已选报名人
    /**
     * Ids of ticked participants, each followed by a comma, e.g. "12,15,". Null or empty means
     * nobody is selected, and submit is refused.
     */
    private String linkman;
    private int chezhuNum = 0;//车主数量
    private int childOne = 0;//小于1.2数量
    private int childTwo = 0;//大于1.2数量
    private MyAdapter adapter;
    private MyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll);
        // Must come before any view field is used, since the fields stay null until injected.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(ActivityEnroll.this, getResources().getColor(R.color.bg_login_text));
        // Dismissed in both branches of `initData`'s response handler.
        showWaitDialog();
        tvTopName.setText("活动报名");
        actId = getIntent().getStringExtra("actId");
        initData();
        SpannableStringBuilder builder = new SpannableStringBuilder(tvEnrollXieyi.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
        // Colours the agreement text from index 7 to its end, so the layout text must have at
        // least 7 characters or `setSpan` throws.
        builder.setSpan(colorSpan, 7, tvEnrollXieyi.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEnrollXieyi.setText(builder);
        // 注册接收器
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("broadcast_contactlist");
        // Unregistered in the back-button branch of `onViewClicked` before finishing.
        registerLocalReceiver(receiver, intentFilter);
    }

    /**
     * Posts `actId` and the saved token. It is called again by `MyReceiver`, which replaces
     * `entity` and the adapter each time.
     */
    private void initData() {
        OkHttpUtils.post().url("https://api.tourbook.example/phone.php?m=activity&a=signup")
                .addParams("actId", actId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // `entity` is null-checked because the parsed body may yield no object.
                entity = new Gson().fromJson(response, EnrollEntity.class);
                if (entity != null && entity.code == 1000) {
                    dismissDialog();
                    tvEnrollCaption.setText(entity.getData().getActInfo().getCaption());
                    // Must be set before the adapter is built: the constructor parses this text
                    // back as a number when computing the amount due.
                    tvEnrollChildYouhui.setText("-¥0");
                    if (entity.getData().getLinkman() != null) {
                        // The adapter is only created for a non-empty list, which its constructor
                        // relies on when it preselects index 0.
                        if (entity.getData().getLinkman().size() > 0) {
                            lvEnroll.setVisibility(View.VISIBLE);
                            adapter = new MyAdapter(entity.getData().getLinkman());
                            lvEnroll.setAdapter(adapter);
                        } else {
                            lvEnroll.setVisibility(View.GONE);
                        }
                    }
                } else {
                    dismissDialog();
                    if (entity != null) {
                        JUtils.Toast(entity.msg);
                    }
                }
            }
        });
    }

    /**
     * Keeps the participant rows plus a parallel `vector` of checked flags, and updates the
     * activity's counters and fee texts as rows are ticked.
     */
    class MyAdapter extends BaseAdapter {

        private List<EnrollEntity.DataBean.LinkmanBean> mlist;
        /**
         * One flag per row, at the same index as `mlist`.
         */
        private Vector<Boolean> vector = new Vector<>();

        /**
         * Preselects the first row and resets all counters to match that single choice. It then
         * writes every fee text once. `linkman` is not touched here; the first row's id is added
         * when `getView` renders it checked.
         */
        public MyAdapter(List<EnrollEntity.DataBean.LinkmanBean> list) {
            this.mlist = list;
            if (mlist != null) {
                for (int i = 0; i < mlist.size(); i++) {
                    vector.add(false);
                }
                // Needs at least one element; `initData` only constructs the adapter when the list
                // is non-empty.
                vector.set(0, true);
                selectPerson = 1;
                childOne = 0;
                childTwo = 0;
                chezhuNum = 0;
                if ("2".equals(mlist.get(0).getIdentity())) {
                    chezhuNum = 1;
                } else if ("3".equals(mlist.get(0).getIdentity())) {
                    if ("1".equals(mlist.get(0).getChildflag())) {
                        childOne = 1;
                        tvEnrollChildYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getChilddiscountone() * childOne));
                    } else if ("2".equals(mlist.get(0).getChildflag())) {
                        childTwo = 1;
                        tvEnrollChildYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getChilddiscounttwo() * childTwo));
                    }
                }
                tvEnrollTotalfee.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getPrice() * selectPerson));
                tvEnrollYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount() * chezhuNum));
                // The amount due is parsed back out of the three displayed texts by stripping the
                // "¥" and "-¥" prefixes. It therefore depends on `JUtils.formatDouble` producing
                // text that `Double.valueOf` accepts.
                tvEnrollMoney.setText("¥" + JUtils.formatDouble(Double.valueOf(tvEnrollTotalfee.getText().toString().replace("¥", "")) - Double.valueOf(tvEnrollYouhui.getText().toString().replace("-¥", ""))
                        - Double.valueOf(tvEnrollChildYouhui.getText().toString().replace("-¥", ""))));
                // Shows one unit of the owner discount once any owner is selected, not a multiple
                // of `chezhuNum`.
                if (chezhuNum > 0) {
                    tvEnrollBu.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount()));
                } else {
                    tvEnrollBu.setText("¥ 0");
                }
            }
        }

        @Override
        public int getCount() {
            // A null list yields an empty view instead of a crash.
            return mlist != null ? mlist.size() : 0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a fresh row is inflated and a holder is tagged onto it, while a
            // reused row gets its holder back from the tag.
            final EnrollEntity.DataBean.LinkmanBean bean = mlist.get(position);
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivityEnroll.this).inflate(R.layout.item_enroll, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvItemEnrollName.setText(bean.getLinkman());
            // Identity "2" shows the carpool count, falling back to 0 when it is empty. Identity
            // "3" shows a height band, and any `childflag` other than "1" gets the second band's
            // label. Every other identity is shown as a plain person with no extra text.
            if ("2".equals(bean.getIdentity())) {
                holder.tvItemEnrollIden.setText("车主");
                if (StringUtils.isEmpty(bean.getCarpoolnum())) {
                    holder.etItemCeng.setText("允许0人蹭车");
                } else {
                    holder.etItemCeng.setText("允许" + bean.getCarpoolnum() + "人蹭车");
                }
            } else if ("3".equals(bean.getIdentity())) {
                holder.tvItemEnrollIden.setText("儿童");
                if ("1".equals(bean.getChildflag())) {
                    holder.etItemCeng.setText("1.2米（不含）以下");
                } else {
                    holder.etItemCeng.setText("1.2米-1.4米（不含）");
                }
            } else {
                holder.tvItemEnrollIden.setText("个人");
                holder.etItemCeng.setText("");
            }
            // Rows with no address get the plain colour and icon, while rows with an address get
            // the main colour and the red icon.
            if (StringUtils.isEmpty(bean.getAddress())) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_position);
                holder.tvItemLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tvItemLocation.setTextColor(getResources().getColor(R.color.textColor_purchase01));
            } else {
                holder.tvItemLocation.setTextColor(getResources().getColor(R.color.aha_main_color));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_position_red);
                holder.tvItemLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

            // Rendering a checked row adds its id to `linkman` if it is not already there. This is
            // how the row preselected by the constructor enters the submission list.
            if (vector.elementAt(position)) {
                holder.ivItemEnroll.setImageResource(R.drawable.checkbox_checked);
                if (StringUtils.isEmpty(linkman)) {
                    linkman = bean.getId() + ",";
                } else {
                    if (!linkman.contains(bean.getId())) {
                        linkman = linkman + bean.getId() + ",";
                    }
                }
            } else {
                holder.ivItemEnroll.setImageResource(R.drawable.checkbox_uncheck);
            }
            // The listener is replaced on every bind, so it acts on the current position, bean and
            // holder even when the row view is recycled.
            holder.ivItemEnroll.setOnClickListener(v -> {
                // Unticking reverses the tick: it decrements the same counters and removes "id,"
                // from `linkman`.
                if (vector.elementAt(position)) {
                    vector.setElementAt(false, position);
                    holder.ivItemEnroll.setImageResource(R.drawable.checkbox_uncheck);
                    selectPerson = selectPerson - 1;
                    if ("2".equals(bean.getIdentity())) {
                        chezhuNum = chezhuNum - 1;
                    } else if ("3".equals(bean.getIdentity())) {
                        if ("1".equals(bean.getChildflag())) {
                            childOne = childOne - 1;
                        } else if ("2".equals(bean.getChildflag())) {
                            childTwo = childTwo - 1;
                        }
                    }
                    if (!StringUtils.isEmpty(linkman)) {
                        if (linkman.contains(bean.getId())) {
                            linkman = linkman.replace(bean.getId() + ",", "");
                        }
                    }
                } else {
                    vector.setElementAt(true, position);
                    holder.ivItemEnroll.setImageResource(R.drawable.checkbox_checked);
                    selectPerson = selectPerson + 1;
                    if ("2".equals(bean.getIdentity())) {
                        chezhuNum = chezhuNum + 1;
                    } else if ("3".equals(bean.getIdentity())) {
                        if ("1".equals(bean.getChildflag())) {
                            childOne = childOne + 1;
                        } else if ("2".equals(bean.getChildflag())) {
                            childTwo = childTwo + 1;
                        }
                    }
                    if (StringUtils.isEmpty(linkman)) {
                        linkman = bean.getId() + ",";
                    } else {
                        linkman = linkman + bean.getId() + ",";
                    }
                }
                // Recomputes every fee text from the counters. Example: price 100, discount 20,
                // `childdiscountone` 30, with an owner, a child of flag "1" and a plain person
                // ticked. That gives 3 persons, 1 owner and 1 child, so the texts read total 300,
                // -20 and -30, and the amount due is 300 - 20 - 30 = 250 before formatting.
                tvEnrollChildYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getChilddiscountone() * childOne
                        + entity.getData().getActInfo().getChilddiscounttwo() * childTwo));
                tvEnrollTotalfee.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getPrice() * selectPerson));
                tvEnrollYouhui.setText("-¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount() * chezhuNum));
                tvEnrollMoney.setText("¥" + JUtils.formatDouble(Double.valueOf(tvEnrollTotalfee.getText().toString().replace("¥", "")) - Double.valueOf(tvEnrollYouhui.getText().toString().replace("-¥", ""))
                        - Double.valueOf(tvEnrollChildYouhui.getText().toString().replace("-¥", ""))));
                if (chezhuNum > 0) {
                    tvEnrollBu.setText("¥" + JUtils.formatDouble(entity.getData().getActInfo().getDiscount()));
                } else {
                    tvEnrollBu.setText("¥ 0");
                }
            });
            // Opens the participant editor for this row's contact id, with the same "show" extra
            // used by the add button.
            holder.ivItemEdit.setOnClickListener(v -> {
                Intent intent = new Intent(ActivityEnroll.this, AddEnrollActivity.class);
                intent.putExtra("show", "1");
                intent.putExtra("contactId", bean.getId() + "");
                startActivity(intent);
            });

            return convertView;
        }

        /**
         * The fields are filled by its injector class when the holder is constructed.
         */
        class ViewHolder {
            ImageView ivItemEnroll;
            TextView tvItemEnrollName;
            TextView tvItemEnrollIden;
            TextView tvItemLocation;
            TextView etItemCeng;
            ImageView ivItemEdit;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * The single click handler for all bound views, dispatched on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enroll_submit:
                // A participant must be selected first, and only then is the agreement checkbox
                // consulted.
                if (StringUtils.isEmpty(linkman)) {
                    JUtils.Toast("至少选择一个报名人！");
                } else {
                    if (checked) {
                        actSubmit();
                    } else {
                        JUtils.Toast("请先同意报名协议书");
                    }
                }
                break;
            case R.id.iv_enroll_sel:
                // Toggles both the flag and the checkbox image, so the two stay in step.
                if (checked) {
                    checked = false;
                    ivEnrollSel.setBackgroundResource(R.drawable.checkbox_uncheck);
                } else {
                    checked = true;
                    ivEnrollSel.setBackgroundResource(R.drawable.checkbox_checked);
                }
                break;
            case R.id.iv_icon_left_back:
                // The receiver is unregistered before finishing so it is not left registered.
                unregisterLocalReceiver(receiver);
                JUtils.closeInputMethod(ActivityEnroll.this);
                finish();
                break;
            case R.id.tv_enroll_xieyi:
                Intent intent = new Intent(ActivityEnroll.this, ProtocolActivity.class);
                intent.putExtra("protocolId", "2");
                startActivity(intent);
                break;
            case R.id.rl_enroll_add:
                Intent addIntent = new Intent(ActivityEnroll.this, AddEnrollActivity.class);
                addIntent.putExtra("show", "1");
                startActivity(addIntent);
                break;
        }
    }

    /**
     * Strips the trailing comma from `linkman`, so "12,15," is sent as "12,15". The caller
     * guarantees `linkman` is non-empty, so `substring` has a comma to drop.
     */
    private void actSubmit() {
        OkHttpUtils.post().url("https://api.tourbook.example/phone.php?m=activity&a=actOrder")
                .addParams("actId", actId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("linkman", linkman.substring(0, linkman.length() - 1))
                .addParams("remark", etEnrollNote.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ActPayEntity payEntity = new Gson().fromJson(response, ActPayEntity.class);
                // The server's message is shown whatever the result code is.
                JUtils.Toast(payEntity.msg);
                // On success it opens the payment screen with the returned order id and finishes,
                // so going back does not return to this form.
                if (payEntity.code == 1000) {
                    Intent intent = new Intent(ActivityEnroll.this, ActPayActivity.class);
                    intent.putExtra("orderid", payEntity.getData() + "");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * Reruns `initData` on the contact-list broadcast. The rebuilt adapter resets the selection to
     * the first row and resets the counters.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 根据Action对不同的广播进行处理
            if (intent.getAction().equals("broadcast_contactlist")) {
                initData();
            }
        }
    }
}
