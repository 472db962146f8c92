/*
 * Binds ContactActivity's list and empty-text views into its fields and routes clicks on the back
 * icon and the add button to onViewClicked. reset clears just the two stored fields. The back icon
 * and add button are only given listeners and are not kept as fields.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import dorrorix.xoosh.cn.xoosh.R;

public class ContactActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactActivity target, Object source) {
    // The cast needs rv_contact_list to be a SwipeMenuListView in the layout, or the cast fails.
    target.rvContactList =
        (SwipeMenuListView) finder.findRequiredView(source,
            R.id.rv_contact_list, "field 'rvContactList'");
    target.tvContactEmpty = (TextView) finder.findRequiredView(source, R.id.tv_contact_empty, "field 'tvContactEmpty'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_contact_back, "method 'onViewClicked'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(android.view.View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_contact_add, "method 'onViewClicked'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(android.view.View p0) {
            target.onViewClicked(p0);
          }
        });
  }

  public static void reset(ContactActivity target) {
    target.rvContactList = null;
    target.tvContactEmpty = null;
  }
}
