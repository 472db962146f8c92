/*
 * Binds the four views of one import list row onto an adapter ViewHolder and clears them again.
 * The holder's constructor runs inject with the newly inflated row as source, so each holder keeps
 * direct references for its row. reset nulls all four fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class InsertRouteActivity$RouteInsertAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.InsertRouteActivity.RouteInsertAdapter.ViewHolder target, Object source) {
    View view;
    // No click listeners are bound here, because getView attaches them itself each time a row is
    // bound.
    view = finder.findRequiredView(source, R.id.iv_item_route_insert, "field 'ivItemRouteInsert'");
    target.ivItemRouteInsert = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_route_insert_title, "field 'tvItemRouteInsertTitle'");
    target.tvItemRouteInsertTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_item_route_insert, "field 'btnItemRouteInsert'");
    target.btnItemRouteInsert = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_item_route_insert, "field 'llItemRouteInsert'");
    target.llItemRouteInsert = (LinearLayout) view;
  }
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.InsertRouteActivity.RouteInsertAdapter.ViewHolder target) {
    target.ivItemRouteInsert = null;
    target.tvItemRouteInsertTitle = null;
    target.btnItemRouteInsert = null;
    target.llItemRouteInsert = null;
  }
}
