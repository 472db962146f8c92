/*
 * Shows a list of route activities, one row per ActListBean, and opens the detail screen for a
 * tapped row. getView inflates a row layout once, keeps its views in a ViewHolder stored as the
 * row's tag, and on every call rewrites the whole row from the bean at that position. That rewrite
 * covers the tag label, a colored span in the remaining-places text and the click listener. The
 * list is kept by reference and read on each call.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class RouteInfoActivityAdapter extends BaseAdapter {
    private Context mContext;
    private List<RouteInfoEntity.RouteInfoBean.ActListBean> mLists;

    /**
     * The list must not be null, since getCount and getView use it without checks.
     */
    public RouteInfoActivityAdapter(Context context, List<RouteInfoEntity.RouteInfoBean.ActListBean> mLists) {
        mContext = context;
        this.mLists = mLists;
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
        // The position itself serves as the id, so ids follow list order rather than bean
        // identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final RouteInfoEntity.RouteInfoBean.ActListBean bean = mLists.get(position);
        // A null convertView means no recycled row is available. Otherwise the holder saved by
        // setTag is reused, so inflation and view lookup happen once per row view rather than once
        // per item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rocomment_activity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(bean.getPic(), holder.ivRecommentActivity);
        holder.tvRecommentActivityTitle.setText(bean.getCaption());
        holder.tvRecommentActivityInfo.setText(bean.getTime() + " " + bean.getCity());
        holder.tvRecommentActivityName.setText("领队:" + bean.getLinkman());
        holder.tvRecommentActivityReview.setText(bean.getClick_num());
        // INVISIBLE hides the distance on every row but, unlike GONE, keeps its layout space.
        holder.tvRecommentActivityDistance.setVisibility(View.INVISIBLE);
        holder.tvRecommentActivityPrice.setText("¥ " + JUtils.formatDouble(Double.valueOf(bean.getPrice())) + "起");
        holder.tvRecommentActivityRemain.setText("剩余名额 " + bean.getSurplusCarNum() + "车" + "/" + bean.getSurplusPersonNum() + "人");
        // Every branch sets visibility explicitly, because a recycled row may still show the tag
        // from an earlier item. Only the prefix counts: a value starting with "优质" or "热门" gets
        // its own label and background. Any other value, or an empty one, hides the tag.
        if (StringUtils.isEmpty(bean.getFlagset())) {
            holder.tvRecommentActivityTag.setVisibility(View.GONE);
        } else if (bean.getFlagset().startsWith("优质")) {
            holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
            holder.tvRecommentActivityTag.setText("优质");
            holder.tvRecommentActivityTag.setBackgroundColor(mContext.getResources().getColor(R.color.bg_text_tag));
        } else if (bean.getFlagset().startsWith("热门")) {
            holder.tvRecommentActivityTag.setVisibility(View.VISIBLE);
            holder.tvRecommentActivityTag.setText("热门");
            holder.tvRecommentActivityTag.setBackgroundColor(mContext.getResources().getColor(R.color.color_aha_main));
        } else {
            holder.tvRecommentActivityTag.setVisibility(View.GONE);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvRecommentActivityRemain.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_aha_main));
        // The span starts at index 4, skipping the four-character label, and runs to the end. For
        // 3 cars and 5 people the text is "剩余名额 3车/5人", ten characters long, so indexes 4 to 9 are
        // colored: the space and both counts. Changing the label length means changing this start
        // index too.
        builder.setSpan(colorSpan, 4, holder.tvRecommentActivityRemain.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvRecommentActivityRemain.setText(builder);

        // A new listener is set on every call, so a recycled row opens the activity of its current
        // bean. The final bean captured here supplies the "activityId" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityInfo.class);
                intent.putExtra("activityId", bean.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled through ButterKnife.inject in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_recomment_activity_title)
        TextView tvRecommentActivityTitle;
        @InjectView(R.id.iv_recomment_activity)
        ImageView ivRecommentActivity;
        @InjectView(R.id.tv_recomment_activity_tag)
        TextView tvRecommentActivityTag;
        @InjectView(R.id.tv_recomment_activity_info)
        TextView tvRecommentActivityInfo;
        @InjectView(R.id.tv_recomment_activity_name)
        TextView tvRecommentActivityName;
        @InjectView(R.id.tv_recomment_activity_review)
        TextView tvRecommentActivityReview;
        @InjectView(R.id.tv_recomment_activity_distance)
        TextView tvRecommentActivityDistance;
        @InjectView(R.id.tv_recomment_activity_price)
        TextView tvRecommentActivityPrice;
        @InjectView(R.id.tv_recomment_activity_remain)
        TextView tvRecommentActivityRemain;
        @InjectView(R.id.ll_item_route_info)
        LinearLayout llItemRouteInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
