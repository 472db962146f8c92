/*
 * Binds the route fragment's layout views to its fields and wires up its click handling. inject
 * looks up each required view by resource id in the source and casts it to the field's type. It
 * stores the view on the target and gives four of the views a listener that forwards to the
 * target's single onViewClicked handler. reset sets the same twelve fields back to null. inject
 * must run before the fragment reads any of these fields.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class MyRouteFragment$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field, and the click method where one
   * is bound, for use in the finder's error when the id is missing from the layout. The cast that
   * follows throws ClassCastException if the layout holds a different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.MyRouteFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_route_search, "field 'etRouteSearch'");
    target.etRouteSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.rv_route_city, "field 'rvRouteCity'");
    target.rvRouteCity = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_my_route_tag, "field 'rvMyRouteTag'");
    target.rvMyRouteTag = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_totop, "field 'ivTotop' and method 'onViewClicked'");
    target.ivTotop = (ImageView) view;
    // The anonymous listener captures the final target, so clicks reach the same fragment instance
    // that was injected. onViewClicked then tells the four clickable views apart by their id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_route_empty, "field 'rvRouteEmpty'");
    target.rvRouteEmpty = (SwipeMenuListView) view;
    view = finder.findRequiredView(source, R.id.swipe_myroute, "field 'swipeMyroute'");
    target.swipeMyroute = (PullToRefreshSwipeListView) view;
    // The page-counter strip is both stored and made clickable, like the scroll-to-top image
    // above.
    view = finder.findRequiredView(source, R.id.ll_route_page_num, "field 'llRoutePageNum' and method 'onViewClicked'");
    target.llRoutePageNum = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_cur_num, "field 'tvRouteCurNum'");
    target.tvRouteCurNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_route_total_num, "field 'tvRouteTotalNum'");
    target.tvRouteTotalNum = (TextView) view;
    // The city label opens the city picker through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_route_city, "field 'tvRouteCity' and method 'onViewClicked'");
    target.tvRouteCity = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_route_search_del, "field 'ivRouteSearchDel' and method 'onViewClicked'");
    target.ivRouteSearchDel = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_fragment_route_list, "field 'tabFragmentRoute'");
    target.tabFragmentRoute = (TabLayout) view;
  }

  /**
   * reset only drops the fragment's references to the views. It does not remove the click
   * listeners that inject attached.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.MyRouteFragment target) {
    target.etRouteSearch = null;
    target.rvRouteCity = null;
    target.rvMyRouteTag = null;
    target.ivTotop = null;
    target.rvRouteEmpty = null;
    target.swipeMyroute = null;
    target.llRoutePageNum = null;
    target.tvRouteCurNum = null;
    target.tvRouteTotalNum = null;
    target.tvRouteCity = null;
    target.ivRouteSearchDel = null;
    target.tabFragmentRoute = null;
  }
}
