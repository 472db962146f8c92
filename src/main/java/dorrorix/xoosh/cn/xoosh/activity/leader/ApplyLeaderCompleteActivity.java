/*
 * Shows a fixed confirmation layout and loads no data; applyComplete takes the clicked view, as a
 * click handler does, and just closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.leader;

import android.os.Bundle;
import android.view.View;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;

public class ApplyLeaderCompleteActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leader_complete);
    }

    public void applyComplete(View view) {
        finish();
    }
}
