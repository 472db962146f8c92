/*
 * Shows activity entries as cards with a picture, title, optional tag, start city, time, days and
 * nights, leader, price, and remaining cars and people. getView reuses rows through a ViewHolder
 * in the view tag and rewrites every field from the entry at that position. Tapping a card opens
 * OnekeyGoWebview on a web address built from the entry id. The constructor stores the caller's
 * list itself, so getCount and getView read that same list.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListBean;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class MenuListAdapter extends BaseAdapter implements ImageOptions {
    private Context mContext;
    private List<ActivityListBean.DataBean.ListBean> mLists;


    public MenuListAdapter(Context mContext, List<ActivityListBean.DataBean.ListBean> lists) {
        this.mContext = mContext;
        this.mLists = lists;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final ActivityListBean.DataBean.ListBean bean = mLists.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_act_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
            viewHolder.tvItemMyrouteListTitle.setText(bean.getCaption());
            // Loads the picture with RoundCornerOptions, which the class reaches by implementing
            // ImageOptions. Glide replaces any earlier request on the reused ImageView.
            Glide.with(mContext).load(bean.getPic()).apply(RoundCornerOptions).into(viewHolder.ivItemAct);
            StringUtils.isEmpty(bean.getStartCity());
            // INVISIBLE keeps the tag's space, so the card layout does not shift with or without a
            // flag name. Both branches are needed because rows are reused.
            if (StringUtils.isEmpty(bean.getFlagName())) {
                viewHolder.tvItemMyrouteListTag.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvItemMyrouteListTag.setVisibility(View.VISIBLE);
                viewHolder.tvItemMyrouteListTag.setText(bean.getFlagName());
            }
           viewHolder.tvItemActCity.setText(bean.getStartCity() + "出发");

            viewHolder.tvItemActContent.setText(bean.getTime());
            // Nights are one fewer than days: a totalday of 3 shows as "3天2晚".
            viewHolder.tvItemActContentDays.setText(bean.getTotalday() + "天" + (bean.getTotalday() - 1) + "晚");
            viewHolder.tvItemActAuthor.setText("领队: " + bean.getUsername());
            // The price is converted to Double and formatted by JUtils.formatDouble, with no
            // prefix or suffix added here.
            viewHolder.tvItemMyrouteListPrice.setText(JUtils.formatDouble(Double.valueOf(bean.getPrice())));
            // Concatenating with an empty string makes the argument a String. The CharSequence
            // overload of setText then runs, not the one that takes a resource id.
            viewHolder.tvItemActRemainCar.setText("" + bean.getSurplusCarNum());
            viewHolder.tvItemActRemain.setText("" + bean.getSurplusPersonNum());

            // The listener is set on every bind and captures this position's bean, so a reused
            // card opens the entry it now shows. The entry id is appended to a fixed address and
            // passed under the webUrl extra.
            viewHolder.llItemAct.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, OnekeyGoWebview.class);
                String webUrl = "https://wx.travelhub.example/wechat.php?m=activity&a=view&id=" + bean.getId();
                intent.putExtra("webUrl", webUrl);
                mContext.startActivity(intent);
            });

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.ll_item_act)
        LinearLayout llItemAct;
        @InjectView(R.id.tv_item_act_title)
        TextView tvItemMyrouteListTitle;
        @InjectView(R.id.fl_item_act)
        FrameLayout flItemAct;
        @InjectView(R.id.iv_item_act)
        ImageView ivItemAct;
        @InjectView(R.id.tv_item_act_city)
        TextView tvItemActCity;
        @InjectView(R.id.tv_item_act_tag)
        TextView tvItemMyrouteListTag;

        @InjectView(R.id.tv_item_act_content)
        TextView tvItemActContent;
        @InjectView(R.id.tv_item_act_content_days)
        TextView tvItemActContentDays;

        @InjectView(R.id.tv_item_act_author)
        TextView tvItemActAuthor;
        @InjectView(R.id.tv_item_act_company)
        TextView tvItemActCompany;

        @InjectView(R.id.tv_item_act_price)
        TextView tvItemMyrouteListPrice;
        @InjectView(R.id.tv_item_act_remain_car)
        TextView tvItemActRemainCar;
        @InjectView(R.id.tv_item_act_remain)
        TextView tvItemActRemain;

        @InjectView(R.id.car_person_num)
        LinearLayout carPersonNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
