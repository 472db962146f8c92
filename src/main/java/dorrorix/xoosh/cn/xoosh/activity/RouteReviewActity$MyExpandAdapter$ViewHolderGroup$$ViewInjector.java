/*
 * Binds a group-row holder. inject looks up the day label, the distance text, the delete icon and
 * the expand arrow by id in the inflated group row and casts each to its field type; reset nulls
 * the same four fields. The holder's constructor runs this before getGroupView writes any text or
 * icons.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteReviewActity$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.RouteReviewActity.MyExpandAdapter.ViewHolderGroup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_settle_room_name, "field 'tvSettleRoomName'");
    target.tvSettleRoomName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_settle_room_distance, "field 'tvSettleRoomDistance'");
    target.tvSettleRoomDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_settle_del, "field 'ivSettleDel'");
    target.ivSettleDel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_settle_arrow, "field 'ivSettleArrow'");
    target.ivSettleArrow = (ImageView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.RouteReviewActity.MyExpandAdapter.ViewHolderGroup target) {
    target.tvSettleRoomName = null;
    target.tvSettleRoomDistance = null;
    target.ivSettleDel = null;
    target.ivSettleArrow = null;
  }
}
