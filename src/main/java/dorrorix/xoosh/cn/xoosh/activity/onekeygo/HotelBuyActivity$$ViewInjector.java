/*
 * Copies views from a layout source into HotelBuyActivity's fields, and hooks three clickable
 * views to the activity's single click handler. reset nulls the same thirteen fields again. inject
 * looks up each id through the ButterKnife Finder, so it has to run after the activity's layout is
 * in place. Every lookup is required, so a missing id stops injection with the quoted field or
 * method description. The view variable is reused for every lookup, and only the cast decides
 * which field type it fills.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelBuyActivity$$ViewInjector {
    /**
     * target receives the views. source is the object the Finder searches for each id.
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
        // The three lists are cast to the androidx RecyclerView type, matching the activity's
        // field declarations. A view of another class at one of these ids would fail the cast.
        view = finder.findRequiredView(source, R.id.rv_hotel_buy_rooms, "field 'rvHotelBuyRooms'");
        target.rvHotelBuyRooms = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rv_hotel_buy_info, "field 'rvHotelBuyInfo'");
        target.rvHotelBuyInfo = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rv_hotel_buy_person_info, "field 'rvHotelBuyPersonInfo'");
        target.rvHotelBuyPersonInfo = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_buy_paycancel, "field 'tvHotelBuyPaycancel'");
        target.tvHotelBuyPaycancel = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_hotel_buy_foregin, "field 'llHotelBuyForegin'");
        target.llHotelBuyForegin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_buy_foregin, "field 'tvHotelBuyForegin'");
        target.tvHotelBuyForegin = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_hotel_info_phone, "field 'etHotelInfoPhone'");
        target.etHotelInfoPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_buy_money, "field 'tvHotelBuyMoney'");
        target.tvHotelBuyMoney = (TextView) view;
        // The back icon, the room-count row and the submit button all forward to the same
        // onViewClicked, which tells them apart by view id. None of the three is stored in a
        // field.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_hotel_buy_rooms, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_hotel_buy_submit, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    /**
     * Nulls only the injected fields, so the activity stops holding those views. Click listeners
     * set by inject are not removed here.
     */
    public static void reset(HotelBuyActivity target) {
        target.tvTopName = null;
        target.tvHotelBuyName = null;
        target.tvHotelBuyType = null;
        target.tvHotelBuyDate = null;
        target.tvHotelBuyRooms = null;
        target.rvHotelBuyRooms = null;
        target.rvHotelBuyInfo = null;
        target.rvHotelBuyPersonInfo = null;
        target.tvHotelBuyPaycancel = null;
        target.llHotelBuyForegin = null;
        target.tvHotelBuyForegin = null;
        target.etHotelInfoPhone = null;
        target.tvHotelBuyMoney = null;
    }
}
