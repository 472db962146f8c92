/*
 * Fills the sixteen view fields of an invitation row holder from the inflated row, and clears them
 * again. inject looks up each id in source through the finder and casts the result to the field's
 * declared type. Each findRequiredView call gets a label naming the field, which ends up in the
 * failure raised when the id is missing from the row. The holder constructor in InvitationActivity
 * calls ButterKnife.inject, which reaches inject here; reset sets the same fields back to null and
 * does nothing else.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class InvitationActivity$InvitationAdapter$MyHolder$$ViewInjector {
    /**
     * Each cast must match the widget type in the row layout; a mismatch throws ClassCastException
     * when the row is bound, not at compile time.
     */
    public static void inject(ButterKnife.Finder finder, final InvitationActivity.InvitationAdapter.MyHolder target, Object source) {
        target.ivItemInvitationAvator = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_item_invitation_avator, "field 'ivItemInvitationAvator'");
        target.tvItemInvitationNickname = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_invitation_nickname, "field 'tvItemInvitationNickname'");
        target.tvItemInvitationAge = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_invitation_age, "field 'tvItemInvitationAge'");
        target.tvItemInvitationNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_invitation_num, "field 'tvItemInvitationNum'");
        // Custom widgets are cast by their full class names, so this class needs no extra imports
        // for them.
        target.tvItemInvitationInfo = (dorrorix.xoosh.cn.xoosh.mycustom.CollapsibleTextView) finder.findRequiredView(source, R.id.tv_item_invitation_info, "field 'tvItemInvitationInfo'");
        target.itemInvitationTag = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) finder.findRequiredView(source, R.id.item_invitation_tag, "field 'itemInvitationTag'");
        target.itemInvitationPic = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) finder.findRequiredView(source, R.id.item_invitation_pic, "field 'itemInvitationPic'");
        target.tvItemInvitationAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_invitation_address, "field 'tvItemInvitationAddress'");
        target.llItemInvitationShare = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_share, "field 'llItemInvitationShare'");
        target.llItemInvitationComment = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_comment, "field 'llItemInvitationComment'");
        target.llItemInvitationOrder = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_order, "field 'llItemInvitationOrder'");
        target.llItemInvitationJoin = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_join, "field 'llItemInvitationJoin'");
        target.tvItemInvitationJoin = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_invitation_join, "field 'tvItemInvitationJoin'");
        target.ivItemInvitationJoin = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_item_invitation_join, "field 'ivItemInvitationJoin'");
        target.llItemInvitationTop = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.ll_item_invitation_top, "field 'llItemInvitationTop'");
        // Kept as a plain View, so this lookup needs no cast.
        target.viewItem = finder.findRequiredView(source, R.id.view_item, "field 'viewItem'");
    }

    /**
     * Drops the holder's references only; the listeners set in getView stay on the views
     * themselves.
     */
    public static void reset(InvitationActivity.InvitationAdapter.MyHolder target) {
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
