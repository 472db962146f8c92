/*
 * Binds the views of the route-comment screen to fields of RouteCommentActivity and connects three
 * click targets to its single onViewClicked handler. inject looks up each view by resource id in
 * the given source through ButterKnife's Finder, casts it to the field's type and stores it on the
 * target. reset sets the same six fields back to null. Every lookup is required, so inject can
 * only run once the screen's layout is in place.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class RouteCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RouteCommentActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    View view;
    // The title-bar right text is both kept as a field and given a click listener, so one lookup
    // serves both uses; the description string names both for the error message.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    target.gvRouteComments = (MyGrideview) finder.findRequiredView(source, R.id.gv_route_comments, "field 'gvRouteComments'");
    target.pullrvCommentLists = (PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.pullrv_comment_lists, "field 'pullrvCommentLists'");
    // Stored as a plain View, so no cast is applied.
    target.ly_comment_bottom = finder.findRequiredView(source, R.id.ly_comment_bottom, "field 'ly_comment_bottom'");
    target.llRouteCommnentEmpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_route_commnent_empty, "field 'llRouteCommnentEmpty'");
    // The back icon and the publish button are only click targets; no field keeps them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_comment_publish, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the field references are dropped; the click listeners stay on their views.
   */
  public static void reset(RouteCommentActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.gvRouteComments = null;
    target.pullrvCommentLists = null;
    target.ly_comment_bottom = null;
    target.llRouteCommnentEmpty = null;
  }
}
