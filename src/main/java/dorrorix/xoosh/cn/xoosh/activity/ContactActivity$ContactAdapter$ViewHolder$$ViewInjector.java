/*
 * Fills one list row's holder with its name, identity and phone TextViews found in the row view.
 * reset nulls all three. ContactAdapter.ViewHolder's constructor calls the injection once per
 * inflated row.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class ContactActivity$ContactAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactActivity.ContactAdapter.ViewHolder target,
      Object source) {
    target.tvContactName = (TextView) finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactIden = (TextView) finder.findRequiredView(source, R.id.tv_contact_iden, "field 'tvContactIden'");
    target.tvContactPhone =
        (TextView) finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
  }

  public static void reset(ContactActivity.ContactAdapter.ViewHolder target) {
    target.tvContactName = null;
    target.tvContactIden = null;
    target.tvContactPhone = null;
  }
}
