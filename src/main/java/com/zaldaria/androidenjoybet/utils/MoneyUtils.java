/*
 * Formats amounts with US symbols, so groups use commas and decimals use a dot on any device
 * locale. String input goes through BigDecimal: empty or null input gives "", and non-numeric text
 * throws NumberFormatException.
 */
package com.zaldaria.androidenjoybet.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额显示，如 25000 显示为 25,000.00
 */
public class MoneyUtils {
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money))
            return "";
        // The default rounding is HALF_EVEN, so "1234.565" gives "1,234.56".
        return new DecimalFormat("#,##0.00", SYMBOLS).format(new BigDecimal(money));
    }

    public static String formatInteger(String money) {
        if (TextUtils.isEmpty(money))
            return "";
        return new DecimalFormat("#,##0", SYMBOLS).format(new BigDecimal(money));
    }

    public static String formatDecimal(double money) {
        return new DecimalFormat("#,##0.00", SYMBOLS).format(money);
    }
}
