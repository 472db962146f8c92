package dorrorix.xoosh.cn.xoosh.utils;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * On-screen keyboard for a licence plate typed into a row of one-character boxes. The first box
 * takes a province abbreviation, the others letters and digits. Each key's code is the code point
 * of the character it types; the delete key (Keyboard.KEYCODE_DELETE) clears the last box and the
 * done key (Keyboard.KEYCODE_DONE) hides the keyboard and broadcasts the plate.
 */
public class LicenseKeyboardUtil {
    /**
     * Action of the broadcast sent when the plate is complete; its LICENSE extra holds the plate.
     */
    private static final String INPUT_COMPLETE_ACTION = "me.kevingo.licensekeyboard.input.comp";
    private static final String EXTRA_LICENSE = "LICENSE";

    private final Activity activity;
    private final EditText[] edits;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;
    /** Index of the next box to fill. */
    private int currentIndex;

    public LicenseKeyboardUtil(Activity activity, EditText[] edits) {
        this.activity = activity;
        this.edits = edits;
        this.keyboardView = activity.findViewById(R.id.keyboard_view);
        this.provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        this.letterKeyboard = new Keyboard(activity, R.xml.keyboard_letter);
        // Typing continues after the boxes already filled.
        while (currentIndex < edits.length && edits[currentIndex].getText().length() > 0) {
            currentIndex++;
        }
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(listener);
        updateKeyboard();
    }

    private final KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (currentIndex > 0) {
                    currentIndex--;
                    edits[currentIndex].setText("");
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
                sendLicense();
                return;
            } else if (primaryCode > 0 && currentIndex < edits.length) {
                edits[currentIndex].setText(String.valueOf((char) primaryCode));
                currentIndex++;
            }
            updateKeyboard();
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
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
    };

    private void updateKeyboard() {
        Keyboard keyboard = currentIndex == 0 ? provinceKeyboard : letterKeyboard;
        if (keyboardView.getKeyboard() != keyboard) {
            keyboardView.setKeyboard(keyboard);
        }
    }

    /**
     * Broadcasts the characters typed so far, inside this app only.
     */
    private void sendLicense() {
        StringBuilder license = new StringBuilder();
        for (EditText edit : edits) {
            license.append(edit.getText());
        }
        Intent intent = new Intent(INPUT_COMPLETE_ACTION);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(EXTRA_LICENSE, license.toString());
        activity.sendBroadcast(intent);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowKeyboard() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
