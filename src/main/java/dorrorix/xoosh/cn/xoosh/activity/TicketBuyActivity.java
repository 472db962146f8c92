/*
 * Screen for entering ticket booking details. It requests the user's saved contacts from a remote
 * list endpoint and shows them as toggleable chips in a four-column grid. It also lets the user
 * pick a visit day no earlier than the day the screen opened, and tracks an agreement checkbox
 * that gates the submit button. onCreate must run ButterKnife.inject before any field is used,
 * because the views, the date picker and the highlighted agreement text all depend on it. Clicks
 * from the generated binder all arrive at onViewClicked, and the nested adapter keeps one
 * selection flag per contact, toggled through changeState from its item-click callback.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ContactEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class TicketBuyActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_ticket_buy_name)
    TextView tvTicketBuyName;
    @InjectView(R.id.tv_ticket_buy_date)
    TextView tvTicketBuyDate;
    @InjectView(R.id.tv_ticket_buy_nums)
    TextView tvTicketBuyNums;
    @InjectView(R.id.amount_ticket_buy_nums)
    AmountView amountTicketBuyNums;
    @InjectView(R.id.tv_ticket_buy_visitor)
    TextView tvTicketBuyVisitor;
    @InjectView(R.id.rv_ticket_buy_visitor)
    RecyclerView rvTicketBuyVisitor;
    @InjectView(R.id.rv_ticket_buy_visitor_info)
    RecyclerView rvTicketBuyVisitorInfo;
    @InjectView(R.id.iv_ticket_buy_xieyi)
    ImageView ivTicketBuyXieyi;
    @InjectView(R.id.tv_ticket_buy_xieyi)
    TextView tvTicketBuyXieyi;
    @InjectView(R.id.tv_ticket_buy_money)
    TextView tvTicketBuyMoney;
    @InjectView(R.id.tv_ticket_buy_submit)
    TextView tvTicketBuySubmit;

    /**
     * Stays null until a response with at least one contact arrives, and the item-click callback
     * reads it only after that point.
     */
    private RecyclerGridInfoAdapter recyclerGridInfoAdapter;
    /**
     * Agreement state. It starts true to match the checked image, and submit is refused while it
     * is false.
     */
    private boolean checked = true;
    private TimePickerView pvTime;
    /**
     * Captured once in onCreate, so the earliest allowed visit day is the day the screen was
     * created, not the day the pick is made.
     */
    private Date curDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_buy);
        // Must come before every field access below, because the view fields are null until it
        // runs.
        ButterKnife.inject(this);

        tvTopName.setText("填写信息");

        // Four columns for contact chips. The adapter is attached later, in the network callback.
        rvTicketBuyVisitor.setLayoutManager(new GridLayoutManager(this, 4));
        amountTicketBuyNums.setGoods_storage(20);

        // The request runs asynchronously, so the picker and the agreement text below are set up
        // before any response is handled.
        initData();

        curDate = new Date(System.currentTimeMillis());

        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Both dates are formatted with the fixed-width, zero-padded pattern, so string
                // order matches calendar order and time of day is ignored. A pick on the same day
                // as curDate compares equal and is accepted. Only an earlier day is refused, and
                // then the shown date is left unchanged.
                if (sdf.format(date).compareTo(sdf.format(curDate)) < 0){
                    JUtils.Toast("游玩日期不能早于当前日期");
                }else {
                    tvTicketBuyDate.setText(sdf.format(date));
                }
            }
        });

        // highlight the agreement name after the leading prefix text
        SpannableStringBuilder builder = new SpannableStringBuilder(tvTicketBuyXieyi.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_aha_main));
        // The span runs from index 6 to the end of the current text, so the text must be at least
        // six characters long. EXCLUSIVE_EXCLUSIVE keeps characters later inserted at either
        // boundary out of the color.
        builder.setSpan(colorSpan, 6, tvTicketBuyXieyi.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTicketBuyXieyi.setText(builder);
    }

    @OnClick({R.id.iv_icon_left_back, R.id.iv_ticket_buy_xieyi, R.id.tv_ticket_buy_submit, R.id.rl_ticket_buy_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.rl_ticket_buy_date:
                pvTime.show();
                break;
            case R.id.iv_ticket_buy_xieyi:
                // Flips the flag and swaps the image together, so the drawable always matches the
                // value of checked.
                if (checked) {
                    checked = false;
                    ivTicketBuyXieyi.setImageResource(R.drawable.checkbox_uncheck);
                } else {
                    checked = true;
                    ivTicketBuyXieyi.setImageResource(R.drawable.checkbox_checked);
                }
                break;
            case R.id.tv_ticket_buy_submit:
                // Without agreement, the toast is shown and break leaves the switch before the
                // payment screen is started.
                if (!checked) {
                    JUtils.Toast("请先同意旅游网预定条款");
                    break;
                }
                Intent intent = new Intent(TicketBuyActivity.this, OnkeyGoPayActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the token saved in SPManager, defaulting to an empty string, and fills the contact
     * grid from the JSON reply.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=mylinkman&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        Gson gson = new Gson();
                        ContactEntity entity = gson.fromJson(response, ContactEntity.class);
                        // Code 1000 counts as success. Any other parsed code shows the server's
                        // msg, and a null parse result is ignored. The grid gets an adapter only
                        // when the contact list is non-null and non-empty.
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData().getMylinkman() != null && entity.getData().getMylinkman().size() > 0) {
                                recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(TicketBuyActivity.this, entity.getData().getMylinkman());
                                rvTicketBuyVisitor.setAdapter(recyclerGridInfoAdapter);
                                recyclerGridInfoAdapter
                                        .setOnItemClickLitener(new OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // The click passes the bound position, so toggling
                                                // flips that contact's flag and redraws the grid.
                                                recyclerGridInfoAdapter.changeState(position);
                                            }
                                        });
                            }
                        } else if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Callback the adapter raises with the clicked text view and its adapter position.
     */
    public interface OnItemClickLitener {
        //定义接口
        void onItemClick(View view, int position);

    }

    public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {
        private List<ContactEntity.DataBean.MylinkmanBean> data;
        private OnItemClickLitener mOnItemInfoClickLitener;
        private LayoutInflater inf;
        /**
         * Holds one flag per contact, at the same index as in data, and all flags are false at
         * construction. A true flag marks a selected chip.
         */
        private Vector<Boolean> mvector = new Vector<>();

        public RecyclerGridInfoAdapter(Context mContext, List<ContactEntity.DataBean.MylinkmanBean> data) {
            this.data = data;
            for (int i = 0; i < data.size(); i++) {
                mvector.add(false);
            }

            inf = LayoutInflater.from(mContext);
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemInfoClickLitener) {
            this.mOnItemInfoClickLitener = mOnItemInfoClickLitener;
        }

        /**
         * Flips the flag at position, so false becomes true and true becomes false.
         * notifyDataSetChanged then rebinds every visible row so the new colors show. position
         * must be within data's range, or the Vector throws.
         */
        public void changeState(int position) {
            if (mvector.get(position)) {
                mvector.setElementAt(false, position);
            } else {
                mvector.setElementAt(true, position);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            View v = inf.inflate(R.layout.rv_item_info, viewGroup, false);
            final ViewHolder holder = new ViewHolder(v);
            // A tap anywhere on the item is forwarded to the text view, so it runs whatever
            // listener onBindViewHolder attached there.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.textView.performClick();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                // Selected contacts get the highlighted background and the main color, and others
                // get the plain ones. Both branches set both properties, so a recycled holder
                // never keeps the previous row's look.
                if (mvector.elementAt(position)) {
                    viewHolder.textView.setBackgroundResource(R.drawable.btn_identity_sel);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));
                }
                viewHolder.textView.setText(data.get(position).getLinkman());

                // The text listener is attached only if one was registered before binding. It
                // captures this position for the click callback.
                if (mOnItemInfoClickLitener != null) {
                    viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemInfoClickLitener.onItemClick(viewHolder.textView, position);
                        }
                    });
                }

            }
        }


        @Override
        public int getItemCount() {
            // Sized by the contact list, which has the same length as mvector because both are
            // indexed by position.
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
}
