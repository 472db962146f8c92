/*
 * Shows one order's details to a leader. onCreate reads the order id and an insurance text from
 * the launching intent, shows a wait dialog and posts the id with the saved token. The JSON reply
 * is parsed into UserInfoInfoEntity: the order fields fill the summary views, and the linkman list
 * goes to MyAdapter, which binds one row per person. Each row shows identity-specific sections and
 * styling, dials the person's phone on tap and shows the insurance text when its status area is
 * tapped. MyHolder keeps the age view's original look so rows with no sex value can restore it
 * after recycling.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.UserInfoInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Views are bound by ButterKnife from the annotations below; they stay null until inject runs in
 * onCreate.
 */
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
    @InjectView(R.id.tv_leaderuserinfo_youhui_client)
    TextView tvLeaderuserinfoYouhuiClient;
    @InjectView(R.id.tv_leaderuserinfo_youhui_child)
    TextView tvLeaderuserinfoYouhuiChild;
    @InjectView(R.id.tv_leaderuserinfo_total_price)
    TextView tvLeaderuserinfoTotalPrice;
    @InjectView(R.id.tv_leaderuserinfo_signin)
    TextView tvLeaderuserinfoTotalSignin;
    @InjectView(R.id.ll_userinfo_remark)
    LinearLayout llUserinfoRemark;
    /**
     * Created only after a successful response with a non-empty person list; until then the list
     * has no adapter.
     */
    private MyAdapter adapter;
    /**
     * Order id from the "Id" intent extra, sent as the "id" request parameter; it is null if the
     * extra is absent.
     */
    private String Id;
    /**
     * Text from the "insurence" extra; every row's status area shows this same text.
     */
    private String insurenceContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before inject, because inject finds the annotated views
        // inside it.
        setContentView(R.layout.activity_leader_userinfo);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        // onResponse and onError dismiss this dialog.
        showWaitDialog();
        tvTopName.setText("订单详情");
        // The extras are read before initData because the request body needs Id.
        Id = getIntent().getStringExtra("Id");
        insurenceContent = getIntent().getStringExtra("insurence");
        // The layout manager is set first so the adapter attached later in onResponse can lay out
        // rows immediately.
        rvLeaderuserinfo.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {

        // Posts the order id with the token stored under "token", which defaults to an empty
        // string when none was saved.
        OkHttpUtils.getInstance()
                .post()
                .url("https://api.tripservice.example/phone.php?m=leadertool&a=orderView")
                .addParams("id", Id)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // A reply that is not valid JSON leaves the entity null, so neither branch
                        // below runs and the user sees only the closed dialog.
                        Gson gson = new Gson();
                        UserInfoInfoEntity userInfoInfoEntity = null;
                        try {
                            userInfoInfoEntity = gson.fromJson(response, UserInfoInfoEntity.class);
                        } catch (JsonParseException e) {
                            userInfoInfoEntity = null;
                        }
                        // Code 1000 marks success; any other code shows the server's msg as a
                        // toast.
                        if (userInfoInfoEntity != null && userInfoInfoEntity.code == 1000) {
                            // The order summary is filled only when an order object is present;
                            // the person list below is handled either way.
                            if(userInfoInfoEntity.getData().getOrder() != null){
                            tvLeaderuserinfoTitle.setText("订单号:" + userInfoInfoEntity.getData().getOrder().getOrder_id());
                            // With no remark the whole remark row is hidden instead of shown
                            // empty.
                            if (StringUtils.isEmpty(userInfoInfoEntity.getData().getOrder().getRemark()))
                                llUserinfoRemark.setVisibility(View.GONE);
                            else {
                                llUserinfoRemark.setVisibility(View.VISIBLE);
                                tvLeaderuserinfoNote.setText(userInfoInfoEntity.getData().getOrder().getRemark());
                            }
                            // Each amount is converted with Double.valueOf, formatted by
                            // JUtils.formatDouble and prefixed with a yen sign.
                            tvLeaderuserinfoYouhui.setText("¥ " + JUtils.formatDouble(Double.valueOf(userInfoInfoEntity.getData().getOrder().getCarTotalAmount())));
                            tvLeaderuserinfoYouhuiClient.setText("¥ " + JUtils.formatDouble(Double.valueOf(userInfoInfoEntity.getData().getOrder().getPersonTotalAmount())));
                            tvLeaderuserinfoYouhuiChild.setText("¥ " + JUtils.formatDouble(Double.valueOf(userInfoInfoEntity.getData().getOrder().getChildTotalAmount())));
                            tvLeaderuserinfoTotalPrice.setText(" ¥ " + JUtils.formatDouble(Double.valueOf(userInfoInfoEntity.getData().getOrder().getTotal_price())));
                        }
                        // A null or empty person list returns early, so no adapter is attached and
                        // the list stays blank.
                        if(userInfoInfoEntity.getData().getLinkman() == null || userInfoInfoEntity.getData().getLinkman().size() <= 0)return;
                            adapter = new MyAdapter(LeaderUserinfoActivity.this,userInfoInfoEntity.getData().getLinkman());
                            rvLeaderuserinfo.setAdapter(adapter);
                        } else if (userInfoInfoEntity != null) JUtils.Toast(userInfoInfoEntity.msg);
                    }
                });
    }

    /**
     * Both annotated ids reach this method; only the back icon has a case, and it closes the
     * screen.
     */
    @OnClick({R.id.tv_leaderuserinfo_signin, R.id.iv_icon_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
        }
    }
    
    /**
     * An inner class rather than a static one, because binding uses the activity's getResources
     * and showContent.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private Context mcontext;
        private List<UserInfoInfoEntity.DataBean.LinkmanBean> mlists;
        public MyAdapter(Context context, List<UserInfoInfoEntity.DataBean.LinkmanBean> lists) {
            mcontext = context;
            mlists = lists;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so layout params resolve.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_act_userinfo, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // The bean is final so the click listeners created below can capture it.
            final UserInfoInfoEntity.DataBean.LinkmanBean bean = mlists.get(position);
            holder.tvActName.setText(bean.getLinkman());
            holder.tvActAge.setText(bean.getAge());
            // Sex "1" gets the male background and color, any other non-empty value the female
            // ones; an empty value restores the defaults saved in the holder, since a recycled
            // holder would otherwise keep the previous person's styling.
            if(!StringUtils.isEmpty(bean.getSex())){
                if(bean.getSex().equals("1")){
                    holder.tvActAge.setBackgroundResource(R.drawable.icon_aa_man);
                    holder.tvActAge.setTextColor(getResources().getColor(R.color.invitation_man));

                }else {
                    holder.tvActAge.setBackgroundResource(R.drawable.icon_aa_woman);
                    holder.tvActAge.setTextColor(getResources().getColor(R.color.invitation_woman));
                }
            } else {
                holder.tvActAge.setBackgroundDrawable(holder.defaultAgeBackground);
                holder.tvActAge.setTextColor(holder.defaultAgeColors);
            }
            // Status "1" shows the purchased text and color; every other value shows the
            // in-progress text and color.
            if (bean.getStatus().equals("1")) {
                holder.tvActStatus.setText("保险已购买");
                holder.tvActStatus.setTextColor(getResources().getColor(R.color.text_color));
            } else {
                holder.tvActStatus.setText("保险购买中");
                holder.tvActStatus.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            }
            holder.tvActPhone.setText(bean.getMobile());
            holder.tvActIden.setText(bean.getSfcode());
            // Only the three identity codes change section visibility: "cz" shows the car section,
            // "gr" hides both sections, and "et" shows the child section.
            if (bean.getIdentity().equals("cz")) {//车主
                holder.llActCar.setVisibility(View.VISIBLE);
                holder.tvActCarcode.setText(bean.getCarcode());
                // For example, a seatnum of 5 and a carpoolnum of 3 show as 5座 and 3人.
                holder.tvActSeatnum.setText(bean.getSeatnum()+"座");
                holder.tvActCengnum.setText(bean.getCarpoolnum()+"人");
                holder.llActChild.setVisibility(View.GONE);
            }else if(bean.getIdentity().equals("gr")){//个人
                holder.llActCar.setVisibility(View.GONE);
                holder.llActChild.setVisibility(View.GONE);
            }else if(bean.getIdentity().equals("et")){//儿童
                holder.llActCar.setVisibility(View.GONE);
                holder.llActChild.setVisibility(View.VISIBLE);
                // Only childflag "1" or "2" sets the height text; other values leave whatever text
                // the recycled row last held.
                if(bean.getChildflag().equals("1")){
                    holder.tvActHeight.setText("1.2米（不含）以下");
                }else if(bean.getChildflag().equals("2")){
                    holder.tvActHeight.setText("1.2米-1.4米（不含）");
                }
            }
            holder.tvActLocation.setText(bean.getAddress());
            // Listeners are replaced on every bind so each one captures the bean of the row's
            // current position.
            holder.tvActPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JUtils.gotoDial(bean.getMobile(),LeaderUserinfoActivity.this);
                }
            });
            holder.llActStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row shows the same insurenceContent, whichever person it belongs to.
                    showContent(insurenceContent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // mlists is never null here, because the adapter is only built after the null and
            // empty checks in onResponse.
            return mlists.size();
        }

        class MyHolder extends RecyclerView.ViewHolder{

            @InjectView(R.id.tv_act_name)
            TextView tvActName;
            @InjectView(R.id.ll_act_status)
            LinearLayout llActStatus;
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
            @InjectView(R.id.tv_act_height)
            TextView tvActHeight;
            @InjectView(R.id.ll_act_car)
            LinearLayout llActCar;
            @InjectView(R.id.ll_act_child)
            LinearLayout llActChild;
            @InjectView(R.id.tv_act_location)
            TextView tvActLocation;
            /**
             * Saved from the inflated layout before any bind changes them, so rows with no sex
             * value can restore the original look.
             */
            Drawable defaultAgeBackground;
            ColorStateList defaultAgeColors;

            MyHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
                // Read after inject, because tvActAge is null until injection fills it.
                defaultAgeBackground = tvActAge.getBackground();
                defaultAgeColors = tvActAge.getTextColors();
            }
        }
    }
}
