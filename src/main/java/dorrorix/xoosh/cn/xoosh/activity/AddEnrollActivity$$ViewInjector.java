/*
 * Binds the views of the contact-editing screen to the fields of an AddEnrollActivity and wires
 * their clicks. inject looks up each view by resource ID in the given source, casts it to the
 * field's type and stores it on the target. The eight clickable views all get a listener that
 * forwards to the single target.onViewClicked, which tells them apart by view ID. reset later
 * clears the stored view fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class AddEnrollActivity$$ViewInjector {
  /**
   * Runs once per target, right after the layout is inflated. findRequiredView throws when an ID
   * is absent from source, and its description string names the field or method in that error. The
   * unchecked casts fail if a view's type in the layout differs from its field's type. The final
   * modifier on target lets the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.AddEnrollActivity target, Object source) {
    // A single View variable is reused for every lookup; each value is stored into its field
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.et_addenroll_name, "field 'etAddenrollName'");
    target.etAddenrollName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_addenroll_phone, "field 'etAddenrollPhone'");
    target.etAddenrollPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_addenroll_iden_number, "field 'etAddenrollIdenNumber'");
    target.etAddenrollIdenNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_addenroll_carnumber, "field 'llAddenrollCarnumber'");
    target.llAddenrollCarnumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_addenroll_carnumber, "field 'etAddenrollCarnumber'");
    target.etAddenrollCarnumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_addenroll_iden1, "field 'tvAddenrollIden1' and method 'onViewClicked'");
    target.tvAddenrollIden1 = (TextView) view;
    // Views bound as both field and click target get a listener right after the field is set.
    // Every listener passes the clicked view, so onViewClicked must switch on its ID.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_addenroll_iden2, "field 'tvAddenrollIden2' and method 'onViewClicked'");
    target.tvAddenrollIden2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_addenroll_iden3, "field 'tvAddenrollIden3' and method 'onViewClicked'");
    target.tvAddenrollIden3 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_seat_num, "field 'tvAddSeatNum'");
    target.tvAddSeatNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_add_ceng_num, "field 'etAddCengNum'");
    target.etAddCengNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_add_carinfo, "field 'llAddCarinfo'");
    target.llAddCarinfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_add_child, "field 'llAddChild' and method 'onViewClicked'");
    target.llAddChild = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_child, "field 'tvAddChild'");
    target.tvAddChild = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_location, "field 'tvAddLocation'");
    target.tvAddLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
    target.tvTopNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "field 'tvTopRightText' and method 'onViewClicked'");
    target.tvTopRightText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_ceng_num, "field 'llAddCengNum'");
    target.llAddCengNum = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_add_ceng_content, "field 'llAddCengContent'");
    target.llAddCengContent = (LinearLayout) view;
    // These last three views are bound only for clicks and are kept in no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_seat_num, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_location, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all eighteen bound fields so the target stops holding its views. Listeners set in inject
   * stay attached to the views themselves.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.AddEnrollActivity target) {
    target.etAddenrollName = null;
    target.etAddenrollPhone = null;
    target.etAddenrollIdenNumber = null;
    target.llAddenrollCarnumber = null;
    target.etAddenrollCarnumber = null;
    target.tvAddenrollIden1 = null;
    target.tvAddenrollIden2 = null;
    target.tvAddenrollIden3 = null;
    target.tvAddSeatNum = null;
    target.etAddCengNum = null;
    target.llAddCarinfo = null;
    target.llAddChild = null;
    target.tvAddChild = null;
    target.tvAddLocation = null;
    target.tvTopNameText = null;
    target.tvTopRightText = null;
    target.llAddCengNum = null;
    target.llAddCengContent = null;
  }
}
