/*
 * Binds the views of an AddRouteActivity layout into the activity's fields, sends five of them
 * (city label, clear icon, back icon, create-place row, current-position row) to its
 * onViewClicked, and clears the fields again on reset. inject looks up each id in the source
 * through the ButterKnife finder, casts the view to the field's type and stores it. reset nulls
 * the eleven fields, so the activity may read them only between inject and reset.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

import dorrorix.xoosh.cn.xoosh.R;

public class AddRouteActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.AddRouteActivity target, Object source) {
        View view;
        // findRequiredView looks up the id in the source, and the quoted text says what the view
        // is bound to, for the message given when a required view is absent; a cast to the wrong
        // widget type fails at this point.
        view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvTopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_route_add_city, "field 'tvRouteAddCity' and method 'onViewClicked'");
        target.tvRouteAddCity = (TextView) view;
        // Every listener here forwards the clicked view to the one onViewClicked method, which
        // switches on the view id, so binding a new clickable id also needs a matching case there.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_route_add_city, "field 'etRouteAddCity'");
        target.etRouteAddCity = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_route_add_city_del, "field 'ivRouteAddCityDel' and method 'onViewClicked'");
        target.ivRouteAddCityDel = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.map_route_add, "field 'mapRouteAdd'");
        target.mapRouteAdd = (MapView) view;
        view = finder.findRequiredView(source, R.id.tv_route_add_myposition_name, "field 'tvRouteAddMypositionName'");
        target.tvRouteAddMypositionName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_route_add_myposition_detail, "field 'tvRouteAddMypositionDetail'");
        target.tvRouteAddMypositionDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_route_add_myposition_create, "field 'tvRouteAddMypositionCreate'");
        target.tvRouteAddMypositionCreate = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_route_add_myposition, "field 'rvRouteAddMyposition'");
        target.rvRouteAddMyposition = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_route_add_myposition_empty, "field 'tvRouteAddMypositionEmpty'");
        target.tvRouteAddMypositionEmpty = (TextView) view;
        view = finder.findRequiredView(source, R.id.include_route_add, "field 'includeRouteAdd'");
        target.includeRouteAdd = (LinearLayout) view;
        // The back icon and both ll_ rows are bound for clicks only and have no field, so reset
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_route_add_myposition_create, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_route_add_myposition, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
    }

    /**
     * Nulls only the fields that inject filled; listeners already set on the views stay attached
     * to them.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.AddRouteActivity target) {
        target.tvTopName = null;
        target.tvRouteAddCity = null;
        target.etRouteAddCity = null;
        target.ivRouteAddCityDel = null;
        target.mapRouteAdd = null;
        target.tvRouteAddMypositionName = null;
        target.tvRouteAddMypositionDetail = null;
        target.tvRouteAddMypositionCreate = null;
        target.rvRouteAddMyposition = null;
        target.tvRouteAddMypositionEmpty = null;
        target.includeRouteAdd = null;
    }
}
