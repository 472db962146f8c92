/*
 * Connects MsgEditActivity's title and its two text inputs to the activity's fields, and forwards
 * clicks on the back icon and the submit button to onViewClicked, which tells them apart by id.
 * reset nulls only the three stored fields; the two clickable views are never stored.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MsgEditActivity$$ViewInjector {
  /**
   * The finder fails on any id missing from source. Each description names the bound field or
   * method for that case.
   */
  public static void inject(ButterKnife.Finder finder, final MsgEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_msgset_fee, "field 'etMsgsetFeeedit'");
    target.etMsgsetFeeedit = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_msgset_fee_contain, "field 'etMsgsetFeeContainedit'");
    target.etMsgsetFeeContainedit = (EditText) view;
    // The back icon and submit button are bound for clicks only, so the activity holds no
    // reference to them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_msgset_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MsgEditActivity target) {
    target.tvTopName = null;
    target.etMsgsetFeeedit = null;
    target.etMsgsetFeeContainedit = null;
  }
}
