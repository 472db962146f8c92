/*
 * Binds the six views of one hotel row in the search results list to a MyHolder. inject looks up
 * each id in the inflated row passed as source, casts it and stores it in the holder. reset nulls
 * the same six references. MyHolder's constructor calls inject once for each newly inflated row.
 * getView then reuses that holder through the row's tag, so the lookups happen only once per row
 * view, not on every bind.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OneKeyGoHotelSearchActivity$MyAdapter$MyHolder$$ViewInjector {
    /**
     * source is the row view. The ids are resolved inside that row, not the activity, so each
     * holder points at its own row's widgets.
     */
    public static void inject(ButterKnife.Finder finder, final OneKeyGoHotelSearchActivity.MyAdapter.MyHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_onekeygo_hotel_search, "field 'ivOnekeygoHotelSearch'");
        target.ivOnekeygoHotelSearch = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_name, "field 'tvOnekeygoHotelSearchName'");
        target.tvOnekeygoHotelSearchName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_score, "field 'tvOnekeygoHotelSearchScore'");
        target.tvOnekeygoHotelSearchScore = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_info, "field 'tvOnekeygoHotelSearchInfo'");
        target.tvOnekeygoHotelSearchInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_price, "field 'tvOnekeygoHotelSearchPrice'");
        target.tvOnekeygoHotelSearchPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_onekeygo_hotel_search, "field 'llOnekeygoHotelSearch'");
        target.llOnekeygoHotelSearch = (LinearLayout) view;
    }

    /**
     * Clears exactly the six fields set by inject.
     */
    public static void reset(OneKeyGoHotelSearchActivity.MyAdapter.MyHolder target) {
        target.ivOnekeygoHotelSearch = null;
        target.tvOnekeygoHotelSearchName = null;
        target.tvOnekeygoHotelSearchScore = null;
        target.tvOnekeygoHotelSearchInfo = null;
        target.tvOnekeygoHotelSearchPrice = null;
        target.llOnekeygoHotelSearch = null;
    }
}
