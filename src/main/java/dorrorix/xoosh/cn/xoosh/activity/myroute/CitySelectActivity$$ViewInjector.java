/*
 * Binds the city picker screen's views into the activity's fields and wires two click targets.
 * inject finds each required view by id, casts it to the field's type and stores it. The clear
 * button and the cancel button both forward taps to the activity's onViewClicked, which tells them
 * apart by view id. reset nulls the six view fields afterwards.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.sidebarcity.SideIndexBar;

public class CitySelectActivity$$ViewInjector {
  /**
   * Each lookup passes a text naming the field or method it serves, used in the error when the id
   * is missing; each cast assumes the layout's view type matches the field.
   */
  public static void inject(ButterKnife.Finder finder, final CitySelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cp_city_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.cp_search_box, "field 'mSearchBox'");
    target.mSearchBox = (EditText) view;
    view = finder.findRequiredView(source, R.id.cp_overlay, "field 'mOverlayTextView'");
    target.mOverlayTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.cp_side_index_bar, "field 'mIndexBar'");
    target.mIndexBar = (SideIndexBar) view;
    view = finder.findRequiredView(source, R.id.cp_clear_all, "field 'mClearAllBtn' and method 'onViewClicked'");
    target.mClearAllBtn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cp_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    // The cancel view is never stored in a field; only its click listener is set.
    view = finder.findRequiredView(source, R.id.cp_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on their views.
   */
  public static void reset(CitySelectActivity target) {
    target.mRecyclerView = null;
    target.mSearchBox = null;
    target.mOverlayTextView = null;
    target.mIndexBar = null;
    target.mClearAllBtn = null;
    target.mEmptyView = null;
  }
}
