/*
 * Fills and clears the four TextView fields of a result-row holder. The holder's constructor calls
 * ButterKnife.inject(this, view), which resolves each id inside that inflated row, so every row
 * has its own set of views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelSearchActivity$MyAdapter$MyHolder$$ViewInjector {
  /**
   * All four ids are required, so the item layout must contain every one of them.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.HotelSearchActivity.MyAdapter.MyHolder target, Object source) {
    target.tvItemHotelSearchName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_hotel_search_name, "field 'tvItemHotelSearchName'");
    target.tvItemHotelSearchScore = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_hotel_search_score, "field 'tvItemHotelSearchScore'");
    target.tvItemHotelSearchDistance = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_hotel_search_distance, "field 'tvItemHotelSearchDistance'");
    target.tvItemHotelSearchPrice = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_hotel_search_price, "field 'tvItemHotelSearchPrice'");
  }

  /**
   * Nulls the same four fields that inject set.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.HotelSearchActivity.MyAdapter.MyHolder target) {
    target.tvItemHotelSearchName = null;
    target.tvItemHotelSearchScore = null;
    target.tvItemHotelSearchDistance = null;
    target.tvItemHotelSearchPrice = null;
  }
}
