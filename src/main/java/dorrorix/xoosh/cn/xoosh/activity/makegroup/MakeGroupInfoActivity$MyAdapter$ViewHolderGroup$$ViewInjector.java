/*
 * Binds the five views of one day header row in the route-day list into a
 * MakeGroupInfoActivity.MyAdapter.ViewHolderGroup by resource id, and reset nulls them again. The
 * adapter makes a holder only when it inflates a new header and otherwise reuses the one in the
 * row's tag, so these lookups run once per inflated header.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class MakeGroupInfoActivity$MyAdapter$ViewHolderGroup$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MakeGroupInfoActivity.MyAdapter.ViewHolderGroup target, Object source) {
        target.tvSettleRoomName = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_name, "field 'tvSettleRoomName'");
        // The start and end text views are filled with the city of the day's first and last stop
        // in getGroupView.
        target.tvSettleRoomDistanceStart = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_distanc_start, "field 'tvSettleRoomDistanceStart'");
        target.tvSettleRoomDistanceEnd = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_distanc_end, "field 'tvSettleRoomDistanceEnd'");
        target.tvSettleRoomDistance = (TextView) finder.findRequiredView(source, R.id.tv_settle_room_distance, "field 'tvSettleRoomDistance'");
        target.ivSettleDel = (ImageView) finder.findRequiredView(source, R.id.iv_settle_del, "field 'ivSettleDel'");
    }

    public static void reset(MakeGroupInfoActivity.MyAdapter.ViewHolderGroup target) {
        target.tvSettleRoomName = null;
        target.tvSettleRoomDistanceStart = null;
        target.tvSettleRoomDistanceEnd = null;
        target.tvSettleRoomDistance = null;
        target.ivSettleDel = null;
    }
}
