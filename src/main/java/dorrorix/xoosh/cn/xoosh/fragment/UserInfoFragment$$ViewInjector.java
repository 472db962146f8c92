/*
 * Fills UserInfoFragment's three view fields from an inflated view, and clears them again. inject
 * casts each view it finds to the type of its field. reset sets the same three fields back to
 * null.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

public class UserInfoFragment$$ViewInjector {
  /**
   * Each view is looked up by id inside source. The quoted string names the field in the error
   * ButterKnife raises when that id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.UserInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myrv_fragment_userinfo, "field 'myrvFragmentUserinfo'");
    target.myrvFragmentUserinfo = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_userinfo_empty, "field 'llUserinfoEmpty'");
    target.llUserinfoEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sv_userinfo, "field 'svUserinfo'");
    target.svUserinfo = (ScrollView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.UserInfoFragment target) {
    target.myrvFragmentUserinfo = null;
    target.llUserinfoEmpty = null;
    target.svUserinfo = null;
  }
}
