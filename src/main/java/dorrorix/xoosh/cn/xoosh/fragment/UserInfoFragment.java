/*
 * Shows the enrollment orders for one activity. onCreateView binds the views, reads activityId
 * from the arguments and calls initData, which posts activityId and the saved token to the
 * enrollinfo endpoint. Only a response with code 1000 changes the screen: a non-empty info list
 * fills the RecyclerView through MyAdapter, while a null or empty list swaps the scroll view for
 * the empty layout. Each order row lists its linked people through InfoAdapter, opens
 * LeaderUserinfoActivity when tapped, and can post a reminder to the remindSign endpoint.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.leader.LeaderUserinfoActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.LeaderUserInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class UserInfoFragment extends Fragment {

    @InjectView(R.id.myrv_fragment_userinfo)
    MyRecyclerView myrvFragmentUserinfo;
    @InjectView(R.id.ll_userinfo_empty)
    LinearLayout llUserinfoEmpty;
    @InjectView(R.id.sv_userinfo)
    ScrollView svUserinfo;

    /**
     * Stays null when the fragment was created without arguments.
     */
    private String activityId;

    /**
     * Replaced by a fresh adapter on each successful response.
     */
    private MyAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo, container, false);
        // Must run before myrvFragmentUserinfo is used below, or that field is still null.
        ButterKnife.inject(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
        }

        // A RecyclerView lays out no rows until it has a layout manager; this one stacks the rows
        // vertically.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        myrvFragmentUserinfo.setLayoutManager(manager);
        // Runs after activityId is read, because the request sends it as actId.
        initData();
        return view;
    }

    /**
     * Sends the request asynchronously and returns at once; the views change later, in onResponse.
     */
    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.tourapp.example/phone.php?m=leader&a=enrollinfo")
                .addParams("actId", activityId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A body that Gson cannot parse returns early and leaves both layouts as
                        // they were.
                        LeaderUserInfoEntity entity;
                        try {
                            entity = new Gson().fromJson(response, LeaderUserInfoEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        // Any other code, or a null entity, leaves the views unchanged.
                        if (entity != null && entity.code == 1000) {
                            // A null or empty list shows the empty layout.
                            if (entity.getData().getInfo() != null && entity.getData().getInfo().size() > 0) {
                                if (entity.getData().getInfo().size() > 0) {
                                    svUserinfo.setVisibility(View.VISIBLE);
                                    llUserinfoEmpty.setVisibility(View.GONE);
                                    // The adapter keeps this list itself, so later changes to the
                                    // entity's list show up in the rows.
                                    adapter = new MyAdapter(getActivity(), entity.getData().getInfo());
                                    myrvFragmentUserinfo.setAdapter(adapter);

                                }
                            } else {
                                svUserinfo.setVisibility(View.GONE);
                                llUserinfoEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Binds one row per InfoBean. Each row shows the order number, the enrollment count, the total
     * price, the discount, and a nested list of linked people.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private Context mcontext;
        /**
         * The constructor always overwrites this initial empty list. getItemCount calls size() on
         * it, so the list passed in must not be null; initData only passes a non-empty one.
         */
        private List<LeaderUserInfoEntity.DataBean.InfoBean> mlists = new ArrayList<>();

        public MyAdapter(Context context, List<LeaderUserInfoEntity.DataBean.InfoBean> list) {
            this.mcontext = context;
            this.mlists = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; RecyclerView attaches the row itself.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_leader_userinfo, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.tvLeaderUserinfoTitle.setText("订单号：" + mlists.get(position).getOrderInfo().getOrder_id());
            holder.tvLeaderUserinfoNum.setText("共" + mlists.get(position).getOrderInfo().getEnrollNum() + "人报名");
            // total_price and discount arrive as strings. Double.valueOf parses them, and
            // JUtils.formatDouble formats the result: for example, "128.5" becomes 128.5 before
            // formatting.
            holder.tvLeaderUserinfoPrice.setText("¥ " + JUtils.formatDouble(Double.valueOf(mlists.get(position).getOrderInfo().getTotal_price())));
            holder.tvLeaderUserinfoYouhui.setText("(已优惠¥ " + JUtils.formatDouble(Double.valueOf(mlists.get(position).getOrderInfo().getDiscount())) + "元)");
            // Both branches are needed because holders are recycled. Without the GONE branch, a
            // reused row would keep the reminder visible from the order it showed before.
            if (mlists.get(position).getOrderInfo().getPersonStatus() == 1) {
                holder.tvLeaderUserinfoTixing.setVisibility(View.VISIBLE);
            } else {
                holder.tvLeaderUserinfoTixing.setVisibility(View.GONE);
            }

            // Builds a new InfoAdapter for the nested list on every bind, so the list always
            // matches this row's linked people.
            holder.lvLeaderUserinfo.setAdapter(new InfoAdapter(mcontext, mlists.get(position).getLinkmanInfo()));

            // Passes the order's id and uid as the "Id" and "uId" extras.
            holder.rlLeaderUserinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LeaderUserinfoActivity.class);
                    intent.putExtra("Id", mlists.get(position).getOrderInfo().getId());
                    intent.putExtra("uId", mlists.get(position).getOrderInfo().getUid());
                    getActivity().startActivity(intent);
                }
            });

            // Posts the order's uid as ruid along with the saved token. On success it toasts the
            // server's msg; on a network error it toasts a retry message.
            holder.tvLeaderUserinfoTixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OkHttpUtils.getInstance();
                    OkHttpUtils.post()
                            .url("https://api.tourapp.example/phone.php?m=leader&a=remindSign")
                            .addParams("ruid", mlists.get(position).getOrderInfo().getUid())
                            .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    JUtils.Toast("网络错误，请稍后重试");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                    if (entity != null) {
                                        JUtils.Toast(entity.msg);
                                    }
                                }
                            });
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts one row per order in the list passed to the constructor.
            return mlists.size();
        }

        /**
         * Its fields are filled by ButterKnife.inject in the constructor, before any bind.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.tv_leader_userinfo_title)
            TextView tvLeaderUserinfoTitle;
            @InjectView(R.id.rl_leader_userinfo)
            RelativeLayout rlLeaderUserinfo;
            @InjectView(R.id.lv_leader_userinfo)
            MyListView lvLeaderUserinfo;
            @InjectView(R.id.tv_leader_userinfo_num)
            TextView tvLeaderUserinfoNum;
            @InjectView(R.id.tv_leader_userinfo_price)
            TextView tvLeaderUserinfoPrice;
            @InjectView(R.id.tv_leader_userinfo_youhui)
            TextView tvLeaderUserinfoYouhui;
            @InjectView(R.id.tv_leader_userinfo_tixing)
            TextView tvLeaderUserinfoTixing;

            MyHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);

            }

        }
    }

    /**
     * A ListView adapter for the linked people of one order. A null list counts as zero rows.
     */
    public class InfoAdapter extends BaseAdapter {

        private List<LeaderUserInfoEntity.DataBean.InfoBean.LinkmanInfoBean> mlists;
        private Context mcontext;

        public InfoAdapter(Context context, List<LeaderUserInfoEntity.DataBean.InfoBean.LinkmanInfoBean> lists) {
            this.mcontext = context;
            this.mlists = lists;
        }

        @Override
        public int getCount() {
            // With a null list the count is 0, so getItem and getView are never called.
            return mlists != null ? mlists.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout and caches its three TextViews in a ViewHolder stored
            // as the tag. A recycled row reuses that tag and skips the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the layout's root layout params are not applied.
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_userinfo, null);
                holder.tvUserinfoName = (TextView) convertView.findViewById(R.id.tv_userinfo_name);
                holder.tvUserinfoPhone = (TextView) convertView.findViewById(R.id.tv_userinfo_phone);
                holder.tvUserinfoStatus = (TextView) convertView.findViewById(R.id.tv_userinfo_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvUserinfoName.setText(mlists.get(position).getLinkman());
            // Identity "et" puts R.drawable.icon_child at the name's right end, and "cz" puts
            // R.drawable.icon_car there. Any other identity clears the drawable, so a recycled row
            // cannot keep the icon from its previous person.
            if (mlists.get(position).getIdentity().equals("et")) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_child);
                holder.tvUserinfoName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if (mlists.get(position).getIdentity().equals("cz")) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_car);
                holder.tvUserinfoName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                holder.tvUserinfoName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }


            holder.tvUserinfoPhone.setText(mlists.get(position).getMobile());
            // Only status "1" shows "已到" (arrived) in the bg_register_submit color. Any other
            // value shows "未到" (not arrived) in textColor_purchase01.
            if (mlists.get(position).getStatus().equals("1")) {
                holder.tvUserinfoStatus.setText("已到");
                holder.tvUserinfoStatus.setTextColor(getResources().getColor(R.color.bg_register_submit));
            } else {
                holder.tvUserinfoStatus.setText("未到");
                holder.tvUserinfoStatus.setTextColor(getResources().getColor(R.color.textColor_purchase01));
            }

            // Tapping the phone number hands it to JUtils.gotoDial together with the hosting
            // activity.
            holder.tvUserinfoPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JUtils.gotoDial(mlists.get(position).getMobile(), getActivity());
                }
            });


            return convertView;
        }

        /**
         * Caches a row's three TextViews through the row's tag, so rebinding a recycled row skips
         * the findViewById lookups.
         */
        class ViewHolder {
            TextView tvUserinfoName;
            TextView tvUserinfoPhone;
            TextView tvUserinfoStatus;

        }
    }
}
