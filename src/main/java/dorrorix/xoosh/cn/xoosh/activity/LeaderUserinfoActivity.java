/*
 * Shows one order to a leader: its number, remark, car and child discounts, total price and a list
 * of its contacts with arrival status. onCreate reads the "Id" and "uId" extras, opens a wait
 * dialog and calls initData, which posts the order id and saved token. It closes the dialog
 * whichever way the request ends, then fills the views from the parsed reply. MyAdapter renders
 * the contact list and is attached only when the reply holds at least one contact. Tapping the
 * sign-in text posts a reminder for uId and toasts the server's message; the back icon closes the
 * screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.UserInfoInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class LeaderUserinfoActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_leaderuserinfo_title)
    TextView tvLeaderuserinfoTitle;
    @InjectView(R.id.rv_leaderuserinfo)
    MyRecyclerView rvLeaderuserinfo;
    @InjectView(R.id.tv_leaderuserinfo_note)
    TextView tvLeaderuserinfoNote;
    @InjectView(R.id.tv_leaderuserinfo_youhui)
    TextView tvLeaderuserinfoYouhui;
    @InjectView(R.id.tv_leaderuserinfo_youhui_child)
    TextView tvLeaderuserinfoYouhuiChild;
    @InjectView(R.id.tv_leaderuserinfo_total_price)
    TextView tvLeaderuserinfoTotalPrice;
    @InjectView(R.id.tv_leaderuserinfo_signin)
    TextView tvLeaderuserinfoTotalSignin;
    @InjectView(R.id.ll_userinfo_remark)
    LinearLayout llUserinfoRemark;
    @InjectView(R.id.rl_userinfo_youhui)
    RelativeLayout rlUserinfoYouhui;
    @InjectView(R.id.rl_userinfo_youhui_child)
    RelativeLayout rlUserinfoYouhuiChild;

    /**
     * Stays null when the reply has no contacts, in which case the list never gets an adapter.
     */
    private MyAdapter adapter;
    /**
     * Order id from the "Id" extra, sent as the "id" parameter; null if the extra is absent.
     */
    private String Id;
    /**
     * From the "uId" extra, sent as "ruid" when the sign-in reminder is requested.
     */
    private String uId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_userinfo);
        ButterKnife.inject(this);
        // Opened before the request starts; both initData callbacks dismiss it, so it is never
        // left open after a reply or error.
        showWaitDialog();
        tvTopName.setText("订单详情");
        Id = getIntent().getStringExtra("Id");
        uId = getIntent().getStringExtra("uId");
        // Set before initData so the list can lay out as soon as the callback attaches an adapter.
        rvLeaderuserinfo.setLayoutManager(new LinearLayoutManager(LeaderUserinfoActivity.this));
        initData();
        // Translucent status and navigation bars are requested only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.travel.example/phone.php?m=leader&a=order")
                .addParams("id",Id)
                .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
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
                        // Gson maps the raw reply onto the entity; the null check below guards a
                        // reply that parses to nothing.
                        UserInfoInfoEntity entity=new Gson().fromJson(response,UserInfoInfoEntity.class);
                        // Code 1000 is the only success path; any other code shows the server's
                        // msg, and a null entity shows nothing.
                        if (entity!=null&&entity.code==1000){
                            tvLeaderuserinfoTitle.setText("订单号："+entity.getData().getOrder().getOrder_id());
                            // An empty remark hides the whole remark row rather than showing a
                            // blank note.
                            if (StringUtils.isEmpty(entity.getData().getOrder().getRemark())){
                                llUserinfoRemark.setVisibility(View.GONE);
                            }else {
                                llUserinfoRemark.setVisibility(View.VISIBLE);
                                tvLeaderuserinfoNote.setText(entity.getData().getOrder().getRemark());
                            }
                            tvLeaderuserinfoYouhui.setText("¥ "+entity.getData().getOrder().getCardiscount());
                            tvLeaderuserinfoYouhuiChild.setText("¥ "+entity.getData().getOrder().getChilddiscount());
                            // total_price must be a numeric string, since Double.valueOf parses it
                            // before JUtils.formatDouble formats it.
                            tvLeaderuserinfoTotalPrice.setText(" ¥ "+ JUtils.formatDouble(Double.valueOf(entity.getData().getOrder().getTotal_price())));

                            // The sign-in button appears only when remind equals 1; any other
                            // value hides it.
                            if (entity.getData().getOrder().getRemind()==1){
                                tvLeaderuserinfoTotalSignin.setVisibility(View.VISIBLE);
                            }else {
                                tvLeaderuserinfoTotalSignin.setVisibility(View.GONE);
                            }

                            // A null or empty contact list skips the adapter, leaving the list
                            // blank.
                            if (entity.getData().getLinkman()!=null&&entity.getData().getLinkman().size()>0){
                                adapter=new MyAdapter(LeaderUserinfoActivity.this,
                                        entity.getData().getLinkman());
                                rvLeaderuserinfo.setAdapter(adapter);
                            }
                        }else if (entity!=null){
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Shared handler for both injected click targets; the view id picks the action.
     */
    @OnClick({R.id.tv_leaderuserinfo_signin, R.id.iv_icon_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leaderuserinfo_signin:

                OkHttpUtils.getInstance();
                OkHttpUtils
                        .post()
                        .url("https://api.travel.example/phone.php?m=leader&a=remindSign")
                        .addParams("ruid",uId)
                        .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // No wait dialog is used for this request, so there is nothing to
                                // dismiss here.
                                JUtils.Toast("网络错误，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The server's msg is shown whatever its code, so success and
                                // failure both surface as a toast.
                                BaseEntity entity=new Gson().fromJson(response,BaseEntity.class);
                                if (entity!=null){
                                    JUtils.Toast(entity.msg);
                                }
                            }
                        });

                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
        }
    }

    /**
     * Inner, non-static class so binding can use the activity's getResources for icons and
     * colours.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private List<UserInfoInfoEntity.DataBean.LinkmanBean> mlists = new ArrayList<>();

        private Context mcontext;

        /**
         * The passed list replaces the empty default, so getItemCount reads the caller's list
         * directly.
         */
        public MyAdapter(Context context, List<UserInfoInfoEntity.DataBean.LinkmanBean> lists) {
            mcontext = context;
            mlists = lists;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.item_act_userinfo, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {


            holder.tvActName.setText(mlists.get(position).getLinkman());
            if (mlists.get(position).getSex().equals("1")){
                Drawable drawable = getResources().getDrawable(R.drawable.icon_man);
                holder.tvActName.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            }else if (mlists.get(position).getSex().equals("0")){
                Drawable drawable = getResources().getDrawable(R.drawable.icon_woman);
                holder.tvActName.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            }
            // Status "1" shows "已到" in the register colour; any other value shows "未到" in the
            // other colour.
            if (mlists.get(position).getStatus().equals("1")){
                holder.tvActStatus.setText("已到");
                holder.tvActStatus.setTextColor(getResources().getColor(R.color.bg_register_submit));
            }else {
                holder.tvActStatus.setText("未到");
                holder.tvActStatus.setTextColor(getResources().getColor(R.color.textColor_purchase01));
            }

            holder.tvActPhone.setText(mlists.get(position).getMobile());
            holder.tvActIden.setText(mlists.get(position).getSfcode());
            holder.tvActAge.setText(mlists.get(position).getAge());
            holder.tvActCarcode.setText(mlists.get(position).getCarcode());
            // Numbers get a unit suffix, e.g. seatnum "5" gives "5座" and carpoolnum "3" gives
            // "3人".
            holder.tvActSeatnum.setText(mlists.get(position).getSeatnum()+"座");
            holder.tvActCengnum.setText(mlists.get(position).getCarpoolnum()+"人");

            // Childflag "1" and "2" show the child row with the matching height band; any other
            // value hides it.
            if (mlists.get(position).getChildflag().equals("1")){
                holder.llActChild.setVisibility(View.VISIBLE);
                holder.tvActHeight.setText("1.2米（不含）以下");
            }else if (mlists.get(position).getChildflag().equals("2")){
                holder.llActChild.setVisibility(View.VISIBLE);
                holder.tvActHeight.setText("1.2米-1.4米（不含）");
            }else {
                holder.llActChild.setVisibility(View.GONE);
            }
            holder.tvActLocation.setText(mlists.get(position).getAddress());

        }

        @Override
        public int getItemCount() {
            // Row count is exactly the size of the list given to the constructor.
            return mlists.size();
        }

        /**
         * Holds one row's views, looked up once when the holder is created.
         */
        class MyHolder extends RecyclerView.ViewHolder {


            @InjectView(R.id.tv_act_name)
            TextView tvActName;
            @InjectView(R.id.tv_act_status)
            TextView tvActStatus;
            @InjectView(R.id.tv_act_phone)
            TextView tvActPhone;
            @InjectView(R.id.tv_act_iden)
            TextView tvActIden;
            @InjectView(R.id.tv_act_age)
            TextView tvActAge;
            @InjectView(R.id.tv_act_carcode)
            TextView tvActCarcode;
            @InjectView(R.id.tv_act_seatnum)
            TextView tvActSeatnum;
            @InjectView(R.id.tv_act_cengnum)
            TextView tvActCengnum;
            @InjectView(R.id.ll_act_car)
            LinearLayout llActCar;
            @InjectView(R.id.tv_act_height)
            TextView tvActHeight;
            @InjectView(R.id.ll_act_child)
            LinearLayout llActChild;
            @InjectView(R.id.tv_act_location)
            TextView tvActLocation;

            MyHolder(View view) {
                super(view);
                // Binds the row's fields from the inflated view; requires every annotated id to
                // exist in item_act_userinfo.
                ButterKnife.inject(this, view);
            }
        }
    }

}
