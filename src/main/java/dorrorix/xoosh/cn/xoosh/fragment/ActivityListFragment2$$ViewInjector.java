/*
 * Binds ActivityListFragment2's views from an inflated layout. inject looks up each required view,
 * casts it into the matching fragment field and sends clicks on the city label, the clear icon and
 * the more label to onViewClicked. reset sets the six view fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.widget.DropDownActivityMenu;

public class ActivityListFragment2$$ViewInjector {
	public static void inject( ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.ActivityListFragment2 target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the layout, and the last argument
		// names the field and method in that failure message.
		view = finder.findRequiredView(source, R.id.tv_activitys_list_city, "field 'tvActivitysListCity' and method 'onViewClicked'");
		target.tvActivitysListCity = (TextView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(View p0) {
					target.onViewClicked(p0);
				}
			});
		target.etActivitysListSearch = (EditText) finder.findRequiredView(source, R.id.et_activitys_list_search, "field 'etActivitysListSearch'");
		view = finder.findRequiredView(source, R.id.iv_activitys_list_del, "field 'ivActivitysListDel' and method 'onViewClicked'");
		target.ivActivitysListDel = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(View p0) {
					target.onViewClicked(p0);
				}
			});
		target.vpActivitysList = (ViewPager) finder.findRequiredView(source, R.id.vp_activitys_list, "field 'vpActivitysList'");
		target.mDDMenu = (DropDownActivityMenu) finder.findRequiredView(source, R.id.frag_ddMenu, "field 'mDDMenu'");
		target.appbar = (AppBarLayout) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
		// The more label is looked up only to attach its click listener, and no field keeps a
		// reference to it.
		view = finder.findRequiredView(source, R.id.tv_activitys_list_more, "method 'onViewClicked'");
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(View p0) {
					target.onViewClicked(p0);
				}
			});
	}

	/**
	 * Only the fields are cleared here; the click listeners stay on the views.
	 */
	public static void reset( dorrorix.xoosh.cn.xoosh.fragment.ActivityListFragment2 target) {
		target.tvActivitysListCity = null;
		target.etActivitysListSearch = null;
		target.ivActivitysListDel = null;
		target.vpActivitysList = null;
		target.mDDMenu = null;
		target.appbar = null;
	}
}
