package dorrorix.xoosh.cn.xoosh.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Sixty-second wait after a verification code was sent: the button is disabled and shows the
 * seconds left, then gets its own text back and can be pressed again.
 */
public class VerifiCodeCountTimer extends CountDownTimer {
    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private final TextView button;
    private final CharSequence originalText;

    public VerifiCodeCountTimer(TextView button) {
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        this.button = button;
        this.originalText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        restore();
    }

    /**
     * Ends the wait at once and gives the button back.
     */
    public void stop() {
        cancel();
        restore();
    }

    private void restore() {
        button.setText(originalText);
        button.setEnabled(true);
    }
}
