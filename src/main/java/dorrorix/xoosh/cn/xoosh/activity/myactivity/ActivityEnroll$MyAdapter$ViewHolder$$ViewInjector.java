/*
 * Fills a row holder of ActivityEnroll's participant list with six child views found by id in
 * `source`, which is the inflated row passed to the holder's constructor. `reset` nulls those same
 * six fields. Any id missing from the row makes the required lookup fail, and the holders stop
 * binding at that point.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ActivityEnroll$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivityEnroll.MyAdapter.ViewHolder target, Object source) {
    target.ivItemEnroll = (ImageView) finder.findRequiredView(source, R.id.iv_item_enroll, "field 'ivItemEnroll'");
    target.tvItemEnrollName = (TextView) finder.findRequiredView(source, R.id.tv_item_enroll_name, "field 'tvItemEnrollName'");
    target.tvItemEnrollIden = (TextView) finder.findRequiredView(source, R.id.tv_item_enroll_iden, "field 'tvItemEnrollIden'");
    target.tvItemLocation = (TextView) finder.findRequiredView(source, R.id.tv_item_location, "field 'tvItemLocation'");
    target.etItemCeng = (TextView) finder.findRequiredView(source, R.id.et_item_ceng, "field 'etItemCeng'");
    target.ivItemEdit = (ImageView) finder.findRequiredView(source, R.id.iv_item_edit, "field 'ivItemEdit'");
  }

  public static void reset(ActivityEnroll.MyAdapter.ViewHolder target) {
    target.ivItemEnroll = null;
    target.tvItemEnrollName = null;
    target.tvItemEnrollIden = null;
    target.tvItemLocation = null;
    target.etItemCeng = null;
    target.ivItemEdit = null;
  }
}
