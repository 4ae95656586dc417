// Stand-in for the LiveChat in-app chat library, which can't be had here: the chat configuration
// and its builder, with only the members the app calls.
package com.livechatinc.inappchat;

import android.os.Bundle;

public class ChatWindowConfiguration {
    private final Bundle bundle;

    private ChatWindowConfiguration(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The configuration as intent extras for ChatWindowActivity. */
    public Bundle asBundle() {
        return new Bundle(bundle);
    }

    public static class Builder {
        private String licence;

        public Builder setLicenceNumber(String licence) {
            this.licence = licence;
            return this;
        }

        public ChatWindowConfiguration build() {
            Bundle bundle = new Bundle();
            bundle.putString(ChatWindowActivity.KEY_LICENCE_NUMBER, licence);
            return new ChatWindowConfiguration(bundle);
        }
    }
}
