/*
 * Binds AddInvitationActivity's views for ButterKnife. inject looks up each required view by
 * resource id in source and casts it into the matching target field. It also attaches click
 * listeners that all forward to target.onViewClicked, which tells the views apart by id. reset
 * nulls the same eight fields again. inject has to run after the layout holding these ids is set,
 * because every lookup is a required one.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class AddInvitationActivity$$ViewInjector {
  /**
   * finder searches the source object. Each description string names the field or method that
   * needed the view, and is used in the error raised when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.AddInvitationActivity target, Object source) {
    target.tvTopName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    View view;
    // tv_top_right is both stored in a field and made clickable, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvAddInvitationTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_add_invitation_time, "field 'tvAddInvitationTime'");
    target.etAddInvitationOther = (android.widget.EditText) finder.findRequiredView(source, R.id.et_add_invitation_other, "field 'etAddInvitationOther'");
    target.rvAddInvitationPic = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) finder.findRequiredView(source, R.id.rv_add_invitation_pic, "field 'rvAddInvitationPic'");
    target.tvAddInvitationAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_add_invitation_address, "field 'tvAddInvitationAddress'");
    target.tvAddInvitationTag = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_add_invitation_tag, "field 'tvAddInvitationTag'");
    target.etAddInvitationNum = (android.widget.EditText) finder.findRequiredView(source, R.id.et_add_invitation_num, "field 'etAddInvitationNum'");
    // The back icon, the time row and the tag row are only wired for clicks and get no field, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_invitation_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_invitation_tag, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields that inject assigned; the click listeners stay on the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.AddInvitationActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvAddInvitationTime = null;
    target.etAddInvitationOther = null;
    target.rvAddInvitationPic = null;
    target.tvAddInvitationAddress = null;
    target.tvAddInvitationTag = null;
    target.etAddInvitationNum = null;
  }
}
