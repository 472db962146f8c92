/*
 * Binds the views of the group-detail screen into the fields of a MakeGroupInfoActivity and wires
 * up its clicks. inject finds each view by resource id through the ButterKnife Finder, casts it to
 * the field's type and stores it. Several views also get a listener that passes every click to the
 * one method target.onViewClicked, which then switches on the view id. reset nulls the same
 * seventeen fields so the activity drops its view references. inject has to run after the layout
 * is set, because findRequiredView looks up views within source.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

import dorrorix.xoosh.cn.xoosh.R;

public class MakeGroupInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MakeGroupInfoActivity target, Object source) {
        // One scratch variable holds each view that needs both a field and a listener, so the
        // found instance is cast, stored and then given its listener.
        View view;
        target.mapMakeGroupInfo = (MapView) finder.findRequiredView(source, R.id.map_make_group_info, "field 'mapMakeGroupInfo'");
        // The third argument only names the field and method, for the error reported when the id
        // is not in the layout.
        view = finder.findRequiredView(source, R.id.et_make_group_info_search, "field 'etMakeGroupInfoSearch' and method 'onViewClicked'");
        target.etMakeGroupInfoSearch = (TextView) view;
        // Every listener here hands the clicked view to onViewClicked, so all click behaviour
        // lives in one switch on the view id in the activity. A new clickable view needs a case
        // there as well.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_make_group_info_search_edit, "field 'ivMakeGroupInfoSearchEdit' and method 'onViewClicked'");
        target.ivMakeGroupInfoSearchEdit = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_make_group_info_mine, "field 'ivMakeGroupInfoMine' and method 'onViewClicked'");
        target.ivMakeGroupInfoMine = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings with no listener, only a cast to the declared widget type. If the
        // layout and field types differ, this call fails with ClassCastException.
        target.llMakeGroupInfoSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_make_group_info_search, "field 'llMakeGroupInfoSearch'");
        target.tvMakeGroupInfoAdd = (TextView) finder.findRequiredView(source, R.id.tv_make_group_info_add, "field 'tvMakeGroupInfoAdd'");
        view = finder.findRequiredView(source, R.id.ll_make_group_info_add, "field 'llMakeGroupInfoAdd' and method 'onViewClicked'");
        target.llMakeGroupInfoAdd = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is typed RelativeLayout, so the view with id ll_bottom_info_notice has to be a
        // RelativeLayout in the layout.
        target.llMakeGroupInfoNotice = (RelativeLayout) finder.findRequiredView(source, R.id.ll_bottom_info_notice, "field 'llMakeGroupInfoNotice'");
        target.llMakeGroupInfoRoute = (LinearLayout) finder.findRequiredView(source, R.id.ll_bottom_info_route, "field 'llMakeGroupInfoRoute'");
        target.tvBottomInfoTitle = (TextView) finder.findRequiredView(source, R.id.tv_bottom_info_title, "field 'tvBottomInfoTitle'");
        view = finder.findRequiredView(source, R.id.tv_bottom_info_chat, "field 'tvBottomInfoChat' and method 'onViewClicked'");
        target.tvBottomInfoChat = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBottomInfoFull = (TextView) finder.findRequiredView(source, R.id.tv_bottom_info_full, "field 'tvBottomInfoFull'");
        target.tvBottomInfoTime = (TextView) finder.findRequiredView(source, R.id.tv_bottom_info_time, "field 'tvBottomInfoTime'");
        target.rvBottomInfo = (RecyclerView) finder.findRequiredView(source, R.id.rv_bottom_info, "field 'rvBottomInfo'");
        target.tvBottomInfoContent = (TextView) finder.findRequiredView(source, R.id.tv_bottom_info_content, "field 'tvBottomInfoContent'");
        target.tvBottomInfoRoute = (TextView) finder.findRequiredView(source, R.id.tv_bottom_info_route, "field 'tvBottomInfoRoute'");
        target.bottomInfoSheet = (NestedScrollView) finder.findRequiredView(source, R.id.bottom_info_sheet, "field 'bottomInfoSheet'");
        // The back, close and location views get a listener but no field, since the activity never
        // holds them. onViewClicked tells them apart by id.
        finder.findRequiredView(source, R.id.iv_make_group_info_back, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.iv_make_group_info_add_close, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.iv_make_group_info_location, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Clears only the field references. The listeners set in inject stay attached to the views.
     */
    public static void reset(MakeGroupInfoActivity target) {
        target.mapMakeGroupInfo = null;
        target.etMakeGroupInfoSearch = null;
        target.ivMakeGroupInfoSearchEdit = null;
        target.ivMakeGroupInfoMine = null;
        target.llMakeGroupInfoSearch = null;
        target.tvMakeGroupInfoAdd = null;
        target.llMakeGroupInfoAdd = null;
        target.llMakeGroupInfoNotice = null;
        target.llMakeGroupInfoRoute = null;
        target.tvBottomInfoTitle = null;
        target.tvBottomInfoChat = null;
        target.tvBottomInfoFull = null;
        target.tvBottomInfoTime = null;
        target.rvBottomInfo = null;
        target.tvBottomInfoContent = null;
        target.tvBottomInfoRoute = null;
        target.bottomInfoSheet = null;
    }
}
