/*
 * Reads the app's own version name, or an empty string if its package lookup fails. It also reads
 * the width and height in pixels from the display metrics of the context's resources.
 */
package com.zaldaria.androidenjoybet.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
