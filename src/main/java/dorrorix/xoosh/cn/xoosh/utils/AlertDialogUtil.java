package dorrorix.xoosh.cn.xoosh.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Two-button confirmation dialogs.
 */
public class AlertDialogUtil {

    /**
     * Action of a dialog button.
     */
    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Shows a dialog of the given width in pixels with a left (cancel) and a right (confirm)
     * button. A null title shows none; a null listener only closes the dialog.
     */
    public static void showDoubleAlert(Context context, int width, String title, String message,
                                       String leftText, OnButtonClickListener leftListener,
                                       String rightText, OnButtonClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(leftText, (dialog, which) -> {
                    dialog.dismiss();
                    if (leftListener != null) {
                        leftListener.onClick();
                    }
                })
                .setPositiveButton(rightText, (dialog, which) -> {
                    dialog.dismiss();
                    if (rightListener != null) {
                        rightListener.onClick();
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        dialog.getWindow().setAttributes(params);
    }
}
