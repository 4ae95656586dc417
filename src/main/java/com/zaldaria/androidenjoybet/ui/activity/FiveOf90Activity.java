/*
 * Screen titled screen_title_five_of_90, with its own layout activity_five_of_90 rather than
 * TitledActivity's. Because of that, it binds its header views with ButterKnife and sets the title
 * and back button itself. BaseActivity binds these fields in onCreate before calling initViews,
 * which is why initViews can use tvTitle and ivBack directly.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.widget.DropLinearLayout;

/**
 * Its binding's views; their content beyond the title is not part of this code, so they stay empty.
 */
public class FiveOf90Activity extends BaseActivity {
    /**
     * ButterKnife fills these fields from the ids in activity_five_of_90, so they must stay
     * non-private. Each id must exist in that layout with a matching view type, or binding fails
     * while the activity is created.
     */
    @BindView(R.id.iv_90choose5_back)
    ImageView ivBack;
    @BindView(R.id.tv_90choose5_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tl_90choose5)
    TabLayout tl90Choose5;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_history_retry)
    TextView tvHistoryRetry;
    @BindView(R.id.ll_history_parent)
    LinearLayout llHistoryParent;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_90choose5)
    DropLinearLayout ll90choose5;
    @BindView(R.id.ll_shake)
    LinearLayout llShake;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rv_90choose5)
    RecyclerView rv90choose5;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_prize)
    TextView tvConfirmPrize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_five_of_90;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.screen_title_five_of_90);
        // The back arrow calls finish() directly, so unlike TitledActivity's back button it
        // bypasses onBackPressed() and any override of it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
