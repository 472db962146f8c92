/*
 * Binds the views of the activity edit screen into the matching fields of an ActivityEditFirst
 * instance, and routes clicks from twenty views to that instance's single onViewClicked handler.
 * Field binding and click wiring happen in one pass, view by view, through the shared local view
 * variable. reset later nulls the stored field references. inject must run only after the layout
 * holding every listed id is attached to the source, because each lookup is required and fails
 * otherwise.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Has only static members and keeps no state of its own between inject and reset calls.
 */
public class ActivityEditFirst$$ViewInjector {
  /**
   * target is final because every anonymous click listener below captures it and forwards the
   * click to target.onViewClicked. source is the object the finder searches for the ids; for
   * ButterKnife.inject(this) on an activity that is the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityEditFirst target, Object source) {
    // Reused for each lookup. After each assignment it holds the view just found, and the
    // following cast and setOnClickListener act on that view.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field or method in that error. A layout that drops one of these ids therefore fails here
    // at inject time, not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    // The cast must match the view's real class in the layout; a mismatch throws
    // ClassCastException during inject, before any later binding runs.
    target.tvTopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_activity_edit, "field 'tvActivityEdit'");
    target.tvActivityEdit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_activity_edit_info, "field 'rlActivityEdit'");
    target.rlActivityEdit = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_activity_edit01, "field 'tvActivityEdit01'");
    target.tvActivityEdit01 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_activity_edit_info01, "field 'rlActivityEdit01'");
    target.rlActivityEdit01 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_edit_title, "field 'etEditTitle'");
    target.etEditTitle = (android.widget.EditText) view;
    // The description names both a field and a method because this view is stored in
    // tvEditStarttime and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_edit_starttime, "field 'tvEditStarttime' and method 'onViewClicked'");
    target.tvEditStarttime = (android.widget.TextView) view;
    // Each listener is a separate anonymous instance, but all of them call the same onViewClicked,
    // which tells the views apart by view.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // p0 is the clicked view itself, so onViewClicked receives the real view and can switch
          // on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_abort, "field 'tvEditAbort' and method 'onViewClicked'");
    target.tvEditAbort = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_edit_location, "field 'etEditLocation' and method 'onViewClicked'");
    // Although the id starts with et_, the field type is TextView and the view gets a click
    // listener, so it is bound as tappable text rather than cast to EditText.
    target.etEditLocation = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These four EditTexts hold the recruit and cancel-threshold counts for cars and people; they
    // are field-only bindings with no listener.
    view = finder.findRequiredView(source, R.id.et_edit_start_car, "field 'etEditStartCar'");
    target.etEditStartCar = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_start_people, "field 'etEditStartPeople'");
    target.etEditStartPeople = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_cancel_car, "field 'etEditCancelCar'");
    target.etEditCancelCar = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_cancel_people, "field 'etEditCancelPeople'");
    target.etEditCancelPeople = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_entry_youhui, "field 'etEditEntryYouhui'");
    target.etEditEntryYouhui = (android.widget.EditText) view;
    // Only the reference is stored here; ActivityEditFirst sets the layout manager and the adapter
    // itself in onCreate and later.
    view = finder.findRequiredView(source, R.id.rv_activity_edit, "field 'rvActivityEdit'");
    target.rvActivityEdit = (androidx.recyclerview.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_edit_time, "field 'tvEditTime' and method 'onViewClicked'");
    target.tvEditTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The child pricing and description inputs are field-only bindings, read back by the activity
    // when it saves.
    view = finder.findRequiredView(source, R.id.et_child_content, "field 'etChildContent'");
    target.etChildContent = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_entry_youhui_child, "field 'etEditEntryYouhuiChild'");
    target.etEditEntryYouhuiChild = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_entry_youhui_child02, "field 'etEditEntryYouhuiChild02'");
    target.etEditEntryYouhuiChild02 = (android.widget.EditText) view;
    // The three section bodies. Their visibility is toggled by onViewClicked when the matching
    // header containers, bound further down, are tapped.
    view = finder.findRequiredView(source, R.id.ll_edit_basic_info, "field 'llEditBasicInfo'");
    target.llEditBasicInfo = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_edit_basic_fee, "field 'llEditBasicFee'");
    target.llEditBasicFee = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_edit_basic_activity, "field 'llEditBasicActivity'");
    target.llEditBasicActivity = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_activity_fee, "field 'etActivityFee'");
    target.etActivityFee = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_activity_fee_not, "field 'etActivityFeeNot'");
    target.etActivityFeeNot = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_activity_specially, "field 'etActivitySpecially'");
    target.etActivitySpecially = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_activity_attention, "field 'etActivityAttention'");
    target.etActivityAttention = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_activity_notice, "field 'etActivityNotice'");
    target.etActivityNotice = (android.widget.EditText) view;
    // The expand/collapse icons of the three sections; the activity swaps their background on each
    // toggle.
    view = finder.findRequiredView(source, R.id.iv_edit_basic_info, "field 'ivEditBasicInfo'");
    target.ivEditBasicInfo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_edit_basic_fee, "field 'ivEditBasicFee'");
    target.ivEditBasicFee = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_edit_basic_activity, "field 'ivEditBasicActivity'");
    target.ivEditBasicActivity = (android.widget.ImageView) view;
    // Both the agreement icon and the agreement text below are stored as fields and also routed to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_activity_edit_xieyi, "field 'ivActivityEditXieyi' and method 'onViewClicked'");
    target.ivActivityEditXieyi = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_xieyi, "field 'tvEditXieyi' and method 'onViewClicked'");
    target.tvEditXieyi = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two fee EditTexts feed the total that the activity writes into tvEditBasicFee03.
    view = finder.findRequiredView(source, R.id.et_edit_basic_fee_01, "field 'etEditBasicFee01'");
    target.etEditBasicFee01 = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_basic_fee_02, "field 'etEditBasicFee02'");
    target.etEditBasicFee02 = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_03, "field 'tvEditBasicFee03'");
    target.tvEditBasicFee03 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_02, "field 'tvEditBasicFee02'");
    target.tvEditBasicFee02 = (android.widget.TextView) view;
    // The field name differs from the id. The description string uses the field name, so an error
    // would report tvEditBasicInsurence.
    view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_insurence_price, "field 'tvEditBasicInsurence'");
    target.tvEditBasicInsurence = (android.widget.TextView) view;
    // The top-bar action on the right. Like every other click here, it goes through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on the descriptions name only the method. These views get click listeners but are
    // not stored in any field of target, so reset has nothing to clear for them.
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
    // The two close icons reach onViewClicked, which hides the two banners rlActivityEdit and
    // rlActivityEdit01.
    view = finder.findRequiredView(source, R.id.iv_activity_edit_close, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_activity_edit_close01, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The three section headers are clickable containers; onViewClicked uses their ids to expand
    // or collapse the matching body.
    view = finder.findRequiredView(source, R.id.rl_edit_basic_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_basic_fee, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_basic_activity, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Text and icon pairs such as this one and the next share one purpose, and onViewClicked maps
    // both ids of each pair to the same action.
    view = finder.findRequiredView(source, R.id.tv_edit_tuikuan, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_edit_tuikuan, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The insurance text and icon both open the same explanation popup through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_insurence, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_edit_basic_fee_insurence, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_entry_youhui, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_edit_entry_youhui, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This is the last binding. If any earlier lookup threw, this listener and every binding after
    // that failure are never attached, because inject has no recovery path.
    view = finder.findRequiredView(source, R.id.btn_edit_next, "method 'onViewClicked'");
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
   * Nulls each field set by inject so that target no longer holds those views. The listeners set
   * on the views stay in place, and views bound only for clicks are not touched.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityEditFirst target) {
    target.tvTopName = null;
    target.tvActivityEdit = null;
    target.rlActivityEdit = null;
    target.tvActivityEdit01 = null;
    target.rlActivityEdit01 = null;
    target.etEditTitle = null;
    target.tvEditStarttime = null;
    target.tvEditAbort = null;
    target.etEditLocation = null;
    target.etEditStartCar = null;
    target.etEditStartPeople = null;
    target.etEditCancelCar = null;
    target.etEditCancelPeople = null;
    target.etEditEntryYouhui = null;
    target.rvActivityEdit = null;
    target.tvEditTime = null;
    target.etChildContent = null;
    target.etEditEntryYouhuiChild = null;
    target.etEditEntryYouhuiChild02 = null;
    target.llEditBasicInfo = null;
    target.llEditBasicFee = null;
    target.llEditBasicActivity = null;
    target.etActivityFee = null;
    target.etActivityFeeNot = null;
    target.etActivitySpecially = null;
    target.etActivityAttention = null;
    target.etActivityNotice = null;
    target.ivEditBasicInfo = null;
    target.ivEditBasicFee = null;
    target.ivEditBasicActivity = null;
    target.ivActivityEditXieyi = null;
    target.tvEditXieyi = null;
    target.etEditBasicFee01 = null;
    target.etEditBasicFee02 = null;
    target.tvEditBasicFee03 = null;
    target.tvEditBasicFee02 = null;
    target.tvEditBasicInsurence = null;
    target.tvTopRight = null;
  }
}
