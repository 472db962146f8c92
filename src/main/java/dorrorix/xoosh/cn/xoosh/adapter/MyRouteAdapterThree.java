/*
 * Fills a ListView of collected routes, turning each RouteBean in the caller's list into one row.
 * A row shows the picture, caption, price, distance, budget, an optional recruiting marker and a
 * quality or popularity tag. getView inflates a row only when none is recycled, keeps a ViewHolder
 * in the view's tag, and rebinds every field from the bean at that position on each call. A click
 * on the row's outer layout either toasts that the route is off the shelf or opens OnekeyGoWebview
 * on the route's page.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.RouteListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * The options passed to ImageLoader in getView are not declared here; they come from the
 * implemented ImageOptions interface.
 */
public class MyRouteAdapterThree extends BaseAdapter implements ImageOptions {
    private List<RouteListEntity.DataBean.RouteBean> list;
    private Context context;

    /**
     * The given list itself is kept, not a copy, so later edits by the caller are what getCount
     * and getView read. It must not be null, because getCount calls size on it.
     */
    public MyRouteAdapterThree(Context context, List<RouteListEntity.DataBean.RouteBean> list) {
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
        final RouteListEntity.DataBean.RouteBean bean = list.get(position);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated, its holder is
        // built and the holder is stored as the tag. Otherwise the holder comes back from the tag,
        // which keeps the view lookups to once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myroute_list_collect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivItemMyrouteCollect, options);
        holder.tvItemMyrouteCollectTitle.setText(bean.getCaption());
        // This is an exact comparison: a price_down of exactly 0.0 shows as free. Any other value,
        // even 0.001, is shown with a yen sign after JUtils.formatDouble.
        if (bean.getPrice_down() == 0.00) {
            holder.tvItemMyrouteCollectPrice.setText("免费");
        } else {
            holder.tvItemMyrouteCollectPrice.setText("¥" + JUtils.formatDouble(bean.getPrice_down()));
        }
        holder.tvItemMyrouteCollectDistance.setText("全程" + bean.getTotaldistanceView());
        // The budget line reads getPrice, not the price_down shown in the price view above.
        holder.tvItemMyrouteCollectYu.setText("活动预算 ¥" + JUtils.formatDouble(bean.getPrice()));
        // INVISIBLE keeps the marker's space in the layout, unlike GONE. Both outcomes set
        // visibility, so a recycled row never keeps the previous bean's marker.
        holder.tvItemMyrouteCollectZhaomu.setVisibility(bean.getIsAct() == 1 ? View.VISIBLE : View.INVISIBLE);
        // Only the prefix of flagset decides the tag, e.g. "热门,优质" starts with the popular prefix
        // and gets that tag and its colour. Every branch sets visibility, because a recycled row
        // may still show the last bean's tag.
        if (StringUtils.isEmpty(bean.getFlagset())) {
            holder.tvItemMyrouteCollectTag.setVisibility(View.GONE);
        } else if (bean.getFlagset().startsWith("优质")) {
            holder.tvItemMyrouteCollectTag.setVisibility(View.VISIBLE);
            holder.tvItemMyrouteCollectTag.setText("优质");
            holder.tvItemMyrouteCollectTag.setBackgroundColor(context.getResources().getColor(R.color.bg_text_tag));
        } else if (bean.getFlagset().startsWith("热门")) {
            holder.tvItemMyrouteCollectTag.setVisibility(View.VISIBLE);
            holder.tvItemMyrouteCollectTag.setText("热门");
            holder.tvItemMyrouteCollectTag.setBackgroundColor(context.getResources().getColor(R.color.aha_main_color));
        } else {
            holder.tvItemMyrouteCollectTag.setVisibility(View.GONE);
        }
        // A new listener replaces the one from this row view's previous binding. It captures this
        // call's bean, so a click acts on the route the row now shows.
        holder.llItemMyrouteCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of -2 or 3 counts as off the shelf. For example, flag 3 only shows the
                // toast, while flag 0 opens the web page with the route id appended to its query.
                boolean isOffline = (bean.getFlag() == -2) | (bean.getFlag() == 3);
                if (isOffline) {
                    JUtils.Toast("该路书已下架！");
                } else {
                    Intent intent = new Intent(context, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", "http://wx.routebook.example/wechat.php?m=line&a=view&id=" + bean.getId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_item_myroute_collect)
        ImageView ivItemMyrouteCollect;
        @InjectView(R.id.tv_item_myroute_collect_tag)
        TextView tvItemMyrouteCollectTag;
        @InjectView(R.id.tv_item_myroute_collect_zhaomu)
        TextView tvItemMyrouteCollectZhaomu;
        @InjectView(R.id.tv_item_myroute_collect_title)
        TextView tvItemMyrouteCollectTitle;
        @InjectView(R.id.tv_item_myroute_collect_price)
        TextView tvItemMyrouteCollectPrice;
        @InjectView(R.id.tv_item_myroute_collect_distance)
        TextView tvItemMyrouteCollectDistance;
        @InjectView(R.id.tv_item_myroute_collect_yu)
        TextView tvItemMyrouteCollectYu;
        @InjectView(R.id.ll_item_myroute_collect)
        LinearLayout llItemMyrouteCollect;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
