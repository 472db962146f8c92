/*
 * Binds the ten views of a route info child row to a ViewHolderChild by id, and reset nulls them
 * all again. Each lookup goes through findRequiredView, which fails with the quoted field name
 * when the id is absent. The result is then cast to the declared field type, so the layout must
 * hold every id with a matching view class.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentThreee$MyExpandAdapter$ViewHolderChild$$ViewInjector {
    /**
     * The lookups are independent of each other, so their order does not matter; a failure stops
     * binding part way, with the earlier fields already set.
     */
    public static void inject(ButterKnife.Finder finder, TabFragmentThreee.MyExpandAdapter.ViewHolderChild target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_child_food_namee, "field 'tvRouteInfoName'");
        target.tvRouteInfoName = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_route_info_moneyy, "field 'tvRouteInfoMoney'");
        target.tvRouteInfoMoney = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_route_info_playtime, "field 'tvRouteInfoPlaytime'");
        target.tvRouteInfoPlaytime = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_route_info_phone, "field 'tvRouteInfoPhone'");
        target.tvRouteInfoPhone = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_route_info_describe, "field 'tvRouteInfoDescribe'");
        target.tvRouteInfoDescribe = (TextView) view;

        view = finder.findRequiredView(source, R.id.gv_route_info_imgs, "field 'gvRouteInfoImgs'");
        target.gvRouteInfoImgs = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.ll_route_info_name, "field 'llRouteInfoName'");
        target.llRouteInfoName = (LinearLayout) view;

        // Both name containers are bound so getChildView can show or hide them together.
        view = finder.findRequiredView(source, R.id.rl_route_info_name, "field 'rlRouteInfoName'");
        target.rlRouteInfoName = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.iv_route_info_play, "field 'ivRouteInfoPlay'");
        target.ivRouteInfoPlay = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_route_info_empty, "field 'tvRouteInfoEmpty'");
        target.tvRouteInfoEmpty = (TextView) view;
    }

    /**
     * Reset mirrors inject field by field and drops each reference to the row's views.
     */
    public static void reset(TabFragmentThreee.MyExpandAdapter.ViewHolderChild target) {
        target.tvRouteInfoName = null;
        target.tvRouteInfoMoney = null;
        target.tvRouteInfoPlaytime = null;
        target.tvRouteInfoPhone = null;
        target.tvRouteInfoDescribe = null;
        target.gvRouteInfoImgs = null;
        target.llRouteInfoName = null;
        target.rlRouteInfoName = null;
        target.ivRouteInfoPlay = null;
        target.tvRouteInfoEmpty = null;
    }
}
