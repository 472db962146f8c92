/*
 * Binds the views of the account-binding screen to the fields of a BindAccountActivity and sends
 * their clicks to it. inject looks up each view by id through the ButterKnife Finder. It stores
 * five TextViews in the target's fields and gives five views a listener that forwards to
 * onViewClicked, which tells them apart by view id. reset clears the five field references that
 * inject set.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class BindAccountActivity$$ViewInjector {
    /**
     * The description string passed with each id is what the Finder puts in the error it raises
     * when the id is absent from the source, so every id listed here must exist in the inflated
     * layout.
     */
    public static void inject(ButterKnife.Finder finder, final BindAccountActivity target, Object source) {
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvBindZfbName = (TextView) finder.findRequiredView(source, R.id.tv_bind_zfb_name, "field 'tvBindZfbName'");
        // One lookup serves both the field and the click listener.
        View view = finder.findRequiredView(source, R.id.tv_bind_zfb, "field 'tvBindZfb' and method 'onViewClicked'");
        target.tvBindZfb = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBindWxName = (TextView) finder.findRequiredView(source, R.id.tv_bind_wx_name, "field 'tvBindWxName'");
        view = finder.findRequiredView(source, R.id.tv_bind_wx, "field 'tvBindWx' and method 'onViewClicked'");
        target.tvBindWx = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon and the two row containers are only clickable and get no field, so reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bind_zfb, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bind_wx, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the five fields inject assigned; the listeners stay attached to the views
     * themselves.
     */
    public static void reset(BindAccountActivity target) {
        target.tvTopName = null;
        target.tvBindZfbName = null;
        target.tvBindZfb = null;
        target.tvBindWxName = null;
        target.tvBindWx = null;
    }
}
