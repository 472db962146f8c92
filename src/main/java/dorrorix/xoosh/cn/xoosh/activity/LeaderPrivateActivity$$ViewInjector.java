/*
 * Binds the views of LeaderPrivateActivity's layout to its fields and wires up click handling.
 * inject looks up each id in the source through the finder, casts the view to the field's widget
 * type and stores it on the target. For six ids it also installs a listener that hands the clicked
 * view to target.onViewClicked, which tells them apart by id. reset only undoes the field
 * assignments, so it belongs after inject.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class LeaderPrivateActivity$$ViewInjector {
  /**
   * The quoted description passed with each id names the field or method that needs the view.
   * ButterKnife uses it in the error thrown when the view is absent, so a missing id fails here
   * instead of surfacing later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final LeaderPrivateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leaderprivate_title, "field 'tvLeaderprivateTitle'");
    target.tvLeaderprivateTitle = (TextView) view;
    // The four tab buttons, the top-right label and the two listener-only views all share one
    // handler. onViewClicked therefore has to switch on view.getId() to know which one was
    // pressed.
    view = finder.findRequiredView(source, R.id.tv_leaderprivate01, "field 'tvLeaderprivate01' and method 'onViewClicked'");
    target.tvLeaderprivate01 = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_leaderprivate02, "field 'tvLeaderprivate02' and method 'onViewClicked'");
    target.tvLeaderprivate02 = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_leaderprivate03, "field 'tvLeaderprivate03' and method 'onViewClicked'");
    target.tvLeaderprivate03 = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_leaderprivate04, "field 'tvLeaderprivate04' and method 'onViewClicked'");
    target.tvLeaderprivate04 = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back icon and rl_leaderprivate only get listeners and are not kept in any field, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_leaderprivate, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners installed by inject stay attached to the
   * views.
   */
  public static void reset(LeaderPrivateActivity target) {
    target.tvTopName = null;
    target.tvLeaderprivateTitle = null;
    target.tvLeaderprivate01 = null;
    target.tvLeaderprivate02 = null;
    target.tvLeaderprivate03 = null;
    target.tvLeaderprivate04 = null;
    target.fragmentContainer = null;
    target.tvTopRight = null;
  }
}
