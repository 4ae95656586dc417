/*
 * Calls "logout"; when the reply's ret is 1, onReply clears the sid, token and user info held in
 * MyApplication.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * 登出
 */
public class GetLogout extends BaseRequest {
    private int ret;

    public GetLogout() {
        super("logout");
    }

    /**
     * Any other ret leaves the session fields as they were.
     */
    @Override
    protected void onReply() {
        //登出成功，清除内存中的会话
        if (1 == ret) {
            MyApplication.sid = null;
            MyApplication.token = null;
            MyApplication.userInfo = null;
        }
    }

    public int getRet() {
        return ret;
    }
}
