/*
 * Web screen whose URL is read through SpUtils.getString with user_message and webLoginUrl; an
 * empty result shows WebPageActivity's error state.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.utils.SpUtils;

public class WebLoginActivity extends WebPageActivity {
    @Override
    protected int getTitleId() {
        return R.string.screen_title_web_login;
    }

    @Override
    protected String getUrl() {
        return SpUtils.getString(context, "user_message", "webLoginUrl");
    }
}
