/*
 * Connects BindAccountActivity's views to its fields and its click handler. inject looks up each
 * view by id in source, casts it and stores the five TextViews. Five views get a listener that
 * forwards the click to target.onViewClicked, which branches on the view id: two of those
 * TextViews, plus the back icon and the two rows. reset clears the five field references, and the
 * listeners stay on the views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class BindAccountActivity$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.BindAccountActivity target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // a layout that lacks any of these ids fails here instead of leaving a null field for
        // later.
        view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvTopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bind_zfb_name, "field 'tvBindZfbName'");
        target.tvBindZfbName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bind_zfb, "field 'tvBindZfb' and method 'onViewClicked'");
        target.tvBindZfb = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bind_wx_name, "field 'tvBindWxName'");
        target.tvBindWxName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bind_wx, "field 'tvBindWx' and method 'onViewClicked'");
        target.tvBindWx = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The back icon and the two rows get only a listener and no field, so reset has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bind_zfb, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bind_wx, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only nulls the fields; the views keep their listeners, which still call into target if
     * clicked.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.BindAccountActivity target) {
        target.tvTopName = null;
        target.tvBindZfbName = null;
        target.tvBindZfb = null;
        target.tvBindWxName = null;
        target.tvBindWx = null;
    }
}
