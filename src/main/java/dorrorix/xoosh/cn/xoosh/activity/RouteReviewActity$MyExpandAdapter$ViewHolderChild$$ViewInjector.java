/*
 * Fills a child-row holder of the day list. inject finds each of eight views by id in the inflated
 * row and casts it to the field's type; the two separators are kept as plain View.
 * findRequiredView fails with the quoted field description if an id is absent, so every id used
 * here must exist in the child row layout. reset nulls all eight fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteReviewActity$MyExpandAdapter$ViewHolderChild$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.RouteReviewActity.MyExpandAdapter.ViewHolderChild target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room_person_time, "field 'tvRoomPersonTime'");
    target.tvRoomPersonTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room_person_point, "field 'tvRoomPersonPoint'");
    target.tvRoomPersonPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room_person_name, "field 'tvRoomPersonName'");
    target.tvRoomPersonName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room_person_move, "field 'tvRoomPersonMove'");
    // The field is declared as ImageView despite its tv prefix, so the layout element with this id
    // must be an ImageView or the cast fails.
    target.tvRoomPersonMove = (ImageView) view;
    view = finder.findRequiredView(source, R.id.room_person_view01, "field 'roomPersonView01'");
    target.roomPersonView01 = view;
    view = finder.findRequiredView(source, R.id.tv_room_person_km, "field 'tvRoomPersonKm'");
    target.tvRoomPersonKm = (TextView) view;
    view = finder.findRequiredView(source, R.id.room_person_view02, "field 'roomPersonView02'");
    target.roomPersonView02 = view;
    view = finder.findRequiredView(source, R.id.tv_review_add, "field 'tvReviewAdd'");
    target.tvReviewAdd = (TextView) view;
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.RouteReviewActity.MyExpandAdapter.ViewHolderChild target) {
    target.tvRoomPersonTime = null;
    target.tvRoomPersonPoint = null;
    target.tvRoomPersonName = null;
    target.tvRoomPersonMove = null;
    target.roomPersonView01 = null;
    target.tvRoomPersonKm = null;
    target.roomPersonView02 = null;
    target.tvReviewAdd = null;
  }
}
