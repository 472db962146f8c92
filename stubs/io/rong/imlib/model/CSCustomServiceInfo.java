/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. Who the user is to a customer service chat.
 */
package io.rong.imlib.model;

/**
 * The user's details handed to a customer service chat; made with a Builder.
 */
public class CSCustomServiceInfo {
    private final String mNickName;

    private CSCustomServiceInfo(Builder builder) {
        mNickName = builder.mNickName;
    }

    public static class Builder {
        private String mNickName;

        public Builder nickName(String nickName) {
            mNickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(this);
        }
    }
}
