/*
 * Binds the three row TextViews of a related-activity list item: inject finds each by id under
 * source and stores it in the holder, with the Finder failing if one is missing, and reset nulls
 * them again; the ViewHolder constructor reaches inject through ButterKnife.inject.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RelateActivity$MyRelaAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RelateActivity.MyRelaAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_relate_time, "field 'tvRelateTime'");
    target.tvRelateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_relate_name, "field 'tvRelateName'");
    target.tvRelateName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_relate_status, "field 'tvRelateStatus'");
    target.tvRelateStatus = (TextView) view;
  }

  public static void reset(RelateActivity.MyRelaAdapter.ViewHolder target) {
    target.tvRelateTime = null;
    target.tvRelateName = null;
    target.tvRelateStatus = null;
  }
}
