/*
 * Wires the views of SaveDorrorixActity's layout into its fields and hooks click handling. inject
 * looks up fifteen views by id and stores each in its matching field. It also attaches click
 * listeners to eight views, and every one of them forwards to the single onViewClicked method,
 * which tells the views apart by id. reset clears the fifteen fields once the views are no longer
 * in use.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

/**
 * Binds layout views onto the fields of SaveDorrorixActity by id, so those fields must not be
 * private.
 */
public class SaveDorrorixActity$$ViewInjector {
    /**
     * source is the object whose view tree is searched. findRequiredView fails with the given
     * description when an id is absent, so each id listed here has to exist in the inflated layout
     * before inject runs.
     */
    public static void inject(ButterKnife.Finder finder, final SaveDorrorixActity target, Object source) {
        // One local is reused for every view that also needs a listener, so the cast and the
        // listener always apply to the view just looked up.
        View view;
        target.tvSaveDes = (TextView) finder.findRequiredView(source, R.id.tv_save_des, "field 'tvSaveDes'");
        // The description names both the field and the method because this view is stored on the
        // target and is also wired for clicks.
        view = finder.findRequiredView(source, R.id.iv_save_guide, "field 'ivSaveGuide' and method 'onViewClicked'");
        target.ivSaveGuide = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All eight listeners route to the same target method, so adding a clickable view
                // means adding a case to its switch on view id.
                target.onViewClicked(v);
            }
        });
        target.etSaveTitle = (EditText) finder.findRequiredView(source, R.id.et_save_title, "field 'etSaveTitle'");
        target.tvSaveTitleNum = (TextView) finder.findRequiredView(source, R.id.tv_save_title_num, "field 'tvSaveTitleNum'");
        target.etSaveDescribe = (EditText) finder.findRequiredView(source, R.id.et_save_describe, "field 'etSaveDescribe'");
        target.tvSaveDescribeNum = (TextView) finder.findRequiredView(source, R.id.tv_save_describe_num, "field 'tvSaveDescribeNum'");
        target.ivUpload = (ImageView) finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload'");
        target.tvUpload = (TextView) finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload'");
        target.etOther = (EditText) finder.findRequiredView(source, R.id.et_other, "field 'etOther'");
        target.rvSaveMoney = (MyRecyclerView) finder.findRequiredView(source, R.id.rv_save_money, "field 'rvSaveMoney'");
        target.llSaveDorrorix = (LinearLayout) finder.findRequiredView(source, R.id.ll_save_dorrorix, "field 'llSaveDorrorix'");
        target.etSaveGuolufei = (EditText) finder.findRequiredView(source, R.id.et_save_guolufei, "field 'etSaveGuolufei'");
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSaveTheme = (TextView) finder.findRequiredView(source, R.id.tv_save_theme, "field 'tvSaveTheme'");
        // These views are looked up only to attach a listener; the target has no field for them,
        // and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_upload, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_save_des, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_save_theme, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_review, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls only the field references. Listeners already set on the views stay attached, and views
     * that were only wired for clicks are not touched.
     */
    public static void reset(SaveDorrorixActity target) {
        target.tvSaveDes = null;
        target.ivSaveGuide = null;
        target.etSaveTitle = null;
        target.tvSaveTitleNum = null;
        target.etSaveDescribe = null;
        target.tvSaveDescribeNum = null;
        target.ivUpload = null;
        target.tvUpload = null;
        target.etOther = null;
        target.rvSaveMoney = null;
        target.llSaveDorrorix = null;
        target.etSaveGuolufei = null;
        target.tvTopName = null;
        target.tvTopRight = null;
        target.tvSaveTheme = null;
    }
}
