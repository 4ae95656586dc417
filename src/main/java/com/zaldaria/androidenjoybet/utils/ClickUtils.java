/*
 * Flags a click that repeats the last accepted id within the interval. A rejected click keeps the
 * old time, so clicks at 0, 400 and 1200 ms on one id with interval 1000 give false, true, false.
 */
package com.zaldaria.androidenjoybet.utils;

/**
 * 防止同一控件在间隔内重复点击
 */
public class ClickUtils {
    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick(int id, long interval) {
        long now = System.currentTimeMillis();
        boolean fast = id == lastId && now - lastTime < interval;
        if (!fast) {
            lastId = id;
            lastTime = now;
        }
        return fast;
    }
}
