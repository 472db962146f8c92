/*
 * Fills the ten view fields of a comment row holder from one inflated row. The list adapter can
 * then reuse the holder through the row's tag instead of searching the row again. inject takes the
 * row view as its source and runs once for each newly inflated row, from the holder's constructor.
 * reset nulls the same ten fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class InvitationInfoActivity$InvitationCommentAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitationInfoActivity.InvitationCommentAdapter.MyHolder target, Object source) {
    View view;
    // Every id is required, so a row layout that lacks any of these ids makes inject fail. The row
    // layout and these ten fields must change together.
    view = finder.findRequiredView(source, R.id.ll_invitation_comment_name, "field 'llInvitationCommentName'");
    target.llInvitationCommentName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_invitation_comment, "field 'ivInvitationComment'");
    target.ivInvitationComment = (ImageView) view;
    // The reply text views and the info and empty containers are shown or hidden for each row by
    // the adapter, so each must exist even in rows where it stays hidden.
    view = finder.findRequiredView(source, R.id.tv_invitation_comment_name_re, "field 'tvInvitationCommentRe'");
    target.tvInvitationCommentRe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invitation_comment_name_review, "field 'tvInvitationCommentReview'");
    target.tvInvitationCommentReview = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invitation_comment_name, "field 'tvInvitationCommentName'");
    target.tvInvitationCommentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invitation_comment_info, "field 'tvInvitationCommentInfo'");
    target.tvInvitationCommentInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invitation_comment_time, "field 'tvInvitationCommentTime'");
    target.tvInvitationCommentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_invitation_comment, "field 'llInvitationComment'");
    target.llInvitationComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_invitation_comment_info, "field 'llInvitationCommentInfo'");
    target.llInvitationCommentInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_invitation_comment_empty, "field 'llInvitationCommentEmpty'");
    target.llInvitationCommentEmpty = (LinearLayout) view;
  }

  public static void reset(InvitationInfoActivity.InvitationCommentAdapter.MyHolder target) {
    target.llInvitationCommentName = null;
    target.ivInvitationComment = null;
    target.tvInvitationCommentRe = null;
    target.tvInvitationCommentReview = null;
    target.tvInvitationCommentName = null;
    target.tvInvitationCommentInfo = null;
    target.tvInvitationCommentTime = null;
    target.llInvitationComment = null;
    target.llInvitationCommentInfo = null;
    target.llInvitationCommentEmpty = null;
  }
}
