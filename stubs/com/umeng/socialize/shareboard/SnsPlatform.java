/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing. One button of the share board.
 */
package com.umeng.socialize.shareboard;

/**
 * A share board button: its keyword (what tells the buttons apart), its label and the name of
 * its drawable.
 */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public String mIcon;

    public SnsPlatform(String keyword, String showWord, String icon) {
        mKeyword = keyword;
        mShowWord = showWord;
        mIcon = icon;
    }
}
