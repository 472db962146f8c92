/*
 * Binds HotelSearchActivity's layout views into its fields and sends clicks from five of those
 * views to the activity's single onViewClicked handler. inject looks up each id through the
 * ButterKnife Finder against the given source and casts it to the field's type. For clickable
 * views it also attaches a listener that passes the clicked View on. reset later nulls the same
 * ten fields. The description string given to each findRequiredView call names the field and/or
 * method, and ButterKnife uses it in the error it raises when a required id is missing from the
 * layout.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelSearchActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain all fifteen ids or injection fails. The
   * back arrow, the hotel header row and the cancel text get only a listener and no field, so
   * reset has nothing to clear for them.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.HotelSearchActivity target, Object source) {
    target.tvHotelSearchStart = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_hotel_search_start, "field 'tvHotelSearchStart'");
    target.tvHotelSearchEnd = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_hotel_search_end, "field 'tvHotelSearchEnd'");
    View view;
    // This view is both stored in a field and given a listener, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.ll_hotel_search_time, "field 'llHotelSearchTime' and method 'onViewClicked'");
    target.llHotelSearchTime = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivSearch = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.etHotelSearch = (android.widget.EditText) finder.findRequiredView(source, R.id.et_hotel_search, "field 'etHotelSearch'");
    view = finder.findRequiredView(source, R.id.iv_hotel_search_del, "field 'ivHotelSearchDel' and method 'onViewClicked'");
    target.ivHotelSearchDel = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvHotelSearchName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_hotel_search_name, "field 'tvHotelSearchName'");
    target.tvHotelSearchScore = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_hotel_search_score, "field 'tvHotelSearchScore'");
    target.rvHotelSearchList = (dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView) finder.findRequiredView(source, R.id.rv_hotel_search_list, "field 'rvHotelSearchList'");
    target.llHotelSearchEmpty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_hotel_search_empty, "field 'llHotelSearchEmpty'");
    // From here on, the views are looked up only to attach listeners, and the activity tells them
    // apart by id inside onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_hotel_search_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hotel_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_search_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields that inject assigned. The click listeners stay attached to the views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.HotelSearchActivity target) {
    target.tvHotelSearchStart = null;
    target.tvHotelSearchEnd = null;
    target.llHotelSearchTime = null;
    target.ivSearch = null;
    target.etHotelSearch = null;
    target.ivHotelSearchDel = null;
    target.tvHotelSearchName = null;
    target.tvHotelSearchScore = null;
    target.rvHotelSearchList = null;
    target.llHotelSearchEmpty = null;
  }
}
