/*
 * Binds and clears the twelve view fields of a child row holder in the expandable day list. inject
 * resolves each id under source with a required lookup and casts it to the field's type, so a row
 * layout lacking any id fails at bind time naming that field; reset nulls the same twelve fields.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentIntroduct$MyExpandAdapter$ViewHolderChild$$ViewInjector {
  /**
   * Called from the ViewHolderChild constructor through ButterKnife.inject(this, view), once per
   * newly inflated row; recycled rows take their already filled holder from the view tag, so this
   * does not run again for them.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentIntroduct.MyExpandAdapter.ViewHolderChild target, Object source) {
    target.llChildItem = (LinearLayout) finder.findRequiredView(source, R.id.ll_child_item, "field 'llChildItem'");
    target.tvChildFoodName = (TextView) finder.findRequiredView(source, R.id.tv_child_food_name, "field 'tvChildFoodName'");
    target.tvChildFoodType = (TextView) finder.findRequiredView(source, R.id.tv_child_food_type, "field 'tvChildFoodType'");
    target.tvChildFoodPlay = (TextView) finder.findRequiredView(source, R.id.tv_child_food_play, "field 'tvChildFoodPlay'");
    target.tvChildFoodPrice = (TextView) finder.findRequiredView(source, R.id.tv_child_food_price, "field 'tvChildFoodPrice'");
    target.tvChildFoodPhone = (TextView) finder.findRequiredView(source, R.id.tv_child_food_phone, "field 'tvChildFoodPhone'");
    target.tvChildFoodDescribe = (TextView) finder.findRequiredView(source, R.id.tv_child_food_describe, "field 'tvChildFoodDescribe'");
    // Cast to RecyclerView to match the holder field; getChildView later gives it a three-column
    // grid layout manager and an album adapter.
    target.gv_route_info_food_imgs = (RecyclerView) finder.findRequiredView(source, R.id.gv_route_info_food_imgs, "field 'gv_route_info_food_imgs'");
    target.ivChildFoodDescribe = (ImageView) finder.findRequiredView(source, R.id.iv_child_food_describe, "field 'ivChildFoodDescribe'");
    target.tvChildFoodAdvice = (TextView) finder.findRequiredView(source, R.id.tv_child_food_advice, "field 'tvChildFoodAdvice'");
    target.tvChildFoodAddress = (TextView) finder.findRequiredView(source, R.id.tv_child_food_address, "field 'tvChildFoodAddress'");
    target.tvChildFoodAddressInfo = (TextView) finder.findRequiredView(source, R.id.tv_child_food_address_info, "field 'tvChildFoodAddressInfo'");
  }

  /**
   * Mirrors inject field for field; a field added to one method and not the other would be left
   * unbound or keep a stale view reference.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentIntroduct.MyExpandAdapter.ViewHolderChild target) {
    target.llChildItem = null;
    target.tvChildFoodName = null;
    target.tvChildFoodType = null;
    target.tvChildFoodPlay = null;
    target.tvChildFoodPrice = null;
    target.tvChildFoodPhone = null;
    target.tvChildFoodDescribe = null;
    target.gv_route_info_food_imgs = null;
    target.ivChildFoodDescribe = null;
    target.tvChildFoodAdvice = null;
    target.tvChildFoodAddress = null;
    target.tvChildFoodAddressInfo = null;
  }
}
