/*
 * Binds OneKeyGoNewActivity to its views. inject looks up each id in source through the finder,
 * stores 27 views in the activity's fields and gives 13 views a click listener, all of which end
 * in the one onViewClicked method. Lookups run one after another, so the first that fails stops
 * the rest, leaving the earlier fields set and the later ones untouched. reset nulls the same 27
 * fields in the same order.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Connects OneKeyGoNewActivity's fields and click handling to its layout. Every lookup is required,
 * so a layout missing any of these ids fails during inject.
 */
public class OneKeyGoNewActivity$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it; source is whatever object
   * the finder searches for the ids.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoNewActivity target, Object source) {
    // One local is reused for every lookup; each value is stored or given its listener before the
    // next lookup overwrites it.
    View view;
    // The third argument only describes the binding for the error a failed lookup reports; it has
    // no effect on a lookup that succeeds.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    // Each cast must match the view's class in the layout, or inject throws a ClassCastException
    // at that line.
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_title, "field 'tvOnekeygoTitle'");
    target.tvOnekeygoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_des, "field 'tvOnekeygoDes'");
    target.tvOnekeygoDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_time, "field 'tvOnekeygoTime'");
    target.tvOnekeygoTime = (TextView) view;
    // The leader image is both stored and clickable, as are the hotel, insurence, attraction and
    // car images below.
    view = finder.findRequiredView(source, R.id.iv_onekeygo_leader, "field 'ivOnekeygoLeader' and method 'onViewClicked'");
    target.ivOnekeygoLeader = (ImageView) view;
    // Each clickable view gets its own listener object, and all of them forward to the same
    // method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // p0 is the clicked view itself, which lets onViewClicked tell the thirteen clickable
          // views apart by id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_onekeygo_leader_name, "field 'tvOnekeygoLeaderName'");
    target.tvOnekeygoLeaderName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_leader_days, "field 'tvOnekeygoLeaderDays'");
    target.tvOnekeygoLeaderDays = (TextView) view;
    // Leader, hotel, insurence and car each bind an image plus name, days and price views.
    // Attraction has no days view, and weather has only an image and a price.
    view = finder.findRequiredView(source, R.id.tv_onekeygo_leader_price, "field 'tvOnekeygoLeaderPrice'");
    target.tvOnekeygoLeaderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_hotel, "field 'ivOnekeygoHotel' and method 'onViewClicked'");
    target.ivOnekeygoHotel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_name, "field 'tvOnekeygoHotelName'");
    target.tvOnekeygoHotelName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_days, "field 'tvOnekeygoHotelDays'");
    target.tvOnekeygoHotelDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_price, "field 'tvOnekeygoHotelPrice'");
    target.tvOnekeygoHotelPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_insurence, "field 'ivOnekeygoInsurence' and method 'onViewClicked'");
    target.ivOnekeygoInsurence = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_onekeygo_insurence_name, "field 'tvOnekeygoInsurenceName'");
    target.tvOnekeygoInsurenceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_insurence_days, "field 'tvOnekeygoInsurenceDays'");
    target.tvOnekeygoInsurenceDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_insurence_price, "field 'tvOnekeygoInsurencePrice'");
    target.tvOnekeygoInsurencePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_attraction, "field 'ivOnekeygoAttraction' and method 'onViewClicked'");
    target.ivOnekeygoAttraction = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_onekeygo_attraction_name, "field 'tvOnekeygoAttractionName'");
    target.tvOnekeygoAttractionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_attraction_price, "field 'tvOnekeygoAttractionPrice'");
    target.tvOnekeygoAttractionPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_car, "field 'ivOnekeygoCar' and method 'onViewClicked'");
    target.ivOnekeygoCar = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_onekeygo_car_name, "field 'tvOnekeygoCarName'");
    target.tvOnekeygoCarName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_car_days, "field 'tvOnekeygoCarDays'");
    target.tvOnekeygoCarDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_car_price, "field 'tvOnekeygoCarPrice'");
    target.tvOnekeygoCarPrice = (TextView) view;
    // The weather image is stored but gets no listener, so taps on it reach no handler bound here.
    view = finder.findRequiredView(source, R.id.iv_onekeygo_weather, "field 'ivOnekeygoWeather'");
    target.ivOnekeygoWeather = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_weather_price, "field 'tvOnekeygoWeatherPrice'");
    target.tvOnekeygoWeatherPrice = (TextView) view;
    // The total price and days views sit outside the per-item groups.
    view = finder.findRequiredView(source, R.id.tv_onekeygo_price_total, "field 'tvOnekeygoPriceTotal'");
    target.tvOnekeygoPriceTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_days, "field 'tvOnekeygoDays'");
    // tvOnekeygoDays is the last field bound; the lookups after it keep no reference to their
    // views.
    target.tvOnekeygoDays = (TextView) view;
    // The remaining click targets only get listeners and are not stored as fields.
    view = finder.findRequiredView(source, R.id.ll_onekeygo_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Submit, back and the five "more" icons below share onViewClicked with every other click
    // target.
    view = finder.findRequiredView(source, R.id.tv_onekeygo_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The "more" icons are bound in the order attraction, car, hotel, insurence, leader, which
    // differs from the field groups above. The order only decides which missing id is reported
    // first.
    view = finder.findRequiredView(source, R.id.iv_onekeygo_attraction_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_onekeygo_car_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_onekeygo_hotel_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_onekeygo_insurence_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This is the last lookup: once it returns, all 27 fields are set and all 13 listeners are
    // attached.
    view = finder.findRequiredView(source, R.id.iv_onekeygo_leader_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Clears only the bound fields. Listeners already set on the views stay attached.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoNewActivity target) {
    // Nulls all 27 fields in the order inject set them; the eight views that only have listeners
    // have no field to clear.
    target.tvTopName = null;
    target.tvOnekeygoTitle = null;
    target.tvOnekeygoDes = null;
    target.tvOnekeygoTime = null;
    target.ivOnekeygoLeader = null;
    target.tvOnekeygoLeaderName = null;
    target.tvOnekeygoLeaderDays = null;
    target.tvOnekeygoLeaderPrice = null;
    target.ivOnekeygoHotel = null;
    target.tvOnekeygoHotelName = null;
    target.tvOnekeygoHotelDays = null;
    target.tvOnekeygoHotelPrice = null;
    target.ivOnekeygoInsurence = null;
    target.tvOnekeygoInsurenceName = null;
    target.tvOnekeygoInsurenceDays = null;
    target.tvOnekeygoInsurencePrice = null;
    target.ivOnekeygoAttraction = null;
    target.tvOnekeygoAttractionName = null;
    target.tvOnekeygoAttractionPrice = null;
    target.ivOnekeygoCar = null;
    target.tvOnekeygoCarName = null;
    target.tvOnekeygoCarDays = null;
    target.tvOnekeygoCarPrice = null;
    target.ivOnekeygoWeather = null;
    target.tvOnekeygoWeatherPrice = null;
    target.tvOnekeygoPriceTotal = null;
    // After reset, the activity reads null from these fields until inject runs again.
    target.tvOnekeygoDays = null;
  }
}
