/*
 * Binds ScanActivity's title text, scanner view and top-right text. Both the top-right text and
 * the back icon get listeners that pass the clicked view to onViewClicked(View), so the activity
 * can pick the action by view id. Lookups are required and throw with the quoted name when an id
 * is absent. reset() nulls the three fields but leaves the listeners in place.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import dorrorix.xoosh.cn.xoosh.R;

public class ScanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ScanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.zbarview, "field 'zbarview'");
    target.zbarview = (ZBarView) view;
    // One lookup serves both as a field binding and as a click target.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.ScanActivity target) {
    target.tvTopName = null;
    target.zbarview = null;
    target.tvTopRight = null;
  }
}
