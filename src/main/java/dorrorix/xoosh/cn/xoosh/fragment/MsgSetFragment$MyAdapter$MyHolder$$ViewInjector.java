/*
 * Fills one MyHolder's five text views from an inflated list-row view. inject finds each view by
 * id and casts it into its field, and reset clears all five fields.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MsgSetFragment$MyAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.MsgSetFragment.MyAdapter.MyHolder target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain all five ids and each must be a
    // TextView for the casts to succeed.
    view = finder.findRequiredView(source, R.id.tv_msg_index, "field 'tvMsgIndex'");
    target.tvMsgIndex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_q, "field 'tvMsgQ'");
    target.tvMsgQ = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_a, "field 'tvMsgA'");
    target.tvMsgA = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_edit, "field 'tvMsgEdit'");
    target.tvMsgEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_del, "field 'tvMsgDel'");
    target.tvMsgDel = (TextView) view;
  }

  /**
   * Only the holder's fields are cleared, and the row view itself is not touched.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.MsgSetFragment.MyAdapter.MyHolder target) {
    target.tvMsgIndex = null;
    target.tvMsgQ = null;
    target.tvMsgA = null;
    target.tvMsgEdit = null;
    target.tvMsgDel = null;
  }
}
