/*
 * Binds the views of the activity's layout to its fields and routes their clicks to a single
 * handler. inject looks up each view by id, stores eight of them in the target's fields and
 * attaches a listener to sixteen views that forwards every click to target.onViewClicked, which
 * then branches on the view id. reset clears the same eight fields and must only run after inject
 * has filled them. Both methods must be given the same target instance.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

import dorrorix.xoosh.cn.xoosh.R;

public class DorrorixFirstActivity$$ViewInjector {
  /**
   * The finder resolves each id against source, which is what the views are looked up in.
   * findRequiredView fails when the id is not found, so every id listed here must exist in the
   * layout. The quoted text names the field or method that needed the view and only serves that
   * failure message.
   */
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.DorrorixFirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_name, "field 'tvFirstDorrorixName'");
    target.tvFirstDorrorixName = (TextView) view;
    view = finder.findRequiredView(source, R.id.map_first_dorrorix, "field 'mapFirstDorrorix'");
    target.mapFirstDorrorix = (MapView) view;
    view = finder.findRequiredView(source, R.id.ll_dorrorix_type, "field 'llDorrorixType'");
    target.llDorrorixType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
    // viewAlpha is kept as a plain View, so no cast is needed here.
    target.viewAlpha = view;
    // Each of the four guide images is both stored in a field and made clickable, so the activity
    // can hide it from onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_first_guide, "field 'ivFirstGuide' and method 'onViewClicked'");
    target.ivFirstGuide = (ImageView) view;
    // The listener passes on the clicked view itself so the shared handler can tell the sources
    // apart by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_first_add_guide, "field 'ivFirstAddGuide' and method 'onViewClicked'");
    target.ivFirstAddGuide = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_first_review_guide, "field 'ivFirstReviewGuide' and method 'onViewClicked'");
    target.ivFirstReviewGuide = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_first_search_guide, "field 'ivFirstSearchGuide' and method 'onViewClicked'");
    target.ivFirstSearchGuide = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    // From here on the views only get click listeners, with no field, because the activity never
    // touches them directly.
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_location, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_01, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_02, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_03, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_first_dorrorix_04, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_enlarge, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_first_dorrorix_ensmall, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_create_add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    // The two bottom bar containers are clickable as a whole, so a tap anywhere inside them
    // reaches the handler.
    view = finder.findRequiredView(source, R.id.ll_first_dorrorix_view, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.ll_first_dorrorix_end, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
  }

  /**
   * Only the eight stored fields are set to null. The click listeners stay on the views, and they
   * keep a reference to target through the captured final parameter.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.DorrorixFirstActivity target) {
    target.tvFirstDorrorixName = null;
    target.mapFirstDorrorix = null;
    target.llDorrorixType = null;
    target.viewAlpha = null;
    target.ivFirstGuide = null;
    target.ivFirstAddGuide = null;
    target.ivFirstReviewGuide = null;
    target.ivFirstSearchGuide = null;
  }
}
