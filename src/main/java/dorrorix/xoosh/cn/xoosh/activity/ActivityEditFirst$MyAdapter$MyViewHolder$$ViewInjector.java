/*
 * Copies the three views of one image tile (picture, tag label, delete icon) from the tile's root
 * view into a MyViewHolder, with no click wiring; reset clears them again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ActivityEditFirst$MyAdapter$MyViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ActivityEditFirst.MyAdapter.MyViewHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_activity_edit, "field 'ivActivityEdit'");
		target.ivActivityEdit = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_activity_edit_tag, "field 'tvActivityEditTag'");
		target.tvActivityEditTag = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.iv_activity_edit_del, "field 'ivActivityEditDel'");
		target.ivActivityEditDel = (android.widget.ImageView) view;
	}

	/**
	 * Nulls the holder's three view fields.
	 */
	public static void reset(dorrorix.xoosh.cn.xoosh.activity.ActivityEditFirst.MyAdapter.MyViewHolder target) {
		target.ivActivityEdit = null;
		target.tvActivityEditTag = null;
		target.ivActivityEditDel = null;
	}
}
