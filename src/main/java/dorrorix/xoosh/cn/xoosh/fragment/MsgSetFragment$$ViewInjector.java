/*
 * Binds MsgSetFragment's views from a layout source through ButterKnife's Finder. inject finds the
 * scroll view, the list and the note panel by id and casts each one into the fragment's fields. It
 * also sends clicks on two buttons to onViewClicked. reset clears the three fields again.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyScrollView;

public class MsgSetFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.MsgSetFragment target, Object source) {
    View view;
    // The last argument is the description that findRequiredView reports when the id is absent
    // from source.
    view = finder.findRequiredView(source, R.id.mysv_msgset, "field 'mysv_msgset'");
    target.mysv_msgset = (MyScrollView) view;
    view = finder.findRequiredView(source, R.id.rv_msgset_list, "field 'rvMsgsetList'");
    target.rvMsgsetList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_msg_note, "field 'llMsgNote'");
    target.llMsgNote = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_msgset_custom, "method 'onViewClicked'");
    // Both ids share one click target, and onViewClicked tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_msg_note, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Click listeners stay on their views, and only the field references are cleared.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.MsgSetFragment target) {
    target.mysv_msgset = null;
    target.rvMsgsetList = null;
    target.llMsgNote = null;
  }
}
