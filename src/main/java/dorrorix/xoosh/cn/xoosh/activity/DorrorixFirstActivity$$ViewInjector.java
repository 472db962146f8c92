/*
 * Connects DorrorixFirstActivity's layout to its fields and its click handler. inject looks up
 * each view id in source through the finder. It casts and stores the four field views, then gives
 * every clickable view an anonymous listener that passes the clicked View to target.onViewClicked,
 * which tells the views apart by id. reset only nulls the four fields, and the listeners stay on
 * their views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

import dorrorix.xoosh.cn.xoosh.R;

// Generated code from Butter Knife. Do not modify!
public class DorrorixFirstActivity$$ViewInjector {
  /**
   * The activity calls this through ButterKnife.inject(this) after setContentView, so source is
   * the activity itself and every id must already be in its layout. findRequiredView fails with an
   * error naming the quoted description when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.DorrorixFirstActivity target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning it later does not change which handler runs.
    View view;
    // tvFirstDorrorixName is both an injected field and a click source. onViewClicked has no case for
    // it, so its click does nothing.
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_name, "field 'tvFirstDorrorixName' and method 'onViewClicked'");
    target.tvFirstDorrorixName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The next three ids are bound as fields only and get no click listener, so taps on the map,
    // the category bar or the overlay never reach onViewClicked through this class.
    view = finder.findRequiredView(source, R.id.map_first_dorrorix, "field 'mapFirstDorrorix'");
    target.mapFirstDorrorix = (MapView) view;
    view = finder.findRequiredView(source, R.id.ll_dorrorix_type, "field 'llDorrorixType'");
    target.llDorrorixType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
    target.viewAlpha = view;
    // From here on each id is bound for clicks only. No field keeps these views, so they are
    // reached again only through the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_location, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_01, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_02, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_03, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_04, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_enlarge, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_ensmall, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_create_add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_first_dorrorix_view, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The last two listeners belong to the review and save rows, which onViewClicked follows only
    // when lineId is set.
    view = finder.findRequiredView(source, R.id.ll_first_dorrorix_end, "method 'onViewClicked'");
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
   * Clears the four field references so the activity no longer holds those views; views that were
   * given click listeners keep them.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.DorrorixFirstActivity target) {
    target.tvFirstDorrorixName = null;
    target.mapFirstDorrorix = null;
    target.llDorrorixType = null;
    target.viewAlpha = null;
  }
}
