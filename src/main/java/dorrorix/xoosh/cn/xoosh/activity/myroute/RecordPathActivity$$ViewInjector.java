/*
 * Binds RecordPathActivity's views for ButterKnife: inject finds the title TextView and the record
 * ListView in source and stores them in the activity's fields, then makes a click on the back icon
 * call onViewClicked. reset sets the two fields back to null.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RecordPathActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myroute.RecordPathActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // in that error.
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.mAllRecordListView = (ListView) finder.findRequiredView(source, R.id.recordlist, "field 'mAllRecordListView'");
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(dorrorix.xoosh.cn.xoosh.activity.myroute.RecordPathActivity target) {
    target.tvTopName = null;
    target.mAllRecordListView = null;
  }
}
