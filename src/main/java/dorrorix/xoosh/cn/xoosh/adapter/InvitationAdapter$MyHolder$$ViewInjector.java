/*
 * Binds the row views of an invitation list item to the holder's fields by resource id, and clears
 * them again. inject looks up fifteen views from the source through the ButterKnife finder and
 * casts each to its field's declared type. reset sets those same fields back to null. inject must
 * run before any holder field is read, and after reset every field stays null until inject runs
 * again.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.CollapsibleTextView;

public class InvitationAdapter$MyHolder$$ViewInjector {
  /**
   * Every lookup is required. The quoted field description is what the finder reports when an id
   * is missing from the source view, so a layout lacking any of these ids fails here rather than
   * leaving a null field. Each cast assumes the layout declares the id with the matching widget
   * class. For example, the info id must be the collapsible text view, and both the tag and
   * picture ids must be the custom recycler view.
   */
  public static void inject(ButterKnife.Finder finder, final InvitationAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_invitation_avator, "field 'ivItemInvitationAvator'");
    target.ivItemInvitationAvator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_nickname, "field 'tvItemInvitationNickname'");
    target.tvItemInvitationNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_age, "field 'tvItemInvitationAge'");
    target.tvItemInvitationAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_num, "field 'tvItemInvitationNum'");
    target.tvItemInvitationNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_info, "field 'tvItemInvitationInfo'");
    target.tvItemInvitationInfo = (CollapsibleTextView) view;
    view = finder.findRequiredView(source, R.id.item_invitation_tag, "field 'itemInvitationTag'");
    target.itemInvitationTag = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.item_invitation_pic, "field 'itemInvitationPic'");
    target.itemInvitationPic = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_address, "field 'tvItemInvitationAddress'");
    target.tvItemInvitationAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_share, "field 'llItemInvitationShare'");
    target.llItemInvitationShare = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_comment, "field 'llItemInvitationComment'");
    target.llItemInvitationComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_order, "field 'llItemInvitationOrder'");
    target.llItemInvitationOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_join, "field 'llItemInvitationJoin'");
    target.llItemInvitationJoin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_join, "field 'tvItemInvitationJoin'");
    target.tvItemInvitationJoin = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item_invitation_join, "field 'ivItemInvitationJoin'");
    target.ivItemInvitationJoin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_top, "field 'llItemInvitationTop'");
    target.llItemInvitationTop = (RelativeLayout) view;
  }

  /**
   * Clears exactly the fifteen fields that inject assigned, in the same order, so the holder no
   * longer keeps the row's views reachable.
   */
  public static void reset(InvitationAdapter.MyHolder target) {
    target.ivItemInvitationAvator = null;
    target.tvItemInvitationNickname = null;
    target.tvItemInvitationAge = null;
    target.tvItemInvitationNum = null;
    target.tvItemInvitationInfo = null;
    target.itemInvitationTag = null;
    target.itemInvitationPic = null;
    target.tvItemInvitationAddress = null;
    target.llItemInvitationShare = null;
    target.llItemInvitationComment = null;
    target.llItemInvitationOrder = null;
    target.llItemInvitationJoin = null;
    target.tvItemInvitationJoin = null;
    target.ivItemInvitationJoin = null;
    target.llItemInvitationTop = null;
  }
}
