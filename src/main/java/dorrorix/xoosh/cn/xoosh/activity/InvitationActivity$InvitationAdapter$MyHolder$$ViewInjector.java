/*
 * Fills one invitation row's holder. `inject` looks up each of the row's sixteen views by id in
 * `source`, casts it to its field's type and stores it on the holder. `MyHolder`'s constructor
 * calls this through `ButterKnife.inject(this, view)`, passing the inflated `item_invitation` row
 * as `source`. The adapter's `getView` then only reads these fields, so every id bound here must
 * exist in that row layout. `reset` clears the same sixteen fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class InvitationActivity$InvitationAdapter$MyHolder$$ViewInjector {
  /**
   * The lookup order matters only for which missing id is reported first. Each `findRequiredView`
   * fails with the field's name as its message if the row layout lacks that id, so a layout change
   * that drops a view surfaces here rather than later in `getView`.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.InvitationActivity.InvitationAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_invitation_avator, "field 'ivItemInvitationAvator'");
    target.ivItemInvitationAvator = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_nickname, "field 'tvItemInvitationNickname'");
    target.tvItemInvitationNickname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_age, "field 'tvItemInvitationAge'");
    target.tvItemInvitationAge = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_num, "field 'tvItemInvitationNum'");
    target.tvItemInvitationNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_info, "field 'tvItemInvitationInfo'");
    target.tvItemInvitationInfo = (dorrorix.xoosh.cn.xoosh.view.CollapsibleTextView) view;
    view = finder.findRequiredView(source, R.id.item_invitation_tag, "field 'itemInvitationTag'");
    target.itemInvitationTag = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.item_invitation_pic, "field 'itemInvitationPic'");
    target.itemInvitationPic = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_address, "field 'tvItemInvitationAddress'");
    target.tvItemInvitationAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_share, "field 'llItemInvitationShare'");
    target.llItemInvitationShare = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_comment, "field 'llItemInvitationComment'");
    target.llItemInvitationComment = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_order, "field 'llItemInvitationOrder'");
    target.llItemInvitationOrder = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_join, "field 'llItemInvitationJoin'");
    target.llItemInvitationJoin = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_item_invitation_join, "field 'tvItemInvitationJoin'");
    target.tvItemInvitationJoin = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item_invitation_join, "field 'ivItemInvitationJoin'");
    target.ivItemInvitationJoin = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_item_invitation_top, "field 'llItemInvitationTop'");
    target.llItemInvitationTop = (android.widget.RelativeLayout) view;
    // Stored as a plain `View` without a cast; the adapter only toggles its visibility.
    view = finder.findRequiredView(source, R.id.view_item, "field 'viewItem'");
    target.viewItem = view;
  }

  /**
   * Sets all sixteen view fields back to null, in the same order `inject` filled them.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.InvitationActivity.InvitationAdapter.MyHolder target) {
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
    target.viewItem = null;
  }
}
