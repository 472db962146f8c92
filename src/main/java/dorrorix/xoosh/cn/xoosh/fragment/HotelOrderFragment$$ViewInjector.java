/*
 * Binds HotelOrderFragment's views from an inflated layout and routes four clicks to its
 * onViewClicked. inject looks up each id with findRequiredView, casts the result to the field's
 * type and assigns it, so the fragment's annotated fields can be used as soon as
 * ButterKnife.inject returns. reset nulls those same eight fields.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class HotelOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field or method in that failure's message.
    view = finder.findRequiredView(source, R.id.ll_hotel_order, "field 'llHotelOrder'");
    target.llHotelOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_hotel_order_empty, "field 'llHotelOrderEmpty'");
    target.llHotelOrderEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.exp_hotel_order_info, "field 'expHotelOrderInfo'");
    target.expHotelOrderInfo = (MyExpandableListview) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_order_money, "field 'tvHotelOrderMoney'");
    target.tvHotelOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.hotel_order_info_tab, "field 'hotelOrderInfoTab'");
    target.hotelOrderInfoTab = (TabLayout) view;
    // This view is both a field and a click source. Its listener passes the clicked view on, so
    // onViewClicked can switch on the view's id.
    view = finder.findRequiredView(source, R.id.rl_hotel_info, "field 'rlHotelInfo' and method 'onViewClicked'");
    target.rlHotelInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'");
    target.tvHotelName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_score, "field 'tvHotelScore'");
    target.tvHotelScore = (TextView) view;
    // The delete, more-hotels and submit views get a listener but no field, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_hotel_order_del, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_more_hotel, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_order_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment target) {
    target.llHotelOrder = null;
    target.llHotelOrderEmpty = null;
    target.expHotelOrderInfo = null;
    target.tvHotelOrderMoney = null;
    target.hotelOrderInfoTab = null;
    target.rlHotelInfo = null;
    target.tvHotelName = null;
    target.tvHotelScore = null;
  }
}
