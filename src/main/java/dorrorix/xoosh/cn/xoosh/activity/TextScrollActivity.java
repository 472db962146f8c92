/*
 * Shows the activity_text_scroll layout and runs view binding on itself, with no fields or
 * handlers of its own.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TextScrollActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_scroll);
        ButterKnife.inject(this);
    }
}
