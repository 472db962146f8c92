/*
 * Copies the two row views into ListDayAdapter.ViewHolder by id and nulls them again in reset.
 * ButterKnife.inject in the holder's constructor reaches this class through its name.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ListDayAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListDayAdapter.ViewHolder target, Object source) {
    // findRequiredView fails when the id is absent from the row, and the quoted text names the
    // field in that error.
    target.mText = (TextView) finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.ivDefaultDd = (ImageView) finder.findRequiredView(source, R.id.iv_default_dd, "field 'ivDefaultDd'");
  }

  public static void reset(ListDayAdapter.ViewHolder target) {
    target.mText = null;
    target.ivDefaultDd = null;
  }
}
