/*
 * Feeds a list widget with one row per activity entry. Each row shows a picture, caption, starting
 * price, leader name, a date range with optional start and end cities, an end marker and an
 * optional tag. Tapping the row opens a web page for that entry's id. getView reuses convertView
 * and keeps a ViewHolder in its tag, so view lookups happen once per row view. Every view is reset
 * on each call, so a recycled row never shows the previous entry's data.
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

import com.bumptech.glide.Glide;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class MyActivityAdapterTwo extends BaseAdapter implements ImageOptions {
    /**
     * Kept by reference and read on every getCount and getView call, so it must not be null and
     * changes made by the caller show up on the next redraw.
     */
    private List<ActivityListEntity.DataBean.ListBean> list;
    private Context context;

    public MyActivityAdapterTwo(Context context,List<ActivityListEntity.DataBean.ListBean> list){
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
        // The id is just the position, so an entry's id changes if items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActivityListEntity.DataBean.ListBean bean = list.get(position);
        ViewHolder holder;
        // A fresh row is inflated and its holder is stored as the tag. A recycled row reads that
        // holder back instead of searching for its views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myactivity_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty picture URL loads nothing, so a recycled row drops its previous picture.
        if(!StringUtils.isEmpty(bean.getPic())){
            Glide.with(context).load(bean.getPic()).into(holder.ivItemMyroute);
        }else{
            Glide.with(context).load((String) null).into(holder.ivItemMyroute);
        }
        holder.tvItemMyrouteTitle.setText(bean.getCaption());
        holder.tvItemMyroutePrice.setText("¥"+ JUtils.formatDouble(Double.valueOf(bean.getMinprice()))+"起");
        // getUserInfo must not return null here, or binding the row throws.
        holder.tvItemMyrouteAuthor.setText("领队:"+bean.getUserInfo().getUsername());
        // The info line is always the start and end times formatted with the MM.dd pattern and
        // joined by "-". The cities are appended only when allcitys exists and both city names are
        // non-empty, for example a date range followed by " A-B".
        if(bean.getAllcitys() != null) {
            // The single & evaluates both isEmpty checks. That is harmless because allcitys was
            // already checked for null.
            if (!StringUtils.isEmpty(bean.getAllcitys().getStartCity()) &
                    !StringUtils.isEmpty(bean.getAllcitys().getEndCity())) {
                holder.tvItemMyrouteInfo.setText(StringUtils.timedate("" + bean.getStarttime(), "MM.dd") + "-" +
                        StringUtils.timedate("" + bean.getEndtime(), "MM.dd") +" " + bean.getAllcitys().getStartCity() +
                        "-" + bean.getAllcitys().getEndCity());
            }else{
                holder.tvItemMyrouteInfo.setText(StringUtils.timedate("" + bean.getStarttime(), "MM.dd") + "-" +
                        StringUtils.timedate("" + bean.getEndtime(), "MM.dd"));
            }
        }else{
            holder.tvItemMyrouteInfo.setText(StringUtils.timedate("" + bean.getStarttime(), "MM.dd") + "-" +
                    StringUtils.timedate("" + bean.getEndtime(), "MM.dd"));
        }
        // The end marker is hidden when StringUtils.lateToday returns true for the end time and
        // shown otherwise. Both branches set visibility so a recycled row cannot keep the old
        // state.
        if(StringUtils.lateToday(bean.getEndtime())){
            holder.tvItemMyrouteEnd.setVisibility(View.GONE);
        }else{
            holder.tvItemMyrouteEnd.setVisibility(View.VISIBLE);
        }
        // Only flag sets starting with 优质 or 热门 show a tag, and the text is cut to that prefix
        // with its own color. For example "热门推荐" shows "热门". Empty or any other value hides the
        // tag.
        if(StringUtils.isEmpty(bean.getFlagset())){
            holder.tvItemMyrouteTag.setVisibility(View.GONE);
        }else if(bean.getFlagset().startsWith("优质")){
            holder.tvItemMyrouteTag.setVisibility(View.VISIBLE);
            holder.tvItemMyrouteTag.setText("优质");
            holder.tvItemMyrouteTag.setBackgroundColor(context.getResources().getColor(R.color.bg_text_tag));
        }else if(bean.getFlagset().startsWith("热门")){
            holder.tvItemMyrouteTag.setVisibility(View.VISIBLE);
            holder.tvItemMyrouteTag.setText("热门");
            holder.tvItemMyrouteTag.setBackgroundColor(context.getResources().getColor(R.color.aha_main_color));
        }else{
            holder.tvItemMyrouteTag.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this call's bean, so a recycled row
        // opens the entry it now shows.
        holder.llItemMyroute.setOnClickListener(view -> {
            Intent intent = new Intent(context, OnekeyGoWebview.class);
            intent.putExtra("webUrl","https://wx.app-host.example/wechat.php?m=activity&a=view&id=" + bean.getId());
            context.startActivity(intent);
        });
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.iv_item_myroute)
        ImageView ivItemMyroute;
        @InjectView(R.id.tv_item_myroute_tag)
        TextView tvItemMyrouteTag;
        @InjectView(R.id.tv_item_myroute_end)
        TextView tvItemMyrouteEnd;
        @InjectView(R.id.tv_item_myroute_title)
        TextView tvItemMyrouteTitle;
        @InjectView(R.id.tv_item_myroute_info)
        TextView tvItemMyrouteInfo;
        @InjectView(R.id.tv_item_myroute_price)
        TextView tvItemMyroutePrice;
        @InjectView(R.id.tv_item_myroute_remain)
        TextView tvItemMyrouteRemain;
        @InjectView(R.id.tv_item_myroute_author)
        TextView tvItemMyrouteAuthor;
        @InjectView(R.id.ll_item_myroute)
        LinearLayout llItemMyroute;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
