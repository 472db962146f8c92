/*
 * Binds the header's child views by id: inject looks up each of eight layout ids through the
 * finder and casts the result into the matching field of the target HomeHeadView, and reset sets
 * those same eight fields back to null. HomeHeadView.initView triggers the binding through
 * ButterKnife.inject before it touches any of these fields.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.bannerview.BannerViewPager;
import dorrorix.xoosh.cn.xoosh.widget.DropDownRecommentMenu;

public class HomeHeadView$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here, and the string names
   * the field for that failure. Each cast must match the view class the layout declares for that
   * id.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.mycustom.HomeHeadView target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = (BannerViewPager) view;

    view = finder.findRequiredView(source, R.id.rv_fragment_categroy, "field 'rvFragmentCategroy'");
    target.rvFragmentCategroy = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.tv_recomment_around_china, "field 'tvRecommentAroundChina'");
    target.tvRecommentAroundChina = (TextView) view;

    view = finder.findRequiredView(source, R.id.rv_fragment_around_china, "field 'rvFragmentAroundChina'");
    target.rvFragmentAroundChina = (MyRecyclerView) view;

    view = finder.findRequiredView(source, R.id.recomment_ddMenu, "field 'mDDMenu'");
    target.mDDMenu = (DropDownRecommentMenu) view;

    view = finder.findRequiredView(source, R.id.tab_fragment_recomment, "field 'tabRecomment'");
    target.tabRecomment = (MyTabLayout) view;

    view = finder.findRequiredView(source, R.id.rv_tab_season, "field 'rvTabSeason'");
    target.rvTabSeason = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.rv_tab_themes, "field 'rvTabThemes'");
    target.rvTabThemes = (RecyclerView) view;

  }

  /**
   * Drops the references to the bound views; any use of these fields afterward sees null.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.mycustom.HomeHeadView target) {
    target.bannerView = null;
    target.rvFragmentCategroy = null;
    target.tvRecommentAroundChina = null;
    target.rvFragmentAroundChina = null;
    target.mDDMenu = null;
    target.tabRecomment = null;
    target.rvTabSeason = null;
    target.rvTabThemes = null;
  }
}
