/*
 * Handles a deep-link launch. If the intent carries LinkedME link properties under
 * "lmLinkProperties", it logs their channel, control params, link and new-user flag, then closes
 * straight away.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.microquation.linkedme.android.util.LinkProperties;

public class LinkedMeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (null != linkProperties) {
                Log.i("LinkedME-Demo", "Channel " + linkProperties.getChannel());
                Log.i("LinkedME-Demo", "control params " + linkProperties.getControlParams());
                Log.i("LinkedME-Demo", "link(深度链接) " + linkProperties.getLMLink());
                Log.i("LinkedME-Demo", "是否为新安装 " + linkProperties.isLMNewUser());
                linkProperties.getControlParams();
            }
        }
        // The activity finishes whether or not properties were present, so it never shows any UI.
        finish();
    }

}
