/*
 * Binds the title text and the city list onto a SelectCityActivity and wires the back icon to its
 * no-argument onViewClicked. reset clears the two fields but leaves the click listener on the
 * view.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class SelectCityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.SelectCityActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_select_city, "field 'rvSelectCity'");
    target.rvSelectCity = (MyRecyclerView) view;
    // The listener drops the clicked view because the target's onViewClicked takes no parameter.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.SelectCityActivity target) {
    target.tvTopName = null;
    target.rvSelectCity = null;
  }
}
