/*
 * Shows a route's cost breakdown in one page of a pager. onCreate decodes the route from a JSON
 * argument. onCreateView then writes the three cost amounts, their sum and the line price into the
 * bound views, and fills a list with one row per budget day. Each day row gathers that day's eat,
 * play and live entries, in that order, into a nested list shown by TabFragmentPrice.MyAdapter.
 * The injected view fields are valid only between ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

/**
 * Route cost tab: insurance, fuel and toll costs plus the per-day budget list.
 */
public class TabFragmentFour extends Fragment {
    @InjectView(R.id.rv_route_info_money)
    RecyclerView rvRouteInfoMoney;
    @InjectView(R.id.tv_info_baoxian)
    TextView tvInfoBaoxian;
    @InjectView(R.id.tv_info_guolu)
    TextView tvInfoGuolu;
    @InjectView(R.id.tv_info_youfei)
    TextView tvInfoYoufei;
    @InjectView(R.id.tv_info_money)
    TextView tvInfoMoney;
    @InjectView(R.id.tv_info_total_money)
    TextView tvInfoTotalMoney;
    MyViewPager mvp;
    private RouteInfoEntity entity;
    /**
     * With this constructor mvp stays null, so onCreateView skips registering its view with a
     * pager.
     */
    public TabFragmentFour() {
    }

    public TabFragmentFour(MyViewPager vp) {
        mvp=vp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "entity" argument holds RouteInfoEntity as JSON. With no arguments, entity stays
        // null, and onCreateView leaves the cost views empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle has no "entity" key, getString yields null and Gson returns null for
            // null input, so entity stays null here too.
            entity = new Gson().fromJson(bundle.getString("entity"), RouteInfoEntity.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tab_fragment04, container, false);
        // Injection must come before any use of the @InjectView fields below, which are null until
        // then.
        ButterKnife.inject(this, view);
        if(mvp!=null){
            // Hands the inflated root to the pager together with page index 3.
            mvp.setObjectForPosition(view,3);
        }
        // An early return leaves every cost view and the list without content.
        if (entity == null || entity.getData().getLineDataList() == null) {
            return view;
        }
        tvInfoBaoxian.setText("¥ " + JUtils.formatDouble(entity.getData().getLineDataList().getBaoxian()));
        tvInfoYoufei.setText("¥ " + JUtils.formatDouble(entity.getData().getLineDataList().getYoufei()));
        tvInfoGuolu.setText("¥ " + JUtils.formatDouble(entity.getData().getLineDataList().getGuolufei()));
        // The sum covers only the three cost amounts; the line price is shown on its own in
        // tvInfoTotalMoney.
        double totalMoney = entity.getData().getLineDataList().getBaoxian() + entity.getData().getLineDataList().getGuolufei() + entity.getData().getLineDataList().getYoufei();
        tvInfoMoney.setText("共计：¥" + JUtils.formatDouble(totalMoney));
        tvInfoTotalMoney.setText("¥" + JUtils.formatDouble(entity.getData().getLineInfo().getPrice()));
        SpannableStringBuilder builder = new SpannableStringBuilder(tvInfoMoney.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
        // The text starts with the three characters 共计：, so the span from index 3 to the end
        // colours the ¥ sign and the amount but not the label.
        builder.setSpan(colorSpan, 3, tvInfoMoney.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfoMoney.setText(builder);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRouteInfoMoney.setLayoutManager(manager);
        // The adapter is attached only when the budget list has at least one entry; an empty
        // budget leaves the list without an adapter.
        if (entity.getData().getLineDataList() != null) {
            for (int i = 0; i < entity.getData().getLineDataList().getBudget().size(); i++) {
                rvRouteInfoMoney.setAdapter(new MyRecycleAdapter(entity.getData().getLineDataList().getBudget()));
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields through the generated reset, so the fragment keeps no
        // views of the destroyed layout.
        ButterKnife.reset(this);
    }

    class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.MyViewHolder> {
        /**
         * Holds the budget list passed in, one element per day row; getItemCount and every bind
         * read it by index.
         */
        private List<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean> mlists;
        /**
         * The current row's entries. Each bind gives its row a list of its own.
         */
        private ArrayList<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean.BudgetInfoBean> moneyLists = new ArrayList<>();

        public MyRecycleAdapter(List<RouteInfoEntity.RouteInfoBean.LineDataListBean.BudgetBean> listBean) {
            mlists = listBean;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_info_money, null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            // Rows are labelled by the day id, e.g. a dayid of 2 shows "D2".
            holder.tv_route_info_day.setText("D" + mlists.get(i).getDayid());
            holder.tv_route_info_money.setText("共计: ¥" + JUtils.formatDouble(mlists.get(i).getTotalPrice()));
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tv_route_info_money.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
            // Here the label "共计: " has a space at index 3, so the coloured range starts at that
            // space and runs through the ¥ sign and the amount.
            builder.setSpan(colorSpan, 3, holder.tv_route_info_money.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_route_info_money.setText(builder);
            // Each bind starts a fresh list, so entries from the previously bound row are not
            // carried over into this one.
            if (mlists != null && mlists.size() > 0) {
                moneyLists = new ArrayList<>();
                // A null or empty category adds nothing. For example, 2 eat entries, no play
                // entries and 1 live entry give a 3-entry list with the eat entries first.
                if (mlists.get(i).getEat() != null && mlists.get(i).getEat().size() > 0) {
                    for (int j = 0; j < mlists.get(i).getEat().size(); j++) {
                        moneyLists.add(mlists.get(i).getEat().get(j));
                    }
                }
                if (mlists.get(i).getPlay() != null && mlists.get(i).getPlay().size() > 0) {
                    for (int j = 0; j < mlists.get(i).getPlay().size(); j++) {
                        moneyLists.add(mlists.get(i).getPlay().get(j));
                    }
                }
                if (mlists.get(i).getLive() != null && mlists.get(i).getLive().size() > 0) {
                    for (int j = 0; j < mlists.get(i).getLive().size(); j++) {
                        moneyLists.add(mlists.get(i).getLive().get(j));
                    }
                }
                // A new layout manager and adapter are set on each bind, because a recycled holder
                // must show the new day's entries.
                holder.lv_route_info_money.setLayoutManager(new LinearLayoutManager(getContext()));
                holder.lv_route_info_money.setAdapter(new TabFragmentPrice.MyAdapter(getContext(), moneyLists, true));
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the budget list, so this adapter expects that list to
            // be non-null.
            return mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_route_info_day;
            MyRecyclerView lv_route_info_money;
            TextView tv_route_info_money;

            /**
             * The views are looked up once per holder and reused each time the holder is rebound.
             */
            public MyViewHolder(View view) {
                super(view);
                tv_route_info_day = (TextView) view.findViewById(R.id.tv_route_info_day);
                lv_route_info_money = (MyRecyclerView) view.findViewById(R.id.lv_route_info_money);
                tv_route_info_money = (TextView) view.findViewById(R.id.tv_route_info_money);
            }
        }
    }
}
