/*
 * Binds eight view fields of OnekeyGoPayActivity to layout ids and sends clicks from five views to
 * its single onViewClicked method. reset clears those fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Connects OnekeyGoPayActivity's fields and click handling to its layout. Every lookup is required,
 * so a layout missing any of these ids fails during inject.
 */
public class OnekeyGoPayActivity$$ViewInjector {
  /**
   * Each lookup is followed at once by a cast to the field's widget type. Every listener passes
   * the clicked View on unchanged, so onViewClicked has to tell the five sources apart by their
   * view id.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_money, "field 'tvOnekeygoMoney'");
    target.tvOnekeygoMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_info, "field 'tvOnekeygoInfo'");
    target.tvOnekeygoInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_zfb, "field 'ivOnekeygoZfb'");
    target.ivOnekeygoZfb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_wx, "field 'ivOnekeygoWx'");
    target.ivOnekeygoWx = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_y, "field 'tvOnekeygoY'");
    target.tvOnekeygoY = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_y, "field 'ivOnekeygoY'");
    target.ivOnekeygoY = (ImageView) view;
    // The pay text is the only view that is both kept in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.tv_onekeygo_pay, "field 'tvOnekeygoPay' and method 'onViewClicked'");
    target.tvOnekeygoPay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back icon and the three payment rows get listeners only. No field keeps these views, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_onekeygo_zfb, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_onekeygo_wx, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_onekeygo_y, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Only the eight injected fields are set to null. Listeners set during inject stay attached to
   * their views.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoPayActivity target) {
    target.tvTopName = null;
    target.tvOnekeygoMoney = null;
    target.tvOnekeygoInfo = null;
    target.ivOnekeygoZfb = null;
    target.ivOnekeygoWx = null;
    target.tvOnekeygoY = null;
    target.ivOnekeygoY = null;
    target.tvOnekeygoPay = null;
  }
}
