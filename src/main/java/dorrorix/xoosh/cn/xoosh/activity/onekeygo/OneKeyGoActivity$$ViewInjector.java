/*
 * Binds OneKeyGoActivity's view fields and click handling to a layout already set on it. inject
 * looks up each id through the Finder, casts the result to the field's widget type and stores it,
 * then attaches listeners that send every click to the one method target.onViewClicked, which
 * branches on the view id. reset clears only the nine fields and leaves the listeners on the
 * views. inject must run after the layout exists, which OneKeyGoActivity.onCreate ensures by
 * calling ButterKnife.inject(this) right after setContentView.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class OneKeyGoActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it. findRequiredView fails when
   * an id is absent from source, and the quoted description names the field or method in that
   * failure. A widget of the wrong type shows up as a ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.tvTopName = (TextView) view;
    // This id is both stored in a field and given a click handler, so one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_onekeygo, "field 'svOnekeygo'");
    target.svOnekeygo = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.exp_onekeygo_ticket, "field 'expOnekeygoTicket'");
    target.expOnekeygoTicket = (MyExpandableListview) view;
    view = finder.findRequiredView(source, R.id.exp_onekeygo_hotel, "field 'expOnekeygoHotel'");
    target.expOnekeygoHotel = (MyExpandableListview) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_insurence, "field 'tvOnekeygoInsurence'");
    target.tvOnekeygoInsurence = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_onekeygo_insurence, "field 'ivOnekeygoInsurence'");
    target.ivOnekeygoInsurence = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_onekeygo_insurence_price, "field 'tvOnekeygoInsurencePrice'");
    target.tvOnekeygoInsurencePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_onekeygo_insurence, "field 'rvOnekeygoInsurence'");
    target.rvOnekeygoInsurence = (RecyclerView) view;
    // The back icon, ll_onekeygo_insurence, the buy text and the info row are looked up only to
    // attach a listener. No field keeps them, so reset has nothing to clear for these four.
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_onekeygo_insurence, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_onekeygo_insurence_buy, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_onekeygo_insurence_info, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to its views. Click listeners attached in
   * inject are not removed here.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity target) {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.svOnekeygo = null;
    target.expOnekeygoTicket = null;
    target.expOnekeygoHotel = null;
    target.tvOnekeygoInsurence = null;
    target.ivOnekeygoInsurence = null;
    target.tvOnekeygoInsurencePrice = null;
    target.rvOnekeygoInsurence = null;
  }
}
