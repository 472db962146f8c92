/*
 * Fills one hotel result row's holder with its title, price, score and address text views and its
 * clickable container, taken from the row view by id. `reset` clears the same five fields. The
 * holder's constructor calls this through `ButterKnife.inject(this, view)`, so the fields are
 * ready before `getView` writes to them.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelReserveSearchActivity$ReserveAdapter$MyHolder$$ViewInjector {
  /**
   * Every id is required in the row layout, and each cast must match the view type declared there.
   */
  public static void inject(ButterKnife.Finder finder, HotelReserveSearchActivity.ReserveAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_title, "field 'tvHotelReserveTitle'");
    target.tvHotelReserveTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_price, "field 'tvHotelReservePrice'");
    target.tvHotelReservePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_score, "field 'tvHotelReserveScore'");
    target.tvHotelReserveScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_address, "field 'tvHotelReserveAddress'");
    target.tvHotelReserveAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hotel_reserve, "field 'llHotelReserve'");
    target.llHotelReserve = (LinearLayout) view;
  }

  public static void reset(HotelReserveSearchActivity.ReserveAdapter.MyHolder target) {
    target.tvHotelReserveTitle = null;
    target.tvHotelReservePrice = null;
    target.tvHotelReserveScore = null;
    target.tvHotelReserveAddress = null;
    target.llHotelReserve = null;
  }
}
