/*
 * Binds ActivityEnroll's view fields to views found in `source` by resource id, and sends clicks
 * on six of those views to the single `target.onViewClicked` handler. `inject` must run after the
 * layout is in place, because every lookup is required. `reset` only nulls the field references
 * and leaves the click listeners attached to the views.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;

public class ActivityEnroll$$ViewInjector {
  /**
   * Each `findRequiredView` call raises an error if the id is missing from `source`. The third
   * argument names the field or method so that error says which binding failed. Lookups run top to
   * bottom, so one missing view stops every binding after it.
   */
  public static void inject(ButterKnife.Finder finder, final ActivityEnroll target, Object source) {
    // The local `view` is reused for views that get a click listener, which need the untyped
    // `View` to attach it.
    View view;
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvEnrollCaption = (TextView) finder.findRequiredView(source, R.id.tv_enroll_caption, "field 'tvEnrollCaption'");
    target.lvEnroll = (MyListView) finder.findRequiredView(source, R.id.lv_enroll, "field 'lvEnroll'");
    target.etEnrollNote = (EditText) finder.findRequiredView(source, R.id.et_enroll_note, "field 'etEnrollNote'");
    target.tvEnrollTotalfee = (TextView) finder.findRequiredView(source, R.id.tv_enroll_totalfee, "field 'tvEnrollTotalfee'");
    target.tvEnrollYouhui = (TextView) finder.findRequiredView(source, R.id.tv_enroll_youhui, "field 'tvEnrollYouhui'");
    target.tvEnrollChildYouhui = (TextView) finder.findRequiredView(source, R.id.tv_enroll_child_youhui, "field 'tvEnrollChildYouhui'");
    target.tvEnrollBu = (TextView) finder.findRequiredView(source, R.id.tv_enroll_bu, "field 'tvEnrollBu'");
    // This view is both stored in a typed field and given a listener. The message therefore names
    // both the field and `onViewClicked`.
    view = finder.findRequiredView(source, R.id.iv_enroll_sel, "field 'ivEnrollSel' and method 'onViewClicked'");
    target.ivEnrollSel = (ImageView) view;
    // All listeners hand the clicked view to the same handler, which tells them apart by
    // `getId()`. Each anonymous listener captures `target`, which is why that parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_enroll_xieyi, "field 'tvEnrollXieyi' and method 'onViewClicked'");
    target.tvEnrollXieyi = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llEnrollXieyi = (LinearLayout) finder.findRequiredView(source, R.id.ll_enroll_xieyi, "field 'llEnrollXieyi'");
    target.tvEnrollMoney = (TextView) finder.findRequiredView(source, R.id.tv_enroll_money, "field 'tvEnrollMoney'");
    view = finder.findRequiredView(source, R.id.btn_enroll_submit, "field 'btnEnrollSubmit' and method 'onViewClicked'");
    target.btnEnrollSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views only get a click listener and no field is assigned, so the message
    // names just the method.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_enroll_add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_enroll_fanxian, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears all thirteen fields set in `inject`, so later access through them sees null instead of
   * the old views.
   */
  public static void reset(ActivityEnroll target) {
    target.tvTopName = null;
    target.tvEnrollCaption = null;
    target.lvEnroll = null;
    target.etEnrollNote = null;
    target.tvEnrollTotalfee = null;
    target.tvEnrollYouhui = null;
    target.tvEnrollChildYouhui = null;
    target.tvEnrollBu = null;
    target.ivEnrollSel = null;
    target.tvEnrollXieyi = null;
    target.llEnrollXieyi = null;
    target.tvEnrollMoney = null;
    target.btnEnrollSubmit = null;
  }
}
