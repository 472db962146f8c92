/*
 * Binds the web screen's views to fields of its activity and routes their clicks into one handler.
 * inject looks up each view by id through the ButterKnife finder and casts it into the matching
 * field. For the right, back, close and error views it also installs a listener that passes the
 * clicked view to onViewClicked, which tells them apart by id. reset nulls the same seven fields
 * that inject fills.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class OnekeyGoWebview$$ViewInjector {
  /**
   * findRequiredView throws for an id missing from the layout instead of returning null, and its
   * text argument names the field and method in that failure. The one local view variable is
   * reused for each clickable view before its listener is attached.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview target, Object source) {
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_onekeygoweb_name, "field 'tvTopName'");
    target.progrsssWeb = (ProgressBar) finder.findRequiredView(source, R.id.progrsss_web, "field 'progrsssWeb'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_onekeygoweb_right, "field 'ivOnekeygowebRight' and method 'onViewClicked'");
    target.ivOnekeygowebRight = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_onekeygoweb_back, "field 'ivOnekeygowebBack' and method 'onViewClicked'");
    target.ivOnekeygowebBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.webviewOnekeygo = (WebView) finder.findRequiredView(source, R.id.activity_onekeygo_web, "field 'webviewOnekeygo'");
    // The close view is stored in ivTopClose even though its id reads differently; the description
    // string follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.iv_onekeygoweb_close, "field 'ivTopClose' and method 'onViewClicked'");
    target.ivTopClose = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_webview_error, "field 'tvWebviewError' and method 'onViewClicked'");
    target.tvWebviewError = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every reference that inject set. Listeners already attached to the views are left in
   * place, so a later click would still reach the activity's onViewClicked.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview target) {
    target.tvTopName = null;
    target.progrsssWeb = null;
    target.ivOnekeygowebRight = null;
    target.ivOnekeygowebBack = null;
    target.webviewOnekeygo = null;
    target.ivTopClose = null;
    target.tvWebviewError = null;
  }
}
