/*
 * Holds process-wide session state in static fields. In onCreate, it loads the client ID from the
 * "cfg" preferences, or creates a random UUID and saves it when none is stored, so the ID stays
 * the same across launches.
 */
package com.zaldaria.androidenjoybet;

import android.app.Application;
import android.text.TextUtils;

import com.zaldaria.androidenjoybet.utils.SpUtils;

import java.util.UUID;

public class MyApplication extends Application {
    //会话ID
    public static String sid;
    public static String token;
    //客户端ID，首次启动时生成并保存
    public static String cid;
    //登入返回的用户信息
    public static Object userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        cid = SpUtils.getString(this, "cfg", "cid");
        // An empty or missing saved value starts a new ID.
        if (TextUtils.isEmpty(cid)) {
            cid = UUID.randomUUID().toString();
            SpUtils.putString(this, "cfg", "cid", cid);
        }
    }
}
