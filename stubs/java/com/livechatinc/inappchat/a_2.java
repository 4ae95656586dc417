// Stand-in for the LiveChat in-app chat library, which can't be had here: the chat configuration
// (a_2) and its builder (a_3), with only the members the app calls.
package com.livechatinc.inappchat;

import android.os.Bundle;

public class a_2 {
    private final Bundle bundle;

    private a_2(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The configuration as intent extras for ChatWindowActivity. */
    public Bundle a() {
        return new Bundle(bundle);
    }

    public static class a_3 {
        private String licence;

        /** Sets the licence number. */
        public a_3 d(String licence) {
            this.licence = licence;
            return this;
        }

        /** Builds the configuration. */
        public a_2 a() {
            Bundle bundle = new Bundle();
            bundle.putString(ChatWindowActivity.KEY_LICENCE_NUMBER, licence);
            return new a_2(bundle);
        }
    }
}
