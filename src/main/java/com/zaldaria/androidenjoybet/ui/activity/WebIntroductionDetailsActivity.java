/*
 * Web screen for the introduction page under AppConstants.H5_URL. The int extra "from" becomes its
 * query value, 0 when absent, as in introduction?from=0.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;

public class WebIntroductionDetailsActivity extends WebPageActivity {
    @Override
    protected int getTitleId() {
        return R.string.screen_title_web_introduction;
    }

    @Override
    protected String getUrl() {
        return AppConstants.H5_URL + "introduction?from=" + getIntent().getIntExtra("from", 0);
    }
}
