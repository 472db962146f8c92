package dorrorix.xoosh.cn.xoosh.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Root of the app's activities (BaseActivity extends it): a plain AppCompatActivity, so that every
 * screen has the support fragment manager and the AppCompat theme handling, plus the text popup
 * the leader screens open.
 */
public class EaseBaseActivity extends AppCompatActivity {

    /**
     * Shows the insurance terms in a popup (layout popwindow_reason) at 5/6 of the screen width;
     * a tap on it closes it. A null text shows an empty popup.
     */
    public void showContent(String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_reason, null);
        TextView title = view.findViewById(R.id.tv_popwindow_title);
        TextView text = view.findViewById(R.id.tv_popwindow_content);
        title.setText("保险说明");
        text.setText(content);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels * 5 / 6;
        dialog.getWindow().setAttributes(params);
    }
}
