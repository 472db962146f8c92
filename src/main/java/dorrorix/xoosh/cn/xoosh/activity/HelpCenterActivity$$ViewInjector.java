/*
 * Binds the help-center screen. It puts the title view and the expandable list into the activity's
 * fields and makes the back icon call onViewClicked. reset clears both fields; the back icon keeps
 * its listener.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HelpCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_help_center, "field 'expandHelpCenter'");
    // The cast throws at bind time if the view with id expand_help_center is not an
    // ExpandableListView.
    target.expandHelpCenter = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(HelpCenterActivity target) {
    target.tvTopName = null;
    target.expandHelpCenter = null;
  }
}
