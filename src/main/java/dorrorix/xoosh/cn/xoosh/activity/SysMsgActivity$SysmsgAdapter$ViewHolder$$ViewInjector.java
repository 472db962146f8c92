/*
 * Fills the five widgets of a message row's ViewHolder from the row view by resource id. The
 * holder's constructor reaches this through ButterKnife.inject, and reset nulls the same five
 * fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class SysMsgActivity$SysmsgAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SysMsgActivity.SysmsgAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup requires its view; the description names the field the view is for, for the
    // error raised if the id is absent.
    view = finder.findRequiredView(source, R.id.tv_sysmsg_time, "field 'tvSysmsgTime'");
    target.tvSysmsgTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sysmsg_title, "field 'tvSysmsgTitle'");
    target.tvSysmsgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sysmsg_content, "field 'tvSysmsgContent'");
    target.tvSysmsgContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sysmsg_status, "field 'tvSysmsgStatus'");
    target.tvSysmsgStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_sysmsg_status, "field 'rlSysmsgStatus'");
    target.rlSysmsgStatus = (RelativeLayout) view;
  }

  public static void reset(SysMsgActivity.SysmsgAdapter.ViewHolder target) {
    target.tvSysmsgTime = null;
    target.tvSysmsgTitle = null;
    target.tvSysmsgContent = null;
    target.tvSysmsgStatus = null;
    target.rlSysmsgStatus = null;
  }
}
