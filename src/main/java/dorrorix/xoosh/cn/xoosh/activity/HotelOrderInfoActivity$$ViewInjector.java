/*
 * Connects the hotel order detail activity to its layout views: inject finds each view by resource
 * id in source, casts it to the type of the matching field on target and stores it there. For six
 * of those views it also sets a click listener that passes the clicked view to
 * target.onViewClicked. reset nulls the 28 fields that inject assigns, so both methods must change
 * together whenever a bound field is added, renamed or retyped. The activity calls inject after
 * setContentView, because every lookup needs the inflated layout to exist.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

/**
 * Holds only static methods and no state; the activity is passed in on each call, so one class
 * serves every instance.
 */
public class HotelOrderInfoActivity$$ViewInjector {
    /**
     * Each step reuses the local view for the next lookup. findRequiredView fails with an error
     * naming the quoted field or method when the id is absent from source, so a layout missing any
     * of these ids stops injection at that id. A view of another class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.HotelOrderInfoActivity target, Object source) {
        View view;
        // The quoted text only describes the binding in the error message; it does not affect
        // which view is found.
        view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvTopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_status, "field 'tvHotelOrderInfoStatus'");
        target.tvHotelOrderInfoStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_trade_totalfee, "field 'tvHotelOrderInfoTradeTotalfee'");
        target.tvHotelOrderInfoTradeTotalfee = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_trade_phone, "field 'tvHotelOrderInfoTradePhone'");
        target.tvHotelOrderInfoTradePhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_hotel_order_info_style_z, "field 'ivHotelOrderInfoStyleZ'");
        target.ivHotelOrderInfoStyleZ = (ImageView) view;
        // This lookup serves both a field and a click handler, so the description names both; the
        // listener below is attached to the same view object just stored.
        view = finder.findRequiredView(source, R.id.rl_hotel_order_info_style_z, "field 'rlHotelOrderInfoStyleZ' and method 'onViewClicked'");
        target.rlHotelOrderInfoStyleZ = (RelativeLayout) view;
        // The anonymous listener captures target, which is why the parameter is final; the click
        // is forwarded with the clicked view so onViewClicked can branch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                        @Override public void onClick(
                          android.view.View p0
                        ) {
                          target.onViewClicked(p0);
                        }
                      });
        view = finder.findRequiredView(source, R.id.iv_hotel_order_info_style_w, "field 'ivHotelOrderInfoStyleW'");
        target.ivHotelOrderInfoStyleW = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_hotel_order_info_style_w, "field 'rlHotelOrderInfoStyleW' and method 'onViewClicked'");
        target.rlHotelOrderInfoStyleW = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                        @Override public void onClick(
                          android.view.View p0
                        ) {
                          target.onViewClicked(p0);
                        }
                      });
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_yue, "field 'tvHotelOrderInfoYue'");
        target.tvHotelOrderInfoYue = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_hotel_order_info_style_y, "field 'ivHotelOrderInfoStyleY'");
        target.ivHotelOrderInfoStyleY = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_hotel_order_info_style_y, "field 'rlHotelOrderInfoStyleY' and method 'onViewClicked'");
        target.rlHotelOrderInfoStyleY = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                        @Override public void onClick(
                          android.view.View p0
                        ) {
                          target.onViewClicked(p0);
                        }
                      });
        // The activity shows or hides this container according to payment state, so it must be
        // found even though no listener is set on it.
        view = finder.findRequiredView(source, R.id.ll_hotel_order_info_style, "field 'llHotelOrderInfoStyle'");
        target.llHotelOrderInfoStyle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_order_number, "field 'tvHotelOrderInfoOrderNumber'");
        target.tvHotelOrderInfoOrderNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_trade_number, "field 'tvHotelOrderInfoTradeNumber'");
        target.tvHotelOrderInfoTradeNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_hotel_order_info_trade_number, "field 'rlHotelOrderInfoTradeNumber'");
        target.rlHotelOrderInfoTradeNumber = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_time, "field 'tvHotelOrderInfoTime'");
        target.tvHotelOrderInfoTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_timee, "field 'tvHotelOrderInfoTimee'");
        target.tvHotelOrderInfoTimee = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_hotel_order_info_timee, "field 'rlHotelOrderInfoTimee'");
        target.rlHotelOrderInfoTimee = (RelativeLayout) view;
        // The cancel and pay text views are the only text views here that get a click listener,
        // and both route to the same onViewClicked switch.
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_cancel, "field 'tvHotelOrderInfoCancel' and method 'onViewClicked'");
        target.tvHotelOrderInfoCancel = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                        @Override public void onClick(
                          android.view.View p0
                        ) {
                          target.onViewClicked(p0);
                        }
                      });
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info_pay, "field 'tvHotelOrderInfoPay' and method 'onViewClicked'");
        target.tvHotelOrderInfoPay = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                        @Override public void onClick(
                          android.view.View p0
                        ) {
                          target.onViewClicked(p0);
                        }
                      });
        // Holds the cancel and pay buttons; the activity hides it together with the option
        // container once the order is paid or cancelled.
        view = finder.findRequiredView(source, R.id.rl_hotel_order_info_cancelorpay, "field 'rlHotelOrderInfoCancelorpay'");
        target.rlHotelOrderInfoCancelorpay = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_order_info_title, "field 'tvOrderInfoTitle'");
        target.tvOrderInfoTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_info_date1, "field 'tvOrderInfoDate1'");
        target.tvOrderInfoDate1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_info_week1, "field 'tvOrderInfoWeek1'");
        target.tvOrderInfoWeek1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_info_night, "field 'tvOrderInfoNight'");
        target.tvOrderInfoNight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_info_date2, "field 'tvOrderInfoDate2'");
        target.tvOrderInfoDate2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_info_week2, "field 'tvOrderInfoWeek2'");
        target.tvOrderInfoWeek2 = (TextView) view;
        // The cast is to the custom MyRecyclerView class, so the layout must declare that class
        // for this id and not a plain RecyclerView.
        view = finder.findRequiredView(source, R.id.rv_item_order_info, "field 'rvItemOrderInfo'");
        target.rvItemOrderInfo = (MyRecyclerView) view;
        // The back icon is bound only to the click handler and not stored in a field, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                        @Override public void onClick(
                          android.view.View p0
                        ) {
                          target.onViewClicked(p0);
                        }
                      });
    }
    /**
     * Clears each field assigned by inject so the activity no longer holds its views. Listeners
     * already set on those views are left in place, and the back icon, having no field, is
     * untouched.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.HotelOrderInfoActivity target) {
        target.tvTopName = null;
        target.tvHotelOrderInfoStatus = null;
        target.tvHotelOrderInfoTradeTotalfee = null;
        target.tvHotelOrderInfoTradePhone = null;
        target.ivHotelOrderInfoStyleZ = null;
        target.rlHotelOrderInfoStyleZ = null;
        target.ivHotelOrderInfoStyleW = null;
        target.rlHotelOrderInfoStyleW = null;
        target.tvHotelOrderInfoYue = null;
        target.ivHotelOrderInfoStyleY = null;
        target.rlHotelOrderInfoStyleY = null;
        target.llHotelOrderInfoStyle = null;
        target.tvHotelOrderInfoOrderNumber = null;
        target.tvHotelOrderInfoTradeNumber = null;
        target.rlHotelOrderInfoTradeNumber = null;
        target.tvHotelOrderInfoTime = null;
        target.tvHotelOrderInfoTimee = null;
        target.rlHotelOrderInfoTimee = null;
        target.tvHotelOrderInfoCancel = null;
        target.tvHotelOrderInfoPay = null;
        target.rlHotelOrderInfoCancelorpay = null;
        target.tvOrderInfoTitle = null;
        target.tvOrderInfoDate1 = null;
        target.tvOrderInfoWeek1 = null;
        target.tvOrderInfoNight = null;
        target.tvOrderInfoDate2 = null;
        target.tvOrderInfoWeek2 = null;
        target.rvItemOrderInfo = null;
    }
}
