/*
 * Binds each ActivityListEntity entry to a recycled row. getView fills the cover, title, date
 * range and price from the entry, hides the four views a draft has no use for, and makes the whole
 * row open the edit web page for that entry's id and line id. getCount, getItem and getView all
 * read the same list, so the rows show whatever that list holds when the list next lays out.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * Rows of the drafts tab of my activities, in item_myactivity_list. A draft has no enrolment, so
 * the remaining places, leader and end marker stay hidden. Tapping a row opens the draft in the
 * web editor, as the list's edit action does. The constructor keeps the caller's list itself.
 */
public class MyActivityAdapterThree extends BaseAdapter {
    /**
     * The list the rows read from; a row's position is its index here, and getItemId returns that
     * same position.
     */
    private List<ActivityListEntity.DataBean.ListBean> list;
    private Context context;

    public MyActivityAdapterThree(Context context, List<ActivityListEntity.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final because the click listener set below captures this entry.
        final ActivityListEntity.DataBean.ListBean bean = list.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle: one is inflated, and its looked-up
        // views are kept in the tag so a recycled row skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myactivity_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!StringUtils.isEmpty(bean.getPic())) {
            Glide.with(context).load(bean.getPic()).into(holder.ivItemMyroute);
        } else {
            // Loading null still runs a Glide request on this ImageView, which replaces any
            // earlier request there, so a recycled row does not keep the previous entry's cover.
            Glide.with(context).load((String) null).into(holder.ivItemMyroute);
        }
        holder.tvItemMyrouteTitle.setText(bean.getCaption());
        // A draft may not have its dates or price yet: only what it has is shown.
        if (!StringUtils.isEmpty(bean.getStarttime()) && !StringUtils.isEmpty(bean.getEndtime())) {
            // The range is shown only when both dates are present, each formatted as month.day and
            // joined by a hyphen.
            holder.tvItemMyrouteInfo.setText(StringUtils.timedate(bean.getStarttime(), "MM.dd") + "-"
                    + StringUtils.timedate(bean.getEndtime(), "MM.dd"));
        } else {
            // Empty text is set rather than leaving the view alone, so a recycled row loses the
            // previous entry's dates.
            holder.tvItemMyrouteInfo.setText("");
        }
        if (!StringUtils.isEmpty(bean.getMinprice())) {
            // Double.valueOf throws NumberFormatException on a minprice that is not a number, and
            // getView does not catch it; the formatted value is placed between a currency sign and
            // a suffix.
            holder.tvItemMyroutePrice.setText("¥" + JUtils.formatDouble(Double.valueOf(bean.getMinprice())) + "起");
        } else {
            holder.tvItemMyroutePrice.setText("");
        }
        // These views are hidden on every bind, not only after inflating, because each recycled
        // row passes through here again.
        holder.tvItemMyrouteTag.setVisibility(View.GONE);
        holder.tvItemMyrouteEnd.setVisibility(View.GONE);
        holder.tvItemMyrouteRemain.setVisibility(View.GONE);
        holder.tvItemMyrouteAuthor.setVisibility(View.GONE);
        // Each bind sets a new listener over the one a recycled row had, so a tap opens the entry
        // now shown.
        holder.llItemMyroute.setOnClickListener(v -> {
            Intent intent = new Intent(context, OnekeyGoWebview.class);
            intent.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=myactivity&a=edit&actId=" + bean.getId() + "&lineId=" + bean.getLineid());
            context.startActivity(intent);
        });
        return convertView;
    }

    /**
     * One row's views.
     */
    static class ViewHolder {
        ImageView ivItemMyroute;
        TextView tvItemMyrouteTag;
        TextView tvItemMyrouteEnd;
        TextView tvItemMyrouteTitle;
        TextView tvItemMyrouteInfo;
        TextView tvItemMyroutePrice;
        TextView tvItemMyrouteRemain;
        TextView tvItemMyrouteAuthor;
        LinearLayout llItemMyroute;

        ViewHolder(View view) {
            ivItemMyroute = (ImageView) view.findViewById(R.id.iv_item_myroute);
            tvItemMyrouteTag = (TextView) view.findViewById(R.id.tv_item_myroute_tag);
            tvItemMyrouteEnd = (TextView) view.findViewById(R.id.tv_item_myroute_end);
            tvItemMyrouteTitle = (TextView) view.findViewById(R.id.tv_item_myroute_title);
            tvItemMyrouteInfo = (TextView) view.findViewById(R.id.tv_item_myroute_info);
            tvItemMyroutePrice = (TextView) view.findViewById(R.id.tv_item_myroute_price);
            tvItemMyrouteRemain = (TextView) view.findViewById(R.id.tv_item_myroute_remain);
            tvItemMyrouteAuthor = (TextView) view.findViewById(R.id.tv_item_myroute_author);
            llItemMyroute = (LinearLayout) view.findViewById(R.id.ll_item_myroute);
        }
    }
}
