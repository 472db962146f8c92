/*
 * Lays out cities in a three-column grid. Each cell's width is recomputed on every bind from the
 * screen width. The cell whose name equals the current selected city gets the selected background.
 * A tap on a cell is forwarded to an optional InnerListener with its position and city. The
 * listener is set separately through setInnerListener; until then, taps do nothing.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.City;
import dorrorix.xoosh.cn.xoosh.interfaces.InnerListener;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * 用 RecyclerView 的 Grid 布局实现，超简单
 */
public class GridListAdapter<T> extends RecyclerView.Adapter<GridListAdapter.GridViewHolder> {
    /**
     * Divisor for the cell width in onBindViewHolder.
     */
    public static final int SPAN_COUNT = 3;
    private Context mContext;
    private List<? extends City> mData;
    private InnerListener mInnerListener;
    private String mCurSelectCity;


    public GridListAdapter(Context context, List<? extends City> data, String curSelectCity) {
        this.mContext = context;
        this.mData = data;
        this.mCurSelectCity = curSelectCity;
    }

    public void setInnerListener(InnerListener innerListener) {
        this.mInnerListener = innerListener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cp_grid_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // The adapter position, not the position argument, is used for the lookup and is captured
        // by the click listener below.
        final int pos = holder.getAdapterPosition();
        City city = mData.get(pos);
        // A null entry returns before any text, background or listener is set, so the holder keeps
        // whatever it showed before.
        if (city == null) {
            return;
        }

        int screenWidth = JUtils.getScreenWidth();

        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.dimen.cp_default_padding, typedValue, true);
        // marginLeft is the index bar width and padding is the default padding, both in pixels.
        int marginLeft = mContext.getResources().getDimensionPixelSize(R.dimen.cp_index_bar_width);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.cp_default_padding);
        // Integer division spreads the remaining width over SPAN_COUNT cells. For example, a
        // screen of 1080, padding of 30 and marginLeft of 36 give (1080 - 30 - 4 - 36) / 3 = 336
        // px.
        int itemWidth = (screenWidth - padding - 4 - marginLeft) / SPAN_COUNT;

        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        layoutParams.width = (itemWidth);
        layoutParams.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.container.setLayoutParams(layoutParams);

        holder.name.setText(city.getName());
        // The plain background is used unless both names are non-empty and exactly equal. equals
        // is case-sensitive.
        if (StringUtils.isEmpty(city.getName()) || StringUtils.isEmpty(mCurSelectCity) || !city.getName().equals(mCurSelectCity)) {
            holder.name.setBackground(mContext.getResources().getDrawable(R.drawable.cp_grid_item_bg));
        } else {
            holder.name.setBackground(mContext.getResources().getDrawable(R.drawable.cp_grid_item_bg_selected));
        }

        holder.container.setOnClickListener(view -> {
            if (mInnerListener != null) {
                mInnerListener.select(pos, city);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items instead of failing.
        return mData == null ? 0 : mData.size();
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView name;

        GridViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cp_grid_item_layout);
            name = itemView.findViewById(R.id.cp_gird_item_name);
        }
    }
}
