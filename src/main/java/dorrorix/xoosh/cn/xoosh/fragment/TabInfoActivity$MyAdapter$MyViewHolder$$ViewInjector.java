/*
 * Fills the eleven view fields of one list-row holder from a row view, and clears them again. The
 * holder's constructor calls ButterKnife.inject(this, view), which reaches inject here with the
 * freshly inflated row, so afterwards every field refers to a child of that row. reset sets all
 * eleven fields back to null. The IDs and field names here must stay in step with the holder's
 * annotations and with the row layout.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabInfoActivity$MyAdapter$MyViewHolder$$ViewInjector {
  /**
   * finder resolves each ID against source. Each lookup is required and throws, naming the field,
   * if the row layout lacks the ID. A missing view therefore fails at binding time rather than
   * later as a null reference.
   */
  public static void inject(ButterKnife.Finder finder, final TabInfoActivity.MyAdapter.MyViewHolder target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_distance, "field 'tvRecommentActivityDistance'");
    target.tvRecommentActivityDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_price, "field 'tvRecommentActivityPrice'");
    target.tvRecommentActivityPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_end, "field 'tvRecommentActivityEnd'");
    target.tvRecommentActivityEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recomment_activity_remain, "field 'tvRecommentActivityRemain'");
    target.tvRecommentActivityRemain = (TextView) view;
    // The only LinearLayout binding; the adapter attaches the row's tap handler to it. The cast
    // fails if this ID is moved to a view of another type.
    view = finder.findRequiredView(source, R.id.ll_item_route_info, "field 'llItemRouteInfo'");
    target.llItemRouteInfo = (LinearLayout) view;
  }

  /**
   * Drops every view reference the holder keeps. The holder must be injected again before any of
   * its fields is used.
   */
  public static void reset(TabInfoActivity.MyAdapter.MyViewHolder target) {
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
    target.llItemRouteInfo = null;
  }
}
