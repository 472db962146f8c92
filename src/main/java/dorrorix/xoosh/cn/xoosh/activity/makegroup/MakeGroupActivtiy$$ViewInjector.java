/*
 * Binds the views of MakeGroupActivtiy to its fields and attaches click listeners. inject looks up
 * each view id in source through the ButterKnife Finder, casts it to the field's type and stores
 * it on target, and reset clears those fields again. Every listener attached here forwards to
 * target.onViewClicked, so that method has to tell the views apart by id. Each lookup is a
 * required one, so inject only works once the layout holding all these ids is in place; the
 * activity calls ButterKnife.inject right after setContentView.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.view.View;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MakeGroupActivtiy$$ViewInjector {
  /**
   * The description string passed to findRequiredView names the field and/or method bound to that
   * id, and ButterKnife uses it in the error it raises when source has no view with that id. Each
   * cast throws ClassCastException if the layout puts a different widget type under an id, so the
   * casts must stay in step with both the layout and the field types.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.makegroup.MakeGroupActivtiy target, Object source) {
    target.mapMakeGroup = (com.amap.api.maps.MapView) finder.findRequiredView(source, R.id.map_make_group, "field 'mapMakeGroup'");
    // view is reused for every id that needs both a field and a listener, so the field store and
    // setOnClickListener act on the same instance.
    View view;
    view = finder.findRequiredView(source, R.id.tv_make_group_search_start, "field 'tvMakeGroupSearchStart' and method 'onViewClicked'");
    target.tvMakeGroupSearchStart = (android.widget.TextView) view;
    // The anonymous listener captures target, which is why the parameter is declared final. The
    // same shape repeats for every clickable view below, and all of them call the one
    // onViewClicked.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Ids bound with no listener are only stored; clicks on them reach onViewClicked only if some
    // other code attaches a listener.
    target.etMakeGroupSearch = (android.widget.EditText) finder.findRequiredView(source, R.id.et_make_group_search, "field 'etMakeGroupSearch'");
    view = finder.findRequiredView(source, R.id.iv_make_group_search_del, "field 'ivMakeGroupSearchDel' and method 'onViewClicked'");
    target.ivMakeGroupSearchDel = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llMakeGroupSearch = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_make_group_search, "field 'llMakeGroupSearch'");
    target.llMakeGroupAdd = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_make_group_add, "field 'llMakeGroupAdd'");
    target.tvMakeGroupAdd = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_make_group_add, "field 'tvMakeGroupAdd'");
    view = finder.findRequiredView(source, R.id.iv_make_group_add_close, "field 'ivMakeGroupAddClose' and method 'onViewClicked'");
    target.ivMakeGroupAddClose = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_make_group_bottom_add, "field 'tvMakeGroupBottomAdd' and method 'onViewClicked'");
    target.tvMakeGroupBottomAdd = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_make_group_bottom_pwd, "field 'tvMakeGroupBottomPwd' and method 'onViewClicked'");
    target.tvMakeGroupBottomPwd = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // bottomSheet1 and bottomSheet2 are the two NestedScrollViews the activity passes to
    // BottomSheetBehavior.from and swaps between with setVisibility.
    target.bottomSheet1 = (androidx.core.widget.NestedScrollView) finder.findRequiredView(source, R.id.bottom_sheet1, "field 'bottomSheet1'");
    target.tvInfoBottomTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_info_bottom_title, "field 'tvInfoBottomTitle'");
    view = finder.findRequiredView(source, R.id.iv_info_bottom_nav, "field 'ivInfoBottomNav' and method 'onViewClicked'");
    target.ivInfoBottomNav = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_info_bottom_close, "field 'ivInfoBottomClose' and method 'onViewClicked'");
    target.ivInfoBottomClose = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvInfoBottomTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_info_bottom_time, "field 'tvInfoBottomTime'");
    target.tvInfoBottomFull = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_info_bottom_full, "field 'tvInfoBottomFull'");
    target.rvInfoBottom = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, R.id.rv_info_bottom, "field 'rvInfoBottom'");
    target.tvInfoBottomContent = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_info_bottom_content, "field 'tvInfoBottomContent'");
    target.tvInfoBottomRoute = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_info_bottom_route, "field 'tvInfoBottomRoute'");
    target.bottomSheet2 = (androidx.core.widget.NestedScrollView) finder.findRequiredView(source, R.id.bottom_sheet2, "field 'bottomSheet2'");
    // These five ids are looked up only to attach click handling. The activity keeps no field for
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_make_group_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_make_group_mine, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_make_group_location, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_info_bottom_notice, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_info_bottom_route, "method 'onViewClicked'");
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
   * Nulls each of the 20 fields inject assigned. Listeners already set on the views stay on them,
   * and the views that were looked up only for a listener are not touched here.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.makegroup.MakeGroupActivtiy target) {
    target.mapMakeGroup = null;
    target.tvMakeGroupSearchStart = null;
    target.etMakeGroupSearch = null;
    target.ivMakeGroupSearchDel = null;
    target.llMakeGroupSearch = null;
    target.llMakeGroupAdd = null;
    target.tvMakeGroupAdd = null;
    target.ivMakeGroupAddClose = null;
    target.tvMakeGroupBottomAdd = null;
    target.tvMakeGroupBottomPwd = null;
    target.bottomSheet1 = null;
    target.tvInfoBottomTitle = null;
    target.ivInfoBottomNav = null;
    target.ivInfoBottomClose = null;
    target.tvInfoBottomTime = null;
    target.tvInfoBottomFull = null;
    target.rvInfoBottom = null;
    target.tvInfoBottomContent = null;
    target.tvInfoBottomRoute = null;
    target.bottomSheet2 = null;
  }
}
