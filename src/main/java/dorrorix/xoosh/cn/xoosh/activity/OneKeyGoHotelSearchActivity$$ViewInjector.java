/*
 * Binds OneKeyGoHotelSearchActivity to its layout: inject looks up each required view by id in
 * source, casts it to the field's widget type and stores it on the target. It also attaches click
 * listeners that all forward to target.onViewClicked, which tells the views apart by id. reset
 * nulls the stored fields so the activity no longer holds the views. inject must run after the
 * layout is set on source, because every lookup is for a view that has to exist already.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class OneKeyGoHotelSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OneKeyGoHotelSearchActivity target, Object source) {
    View view;
    // The third argument only describes the binding, for the error ButterKnife raises when the id
    // is absent from source.
    view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_start, "field 'tvOnekeygoHotelSearchStart'");
    target.tvOnekeygoHotelSearchStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_end, "field 'tvOnekeygoHotelSearchEnd'");
    target.tvOnekeygoHotelSearchEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_onekeygo_hotel_search_time, "field 'llOnekeygoHotelSearchTime' and method 'onViewClicked'");
    target.llOnekeygoHotelSearchTime = (LinearLayout) view;
    // Every clickable view gets the same forwarding listener, so the switch in onViewClicked, not
    // the listener, decides what a click does.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_onekeygo_search, "field 'ivOnekeygoSearch'");
    target.ivOnekeygoSearch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_onekeygo_hotel_search, "field 'etOnekeygoHotelSearch'");
    target.etOnekeygoHotelSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_hotel_search_del, "field 'ivOnekeygoHotelSearchDel' and method 'onViewClicked'");
    target.ivOnekeygoHotelSearchDel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The id and field names say rl, but the view is cast to LinearLayout, so the layout must
    // declare it as one or the cast fails.
    view = finder.findRequiredView(source, R.id.rl_onekeygo_hotel_search_top, "field 'rlOnekeygoHotelSearchTop'");
    target.rlOnekeygoHotelSearchTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_hotel_search_cancel, "field 'tvOnekeygoHotelSearchCancel' and method 'onViewClicked'");
    target.tvOnekeygoHotelSearchCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_onekeygo_hotel_search_list, "field 'rvOnekeygoHotelSearchList'");
    target.rvOnekeygoHotelSearchList = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.ll_onekeygo_hotel_search_empty, "field 'llOnekeygoHotelSearchEmpty'");
    target.llOnekeygoHotelSearchEmpty = (LinearLayout) view;
    // The back button is bound only to the click handler, so no field is stored for it and reset
    // has nothing to clear.
    view = finder.findRequiredView(source, R.id.iv_onekeygo_hotel_search_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the ten fields set by inject; the click listeners stay attached to the views
   * themselves.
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
