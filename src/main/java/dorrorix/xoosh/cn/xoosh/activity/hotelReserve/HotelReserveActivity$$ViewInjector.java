/*
 * Connects a HotelReserveActivity to its layout. inject looks up each required view by ID in
 * source and casts it into the matching activity field. It also gives six views a click listener,
 * and every listener forwards to the one onViewClicked handler. reset clears the same fields
 * again. inject must run after the layout is set, because every lookup is required and the
 * ButterKnife Finder raises an error naming the description text when an ID is absent.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelReserveActivity$$ViewInjector
{
    /**
     * One local, view, is reused for every lookup. A cast fails at runtime if the layout's view
     * under that ID is not the field's type, for example if vp_hotel_reserve is not a ViewPager.
     */
    public static void inject(final ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.hotelReserve.HotelReserveActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_name, "field \'tvTopName\'");
        target.tvTopName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.vp_hotel_reserve, "field \'vpHotelReserve\'");
        target.vpHotelReserve = (androidx.viewpager.widget.ViewPager) view;
        view = finder.findRequiredView(source, R.id.ll_hotel_reserve_indicator, "field \'llHotelReserveIndicator\'");
        target.llHotelReserveIndicator = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_des, "field \'tvHotelReserveDes\'");
        target.tvHotelReserveDes = (android.widget.TextView) view;
        // The description names both the field and the method because this view is stored and also
        // gets a listener; the fields without a listener use the field-only form.
        view = finder.findRequiredView(source, R.id.ll_hotel_reserve_des, "field \'llHotelReserveDes\' and method \'onViewClicked\'");
        target.llHotelReserveDes = (android.widget.LinearLayout) view;
        // Each listener passes the clicked view on, so onViewClicked can tell the six sources
        // apart by view ID alone.
        view.setOnClickListener(
            new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View p0)
                {
                    target.onViewClicked(p0);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_mydes, "field \'tvHotelReserveMydes\' and method \'onViewClicked\'");
        target.tvHotelReserveMydes = (android.widget.TextView) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View p0)
                {
                    target.onViewClicked(p0);
                }
            }
        );
        // The two date labels, the two weekday labels and the night-count label are only stored
        // here; the activity writes their text itself.
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_date1, "field \'tvHotelReserveDate1\'");
        target.tvHotelReserveDate1 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_week1, "field \'tvHotelReserveWeek1\'");
        target.tvHotelReserveWeek1 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_days, "field \'tvHotelReserveDays\'");
        target.tvHotelReserveDays = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_date2, "field \'tvHotelReserveDate2\'");
        target.tvHotelReserveDate2 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_week2, "field \'tvHotelReserveWeek2\'");
        target.tvHotelReserveWeek2 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotel_reserve_name, "field \'tvHotelReserveName\'");
        target.tvHotelReserveName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.ll_hotel_reserve_name, "field \'llHotelReserveName\' and method \'onViewClicked\'");
        target.llHotelReserveName = (android.widget.LinearLayout) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View p0)
                {
                    target.onViewClicked(p0);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.btn_hotel_reserve_search, "field \'btnHotelReserveSearch\' and method \'onViewClicked\'");
        target.btnHotelReserveSearch = (android.widget.Button) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View p0)
                {
                    target.onViewClicked(p0);
                }
            }
        );
        // The back icon and the date row are only wired to the handler and never stored, so reset
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method \'onViewClicked\'");
        view.setOnClickListener(
            new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View p0)
                {
                    target.onViewClicked(p0);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.ll_hotel_reserve_time, "method \'onViewClicked\'");
        view.setOnClickListener(
            new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(android.view.View p0)
                {
                    target.onViewClicked(p0);
                }
            }
        );
    }
    /**
     * Sets the fourteen fields that inject assigned back to null. The click listeners stay
     * attached to the views.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.hotelReserve.HotelReserveActivity target)
    {
        target.tvTopName = null;
        target.vpHotelReserve = null;
        target.llHotelReserveIndicator = null;
        target.tvHotelReserveDes = null;
        target.llHotelReserveDes = null;
        target.tvHotelReserveMydes = null;
        target.tvHotelReserveDate1 = null;
        target.tvHotelReserveWeek1 = null;
        target.tvHotelReserveDays = null;
        target.tvHotelReserveDate2 = null;
        target.tvHotelReserveWeek2 = null;
        target.tvHotelReserveName = null;
        target.llHotelReserveName = null;
        target.btnHotelReserveSearch = null;
    }
}
