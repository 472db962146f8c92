/*
 * Binds the five views of one message-list row into a MsgCenterActivity adapter ViewHolder: the
 * default image, the new-message tag, and the title, time and content texts. The source is the row
 * view, and each required lookup throws naming the quoted field if its id is missing. reset()
 * nulls the same five fields so the holder stops referencing the row's views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MsgCenterActivity$MyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity.MyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_default_target, "field 'ivDefaultTarget'");
    target.ivDefaultTarget = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_msg_newtag, "field 'ivMsgNewTag'");
    target.ivMsgNewTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
    target.tvMsgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'");
    target.tvMsgTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'tvMsgContent'");
    target.tvMsgContent = (TextView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity.MyAdapter.ViewHolder target) {
    target.ivDefaultTarget = null;
    target.ivMsgNewTag = null;
    target.tvMsgTitle = null;
    target.tvMsgTime = null;
    target.tvMsgContent = null;
  }
}
