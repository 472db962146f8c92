/*
 * Fills the hotel group row holder from an item_parent_hotel row: five TextViews for day, name,
 * count, book and change, plus the ImageView used as the fold icon. A missing id makes
 * findRequiredView fail. reset clears all six.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoActivity$HotelAdapter$ViewHolderGroup$$ViewInjector
{
  /**
   * Called once per newly inflated group row from the holder's constructor. Recycled rows skip it
   * and reuse the holder kept in the view's tag.
   */
  public static void inject(ButterKnife.Finder finder, OneKeyGoActivity.HotelAdapter.ViewHolderGroup target, Object source)
  {
    target.tvParentHotelDay = ((TextView)finder.findRequiredView(source, R.id.tv_parent_hotel_day, "field 'tvParentHotelDay'"));
    target.tvParentHotelName = ((TextView)finder.findRequiredView(source, R.id.tv_parent_hotel_name, "field 'tvParentHotelName'"));
    target.tvParentHotelNum = ((TextView)finder.findRequiredView(source, R.id.tv_parent_hotel_num, "field 'tvParentHotelNum'"));
    target.tvParentHotelBuy = ((TextView)finder.findRequiredView(source, R.id.tv_parent_hotel_buy, "field 'tvParentHotelBuy'"));
    target.tvParentHotelChange = ((TextView)finder.findRequiredView(source, R.id.tv_parent_hotel_change, "field 'tvParentHotelChange'"));
    target.ivParentHotel = ((ImageView)finder.findRequiredView(source, R.id.iv_parent_hotel, "field 'ivParentHotel'"));
  }

  public static void reset(OneKeyGoActivity.HotelAdapter.ViewHolderGroup target)
  {
    target.tvParentHotelDay = null;
    target.tvParentHotelName = null;
    target.tvParentHotelNum = null;
    target.tvParentHotelBuy = null;
    target.tvParentHotelChange = null;
    target.ivParentHotel = null;
  }
}
