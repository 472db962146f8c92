/*
 * Binds CirclesFragment's swipe layout, web view and error text by id from a view source, each one
 * required, and sends clicks on the error text to onViewClicked. reset sets the three fields back
 * to null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class CirclesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CirclesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_webview_circle, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.web_route_h5_circle, "field 'webRouteH5'");
    target.webRouteH5 = (WebView) view;
    view = finder.findRequiredView(source, R.id.tv_webview_error, "field 'tvWebviewError' and method 'onViewClicked'");
    target.tvWebviewError = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the error text view.
   */
  public static void reset(CirclesFragment target) {
    target.swipeRefresh = null;
    target.webRouteH5 = null;
    target.tvWebviewError = null;
  }
}
