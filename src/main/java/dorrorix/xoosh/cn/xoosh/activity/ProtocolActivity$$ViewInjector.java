/*
 * Binds ProtocolActivity's title text, web view, swipe-refresh container and protocol content text
 * from the given source, and attaches a click listener on the back icon that calls
 * onViewClicked(). The lookups are required, so a missing id throws with the quoted field or
 * method name. reset() nulls the four bound fields, but the listener set on the back icon is not
 * removed.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ProtocolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ProtocolActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.protocol_webview, "field 'protocolWebview'");
    target.protocolWebview = (WebView) view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_protocol_content, "field 'tvProtocolContent'");
    target.tvProtocolContent = (TextView) view;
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

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.ProtocolActivity target) {
    target.tvTopName = null;
    target.protocolWebview = null;
    target.swipeContainer = null;
    target.tvProtocolContent = null;
  }
}
