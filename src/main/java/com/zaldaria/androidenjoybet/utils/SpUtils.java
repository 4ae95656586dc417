/*
 * Reads and writes values in private SharedPreferences files chosen by name, and the getters
 * return "", 0 or false for a missing key. Writes use apply, which updates memory at once and
 * saves to disk in the background, so a read right after a put already sees the value. Two methods
 * write fixed sets of keys into the user_message file, and clear empties that file and removes sid
 * from cfg.
 */
package com.zaldaria.androidenjoybet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名和键存取设置
 */
public class SpUtils {
    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String file, String key) {
        return sp(context, file).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String file, String key) {
        return sp(context, file).getInt(key, 0);
    }

    public static void putInt(Context context, String file, String key, int value) {
        sp(context, file).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return sp(context, file).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).apply();
    }

    //保存登入信息
    public static void saveLoginInfo(Context context, String name, String password, String inviteCode, String inviteMsg,
                                     int isComplete, String phone, boolean savePass) {
        // All seven keys go through one editor and one apply, so readers see them change together.
        sp(context, "user_message").edit()
                .putString("user_name", name)
                .putString("user_pass", password)
                .putString("user_invite_code", inviteCode)
                .putString("user_invite_msg", inviteMsg)
                .putInt("is_complete", isComplete)
                .putString("accountPhone", phone)
                .putBoolean("savePass", savePass)
                .apply();
    }

    //保存余额信息
    public static void saveBalanceInfo(Context context, String balance, String bonusMoney, String freezeMoney, String mobile,
                                       int couponsNum) {
        // The five balance keys go in one apply; keys not named here, such as the login ones, keep
        // their values.
        sp(context, "user_message").edit()
                .putString("accountBalance", balance)
                .putString("presentMoney", bonusMoney)
                .putString("freezeAmount", freezeMoney)
                .putString("accountMobile", mobile)
                .putInt("coupons_num", couponsNum)
                .apply();
    }

    //清空用户数据和会话
    public static void clear(Context context) {
        // Removes every key in user_message, whatever wrote it; in cfg only sid is removed and the
        // other settings stay.
        sp(context, "user_message").edit().clear().apply();
        sp(context, "cfg").edit().remove("sid").apply();
    }
}
