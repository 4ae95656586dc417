// Stand-in for the outside logging library, which can't be had here: it writes to android.util.Log.
package common.log.core;

import android.util.Log;

public final class Logger {
    private static final String TAG = "App";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
