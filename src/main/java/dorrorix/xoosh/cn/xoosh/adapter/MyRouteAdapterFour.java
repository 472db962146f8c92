/*
 * Feeds draft routes into a list view. It inflates item_myroute_list_draft only when no recycled
 * row is offered, and otherwise reuses the ViewHolder kept in the row's tag. Each bind rewrites
 * every shown field and the click listener, because a recycled row still holds the previous
 * route's values.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.DorrorixFirstActivity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListEntity;

/**
 * List adapter for draft routes. Each row shows the add time and at most the first two day
 * entries. A tap opens DorrorixFirstActivity with the route id under "lineId".
 */
public class MyRouteAdapterFour extends BaseAdapter {

    /**
     * Read by reference on every call, so callers must supply a non-null list.
     */
    private List<RouteListEntity.DataBean.RouteBean> list;
    private Context context;

    public MyRouteAdapterFour(Context context, List<RouteListEntity.DataBean.RouteBean> lists) {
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
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final RouteListEntity.DataBean.RouteBean bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myroute_list_draft, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemMyrouteDraftDate.setText(bean.getAddtime());
        // Example: line_data ["A", "B", "C"] shows "D1: A" and "D2: B" and ignores "C"; ["A"]
        // shows "D1: A" and hides day two with GONE.
        if(bean.getLine_data()!=null && !bean.getLine_data().isEmpty()){
            holder.tvItemMyrouteDraftDay1.setText("D1: "+bean.getLine_data().get(0));
            if(bean.getLine_data().size()>1){
                holder.tvItemMyrouteDraftDay2.setVisibility(View.VISIBLE);
                holder.tvItemMyrouteDraftDay2.setText("D2: "+bean.getLine_data().get(1));
            }else{
                holder.tvItemMyrouteDraftDay2.setVisibility(View.GONE);
            }
        }else{
            // With null or empty line_data, the day-one text is cleared rather than hidden, so it
            // stays in the layout, while day two is hidden.
            holder.tvItemMyrouteDraftDay1.setText("");
            holder.tvItemMyrouteDraftDay2.setVisibility(View.GONE);
        }
        // Rebuilt on each bind so the captured bean matches the row currently shown, not the route
        // the view was first built for.
        holder.llItemMyrouteDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DorrorixFirstActivity.class);
                intent.putExtra("lineId", bean.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.tv_item_myroute_draft_date)
        TextView tvItemMyrouteDraftDate;
        @InjectView(R.id.tv_item_myroute_draft_day1)
        TextView tvItemMyrouteDraftDay1;
        @InjectView(R.id.tv_item_myroute_draft_day2)
        TextView tvItemMyrouteDraftDay2;
        @InjectView(R.id.ll_item_myroute_draft)
        LinearLayout llItemMyrouteDraft;

        /**
         * ButterKnife.inject fills the four package-visible fields through
         * MyRouteAdapterFour$ViewHolder$$ViewInjector.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
