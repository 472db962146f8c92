/*
 * Renders a single-row vlayout search bar with start city, destination, days and theme fields,
 * keeping each label in a field and handing every tap to HomeFragment. The setters store a new
 * label and write it into the holder saved by the last bind, so a bind must happen before they are
 * called. The nested ThemeAdapter lists category or season titles and keeps one item highlighted,
 * repainting only the old and new selection on each tap.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;

public class HomeScreenAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so all instances share it; ThemeAdapter reads resources through it.
     */
    static MainActivity context;
    private LayoutHelper mHelper;
    RecommentNewEntity homeData;
    /**
     * Holds the holder from the most recent successful bind. The setters below write straight into it.
     */
    RecyclerViewItemHolder recyclerViewHolder;
    /**
     * These defaults show until a setter replaces them; because binding reads these fields, a
     * newly bound holder shows the latest labels.
     */
    private String startCity = "出发地";
    private String endCity = "目的地";
    private String days = "天数";
    private String theme = "主题";
    private String[] tabItems = new String[]{"路书导航", "季节推荐", "主题分类"};
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private ThemeAdapter seasonAdapter;
    private ThemeAdapter themeAdapter;
    private HomeFragment homeFragment;


    public HomeScreenAdapter(MainActivity context, LayoutHelper helper,HomeFragment homeFragment,VirtualLayoutManager.LayoutParams layoutParams) {
        this.mHelper = helper;
        this.context = context;
        this.homeFragment = homeFragment;
        this.mLayoutParams = layoutParams;
    }

    public void setHomeData(RecommentNewEntity homeData) {
        this.homeData = homeData;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    /**
     * Requires recyclerViewHolder to be set, which happens only after a bind with non-null layout
     * params and data; the field is written first so a later first bind also shows the value.
     */
    public void setStartCity(String startCity) {
        this.startCity = startCity;
        recyclerViewHolder.startCityText.setText(startCity);
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
        recyclerViewHolder.endCityText.setText(endCity);
    }

    public void setDays(String days) {
        this.days = days;
        recyclerViewHolder.lineDaysText.setText(days);
    }

    public void setTheme(String theme) {
        this.theme = theme;
        recyclerViewHolder.lineThemeText.setText(theme);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_screen_layout, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds once per holder. Later binds of the same holder, including the one triggered by
        // setHomeData, skip this block, so the labels are kept current only through the setters.
        if (mLayoutParams != null && homeData != null&&recyclerViewHolder!=holder) {
            recyclerViewHolder = (RecyclerViewItemHolder) holder;

            recyclerViewHolder.startCityText.setText(startCity);
            recyclerViewHolder.endCityText.setText(endCity);
            recyclerViewHolder.lineDaysText.setText(days);
            recyclerViewHolder.lineThemeText.setText(theme);

            recyclerViewHolder.startCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start field passes its current label with true and opens view 0; the
                    // destination passes its label with false and opens view 1; the days field
                    // opens view 2.
                    homeFragment.chooseCity(startCity,true);
                    homeFragment.showDayview(0);
                }
            });
            recyclerViewHolder.endCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeFragment.chooseCity(endCity,false);
                    homeFragment.showDayview(1);
                }
            });
            recyclerViewHolder.lineDays.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeFragment.showDayview(2);
                }
            });

            recyclerViewHolder.lineTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The theme field calls showThemeview rather than showDayview, with 2 as its
                    // argument.
                    homeFragment.showThemeview(2);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Always one row.
        return 1;
    }

    /**
     * Only looks up views; all text and click wiring happens in onBindViewHolder.
     */
    private static class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        LinearLayout mDDMenu;
        LinearLayout startCity;
        TextView startCityText;
        LinearLayout endCity;
        TextView endCityText;
        LinearLayout lineDays;
        TextView lineDaysText;
        ImageView lineDaysIv;
        LinearLayout lineTheme;
        TextView lineThemeText;
        ImageView lineThemeIv;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            mDDMenu = (LinearLayout) itemView.findViewById(R.id.recomment_ddMenu);
            startCity = (LinearLayout) itemView.findViewById(R.id.start_city);
            startCityText = (TextView) itemView.findViewById(R.id.start_city_text);
            endCity = (LinearLayout) itemView.findViewById(R.id.end_city);
            endCityText = (TextView) itemView.findViewById(R.id.end_city_text);
            lineDays = (LinearLayout) itemView.findViewById(R.id.line_days);
            lineDaysText = (TextView) itemView.findViewById(R.id.line_days_text);
            lineDaysIv = (ImageView) itemView.findViewById(R.id.line_days_iv);
            lineTheme = (LinearLayout) itemView.findViewById(R.id.line_theme);
            lineThemeText = (TextView) itemView.findViewById(R.id.line_theme_text);
            lineThemeIv = (ImageView) itemView.findViewById(R.id.line_theme_iv);
        }
    }

    /**
     * Shows a list of title chips with one highlighted. index holds the selected position,
     * starting at 0, and selectedItemLayout and selectedItemText hold that item's views so a tap
     * can restyle the old and new selection directly without notifying the adapter.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {
        private int index = 0;
        private LayoutInflater inflater;
        private List list;
        private RvItemClickListener mItemClickListener;
        private boolean isTheme;

        /**
         * When isTheme is true the list must hold CateotherBean items, otherwise DangjiListBean
         * items; onBindViewHolder casts based on this flag.
         */
        ThemeAdapter(Context context, List list,boolean isTheme) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            this.isTheme = isTheme;
        }

        @Override
        public ThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_recomment_hot, parent, false);
            // The listener is captured when the holder is created, so setOnItemClickListener must
            // be called before holders exist; holders made earlier keep null and ignore taps.
            MyViewHolder holder = new MyViewHolder(view, mItemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            String title = "";
            if(isTheme){
                RecommentNewEntity.DataBean.CateotherBean item = (RecommentNewEntity.DataBean.CateotherBean) list.get(position);
                title = item.getCname();
            }else{
                RecommentNewEntity.DataBean.DangjiListBean item = (RecommentNewEntity.DataBean.DangjiListBean) list.get(position);
                title = item.getName();
            }
            holder.tv_item_recomment_hot.setText(title);
            // The item at index gets the selected background and text color and is remembered as
            // the current selection; every other item gets the plain style.
            if (index == position) {
                holder.ll_item_route.setBackground(context.getResources().getDrawable(R.drawable.subscribe_route_list_save));
                holder.tv_item_recomment_hot.setTextColor(context.getResources().getColor(R.color.bg_text_tag));
                selectedItemLayout = holder.ll_item_route;
                selectedItemText = holder.tv_item_recomment_hot;
            } else {
                holder.ll_item_route.setBackground(context.getResources().getDrawable(R.drawable.subscribe_route_list_const));
                holder.tv_item_recomment_hot.setTextColor(context.getResources().getColor(R.color.color_route_list_theme));
            }
            // The tag carries the position that onClick reads to update index.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private LinearLayout selectedItemLayout;
        private TextView selectedItemText;

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            RvItemClickListener mItemListener;

            LinearLayout ll_item_route;
            TextView tv_item_recomment_hot;

            MyViewHolder(View itemView, RvItemClickListener rvItemClickListener) {
                super(itemView);
                ll_item_route = (LinearLayout) itemView.findViewById(R.id.ll_item_route);
                tv_item_recomment_hot = (TextView) itemView.findViewById(R.id.tv_item_recomment_hot);
                // setTextSize with one float argument uses sp units, so titles are 13sp.
                tv_item_recomment_hot.setTextSize(13);
                mItemListener = rvItemClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    // First index is updated and the listener notified, then the previously
                    // remembered views are reset to the plain style and this item's views are
                    // styled as selected. For example, with item 0 selected, tapping item 2 sets
                    // index to 2, repaints item 0 plain and item 2 selected, and remembers item
                    // 2's views.
                    index = (int) view.getTag();
                    mItemListener.onItemClick(view, (int) view.getTag());

                    selectedItemLayout.setBackground(context.getResources().getDrawable(R.drawable.subscribe_route_list_const));
                    selectedItemText.setTextColor(context.getResources().getColor(R.color.color_route_list_theme));

                    ll_item_route.setBackground(context.getResources().getDrawable(R.drawable.subscribe_route_list_save));
                    tv_item_recomment_hot.setTextColor(context.getResources().getColor(R.color.bg_text_tag));

                    selectedItemLayout = ll_item_route;
                    selectedItemText = tv_item_recomment_hot;
                }
            }
        }

        /**
         * Must be set before the list creates its holders, because each holder copies the listener
         * once.
         */
        public void setOnItemClickListener(RvItemClickListener rvItemClickListener) {
            this.mItemClickListener = rvItemClickListener;
        }
    }
}
