/*
 * Finds each view the activity uses in source by resource id, casts it to its field's widget type
 * and stores it on target. For clickable ids it installs a listener that passes the clicked view
 * to target.onViewClicked, which branches on the view id. inject must run once the layout is in
 * place, because every lookup is required. reset later drops the stored view references again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ActivityEditFirst$$ViewInjector {
	/**
	 * target is final so the anonymous listeners can capture it. Every listener calls the same
	 * onViewClicked(View), so a new clickable id here also needs a matching case in that method's
	 * switch.
	 */
	public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ActivityEditFirst target, Object source) {
		View view;
		// findRequiredView fails with this description text when source has no view with the id,
		// so a layout missing tv_top_name stops injection here instead of leaving a null field.
		view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
		target.tvTopName = (android.widget.TextView) view;
		// The description names both the field and the click method because this view is stored
		// and also given a listener; in onViewClicked its click runs the lighter isSaveNull check
		// and then saveData("save").
		view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
		target.tvTopRight = (android.widget.TextView) view;
		// Each clickable view gets its own listener object, but all of them share the activity's
		// switch, so behaviour depends only on the view id.
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		// Cast in a single expression because this view gets no listener and the local view
		// variable is not needed.
		target.etEditTitle = (android.widget.EditText) finder.findRequiredView(source, R.id.et_edit_title, "field 'etEditTitle'");
		view = finder.findRequiredView(source, R.id.tv_edit_starttime, "field 'tvEditStarttime' and method 'onViewClicked'");
		target.tvEditStarttime = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_edit_abort, "field 'tvEditAbort' and method 'onViewClicked'");
		target.tvEditAbort = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		// Cast to TextView to match the declared field type. A click opens LocationActivity
		// through onViewClicked, and the returned address is written into this view.
		view = finder.findRequiredView(source, R.id.et_edit_location, "field 'etEditLocation' and method 'onViewClicked'");
		target.etEditLocation = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		target.etEditStartCar = (android.widget.EditText) finder.findRequiredView(source, R.id.et_edit_start_car, "field 'etEditStartCar'");
		view = finder.findRequiredView(source, R.id.et_edit_start_people, "field 'etEditStartPeople'");
		target.etEditStartPeople = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_edit_cancel_car, "field 'etEditCancelCar'");
		target.etEditCancelCar = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_edit_cancel_people, "field 'etEditCancelPeople'");
		target.etEditCancelPeople = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_edit_entry_youhui, "field 'etEditEntryYouhui'");
		target.etEditEntryYouhui = (android.widget.EditText) view;
		// Only the RecyclerView reference is stored here; the activity sets its layout manager in
		// onCreate and its adapter once the server reply arrives.
		view = finder.findRequiredView(source, R.id.rv_activity_edit, "field 'rvActivityEdit'");
		target.rvActivityEdit = (android.support.v7.widget.RecyclerView) view;
		// A click on the next button runs the full isNull validation and then the publish
		// confirmation in onViewClicked.
		view = finder.findRequiredView(source, R.id.btn_edit_next, "field 'btnEditNext' and method 'onViewClicked'");
		target.btnEditNext = (android.widget.Button) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		// Clicking the meeting-time label opens the hour/minute picker, whose choice the deadline
		// picker later reads back from this label.
		view = finder.findRequiredView(source, R.id.tv_edit_time, "field 'tvEditTime' and method 'onViewClicked'");
		target.tvEditTime = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		target.etChildContent = (android.widget.EditText) finder.findRequiredView(source, R.id.et_child_content, "field 'etChildContent'");
		view = finder.findRequiredView(source, R.id.et_edit_entry_youhui_child, "field 'etEditEntryYouhuiChild'");
		target.etEditEntryYouhuiChild = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_edit_entry_youhui_child02, "field 'etEditEntryYouhuiChild02'");
		target.etEditEntryYouhuiChild02 = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.ll_edit_basic_info, "field 'llEditBasicInfo'");
		target.llEditBasicInfo = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_edit_basic_fee, "field 'llEditBasicFee'");
		target.llEditBasicFee = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_edit_basic_youhui, "field 'llEditBasicYouhui'");
		target.llEditBasicYouhui = (android.widget.LinearLayout) view;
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
		view = finder.findRequiredView(source, R.id.iv_edit_basic_info, "field 'ivEditBasicInfo'");
		target.ivEditBasicInfo = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_edit_basic_fee, "field 'ivEditBasicFee'");
		target.ivEditBasicFee = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_edit_basic_youhui, "field 'ivEditBasicYouhui'");
		target.ivEditBasicYouhui = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_edit_basic_activity, "field 'ivEditBasicActivity'");
		target.ivEditBasicActivity = (android.widget.ImageView) view;
		// Agreement checkbox: each click flips the activity's checked flag, and isNull refuses to
		// publish while that flag is false.
		view = finder.findRequiredView(source, R.id.iv_activity_edit_xieyi, "field 'ivActivityEditXieyi' and method 'onViewClicked'");
		target.ivActivityEditXieyi = (android.widget.ImageView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		// Clicking the agreement text opens ProtocolActivity with protocolId "5".
		view = finder.findRequiredView(source, R.id.tv_edit_xieyi, "field 'tvEditXieyi' and method 'onViewClicked'");
		target.tvEditXieyi = (android.widget.TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		// Cost input; together with etEditBasicFee02 and totalDay it drives the total shown in
		// tvEditBasicFee03.
		target.etEditBasicFee01 = (android.widget.EditText) finder.findRequiredView(source, R.id.et_edit_basic_fee_01, "field 'etEditBasicFee01'");
		view = finder.findRequiredView(source, R.id.et_edit_basic_fee_02, "field 'etEditBasicFee02'");
		target.etEditBasicFee02 = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_03, "field 'tvEditBasicFee03'");
		target.tvEditBasicFee03 = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_02, "field 'tvEditBasicFee02'");
		target.tvEditBasicFee02 = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_insurence_price, "field 'tvEditBasicInsurence'");
		target.tvEditBasicInsurence = (android.widget.TextView) view;
		// From here on ids are wired for clicks only. No field receives these views, so reset has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		// Each of the four rl_ headers toggles its matching ll_ block between visible and gone and
		// swaps the matching iv_ icon.
		view = finder.findRequiredView(source, R.id.rl_edit_basic_info, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.rl_edit_basic_fee, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.rl_edit_basic_youhui, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.rl_edit_basic_activity, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		// The tuikuan label and its icon open the same popup (showContent(1)); the insurance pair
		// below uses type 2 and the entry pair uses type 3.
		view = finder.findRequiredView(source, R.id.tv_edit_tuikuan, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.iv_edit_tuikuan, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_edit_basic_fee_insurence, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.iv_edit_basic_fee_insurence, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_edit_entry_youhui, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.iv_edit_entry_youhui, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View p0) {
					target.onViewClicked(p0);
				}
			});
	}

	/**
	 * Nulls all 37 fields that inject assigned, so the activity no longer holds the views. The
	 * click listeners installed by inject are not removed from the views.
	 */
	public static void reset(dorrorix.xoosh.cn.xoosh.activity.ActivityEditFirst target) {
		target.tvTopName = null;
		target.tvTopRight = null;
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
		target.btnEditNext = null;
		target.tvEditTime = null;
		target.etChildContent = null;
		target.etEditEntryYouhuiChild = null;
		target.etEditEntryYouhuiChild02 = null;
		target.llEditBasicInfo = null;
		target.llEditBasicFee = null;
		target.llEditBasicYouhui = null;
		target.llEditBasicActivity = null;
		target.etActivityFee = null;
		target.etActivityFeeNot = null;
		target.etActivitySpecially = null;
		target.etActivityAttention = null;
		target.etActivityNotice = null;
		target.ivEditBasicInfo = null;
		target.ivEditBasicFee = null;
		target.ivEditBasicYouhui = null;
		target.ivEditBasicActivity = null;
		target.ivActivityEditXieyi = null;
		target.tvEditXieyi = null;
		target.etEditBasicFee01 = null;
		target.etEditBasicFee02 = null;
		target.tvEditBasicFee03 = null;
		target.tvEditBasicFee02 = null;
		target.tvEditBasicInsurence = null;
	}
}
