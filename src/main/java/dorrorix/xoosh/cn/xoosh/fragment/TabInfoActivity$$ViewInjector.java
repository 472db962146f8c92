/*
 * Binds the fragment's list container and empty-state text from an inflated layout into the
 * fragment's fields, and sets both back to null on reset.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class TabInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabInfoActivity target, Object source) {
    View view;
    // The lookup is required, so a layout without this ID fails here, with the quoted field name
    // in the error, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rv_fragment_info, "field 'swipActlv'");
    target.swipActlv = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_fragment_info_empty, "field 'tvFragmentInfoEmpty'");
    target.tvFragmentInfoEmpty = (TextView) view;
  }

  public static void reset(TabInfoActivity target) {
    target.swipActlv = null;
    target.tvFragmentInfoEmpty = null;
  }
}
