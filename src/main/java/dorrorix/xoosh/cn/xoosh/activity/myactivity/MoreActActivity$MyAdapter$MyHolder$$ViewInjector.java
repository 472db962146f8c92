/*
 * Fills the ten view fields of one MoreActActivity list row holder from its inflated row view, and
 * reset sets the same ten fields back to null. The holder's constructor calls inject once for each
 * row view it is given, so the fields are ready before the adapter binds data into them. A holder
 * that the list reuses keeps these fields and is only rebound.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MoreActActivity$MyAdapter$MyHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MoreActActivity.MyAdapter.MyHolder target, Object source) {
        View view;
        // Every lookup is required: a row layout missing any of these ids makes the lookup throw,
        // naming the field in its message. Each cast expects the matching TextView, ImageView or
        // LinearLayout.
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_title, "field 'tvRecommentActivityTitle'");
        target.tvRecommentActivityTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_recomment_activity, "field 'ivRecommentActivity'");
        target.ivRecommentActivity = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_tag, "field 'tvRecommentActivityTag'");
        target.tvRecommentActivityTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_info, "field 'tvRecommentActivityInfo'");
        target.tvRecommentActivityInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_name, "field 'tvRecommentActivityName'");
        target.tvRecommentActivityName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_review, "field 'tvRecommentActivityReview'");
        target.tvRecommentActivityReview = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_distance, "field 'tvRecommentActivityDistance'");
        target.tvRecommentActivityDistance = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_price, "field 'tvRecommentActivityPrice'");
        target.tvRecommentActivityPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_recomment_activity_remain, "field 'tvRecommentActivityRemain'");
        target.tvRecommentActivityRemain = (TextView) view;
        // The adapter puts its click listener on this container, so tapping anywhere in the row's
        // info area opens the activity details.
        view = finder.findRequiredView(source, R.id.ll_item_route_info, "field 'llItemRouteInfo'");
        target.llItemRouteInfo = (LinearLayout) view;
    }

    /**
     * Clears each field that inject set, in the same order.
     */
    public static void reset(MoreActActivity.MyAdapter.MyHolder target) {
        target.tvRecommentActivityTitle = null;
        target.ivRecommentActivity = null;
        target.tvRecommentActivityTag = null;
        target.tvRecommentActivityInfo = null;
        target.tvRecommentActivityName = null;
        target.tvRecommentActivityReview = null;
        target.tvRecommentActivityDistance = null;
        target.tvRecommentActivityPrice = null;
        target.tvRecommentActivityRemain = null;
        target.llItemRouteInfo = null;
    }
}
