/*
 * Fills a ViewHolderChild from one inflated child row: three TextViews and the AmountView used to
 * pick a room count. Each is found with findRequiredView and cast to its field's type, and reset
 * clears all four references.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;

public class HotelOrderFragment$MyExpAdapter$ViewHolderChild$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment.MyExpAdapter.ViewHolderChild target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hotel_order_child_info_01, "field 'tvHotelOrderChildInfo01'");
    target.tvHotelOrderChildInfo01 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_order_child_info_02, "field 'tvHotelOrderChildInfo02'");
    target.tvHotelOrderChildInfo02 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_order_child_info_03, "field 'tvHotelOrderChildInfo03'");
    // The layout must hold an AmountView at this id or the cast fails; getChildView reads its
    // amount and sets its change listener.
    target.tvHotelOrderChildInfo03 = (AmountView) view;
    view = finder.findRequiredView(source, R.id.tv_hotel_order_child_info_04, "field 'tvHotelOrderChildInfo04'");
    target.tvHotelOrderChildInfo04 = (TextView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment.MyExpAdapter.ViewHolderChild target) {
    target.tvHotelOrderChildInfo01 = null;
    target.tvHotelOrderChildInfo02 = null;
    target.tvHotelOrderChildInfo03 = null;
    target.tvHotelOrderChildInfo04 = null;
  }
}
