/*
 * Binds route entries into rows of a list view, recycling row views through a ViewHolder stored in
 * each row's tag. getView fills the image, title, price, counts and two status markers from the
 * route. It picks a tag label from the flagset and makes the whole row open a web page for that
 * route.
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

public class MyRouteAdapter extends BaseAdapter implements ImageOptions {

    /**
     * Held by reference and read on every getCount and getView call, so it must be non-null;
     * changes made by the owner appear when the list redraws.
     */
    private List<RouteListEntity.DataBean.RouteBean> list;
    private Context context;

    public MyRouteAdapter(Context context, List<RouteListEntity.DataBean.RouteBean> lists) {
        this.list = lists;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final RouteListEntity.DataBean.RouteBean bean = list.get(position);
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and the holder kept as its tag
        // saves the id lookups on reuse. Because the parent is null, the layout root's layout_
        // attributes are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myroute_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivItemMyrouteList, options);
        holder.tvItemMyrouteListTitle.setText(bean.getCaption());
        // A price_down of exactly 0 shows the literal 免费. Any other value is prefixed with ¥ and
        // formatted by JUtils.formatDouble.
        if (bean.getPrice_down() == 0) {
            holder.tvItemMyrouteListPrice.setText("免费");
        } else {
            holder.tvItemMyrouteListPrice.setText("¥" + JUtils.formatDouble(bean.getPrice_down()));
        }
        holder.tvItemMyrouteListBrowse.setText(bean.getClick_num() + "");
        holder.tvItemMyrouteListComment.setText(bean.getCommentnum() + "");
        holder.tvItemMyrouteListNum.setText("活动" + bean.getActivityCount());
        // The zhaomu marker shows only when isAct is 1; INVISIBLE keeps its space in the row.
        holder.tvItemMyrouteListZhaomu.setVisibility(bean.getIsAct() == 1 ? View.VISIBLE : View.INVISIBLE);

        // Every branch sets visibility explicitly because a recycled row still carries the
        // previous route's tag state. Prefixes are checked in order, so a flagset such as 优质热门
        // shows 优质, and any other non-empty value hides the tag.
        if (StringUtils.isEmpty(bean.getFlagset())) {
            holder.tvItemMyrouteListTag.setVisibility(View.GONE);
        } else if (bean.getFlagset().startsWith("优质")) {
            holder.tvItemMyrouteListTag.setVisibility(View.VISIBLE);
            holder.tvItemMyrouteListTag.setText("优质");
            holder.tvItemMyrouteListTag.setBackgroundColor(context.getResources().getColor(R.color.bg_text_tag));
        } else if (bean.getFlagset().startsWith("热门")) {
            holder.tvItemMyrouteListTag.setVisibility(View.VISIBLE);
            holder.tvItemMyrouteListTag.setText("热门");
            holder.tvItemMyrouteListTag.setBackgroundColor(context.getResources().getColor(R.color.aha_main_color));
        } else {
            holder.tvItemMyrouteListTag.setVisibility(View.GONE);
        }
        // tvShenheStatus is hidden only when flag is 1 and is shown for every other value.
        if(bean.getFlag()==1){
            holder.tvShenheStatus.setVisibility(View.INVISIBLE);
        }else{
            holder.tvShenheStatus.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind, so a recycled row opens the route it now shows. The
        // route id is appended to a fixed URL that is passed as "webUrl".
        holder.llItemMyrouteList.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, OnekeyGoWebview.class);
            intent.putExtra("webUrl", "http://wx.route-guide.example/wechat.php?m=line&a=view&id=" + bean.getId());
            context.startActivity(intent);
        }
    });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_item_myroute_list)
        ImageView ivItemMyrouteList;
        @InjectView(R.id.tv_item_myroute_list_tag)
        TextView tvItemMyrouteListTag;
        @InjectView(R.id.tv_item_myroute_list_zhaomu)
        TextView tvItemMyrouteListZhaomu;
        @InjectView(R.id.tv_item_myroute_list_title)
        TextView tvItemMyrouteListTitle;
        @InjectView(R.id.tv_item_myroute_list_price)
        TextView tvItemMyrouteListPrice;
        @InjectView(R.id.tv_item_myroute_list_browse)
        TextView tvItemMyrouteListBrowse;
        @InjectView(R.id.tv_item_myroute_list_comment)
        TextView tvItemMyrouteListComment;
        @InjectView(R.id.tv_item_myroute_list_num)
        TextView tvItemMyrouteListNum;
        @InjectView(R.id.tv_shenhe_status)
        TextView tvShenheStatus;
        @InjectView(R.id.ll_item_myroute_list)
        LinearLayout llItemMyrouteList;

        /**
         * ButterKnife.inject fills these package-visible fields through
         * MyRouteAdapter$ViewHolder$$ViewInjector in the same package.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
