/*
 * Binds the SendLocationActivity views. It finds the title, the right-hand send text and the
 * location text by id and stores them in the activity's package-visible fields. The send text, the
 * location text, the back icon and the two zoom icons each get a listener that forwards the click
 * to the single onViewClicked handler. inject must run after the content view is set, and reset
 * later clears the three fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class SendLocationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SendLocationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    // The send text is both stored and clickable: it is cast into tvTopRight first, and then its
    // listener is attached.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sendlocation, "field 'tvSendlocation' and method 'onViewClicked'");
    target.tvSendlocation = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back icon and the two zoom icons have no field, so only their listeners are attached.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sendlocation_enlarge, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sendlocation_ensmall, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * reset nulls only the three stored references. The five listeners stay on their views.
   */
  public static void reset(SendLocationActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.tvSendlocation = null;
  }
}
