/*
 * Fills every view field of an invitation row holder from the row view, and nulls those fields
 * again. inject runs once per inflated row, through the ButterKnife.inject call in the holder
 * constructor. Each lookup by id is cast to the field's declared type, including the custom
 * collapsible text view and the two custom recycler views. reset clears the same seventeen fields.
 * No click listeners are attached here, because the adapter sets them on every bind.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.CollapsibleTextView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class MyInvitationActivity$InvitationAdapter$MyHolder$$ViewInjector
{
    /**
     * Each findRequiredView throws, naming the quoted field, when its id is absent. So every one
     * of these ids must exist in the inflated item layout.
     */
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity.InvitationAdapter.MyHolder target, Object source)
    {
        target.ivItemInvitationMineAvator = (ImageView) finder.findRequiredView(source, R.id.iv_item_invitation_mine_avator, "field 'ivItemInvitationMineAvator'");
        target.tvItemInvitationMineNickname = (TextView) finder.findRequiredView(source, R.id.tv_item_invitation_mine_nickname, "field 'tvItemInvitationMineNickname'");
        target.tvItemInvitationMineAge = (TextView) finder.findRequiredView(source, R.id.tv_item_invitation_mine_age, "field 'tvItemInvitationMineAge'");
        target.tvItemInvitationMineNum = (TextView) finder.findRequiredView(source, R.id.tv_item_invitation_mine_num, "field 'tvItemInvitationMineNum'");
        target.ivItemInvitationMineMineDel = (ImageView) finder.findRequiredView(source, R.id.iv_item_invitation_mine_mine_del, "field 'ivItemInvitationMineMineDel'");
        target.llItemInvitationMineTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_mine_top, "field 'llItemInvitationMineTop'");
        // If the layout's view here is not a CollapsibleTextView, this cast fails with a
        // ClassCastException during injection rather than later in getView.
        target.tvItemInvitationMineInfo = (CollapsibleTextView) finder.findRequiredView(source, R.id.tv_item_invitation_mine_info, "field 'tvItemInvitationMineInfo'");
        target.itemInvitationMineTag = (MyRecyclerView) finder.findRequiredView(source, R.id.item_invitation_mine_tag, "field 'itemInvitationMineTag'");
        target.itemInvitationMinePic = (MyRecyclerView) finder.findRequiredView(source, R.id.item_invitation_mine_pic, "field 'itemInvitationMinePic'");
        target.tvItemInvitationMineAddress = (TextView) finder.findRequiredView(source, R.id.tv_item_invitation_mine_address, "field 'tvItemInvitationMineAddress'");
        target.llItemInvitationMineShare = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_mine_share, "field 'llItemInvitationMineShare'");
        target.llItemInvitationMineComment = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_mine_comment, "field 'llItemInvitationMineComment'");
        target.llItemInvitationMineOrder = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_mine_order, "field 'llItemInvitationMineOrder'");
        target.ivItemInvitationMineJoin = (ImageView) finder.findRequiredView(source, R.id.iv_item_invitation_mine_join, "field 'ivItemInvitationMineJoin'");
        target.tvItemInvitationMineJoin = (TextView) finder.findRequiredView(source, R.id.tv_item_invitation_mine_join, "field 'tvItemInvitationMineJoin'");
        target.llItemInvitationMineJoin = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_invitation_mine_join, "field 'llItemInvitationMineJoin'");
        // viewItem stays a plain View with no cast, since getView only toggles its visibility.
        target.viewItem = finder.findRequiredView(source, R.id.view_item, "field 'viewItem'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity.InvitationAdapter.MyHolder target)
    {
        target.ivItemInvitationMineAvator = null;
        target.tvItemInvitationMineNickname = null;
        target.tvItemInvitationMineAge = null;
        target.tvItemInvitationMineNum = null;
        target.ivItemInvitationMineMineDel = null;
        target.llItemInvitationMineTop = null;
        target.tvItemInvitationMineInfo = null;
        target.itemInvitationMineTag = null;
        target.itemInvitationMinePic = null;
        target.tvItemInvitationMineAddress = null;
        target.llItemInvitationMineShare = null;
        target.llItemInvitationMineComment = null;
        target.llItemInvitationMineOrder = null;
        target.ivItemInvitationMineJoin = null;
        target.tvItemInvitationMineJoin = null;
        target.llItemInvitationMineJoin = null;
        target.viewItem = null;
    }
}
