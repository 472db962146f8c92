/*
 * Base fragment that gives subclasses shared helpers: one tracked wait dialog, navigation to the
 * login screen and to the web page activity, and local broadcast sending. onCreate must run before
 * these helpers are used. It caches the host as a BaseActivity and gets the LocalBroadcastManager
 * from it, and every dialog and login intent here is built on that cached activity.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

public class BaseFragment extends Fragment {

    public BaseActivity activity;
    private CustomAlertDialog waitDialog;
    private LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity);
    }

    /**
     *  to webview page...
     */
    public void toWebview(Context context, String webUrl) {
        Context mcontext = context;
        // A null context falls back to the fragment's own. The intent is still started through the
        // fragment's startActivity, so the context only builds the intent.
        if(null == context) {
            mcontext = getContext();
        }
        // Asks JActivityManager to finish any OnekeyGoWebview before a new one starts with the URL
        // in the "webUrl" extra.
        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
        Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
        intent.putExtra("webUrl", webUrl);
        startActivity(intent);
    }

    /**
     * login ...
     */
    public void loginAgain() {
        startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Initiate a waiting dialog
     */
    protected final CustomAlertDialog showWaitDialog() {
        return showWaitDialog("");
    }

    protected final CustomAlertDialog showWaitDialog(String msg) {
        // The old dialog is dismissed before the field is overwritten. Without this it would stay
        // on screen with no reference left to dismiss it.
        dismissDialog();
        waitDialog = createAlertDialog(true, "", msg, null, true, null).create();
        // Nothing is shown while the host is finishing, but the new dialog is still stored and
        // returned.
        if (!activity.isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }

    private CustomAlertDialog.Builder createAlertDialog(boolean isLoading, String title, String msg, String[] btnNames, boolean cancelable, CustomAlertDialog.DialogButtonClickListener listener) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setIsLoading(isLoading);
        builder.setCancelable(cancelable);
        builder.addButton(btnNames, listener);
        return builder;
    }


    protected final CustomAlertDialog showWaitDialog(DialogInterface.OnClickListener listener) {
        return showWaitDialog("", listener);
    }

    protected final CustomAlertDialog showWaitDialog(String msg, final DialogInterface.OnClickListener listener) {
        // The button listener reads the waitDialog field at click time, not at build time, so it
        // passes whichever dialog is current then, with 0 as the button id. A null listener makes
        // the click do nothing.
        CustomAlertDialog.Builder builder1 = createAlertDialog(true, "", msg, new String[]{"取消"}, true, new CustomAlertDialog.DialogButtonClickListener() {

            @Override
            public void positiveButtonClick() {
                if (listener != null)
                    listener.onClick(waitDialog, 0);
            }

            @Override
            public void negativeButtonClick() {

            }

            @Override
            public void neutralButtonClick() {

            }
        });
        dismissDialog();
        waitDialog = builder1.create();
        if (!activity.isFinishing() && !waitDialog.isShowing())
            waitDialog.show();
        return waitDialog;
    }

    /**
     * Dismiss waiting dialog
     */
    protected final void dismissDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void sendLocalBroadcast(Intent intent) {

        // Gets the manager from the cached activity when onCreate has not set it.
        if(mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(activity);
        }
        mLocalBroadcastManager.sendBroadcast(intent);

    }

}
