/*
 * Binds the nine views of one stop row in the route-day list into a
 * MakeGroupInfoActivity.MyAdapter.ViewHolderChild. Each view is found by resource id in source and
 * cast to its field type, and reset nulls the same nine fields. The holder's constructor calls
 * ButterKnife.inject with the newly inflated row, so a missing view fails while the adapter builds
 * that row.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MakeGroupInfoActivity$MyAdapter$ViewHolderChild$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MakeGroupInfoActivity.MyAdapter.ViewHolderChild target, Object source) {
        target.llRoomPerson = (LinearLayout) finder.findRequiredView(source, R.id.ll_room_person, "field 'llRoomPerson'");
        target.tvRoomPersonTime = (TextView) finder.findRequiredView(source, R.id.tv_room_person_time, "field 'tvRoomPersonTime'");
        target.tvRoomPersonName = (TextView) finder.findRequiredView(source, R.id.tv_room_person_name, "field 'tvRoomPersonName'");
        target.ivRoomPersonMove = (ImageView) finder.findRequiredView(source, R.id.iv_room_person_move, "field 'ivRoomPersonMove'");
        // The two divider views are kept as plain View with no cast. The adapter only changes
        // their visibility.
        target.roomPersonView01 = finder.findRequiredView(source, R.id.room_person_view01, "field 'roomPersonView01'");
        target.tvRoomPersonKm = (TextView) finder.findRequiredView(source, R.id.tv_room_person_km, "field 'tvRoomPersonKm'");
        target.tvRoomPersonStay = (TextView) finder.findRequiredView(source, R.id.tv_room_person_stay, "field 'tvRoomPersonStay'");
        target.roomPersonView02 = finder.findRequiredView(source, R.id.room_person_view02, "field 'roomPersonView02'");
        target.ivChildCar = (ImageView) finder.findRequiredView(source, R.id.iv_child_car, "field 'ivChildCar'");
    }

    public static void reset(MakeGroupInfoActivity.MyAdapter.ViewHolderChild target) {
        target.llRoomPerson = null;
        target.tvRoomPersonTime = null;
        target.tvRoomPersonName = null;
        target.ivRoomPersonMove = null;
        target.roomPersonView01 = null;
        target.tvRoomPersonKm = null;
        target.tvRoomPersonStay = null;
        target.roomPersonView02 = null;
        target.ivChildCar = null;
    }
}
