/*
 * Feeds route cards into one section of a vlayout DelegateAdapter, using the LayoutHelper the
 * caller passes in. Data arrives through setmLists; until then the count is 0. Once data is set,
 * the section always has at least three slots. Slots past the end of the list are bound as
 * invisible cards that still take up space. Each real card shows the route details, author, counts
 * and VIP price. It also builds a nested three-column grid of up to three album thumbnails.
 * Tapping the card or a thumbnail opens RouteInfoActivity with the route id.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListsEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class HomeDataAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * Only checked for null in onBindViewHolder; a null value skips all binding.
     */
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    public List<RouteListsEntity.DataBean.LineListBean> mLists;
    private int mListscount = 0;

    public HomeDataAdapter(Context context, LayoutHelper helper, VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mHelper = helper;
        mLayoutParams = layoutParams;
    }

    /**
     * listsEntity must not be null, since its size is read right after the refresh is requested.
     */
    public void setmLists(List<RouteListsEntity.DataBean.LineListBean> listsEntity) {
        mLists = listsEntity;
        notifyDataSetChanged();
        mListscount = listsEntity.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_list, parent, false);
        // Every holder is a RecyclerViewDataItemHolder, which makes the cast in onBindViewHolder
        // hold.
        return new RecyclerViewDataItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mLayoutParams == null) {
            return;
        }

        RecyclerViewDataItemHolder recyclerViewDataItemHolder = (RecyclerViewDataItemHolder) holder;

        // Positions at or past the list length are the padding slots added by getItemCount and go
        // to the invisible branch.
        if (mLists.size() > position) {
            final RouteListsEntity.DataBean.LineListBean bean = mLists.get(position);
            recyclerViewDataItemHolder.itemCardView.setVisibility(View.VISIBLE);
            recyclerViewDataItemHolder.tvRouteListTitle.setText(bean.getCaption());
            // Shows the start and end cities joined by a dash, for example "A-B".
            recyclerViewDataItemHolder.tvRouteListDes.setText(bean.getStartCity() + "-" + bean.getEndCity());
            recyclerViewDataItemHolder.tvRouteListDays.setText(bean.getTotalDay() + "天");
            recyclerViewDataItemHolder.tvRouteListDis.setText("往返" + bean.getTotalDistance());
            // The price goes through Double.valueOf and JUtils.formatDouble, and is wrapped as
            // 预算¥<price>/人.
            recyclerViewDataItemHolder.tvRouteListPrice.setText("预算¥" + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "/人");
            Glide.with(mContext).load(bean.getUserPic()).into(recyclerViewDataItemHolder.ivRouteListAvator);
            recyclerViewDataItemHolder.tvRouteListName.setText(bean.getUserName());
            // The click count is written only when non-empty. Otherwise the view is cleared.
            if (!JUtils.isEmpty(bean.getClickNum())) {
                recyclerViewDataItemHolder.tvRouteListReview.setText(bean.getClickNum());
            } else {
                recyclerViewDataItemHolder.tvRouteListReview.setText("");
            }
            // The comment count is shown only when positive; zero or a negative count hides the
            // view entirely.
            if (bean.getCommentNum() > 0) {
                recyclerViewDataItemHolder.tvRouteListComment.setVisibility(View.VISIBLE);
                recyclerViewDataItemHolder.tvRouteListComment.setText("" + bean.getCommentNum());
            } else {
                recyclerViewDataItemHolder.tvRouteListComment.setVisibility(View.GONE);
            }
            // getIsFree must be non-null. Only "1" sets the discounted price and shows the VIP
            // badge; other values clear the price and hide the badge.
            if (bean.getIsFree().equals("1")) {
                // The discounted price is formatted the same way as the budget, but without the
                // per-person suffix.
                recyclerViewDataItemHolder.tvRouteListRmb.setText("¥" + JUtils.formatDouble(bean.getPriceDown()));
                recyclerViewDataItemHolder.vipIV.setVisibility(View.VISIBLE);
            } else {
                recyclerViewDataItemHolder.tvRouteListRmb.setText("");
                recyclerViewDataItemHolder.vipIV.setVisibility(View.GONE);
            }

            // 相册缩略图，最多显示 3 张
            if (bean.getAlbum() != null && bean.getAlbum().size() > 0) {
                recyclerViewDataItemHolder.rvRouteList.setVisibility(View.VISIBLE);
                // A new GridLayoutManager and adapter are set on every bind, so a recycled card
                // never keeps the previous route's thumbnails.
                recyclerViewDataItemHolder.rvRouteList.setLayoutManager(new GridLayoutManager(mContext, 3));

                // The anonymous adapter captures this bean, so its thumbnails and clicks always
                // refer to this route.
                UniversalRvAdapter universalRvAdapter = new UniversalRvAdapter<String >(mContext, bean.getAlbum(), R.layout.item_route_list_pic) {
                    @Override
                    public void convert(MyRVHolder holder, int position, String item) {
                        FrameLayout rl = (FrameLayout) holder.getView(R.id.rl_route_list_pic);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins are raw pixel values, not dp.
                        lp.setMargins(10, 5, 10, 5);
                        rl.setLayoutParams(lp);
                        // Only the third thumbnail (position 2) shows the count overlay. An
                        // albumNum of 7 shows "7图" over it.
                        if (position == 2) {
                            holder.setVisible(R.id.tv_route_list_pic, true);
                        } else {
                            holder.setVisible(R.id.tv_route_list_pic, false);
                        }
                        // The text is set on every thumbnail, but only the third one makes it
                        // visible.
                        holder.setText(R.id.tv_route_list_pic, bean.getAlbumNum() + "图");
                        Glide.with(mContext).load(item).apply(ImageOptions.RoundCornerBigOptions).into((ImageView) holder.getView(R.id.iv_route_list_pic));
                        // A thumbnail tap opens the same route screen as a card tap.
                        holder.setOnClickListener(R.id.iv_route_list_pic, v -> {
                            Intent intent = new Intent(mContext, RouteInfoActivity.class);
                            intent.putExtra("routeId", bean.getId());
                            mContext.startActivity(intent);
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // Limits the grid to three thumbnails, matching its three spans, so one
                        // row at most.
                        return Math.min(bean.getAlbum().size(), 3);
                    }
                };
                recyclerViewDataItemHolder.rvRouteList.setAdapter(universalRvAdapter);
            } else {
                recyclerViewDataItemHolder.rvRouteList.setVisibility(View.GONE);
            }
            recyclerViewDataItemHolder.itemCardView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, RouteInfoActivity.class);
                intent.putExtra("routeId", bean.getId());
                mContext.startActivity(intent);
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a short list still fills
            // three positions.
            recyclerViewDataItemHolder.itemCardView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, one or two routes give 3, and five routes give 5.
        return mLists == null ? 0 : mLists.size() < 3 ? 3 : mLists.size();
    }

    /**
     * Holds the card's views, looked up once per inflated item_route_list layout.
     */
    static class RecyclerViewDataItemHolder extends RecyclerView.ViewHolder {
        ImageView vipIV;
        TextView tvRouteListTitle;
        TextView tvRouteListDes;
        TextView tvRouteListDays;
        TextView tvRouteListDis;
        TextView tvRouteListPrice;
        RecyclerView rvRouteList;
        ImageView ivRouteListAvator;
        TextView tvRouteListName;
        TextView tvRouteListReview;
        TextView tvRouteListComment;
        TextView tvRouteListRmb;
        TextView tvRouteListHabi;
        LinearLayout itemCardView;

        public RecyclerViewDataItemHolder(View itemView) {
            super(itemView);
            vipIV = itemView.findViewById(R.id.rv_route_vip);
            tvRouteListTitle = itemView.findViewById(R.id.tv_route_list_title);
            tvRouteListDes = itemView.findViewById(R.id.tv_route_list_des);
            tvRouteListDays = itemView.findViewById(R.id.tv_route_list_days);
            tvRouteListDis = itemView.findViewById(R.id.tv_route_list_dis);
            tvRouteListPrice = itemView.findViewById(R.id.tv_route_list_price);
            rvRouteList = itemView.findViewById(R.id.rv_route_list);
            ivRouteListAvator = itemView.findViewById(R.id.iv_route_list_avator);
            tvRouteListName = itemView.findViewById(R.id.tv_route_list_name);
            tvRouteListReview = itemView.findViewById(R.id.tv_route_list_review);
            tvRouteListComment = itemView.findViewById(R.id.tv_route_list_comment);
            tvRouteListRmb = itemView.findViewById(R.id.tv_route_list_rmb);
            tvRouteListHabi = itemView.findViewById(R.id.tv_route_list_habi);
            itemCardView = itemView.findViewById(R.id.item_route_list);
        }
    }

}
