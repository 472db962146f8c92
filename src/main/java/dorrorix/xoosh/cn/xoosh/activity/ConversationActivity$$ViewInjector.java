/*
 * Binds ConversationActivity's view fields and click handlers from source. Each view is looked up
 * by resource id with ButterKnife's Finder, cast to its field type and stored on target. The group
 * icon, the back icon and the send text all get a listener that forwards to the one
 * target.onViewClicked, which tells them apart by view id. reset undoes only the field
 * assignments.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ConversationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConversationActivity target, Object source) {
    target.tvConversionName = (TextView) finder.findRequiredView(source, R.id.tv_conversion_name, "field 'tvConversionName'");
    View view;
    // The group icon is both stored and clicked, so one lookup serves both, and the description
    // names the field and the method for the error findRequiredView raises when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_conversion_group, "field 'ivConversionGroup' and method 'onViewClicked'");
    target.ivConversionGroup = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.llCustom = (LinearLayout) finder.findRequiredView(source, R.id.ll_custom, "field 'llCustom'");
    target.ivCustomPic = (ImageView) finder.findRequiredView(source, R.id.iv_custom_pic, "field 'ivCustomPic'");
    target.tvCustomTitle = (TextView) finder.findRequiredView(source, R.id.tv_custom_title, "field 'tvCustomTitle'");
    target.tvCustomPrice = (TextView) finder.findRequiredView(source, R.id.tv_custom_price, "field 'tvCustomPrice'");
    // The back icon and the send text have no field, so the local view is reused only to attach
    // their listeners.
    view = finder.findRequiredView(source, R.id.iv_conversion_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_conversation_send, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ConversationActivity target) {
    target.tvConversionName = null;
    target.ivConversionGroup = null;
    target.llCustom = null;
    target.ivCustomPic = null;
    target.tvCustomTitle = null;
    target.tvCustomPrice = null;
  }
}
