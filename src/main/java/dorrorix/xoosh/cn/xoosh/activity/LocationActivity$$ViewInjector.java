/*
 * Connects LocationActivity's views from the layout in source and sends clicks on six views to the
 * single onViewClicked handler, which tells them apart by view id. inject finds each required id
 * through the finder. It stores five of the views in the activity's fields and attaches a listener
 * that forwards the clicked view. The back, delete, enlarge and shrink icons only get a listener
 * and are not stored. reset nulls the same five fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

import dorrorix.xoosh.cn.xoosh.R;

public class LocationActivity$$ViewInjector {
  /**
   * target is final so that the anonymous listeners can reach it. Each description string names
   * the field or method a view is bound to, and the finder uses it when a required id is missing
   * from source.
   */
  public static void inject(ButterKnife.Finder finder, final LocationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    // tvLocationName is both stored and clickable. Its click is what opens city selection in the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_location_name, "field 'tvLocationName' and method 'onViewClicked'");
    target.tvLocationName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_location, "field 'mapLocation'");
    target.mapLocation = (MapView) view;
    view = finder.findRequiredView(source, R.id.et_loca_name, "field 'etLocaName'");
    target.etLocaName = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight' and method 'onViewClicked'");
    target.ivTopRight = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on, ids are bound for clicks only, so the activity keeps no field for these four
    // icons.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_location_del, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_location_enlarge, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_location_ensmall, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the five fields that inject assigned are nulled; the click listeners set on the views are
   * not touched here.
   */
  public static void reset(LocationActivity target) {
    target.tvTopName = null;
    target.tvLocationName = null;
    target.mapLocation = null;
    target.etLocaName = null;
    target.ivTopRight = null;
  }
}
