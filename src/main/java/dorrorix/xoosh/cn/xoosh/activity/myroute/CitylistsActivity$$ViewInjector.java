/*
 * Binds the city picker's views to the activity's fields by resource ID and sends clicks on the
 * cancel and current-location text views to onViewClicked, while reset clears the same nine
 * fields. inject searches source for views that must already exist, so it has to run after the
 * layout is inflated, as onCreate does by calling ButterKnife.inject after setContentView.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.sidebarcity.IndexBar;

public class CitylistsActivity$$ViewInjector {
  /**
   * Each view is looked up in source and cast to the field's declared type, so a layout view of
   * another type fails at the cast. The string argument names the field, and where relevant the
   * method, that the lookup serves, so a missing required view can be reported by name.
   */
  public static void inject(ButterKnife.Finder finder, final CitylistsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_allcity_search, "field 'etAllcitySearch'");
    target.etAllcitySearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_allcity_del, "field 'ivAllcityDel'");
    target.ivAllcityDel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_allcity_cancel, "field 'tvAllcityCancel' and method 'onViewClicked'");
    target.tvAllcityCancel = (TextView) view;
    // Both click listeners forward the clicked view to the same method, which is why onViewClicked
    // has to tell cancel from location by the view's ID.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tabAllcity = (TabLayout) finder.findRequiredView(source, R.id.tab_allcity, "field 'tabAllcity'");
    view = finder.findRequiredView(source, R.id.tv_allcity_location, "field 'tvAllcityLocation' and method 'onViewClicked'");
    target.tvAllcityLocation = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lvAllCity = (ListView) finder.findRequiredView(source, R.id.lv_all_city, "field 'lvAllCity'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.tvLetterOverlay = (TextView) view;
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
    target.sideLetterBar = (IndexBar) view;
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
    target.lvSearchResult = (MyRecyclerView) view;
  }

  /**
   * Sets each field that inject assigned back to null so the activity stops holding the views; the
   * click listeners set in inject are left on the views.
   */
  public static void reset(CitylistsActivity target) {
    target.etAllcitySearch = null;
    target.ivAllcityDel = null;
    target.tvAllcityCancel = null;
    target.tabAllcity = null;
    target.tvAllcityLocation = null;
    target.lvAllCity = null;
    target.tvLetterOverlay = null;
    target.sideLetterBar = null;
    target.lvSearchResult = null;
  }
}
