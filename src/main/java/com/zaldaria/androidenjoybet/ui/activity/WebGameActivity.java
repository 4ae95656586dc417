/*
 * Web screen for the game page under AppConstants.H5_URL, with parameters taken from intent
 * extras.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;

public class WebGameActivity extends WebPageActivity {
    @Override
    protected int getTitleId() {
        return R.string.screen_title_web_game;
    }

    @Override
    protected String getUrl() {
        // Missing extras become 0; with ID 7 and TYPE 2 the path is game?id=7&type=2.
        return AppConstants.H5_URL + "game?id=" + getIntent().getIntExtra("ID", 0)
                + "&type=" + getIntent().getIntExtra("TYPE", 0);
    }
}
