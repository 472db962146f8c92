/*
 * Connects the change-phone screen's layout to its activity. The title, the save text, both input
 * fields and the get-code button are stored on the activity. The save text, the get-code button
 * and the back icon all send their clicks to the activity's onViewClicked.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class LeaderPhoneActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final LeaderPhoneActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
        target.tvTopNameText = (TextView) view;
        // This view is both stored as a field and given a click listener, so one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.tv_top_right_text, "field 'tvTopRightText' and method 'onViewClicked'");
        target.tvTopRightText = (TextView) view;
        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.et_apply_leader_phone, "field 'etApplyLeaderPhone'");
        target.etApplyLeaderPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_apply_leader_code, "field 'etApplyLeaderCode'");
        target.etApplyLeaderCode = (EditText) view;
        // Same double binding as the save text: the get-code button is kept as a field and also
        // forwards its clicks.
        view = finder.findRequiredView(source, R.id.btn_apply_leader_getcode, "field 'btnApplyLeaderGetcode' and method 'onViewClicked'");
        target.btnApplyLeaderGetcode = (Button) view;
        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The back icon is only given a listener and is not kept in any field.
        finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    /**
     * Nulls the five stored views; the click listeners stay attached.
     */
    public static void reset(final LeaderPhoneActivity target) {
        target.tvTopNameText = null;
        target.tvTopRightText = null;
        target.etApplyLeaderPhone = null;
        target.etApplyLeaderCode = null;
        target.btnApplyLeaderGetcode = null;
    }
}
