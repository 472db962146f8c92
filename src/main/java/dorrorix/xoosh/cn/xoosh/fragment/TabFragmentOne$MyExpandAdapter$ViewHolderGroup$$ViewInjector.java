/*
 * Fills the five view fields of a group-row holder from one inflated row, then clears them. These
 * are the day label, two place labels, the distance label and the expand arrow. inject looks up
 * each id on the source through the finder and casts it to the field's type, and a view missing
 * from the layout fails with a message naming the field. reset nulls all five so the holder drops
 * its view references.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentOne$MyExpandAdapter$ViewHolderGroup$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentOne.MyExpandAdapter.ViewHolderGroup target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_parent_day, "field 'tvParentDay'");
        target.tvParentDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_parent_add1, "field 'tvParentAdd1'");
        target.tvParentAdd1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_parent_km, "field 'tvParentKm'");
        target.tvParentKm = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_parent_add2, "field 'tvParentAdd2'");
        target.tvParentAdd2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_expand, "field 'ivExpand'");
        target.ivExpand = (ImageView) view;
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentOne.MyExpandAdapter.ViewHolderGroup target) {
        target.tvParentDay = null;
        target.tvParentAdd1 = null;
        target.tvParentKm = null;
        target.tvParentAdd2 = null;
        target.ivExpand = null;
    }
}
