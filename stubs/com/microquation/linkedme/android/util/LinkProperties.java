/*
 * Stand-in for LinkedME's LinkProperties (com.microquation.linkedme.android.util), which no
 * registry serves: a small replacement written from the app's calls. The properties of the deep
 * link a screen was opened with, carried in an Intent extra.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The channel, the control parameters and the address of a deep link, and whether it brought a
 * new install. Whoever starts the screen builds one and puts it in the Intent.
 */
public class LinkProperties implements Parcelable {
    private final String mChannel;
    private final HashMap<String, String> mControlParams;
    private final String mLMLink;
    private final boolean mLMNewUser;

    public LinkProperties(String channel, HashMap<String, String> controlParams, String lmLink, boolean lmNewUser) {
        mChannel = channel;
        mControlParams = controlParams != null ? controlParams : new HashMap<>();
        mLMLink = lmLink;
        mLMNewUser = lmNewUser;
    }

    @SuppressWarnings("unchecked")
    private LinkProperties(Parcel in) {
        mChannel = in.readString();
        mControlParams = (HashMap<String, String>) in.readSerializable();
        mLMLink = in.readString();
        mLMNewUser = in.readInt() != 0;
    }

    public String getChannel() {
        return mChannel;
    }

    public HashMap<String, String> getControlParams() {
        return mControlParams;
    }

    public String getLMLink() {
        return mLMLink;
    }

    public boolean isLMNewUser() {
        return mLMNewUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mChannel);
        dest.writeSerializable(mControlParams);
        dest.writeString(mLMLink);
        dest.writeInt(mLMNewUser ? 1 : 0);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
