/*
 * Binds the list and empty-state views of FollowPlayActivity to its fields, and sends clicks on
 * the back and add icons to its onViewClicked method; reset clears the two view fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class FollowPlayActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field or method for
   * the failure message if the id is absent from source. Both listeners call the same handler,
   * which tells the icons apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final FollowPlayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_followplay_list, "field 'swipFollowplayList'");
    target.swipFollowplayList = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_followplay_empty, "field 'llFollowplayEmpty'");
    target.llFollowplayEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_relateAct_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_followplay_add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      }
    );
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  public static void reset(FollowPlayActivity target) {
    target.swipFollowplayList = null;
    target.llFollowplayEmpty = null;
  }
}
