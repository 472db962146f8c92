/*
 * Binds the wallet screen's title, balance and top-right text views to MyWalletActivity fields. It
 * also sends clicks on the top-right text, the back icon and the withdraw button to onViewClicked,
 * which tells them apart by id. reset nulls the three fields inject set.
 */
package dorrorix.xoosh.cn.xoosh.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MyWalletActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyWalletActivity target, Object source) {
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvWalletYue = (TextView) finder.findRequiredView(source, R.id.tv_wallet_yue, "field 'tvWalletYue'");
        // One lookup serves both the tvTopRight field and its click listener.
        View view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon and withdraw button only get listeners, so reset has no field to clear for
        // them.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_wallet_withdraw, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(MyWalletActivity target) {
        target.tvTopName = null;
        target.tvWalletYue = null;
        target.tvTopRight = null;
    }
}
