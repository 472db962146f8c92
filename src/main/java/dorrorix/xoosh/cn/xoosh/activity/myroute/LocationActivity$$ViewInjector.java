/*
 * Binds the views of LocationActivity with ButterKnife and routes their clicks. inject looks up
 * each required view in source, stores it in the matching field of target, and gives four of the
 * clickable views a listener that calls target.onViewClicked with the clicked view; reset clears
 * the stored fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

import dorrorix.xoosh.cn.xoosh.R;

public class LocationActivity$$ViewInjector {
  /**
   * Each description string names the field or method bound to that id, for the error raised when
   * a required view is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final LocationActivity target, Object source) {
    View view;
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    view = finder.findRequiredView(source, R.id.tv_location_name, "field 'tvLocationName' and method 'onViewClicked'");
    target.tvLocationName = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapLocation = (MapView) finder.findRequiredView(source, R.id.map_location, "field 'mapLocation'");
    target.etLocaName = (EditText) finder.findRequiredView(source, R.id.et_loca_name, "field 'etLocaName'");
    view = finder.findRequiredView(source, R.id.iv_location_del, "field 'ivLocationDel' and method 'onViewClicked'");
    target.ivLocationDel = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight' and method 'onViewClicked'");
    target.ivTopRight = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity, so it only gets the click listener.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(LocationActivity target) {
    target.tvTopName = null;
    target.tvLocationName = null;
    target.mapLocation = null;
    target.etLocaName = null;
    target.ivLocationDel = null;
    target.ivTopRight = null;
  }
}
