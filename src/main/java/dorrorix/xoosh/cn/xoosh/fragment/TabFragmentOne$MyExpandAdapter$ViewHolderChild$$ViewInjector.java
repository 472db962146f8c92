/*
 * Fills the eight view fields of a child-row holder from one inflated row, and nulls them again.
 * inject resolves every id with findRequiredView on the given source and casts to TextView or
 * ImageView where the field needs it. The two plain connector views are kept as View. A missing id
 * fails with a message naming the field. reset sets the same eight fields back to null so the
 * holder keeps no view references. ButterKnife.inject in the holder's constructor leads here.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentOne$MyExpandAdapter$ViewHolderChild$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentOne.MyExpandAdapter.ViewHolderChild target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_child_time, "field 'tvChildTime'");
        target.tvChildTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_child_point, "field 'ivChildPoint'");
        target.ivChildPoint = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName'");
        target.tvChildName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_child_go, "field 'tvChildGo'");
        target.tvChildGo = (TextView) view;
        view = finder.findRequiredView(source, R.id.child_view01, "field 'childView01'");
        target.childView01 = view;
        target.tvChildKm = (TextView) finder.findRequiredView(source, R.id.tv_child_km, "field 'tvChildKm'");
        view = finder.findRequiredView(source, R.id.child_view02, "field 'childView02'");
        target.childView02 = view;
        target.tvTabChild = (TextView) finder.findRequiredView(source, R.id.tv_tab_child, "field 'tvTabChild'");
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentOne.MyExpandAdapter.ViewHolderChild target) {
        target.tvChildTime = null;
        target.ivChildPoint = null;
        target.tvChildName = null;
        target.tvChildGo = null;
        target.childView01 = null;
        target.tvChildKm = null;
        target.childView02 = null;
        target.tvTabChild = null;
    }
}
