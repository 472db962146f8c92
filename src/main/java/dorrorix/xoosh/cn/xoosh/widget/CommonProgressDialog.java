package dorrorix.xoosh.cn.xoosh.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog of the app-update download. The caller sets it up (horizontal style, maximum,
 * custom title) and moves it with setProgress as the download goes on.
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
