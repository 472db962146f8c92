/*
 * Binds RouteAroundActivity's title text, tab bar and view pager: inject finds each required view
 * by id under source through the Finder, casts it into the activity field, and routes clicks on
 * the back icon to onViewClicked. reset nulls the three fields but leaves the click listener on
 * its view.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;

public class RouteAroundActivity$$ViewInjector {
  /**
   * Each cast throws ClassCastException if the layout's view at that id is of another type.
   */
  public static void inject(ButterKnife.Finder finder, final RouteAroundActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_fragment_title, "field 'tabFragmentTitle'");
    target.tabFragmentTitle = (MyTabLayout) view;
    view = finder.findRequiredView(source, R.id.hotel_viewpager, "field 'hotelViewpager'");
    target.hotelViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(RouteAroundActivity target) {
    target.tvTopName = null;
    target.tabFragmentTitle = null;
    target.hotelViewpager = null;
  }
}
