/*
 * Binds the MineFragment's layout to its fields and click handling. inject walks a fixed list of
 * view ids, asks the Finder for each one inside source, casts it to the field's declared type and
 * stores it on target. For ids that also carry a click binding, it attaches a listener that
 * forwards the clicked view to target.onViewClicked, which branches on the view id. Some ids get
 * only the listener and are never stored. reset drops the stored references, so inject must run
 * after the layout is inflated, and reset only once those views are no longer used.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;
import dorrorix.xoosh.cn.xoosh.mycustom.ProductProgressBar;

public class MineFragment$$ViewInjector {
  /**
   * The Finder resolves each id inside source, which the fragment passes as its inflated root
   * view. findRequiredView throws an exception naming the description text when an id is absent,
   * so every id listed here must exist in the layout. Each cast throws ClassCastException if the
   * layout declares a different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.MineFragment target, Object source) {
    View view;
    // view is reused for each lookup, and each block reads it right after assigning it, so
    // reordering the blocks does not change the result.
    view = finder.findRequiredView(source, R.id.rl_mine_avator, "field 'rlMineUseravator'");
    target.rlMineUseravator = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_mine_useravator, "field 'ivMineUseravator' and method 'onViewClicked'");
    target.ivMineUseravator = (ImageView) view;
    // Every listener here calls the same onViewClicked on the same target. The handler tells
    // clicks apart only by v.getId(), so a new clickable id needs a matching case there, or the
    // tap does nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_mine_nickname, "field 'ivMineNickname'");
    // The field is typed TextView even though its name starts with iv, so the layout entry for
    // this id has to be a TextView or a subclass of it.
    target.ivMineNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_apply, "field 'tvMineApply' and method 'onViewClicked'");
    target.tvMineApply = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_mine_sex, "field 'ivMineSex'");
    target.ivMineSex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_grade, "field 'tvMineGrade'");
    target.tvMineGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_mine_grade_num, "field 'progressMineGradeNum'");
    target.progressMineGradeNum = (ProductProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_mine_grade_num, "field 'tvMineGradeNum'");
    target.tvMineGradeNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_grade_upgrade, "field 'tvMineGradeUpgrade'");
    target.tvMineGradeUpgrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_grade_nums, "field 'tvMineGradeNums'");
    target.tvMineGradeNums = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_vip_days, "field 'tvMineVipDays'");
    target.tvMineVipDays = (TextView) view;
    // This button and rl_mine_vip further down fall into the same case in onViewClicked, so both
    // open the same page.
    view = finder.findRequiredView(source, R.id.btn_vip_xufei, "field 'btnVipXufei' and method 'onViewClicked'");
    target.btnVipXufei = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_mine_identity, "field 'ivMineIdentity'");
    // Also held as a TextView; the fragment writes the identity label into it.
    target.ivMineIdentity = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_new_msg, "field 'ivNewMsg'");
    target.ivNewMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mine_hb, "field 'ivMineHb'");
    target.ivMineHb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_mine_apply, "field 'llMineApply'");
    target.llMineApply = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_tool, "field 'viewTool'");
    // viewTool is typed as a plain View, so no cast is needed and any widget type in the layout
    // fits.
    target.viewTool = view;
    view = finder.findRequiredView(source, R.id.ll_mine_unlogin, "field 'llMineUnlogin' and method 'onViewClicked'");
    target.llMineUnlogin = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mine_info, "field 'llMineInfo' and method 'onViewClicked'");
    target.llMineInfo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine_leader_tool, "field 'rlMineLeaderTool' and method 'onViewClicked'");
    target.rlMineLeaderTool = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_mine_changedMenu, "field 'lvMineChangedMenu'");
    target.lvMineChangedMenu = (MyListView) view;
    // From here on, ids are bound only for clicks. Their views are not kept on target, so the
    // fragment cannot reach them through its fields.
    view = finder.findRequiredView(source, R.id.ll_mine_grade, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_apply_how, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_route, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_invitation, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine_hb, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_activity, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine_wallet, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mine_order, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine_contact, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_conversionlist, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_mine_vip, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls the 21 view fields that inject stored, so they no longer point into the old view tree.
   * The click listeners set in inject stay on the views themselves. The fields must be injected
   * again before any code that dereferences them runs.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.MineFragment target) {
    target.rlMineUseravator = null;
    target.ivMineUseravator = null;
    target.ivMineNickname = null;
    target.tvMineApply = null;
    target.ivMineSex = null;
    target.tvMineGrade = null;
    target.progressMineGradeNum = null;
    target.tvMineGradeNum = null;
    target.tvMineGradeUpgrade = null;
    target.tvMineGradeNums = null;
    target.tvMineVipDays = null;
    target.btnVipXufei = null;
    target.ivMineIdentity = null;
    target.ivNewMsg = null;
    target.ivMineHb = null;
    target.llMineApply = null;
    target.viewTool = null;
    target.llMineUnlogin = null;
    target.llMineInfo = null;
    target.rlMineLeaderTool = null;
    target.lvMineChangedMenu = null;
  }
}
