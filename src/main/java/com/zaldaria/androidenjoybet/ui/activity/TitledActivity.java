package com.zaldaria.androidenjoybet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.ui.BaseActivity;

/**
 * A screen with a title and a back button only; the content of these screens is not part of this code.
 */
public abstract class TitledActivity extends BaseActivity {
    /**
     * Found with findViewById, not ButterKnife, so every subclass layout needs iv_back and
     * tv_title.
     */
    ImageView ivBack;
    TextView tvTitle;

    protected abstract int getTitleId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_titled;
    }

    @Override
    protected void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getTitleId());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so subclasses such as WebPageActivity can go back
                // inside their page first.
                onBackPressed();
            }
        });
    }
}
