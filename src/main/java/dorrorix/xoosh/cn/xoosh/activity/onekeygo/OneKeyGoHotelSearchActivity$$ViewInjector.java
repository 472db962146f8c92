/*
 * Binds the views of OneKeyGoHotelSearchActivity's layout to the activity's fields and routes four
 * click sources to its single onViewClicked handler. inject looks up each id in source through the
 * finder, casts the result to the field's type and stores it. For the clickable ids it also
 * installs a listener that forwards the clicked view, so onViewClicked can tell them apart by id.
 * The activity calls inject right after setContentView, because every lookup needs the inflated
 * layout. reset later clears the same fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class OneKeyGoHotelSearchActivity$$ViewInjector {
    /**
     * Each lookup is required; the description string names the field or method being bound, so a
     * failed lookup can say which binding was missing.
     */
    public static void inject(ButterKnife.Finder finder, final OneKeyGoHotelSearchActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_start, "field 'tvOnekeygoHotelSearchStart'");
        // The cast must match the layout's element type, or a ClassCastException is thrown while
        // the activity is still being set up.
        target.tvOnekeygoHotelSearchStart = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_end, "field 'tvOnekeygoHotelSearchEnd'");
        target.tvOnekeygoHotelSearchEnd = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_onekeygo_hotel_search_time, "field 'llOnekeygoHotelSearchTime' and method 'onViewClicked'");
        target.llOnekeygoHotelSearchTime = (LinearLayout) view;
        // Every listener in this method forwards to the same handler, which switches on the view's
        // id.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.iv_onekeygo_search, "field 'ivOnekeygoSearch'");
        target.ivOnekeygoSearch = (ImageView) view;
        view = finder.findRequiredView(source, R.id.et_onekeygo_hotel_search, "field 'etOnekeygoHotelSearch'");
        target.etOnekeygoHotelSearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_onekeygo_hotel_search_del, "field 'ivOnekeygoHotelSearchDel' and method 'onViewClicked'");
        target.ivOnekeygoHotelSearchDel = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_onekeygo_hotel_search_top, "field 'rlOnekeygoHotelSearchTop'");
        // This id is cast to LinearLayout, so the layout must declare it as one whatever its
        // prefix suggests.
        target.rlOnekeygoHotelSearchTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_cancel, "field 'tvOnekeygoHotelSearchCancel' and method 'onViewClicked'");
        target.tvOnekeygoHotelSearchCancel = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rv_onekeygo_hotel_search_list, "field 'rvOnekeygoHotelSearchList'");
        target.rvOnekeygoHotelSearchList = (PullToRefreshSwipeListView) view;
        view = finder.findRequiredView(source, R.id.ll_onekeygo_hotel_search_empty, "field 'llOnekeygoHotelSearchEmpty'");
        target.llOnekeygoHotelSearchEmpty = (LinearLayout) view;
        // The back button is bound only for its click, so no field receives it and reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_onekeygo_hotel_search_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Nulls only the stored references. Listeners installed by inject stay attached to their
     * views.
     */
    public static void reset(OneKeyGoHotelSearchActivity target) {
        target.tvOnekeygoHotelSearchStart = null;
        target.tvOnekeygoHotelSearchEnd = null;
        target.llOnekeygoHotelSearchTime = null;
        target.ivOnekeygoSearch = null;
        target.etOnekeygoHotelSearch = null;
        target.ivOnekeygoHotelSearchDel = null;
        target.rlOnekeygoHotelSearchTop = null;
        target.tvOnekeygoHotelSearchCancel = null;
        target.rvOnekeygoHotelSearchList = null;
        target.llOnekeygoHotelSearchEmpty = null;
    }
}
