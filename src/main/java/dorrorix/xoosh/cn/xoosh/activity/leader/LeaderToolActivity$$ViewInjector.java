/*
 * Binds LeaderToolActivity's views to its fields and connects its clicks. inject looks up nine
 * views in source by resource id and casts each one to its field's type. It then attaches click
 * listeners to three more views, and each listener forwards the tapped view to
 * target.onViewClicked, where the view's id picks the action. reset nulls the same nine fields
 * again.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Finds views for {@link dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity}
 */
public class LeaderToolActivity$$ViewInjector {
  /**
   * Finds views for {@link dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity}
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity target, Object source) {
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field in that message. So every id here must exist in the inflated layout, and each cast
    // needs the view to really be that widget type.
    View view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
      target.tvTopName = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_leader_tool_info_time, "field 'tvLeaderToolInfoTime'");
      target.tvLeaderToolInfoTime = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_leader_tool_info_num, "field 'tvLeaderToolInfoNum'");
      target.tvLeaderToolInfoNum = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_leader_tool_info_title, "field 'tvLeaderToolInfoTitle'");
      target.tvLeaderToolInfoTitle = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_leader_tool_nums_total, "field 'tvLeaderToolNumsTotal'");
      target.tvLeaderToolNumsTotal = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_leader_tool_nums_car, "field 'tvLeaderToolNumsCar'");
      target.tvLeaderToolNumsCar = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_leader_tool_nums_enroll, "field 'tvLeaderToolNumsEnroll'");
      target.tvLeaderToolNumsEnroll = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_leader_tool_nums_child, "field 'tvLeaderToolNumsChild'");
      target.tvLeaderToolNumsChild = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.rv_leader_tool, "field 'rvLeaderTool'");
      target.rvLeaderTool = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView)view;
    // These three ids have no field, because the view is only needed to attach a listener. All
    // three listeners call the same method, so onViewClicked has to tell them apart by
    // view.getId().
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_leader_tool_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.ll_leader_tool_insurene, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Resets views for {@link dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity}
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity target) {
    // Only the fields are cleared here; the click listeners that inject attached stay on their
    // views.
    target.tvTopName = null;
    target.tvLeaderToolInfoTime = null;
    target.tvLeaderToolInfoNum = null;
    target.tvLeaderToolInfoTitle = null;
    target.tvLeaderToolNumsTotal = null;
    target.tvLeaderToolNumsCar = null;
    target.tvLeaderToolNumsEnroll = null;
    target.tvLeaderToolNumsChild = null;
    target.rvLeaderTool = null;
  }
}
