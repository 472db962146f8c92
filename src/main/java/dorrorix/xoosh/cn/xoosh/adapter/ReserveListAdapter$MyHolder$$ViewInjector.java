/*
 * Binds the seven child views of a hotel reservation row to ReserveListAdapter.MyHolder and nulls
 * them again. inject is reached through ButterKnife.inject in the holder's constructor, with the
 * inflated row as source. Each findRequiredView throws, quoting the field description, if its id
 * is absent from the row, and each cast expects the type the holder declares. reset clears exactly
 * the fields inject set, so the two must change together.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ReserveListAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReserveListAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hotel_reserve_list, "field 'ivHotelReserveList'");
    target.ivHotelReserveList = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_list_end, "field 'tvHotelReserveListEnd'");
    target.tvHotelReserveListEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_list_name, "field 'tvHotelReserveListName'");
    target.tvHotelReserveListName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_list_score, "field 'tvHotelReserveListScore'");
    target.tvHotelReserveListScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_list_distance, "field 'tvHotelReserveListDistance'");
    target.tvHotelReserveListDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_list_price, "field 'tvHotelReserveListPrice'");
    target.tvHotelReserveListPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_reserve_list_type, "field 'tvHotelReserveListType'");
    target.tvHotelReserveListType = (TextView) view;
  }

  /**
   * Sets every bound field back to null, leaving the holder with no references into the row it was
   * built from.
   */
  public static void reset(ReserveListAdapter.MyHolder target) {
    target.ivHotelReserveList = null;
    target.tvHotelReserveListEnd = null;
    target.tvHotelReserveListName = null;
    target.tvHotelReserveListScore = null;
    target.tvHotelReserveListDistance = null;
    target.tvHotelReserveListPrice = null;
    target.tvHotelReserveListType = null;
  }
}
