/*
 * Binds the views of one child row to a RouteReviewActivity.DragDropAdapter.ViewHolderChild.
 * inject resolves each id in source through the finder, casts it and stores it in the holder, and
 * reset drops those references. This code attaches no listeners, so tapping these row views does
 * nothing through this injector.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteReviewActivity$DragDropAdapter$ViewHolderChild$$ViewInjector {
  /**
   * Each holder needs its own inject call against its own source. A missing id stops at the first
   * failed lookup and leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, RouteReviewActivity.DragDropAdapter.ViewHolderChild target, Object source) {
    target.llRoomPerson = (LinearLayout) finder.findRequiredView(source, R.id.ll_room_person, "field 'llRoomPerson'");
    target.tvRoomPersonTime = (TextView) finder.findRequiredView(source, R.id.tv_room_person_time, "field 'tvRoomPersonTime'");
    target.tvRoomPersonName = (TextView) finder.findRequiredView(source, R.id.tv_room_person_name, "field 'tvRoomPersonName'");
    target.ivRoomPersonMove = (ImageView) finder.findRequiredView(source, R.id.iv_room_person_move, "field 'ivRoomPersonMove'");
    target.ivRouteReviewDel = (ImageView) finder.findRequiredView(source, R.id.iv_route_review_del, "field 'ivRouteReviewDel'");
    // roomPersonView01 and roomPersonView02 are stored as plain View, so any widget type is
    // accepted at those ids. The other fields throw ClassCastException if the layout type differs.
    target.roomPersonView01 = finder.findRequiredView(source, R.id.room_person_view01, "field 'roomPersonView01'");
    target.tvRoomPersonKm = (TextView) finder.findRequiredView(source, R.id.tv_room_person_km, "field 'tvRoomPersonKm'");
    target.tvRoomPersonStay = (TextView) finder.findRequiredView(source, R.id.tv_room_person_stay, "field 'tvRoomPersonStay'");
    target.roomPersonView02 = finder.findRequiredView(source, R.id.room_person_view02, "field 'roomPersonView02'");
    target.tvReviewAdd = (TextView) finder.findRequiredView(source, R.id.tv_review_add, "field 'tvReviewAdd'");
    target.ivChildCar = (ImageView) finder.findRequiredView(source, R.id.iv_child_car, "field 'ivChildCar'");
  }

  /**
   * Clears all eleven fields that inject sets, leaving the holder with no view references until it
   * is injected again.
   */
  public static void reset(RouteReviewActivity.DragDropAdapter.ViewHolderChild target) {
    target.llRoomPerson = null;
    target.tvRoomPersonTime = null;
    target.tvRoomPersonName = null;
    target.ivRoomPersonMove = null;
    target.ivRouteReviewDel = null;
    target.roomPersonView01 = null;
    target.tvRoomPersonKm = null;
    target.tvRoomPersonStay = null;
    target.roomPersonView02 = null;
    target.tvReviewAdd = null;
    target.ivChildCar = null;
  }
}
