/*
 * Wires a HotelOrderActivity to its layout. inject finds four required views in source, stores
 * them in the activity's fields, and sends clicks on the back icon to onViewClicked. reset sets
 * those four fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class HotelOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotelOrderActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_hotel_order, "field 'tabHotelOrder'");
    target.tabHotelOrder = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.rv_hotel_order_lists, "field 'rvHotelOrderLists'");
    target.rvHotelOrderLists = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_order_empty, "field 'tvHotelOrderEmpty'");
    target.tvHotelOrderEmpty = (TextView) view;
    // The back icon is looked up only to attach a listener and has no field, so reset leaves it
    // and its listener untouched.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(HotelOrderActivity target) {
    target.tvTopName = null;
    target.tabHotelOrder = null;
    target.rvHotelOrderLists = null;
    target.tvHotelOrderEmpty = null;
  }
}
