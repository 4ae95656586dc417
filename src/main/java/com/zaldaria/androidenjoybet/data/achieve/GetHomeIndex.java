/*
 * Requests "home_index" with no parameters. The reply fills style, currency and a string array,
 * while scratch is kept as a raw Gson JsonArray for the caller to read.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.google.gson.JsonArray;
import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * 首页游戏
 */
public class GetHomeIndex extends BaseRequest {
    private String style;
    private String currency;
    private String[] items;
    private JsonArray scratch;

    public GetHomeIndex() {
        super("home_index");
    }

    public String getStyle() {
        return style;
    }

    public String getCurrency() {
        return currency;
    }

    public String[] getItems() {
        return items;
    }

    public JsonArray getScratch() {
        return scratch;
    }
}
