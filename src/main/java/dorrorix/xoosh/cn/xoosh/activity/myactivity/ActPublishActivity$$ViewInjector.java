/*
 * Binds the publish screen's three clickable views to ActPublishActivity, and every listener
 * forwards to the same onViewClicked handler.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ActPublishActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ActPublishActivity target, Object source) {
        View view;
        // Each lookup throws if the id is missing from the layout, and the message names
        // onViewClicked. Every listener passes the clicked view itself, so the handler tells the
        // three apart by id.
        view = finder.findRequiredView(source, R.id.ll_publish_fast, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_publish_inject, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_publish_del, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * There is nothing to clear, since inject only attaches listeners and sets no fields of the
     * target.
     */
    public static void reset(ActPublishActivity target) {
    }
}
