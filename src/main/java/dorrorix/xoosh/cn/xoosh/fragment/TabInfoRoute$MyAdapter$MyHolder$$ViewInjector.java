/*
 * Binds the twelve views of one route list row to a TabInfoRoute.MyAdapter.MyHolder. Each view is
 * looked up by its resource id in the row view passed as source and cast to the field's widget
 * type. inject runs when the holder's constructor calls ButterKnife.inject, which happens once per
 * inflated row, and reset sets every field back to null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabInfoRoute$MyAdapter$MyHolder$$ViewInjector {
    /**
     * Every lookup is required, so the row layout must contain all twelve ids; the description
     * string names the field in the error raised for a missing one.
     */
    public static void inject(ButterKnife.Finder finder, final TabInfoRoute.MyAdapter.MyHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_my_route_title, "field 'tvMyRouteTitle'");
        target.tvMyRouteTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_my_route, "field 'ivMyRoute'");
        target.ivMyRoute = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_my_route_you, "field 'tvMyRouteYou'");
        target.tvMyRouteYou = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_zhaomu, "field 'tvZhaomu'");
        target.tvZhaomu = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_route_content, "field 'tvMyRouteContent'");
        target.tvMyRouteContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_route_auheor, "field 'tvMyRouteAuheor'");
        target.tvMyRouteAuheor = (TextView) view;
        // view01 is stored as a plain View with no cast, so any widget type under that id is
        // accepted.
        view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
        target.view01 = view;
        view = finder.findRequiredView(source, R.id.tv_my_route_view, "field 'tvMyRouteView'");
        target.tvMyRouteView = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_route_distance, "field 'tvMyRouteDistance'");
        target.tvMyRouteDistance = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_free_status, "field 'tvFreeStatus'");
        target.tvFreeStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_route_money, "field 'tvMyRouteMoney'");
        target.tvMyRouteMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_item_my_route, "field 'llItemMyRoute'");
        target.llItemMyRoute = (LinearLayout) view;
    }       public static void reset(TabInfoRoute.MyAdapter.MyHolder target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.tvMyRouteTitle = null;
        target.ivMyRoute = null;
        target.tvMyRouteYou = null;
        target.tvZhaomu = null;
        target.tvMyRouteContent = null;
        target.tvMyRouteAuheor = null;
        target.view01 = null;
        target.tvMyRouteView = null;
        target.tvMyRouteDistance = null;
        target.tvFreeStatus = null;
        target.tvMyRouteMoney = null;
        target.llItemMyRoute = null;
    }
}
