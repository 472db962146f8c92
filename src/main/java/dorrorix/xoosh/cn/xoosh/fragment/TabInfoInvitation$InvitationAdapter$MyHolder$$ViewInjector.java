/*
 * Copies each of the fifteen views in one invitation row into the matching MyHolder field, looking
 * each up by resource id and casting it to that field's type, and reset sets the same fifteen
 * fields back to null. The call comes through ButterKnife.inject in the MyHolder constructor, once
 * for each newly inflated row, and every later bind of that recycled row reuses these references.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.CollapsibleTextView;

public class TabInfoInvitation$InvitationAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabInfoInvitation.InvitationAdapter.MyHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field instead of returning null, so a
    // row layout without any one of these ids fails the moment a row is inflated, not later while
    // binding.
    view = finder.findRequiredView(source, R.id.iv_item_invitation_avator, "field 'ivItemInvitationAvator'");
      target.ivItemInvitationAvator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_nickname, "field 'tvItemInvitationNickname'");
      target.tvItemInvitationNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_age, "field 'tvItemInvitationAge'");
      target.tvItemInvitationAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_num, "field 'tvItemInvitationNum'");
      target.tvItemInvitationNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_info, "field 'tvItemInvitationInfo'");
      // The cast has to match the view class in the row layout; getView relies on this field being
      // a CollapsibleTextView for setFullString.
      target.tvItemInvitationInfo = (CollapsibleTextView) view;
    view = finder.findRequiredView(source, R.id.item_invitation_tag, "field 'itemInvitationTag'");
      // Both the tag strip and the picture grid are MyRecyclerView instances; getView gives them
      // their layout managers and adapters on every bind.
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
      // This view is cast to RelativeLayout although its field name starts with ll; the cast
      // follows the view class, not the name.
      target.llItemInvitationTop = (RelativeLayout) view;
  }

  /**
   * After reset every view field of the holder is null, so getView must not bind through this
   * holder again.
   */
  public static void reset(TabInfoInvitation.InvitationAdapter.MyHolder target) {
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
