/*
 * Fills the six view fields of the inner list's row holder from a row view, and clears them again.
 * ButterKnife.inject(this, view) in the holder's constructor leads here, so these lookups run once
 * for each holder created, not once for each bind.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Finds views for {@link dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity.MyAdapter.MyViewHolder}
 */
public class LeaderToolActivity$MyAdapter$MyViewHolder$$ViewInjector {
  /**
   * Finds views for {@link dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity.MyAdapter.MyViewHolder}
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity.MyAdapter.MyViewHolder target, Object source) {
    // Each id must be present in the row layout, or findRequiredView throws and the holder cannot
    // be built. The casts also require the declared widget types, for example a LinearLayout for
    // the row container.
    View view = finder.findRequiredView(source, R.id.ll_item_leader_tool, "field 'llItemLeaderTool'");
      target.llItemLeaderTool = (android.widget.LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tv_item_leader_tool_iden, "field 'tvItemLeaderToolIden'");
      target.tvItemLeaderToolIden = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_item_leader_tool_name, "field 'tvItemLeaderToolName'");
      target.tvItemLeaderToolName = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_item_leader_tool_age, "field 'tvItemLeaderToolAge'");
      target.tvItemLeaderToolAge = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_item_leader_tool_phone, "field 'tvItemLeaderToolPhone'");
      target.tvItemLeaderToolPhone = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_item_leader_tool_status, "field 'tvItemLeaderToolStatus'");
      target.tvItemLeaderToolStatus = (android.widget.TextView)view;
  }

  /**
   * Resets views for {@link dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity.MyAdapter.MyViewHolder}
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity.MyAdapter.MyViewHolder target) {
    // Nulls the same six fields that inject set; the row views themselves are left as they are.
    target.llItemLeaderTool = null;
    target.tvItemLeaderToolIden = null;
    target.tvItemLeaderToolName = null;
    target.tvItemLeaderToolAge = null;
    target.tvItemLeaderToolPhone = null;
    target.tvItemLeaderToolStatus = null;
  }
}
