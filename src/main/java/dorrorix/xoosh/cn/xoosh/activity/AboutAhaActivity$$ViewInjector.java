/*
 * Wires AboutAhaActivity's views from a layout source through ButterKnife's Finder. inject stores
 * two TextViews and the logout RelativeLayout into the target's fields. It also routes clicks on
 * four views, including that row, to target.onViewClicked, which switches on the clicked view's
 * id. reset nulls only the three stored fields and leaves the click listeners on the views. inject
 * has to run after the layout holding these ids is set, or the lookups fail.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class AboutAhaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutAhaActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvVersionName =
        (TextView) finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    View view;
    // The logout row is the only view stored as a field and also given a listener. Its field lets
    // onResume show or hide it.
    view = finder.findRequiredView(source, R.id.rl_logout_user, "field 'logoutUser' and method 'onViewClicked'");
    target.logoutUser = (RelativeLayout) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(android.view.View p0) {
            target.onViewClicked(p0);
          }
        });
    // The back icon and the version and ping rows only get listeners. No field keeps them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(android.view.View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_aboutaha_version, "method 'onViewClicked'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(android.view.View p0) {
            target.onViewClicked(p0);
          }
        });
    // onViewClicked has no case for this id, so a click here passes through its switch with no
    // effect.
    view = finder.findRequiredView(source, R.id.rl_aboutaha_ping, "method 'onViewClicked'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(android.view.View p0) {
            target.onViewClicked(p0);
          }
        });
  }

  public static void reset(AboutAhaActivity target) {
    target.tvTopName = null;
    target.tvVersionName = null;
    target.logoutUser = null;
  }
}
