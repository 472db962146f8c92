/*
 * Binds the ten views of one comment row into that row's holder. The holder's constructor calls
 * inject with the freshly inflated row as source, so this runs once per inflated row, not once per
 * bind. Recycled rows reuse the holder kept in the row's tag. Because every lookup is required, a
 * row layout missing any of the ten ids fails at inflation time.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class InvitationInfoActivity$InvitationCommentAdapter$MyHolder$$ViewInjector {
  /**
   * The holder is the target and the row view is the source; both lookups and casts must match the
   * types declared in the holder, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity.InvitationCommentAdapter.MyHolder target, Object source) {
    target.llInvitationCommentName = (LinearLayout) finder.findRequiredView(source, R.id.ll_invitation_comment_name, "field 'llInvitationCommentName'");
    target.ivInvitationComment = (ImageView) finder.findRequiredView(source, R.id.iv_invitation_comment, "field 'ivInvitationComment'");
    target.tvInvitationCommentRe = (TextView) finder.findRequiredView(source, R.id.tv_invitation_comment_name_re, "field 'tvInvitationCommentRe'");
    target.tvInvitationCommentReview = (TextView) finder.findRequiredView(source, R.id.tv_invitation_comment_name_review, "field 'tvInvitationCommentReview'");
    target.tvInvitationCommentName = (TextView) finder.findRequiredView(source, R.id.tv_invitation_comment_name, "field 'tvInvitationCommentName'");
    target.tvInvitationCommentInfo = (TextView) finder.findRequiredView(source, R.id.tv_invitation_comment_info, "field 'tvInvitationCommentInfo'");
    target.tvInvitationCommentTime = (TextView) finder.findRequiredView(source, R.id.tv_invitation_comment_time, "field 'tvInvitationCommentTime'");
    target.llInvitationComment = (LinearLayout) finder.findRequiredView(source, R.id.ll_invitation_comment, "field 'llInvitationComment'");
    target.llInvitationCommentInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_invitation_comment_info, "field 'llInvitationCommentInfo'");
    target.llInvitationCommentEmpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_invitation_comment_empty, "field 'llInvitationCommentEmpty'");
  }

  /**
   * Drops every reference the holder keeps to its row's views; inject must run again before the
   * holder is used.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity.InvitationCommentAdapter.MyHolder target) {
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
