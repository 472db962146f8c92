/*
 * Binds the views of SaveDorrorixActity's layout into its fields and routes their clicks to its
 * onViewClicked handler. inject looks each view up by resource id in source through the
 * ButterKnife Finder, casts it to the field's widget type and stores it on target. Seven ids get a
 * click listener that forwards the clicked View to target.onViewClicked, which then tells them
 * apart by id. reset clears the fourteen view fields again and leaves the click listeners on the
 * views.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Static helper pair for one activity type: inject must run after the layout exists, and reset
 * undoes only the field assignments that inject made.
 */
public class SaveDorrorixActity$$ViewInjector {
  /**
   * The method is final-captured by the anonymous listeners below, so each click reaches the same
   * target instance that was passed in here. The source is the object the Finder searches, for
   * example the activity or its root view.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.SaveDorrorixActity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed or removed view surfaces here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_save_des, "field 'tvSaveDes'");
    target.tvSaveDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_save_title, "field 'etSaveTitle'");
    target.etSaveTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_save_title_num, "field 'tvSaveTitleNum'");
    target.tvSaveTitleNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_save_describe, "field 'etSaveDescribe'");
    target.etSaveDescribe = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_save_describe_num, "field 'tvSaveDescribeNum'");
    target.tvSaveDescribeNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload'");
    target.ivUpload = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload'");
    target.tvUpload = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_other, "field 'etOther'");
    target.etOther = (EditText) view;
    view = finder.findRequiredView(source, R.id.rv_save_money, "field 'rvSaveMoney'");
    target.rvSaveMoney = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.sv_save_dorrorix, "field 'svSaveDorrorix'");
    target.svSaveDorrorix = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.et_save_guolufei, "field 'etSaveGuolufei'");
    target.etSaveGuolufei = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    // tv_top_right is the one view bound both to a field and to the click handler, which is why
    // its description names both roles.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    // Each listener passes the clicked View itself, so onViewClicked can switch on view.getId() to
    // choose save, preview, submit, back or a popup.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save_theme, "field 'tvSaveTheme'");
    target.tvSaveTheme = (TextView) view;
    // From here on the ids are bound for clicks only, with no field; the view reference is dropped
    // once the listener is attached.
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
    view = finder.findRequiredView(source, R.id.ll_upload, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_save_des, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_save_theme, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_review, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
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
   * Nulls exactly the fourteen fields that inject assigned; the listeners set by inject stay
   * attached to their views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.SaveDorrorixActity target) {
    target.tvSaveDes = null;
    target.etSaveTitle = null;
    target.tvSaveTitleNum = null;
    target.etSaveDescribe = null;
    target.tvSaveDescribeNum = null;
    target.ivUpload = null;
    target.tvUpload = null;
    target.etOther = null;
    target.rvSaveMoney = null;
    target.svSaveDorrorix = null;
    target.etSaveGuolufei = null;
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvSaveTheme = null;
  }
}
