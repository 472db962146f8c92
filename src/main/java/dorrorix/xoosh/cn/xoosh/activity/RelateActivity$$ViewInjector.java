/*
 * Binds RelateActivity's title text, refreshable list and empty-state text from the given source
 * into its fields, and makes the back icon call onViewClicked. reset clears those three field
 * references again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

public class RelateActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final RelateActivity target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id here must exist in the activity_relate layout set before injection.
        view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvTopName = (TextView)view;
        view = finder.findRequiredView(source, R.id.rv_relate_lists, "field 'rvRelateLists'");
        target.rvRelateLists = (PullToRefreshSwipeListView)view;
        view = finder.findRequiredView(source, R.id.tv_relate_empty, "field 'tvRelateEmpty'");
        target.tvRelateEmpty = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only field references are dropped here; the back icon's listener stays attached to its view.
     */
    public static void reset(RelateActivity target) {
        target.tvTopName = null;
        target.rvRelateLists = null;
        target.tvRelateEmpty = null;
    }
}
