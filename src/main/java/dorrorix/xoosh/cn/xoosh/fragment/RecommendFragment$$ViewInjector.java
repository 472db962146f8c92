/*
 * Binds the views of a RecommendFragment layout to the fragment's fields by resource id and routes
 * clicks on four of them to the fragment's onViewClicked. inject must run once the layout exists
 * and before any bound field is read; reset nulls the twelve view fields that inject assigned.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.bannerview.BannerViewPager;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;
import dorrorix.xoosh.cn.xoosh.widget.DropDownRecommentMenu;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class RecommendFragment$$ViewInjector {
    /**
     * Each findRequiredView call looks up one id in source, and the quoted text names the field or
     * method it serves, for use in the error raised when that id is missing. The casts assume the
     * layout's widget types, so a mismatched widget fails here with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final RecommendFragment target, Object source) {
        target.bannerView = (BannerViewPager) finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
        target.rvTabSeason = (RecyclerView) finder.findRequiredView(source, R.id.rv_tab_season, "field 'rvTabSeason'");
        target.rvTabThemes = (RecyclerView) finder.findRequiredView(source, R.id.rv_tab_themes, "field 'rvTabThemes'");
        target.rvFragmentCategroy = (RecyclerView) finder.findRequiredView(source, R.id.rv_fragment_categroy, "field 'rvFragmentCategroy'");
        target.rvFragmentAroundChina = (MyRecyclerView) finder.findRequiredView(source, R.id.rv_fragment_around_china, "field 'rvFragmentAroundChina'");
        target.tabRecomment = (MyTabLayout) finder.findRequiredView(source, R.id.tab_fragment_recomment, "field 'tabRecomment'");
        // One local view is reused for every element that needs a click listener, so each listener
        // must be attached before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.tv_recomment_city, "field 'tvRecommentCity' and method 'onViewClicked'");
        target.tvRecommentCity = (TextView) view;
        // The listener captures the final target and passes on the clicked view, so onViewClicked
        // tells the four elements apart by getId.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_recomment_search, "field 'etRecommentSearch' and method 'onViewClicked'");
        target.etRecommentSearch = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onViewClicked(view);
            }
        });
        target.mDDMenu = (DropDownRecommentMenu) finder.findRequiredView(source, R.id.recomment_ddMenu, "field 'mDDMenu'");
        target.appbarRecomment = (AppBarLayout) finder.findRequiredView(source, R.id.appbar_recomment, "field 'appbarRecomment'");
        target.rvTabSeasonList = (RecyclerView) finder.findRequiredView(source, R.id.rv_tab_season_list, "field 'rvTabSeasonList'");
        target.ycRefrshview = (YCRefreshView) finder.findRequiredView(source, R.id.swip_recomment_refrsh, "field 'ycRefrshview'");
        // This element and the next one get a click listener but no field, so reset has nothing of
        // theirs to clear.
        view = finder.findRequiredView(source, R.id.iv_recomment_sys, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_recomment_around_china, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners attached in inject stay on the
     * views.
     */
    public static void reset(RecommendFragment target) {
        target.bannerView = null;
        target.rvTabSeason = null;
        target.rvTabThemes = null;
        target.rvFragmentCategroy = null;
        target.rvFragmentAroundChina = null;
        target.tabRecomment = null;
        target.tvRecommentCity = null;
        target.etRecommentSearch = null;
        target.mDDMenu = null;
        target.appbarRecomment = null;
        target.rvTabSeasonList = null;
        target.ycRefrshview = null;
    }
}
