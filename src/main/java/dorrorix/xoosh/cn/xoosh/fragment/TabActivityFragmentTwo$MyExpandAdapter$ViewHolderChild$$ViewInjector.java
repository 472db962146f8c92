/*
 * Fills a child row holder's icon, description and price fields from a row view, and reset nulls
 * the same three fields. The holder's constructor calls inject once per newly inflated child row,
 * so each holder keeps the views of one row.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * ButterKnife自动生成
 *
 */
public class TabActivityFragmentTwo$MyExpandAdapter$ViewHolderChild$$ViewInjector {
  /**
   * The first field is cast to ImageView and the other two to TextView, so the child row layout
   * must use those widget types for these ids.
   */
  public static void inject(ButterKnife.Finder finder, final TabActivityFragmentTwo.MyExpandAdapter.ViewHolderChild target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_act02_child, "field 'ivAct02Child'");
    target.ivAct02Child = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_act02_child_des, "field 'tvAct02ChildDes'");
    target.tvAct02ChildDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act02_child_price, "field 'tvAct02ChildPrice'");
    target.tvAct02ChildPrice = (TextView) view;
  }

  public static void reset(TabActivityFragmentTwo.MyExpandAdapter.ViewHolderChild target) {
    target.ivAct02Child = null;
    target.tvAct02ChildDes = null;
    target.tvAct02ChildPrice = null;
  }
}
