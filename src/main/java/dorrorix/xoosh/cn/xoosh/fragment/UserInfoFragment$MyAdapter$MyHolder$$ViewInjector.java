/*
 * Fills the seven child-view fields of one order row's MyHolder, and clears them again. MyHolder's
 * constructor passes its row view to ButterKnife.inject. These fields must be set before
 * onBindViewHolder writes text, visibility and click listeners to them.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;

public class UserInfoFragment$MyAdapter$MyHolder$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, if the item layout lacks that id. Each cast
   * must match the widget the layout declares; lvLeaderUserinfo, for example, must be a
   * MyListView.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.UserInfoFragment.MyAdapter.MyHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_leader_userinfo_title, "field 'tvLeaderUserinfoTitle'");
    target.tvLeaderUserinfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_leader_userinfo, "field 'rlLeaderUserinfo'");
    target.rlLeaderUserinfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_leader_userinfo, "field 'lvLeaderUserinfo'");
    target.lvLeaderUserinfo = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_leader_userinfo_num, "field 'tvLeaderUserinfoNum'");
    target.tvLeaderUserinfoNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leader_userinfo_price, "field 'tvLeaderUserinfoPrice'");
    target.tvLeaderUserinfoPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leader_userinfo_youhui, "field 'tvLeaderUserinfoYouhui'");
    target.tvLeaderUserinfoYouhui = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_leader_userinfo_tixing, "field 'tvLeaderUserinfoTixing'");
    target.tvLeaderUserinfoTixing = (TextView) view;
  }

  /**
   * After reset, any bind on this holder would call methods on null fields, so the holder must not
   * be bound again.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.UserInfoFragment.MyAdapter.MyHolder target) {
    target.tvLeaderUserinfoTitle = null;
    target.rlLeaderUserinfo = null;
    target.lvLeaderUserinfo = null;
    target.tvLeaderUserinfoNum = null;
    target.tvLeaderUserinfoPrice = null;
    target.tvLeaderUserinfoYouhui = null;
    target.tvLeaderUserinfoTixing = null;
  }
}
