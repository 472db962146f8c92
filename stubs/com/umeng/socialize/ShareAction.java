/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing. The share board and the share to one platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two uses: open() shows a board at the bottom of the screen with the display list's platforms
 * and the added buttons, and tells the board listener which one was tapped; share() sends the
 * text or media to the chosen platform. No platform's client or service is reachable here, so a
 * share starts and then fails with error 2008 (the client is not available) through the
 * callback; nothing is sent anywhere.
 */
public class ShareAction {
    /** The error a share reports: the platform's client is not available. */
    private static final String ERROR_NO_CLIENT = "2008";
    private static final int BUTTONS_PER_ROW = 4;

    private final Activity mActivity;
    private final List<SnsPlatform> mButtons = new ArrayList<>();
    private final List<SHARE_MEDIA> mButtonMedia = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;
    private Object mContent;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * The platforms on the board, in this order, before any added button.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        List<SnsPlatform> added = new ArrayList<>();
        for (int i = 0; i < mButtons.size(); i++) {
            if (mButtonMedia.get(i) == null) {
                added.add(mButtons.get(i));
            }
        }
        mButtons.clear();
        mButtonMedia.clear();
        for (SHARE_MEDIA platform : platforms) {
            mButtons.add(new SnsPlatform(platform.name(), platform.getShowWord(), platform.getIcon()));
            mButtonMedia.add(platform);
        }
        for (SnsPlatform button : added) {
            mButtons.add(button);
            mButtonMedia.add(null);
        }
        return this;
    }

    /**
     * Adds a button of the app's own to the board.
     *
     * @param showWord its label
     * @param keyword  what the board listener gets in mKeyword when it is tapped
     * @param icon     name of its drawable
     * @param grayIcon name of its drawable when disabled (not used here)
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        mButtons.add(new SnsPlatform(keyword, showWord, icon));
        mButtonMedia.add(null);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        Dialog board = new Dialog(mActivity);
        board.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        root.setPadding(padding, padding, padding, padding);
        if (config.isTitleVisible()) {
            TextView title = new TextView(mActivity);
            title.setText(config.getTitleText());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.DKGRAY);
            root.addView(title);
        }
        LinearLayout row = null;
        for (int i = 0; i < mButtons.size(); i++) {
            if (i % BUTTONS_PER_ROW == 0) {
                row = new LinearLayout(mActivity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(0, padding, 0, 0);
                root.addView(row);
            }
            final SnsPlatform button = mButtons.get(i);
            final SHARE_MEDIA media = mButtonMedia.get(i);
            View view = buttonView(button);
            view.setOnClickListener(v -> {
                board.dismiss();
                if (mBoardListener != null) {
                    mBoardListener.onclick(button, media);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Empty cells keep the buttons of the last row as wide as the others.
        for (int i = mButtons.size(); i % BUTTONS_PER_ROW != 0; i++) {
            row.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 0, 1));
        }
        if (config.isCancelButtonVisible()) {
            TextView cancel = new TextView(mActivity);
            cancel.setText(config.getCancelButtonText());
            cancel.setGravity(Gravity.CENTER);
            cancel.setPadding(0, padding, 0, 0);
            cancel.setOnClickListener(v -> board.dismiss());
            root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        board.setContentView(root);
        Window window = board.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        board.show();
    }

    private View buttonView(SnsPlatform button) {
        LinearLayout view = new LinearLayout(mActivity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        int icon = button.mIcon == null ? 0
                : mActivity.getResources().getIdentifier(button.mIcon, "drawable", mActivity.getPackageName());
        if (icon != 0) {
            ImageView image = new ImageView(mActivity);
            image.setImageResource(icon);
            view.addView(image, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        TextView label = new TextView(mActivity);
        label.setText(button.mShowWord);
        label.setGravity(Gravity.CENTER);
        view.addView(label);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * mActivity.getResources().getDisplayMetrics().density);
    }

    public ShareAction withText(String text) {
        mContent = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mContent = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mContent = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Starts the share and reports at once that the platform's client is not available.
     */
    public void share() {
        if (mCallback == null) {
            return;
        }
        mCallback.onStart(mPlatform);
        mCallback.onError(mPlatform, new Throwable(ERROR_NO_CLIENT + ": no client of " + mPlatform
                + " is available to share to"));
    }
}
