/*
 * Builds each dialog's views in code. Builder gathers the settings, and build assembles a white
 * panel with rounded corners. The panel holds a body that is either a spinner row or a stacked
 * title and message. A divider and a row of buttons follow when button texts are given. The
 * window's own background is made transparent so that only the rounded panel shows. Each button
 * reports to the listener by its position in the row.
 */
package dorrorix.xoosh.cn.xoosh.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's alert and wait dialog: an optional spinner, a title, a message and up to three
 * buttons in a row. The buttons report, from left to right, to
 * {@link DialogButtonClickListener#positiveButtonClick()},
 * {@link DialogButtonClickListener#neutralButtonClick()} and
 * {@link DialogButtonClickListener#negativeButtonClick()}; a click closes the dialog first.
 */
public class CustomAlertDialog extends Dialog {

    public interface DialogButtonClickListener {
        /**
         * The first button (for example "取消").
         */
        void positiveButtonClick();

        /**
         * The third button.
         */
        void negativeButtonClick();

        /**
         * The second button (for example "确定").
         */
        void neutralButtonClick();
    }

    /**
     * Private, so dialogs come only from Builder; the title bar is removed here, before build
     * calls setContentView, because requestWindowFeature must run before content is set.
     */
    private CustomAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private boolean mIsLoading;
        /**
         * Defaults to true, so the back key closes the dialog unless the caller turns it off;
         * touching outside never closes it, whatever this flag holds.
         */
        private boolean mCancelable = true;
        /**
         * build makes buttons from at most the first three texts; a null listener still leaves the
         * buttons able to close the dialog.
         */
        private String[] mButtons;
        private DialogButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Shows a spinner before the message (a wait dialog).
         */
        public Builder setIsLoading(boolean isLoading) {
            mIsLoading = isLoading;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Button texts from left to right (null or empty for none) and their listener.
         */
        public Builder addButton(String[] buttons, DialogButtonClickListener listener) {
            mButtons = buttons;
            mListener = listener;
            return this;
        }

        /**
         * A dialog whose message is its main text; a title, when given, stands above it.
         */
        public CustomAlertDialog create() {
            return build(false);
        }

        /**
         * A confirmation dialog: the title is the bold question and the message a grey note
         * below it.
         */
        public CustomAlertDialog create1() {
            return build(true);
        }

        /**
         * titleFirst picks the create1 style, a 17sp bold title over a 13sp grey message;
         * otherwise a 16sp bold title sits over a 15sp dark message. In loading mode the title is
         * not shown, whatever titleFirst holds.
         */
        private CustomAlertDialog build(boolean titleFirst) {
            final CustomAlertDialog dialog = new CustomAlertDialog(mContext);
            // Pixel size of one dp, truncated to int; every size below is a multiple of it, so at
            // density 2.0 the 270dp minimum width becomes 540px.
            int dp = dp(1);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setMinimumWidth(dp * 270);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xffffffff);
            background.setCornerRadius(dp * 8);
            root.setBackground(background);

            LinearLayout body = new LinearLayout(mContext);
            // Horizontal puts the spinner and the message side by side; vertical stacks the title
            // over the message.
            body.setOrientation(mIsLoading ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            body.setGravity(Gravity.CENTER);
            body.setPadding(dp * 20, dp * 20, dp * 20, dp * 20);
            root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            if (mIsLoading) {
                ProgressBar progressBar = new ProgressBar(mContext);
                body.addView(progressBar, new LinearLayout.LayoutParams(dp * 36, dp * 36));
                if (!TextUtils.isEmpty(mMessage)) {
                    TextView message = text(mMessage, 15, 0xff333333, false);
                    message.setPadding(dp * 12, 0, 0, 0);
                    body.addView(message);
                }
            } else {
                if (!TextUtils.isEmpty(mTitle)) {
                    TextView title = text(mTitle, titleFirst ? 17 : 16, 0xff333333, true);
                    body.addView(title);
                }
                if (!TextUtils.isEmpty(mMessage)) {
                    TextView message = titleFirst
                            ? text(mMessage, 13, 0xff999999, false)
                            : text(mMessage, 15, 0xff333333, false);
                    // A top gap appears only when a title sits above the message; a message on its
                    // own gets none and stays centred in the padding.
                    message.setPadding(0, TextUtils.isEmpty(mTitle) ? 0 : dp * 10, 0, 0);
                    body.addView(message);
                }
            }

            // A null or empty array adds neither the divider nor the button row.
            if (mButtons != null && mButtons.length > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(0xffe5e5e5);
                root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(mContext);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // The loop stops at three because the listener has only three callbacks; any
                // further texts are dropped.
                for (int i = 0; i < mButtons.length && i < 3; i++) {
                    if (i > 0) {
                        View divider = new View(mContext);
                        divider.setBackgroundColor(0xffe5e5e5);
                        buttons.addView(divider, new LinearLayout.LayoutParams(1,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    // A final copy, so each lambda keeps its own button's position rather than the
                    // changing loop variable.
                    final int index = i;
                    // Only the last of two or more buttons is blue; a single button stays grey, so
                    // with two texts the second one is blue.
                    TextView button = text(mButtons[i], 16, i == mButtons.length - 1 && i > 0
                            ? 0xff3f9cf5 : 0xff666666, false);
                    button.setPadding(0, dp * 12, 0, dp * 12);
                    button.setOnClickListener(v -> {
                        dialog.dismiss();
                        // dismiss runs before this check, so buttons close the dialog even when no
                        // listener is set.
                        if (mListener == null) {
                            return;
                        }
                        if (index == 0) {
                            mListener.positiveButtonClick();
                        } else if (index == 1) {
                            mListener.neutralButtonClick();
                        } else {
                            mListener.negativeButtonClick();
                        }
                    });
                    // Width 0 with weight 1 splits the row equally among the buttons, while each
                    // divider keeps its 1px width.
                    buttons.addView(button, new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                }
                root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(root);
            dialog.setCancelable(mCancelable);
            // Touches outside never close the dialog; the cancelable flag governs only the back
            // key.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the rounded corners of the root drawable
                // show instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            return dialog;
        }

        /**
         * Sizes are in sp, so the text follows the user's font-size setting; text is centred
         * inside its own view.
         */
        private TextView text(String content, int sp, int color, boolean bold) {
            TextView textView = new TextView(mContext);
            textView.setText(content);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(color);
            textView.setGravity(Gravity.CENTER);
            if (bold) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            return textView;
        }

        /**
         * Converts dp to pixels for this context's display and truncates toward zero.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }
    }
}
