/*
 * Binds TabInfoRoute's pull-to-refresh list and its empty-state text from an inflated view through
 * ButterKnife's finder, and reset clears both references again.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class TabInfoRoute$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TabInfoRoute target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is absent, so a layout that
        // lacks either view stops injection here.
        view = finder.findRequiredView(source, R.id.rv_fragment_info, "field 'swipRoutelv'");
        target.swipRoutelv = (PullToRefreshSwipeListView) view;
        view = finder.findRequiredView(source, R.id.tv_fragment_info_empty, "field 'tvFragmentInfoEmpty'");
        target.tvFragmentInfoEmpty = (TextView) view;
    }       public static void reset(TabInfoRoute target) {
        target.swipRoutelv = null;
        target.tvFragmentInfoEmpty = null;
    }
}
