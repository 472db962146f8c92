/*
 * Fills a list view with route summaries taken from RouteListsEntity line beans. Each row shows
 * title, start and end city, day count, distance, budget, author avatar and name, click and
 * comment counts, a price or free label, and up to three album thumbnails in a nested three-column
 * grid. Rows come from item_route_list, and their ViewHolder fields are filled by ButterKnife
 * through the generated injector. Tapping the row card or any thumbnail opens RouteInfoActivity
 * with the bean's id as the "routeId" extra. setmLists swaps the backing list and refreshes the
 * view.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListsEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class RouteListAdapter extends BaseAdapter implements ImageOptions {

    private Context mContext;
    /**
     * Public and may be null: getCount treats null as zero rows, while getItem and getView assume
     * a non-null list.
     */
    public List<RouteListsEntity.DataBean.LineListBean> mLists;

    public RouteListAdapter(Context mContext, List<RouteListsEntity.DataBean.LineListBean> mLists) {
        this.mContext = mContext;
        // On a null list the assignment is skipped and mLists stays null, which getCount reports
        // as an empty list.
        if (mLists == null) return;
        this.mLists = mLists;
    }

    public void setmLists(List<RouteListsEntity.DataBean.LineListBean> mLists) {
        this.mLists = mLists;
        // Makes the list view query getCount and getView again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mLists == null) return 0;
        else {
            return mLists.size();
        }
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
        // Final so the click listeners below capture this row's bean; they do not read whatever
        // position the view is later recycled for.
        final RouteListsEntity.DataBean.LineListBean bean = mLists.get(position);
        ViewHolder vh;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from the list
            // without adding it to the list twice.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_route_list, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvRouteListTitle.setText(bean.getCaption());
        vh.tvRouteListDes.setText(bean.getStartCity() + "-" + bean.getEndCity());
        vh.tvRouteListDays.setText(bean.getTotalDay() + "天");
        vh.tvRouteListDis.setText("往返" + bean.getTotalDistance());
        vh.tvRouteListPrice.setText("预算¥" + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "/人");
        // RoundOptions comes from the ImageOptions interface this adapter implements.
        Glide.with(mContext).load(bean.getUserPic())
                .apply(RoundOptions)
                .into(vh.ivRouteListAvator);
        vh.tvRouteListName.setText(bean.getUserName());
        vh.tvRouteListReview.setText(bean.getClickNum());

        // Both branches set visibility because rows are recycled; otherwise a row with no comments
        // could keep the count shown for an earlier bean.
        if (bean.getCommentNum() > 0) {
            vh.tvRouteListComment.setVisibility(View.VISIBLE);
            vh.tvRouteListComment.setText("" + bean.getCommentNum());
        } else {
            vh.tvRouteListComment.setVisibility(View.GONE);
        }
        // An isFree value of "1" marks a priced route and shows the VIP icon; any other value
        // hides it. getIsFree must not return null here, since equals is called on it.
        if (bean.getIsFree().equals("1")) {
            vh.tvRouteListRmb.setText("¥" + JUtils.formatDouble(bean.getPriceDown()));
            vh.vipImg.setVisibility(View.VISIBLE);
        } else {
            vh.vipImg.setVisibility(View.GONE);
        }
        // Decides the final price text for both cases; for example, isFree "0" shows the free
        // label and "1" shows the formatted getPriceDown.
        vh.tvRouteListRmb.setText(bean.getIsFree().equals("1") ? "¥" + JUtils.formatDouble(bean.getPriceDown()) : "免费");
        if (bean.getAlbum() != null && bean.getAlbum().size() > 0) {
            vh.rvRouteList.setVisibility(View.VISIBLE);
            // A new GridLayoutManager and adapter are built on every bind, so a recycled row's
            // grid is fully replaced, not updated.
            vh.rvRouteList.setLayoutManager(new GridLayoutManager(mContext, 3));
            UniversalRvAdapter adapter = new UniversalRvAdapter<String>(mContext,
                    bean.getAlbum(),
                    R.layout.item_route_list_pic) {
                @Override
                public void convert(MyRVHolder holder, int position, String item) {
                    FrameLayout flPic = (FrameLayout) holder.getView(R.id.rl_route_list_pic);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixel values, so the spacing does not scale with screen
                    // density.
                    params.setMargins(10, 5, 10, 5);
                    flPic.setLayoutParams(params);

                    // the third thumbnail carries the total picture count
                    if (position == 2) {
                        holder.setVisible(R.id.tv_route_list_pic, true);
                    } else {
                        holder.setVisible(R.id.tv_route_list_pic, false);
                    }
                    // The count text is set on every cell, even when hidden; for example,
                    // getAlbumNum 7 gives "7图", visible only at position 2.
                    holder.setText(R.id.tv_route_list_pic, bean.getAlbumNum() + "图");
                    Glide.with(mContext)
                            .load(item)
                            .apply(RoundCornerBigOptions)
                            .into((ImageView) holder.getView(R.id.iv_route_list_pic));
                    // A thumbnail tap opens the same screen as a tap on the row card.
                    holder.setOnClickListener(R.id.iv_route_list_pic, v -> {
                        Intent intent = new Intent(mContext, RouteInfoActivity.class);
                        intent.putExtra("routeId", bean.getId());
                        mContext.startActivity(intent);
                    });
                }

                @Override
                public int getItemCount() {
                    // Caps the grid at three cells. With five album entries only positions 0 to 2
                    // are bound; with two entries position 2 never exists, so the count label is
                    // never shown.
                    return Math.min(bean.getAlbum().size(), 3);
                }
            };
            vh.rvRouteList.setAdapter(adapter);
        } else {
            // A null or empty album hides the grid, which clears anything left from a recycled
            // row.
            vh.rvRouteList.setVisibility(View.GONE);
        }

        // Set again on each bind so the listener uses the bean currently shown in this row.
        vh.itemCardView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RouteInfoActivity.class);
            intent.putExtra("routeId", bean.getId());
            mContext.startActivity(intent);
        });
        return convertView;
    }

    /**
     * Package-private so the injector in the same package can assign its fields.
     */
    class ViewHolder {
        LinearLayout itemCardView;
        ImageView ivRouteListAvator;
        RecyclerView rvRouteList;
        TextView tvRouteListComment;
        TextView tvRouteListDays;
        TextView tvRouteListDes;
        TextView tvRouteListDis;
        TextView tvRouteListHabi;
        TextView tvRouteListName;
        TextView tvRouteListPrice;
        TextView tvRouteListReview;
        TextView tvRouteListRmb;
        TextView tvRouteListTitle;
        ImageView vipImg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private class newAsyncTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            return null;
        }
    }
}
