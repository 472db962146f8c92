/*
 * Fills a ViewHolderGroup's single title TextView from one inflated group row with
 * findRequiredView, and reset clears it again; getGroupView writes the room name into it.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class HotelOrderFragment$MyExpAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment.MyExpAdapter.ViewHolderGroup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hotel_order_parent_type, "field 'tvHotelParentType'");
    target.tvHotelParentType = (TextView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment.MyExpAdapter.ViewHolderGroup target) {
    target.tvHotelParentType = null;
  }
}
