/*
 * Sends a bonus id to "register_bonus" and reads back a ret value and a message text from the
 * reply's data.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * 领取注册优惠
 */
public class GetRegisterBonus extends BaseRequest {
    private int ret;
    private String message;

    public GetRegisterBonus(int id) {
        super("register_bonus");
        put("id", id);
    }

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }
}
