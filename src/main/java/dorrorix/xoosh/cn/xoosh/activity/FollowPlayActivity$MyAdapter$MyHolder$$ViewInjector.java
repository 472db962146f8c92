/*
 * Binds the eleven views of one activity row to the fields of
 * FollowPlayActivity.MyAdapter.MyHolder, so the adapter can fill a row through plain fields
 * instead of looking each view up on every bind; reset sets every one of those fields back to
 * null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class FollowPlayActivity$MyAdapter$MyHolder$$ViewInjector {
  /**
   * source is the row's root view, passed in from the holder's constructor. Every lookup is
   * required, so the row layout must contain all eleven ids. Each cast must match the widget type
   * declared in that layout, or a ClassCastException is thrown while the holder is built.
   */
  public static void inject(ButterKnife.Finder finder, final FollowPlayActivity.MyAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recomment_activity, "field 'llRecommentActivity'");
    target.llRecommentActivity = (LinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.ll_item_route_info, "field 'llItemRouteInfo'");
    target.llItemRouteInfo = (LinearLayout) view;
  }

  /**
   * Clears the holder's references in the same order they were bound; the views themselves are
   * left unchanged.
   */
  public static void reset(FollowPlayActivity.MyAdapter.MyHolder target) {
    target.llRecommentActivity = null;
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
