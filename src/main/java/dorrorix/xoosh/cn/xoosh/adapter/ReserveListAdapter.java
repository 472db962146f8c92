/*
 * Backs a list of hotels that can be reserved, turning each ListBean into a row. A row shows a
 * thumbnail, name, score, description, starting price and a fixed type label. getView inflates a
 * row only when none is recycled, caches a MyHolder in its tag and rebinds all values from the
 * bean on each call. A tap anywhere on the row opens OnekeyGoWebview on a reservation page built
 * from that hotel's id, with empty arrival and departure dates.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ReserveSelectEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class ReserveListAdapter extends BaseAdapter{
    private Context mcontext;
    private List<ReserveSelectEntity.DataBean.ListBean> mlists=new ArrayList<ReserveSelectEntity.DataBean.ListBean>();

    /**
     * The caller's list replaces the initial ArrayList, so this adapter reads and shares the
     * caller's list rather than a copy. It must not be null, because getCount calls size on it.
     */
    public ReserveListAdapter(Context mcontext, List<ReserveSelectEntity.DataBean.ListBean> mlists) {
        this.mlists.clear();
        this.mcontext = mcontext;
        this.mlists=mlists;
    }

    @Override
    public int getCount() {
        return mlists.size();
    }

    @Override
    public Object getItem(int position) {
        return mlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReserveSelectEntity.DataBean.ListBean bean = mlists.get(position);
        MyHolder holder;
        if(convertView==null){
            convertView=LayoutInflater.from(mcontext).inflate(R.layout.item_hotel_reserve_list,null);
            holder=new MyHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (MyHolder) convertView.getTag();
        }
        // No display options are passed here, so ImageLoader uses its configured defaults for the
        // thumbnail.
        ImageLoader.getInstance().displayImage(bean.getThumbnailid(),holder.ivHotelReserveList);
        holder.tvHotelReserveListName.setText(bean.getCaption());
        // The score is concatenated with a 分 suffix, e.g. a score of 4.5 shows as 4.5分.
        holder.tvHotelReserveListScore.setText(bean.getCommentscore()+"分");
        holder.tvHotelReserveListDistance.setText(bean.getDescription());
        // The minimum price is shown as a starting price: the yen sign, a space, the value from
        // JUtils.formatDouble, then 起.
        holder.tvHotelReserveListPrice.setText("¥ "+ JUtils.formatDouble(bean.getMinprice())+"起");
        holder.tvHotelReserveListType.setText("舒适型");
        // The end view is hidden on each bind, including on recycled rows.
        holder.tvHotelReserveListEnd.setVisibility(View.GONE);
        // The listener is attached to the whole row view and replaced on each bind. It captures
        // this call's bean, so the hotel id in the page address matches the row that was tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "http://wx.routebook.example/wechat.php?m=hotel&a=reserveHotel&hotelId="+bean.getHotelid()+"&arrivalDate=&departureDate=");
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    class MyHolder {

            @InjectView(R.id.iv_hotel_reserve_list)
        ImageView ivHotelReserveList;
            @InjectView(R.id.tv_hotel_reserve_list_end)
        TextView tvHotelReserveListEnd;
            @InjectView(R.id.tv_hotel_reserve_list_name)
        TextView tvHotelReserveListName;
            @InjectView(R.id.tv_hotel_reserve_list_score)
        TextView tvHotelReserveListScore;
            @InjectView(R.id.tv_hotel_reserve_list_distance)
        TextView tvHotelReserveListDistance;
            @InjectView(R.id.tv_hotel_reserve_list_price)
        TextView tvHotelReserveListPrice;
            @InjectView(R.id.tv_hotel_reserve_list_type)
        TextView tvHotelReserveListType;

        MyHolder(View view){
            ButterKnife.inject(this, view);
        }

    }
}
