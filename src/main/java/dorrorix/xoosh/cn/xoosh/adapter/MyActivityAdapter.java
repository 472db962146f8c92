/*
 * Lists activity entries as cards with a picture, title, dates and route, price, remaining cars
 * and people, an end marker and a tag. getView reuses rows through a ViewHolder kept in the view
 * tag. It sets every text and visibility from the entry at that position, because a reused row
 * still holds the previous entry's state. StringUtils.lateToday on the end time decides whether
 * the end marker or the remaining and author views show. Tapping a card opens OnekeyGoWebview on
 * an address built from the entry id.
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

public class MyActivityAdapter extends BaseAdapter implements ImageOptions {
    private List<ActivityListEntity.DataBean.ListBean> list;
    private Context context;

    public MyActivityAdapter(Context context, List<ActivityListEntity.DataBean.ListBean> list) {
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
        ViewHolder holder;
        final ActivityListEntity.DataBean.ListBean bean =list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myactivity_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String picurl =bean.getPic();
        // With no picture URL a null load is issued, which cancels any pending load and clears
        // the ImageView.
        if (!StringUtils.isEmpty(picurl)){
            Glide.with(context).load(picurl).into(holder.ivItemMyroute);
        } else {
            Glide.with(context).load((String) null).into(holder.ivItemMyroute);
        }

        holder.tvItemMyrouteTitle.setText(bean.getCaption());

        // The info line always starts with the start and end times, each formatted by
        // StringUtils.timedate as MM.dd and joined by a dash. The route is appended after a space
        // only when allcitys exists and both its cities are non-empty, written as start city,
        // dash, end city.
        if (bean.getAllcitys() != null) {
            if (!StringUtils.isEmpty(bean.getAllcitys().getStartCity())&!StringUtils.isEmpty(bean.getAllcitys().getEndCity())) {
                holder.tvItemMyrouteInfo.setText(StringUtils.timedate(bean.getStarttime() + "", "MM.dd") + "-" + StringUtils.timedate(bean.getEndtime() + "", "MM.dd") + " " + bean.getAllcitys().getStartCity() + "-" + bean.getAllcitys().getEndCity());
            }else {
                holder.tvItemMyrouteInfo.setText(StringUtils.timedate(bean.getStarttime() + "", "MM.dd") + "-" + StringUtils.timedate(bean.getEndtime() + "", "MM.dd") );

            }

        }else {
            holder.tvItemMyrouteInfo.setText(StringUtils.timedate(bean.getStarttime() + "", "MM.dd") + "-" + StringUtils.timedate(bean.getEndtime() + "", "MM.dd"));
        }

        // The minimum price is formatted by JUtils.formatDouble, with a leading currency sign and
        // a trailing suffix.
        holder.tvItemMyroutePrice.setText("¥" + JUtils.formatDouble(Double.valueOf(bean.getMinprice())) + "起");

        // For example, 2 cars and 5 people left show as "2车/5人".
        holder.tvItemMyrouteRemain.setText(bean.getSurplusCarNum() + "车/" + bean.getSurplusPersonNum() + "人");

        // An empty lineid, or one equal to "0", hides the remaining counts and the author view
        // whatever the end time. Otherwise they show only while lateToday is true for the end
        // time. Only their visibility is set in this adapter.
        if (StringUtils.isEmpty(bean.getLineid()) | "0".equals(bean.getLineid())) {
            holder.tvItemMyrouteRemain.setVisibility(View.GONE);
            holder.tvItemMyrouteAuthor.setVisibility(View.GONE);
        } else {
            if (StringUtils.lateToday(bean.getEndtime())) {
                holder.tvItemMyrouteRemain.setVisibility(View.VISIBLE);
                holder.tvItemMyrouteAuthor.setVisibility(View.VISIBLE);
            }else {
                holder.tvItemMyrouteRemain.setVisibility(View.GONE);
                holder.tvItemMyrouteAuthor.setVisibility(View.GONE);
            }
        }
        // The end marker takes the opposite state, so it shows exactly when lateToday returns
        // false.
        if (StringUtils.lateToday(bean.getEndtime())) {
            holder.tvItemMyrouteEnd.setVisibility(View.GONE);
        }else {
            holder.tvItemMyrouteEnd.setVisibility(View.VISIBLE);
        }

        // Only the two prefixes produce a tag, and they are checked in order. The tag text becomes
        // just the matched prefix, so a flagset of "优质A" shows "优质" on bg_text_tag. An empty or
        // any other value hides the tag.
        if (StringUtils.isEmpty(bean.getFlagset())) {
            holder.tvItemMyrouteTag.setVisibility(View.GONE);
        }else {
            if (bean.getFlagset().startsWith("优质")){
                holder.tvItemMyrouteTag.setVisibility(View.VISIBLE);
                holder.tvItemMyrouteTag.setText("优质");
                holder.tvItemMyrouteTag.setBackgroundColor(context.getResources().getColor(R.color.bg_text_tag));
            }else if (bean.getFlagset().startsWith("热门")) {
                holder.tvItemMyrouteTag.setVisibility(View.VISIBLE);
                holder.tvItemMyrouteTag.setText("热门");
                holder.tvItemMyrouteTag.setBackgroundColor(context.getResources().getColor(R.color.aha_main_color));
            }else {
                holder.tvItemMyrouteTag.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind and captures this row's bean, so a reused card
        // opens its current entry. The id is appended to a fixed address and passed under the
        // webUrl extra.
        holder.llItemMyroute.setOnClickListener(v -> {
            Intent intent = new Intent(context, OnekeyGoWebview.class);
            String webUrl="https://wx.travelhub.example/wechat.php?m=leadertool&a=enrollList&actId="+bean.getId();
            intent.putExtra("webUrl",webUrl);
            context.startActivity(intent);
        });

        return convertView;
    }

    /**
     * Holds the nine row views, which ButterKnife.inject fills from the annotated ids once for
     * each inflated row.
     */
    static class ViewHolder {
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
        @InjectView(R.id.tv_item_myroute_author)
        TextView tvItemMyrouteAuthor;
        @InjectView(R.id.tv_item_myroute_remain)
        TextView tvItemMyrouteRemain;
        @InjectView(R.id.ll_item_myroute)
        LinearLayout llItemMyroute;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
