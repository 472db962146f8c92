/*
 * Connects RouteInfoWeb's layout to the activity: four views become fields and also get click
 * listeners, three more are only stored, and two are only clickable. All six listeners call the
 * same onViewClicked(View), which tells them apart by id, and reset drops the seven field
 * references.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteInfoWeb$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final RouteInfoWeb target, Object source) {
        View view;
        // The description names both the field and the method, so an error for a missing id
        // reports every binding that depends on this view.
        view = finder.findRequiredView(source, R.id.iv_route_info_menu_web, "field 'ivRouteInfoMenuWeb' and method 'onViewClicked'");
        target.ivRouteInfoMenuWeb = (ImageView)view;
        // Listeners pass the clicked view itself, because the target's single handler branches on
        // view.getId().
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_route_info_web, "field 'rlRouteInfoWeb'");
        target.rlRouteInfoWeb = (RelativeLayout)view;
        // The WebView must be bound here before onCreate calls initView, which loads the page into
        // it.
        view = finder.findRequiredView(source, R.id.webview_route_info, "field 'webviewRouteInfo'");
        target.webviewRouteInfo = (WebView)view;
        view = finder.findRequiredView(source, R.id.tv_route_info_chat_web, "field 'tvRouteInfoChatWeb' and method 'onViewClicked'");
        target.tvRouteInfoChatWeb = (TextView)view;
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_route_info_collect_web, "field 'tvRouteInfoCollectWeb' and method 'onViewClicked'");
        target.tvRouteInfoCollectWeb = (TextView)view;
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_route_info_download_web, "field 'tvRouteInfoDownloadWeb' and method 'onViewClicked'");
        target.tvRouteInfoDownloadWeb = (TextView)view;
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_route_status_web, "field 'llRouteStatusWeb'");
        target.llRouteStatusWeb = (LinearLayout)view;
        // Back and share are only clickable; no field holds them, so reset has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.iv_route_info_back_web, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_route_info_share_web, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only field references are cleared; the listeners set in inject stay on the views.
     */
    public static void reset(RouteInfoWeb target) {
        target.ivRouteInfoMenuWeb = null;
        target.rlRouteInfoWeb = null;
        target.webviewRouteInfo = null;
        target.tvRouteInfoChatWeb = null;
        target.tvRouteInfoCollectWeb = null;
        target.tvRouteInfoDownloadWeb = null;
        target.llRouteStatusWeb = null;
    }
}
