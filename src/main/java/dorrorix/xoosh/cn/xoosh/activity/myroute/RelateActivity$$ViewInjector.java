/*
 * Binds RelateActivity's views: inject looks up each view by id under source through the Finder,
 * casts the list and empty-state views into the activity's fields, and routes clicks on the back
 * and add icons to onViewClicked. reset clears only the two view fields, and the click listeners
 * stay on their views.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class RelateActivity$$ViewInjector {
  /**
   * Each cast throws ClassCastException if the layout's view at that id is not of the field's
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final RelateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_relate_lists, "field 'rvRelateLists'");
    target.rvRelateLists = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.ll_relate_empty, "field 'llRelateEmpty'");
    target.llRelateEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_relateAct_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_relateAct_add, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(RelateActivity target) {
    target.rvRelateLists = null;
    target.llRelateEmpty = null;
  }
}
