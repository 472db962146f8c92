/*
 * Binds the comment screen's title text and refresh list to the activity's fields, and makes the
 * back icon call onViewClicked, looking each id up through ButterKnife's finder in the source
 * view. inject must run after the layout is set, because findRequiredView fails when an id is
 * absent and names the field in its message. reset nulls both fields.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

@SuppressWarnings({ "unchecked", "UnusedDeclaration" })
public class MyCommentActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.MyCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.swip_routeinfo_comment, "field 'ycRouteinfoComment'");
    target.ycRouteinfoComment = (YCRefreshView) view;

    // The back icon gets no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(
            View v
          ) {
            target.onViewClicked();
          }
        });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.MyCommentActivity target) {
    target.tvTopName = null;
    target.ycRouteinfoComment = null;
  }

}
