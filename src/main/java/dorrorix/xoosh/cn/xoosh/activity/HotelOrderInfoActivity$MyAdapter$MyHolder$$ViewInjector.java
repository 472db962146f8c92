/*
 * Binds the three text views of one order line row: inject looks each one up by id in the row's
 * view and stores it on the holder, and reset nulls the same three fields. The holder's
 * constructor calls inject with its item view.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelOrderInfoActivity$MyAdapter$MyHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.HotelOrderInfoActivity.MyAdapter.MyHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info01, "field 'tvHotelOrderInfo01'");
        target.tvHotelOrderInfo01 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_order_info02, "field 'tvHotelOrderInfo02'");
        target.tvHotelOrderInfo02 = (TextView) view;
        // Only this view later gets a click listener from the adapter, so it must exist in every
        // row layout even when it is hidden.
        view = finder.findRequiredView(source, R.id.tv_hotel_order_tui, "field 'tvHotelOrderTui'");
        target.tvHotelOrderTui = (TextView) view;
    }
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.HotelOrderInfoActivity.MyAdapter.MyHolder target) {
        target.tvHotelOrderInfo01 = null;
        target.tvHotelOrderInfo02 = null;
        target.tvHotelOrderTui = null;
    }
}
