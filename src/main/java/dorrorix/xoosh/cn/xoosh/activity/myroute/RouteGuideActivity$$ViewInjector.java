/*
 * Binds the route guide screen's three clickable views, the back icon, the help button and the
 * cancel button, to the activity's single onViewClicked handler, which branches on view id. No
 * view is stored in a field.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.RouteGuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_route_guide_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_route_guide_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Empty because inject binds listeners only and sets no fields to clear.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.RouteGuideActivity target) {
  }
}
