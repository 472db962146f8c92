/*
 * Binds the invitation screen's view fields to the views found by id in a given source, and sends
 * clicks from four of those views to the activity's single onViewClicked handler. reset clears the
 * same fields again. ButterKnife.inject in the activity reaches this class, so each field and
 * click binding here must match an annotation on the activity.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class AddInvitationActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field or method being bound, which ButterKnife uses in
   * its error if the id is missing from source; the casts assume the layout gives each id the
   * matching widget type.
   */
  public static void inject(final ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.AddInvitationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (android.widget.TextView) view;
    // The publish label is the only view that is both stored in a field and given a click
    // listener; the handler switches on the view id to tell the four click sources apart.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_invitation_time, "field 'tvAddInvitationTime'");
    target.tvAddInvitationTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_add_invitation_other, "field 'etAddInvitationOther'");
    target.etAddInvitationOther = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.rv_add_invitation_pic, "field 'rvAddInvitationPic'");
    target.rvAddInvitationPic = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_add_invitation_address, "field 'tvAddInvitationAddress'");
    target.tvAddInvitationAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_invitation_tag, "field 'tvAddInvitationTag'");
    target.tvAddInvitationTag = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_add_invitation_num, "field 'etAddInvitationNum'");
    target.etAddInvitationNum = (android.widget.EditText) view;
    // The back icon, the date row and the tag row are bound only for clicks and get no field, so
    // nothing refers to them after inject.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_invitation_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_invitation_tag, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the stored fields are nulled here; the click listeners stay attached to the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.AddInvitationActivity target) {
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
