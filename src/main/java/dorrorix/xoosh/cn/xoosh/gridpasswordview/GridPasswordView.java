/*
 * Builds its own views in code: a bordered row of six equal text boxes, with a borderless,
 * transparent number field of the same height laid over it. The field's text watcher passes the
 * whole text to onPasswordChanged after each edit, which redraws the boxes and then notifies the
 * one listener, if set. Taps on the view or the field focus the field and ask the input method to
 * show.
 */
package dorrorix.xoosh.cn.xoosh.gridpasswordview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-box entry for a numeric payment password. Typing goes into a hidden field on top of the
 * boxes; each box shows a dot for a typed digit. Every change is reported with the password so
 * far, and the sixth digit also reports {@link OnPasswordChangedListener#onInputFinish}.
 */
public class GridPasswordView extends FrameLayout {
    /**
     * Sets the cell array size, the input length filter and the finish check together, so changing
     * it changes all three.
     */
    private static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordChangedListener {
        /**
         * The password typed so far, after each change.
         */
        void onTextChanged(String psw);

        /**
         * All six digits have been typed.
         */
        void onInputFinish(String psw);
    }

    private final TextView[] mCells = new TextView[PASSWORD_LENGTH];
    private final EditText mInput;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 45 dp in pixels for this screen. The box row and the field both use it, so the field
        // covers the boxes exactly.
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                getResources().getDisplayMetrics());

        LinearLayout cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        // White fill with a 2 px grey outline around the whole row of boxes.
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xffffffff);
        border.setStroke(2, 0xffcccccc);
        cells.setBackground(border);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Dividers go only between boxes, so six boxes get five 2 px dividers.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(0xffcccccc);
                cells.addView(divider, new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setTextColor(0xff333333);
            mCells[i] = cell;
            // Width 0 with weight 1 shares the row's width equally among the six boxes.
            cells.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        addView(cells, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters, so onPasswordChanged never gets more digits than there
        // are boxes.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInput.setCursorVisible(false);
        mInput.setBackground(null);
        // Transparent text, no background and no cursor hide the field while it still takes taps
        // and typing. The boxes behind it show the dots.
        mInput.setTextColor(0x00000000);
        mInput.setLongClickable(false);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPasswordChanged(s.toString());
            }
        });
        // Added after the box row, so it lies on top and gets the touches.
        addView(mInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        // A tap anywhere on the boxes brings up the number keyboard.
        setOnClickListener(v -> showKeyboard());
        mInput.setOnClickListener(v -> showKeyboard());
    }

    private void showKeyboard() {
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onPasswordChanged(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // For "123", boxes 0 to 2 show a dot and boxes 3 to 5 are cleared, which also covers
            // deletions.
            mCells[i].setText(i < password.length() ? "●" : "");
        }
        if (mListener != null) {
            mListener.onTextChanged(password);
            // Fires each time the length reaches six, for example again after the last digit is
            // deleted and retyped.
            if (password.length() == PASSWORD_LENGTH) {
                mListener.onInputFinish(password);
            }
        }
    }

    /**
     * Holds one listener, which a later call replaces. With null, the boxes still update but
     * nothing is reported.
     */
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }
}
