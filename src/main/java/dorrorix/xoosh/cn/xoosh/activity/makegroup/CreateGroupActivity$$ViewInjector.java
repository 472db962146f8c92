/*
 * Binds the layout's views to CreateGroupActivity. inject looks up each view by resource id in
 * source through the finder and stores it in the activity's package-visible field. For clickable
 * views it also attaches a listener that forwards to the activity's one onViewClicked(View)
 * dispatcher, which branches on the view id. findRequiredView gets a description string for each
 * lookup, so a layout lacking any of these ids makes inject fail instead of leaving a field null.
 * reset later clears only the stored field references.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class CreateGroupActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. With ButterKnife.inject(this) the
   * activity is both target and source. The single local view is reused for every lookup and only
   * lives until its cast and listener are set, so the lookups do not depend on each other's order.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.makegroup.CreateGroupActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    // Each clickable view gets its own listener instance, but every one calls the same
    // onViewClicked and passes the clicked view, so the activity decides what to do from its id.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_time_start, "field 'tvCreateTimeStart' and method 'onViewClicked'");
    target.tvCreateTimeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_time_end, "field 'tvCreateTimeEnd' and method 'onViewClicked'");
    target.tvCreateTimeEnd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_des, "field 'tvCreateDes'");
    target.tvCreateDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_create_code, "field 'llCreateCode'");
    target.llCreateCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_divider_create, "field 'viewDividerCreate'");
    // Dividers are stored as plain View, so no cast is needed and any view type in the layout
    // fits.
    target.viewDividerCreate = view;
    view = finder.findRequiredView(source, R.id.tv_create_code, "field 'tvCreateCode'");
    target.tvCreateCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_lock, "field 'tvCreateLock'");
    target.tvCreateLock = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_create_lock, "field 'ivCreateLock' and method 'onViewClicked'");
    target.ivCreateLock = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_content, "field 'tvCreateContent'");
    // The view under this id is cast to EditText, so the layout must declare an EditText or a
    // subclass there, or the cast throws ClassCastException.
    target.tvCreateContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_create_route_about, "field 'tvCreateRouteAbout'");
    target.tvCreateRouteAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_create_manage, "field 'llCreateManage'");
    target.llCreateManage = (LinearLayout) view;
    // The field name and the id differ here; the activity's switch matches on
    // R.id.rl_create_route_manager, not on the field.
    view = finder.findRequiredView(source, R.id.rl_create_route_manager, "field 'rlCreateManage' and method 'onViewClicked'");
    target.rlCreateManage = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_divider_manager, "field 'viewDividerManager'");
    target.viewDividerManager = view;
    view = finder.findRequiredView(source, R.id.rl_create_route_notice, "field 'rlCreateNotice' and method 'onViewClicked'");
    target.rlCreateNotice = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_divider_notice, "field 'viewDividerNotice'");
    target.viewDividerNotice = view;
    view = finder.findRequiredView(source, R.id.tv_create_manage_stop, "field 'tvCreateManageStop' and method 'onViewClicked'");
    target.tvCreateManageStop = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on, views are looked up only to attach a click listener. The activity keeps no
    // field for these five, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_create_des, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_code_copy, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_create_route_about, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_manage_dissolve, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the eighteen bound fields so the activity stops holding its views. It does not detach
   * the listeners set in inject, and any field read after this call is null.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.makegroup.CreateGroupActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvCreateTimeStart = null;
    target.tvCreateTimeEnd = null;
    target.tvCreateDes = null;
    target.llCreateCode = null;
    target.viewDividerCreate = null;
    target.tvCreateCode = null;
    target.tvCreateLock = null;
    target.ivCreateLock = null;
    target.tvCreateContent = null;
    target.tvCreateRouteAbout = null;
    target.llCreateManage = null;
    target.rlCreateManage = null;
    target.viewDividerManager = null;
    target.rlCreateNotice = null;
    target.viewDividerNotice = null;
    target.tvCreateManageStop = null;
  }
}
