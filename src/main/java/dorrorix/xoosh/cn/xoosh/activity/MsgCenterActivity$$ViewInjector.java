/*
 * Binds MsgCenterActivity's title text and message list from the given source, and makes a click
 * on the back icon call the activity's onViewClicked(). The lookups are required ones, so
 * ButterKnife throws naming the quoted field or method if an id is absent. reset() clears only the
 * two bound fields; the click listener stays on the view.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MsgCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_msg_center, "field 'lvMsgCenter'");
    target.lvMsgCenter = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity target) {
    target.tvTopName = null;
    target.lvMsgCenter = null;
  }
}
