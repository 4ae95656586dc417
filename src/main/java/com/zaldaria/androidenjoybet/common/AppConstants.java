/*
 * Fixed server addresses, page paths and locale values shared by the app. The H5 URLs are built by
 * appending to BASE_URL, and RequestTask adds "api/" plus a request name to BASE_URL.
 */
package com.zaldaria.androidenjoybet.common;

public class AppConstants {
    //服务器地址：本机的服务
    public static final String BASE_URL = "http://127.0.0.1:18080/";
    public static final String H5_URL = BASE_URL + "h5/";
    /**
     * Same value as H5_URL.
     */
    public static final String SSO_ENTRY_URL = H5_URL;
    /**
     * A bare path, unlike its neighbours, not prefixed with H5_URL.
     */
    public static final String HOME_URL = "home";
    public static final String WEB_URL = H5_URL + "recharge/guide";
    public static final String WITHDRAW_URL = H5_URL + "withdraw/guide";
    public static final String LOGOUT_URL = H5_URL + "logout";
    public static final String RECHARGE_PAGE_PATH = "recharge";
    public static final String RECHARGE_PATH = "recharge/first";
    public static final String FIRST_RECHARGE_PATH = "recharge/first_bonus";
    public static final String CHANGE_NAME_PATH = "user/change_name";
    /**
     * Both phone constants hold the same value, as do CURRENCY and CURRENCY_UNIT; CURRENCY_SYMBOL
     * adds a trailing space.
     */
    public static final String PHONE_AREA_CODE = "+256";
    public static final String PHONE_PREFIX = "+256";
    public static final String CURRENCY = "UGX";
    public static final String CURRENCY_UNIT = "UGX";
    public static final String CURRENCY_SYMBOL = "UGX ";
    public static final String PAYMENT_CHANNEL = "star_time";
}
