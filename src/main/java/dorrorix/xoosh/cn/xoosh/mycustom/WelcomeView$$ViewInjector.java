/*
 * Binds the welcome layout's image, skip label and container into WelcomeView's package-private
 * fields, looking each id up in source through the finder. The image and the skip label both
 * forward clicks to the one onViewClicked, which tells them apart by view id.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WelcomeView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WelcomeView target, Object source) {
        View view;
        // The text names the field and method in the error findRequiredView raises when the id is
        // absent from source.
        view = finder.findRequiredView(source, R.id.iv_welcome, "field 'ivWelcome' and method 'onViewClicked'");
        target.ivWelcome = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_welcome_skip, "field 'tvWelcomeSkip' and method 'onViewClicked'");
        target.tvWelcomeSkip = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_welcome, "field 'rlWelcome'");
        target.rlWelcome = (RelativeLayout) view;
    }

    /**
     * Drops the references to the three bound views; it does not detach the click listeners set in
     * inject.
     */
    public static void reset(WelcomeView target) {
        target.ivWelcome = null;
        target.tvWelcomeSkip = null;
        target.rlWelcome = null;
    }
}
