/*
 * Fills the ten view fields of one activity-list row holder from the row view passed as source,
 * and clears them in reset. Every lookup is required, so a row layout missing any of the ten ids
 * fails when inject runs. No listeners are attached here, because the adapter sets the row click
 * itself.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ActivitysFragment$MyAdapter$MyViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject in the holder's constructor. The adapter builds a holder
   * only for a freshly inflated row and caches it as the row's tag, so reused rows skip this
   * lookup.
   */
  public static void inject(ButterKnife.Finder finder, final ActivitysFragment.MyAdapter.MyViewHolder target, Object source) {
    View view;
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
    // Distance and end are bound like the rest, but getView writes nothing to them. They show
    // whatever the row layout gives them.
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_distance, "field 'tvRecommentActivityDistance'");
    target.tvRecommentActivityDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_price, "field 'tvRecommentActivityPrice'");
    target.tvRecommentActivityPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_end, "field 'tvRecommentActivityEnd'");
    target.tvRecommentActivityEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_remain, "field 'tvRecommentActivityRemain'");
    target.tvRecommentActivityRemain = (TextView) view;
  }
  /**
   * Clears the same ten fields, so the holder stops referencing the row's views.
   */
  public static void reset(ActivitysFragment.MyAdapter.MyViewHolder target) {
    target.tvRecommentActivityTitle = null;
    target.ivRecommentActivity = null;
    target.tvRecommentActivityTag = null;
    target.tvRecommentActivityInfo = null;
    target.tvRecommentActivityName = null;
    target.tvRecommentActivityReview = null;
    target.tvRecommentActivityDistance = null;
    target.tvRecommentActivityPrice = null;
    target.tvRecommentActivityEnd = null;
    target.tvRecommentActivityRemain = null;
  }
}
