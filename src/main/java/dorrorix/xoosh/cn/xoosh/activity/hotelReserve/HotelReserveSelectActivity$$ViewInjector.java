/*
 * Binds the hotel selection screen's layout views to fields of a HotelReserveSelectActivity and
 * wires its tappable views to that activity. inject looks each view up by resource id in source,
 * casts it to the field's type and stores it. Every view that handles taps gets a listener that
 * forwards the tapped view to target.onViewClicked, so that one method must tell the views apart
 * by id. reset clears the same fields, so inject must run before any field is read, and reset only
 * once the views are no longer used.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class HotelReserveSelectActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error quoting the description string when an id is absent from
   * source, so every view listed here must exist in the layout. A view of a different class makes
   * the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.hotelReserve.HotelReserveSelectActivity target, Object source) {
    // One local is reused for each lookup. Each listener captures the final target rather than
    // this local, so reusing it does not change which object receives the tap.
    View view;
    view = finder.findRequiredView(source, R.id.tv_hotel_select_start, "field 'tvHotelSelectStart'");
    target.tvHotelSelectStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_select_end, "field 'tvHotelSelectEnd'");
    target.tvHotelSelectEnd = (TextView) view;
    // The date-range row is both stored and tappable, so its description names the field and the
    // method; a failed lookup then points at both.
    view = finder.findRequiredView(source, R.id.ll_hotel_select_time, "field 'llHotelSelectTime' and method 'onViewClicked'");
    target.llHotelSelectTime = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_hotel_select, "field 'etHotelSelect' and method 'onViewClicked'");
    target.etHotelSelect = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hotel_select_del, "field 'ivHotelSelectDel' and method 'onViewClicked'");
    target.ivHotelSelectDel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_select_map, "field 'tvHotelSelectMap' and method 'onViewClicked'");
    target.tvHotelSelectMap = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The four numbered text views share one handler. onViewClicked receives the tapped view p0
    // and must branch on its id to know which of them was pressed.
    view = finder.findRequiredView(source, R.id.tv_hotel_select01, "field 'tvHotelSelect01' and method 'onViewClicked'");
    target.tvHotelSelect01 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_select02, "field 'tvHotelSelect02' and method 'onViewClicked'");
    target.tvHotelSelect02 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_select03, "field 'tvHotelSelect03' and method 'onViewClicked'");
    target.tvHotelSelect03 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hotel_select04, "field 'tvHotelSelect04' and method 'onViewClicked'");
    target.tvHotelSelect04 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The list field has the custom PullToRefreshSwipeListView type, so the view under
    // rv_hotel_select_list must be of that class or the cast throws.
    view = finder.findRequiredView(source, R.id.rv_hotel_select_list, "field 'swipeHotelSelect'");
    target.swipeHotelSelect = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.ll_hotel_select_empty, "field 'llHotelSelectEmpty'");
    target.llHotelSelectEmpty = (LinearLayout) view;
    // viewLine is kept as a plain View, so no cast is needed and any view class in the layout
    // works.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    // The back icon only gets a listener and is stored in no field, which is why reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_hotel_select_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets every field that inject assigned back to null. The click listeners stay attached to the
   * views and still reference target.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.hotelReserve.HotelReserveSelectActivity target) {
    target.tvHotelSelectStart = null;
    target.tvHotelSelectEnd = null;
    target.llHotelSelectTime = null;
    target.etHotelSelect = null;
    target.ivHotelSelectDel = null;
    target.tvHotelSelectMap = null;
    target.tvHotelSelect01 = null;
    target.tvHotelSelect02 = null;
    target.tvHotelSelect03 = null;
    target.tvHotelSelect04 = null;
    target.swipeHotelSelect = null;
    target.llHotelSelectEmpty = null;
    target.viewLine = null;
  }
}
