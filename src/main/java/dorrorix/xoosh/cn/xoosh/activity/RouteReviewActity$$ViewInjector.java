/*
 * Binds RouteReviewActity to its layout. inject looks up the title text view and the expandable
 * list by id, casts them, and stores them in the target's fields. It also attaches click listeners
 * to the back icon and the end-review button; both forward to onViewClicked, which tells them
 * apart by view id. reset clears the two field references.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteReviewActity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.RouteReviewActity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.exp_route_review, "field 'expRouteReview'");
    target.expRouteReview = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_review_end, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners set by inject stay attached to their
   * views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.RouteReviewActity target) {
    target.tvTopName = null;
    target.expRouteReview = null;
  }
}
