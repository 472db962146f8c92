/*
 * Shows a route's price tab. The route arrives as JSON in the "entity" argument, and onCreateView
 * fills the fixed fee lines and the total. A lazy loader fills a per-day budget list once the view
 * exists and the page is visible, and each day row nests a list of eat, play and live items. The
 * free flag given to the two-argument constructor chooses between the purchase entry and the price
 * block, and it caps how many days and items are shown. Tapping the purchase entry either asks for
 * login or opens the order page for the route's line ID.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

public class TabFragmentPrice extends Fragment {
    /**
     * 路线信息
     */
    private RouteInfoEntity entity;
    @InjectView(R.id.rv_route_info_money)
    RecyclerView rvRouteInfoMoney;
    @InjectView(R.id.tv_route_info_money_other)
    TextView tvInfoMonyOther;
    @InjectView(R.id.tv_info_baoxian)
    TextView tvInfoBaoxian;
    @InjectView(R.id.tv_info_guolu)
    TextView tvInfoGuolu;
    @InjectView(R.id.tv_info_youfei)
    TextView tvInfoYoufei;
    @InjectView(R.id.tv_info_total_money)
    TextView tvInfoTotalMoney;
    @InjectView(R.id.ll_tab_price)
    LinearLayout llTabPrice;
    @InjectView(R.id.rl_tab_fragment_purchase)
    RelativeLayout rlTabFragmentPurchase;
    /**
     * Line ID taken from the parsed route in onCreate and appended to the order page address in
     * the purchase click handler.
     */
    private String lineId;
    // -----------按需加载用到的变量------------
    private boolean isViewCreated;
    /**
     * Last value passed to setUserVisibleHint. loadData proceeds only when this and isViewCreated
     * are both true.
     */
    private boolean isVisible;
    /**
     * Starts true and is set false as soon as the list is filled, so loadData fills each created
     * view at most once.
     */
    private boolean isFirstLoad = true;

    /**
     * Pager given to the two-argument constructor. It is null after the no-argument constructor,
     * and then onCreateView skips registering the view.
     */
    MyViewPager mvp;
    /**
     * Decides whether the purchase entry or the price block is visible, and whether both adapters
     * cap their item counts.
     */
    private boolean isFree;

    public TabFragmentPrice(MyViewPager mvp, String islinFree) {
        this.mvp = mvp;
        // Only the exact string "1" marks the route as free. Any other value leaves isFree false,
        // so the route is treated as paid.
        if(islinFree.equals("1")){
            isFree = true;
        }
    }

    /**
     * Leaves mvp null and isFree false, so the view is not registered with a pager and the route
     * counts as paid.
     */
    public TabFragmentPrice() {
    }

    /**
     * The pager calls this when the page is shown or hidden. It records the state and tries the
     * lazy load, which goes ahead only if the view already exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        loadData();
    }

    /**
     * Runs once for each view. isFirstLoad is cleared before filling, so later visibility changes
     * do nothing until onDestroyView sets it again.
     */
    private void loadData() {
        if (isViewCreated && isVisible && isFirstLoad) {
            isFirstLoad = false;
            rvRouteInfoMoney.setLayoutManager(new LinearLayoutManager(getContext()));
            // The budget list gets an adapter over the budget entries only when the route has a
            // line data list. Otherwise it stays empty.
            if (entity.getData().getLineDataList() != null) {
                for (int i = 0; i < entity.getData().getLineDataList().getBudget().size(); i++) {
                    rvRouteInfoMoney.setAdapter(new MyRecycleAdapter(entity.getData().getLineDataList().getBudget()));
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // onCreateView and loadData read entity without checking it, so the fragment depends on
        // the "entity" argument being set.
        if (arguments != null) {
            String stringInfo = arguments.getString("entity");
            // Gson parses the JSON into a RouteInfoEntity, and lineId is read from it at once for
            // the purchase link.
            entity = new Gson().fromJson(stringInfo, RouteInfoEntity.class);
            lineId = entity.getData().getLineInfo().getId();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tab_fragment_price, container, false);
        // Fields are bound here, so the fee TextViews below can be filled immediately.
        ButterKnife.inject(this, view);
        if (mvp != null) {
            // Registers this view with the pager as the object for position 2.
            mvp.setObjectForPosition(view,2);
        }
        // Each fee is formatted by JUtils.formatDouble and prefixed with the yuan sign. Only the
        // total omits the space after the sign.
        tvInfoMonyOther.setText("¥ " + JUtils.formatDouble(entity.getData().getLineInfo().getOtherprice()));
        tvInfoBaoxian.setText("¥ " + JUtils.formatDouble(entity.getData().getLineInfo().getBaoxian()));
        tvInfoYoufei.setText("¥ "+ JUtils.formatDouble(entity.getData().getLineInfo().getYoufei()));
        tvInfoGuolu.setText("¥ " + JUtils.formatDouble(entity.getData().getLineInfo().getGuolufei()));
        tvInfoTotalMoney.setText("¥" + JUtils.formatDouble(entity.getData().getLineInfo().getPrice()));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the loadData call below. If the page is already visible, its list is filled
        // now; otherwise the next setUserVisibleHint(true) fills it.
        isViewCreated = true;
        //免费路线隐藏购买入口并显示ll_tab_price，否则相反
        if (isFree){
            rlTabFragmentPurchase.setVisibility(View.GONE);
            llTabPrice.setVisibility(View.VISIBLE);
        }else {
            rlTabFragmentPurchase.setVisibility(View.VISIBLE);
            llTabPrice.setVisibility(View.GONE);
        }
        //加载数据
        loadData();
        //点击进入购买界面
        rlTabFragmentPurchase.setOnClickListener(v -> {
            // The saved "islogin" flag defaults to false, so a missing flag counts as logged out.
            // The login prompt casts the host, which therefore must be a BaseActivity.
            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                ((BaseActivity)getActivity()).loginAgain();
            } else {
                // Asks JActivityManager to finish any OnekeyGoWebview, then opens a new one with
                // the order address for lineId in the "webUrl" extra.
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent toHtml = new Intent(getActivity(), OnekeyGoWebview.class);
                toHtml.putExtra("webUrl", "https://wx.routeshop.example/?m=line&a=addOrder&lineId="+lineId);
                startActivity(toHtml);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view must be filled again when it is created.
        isViewCreated = false;
        isFirstLoad = true;
    }

    /**
     * 价格布局适配器
     */
    class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.MyViewHolder> {
        /**
         * mlists是当前页面大列表项数据，moneyLists是详列表数据
         */
        private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean> mlists;
        /**
         * Holds the detail items of the day that was bound last. onBindViewHolder replaces it with
         * a new list on every bind.
         */
        private ArrayList<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean.BudgetInfoBean> moneyLists = new ArrayList<>();

        MyRecycleAdapter(List<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean> list) {
            this.mlists = list;
        }

        @NonNull
        @Override
        public MyRecycleAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_info_money, parent, false);
            return new MyRecycleAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyRecycleAdapter.MyViewHolder holder, int position) {
            // The day label and that day's total come straight from the budget entry at this
            // position.
            holder.tv_route_info_day.setText("Day" + mlists.get(position).getDayid());  //设置大列表里的信息，天数
            holder.tv_route_info_money.setText("¥" + JUtils.formatDouble(mlists.get(position).getTotalPrice()));    //设置大列表里的信息，当天总费用
            if (null != mlists && mlists.size() > 0) {        //判断大列表集合是否为空，并且集合大小是否大于0
                //每一天使用独立的详列表数据，避免与其他天的适配器共用
                moneyLists = new ArrayList<>();
                // Details are joined in the order eat, play, live. For example, 2 eat items, 1
                // play item and no live items give a 3-item list in that order.
                if (mlists.get(position).getEat() != null && mlists.get(position).getEat().size() > 0) {   //判断吃的集合是否为空，并且集合大小是否大于0
                    moneyLists.addAll(mlists.get(position).getEat());      //详列表里添加数据
                }
                if (mlists.get(position).getPlay() != null && mlists.get(position).getPlay().size() > 0) {   //判断玩的集合是否为空，并且集合大小是否大于0
                    moneyLists.addAll(mlists.get(position).getPlay());     //详列表里添加数据
                }
                if (mlists.get(position).getLive() != null && mlists.get(position).getLive().size() > 0) {  //判断住的集合是否为空，并且集合大小是否大于0
                    moneyLists.addAll(mlists.get(position).getLive());     //详列表里添加数据
                }
                //设置详列表布局管理器
                holder.lv_route_info_money.setLayoutManager(new LinearLayoutManager(getContext()));
                //实例化详列表适配器，传入数据以及是否免费
                MyAdapter myAdapter = new MyAdapter(getContext(), moneyLists, isFree);
                // The nested adapter receives isFree, so on a paid route each day shows at most
                // its first three details.
                holder.lv_route_info_money.setAdapter(myAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // A paid route shows only the first day: 5 budget entries give 1 row and an empty list
            // gives 0. A free route shows every day.
            if(!isFree){
                return Math.min(mlists.size(),1);
            }
            return mlists.size();
        }

        /**
         * Looks up its views with findViewById rather than ButterKnife injection.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_route_info_day;
            TextView tv_route_info_money;
            MyRecyclerView lv_route_info_money;

            MyViewHolder(View itemView) {
                super(itemView);
                tv_route_info_day = itemView.findViewById(R.id.tv_route_info_day);
                lv_route_info_money = itemView.findViewById(R.id.lv_route_info_money);
                tv_route_info_money = itemView.findViewById(R.id.tv_route_info_money);
            }
        }
    }

    /**
     * 价格布局的详情适配器
     */
    static class MyAdapter extends BaseAdapter<MyAdapter.MyViewHolder> {
        /**
         * The same list is also handed to BaseAdapter. It is read by position when binding.
         */
        private ArrayList<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean.BudgetInfoBean> lists;
        /**
         * These per-category bind counters are for food (sort ID 2), attractions (4) and stays
         * (3). They belong to the adapter instance and are never reset, so they count every bind,
         * not distinct rows.
         */
        private int fooded = 0;
        private int attracted = 0;
        private int stayed = 0;
        /**
         * Copy of the route's free flag. getItemCount uses it to decide whether to cap the rows.
         */
        private boolean misFree;

        MyAdapter(Context context, ArrayList<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean.BudgetInfoBean> list,boolean isFree) {
            super(context, list);
            this.lists = list;
            misFree = isFree;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act02_child, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean.BudgetInfoBean b = lists.get(position);
            // The price string is parsed with Double.valueOf, which throws NumberFormatException
            // for non-numeric text.
            holder.tvAct02ChildPrice.setText("¥" + JUtils.formatDouble(Double.valueOf(b.getPrice())));
            // The location sort ID selects the category. Any ID other than "2", "3" or "4" leaves
            // the label and description as the holder last showed them.
            switch (b.getLocationsortid()) {
                case "2":
                    fooded++;
                    // Only the first bind of this category, when the count is 1, shows the label.
                    // A second food item raises fooded to 2 and turns the label INVISIBLE, which
                    // still keeps its space.
                    if (fooded < 2) {
                        holder.tvAct02Child.setVisibility(View.VISIBLE);
                        holder.tvAct02Child.setText("餐饮");
                    } else {
                        holder.tvAct02Child.setVisibility(View.INVISIBLE);
                    }
                    holder.tvAct02ChildDes.setText(b.getCaption());
                    break;
                case "3":
                    stayed++;
                    if (stayed < 2) {
                        holder.tvAct02Child.setVisibility(View.VISIBLE);
                        holder.tvAct02Child.setText("住宿");
                    } else {
                        holder.tvAct02Child.setVisibility(View.INVISIBLE);
                    }
                    holder.tvAct02ChildDes.setText(b.getCaption());
                    break;
                case "4":
                    attracted++;
                    if (attracted < 2) {
                        holder.tvAct02Child.setVisibility(View.VISIBLE);
                        holder.tvAct02Child.setText("景点");
                    } else {
                        holder.tvAct02Child.setVisibility(View.INVISIBLE);
                    }
                    holder.tvAct02ChildDes.setText(b.getCaption());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            //非免费路线最多显示3项
            if(!misFree){
                // For example, 7 details give 3 rows on a paid route, while a free route shows all
                // 7.
                return Math.min(lists.size(),3);
            }
            return lists.size();
        }


        /**
         * ButterKnife.inject in the constructor fills these fields through the matching view
         * injector, so all three IDs must be present in item_act02_child.
         */
        static class MyViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.tv_act02_child)
            TextView tvAct02Child;
            @InjectView(R.id.tv_act02_child_des)
            TextView tvAct02ChildDes;
            @InjectView(R.id.tv_act02_child_price)
            TextView tvAct02ChildPrice;

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }

}
