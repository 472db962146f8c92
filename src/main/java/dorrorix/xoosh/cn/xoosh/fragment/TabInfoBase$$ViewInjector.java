/*
 * Wires the fragment's view fields to views in an inflated layout, and clears them again. inject
 * looks up each of the fifteen views by resource id in the given source and casts it to the
 * field's declared type. reset sets those same fifteen fields back to null. inject can only
 * succeed once the layout holding all these ids exists.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRatingBar;

public class TabInfoBase$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's required-view path, so a missing id stops injection.
   * The quoted description names the field in the error ButterKnife reports. Every id here must be
   * present in the source.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabInfoBase target, Object source) {
    View view;
    // The one local view is reused for each lookup and then cast. The cast must match the widget
    // type the layout declares for that id, or a ClassCastException is thrown.
    view = finder.findRequiredView(source, R.id.tv_base_comments_name, "field 'tvBaseCommentsName'");
    target.tvBaseCommentsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_phone, "field 'tvBaseCommentsPhone'");
    target.tvBaseCommentsPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_carcode, "field 'tvBaseCommentsCarcode'");
    target.tvBaseCommentsCarcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_exper, "field 'tvBaseCommentsExper'");
    target.tvBaseCommentsExper = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_base_top, "field 'llBaseTop'");
    target.llBaseTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_base_bottom, "field 'llBaseBottom'");
    target.llBaseBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_nums, "field 'tvBaseCommentsNums'");
    target.tvBaseCommentsNums = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_pre, "field 'tvBaseCommentsPre'");
    target.tvBaseCommentsPre = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_birthday, "field 'tvBaseCommentsBirthday'");
    target.tvBaseCommentsBirthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_intest, "field 'tvBaseCommentsIntest'");
    target.tvBaseCommentsIntest = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_address, "field 'tvBaseCommentsAddress'");
    target.tvBaseCommentsAddress = (TextView) view;
    // Despite its tv prefix, this field is a MyRatingBar, so the view under this id must be that
    // custom class.
    view = finder.findRequiredView(source, R.id.tv_base_comments_ratebar, "field 'tvBaseCommentsRatebar'");
    target.tvBaseCommentsRatebar = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_rate, "field 'tvBaseCommentsRate'");
    target.tvBaseCommentsRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_comments_num, "field 'tvBaseCommentsNum'");
    target.tvBaseCommentsNum = (TextView) view;
    // The grid must be a MyGrideview, the type the fragment later gives its comment adapter.
    view = finder.findRequiredView(source, R.id.gv_base_comments, "field 'gvBaseComments'");
    target.gvBaseComments = (MyGrideview) view;
  }

  /**
   * Clears exactly the fields inject sets, so the target no longer references the views from the
   * old layout.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabInfoBase target) {
    target.tvBaseCommentsName = null;
    target.tvBaseCommentsPhone = null;
    target.tvBaseCommentsCarcode = null;
    target.tvBaseCommentsExper = null;
    target.llBaseTop = null;
    target.llBaseBottom = null;
    target.tvBaseCommentsNums = null;
    target.tvBaseCommentsPre = null;
    target.tvBaseCommentsBirthday = null;
    target.tvBaseCommentsIntest = null;
    target.tvBaseCommentsAddress = null;
    target.tvBaseCommentsRatebar = null;
    target.tvBaseCommentsRate = null;
    target.tvBaseCommentsNum = null;
    target.gvBaseComments = null;
  }
}
