/*
 * Introduction list screen using TitledActivity's shared title bar, titled
 * screen_title_introduction_list.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import com.zaldaria.androidenjoybet.R;

public class IntroductionListActivity extends TitledActivity {
    @Override
    protected int getTitleId() {
        return R.string.screen_title_introduction_list;
    }
}
