/*
 * Wires BindPhoneActivity's layout. inject stores the two EditTexts and two Buttons in its fields
 * and routes clicks on the code button, the submit button and the back icon to
 * target.onViewClicked, which picks the action by view id. reset clears the four field references
 * only.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class BindPhoneActivity$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.BindPhoneActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_bindphone_phone, "field 'etBindphonePhone'");
        target.etBindphonePhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_bindphone_code, "field 'etBindphoneCode'");
        target.etBindphoneCode = (EditText) view;
        // onCreate passes this Button to VerifiCodeCountTimer, so it must be injected before that
        // constructor runs.
        view = finder.findRequiredView(source, R.id.btn_bindphone_get_code, "field 'btnBindphoneGetCode' and method 'onViewClicked'");
        target.btnBindphoneGetCode = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The cast throws ClassCastException if the layout's view at this id is not a Button.
        view = finder.findRequiredView(source, R.id.et_bindphone_submit, "field 'etBindphoneSubmit' and method 'onViewClicked'");
        target.etBindphoneSubmit = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The back icon needs only its listener, so it has no field and reset skips it.
        view = finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(dorrorix.xoosh.cn.xoosh.activity.BindPhoneActivity target) {
        target.etBindphonePhone = null;
        target.etBindphoneCode = null;
        target.btnBindphoneGetCode = null;
        target.etBindphoneSubmit = null;
    }
}
