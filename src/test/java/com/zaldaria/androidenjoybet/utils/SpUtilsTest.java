package com.zaldaria.androidenjoybet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {
    @Test
    public void clearDropsTheUserDataAndSessionOnly() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SpUtils.getString(context, "user_message", "accountBalance"));
        SpUtils.saveLoginInfo(context, "Kato", "x", "EB7K2Q", "msg", 1, "712345678", true);
        SpUtils.saveBalanceInfo(context, "50000", "2000", "1000", "712345678", 2);
        SpUtils.putString(context, "cfg", "sid", "abc");
        SpUtils.putInt(context, "cfg", "gamesPageShow", 1);

        SpUtils.clear(context);
        for (String key : new String[]{"user_name", "user_pass", "accountPhone", "accountBalance", "presentMoney"})
            assertEquals(key, "", SpUtils.getString(context, "user_message", key));
        assertFalse(SpUtils.getBoolean(context, "user_message", "savePass"));
        assertEquals(0, SpUtils.getInt(context, "user_message", "coupons_num"));
        assertEquals("", SpUtils.getString(context, "cfg", "sid"));
        assertEquals(1, SpUtils.getInt(context, "cfg", "gamesPageShow"));
    }
}
