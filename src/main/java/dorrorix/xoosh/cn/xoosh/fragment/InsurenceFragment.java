/*
 * Shows the insurance summary for one activity: dates, day count, fee, and a list of insured
 * contacts with their purchase status. onCreateView binds the views, reads the activity id and
 * starts the request. Only a response code of 1000 fills the views and, when contacts exist,
 * installs MyAdapter. The parsed response is kept in entity, which the fee popup reads later.
 * Clicks on the fee and detail labels open that popup, and the close icon hides the marquee bar.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import dorrorix.xoosh.cn.xoosh.entity.InsurenceInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * Description:我的保险
 */
public class InsurenceFragment extends Fragment {


    @InjectView(R.id.tv_marque)
    TextView tvMarque;
    @InjectView(R.id.tv_insurence_date1)
    TextView tvInsurenceDate1;
    @InjectView(R.id.tv_insurence_time1)
    TextView tvInsurenceTime1;
    @InjectView(R.id.tv_insurence_days)
    TextView tvInsurenceDays;
    @InjectView(R.id.tv_insurence_date2)
    TextView tvInsurenceDate2;
    @InjectView(R.id.tv_insurence_time2)
    TextView tvInsurenceTime2;
    @InjectView(R.id.rv_insurence_info)
    RecyclerView rvInsurenceInfo;
    @InjectView(R.id.tv_insurence_money)
    TextView tvInsurenceMoney;
    @InjectView(R.id.ll_marque_del)
    LinearLayout llMarqueDel;
    /**
     * Taken from the "activityId" argument and sent as actId; stays null when no arguments were
     * set.
     */
    private String activityId;
    private InsurenceInfoEntity entity;//网络获取的数据
    /**
     * Holds the latest popup so its close icon can dismiss it; each feeinfo call replaces it.
     */
    private UniversalPopWindow universalPopWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurence, container, false);
        // Must run before any view field is touched, since the fields are null until injected.
        ButterKnife.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
        }
        // Marquee text in a TextView scrolls only while the view is focused or selected; selecting
        // it avoids needing focus.
        tvMarque.setSelected(true);//跑马灯效果

        /**数据请求*/
        rvInsurenceInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout manager is set before the request, so the adapter installed later in the
        // callback can lay out rows.
        initData();

        return view;
    }

    /**
     * 数据请求
     */
    private void initData() {
        // Posts the activity id and the saved token, or an empty string when none is stored, as
        // form parameters; the callback answers after onCreateView has returned.
        OkHttpUtils.getInstance().post().url("https://api.tripservice.example/phone.php?m=leader&a=insurance")
                .addParams("actId", activityId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() != null) {
                    JUtils.Toast("网络请求失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The parsed result is kept even when code is not 1000, so feeinfo's check sees
                // the same outcome.
                entity = new Gson().fromJson(response, InsurenceInfoEntity.class);
                if (entity != null && entity.code == 1000) {
                    tvInsurenceDate1.setText(entity.getData().getActInfo().getStarttime());//设置开始时间
                    tvInsurenceDate2.setText(entity.getData().getActInfo().getEndtime());//设置结束时间
                    // With a totalday of 3 this label reads 共3天; the fee line below prefixes the
                    // free value with ¥, so 120 shows as ¥120.
                    tvInsurenceDays.setText("共" + entity.getData().getInsurance().getTotalday() + "天");//设置天数
                    tvInsurenceMoney.setText("¥" + entity.getData().getInsurance().getFree());//设置保险费用
                    // An empty or missing contact list leaves the RecyclerView without an adapter,
                    // so no rows appear.
                    if (entity.getData().getLinkman().getList() != null && entity.getData().getLinkman().getList().size() > 0) {
                        rvInsurenceInfo.setAdapter(new MyAdapter(getActivity(), entity.getData().getLinkman().getList()));
                    }
                }
            }
        });
    }

    /**
     * Bound through the injector to three ids; any other id falls through the switch with no
     * effect.
     */
    @OnClick({R.id.tv_insurence_fee, R.id.tv_insurence_detail, R.id.iv_marque_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_insurence_fee://弹出费用计算
                feeinfo();
                break;
            case R.id.tv_insurence_detail://弹出费用计算

                // The detail label opens the same fee popup as the fee label.
                feeinfo();
                break;
            case R.id.iv_marque_del:
                // GONE removes the bar from layout, so the views below it move up; nothing in this
                // class shows it again.
                llMarqueDel.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 弹出费用计算
     */
    private void feeinfo() {
        // The popup reads entity, so clicks are ignored until a response with code 1000 has
        // arrived.
        if (entity == null || entity.code != 1000) {
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_insurencefee, null);
        // Width is 80 less than the screen width, so 1080 gives 1000, and height fits the content.
        // The window opens centred, with the background dimmed to half.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(getActivity())
                .size(JUtils.getScreenWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }

                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);

        //弹出关闭弹框
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView view = (TextView) contentView.findViewById(R.id.tv_insurence_info_price);//单价
        TextView tvInfoDays = (TextView) contentView.findViewById(R.id.tv_insurence_info_days);//总天数
        TextView tvInfoNums = (TextView) contentView.findViewById(R.id.tv_insurence_info_nums);//总人数
        TextView tvInfoTotalFee = (TextView) contentView.findViewById(R.id.tv_insurence_info_totalfee);//总费用

        //设置数据
        tvInfoDays.setText(entity.getData().getInsurance().getTotalday() + "天");
        tvInfoNums.setText(entity.getData().getLinkman().getInfo().getTotalNum() + "人");
        tvInfoTotalFee.setText(entity.getData().getInsurance().getFree() + "元");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than a local, so it dismisses this call's popup only
                // until a newer feeinfo call replaces the field.
                universalPopWindow.dissmiss();
            }
        });
    }


    //内部类用RecyclerView表格实现
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private Context mcontext;
        /**
         * Starts empty, but the constructor assigns the caller's list itself, and both
         * getItemCount and onBindViewHolder read that list.
         */
        private List<InsurenceInfoEntity.DataBean.LinkmanBean.ListBean> mlists = new ArrayList<>();

        public MyAdapter(Context context, List<InsurenceInfoEntity.DataBean.LinkmanBean.ListBean> lists) {
            mcontext = context;
            mlists = lists;

        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_my_insurence, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {
            // Each row shows the name, phone and id number of the contact at this position.
            holder.tvInsurenceName.setText(mlists.get(position).getLinkman());
            holder.tvInsurencePhone.setText(mlists.get(position).getMobile());
            holder.tvInsurenceIdennum.setText(mlists.get(position).getSfcode());
            // An insurance value of "0" means buying and gets the purchase colour with a clock
            // icon on the left; any other value shows bought with the finished icon.
            if (mlists.get(position).getInsurance().equals("0")) {
                holder.tvInsurenceBuy.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                holder.tvInsurenceBuy.setText("购买中");
                Drawable drawable = getResources().getDrawable((R.drawable.icon_time));
                holder.tvInsurenceBuy.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                holder.tvInsurenceBuy.setTextColor(getResources().getColor(R.color.bg_register_submit));
                holder.tvInsurenceBuy.setText("已购买");
                Drawable drawable = getResources().getDrawable((R.drawable.icon_infinish));
                holder.tvInsurenceBuy.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        //创建内部类holder
        class MyHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.tv_insurence_name)
            TextView tvInsurenceName;
            @InjectView(R.id.tv_insurence_buy)
            TextView tvInsurenceBuy;
            @InjectView(R.id.tv_insurence_phone)
            TextView tvInsurencePhone;
            @InjectView(R.id.tv_insurence_idennum)
            TextView tvInsurenceIdennum;

            MyHolder(View view) {
                super(view);
                // Binds the four row text views once, when onCreateViewHolder builds the holder.
                ButterKnife.inject(this, view);
            }
        }
    }
}
