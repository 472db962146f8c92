/*
 * Binds the About-us screen. It puts the title text view into the activity's field and makes a
 * click on the back icon call onViewClicked. reset clears that field again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class AboutusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutusActivity target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, when the id is not in the view, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(AboutusActivity target) {
    target.tvTopName = null;
  }
}
