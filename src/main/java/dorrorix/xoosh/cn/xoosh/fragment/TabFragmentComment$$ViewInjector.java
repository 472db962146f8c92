/*
 * Looks up the comment tab's empty-state text and comment list by id in an inflated view and
 * stores them in the fragment's fields; reset nulls both again.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentComment$$ViewInjector {
  /**
   * The description strings name the target field for ButterKnife's error when a required view is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final TabFragmentComment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_route_commnent_empty, "field 'tvRouteCommnentEmpty'");
    target.tvRouteCommnentEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_route_info_comment, "field 'rvRouteInfoComment'");
    target.rvRouteInfoComment = (RecyclerView) view;
  }

  public static void reset(TabFragmentComment target) {
    target.tvRouteCommnentEmpty = null;
    target.rvRouteInfoComment = null;
  }
}
