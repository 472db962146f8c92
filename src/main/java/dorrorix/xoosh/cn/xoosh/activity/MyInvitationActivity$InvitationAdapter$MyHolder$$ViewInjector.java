/*
 * Fills a MyHolder with the seventeen views of one invitation row. inject finds each id in the row
 * view passed as source, casts it to the field's type and assigns it, and reset sets every one of
 * those fields back to null. MyHolder's constructor reaches this through ButterKnife.inject, so
 * each inflated row gets its own set of references, which getView then reuses for recycled rows.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.view.CollapsibleTextView;

public class MyInvitationActivity$InvitationAdapter$MyHolder$$ViewInjector {
    /**
     * Each lookup is required. A missing id stops binding with an error that quotes the field
     * name, and a view of another type fails at the cast, so the row layout must contain all
     * seventeen ids with matching widget types.
     */
    public static void inject(ButterKnife.Finder finder, dorrorix.xoosh.cn.xoosh.activity.MyInvitationActivity.InvitationAdapter.MyHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_invitation_mine_avator, "field 'ivItemInvitationMineAvator'");
        target.ivItemInvitationMineAvator = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_item_invitation_mine_nickname, "field 'tvItemInvitationMineNickname'");
        target.tvItemInvitationMineNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_item_invitation_mine_age, "field 'tvItemInvitationMineAge'");
        target.tvItemInvitationMineAge = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_item_invitation_mine_num, "field 'tvItemInvitationMineNum'");
        target.tvItemInvitationMineNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_item_invitation_mine_mine_del, "field 'ivItemInvitationMineMineDel'");
        target.ivItemInvitationMineMineDel = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_item_invitation_mine_top, "field 'llItemInvitationMineTop'");
        target.llItemInvitationMineTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_item_invitation_mine_info, "field 'tvItemInvitationMineInfo'");
        // The info text is cast to the custom CollapsibleTextView, so a plain TextView with this
        // id in the layout would fail here.
        target.tvItemInvitationMineInfo = (CollapsibleTextView) view;
        view = finder.findRequiredView(source, R.id.item_invitation_mine_tag, "field 'itemInvitationMineTag'");
        // Tags and pictures both bind to MyRecyclerView. getView later gives them a horizontal
        // list and a three-column grid.
        target.itemInvitationMineTag = (MyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.item_invitation_mine_pic, "field 'itemInvitationMinePic'");
        target.itemInvitationMinePic = (MyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_item_invitation_mine_address, "field 'tvItemInvitationMineAddress'");
        target.tvItemInvitationMineAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_item_invitation_mine_share, "field 'llItemInvitationMineShare'");
        target.llItemInvitationMineShare = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_item_invitation_mine_comment, "field 'llItemInvitationMineComment'");
        target.llItemInvitationMineComment = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_item_invitation_mine_order, "field 'llItemInvitationMineOrder'");
        target.llItemInvitationMineOrder = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_item_invitation_mine_join, "field 'ivItemInvitationMineJoin'");
        target.ivItemInvitationMineJoin = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_item_invitation_mine_join, "field 'tvItemInvitationMineJoin'");
        target.tvItemInvitationMineJoin = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_item_invitation_mine_join, "field 'llItemInvitationMineJoin'");
        target.llItemInvitationMineJoin = (LinearLayout) view;
        // The divider is stored as a plain View with no cast, so any widget type works for this
        // id.
        view = finder.findRequiredView(source, R.id.view_item, "field 'viewItem'");
        target.viewItem = view;
    }

    /**
     * Nulls the same seventeen fields that inject sets, in the same order. No listeners are
     * touched, since inject adds none.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.MyInvitationActivity.InvitationAdapter.MyHolder target) {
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
