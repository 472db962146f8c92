/*
 * Copies the fourteen views of a MenuListAdapter row into its ViewHolder by id, and nulls all
 * fourteen again in reset. ButterKnife.inject in the holder's constructor reaches this class
 * through its name.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MenuListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails if its id is missing from the row, and the error names the field given in
   * the quoted text. Every one of these fourteen ids therefore has to stay in the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final MenuListAdapter.ViewHolder target, Object source) {
    target.llItemAct = (LinearLayout) finder.findRequiredView(source, R.id.ll_item_act, "field 'llItemAct'");
    // Field names and ids differ here. tvItemMyrouteListTitle takes tv_item_act_title, and in the
    // same way the tag and price fields take tv_item_act_tag and tv_item_act_price.
    target.tvItemMyrouteListTitle = (TextView) finder.findRequiredView(source, R.id.tv_item_act_title, "field 'tvItemMyrouteListTitle'");
    target.flItemAct = (FrameLayout) finder.findRequiredView(source, R.id.fl_item_act, "field 'flItemAct'");
    target.ivItemAct = (ImageView) finder.findRequiredView(source, R.id.iv_item_act, "field 'ivItemAct'");
    target.tvItemActCity = (TextView) finder.findRequiredView(source, R.id.tv_item_act_city, "field 'tvItemActCity'");
    target.tvItemMyrouteListTag = (TextView) finder.findRequiredView(source, R.id.tv_item_act_tag, "field 'tvItemMyrouteListTag'");
    target.tvItemActContent = (TextView) finder.findRequiredView(source, R.id.tv_item_act_content, "field 'tvItemActContent'");
    target.tvItemActContentDays = (TextView) finder.findRequiredView(source, R.id.tv_item_act_content_days, "field 'tvItemActContentDays'");
    target.tvItemActAuthor = (TextView) finder.findRequiredView(source, R.id.tv_item_act_author, "field 'tvItemActAuthor'");
    target.tvItemActCompany = (TextView) finder.findRequiredView(source, R.id.tv_item_act_company, "field 'tvItemActCompany'");
    target.tvItemMyrouteListPrice = (TextView) finder.findRequiredView(source, R.id.tv_item_act_price, "field 'tvItemMyrouteListPrice'");
    target.tvItemActRemainCar = (TextView) finder.findRequiredView(source, R.id.tv_item_act_remain_car, "field 'tvItemActRemainCar'");
    target.tvItemActRemain = (TextView) finder.findRequiredView(source, R.id.tv_item_act_remain, "field 'tvItemActRemain'");
    target.carPersonNum = (LinearLayout) finder.findRequiredView(source, R.id.car_person_num, "field 'carPersonNum'");
  }

  /**
   * Reset covers the same fourteen fields as inject, so afterwards the holder refers to none of
   * the row's views.
   */
  public static void reset(MenuListAdapter.ViewHolder target) {
    target.llItemAct = null;
    target.tvItemMyrouteListTitle = null;
    target.flItemAct = null;
    target.ivItemAct = null;
    target.tvItemActCity = null;
    target.tvItemMyrouteListTag = null;
    target.tvItemActContent = null;
    target.tvItemActContentDays = null;
    target.tvItemActAuthor = null;
    target.tvItemActCompany = null;
    target.tvItemMyrouteListPrice = null;
    target.tvItemActRemainCar = null;
    target.tvItemActRemain = null;
    target.carPersonNum = null;
  }
}
