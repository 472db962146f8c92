/*
 * Looks up each of the search activity's ten views in `source` by resource id, casts it and stores
 * it in the matching field. Clicks on the icon delete button, the cancel text and the
 * history-clear text all go to the activity's single `onViewClicked` handler. `reset` nulls the
 * same ten fields. `inject` needs a source whose layout is already inflated, which is why the
 * activity calls it right after `setContentView`.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class HotelReserveSearchActivity$$ViewInjector {
  /**
   * Each lookup goes through `findRequiredView`, so every id must exist in the layout. The quoted
   * text names the field, and the method too where one is bound, so that a missing view can be
   * reported. Assignment order does not matter, because each field is set on its own.
   */
  public static void inject(ButterKnife.Finder finder, final HotelReserveSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_hotel_reserve_search, "field 'etHotelReserveSearch'");
    target.etHotelReserveSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_hotel_reserve_search_del, "field 'ivHotelReserveSearchDel' and method 'onViewClicked'");
    target.ivHotelReserveSearchDel = (ImageView) view;
    // Passes the clicked view through, so the shared handler can tell the three controls apart by
    // `getId()`.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_search_cancel, "field 'tvHotelReserveSearchCancel' and method 'onViewClicked'");
    target.tvHotelReserveSearchCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_search_del, "field 'tvHotelReserveSearchDel' and method 'onViewClicked'");
    target.tvHotelReserveSearchDel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_hotel_reserve_history, "field 'rvHotelReserveHistory'");
    target.rvHotelReserveHistory = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_hotel_reserve_theme, "field 'rvHotelReserveTheme'");
    target.rvHotelReserveTheme = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_hotel_reserve_search, "field 'llHotelReserveSearch'");
    target.llHotelReserveSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_hotel_reserve_result, "field 'llHotelReserveResult'");
    target.llHotelReserveResult = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rv_hotel_reserve_list, "field 'rvHotelReserveList'");
    target.rvHotelReserveList = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_reserve_search_empty, "field 'tvReserveSearchEmpty'");
    target.tvReserveSearchEmpty = (TextView) view;
  }

  /**
   * Drops every view reference held by the activity. Any field read after this call is null.
   */
  public static void reset(HotelReserveSearchActivity target) {
    target.etHotelReserveSearch = null;
    target.ivHotelReserveSearchDel = null;
    target.tvHotelReserveSearchCancel = null;
    target.tvHotelReserveSearchDel = null;
    target.rvHotelReserveHistory = null;
    target.rvHotelReserveTheme = null;
    target.llHotelReserveSearch = null;
    target.llHotelReserveResult = null;
    target.rvHotelReserveList = null;
    target.tvReserveSearchEmpty = null;
  }
}
