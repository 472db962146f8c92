/*
 * Fills a child-row holder's six view fields from the given source by id, and reset sets the same
 * six fields back to null. Each findRequiredView call passes the field's description, so a missing
 * id is reported under that field's name. Each result is cast to the field's type, so the child
 * layout must declare matching widget types. inject runs from the ViewHolderChild constructor,
 * before getChildView writes any text into these views.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabActivityFragmentOne$MyExpandAdapter$ViewHolderChild$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentOne.MyExpandAdapter.ViewHolderChild target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_child_act_info, "field 'ivChildActInfo'");
    target.ivChildActInfo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_act_child_info, "field 'tvActChildInfo'");
    target.tvActChildInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_info_address, "field 'tvActInfoAddress'");
    target.tvActInfoAddress = (TextView) view;
    // The album grid is bound as a RecyclerView because getChildView later gives it a
    // GridLayoutManager and an ImageAdapter.
    view = finder.findRequiredView(source, R.id.gv_act_info_imgs, "field 'gvActInfoImgs'");
    target.gvActInfoImgs = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_act_info_describe, "field 'tvActInfoDescribe'");
    target.tvActInfoDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_act_child, "field 'ivActChild'");
    target.ivActChild = (ImageView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabActivityFragmentOne.MyExpandAdapter.ViewHolderChild target) {
    target.ivChildActInfo = null;
    target.tvActChildInfo = null;
    target.tvActInfoAddress = null;
    target.gvActInfoImgs = null;
    target.tvActInfoDescribe = null;
    target.ivActChild = null;
  }
}
