/*
 * Fills the six view fields of one list row's holder from the row view passed as source, and reset
 * clears them again. Each lookup is required and cast to the field's declared type, so a row
 * layout missing an id, or using a different widget class, fails during inject.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Finds views for {@link ActivityEnroll.MyAdapter.ViewHolder} class.
 */
public class ActivityEnroll$MyAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ActivityEnroll.MyAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_enroll, "field 'ivItemEnroll'");
        target.ivItemEnroll = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_item_enroll_name, "field 'tvItemEnrollName'");
        target.tvItemEnrollName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_item_enroll_iden, "field 'tvItemEnrollIden'");
        target.tvItemEnrollIden = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_item_location, "field 'tvItemLocation'");
        target.tvItemLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_item_ceng, "field 'etItemCeng'");
        // The cast is to TextView, so the row layout may use TextView or any subclass of it for
        // et_item_ceng.
        target.etItemCeng = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_item_edit, "field 'ivItemEdit'");
        target.ivItemEdit = (ImageView) view;
    }

    /**
     * Only the field references are dropped. The row view itself and any listeners on it are
     * untouched.
     */
    public static void reset(ActivityEnroll.MyAdapter.ViewHolder target) {
        target.ivItemEnroll = null;
        target.tvItemEnrollName = null;
        target.tvItemEnrollIden = null;
        target.tvItemLocation = null;
        target.etItemCeng = null;
        target.ivItemEdit = null;
    }
}
