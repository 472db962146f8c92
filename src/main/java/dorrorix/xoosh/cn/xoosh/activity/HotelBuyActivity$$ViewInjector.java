/*
 * Binds the hotel order screen's views to HotelBuyActivity by resource id, using ButterKnife's
 * Finder to look each one up in the given source and cast it to its field type. Three views, the
 * submit text, the back icon and the room-count row, also get click listeners that all call
 * target.onViewClicked, which switches on the view id. reset clears the view fields again but
 * leaves the listeners in place.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelBuyActivity$$ViewInjector {
  /**
   * Looks up each view with findRequiredView; the description string names the field or method the
   * view is for, so a missing id can be reported. The casts assume the layout declares each id
   * with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final HotelBuyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_buy_name, "field 'tvHotelBuyName'");
    target.tvHotelBuyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_buy_type, "field 'tvHotelBuyType'");
    target.tvHotelBuyType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_buy_date, "field 'tvHotelBuyDate'");
    target.tvHotelBuyDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_buy_rooms, "field 'tvHotelBuyRooms'");
    target.tvHotelBuyRooms = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_hotel_buy_rooms, "field 'rvHotelBuyRooms'");
    target.rvHotelBuyRooms = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_hotel_buy_person_info, "field 'rvHotelBuyPersonInfo'");
    target.rvHotelBuyPersonInfo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_buy_paycancel, "field 'tvHotelBuyPaycancel'");
    target.tvHotelBuyPaycancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hotel_buy_foregin, "field 'llHotelBuyForegin'");
    target.llHotelBuyForegin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_buy_money, "field 'tvHotelBuyMoney'");
    target.tvHotelBuyMoney = (TextView) view;
    // The submit view both fills a field and forwards clicks, so its description names the field
    // and onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_hotel_buy_submit, "field 'tvHotelBuySubmit' and method 'onViewClicked'");
    target.tvHotelBuySubmit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    // The back icon and the room row have no fields; they are looked up only to attach click
    // listeners.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hotel_buy_rooms, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Nulls only the eleven fields set by inject; click listeners on the views are not removed.
   */
  public static void reset(HotelBuyActivity target) {
    target.tvTopName = null;
    target.tvHotelBuyName = null;
    target.tvHotelBuyType = null;
    target.tvHotelBuyDate = null;
    target.tvHotelBuyRooms = null;
    target.rvHotelBuyRooms = null;
    target.rvHotelBuyPersonInfo = null;
    target.tvHotelBuyPaycancel = null;
    target.llHotelBuyForegin = null;
    target.tvHotelBuyMoney = null;
    target.tvHotelBuySubmit = null;
  }
}
