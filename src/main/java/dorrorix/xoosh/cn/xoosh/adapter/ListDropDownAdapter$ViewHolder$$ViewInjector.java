/*
 * Copies the single text view of a ListDropDownAdapter row into its ViewHolder by id and nulls it
 * again in reset.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ListDropDownAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListDropDownAdapter.ViewHolder target, Object source) {
    target.mText = (TextView) finder.findRequiredView(source, R.id.text, "field 'mText'");
  }

  public static void reset(ListDropDownAdapter.ViewHolder target) {
    target.mText = null;
  }
}
