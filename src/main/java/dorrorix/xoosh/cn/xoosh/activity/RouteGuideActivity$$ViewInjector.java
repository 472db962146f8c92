/*
 * Attaches click listeners to the back icon and the help and cancel buttons, each forwarding the
 * clicked view to RouteGuideActivity.onViewClicked, which switches on its id. reset has nothing to
 * clear because no view is kept in a field.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteGuideActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final RouteGuideActivity target, Object source) {
        View view;
        // Each lookup fails with an error naming the quoted method if the id is missing from the
        // layout, so all three ids must exist.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_route_guide_help, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_route_guide_cancel, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(RouteGuideActivity target) {
    }
}
