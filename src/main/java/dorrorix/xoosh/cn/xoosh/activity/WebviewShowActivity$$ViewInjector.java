/*
 * Binds WebviewShowActivity's view fields to the views found by id in a source object. It also
 * routes clicks on three title-bar views to the activity's onViewClicked handler. reset nulls
 * those fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class WebviewShowActivity$$ViewInjector
{
    /**
     * Each lookup passes findRequiredView a description naming the field or method. That name is
     * used in the error raised when the id is not in the source, so a layout without one of these
     * ids fails here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final WebviewShowActivity target, Object source)
    {
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.webActDetail = (WebView) finder.findRequiredView(source, R.id.activity_detial_web, "field 'webActDetail'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight' and method 'onViewClicked'");
        target.ivTopRight = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The back icon only gets a listener and no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    public static void reset(WebviewShowActivity target)
    {
        target.tvTopName = null;
        target.webActDetail = null;
        target.tvTopRight = null;
        target.ivTopRight = null;
    }
}
