/*
 * Binds and clears the view fields of RouteListAdapter.ViewHolder for ButterKnife. inject looks up
 * fourteen views by id in the given source and casts each one to its field's type. reset nulls the
 * same fourteen fields, so the holder drops its references to the row's views. The two methods
 * must list the same fields, or a field is left set after reset.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted string names the field
   * in that failure. Each id must point at a view of the cast type, or a ClassCastException
   * follows.
   */
  public static void inject(ButterKnife.Finder finder, final RouteListAdapter.ViewHolder target, Object source) {
    target.tvRouteListTitle = (TextView) finder.findRequiredView(source, R.id.tv_route_list_title, "field 'tvRouteListTitle'");
    target.tvRouteListDes = (TextView) finder.findRequiredView(source, R.id.tv_route_list_des, "field 'tvRouteListDes'");
    target.tvRouteListDays = (TextView) finder.findRequiredView(source, R.id.tv_route_list_days, "field 'tvRouteListDays'");
    target.tvRouteListDis = (TextView) finder.findRequiredView(source, R.id.tv_route_list_dis, "field 'tvRouteListDis'");
    target.tvRouteListPrice = (TextView) finder.findRequiredView(source, R.id.tv_route_list_price, "field 'tvRouteListPrice'");
    // The nested grid of album thumbnails is bound like any other field; RouteListAdapter gives it
    // a layout manager and adapter on each bind.
    target.rvRouteList = (RecyclerView) finder.findRequiredView(source, R.id.rv_route_list, "field 'rvRouteList'");
    target.ivRouteListAvator = (ImageView) finder.findRequiredView(source, R.id.iv_route_list_avator, "field 'ivRouteListAvator'");
    target.tvRouteListName = (TextView) finder.findRequiredView(source, R.id.tv_route_list_name, "field 'tvRouteListName'");
    target.tvRouteListReview = (TextView) finder.findRequiredView(source, R.id.tv_route_list_review, "field 'tvRouteListReview'");
    target.tvRouteListComment = (TextView) finder.findRequiredView(source, R.id.tv_route_list_comment, "field 'tvRouteListComment'");
    target.tvRouteListRmb = (TextView) finder.findRequiredView(source, R.id.tv_route_list_rmb, "field 'tvRouteListRmb'");
    target.tvRouteListHabi = (TextView) finder.findRequiredView(source, R.id.tv_route_list_habi, "field 'tvRouteListHabi'");
    // For these two fields the names do not match their ids: itemCardView comes from
    // item_route_list and vipImg from rv_route_vip.
    target.itemCardView = (LinearLayout) finder.findRequiredView(source, R.id.item_route_list, "field 'itemCardView'");
    target.vipImg = (ImageView) finder.findRequiredView(source, R.id.rv_route_vip, "field 'vipImg'");
  }

  /**
   * Any field added to inject needs a matching null assignment here.
   */
  public static void reset(RouteListAdapter.ViewHolder target) {
    target.tvRouteListTitle = null;
    target.tvRouteListDes = null;
    target.tvRouteListDays = null;
    target.tvRouteListDis = null;
    target.tvRouteListPrice = null;
    target.rvRouteList = null;
    target.ivRouteListAvator = null;
    target.tvRouteListName = null;
    target.tvRouteListReview = null;
    target.tvRouteListComment = null;
    target.tvRouteListRmb = null;
    target.tvRouteListHabi = null;
    target.itemCardView = null;
    target.vipImg = null;
  }
}
