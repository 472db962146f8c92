/*
 * Binds views from an ActivitysFragment layout to the fragment's fields and wires their clicks,
 * following ButterKnife's generated-injector pattern. inject looks up each view by resource id in
 * source through the Finder, casts it to the field's type and stores it on target. Nine of the
 * views also get a click listener that hands the clicked view to target.onViewClicked. reset
 * clears the same fields, so any field read after reset is null until inject runs again.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class ActivitysFragment$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field and/or method being bound, so
   * the error for a missing id says what needed it. A layout view whose type differs from the
   * field's type fails at the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ActivitysFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_activity_search, "field 'etActivitySearch'");
    target.etActivitySearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_activity_search_del, "field 'ivActivitySearchDel' and method 'onViewClicked'");
    target.ivActivitySearchDel = (ImageView) view;
    // Every listener here is its own anonymous class, but all of them call the single
    // onViewClicked, which tells the views apart by id. target is declared final so these classes
    // can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_activity_citys, "field 'tvActivityCitys' and method 'onViewClicked'");
    target.tvActivityCitys = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_activity_time, "field 'tvActivityTime' and method 'onViewClicked'");
    target.tvActivityTime = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_activity_days, "field 'tvActivityDays' and method 'onViewClicked'");
    target.tvActivityDays = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_activity_price, "field 'tvActivityPrice' and method 'onViewClicked'");
    target.tvActivityPrice = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The field name ivActivityTop differs from the id iv_activity_totop. Only the id has to match
    // the layout.
    view = finder.findRequiredView(source, R.id.iv_activity_totop, "field 'ivActivityTop' and method 'onViewClicked'");
    target.ivActivityTop = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The pull-to-refresh list gets a field but no listener. The fragment sets up its refresh
    // behaviour itself once the view exists.
    view = finder.findRequiredView(source, R.id.swipe_activity_lists, "field 'swipervActivityLists'");
    target.swipervActivityLists = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.iv_activity_lists_menu, "field 'ivActivityListsMenu' and method 'onViewClicked'");
    target.ivActivityListsMenu = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_page_num, "field 'llPageNum' and method 'onViewClicked'");
    target.llPageNum = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two page-number text views are display-only. Their clicks reach the handler through the
    // enclosing ll_page_num container.
    view = finder.findRequiredView(source, R.id.tv_cur_num, "field 'tvCurNum'");
    target.tvCurNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_activity_empty, "field 'tvActivityEmpty'");
    target.tvActivityEmpty = (TextView) view;
    // iv_add_activity is bound for clicks only. No field holds it, so reset has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.iv_add_activity, "method 'onViewClicked'");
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
   * Nulls the thirteen fields that inject assigned. The click listeners stay attached to their
   * views, and each one still holds target.
   */
  public static void reset(ActivitysFragment target) {
    target.etActivitySearch = null;
    target.ivActivitySearchDel = null;
    target.tvActivityCitys = null;
    target.tvActivityTime = null;
    target.tvActivityDays = null;
    target.tvActivityPrice = null;
    target.ivActivityTop = null;
    target.swipervActivityLists = null;
    target.ivActivityListsMenu = null;
    target.llPageNum = null;
    target.tvCurNum = null;
    target.tvTotalNum = null;
    target.tvActivityEmpty = null;
  }
}
