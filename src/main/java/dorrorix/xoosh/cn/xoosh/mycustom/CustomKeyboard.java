package dorrorix.xoosh.cn.xoosh.mycustom;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Types into one EditText from an on-screen ID number keyboard (digits, X and delete) shown in a
 * MyKeyboardView, instead of the system keyboard. Each key's code is the code point of the
 * character it types; Keyboard.KEYCODE_DELETE deletes before the cursor and KEYCODE_DONE or
 * KEYCODE_CANCEL hides the keyboard.
 */
public class CustomKeyboard {
    private final MyKeyboardView mKeyboardView;
    private final EditText mEditText;

    public CustomKeyboard(Activity activity, MyKeyboardView keyboardView, EditText editText) {
        mKeyboardView = keyboardView;
        mEditText = editText;
        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_idcard));
        mKeyboardView.setEnabled(true);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                handleKey(primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
                insert(text);
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    private void handleKey(int primaryCode) {
        Editable editable = mEditText.getText();
        int start = mEditText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL || primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else if (primaryCode > 0) {
            insert(String.valueOf((char) primaryCode));
        }
    }

    private void insert(CharSequence text) {
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        editable.insert(start, text);
    }

    public void showKeyboard() {
        mEditText.requestFocus();
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    public boolean isShowKeyboard() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }
}
