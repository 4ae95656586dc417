/*
 * Sends mobile, password, area code and a Firebase token to the "login" API. On a code-0 reply,
 * onReply publishes the session to MyApplication's static fields and saves sid in the "cfg"
 * preferences. RequestTask then sends that sid as a header on later requests.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import android.content.Context;

import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.utils.SpUtils;

/**
 * 登入，成功后保存会话
 */
public class GetLogin extends BaseRequest {
    /**
     * Transient, so readData skips it.
     */
    private transient Context context;
    /**
     * Copied to MyApplication.sid after the reply, so a reply without sid sets it to null.
     */
    private String sid;
    private String token;
    private String nick_name;
    private String my_invite_code;
    private String invite_msg;
    private int is_complete;
    private int invite_is_open;
    private int task_is_open;

    public GetLogin(Context context, String mobile, String password, String areaCode, String firebaseToken) {
        super("login");
        this.context = context;
        put("mobile", mobile);
        put("password", password);
        put("area_code", areaCode);
        put("firebase_token", firebaseToken);
    }

    /**
     * Stores this request object itself as userInfo, so the user's details are reached through it.
     */
    @Override
    protected void onReply() {
        MyApplication.sid = sid;
        MyApplication.token = token;
        MyApplication.userInfo = this;
        SpUtils.putString(context, "cfg", "sid", sid);
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMy_invite_code() {
        return my_invite_code;
    }

    public String getInvite_msg() {
        return invite_msg;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public int getInvite_is_open() {
        return invite_is_open;
    }

    public int getTask_is_open() {
        return task_is_open;
    }
}
