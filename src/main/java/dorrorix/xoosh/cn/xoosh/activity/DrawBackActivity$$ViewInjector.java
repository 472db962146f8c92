/*
 * Binds DrawBackActivity's title and content text views by resource id. The back icon and the
 * refund-info text get listeners that forward to target.onViewClicked, which switches on the view
 * id. reset clears only the two fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class DrawBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DrawBackActivity target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvDrawbackContent = (TextView) finder.findRequiredView(source, R.id.tv_drawback_content, "field 'tvDrawbackContent'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The refund-info text is not stored, so this click listener is its only link to the activity.
    view = finder.findRequiredView(source, R.id.tv_drawback_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(DrawBackActivity target) {
    target.tvTopName = null;
    target.tvDrawbackContent = null;
  }
}
