/*
 * Binds SettingActivity's views for Butter Knife. inject looks up each id in the source through
 * the finder, stores three of the views in the activity's fields, and wires eight click targets to
 * the single onViewClicked handler, which then branches on the clicked view's id. reset clears
 * only the three stored fields. inject needs the layout to be set first, because every lookup goes
 * through findRequiredView, which fails when an id is absent.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class SettingActivity$$ViewInjector {
    /**
     * The third argument of each lookup only describes the binding for the error raised when the
     * view is missing. target is final so the anonymous listeners can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
        target.tvCache = (TextView) finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        // btnSettingExit is the view with id btn_setting_exit, so it serves as both a field and a
        // click source.
        target.btnSettingExit = (Button) finder.findRequiredView(source, R.id.btn_setting_exit, "field 'btnSettingExit' and method 'onViewClicked'");
        // Each listener passes on the raw View, so the activity's switch on view.getId() picks the
        // action.
        target.btnSettingExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The back icon and the setting rows below are not kept in fields; only their click
        // listeners are set.
        finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.rl_setting_pay_pwd, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.rl_setting_change_pwd, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.rl_setting_clearcatch, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.rl_setting_customer_autocar, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.rl_setting_customer_center, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        finder.findRequiredView(source, R.id.rl_setting_about_us, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the fields are nulled here; the click listeners set in inject stay on their views.
     */
    public static void reset(SettingActivity target) {
        target.tvCache = null;
        target.tvTopName = null;
        target.btnSettingExit = null;
    }
}
