/*
 * Shows the details of one football bet order. The order id comes from the intent,
 * GetRecordFootballDetails fetches the record, and refreshView fills the summary fields and two
 * lists from it. The prize status decides which of the tax, total-pot and past-draw sections
 * appear, and the Play button opens FootballActivity. A server error with code -2000 sends the
 * user to LoginActivity and closes both this screen and the record list.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.data.achieve.GetRecordFootballDetails;
import com.zaldaria.androidenjoybet.data.entity.BetRecordFootball;
import com.zaldaria.androidenjoybet.data.entity.JackpotGames;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.ui.adapter.JackpotGamesAdapter;
import com.zaldaria.androidenjoybet.ui.adapter.JackpotAdapter;
import com.zaldaria.androidenjoybet.utils.ActivityStack;
import com.zaldaria.androidenjoybet.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 竞彩足球注单详情
 * */
public class LottoFootballDetailsActivity extends BaseActivity {

    //注单的场次列表
    private List<JackpotGames> jackpots;
    //详情
    private BetRecordFootball betRecord;
    //注单ID
    private long orderId = 0;
    //注单场次适配器
    private JackpotGamesAdapter detailAdapter;
    //奖池适配器
    private JackpotAdapter jackpotAdapter;

    @BindView(R.id.iv_football_details_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_prize)
    TextView tvPrize;

    @BindView(R.id.tv_payout)
    TextView tvPayout;

    @BindView(R.id.tv_winning_tax_title)
    TextView tvWinningTaxTitle;

    @BindView(R.id.tv_winning_tax)
    TextView tvWinningTax;

    @BindView(R.id.tv_total_pot)
    TextView tvTotalPot;

    @BindView(R.id.tv_jackpot)
    TextView tvJackpot;

    @BindView(R.id.rv_details)
    RecyclerView rvDetails;

    @BindView(R.id.btn_play)
    Button btnPlay;


    @BindView(R.id.rv_jackpot)
    RecyclerView rvJackpot;

    @BindView(R.id.ll_winning_tax)
    LinearLayout llWinningTax;

    @BindView(R.id.ll_total_pot)
    LinearLayout llTotalPot;

    @BindView(R.id.ll_past_draws)
    LinearLayout llPastDraw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_football_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.lions_football_details));
        btnPlay.setText(getResources().getText(R.string.play));
        // Vertical scrolling is disabled in both lists' layout managers, so the lists never take a
        // vertical scroll gesture themselves.
        rvDetails.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvJackpot.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A missing extra reads as 0; then no request is made and the screen keeps its layout
        // defaults.
        orderId = getIntent().getLongExtra("details_order_id", 0);
        if (0 != orderId) {
            loadRecordDetails(String.valueOf(orderId));
        }
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FootballActivity.class));
            }
        });
    }


    //详情
    private void loadRecordDetails(String ordersId) {
        final GetRecordFootballDetails recordDetails = new GetRecordFootballDetails(ordersId);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onServerError(ErrorMsg errorMsg) {
                // Only code -2000 is handled. Its message is shown, LoginActivity is started, and
                // both this screen and any LottoRecordListActivity on the activity stack are
                // closed.
                if (-2000 == errorMsg.code) {
                    ToastUtils.show(context, errorMsg.message);
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);
                }
            }

            @Override
            public void onSuccess(String response) {
                // A null record leaves the screen unchanged. Otherwise its games list becomes the
                // data for the details list before the refresh.
                betRecord = recordDetails.getBet_record();
                if (betRecord != null) {
                    jackpots = betRecord.games;
                    refreshView();
                }
            }
        };
        new RequestTask(context, getSupportFragmentManager(), recordDetails, callback, true, false);
    }

    //刷新详情视图
    private void refreshView() {
        // The summary puts the football label before the lottery name and the currency unit after
        // each amount.
        tvName.setText(getResources().getString(R.string.football_colon) + betRecord.lottery_name);
        tvTime.setText(betRecord.order_time);
        tvAmount.setText(betRecord.amount + AppConstants.CURRENCY_UNIT);
        // prz_status 2 is the winning case, where payout, tax, total pot and past draws are all
        // shown. Status 1 shows the no-prize text with prz_str and keeps only the past-draw
        // section. Any other status hides all three sections and sets no jackpot adapter.
        if (2 == betRecord.prz_status) {
            tvPrize.setText(getResources().getText(R.string.prize));
            tvPayout.setText(betRecord.total_return + AppConstants.CURRENCY_UNIT);
            llWinningTax.setVisibility(View.VISIBLE);
            // The tax ratio becomes a whole percentage. 0.15 times 100 formats as "15" and shows
            // 15%, while 0.125 gives 12.5, which DecimalFormat's default half-even rounding turns
            // into 12%.
            tvWinningTaxTitle.setText(String.format(getResources().getString(R.string.winning_tax_text), Integer.parseInt(new DecimalFormat("0").format(betRecord.tax_ratio * 100)) + "%"));
            tvWinningTax.setText(betRecord.tax + AppConstants.CURRENCY_UNIT);
            llTotalPot.setVisibility(View.VISIBLE);
            tvTotalPot.setText(betRecord.bonus + AppConstants.CURRENCY_UNIT);
            llPastDraw.setVisibility(View.VISIBLE);
            tvJackpot.setText(betRecord.pool + AppConstants.CURRENCY_UNIT);
            // Each refresh that shows past draws sets a new JackpotAdapter on award_list instead
            // of updating the previous one.
            jackpotAdapter = new JackpotAdapter(context, betRecord.award_list);
            rvJackpot.setAdapter(jackpotAdapter);
        } else if (1 == betRecord.prz_status) {
            tvPrize.setText(getResources().getText(R.string.no_prize));
            tvPayout.setText(betRecord.prz_str);
            llWinningTax.setVisibility(View.GONE);
            llTotalPot.setVisibility(View.GONE);
            llPastDraw.setVisibility(View.VISIBLE);
            tvJackpot.setText(betRecord.pool + AppConstants.CURRENCY_UNIT);
            jackpotAdapter = new JackpotAdapter(context, betRecord.award_list);
            rvJackpot.setAdapter(jackpotAdapter);
        } else {
            tvPrize.setText(getResources().getText(R.string.no_prize));
            tvPayout.setText(betRecord.prz_str);
            llWinningTax.setVisibility(View.GONE);
            llTotalPot.setVisibility(View.GONE);
            llPastDraw.setVisibility(View.GONE);
        }
        // A null or empty games list leaves the details list as it was. The adapter is created on
        // the first refresh that has games, and later refreshes only call notifyDataSetChanged.
        if (jackpots != null && jackpots.size() > 0) {
            if (detailAdapter == null) {
                detailAdapter = new JackpotGamesAdapter(context, jackpots);
                rvDetails.setAdapter(detailAdapter);
            } else {
                detailAdapter.notifyDataSetChanged();
            }
        }
    }


}
