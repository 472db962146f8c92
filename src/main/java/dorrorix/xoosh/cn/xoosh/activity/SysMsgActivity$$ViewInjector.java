/*
 * Binds the message screen's views found in a source to SysMsgActivity's fields by resource id. It
 * also sends clicks on the top-right text and the back icon to the activity's onViewClicked. reset
 * nulls the four fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class SysMsgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SysMsgActivity target, Object source) {
    View view;
    // The quoted description names the field or method that needs this view, for the error raised
    // when the id is not found.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sysmsg_empty, "field 'tvSysmsgEmpty'");
    target.tvSysmsgEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.swip_sysmsg_list, "field 'swipSysmsgList'");
    target.swipSysmsgList = (PullToRefreshSwipeListView) view;
    // The back icon has only a click listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on their views.
   */
  public static void reset(SysMsgActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvSysmsgEmpty = null;
    target.swipSysmsgList = null;
  }
}
