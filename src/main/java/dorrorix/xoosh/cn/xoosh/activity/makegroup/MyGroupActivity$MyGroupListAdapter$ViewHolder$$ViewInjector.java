/*
 * Fills the eight view fields of one list row's ViewHolder from the row view, and clears them
 * again. The ViewHolder constructor reaches inject through ButterKnife.inject. Each inflated row
 * therefore gets its fields set once, and later binds reuse the holder through the view's tag.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyGroupActivity$MyGroupListAdapter$ViewHolder$$ViewInjector {
    /**
     * Every lookup is required, so the row layout inflated in getView must contain all eight ids,
     * or injection fails with a message naming the field.
     */
    public static void inject(ButterKnife.Finder finder, final MyGroupActivity.MyGroupListAdapter.ViewHolder target, Object source) {
        target.llItemMyGroup = (LinearLayout) finder.findRequiredView(
                source, R.id.ll_item_mygroup, "field 'llItemMyGroup'");
        target.tvItemMygroupEdit = (TextView) finder.findRequiredView(
                source, R.id.tv_item_mygroup_edit, "field 'tvItemMygroupEdit'");
        target.tvItemMygroupShare = (TextView) finder.findRequiredView(
                source, R.id.tv_item_mygroup_share, "field 'tvItemMygroupShare'");
        target.tvItemMygroupFull = (TextView) finder.findRequiredView(
                source, R.id.tv_item_mygroup_full, "field 'tvItemMygroupFull'");
        target.tvItemMygroupOutOfTime = (TextView) finder.findRequiredView(
                source, R.id.tv_item_mygroup_outoftime, "field 'tvItemMygroupOutOfTime'");
        target.tvItemMygroupTitle = (TextView) finder.findRequiredView(
                source, R.id.tv_item_mygroup_title, "field 'tvItemMygroupTitle'");
        target.tvItemMygroupTime = (TextView) finder.findRequiredView(
                source, R.id.tv_item_mygroup_time, "field 'tvItemMygroupTime'");
        // This is the horizontal member strip; getView gives it a new layout manager and adapter
        // on every bind.
        target.rvItemMygroup = (RecyclerView) finder.findRequiredView(
                source, R.id.rv_item_mygroup, "field 'rvItemMygroup'");
    }

    /**
     * All eight fields are set to null; no view is touched.
     */
    public static void reset(MyGroupActivity.MyGroupListAdapter.ViewHolder target) {
        target.llItemMyGroup = null;
        target.tvItemMygroupEdit = null;
        target.tvItemMygroupShare = null;
        target.tvItemMygroupFull = null;
        target.tvItemMygroupOutOfTime = null;
        target.tvItemMygroupTitle = null;
        target.tvItemMygroupTime = null;
        target.rvItemMygroup = null;
    }
}
