/*
 * Binds the views of a group row to a RouteReviewActivity.DragDropAdapter.ViewHolderGroup. inject
 * looks up six ids through the finder and stores each one cast to its field type, and reset nulls
 * the same six fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteReviewActivity$DragDropAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RouteReviewActivity.DragDropAdapter.ViewHolderGroup target, Object source) {
    target.tvSettleRoomName = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_name, "field 'tvSettleRoomName'");
    // The field names and ids are spelled differently here. Binding follows the id, so the layout
    // must carry tv_settle_room_distanc_start and tv_settle_room_distanc_end exactly.
    target.tvSettleRoomDistanceStart = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_distanc_start, "field 'tvSettleRoomDistanceStart'");
    target.tvSettleRoomDistanceEnd = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_distanc_end, "field 'tvSettleRoomDistanceEnd'");
    target.tvSettleRoomDistance = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_distance, "field 'tvSettleRoomDistance'");
    // The delete and arrow images are stored without listeners, and this injector sets up no click
    // handling for group rows.
    target.ivSettleDel = (ImageView) finder.findRequiredView(source, R.id.iv_settle_del, "field 'ivSettleDel'");
    target.ivSettleArrow = (ImageView) finder.findRequiredView(source, R.id.iv_settle_arrow, "field 'ivSettleArrow'");
  }

  public static void reset(RouteReviewActivity.DragDropAdapter.ViewHolderGroup target) {
    target.tvSettleRoomName = null;
    target.tvSettleRoomDistanceStart = null;
    target.tvSettleRoomDistanceEnd = null;
    target.tvSettleRoomDistance = null;
    target.ivSettleDel = null;
    target.ivSettleArrow = null;
  }
}
