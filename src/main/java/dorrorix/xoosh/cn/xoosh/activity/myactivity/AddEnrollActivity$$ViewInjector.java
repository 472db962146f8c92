/*
 * Binds the add-traveller screen's views to the fields of AddEnrollActivity and wires its
 * clickable views to one click handler. inject runs once per layout: it looks each view up by id,
 * casts it to its field's type and, for the interactive ones, attaches a listener that forwards
 * the tapped view to onViewClicked. onViewClicked then tells the taps apart by view id. reset is
 * the counterpart of inject: it nulls the bound fields so the activity no longer holds its views.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyKeyboardView;

// Generated code from Butter Knife. Do not modify!
public class AddEnrollActivity$$ViewInjector {
  /**
   * The target's fields are assigned directly, so they have to be visible from this class. Any
   * field used in onCreate depends on this call having run after setContentView. Nine views get a
   * listener, and each listener calls the same target.onViewClicked(p0). All the per-view
   * behaviour therefore lives in the activity's switch on view id.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.AddEnrollActivity target, Object source) {
    View view;
    // Each lookup goes through findRequiredView. If the layout lacks one of these ids, injection
    // fails and reports the quoted field or method description, instead of leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.et_addenroll_name, "field 'etAddenrollName'");
    target.etAddenrollName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_addenroll_phone, "field 'etAddenrollPhone'");
    target.etAddenrollPhone = (EditText) view;
    // The ID-number field is bound both as a field and for clicks. The click is what opens the
    // custom ID keyboard in onViewClicked.
    view = finder.findRequiredView(source, R.id.et_addenroll_iden_number, "field 'etAddenrollIdenNumber' and method 'onViewClicked'");
    target.etAddenrollIdenNumber = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // A tap on the plate field goes to onViewClicked, which opens the plate keyboard over the
    // eight single-character boxes bound further down.
    view = finder.findRequiredView(source, R.id.tv_addenroll_carnumber, "field 'etAddenrollCarnumber' and method 'onViewClicked'");
    target.etAddenrollCarnumber = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The three identity tabs share one handler. onViewClicked distinguishes them by id and
    // applies the age limits there.
    view = finder.findRequiredView(source, R.id.tv_addenroll_iden1, "field 'tvAddenrollIden1' and method 'onViewClicked'");
    target.tvAddenrollIden1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
      new View.OnClickListener() {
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
      new View.OnClickListener() {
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
    // The child row is both a field, so its visibility can be toggled, and a click target that
    // opens the height pop-up.
    view = finder.findRequiredView(source, R.id.ll_add_child, "field 'llAddChild' and method 'onViewClicked'");
    target.llAddChild = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
    // The title bar's right-hand text is the save action. Its click starts validation and the
    // upload.
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "field 'tvTopRightText' and method 'onViewClicked'");
    target.tvTopRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
    // These eight boxes are passed, in this order, to the plate keyboard helper when the plate
    // field is tapped.
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox1, "field 'etCarLicenseInputbox1'");
    target.etCarLicenseInputbox1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox2, "field 'etCarLicenseInputbox2'");
    target.etCarLicenseInputbox2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox3, "field 'etCarLicenseInputbox3'");
    target.etCarLicenseInputbox3 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox4, "field 'etCarLicenseInputbox4'");
    target.etCarLicenseInputbox4 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox5, "field 'etCarLicenseInputbox5'");
    target.etCarLicenseInputbox5 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox6, "field 'etCarLicenseInputbox6'");
    target.etCarLicenseInputbox6 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox7, "field 'etCarLicenseInputbox7'");
    target.etCarLicenseInputbox7 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_car_license_inputbox8, "field 'etCarLicenseInputbox8'");
    target.etCarLicenseInputbox8 = (EditText) view;
    // Two keyboard views are bound: a stock KeyboardView and the app's MyKeyboardView. The
    // activity hands the MyKeyboardView to the ID-number keyboard.
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = (KeyboardView) view;
    view = finder.findRequiredView(source, R.id.customKeyboard, "field 'idenkeyboardView'");
    target.idenkeyboardView = (MyKeyboardView) view;
    // The back icon, the seat row and the location row are bound for clicks only. No activity
    // field holds them, so reset has nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.ll_add_seat_num, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_location, "method 'onViewClicked'");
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
   * Nulls each field that inject assigned, which drops the activity's references to its views. The
   * click listeners that inject attached stay on the views themselves.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.AddEnrollActivity target) {
    target.etAddenrollName = null;
    target.etAddenrollPhone = null;
    target.etAddenrollIdenNumber = null;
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
    target.etCarLicenseInputbox1 = null;
    target.etCarLicenseInputbox2 = null;
    target.etCarLicenseInputbox3 = null;
    target.etCarLicenseInputbox4 = null;
    target.etCarLicenseInputbox5 = null;
    target.etCarLicenseInputbox6 = null;
    target.etCarLicenseInputbox7 = null;
    target.etCarLicenseInputbox8 = null;
    target.keyboardView = null;
    target.idenkeyboardView = null;
  }
}
