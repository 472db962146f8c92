/*
 * Fills the six widget fields of the hotel group header holder from an inflated item_parent_hotel
 * view. Each id is looked up with findRequiredView, cast to TextView (or to ImageView for
 * iv_parent_hotel) and assigned, and reset sets the same six fields back to null.
 * HotelAdapter.getGroupView reaches this through ViewHolderHotelGroup's constructor only when it
 * inflates a new header, so recycled headers keep the fields bound earlier.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$HotelAdapter$ViewHolderHotelGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.HotelAdapter.ViewHolderHotelGroup target, Object source) {
    target.tvParentHotelDay = (TextView) finder.findRequiredView(source, R.id.tv_parent_hotel_day, "field 'tvParentHotelDay'");
    target.tvParentHotelName = (TextView) finder.findRequiredView(source, R.id.tv_parent_hotel_name, "field 'tvParentHotelName'");
    target.tvParentHotelNum = (TextView) finder.findRequiredView(source, R.id.tv_parent_hotel_num, "field 'tvParentHotelNum'");
    target.tvParentHotelBuy = (TextView) finder.findRequiredView(source, R.id.tv_parent_hotel_buy, "field 'tvParentHotelBuy'");
    target.tvParentHotelChange = (TextView) finder.findRequiredView(source, R.id.tv_parent_hotel_change, "field 'tvParentHotelChange'");
    target.ivParentHotel = (ImageView) finder.findRequiredView(source, R.id.iv_parent_hotel, "field 'ivParentHotel'");
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity.HotelAdapter.ViewHolderHotelGroup target) {
    target.tvParentHotelDay = null;
    target.tvParentHotelName = null;
    target.tvParentHotelNum = null;
    target.tvParentHotelBuy = null;
    target.tvParentHotelChange = null;
    target.ivParentHotel = null;
  }
}
