/*
 * Lotto record details screen using TitledActivity's shared title bar, titled
 * screen_title_lotto_record_details.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import com.zaldaria.androidenjoybet.R;

public class LottoRecordDetailsActivity extends TitledActivity {
    @Override
    protected int getTitleId() {
        return R.string.screen_title_lotto_record_details;
    }
}
