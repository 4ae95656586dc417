package com.zaldaria.androidenjoybet.ui.activity;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.NoScrollViewPager;

/**
 * Its binding's views; the record pages are not part of this code, so the tabs stay empty.
 */
public class LottoRecordListActivity extends TitledActivity {
    @BindView(R.id.tl_record_list)
    TabLayout tlRecordList;
    @BindView(R.id.vp_record)
    NoScrollViewPager vpRecord;

    /**
     * Replaces the titled layout, so activity_lotto_records must still hold iv_back and tv_title
     * for TitledActivity.initViews.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_records;
    }

    @Override
    protected int getTitleId() {
        return R.string.screen_title_lotto_records;
    }
}
