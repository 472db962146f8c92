/*
 * Binds the views of MyActivitysActivity: inject looks up four views in source by id, casts each
 * into the matching field of target, and wires the back icon so a click calls onViewClicked. reset
 * clears those same four fields. inject must run after the layout is set, because every lookup is
 * required.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class MyActivitysActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is absent from source, and the quoted text names
   * the field or method in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final MyActivitysActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myactivity_info_tab, "field 'activityInfoTab'");
    target.activityInfoTab = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.swiplv_activity_list, "field 'swiplvActivityList'");
    target.swiplvActivityList = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_myactivity_empty, "field 'tvActivityEmpty'");
    target.tvActivityEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener on the back icon stays on its view.
   */
  public static void reset(MyActivitysActivity target) {
    target.activityInfoTab = null;
    target.swiplvActivityList = null;
    target.tvActivityEmpty = null;
    target.tvTopName = null;
  }
}
