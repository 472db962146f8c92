/*
 * Connects the view fields of CreateDorrorixActivity to the inflated layout and sends clicks on
 * five views to its onViewClicked. inject looks up each id through the Finder, casts the view to
 * the field's declared type and stores it. For click targets it also attaches a listener that
 * passes the clicked view on. reset later sets the same fields back to null. inject must run after
 * the layout is set, because every lookup is required.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Binds each annotated field of CreateDorrorixActivity to its view id. findRequiredView throws when
 * the layout lacks the id; the text names the field for that error.
 */
public class CreateDorrorixActivity$$ViewInjector {
  /**
   * source is the object the Finder searches. One local view variable is reused, so each cast
   * applies only to the lookup just before it.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.CreateDorrorixActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight' and method 'onViewClicked'");
    target.ivTopRight = (android.widget.ImageView) view;
    // The anonymous listener keeps a reference to target, which is why the parameter is final.
    // Every click reaches onViewClicked, and that method switches on the id of the clicked view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_pic, "field 'rvPic'");
    target.rvPic = (dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_create_days, "field 'rvCreateDays'");
    target.rvCreateDays = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_addDay, "field 'ivAddDay' and method 'onViewClicked'");
    target.ivAddDay = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The arrival-time text is both a field and a click target. Clicking it opens the time picker
    // in the activity.
    view = finder.findRequiredView(source, R.id.tv_creat_time, "field 'tvCreatTime' and method 'onViewClicked'");
    target.tvCreatTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_money, "field 'tvCreateMoney'");
    target.tvCreateMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_creat_money, "field 'etCreatMoney'");
    target.etCreatMoney = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ll_create_money, "field 'llCreateMoney'");
    target.llCreateMoney = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_creat_address, "field 'tvCreatAddress'");
    // The cast follows the field's declared EditText type. If the view at this id in the layout is
    // not an EditText, the cast throws ClassCastException here.
    target.tvCreatAddress = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_create_address_detail, "field 'tvCreateAddressDetail' and method 'onViewClicked'");
    target.tvCreateAddressDetail = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_creat_phone, "field 'etCreatPhone'");
    target.etCreatPhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.ll_create_phone, "field 'llCreatePhone'");
    target.llCreatePhone = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_creat_describe, "field 'etCreatDescribe'");
    target.etCreatDescribe = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_describe_name, "field 'tvDescribeName'");
    target.tvDescribeName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_create_01, "field 'viewCreate01'");
    target.viewCreate01 = view;
    view = finder.findRequiredView(source, R.id.view_create_02, "field 'viewCreate02'");
    target.viewCreate02 = view;
    // Layout id view02 is bound to the field view01. The error text names the field, not the id.
    view = finder.findRequiredView(source, R.id.view02, "field 'view01'");
    target.view01 = view;
    // The back icon gets only a listener and no field, so reset has nothing to clear for it.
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
  }
  /**
   * Nulls every field that inject set. Listeners stay on the views and still refer to target.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.CreateDorrorixActivity target) {
    target.tvTopName = null;
    target.ivTopRight = null;
    target.rvPic = null;
    target.rvCreateDays = null;
    target.ivAddDay = null;
    target.tvCreatTime = null;
    target.tvCreateMoney = null;
    target.etCreatMoney = null;
    target.llCreateMoney = null;
    target.tvCreatAddress = null;
    target.tvCreateAddressDetail = null;
    target.etCreatPhone = null;
    target.llCreatePhone = null;
    target.etCreatDescribe = null;
    target.tvDescribeName = null;
    target.viewCreate01 = null;
    target.viewCreate02 = null;
    target.view01 = null;
  }
}
