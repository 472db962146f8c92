/*
 * Binds the views of the home screen layout into the fields of a HomeFragment, then clears them
 * again. inject looks up each view by id through the finder and casts it to the field's type. For
 * the city label, search box, scan icon and day backdrop it also installs a click listener that
 * forwards to the fragment's onViewClicked, which tells them apart by view id. reset sets all ten
 * fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.HomeFragment target, Object source) {
    View view;
    // The third argument only describes the binding for the finder; the cast on the next line
    // assumes the layout holds a TextView under this id.
    view = finder.findRequiredView(source, R.id.tv_recomment_city, "field 'tvRecommentCity' and method 'onViewClicked'");
    target.tvRecommentCity = (TextView) view;
    // The anonymous listener captures target, so every click reaches the same fragment instance;
    // all four listeners in this method call the one onViewClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_recomment_weather, "field 'tvRecommentWeather'");
    target.tvRecommentWeather = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_recomment_search, "field 'etRecommentSearch' and method 'onViewClicked'");
    target.etRecommentSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_recomment_sys, "field 'ivRecommentSys' and method 'onViewClicked'");
    target.ivRecommentSys = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.screen_view, "field 'screenView'");
    target.screenView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.day_view, "field 'dayView'");
    target.dayView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.theme_view, "field 'themeView'");
    target.themeView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.day_bgview, "field 'dayBgView' and method 'onViewClicked'");
    target.dayBgView = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The refresh layout and recycler view get no listeners here; HomeFragment.initView configures
    // both after injection.
    view = finder.findRequiredView(source, R.id.homedata_ref_listview, "field 'homeDataRefListview'");
    target.homeDataRefListview = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.home_data_listview, "field 'homeDataListview'");
    target.homeDataListview = (RecyclerView) view;
  }

  /**
   * Drops every view reference held by the fragment; after this, fragment code touching these
   * fields sees null.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.HomeFragment target) {
    target.tvRecommentCity = null;
    target.tvRecommentWeather = null;
    target.etRecommentSearch = null;
    target.ivRecommentSys = null;
    target.screenView = null;
    target.dayView = null;
    target.themeView = null;
    target.dayBgView = null;
    target.homeDataRefListview = null;
    target.homeDataListview = null;
  }
}
