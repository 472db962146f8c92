/*
 * Binds the edit-info screen's title, field label and input views into an EditInfoActivity, and
 * sends its back-icon and confirm-text clicks to onViewClicked.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class EditInfoActivity$$ViewInjector {
  /**
   * et_edit_type is stored as a TextView, matching the field's declared type. Every lookup is
   * required, so a layout missing any of these IDs fails at injection time.
   */
  public static void inject(ButterKnife.Finder finder, final EditInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_name_text, "field 'tvTopNameText'");
    target.tvTopNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_edit_type, "field 'etEditType'");
    target.etEditType = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_edit_info, "field 'etEditInfo'");
    target.etEditInfo = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_right_text, "method 'onViewClicked'");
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
   * Only the three view fields are cleared; the click listeners stay attached.
   */
  public static void reset(EditInfoActivity target) {
    target.tvTopNameText = null;
    target.etEditType = null;
    target.etEditInfo = null;
  }
}
