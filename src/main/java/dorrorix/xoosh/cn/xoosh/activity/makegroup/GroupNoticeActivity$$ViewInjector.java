/*
 * Wires the group-notice screen's title, right header button, notice editor and back icon to the
 * activity. inject stores three of them in target's fields and sends clicks on the right button
 * and the back icon to target.onViewClicked, which chooses by view id. reset nulls the same three
 * fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class GroupNoticeActivity$$ViewInjector {
    /**
     * The text passed with each id names the field or method, for the error raised when that view
     * is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, final GroupNoticeActivity target, Object source) {
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.etGroupNotice = (EditText) finder.findRequiredView(source, R.id.et_group_notice, "field 'etGroupNotice'");
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(GroupNoticeActivity target) {
        target.tvTopName = null;
        target.tvTopRight = null;
        target.etGroupNotice = null;
    }
}
