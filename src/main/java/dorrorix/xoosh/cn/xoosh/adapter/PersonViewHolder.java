/*
 * Holds one route row in a refreshable list, built from item_route_list. The constructor caches
 * thirteen child views, and setData fills them all from a LineListBean. That covers title, cities,
 * days, distance, budget, rounded avatar, user name, click count, comment count, price or free
 * label, and a strip of at most three album pictures in a nested grid. Tapping the card or any
 * picture starts RouteInfoActivity with the route's id. Each view is set on every bind because the
 * holder is reused for other routes.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListsEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class PersonViewHolder extends BaseViewHolder<RouteListsEntity.DataBean.LineListBean> implements ImageOptions {
    private TextView tvRouteListTitle;
    private TextView tvRouteListDes;
    private TextView tvRouteListDays;
    private TextView tvRouteListDis;
    private TextView tvRouteListPrice;
    private RecyclerView rvRouteList;
    private ImageView ivRouteListAvator;
    private TextView tvRouteListName;
    private TextView tvRouteListReview;
    private TextView tvRouteListComment;
    private TextView tvRouteListRmb;
    private TextView tvRouteListHabi;
    private LinearLayout itemCardView;

    /**
     * The base class inflates the layout into the parent, and getView then finds each child by id.
     */
    public PersonViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_route_list);
        tvRouteListTitle = (TextView)getView(R.id.tv_route_list_title);
        tvRouteListDes = (TextView)getView(R.id.tv_route_list_des);
        tvRouteListDays = (TextView)getView(R.id.tv_route_list_days);
        tvRouteListDis = (TextView)getView(R.id.tv_route_list_dis);
        tvRouteListPrice = (TextView)getView(R.id.tv_route_list_price);
        rvRouteList = (RecyclerView)getView(R.id.rv_route_list);
        ivRouteListAvator = (ImageView)getView(R.id.iv_route_list_avator);
        tvRouteListName = (TextView)getView(R.id.tv_route_list_name);
        tvRouteListReview = (TextView)getView(R.id.tv_route_list_review);
        tvRouteListComment = (TextView)getView(R.id.tv_route_list_comment);
        tvRouteListRmb = (TextView)getView(R.id.tv_route_list_rmb);
        tvRouteListHabi = (TextView)getView(R.id.tv_route_list_habi);
        itemCardView = (LinearLayout)getView(R.id.item_route_list);
    }

    @Override
    public void setData(RouteListsEntity.DataBean.LineListBean bean) {
            tvRouteListTitle.setText(bean.getCaption());
            tvRouteListDes.setText(bean.getStartCity()+"-"+bean.getEndCity());
            tvRouteListDays.setText(bean.getTotalDay()+"天");
            tvRouteListDis.setText("往返"+bean.getTotalDistance());
            tvRouteListPrice.setText("预算¥"+JUtils.formatDouble(Double.valueOf(bean.getPrice()))+"/人");
            Glide.with(getContext()).load(bean.getUserPic()).apply(RoundOptions).into(ivRouteListAvator);
            tvRouteListName.setText(bean.getUserName());
            tvRouteListReview.setText(bean.getClickNum());
            // The comment count appears only when positive. For example, 0 hides the view and 5
            // shows "5".
            if(bean.getCommentNum() > 0){
                tvRouteListComment.setVisibility(View.VISIBLE);
                tvRouteListComment.setText(""+bean.getCommentNum());
            }else{
                tvRouteListComment.setVisibility(View.GONE);
            }
            // getIsFree must not be null. "1" shows ¥ with the formatted priceDown and reveals the
            // 哈币 line. Any other value shows 免费 and hides that line.
            tvRouteListRmb.setText(bean.getIsFree().equals("1")?"¥"+JUtils.formatDouble(bean.getPriceDown()):"免费");
            tvRouteListHabi.setVisibility(bean.getIsFree().equals("1")?View.VISIBLE:View.GONE);
            // The 哈币 amount is priceDown times 100. For example, 0.5 gives formatDouble(50.0)
            // followed by 哈币. The text is set even while the view is hidden.
            tvRouteListHabi.setText(JUtils.formatDouble(bean.getPriceDown()*100.0)+"哈币");
            // The picture strip appears only for a non-empty album. Each bind creates a new
            // three-column GridLayoutManager and adapter for the current route.
            if(bean.getAlbum() != null && bean.getAlbum().size() > 0){
                rvRouteList.setVisibility(View.VISIBLE);
                rvRouteList.setLayoutManager(new GridLayoutManager(getContext(),3));
                UniversalRvAdapter adapter = new UniversalRvAdapter<String>(getContext(),bean.getAlbum(),R.layout.item_route_list_pic) {
                    @Override
                    public void convert(MyRVHolder holder, int position, String s) {
                        FrameLayout view = (FrameLayout) holder.getView(R.id.rl_route_list_pic);
                    // Every picture cell wraps its content with margins of 10 and 5 pixels on the
                    // sides and top and bottom.
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 5, 10, 5);
                    view.setLayoutParams(params);
                        // Only the third cell (position 2) shows the overlay with the album's
                        // total count. For example, albumNum 8 shows "8图" over the last visible
                        // picture.
                        if(position == 2){
                            holder.setVisible(R.id.tv_route_list_pic,true);
                        }else{
                            holder.setVisible(R.id.tv_route_list_pic,false);
                        }
                        holder.setText(R.id.tv_route_list_pic,bean.getAlbumNum()+"图");
                        Glide.with(PersonViewHolder.this.getContext()).load(s).apply(RoundCornerBigOptions).into((ImageView)holder.getView(R.id.iv_route_list_pic));
                        holder.setOnClickListener(R.id.iv_route_list_pic, view1 -> {
                            Intent intent = new Intent(PersonViewHolder.this.getContext(),RouteInfoActivity.class);
                            intent.putExtra("routeId",bean.getId());
                            PersonViewHolder.this.getContext().startActivity(intent);
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // The number of cells is capped at three. An album of 5 shows 3 cells and
                        // an album of 2 shows 2 cells, so the count overlay appears only when at
                        // least three pictures are shown.
                        return Math.min(bean.getAlbum().size(),3);
                    }
                };
                rvRouteList.setAdapter(adapter);
            }else{
                rvRouteList.setVisibility(View.GONE);
            }
            // The whole card opens the same route detail as the pictures, using this bind's bean.
            itemCardView.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(),RouteInfoActivity.class);
                intent.putExtra("routeId",bean.getId());
                getContext().startActivity(intent);
            });
    }
}
