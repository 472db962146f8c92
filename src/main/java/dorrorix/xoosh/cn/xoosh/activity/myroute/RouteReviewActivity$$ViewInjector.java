/*
 * Binds the views of the route review screen to fields of a RouteReviewActivity and sends their
 * clicks to it. inject looks up each id in source through the finder, casts the view to the
 * field's type and stores it on target. For each clickable id it also attaches a listener that
 * passes the tapped view to target.onViewClicked, so that single handler receives every click and
 * tells them apart by the view it is given. reset undoes the field half of this, and inject must
 * run only after the layout holding all these ids exists.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.draglv.DragDropListView;

public class RouteReviewActivity$$ViewInjector {
  /**
   * Lookups run in this order, and findRequiredView fails on the first id it cannot find in
   * source. A missing id therefore leaves the fields and listeners before it in place and
   * everything after it unset. target is final because every anonymous listener below captures it,
   * so each listener keeps the activity reachable for as long as its view holds that listener.
   */
  public static void inject(ButterKnife.Finder finder, final RouteReviewActivity target, Object source) {
    // One View slot is reused for every lookup that needs a listener: the plain View receives
    // setOnClickListener, while the field gets the same reference cast to its declared type.
    View view;
    // The quoted text names the field and method tied to this id and only feeds the finder's
    // report when the id is absent. Binding itself depends on the id and the assignment that
    // follows.
    view = finder.findRequiredView(source, R.id.iv_routereview_guide1, "field 'ivRoutereviewGuide1' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout puts a widget of another type at this id.
    // The same holds for every cast assignment in this method.
    target.ivRoutereviewGuide1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          // The clicked view itself is passed on, so onViewClicked learns which of the many wired
          // views fired through p0 alone.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_routereview_guide2, "field 'ivRoutereviewGuide2' and method 'onViewClicked'");
    target.ivRoutereviewGuide2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Guide images are bound for ids 1, 2, 4, 5 and 7 only, and these five are the only guide
    // fields that reset clears.
    view = finder.findRequiredView(source, R.id.iv_routereview_guide4, "field 'ivRoutereviewGuide4' and method 'onViewClicked'");
    target.ivRoutereviewGuide4 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_routereview_guide5, "field 'ivRoutereviewGuide5' and method 'onViewClicked'");
    target.ivRoutereviewGuide5 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_routereview_guide7, "field 'ivRoutereviewGuide7' and method 'onViewClicked'");
    target.ivRoutereviewGuide7 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The list is cast to the app's DragDropListView, so the layout must declare that class at
    // this id.
    target.expRouteReview = (DragDropListView) finder.findRequiredView(source, R.id.exp_route_review, "field 'expRouteReview'");
    target.rvReviewDays = (RecyclerView) finder.findRequiredView(source, R.id.rv_review_days, "field 'rvReviewDays'");
    target.rvRouteReviewMap = (RecyclerView) finder.findRequiredView(source, R.id.rv_route_review, "field 'rvRouteReviewMap'");
    target.tvRouteReviewReview = (TextView) finder.findRequiredView(source, R.id.tv_route_review_review, "field 'tvRouteReviewReview'");
    target.llRouteReviewStart = (LinearLayout) finder.findRequiredView(source, R.id.ll_route_review_start, "field 'llRouteReviewStart'");
    target.llRouteReviewReview = (LinearLayout) finder.findRequiredView(source, R.id.ll_route_review_review, "field 'llRouteReviewReview'");
    target.tvRouteReviewDays = (TextView) finder.findRequiredView(source, R.id.tv_route_review_days, "field 'tvRouteReviewDays'");
    target.tvRouteReviewMap = (TextView) finder.findRequiredView(source, R.id.tv_route_review_map, "field 'tvRouteReviewMap'");
    target.llRouteReviewMap = (LinearLayout) finder.findRequiredView(source, R.id.ll_route_review_map, "field 'llRouteReviewMap'");
    // These two fields stay plain View with no cast, so any widget type at these ids is accepted.
    target.viewRouteReviewIndex1 = finder.findRequiredView(source, R.id.view_route_review_index1, "field 'viewRouteReviewIndex1'");
    target.viewRouteReviewIndex2 = finder.findRequiredView(source, R.id.view_route_review_index2, "field 'viewRouteReviewIndex2'");
    // The map view is only stored here, and inject makes no further call on it.
    target.mapRouteReview = (MapView) finder.findRequiredView(source, R.id.map_route_review, "field 'mapRouteReview'");
    view = finder.findRequiredView(source, R.id.tv_route_review_02, "field 'tvRouteReview02' and method 'onViewClicked'");
    target.tvRouteReview02 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_review_03, "field 'tvRouteReview03' and method 'onViewClicked'");
    target.tvRouteReview03 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_review_04, "field 'tvRouteReview04' and method 'onViewClicked'");
    target.tvRouteReview04 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_review_city, "field 'tvRouteReviewCity' and method 'onViewClicked'");
    target.tvRouteReviewCity = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The city EditText gets a field but no listener, unlike the city TextView bound just above
    // it.
    target.etRouteReviewCity = (EditText) finder.findRequiredView(source, R.id.et_route_review_city, "field 'etRouteReviewCity'");
    // Field ivRouteReviewCityDel is bound from id iv_route_route_review_del. That id is distinct
    // from iv_route_review_del, which the child row injector binds.
    view = finder.findRequiredView(source, R.id.iv_route_route_review_del, "field 'ivRouteReviewCityDel' and method 'onViewClicked'");
    target.ivRouteReviewCityDel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_review_end, "field 'btnReviewEnd' and method 'onViewClicked'");
    target.btnReviewEnd = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bottom_search_title1, "field 'tvBottomSearchTitle1' and method 'onViewClicked'");
    target.tvBottomSearchTitle1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.llDorrorixType = (LinearLayout) finder.findRequiredView(source, R.id.ll_dorrorix_type, "field 'llDorrorixType'");
    view = finder.findRequiredView(source, R.id.rl_route_review_map, "field 'rlRoutReviewMap' and method 'onViewClicked'");
    target.rlRoutReviewMap = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // From here on, views are wired for clicks only and no field keeps them. As a result, reset
    // never touches them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.iv_route_review_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_route_review_review, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_review_draft, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_route_review_enlarge, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_route_review_ensmall, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_route_review_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_route_review_kefu, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_route_review_location, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // This is the last lookup. Once it returns, every required id has been found and every
    // listener in this method has been attached.
    view = finder.findRequiredView(source, R.id.tv_route_review_startAdd, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigns, so the activity stops holding these views. Listeners
   * attached by inject are left on their views. Any read of these fields after reset and before
   * another inject sees null.
   */
  public static void reset(RouteReviewActivity target) {
    target.ivRoutereviewGuide1 = null;
    target.ivRoutereviewGuide2 = null;
    target.ivRoutereviewGuide4 = null;
    target.ivRoutereviewGuide5 = null;
    target.ivRoutereviewGuide7 = null;
    target.expRouteReview = null;
    target.rvReviewDays = null;
    target.rvRouteReviewMap = null;
    target.tvRouteReviewReview = null;
    target.llRouteReviewStart = null;
    target.llRouteReviewReview = null;
    target.tvRouteReviewDays = null;
    target.tvRouteReviewMap = null;
    target.llRouteReviewMap = null;
    target.viewRouteReviewIndex1 = null;
    target.viewRouteReviewIndex2 = null;
    target.mapRouteReview = null;
    target.tvRouteReview02 = null;
    target.tvRouteReview03 = null;
    target.tvRouteReview04 = null;
    target.tvRouteReviewCity = null;
    target.etRouteReviewCity = null;
    target.ivRouteReviewCityDel = null;
    target.btnReviewEnd = null;
    target.tvBottomSearchTitle1 = null;
    target.llDorrorixType = null;
    target.rlRoutReviewMap = null;
  }
}
