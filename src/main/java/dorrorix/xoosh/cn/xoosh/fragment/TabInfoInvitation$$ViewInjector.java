package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

/**
 * Binds swipInvitationlv and tvFragmentInfoEmpty from the fragment layout, and both views are required.
 * reset sets them back to null.
 */
public class TabInfoInvitation$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabInfoInvitation target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_fragment_info, "field 'swipInvitationlv'");
      target.swipInvitationlv = (PullToRefreshSwipeListView) view;
    view = finder.findRequiredView(source, R.id.tv_fragment_info_empty, "field 'tvFragmentInfoEmpty'");
      target.tvFragmentInfoEmpty = (TextView) view;
  }

  public static void reset(TabInfoInvitation target) {
    target.swipInvitationlv = null;
    target.tvFragmentInfoEmpty = null;
  }
}
