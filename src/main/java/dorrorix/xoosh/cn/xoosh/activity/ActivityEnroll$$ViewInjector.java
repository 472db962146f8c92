/*
 * Binds the enroll screen's widgets into the matching fields of an ActivityEnroll and sends its
 * clicks back to that activity. inject looks up each id in source through the finder, casts the
 * view to the field's type and stores it. Six ids also get a click listener that forwards to
 * target.onViewClicked, and three of those get no field at all. reset nulls the thirteen fields
 * that inject fills but leaves the listeners on the views. inject needs the layout to be in place
 * already, or the lookups fail.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyListView;

/**
 * Finds views for {@link ActivityEnroll} class.
 */
public class ActivityEnroll$$ViewInjector {
    /**
     * The description string is what findRequiredView puts in its error when the id is missing
     * from source, so a layout without one of these ids stops injection at that lookup.
     */
    public static void inject(ButterKnife.Finder finder, final ActivityEnroll target, Object source) {
        View view;
        // One local view is reused for every lookup. Each result is cast to the field's declared
        // type, so an id bound to a different widget class fails with a ClassCastException.
        view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvTopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_enroll_caption, "field 'tvEnrollCaption'");
        target.tvEnrollCaption = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_enroll, "field 'lvEnroll'");
        // lvEnroll is cast to the app's MyListView, so the layout must use that class for this id,
        // not a plain ListView.
        target.lvEnroll = (MyListView) view;
        view = finder.findRequiredView(source, R.id.et_enroll_note, "field 'etEnrollNote'");
        target.etEnrollNote = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_enroll_totalfee, "field 'tvEnrollTotalfee'");
        target.tvEnrollTotalfee = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_enroll_youhui, "field 'tvEnrollYouhui'");
        target.tvEnrollYouhui = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_enroll_child_youhui, "field 'tvEnrollChildYouhui'");
        target.tvEnrollChildYouhui = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_enroll_bu, "field 'tvEnrollBu'");
        target.tvEnrollBu = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_enroll_sel, "field 'ivEnrollSel' and method 'onViewClicked'");
        target.ivEnrollSel = (ImageView) view;
        // target is final so the anonymous listener can capture it. Each listener passes the
        // clicked view along, and onViewClicked tells the sources apart by id.
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View p0) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_enroll_xieyi, "field 'tvEnrollXieyi' and method 'onViewClicked'");
        target.tvEnrollXieyi = (TextView) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View p0) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_enroll_xieyi, "field 'llEnrollXieyi'");
        target.llEnrollXieyi = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_enroll_money, "field 'tvEnrollMoney'");
        target.tvEnrollMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_enroll_submit, "field 'btnEnrollSubmit' and method 'onViewClicked'");
        // The submit control is stored as a TextView, so the layout may use TextView or any
        // subclass of it for this id.
        target.btnEnrollSubmit = (TextView) view;
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View p0) {
                    target.onViewClicked(p0);
                }
            });
        // The back icon, the add link and the fanxian link have no field. Only their click is
        // wired to onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View p0) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_enroll_add, "method 'onViewClicked'");
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View p0) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_enroll_fanxian, "method 'onViewClicked'");
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View p0) {
                    target.onViewClicked(p0);
                }
            });
    }

    /**
     * Clearing the fields stops the activity from holding the views. The listeners set in inject
     * still hold target.
     */
    public static void reset(ActivityEnroll target) {
        target.tvTopName = null;
        target.tvEnrollCaption = null;
        target.lvEnroll = null;
        target.etEnrollNote = null;
        target.tvEnrollTotalfee = null;
        target.tvEnrollYouhui = null;
        target.tvEnrollChildYouhui = null;
        target.tvEnrollBu = null;
        target.ivEnrollSel = null;
        target.tvEnrollXieyi = null;
        target.llEnrollXieyi = null;
        target.tvEnrollMoney = null;
        target.btnEnrollSubmit = null;
    }
}
