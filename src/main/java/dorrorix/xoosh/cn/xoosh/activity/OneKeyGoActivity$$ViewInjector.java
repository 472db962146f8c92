/*
 * Binds OneKeyGoActivity's layout views to its fields and sends clicks on five views to its one
 * onViewClicked(View) handler. inject must run only after the activity's content view is set,
 * because each lookup goes through findRequiredView. findRequiredView fails when an id is absent,
 * and its error message names the field or method. reset later nulls the nine stored fields. It
 * leaves the click listeners in place and does not touch the three views that get a listener but
 * no field.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyExpandableListview;

public class OneKeyGoActivity$$ViewInjector
{
  /**
   * Each lookup is cast straight to the field's declared type, so a view of another class under
   * the same id ends in a ClassCastException. All five listeners pass on the clicked view itself,
   * and onViewClicked tells them apart by getId().
   */
  public static void inject(ButterKnife.Finder finder, final OneKeyGoActivity target, Object source)
  {
    target.tvTopName = ((TextView)finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'"));
    // Kept in a local so the same view can be stored in its field and also given a click listener.
    View topRightView = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = ((TextView)topRightView);
    topRightView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.svOnekeygo = ((ScrollView)finder.findRequiredView(source, R.id.sv_onekeygo, "field 'svOnekeygo'"));
    target.expOnekeygoTicket = ((MyExpandableListview)finder.findRequiredView(source, R.id.exp_onekeygo_ticket, "field 'expOnekeygoTicket'"));
    target.expOnekeygoHotel = ((MyExpandableListview)finder.findRequiredView(source, R.id.exp_onekeygo_hotel, "field 'expOnekeygoHotel'"));
    target.tvOnekeygoInsurence = ((TextView)finder.findRequiredView(source, R.id.tv_onekeygo_insurence, "field 'tvOnekeygoInsurence'"));
    View insurenceBuyView = finder.findRequiredView(source, R.id.tv_onekeygo_insurence_buy, "field 'tvOnekeygoInsurenceBuy' and method 'onViewClicked'");
    target.tvOnekeygoInsurenceBuy = ((TextView)insurenceBuyView);
    insurenceBuyView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOnekeygoInsurence = ((ImageView)finder.findRequiredView(source, R.id.iv_onekeygo_insurence, "field 'ivOnekeygoInsurence'"));
    target.rvOnekeygoInsurence = ((RecyclerView)finder.findRequiredView(source, R.id.rv_onekeygo_insurence, "field 'rvOnekeygoInsurence'"));
    // The back icon and the two insurance rows get listeners but no field, so the activity reaches
    // them only through onViewClicked.
    finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    finder.findRequiredView(source, R.id.ll_onekeygo_insurence, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    finder.findRequiredView(source, R.id.ll_onekeygo_insurence_info, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Drops only the stored view references. Calling inject again afterwards looks every view up
   * anew and adds fresh listeners.
   */
  public static void reset(OneKeyGoActivity target)
  {
    target.tvTopName = null;
    target.tvTopRight = null;
    target.svOnekeygo = null;
    target.expOnekeygoTicket = null;
    target.expOnekeygoHotel = null;
    target.tvOnekeygoInsurence = null;
    target.tvOnekeygoInsurenceBuy = null;
    target.ivOnekeygoInsurence = null;
    target.rvOnekeygoInsurence = null;
  }
}
