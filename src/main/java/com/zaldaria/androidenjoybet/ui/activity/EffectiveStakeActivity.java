/*
 * Shows a paged list of betting records with a money total in the header and a rules popup, and
 * loads each page over the network. initViews wires the back button, pull-to-refresh, a scroll
 * listener that asks for the next page at the list's end, and the empty-view retry button, then
 * requests page 1. loadBettingList sends one request for the current pageNum; page 1 results
 * replace the stored list and summary values, and later pages are appended to the same list.
 * updateView then shows the header and either the list, with the adapter made once and refilled
 * after that, or the empty view. The fields pageNum, totalPages, hasMore, canRefresh and
 * recordLists are shared by the listeners and callbacks and keep paging in order.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.MoneyUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetBettingList;
import com.zaldaria.androidenjoybet.data.entity.BettingRecordList;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.ui.adapter.BettingRecordAdapter;

import java.util.List;

public class EffectiveStakeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.srl_effective_stake)
    SwipeRefreshLayout srlEffectiveStake;
    @BindView(R.id.rv_effective_stake)
    RecyclerView rvEffectiveStake;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    private LinearLayoutManager layoutManager;
    private BettingRecordAdapter adapter;
    /**
     * The page being requested; each callback compares it with 1 to choose between replacing and
     * appending, and failures on later pages step it back.
     */
    private int pageNum = 1;
    /**
     * Read only from the page 1 response, so it stays 0 until the first success and keeps the
     * first page's count while later pages load.
     */
    private int totalPages;
    /**
     * Cleared once pageNum reaches totalPages and reset only by pull-to-refresh; the scroll
     * listener asks for more pages only while it is true.
     */
    private boolean hasMore = true;
    /**
     * Cleared while a next page is loading and set again in onFinish, so neither a pull-to-refresh
     * nor another next page changes pageNum in the middle of a paged request.
     */
    private boolean canRefresh = true;
    /**
     * taxRatio goes to the adapter, bonusCoastMoney to the header text and tips to the rules
     * popup; all three are taken from page 1 responses only.
     */
    private String taxRatio;
    private String bonusCoastMoney;
    private String tips;
    /**
     * Null until a page 1 request succeeds; showEmptyView uses null to tell a failed load from an
     * empty result, and later pages add to this same list object.
     */
    private List<BettingRecordList> recordLists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_effective_stake;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(R.string.effective_stake));

        srlEffectiveStake.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused while a next page is loading or before any data has filled
                // the adapter, and the spinner is stopped at once.
                if (!canRefresh || adapter == null) {
                    srlEffectiveStake.setRefreshing(false);
                } else {
                    // Starts over from page 1 without a loading dialog; onSuccess then replaces
                    // recordLists instead of appending.
                    hasMore = true;
                    pageNum = 1;
                    loadBettingList(false);
                }
            }
        });

        layoutManager = new LinearLayoutManager(context);
        rvEffectiveStake.setLayoutManager(layoutManager);
        rvEffectiveStake.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set in onScrolled and read when scrolling stops, since onScrollStateChanged has no
            // position of its own.
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter == null) {
                    return;
                }
                // Fires when scrolling settles with the last adapter item on screen and no refresh
                // running: with 21 items and lastVisibleItem 20, 20 + 1 == 21 passes.
                if (srlEffectiveStake != null && !srlEffectiveStake.isRefreshing()
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // With pageNum 3 and totalPages 3 no request is sent and the footer gets state
                    // "2", the same state updateView sets when pages run out.
                    if (recordLists != null && pageNum >= totalPages) {
                        hasMore = false;
                        adapter.setLoadMoreState("2");
                    } else {
                        if (recordLists != null && hasMore) {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the loading dialog and the current pageNum.
                loadBettingList(true);
            }
        });
        loadBettingList(true);
    }

    private void loadBettingList(boolean showLoading) {
        // Only pageNum varies between calls; onSuccess ignores its response string and reads
        // results from this object's getters, which is why it is final.
        final GetBettingList bettingList = new GetBettingList(2, null, null, 0, 0, pageNum);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onException(String message) {
                // Failures on later pages leave the current list as it is and step pageNum back;
                // only a failed first page switches to the empty view.
                if (1 == pageNum) {
                    updateView();
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onNetworkError() {
                if (1 == pageNum) {
                    updateView();
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                // Reopens refresh and paging after a request ends, and stops the pull-to-refresh
                // spinner if it is still showing.
                canRefresh = true;
                if (srlEffectiveStake != null && srlEffectiveStake.isRefreshing()) {
                    srlEffectiveStake.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String message) {
                if (1 == pageNum) {
                    updateView();
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onServerError(ErrorMsg errorMsg) {
                // Code -2000 sends the user to login and closes this page.
                if (-2000 == errorMsg.code) {
                    ToastUtils.show(context, errorMsg.message);
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                } else {
                    // Any other server code follows the same rule as the other failures.
                    if (1 == pageNum) {
                        updateView();
                    } else {
                        pageNum--;
                    }
                }
            }

            @Override
            public void onDataError(ErrorMsg errorMsg) {
                if (1 == pageNum) {
                    updateView();
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(String response) {
                // Page 1 replaces the list and every summary field; totalPages is read only here.
                if (1 == pageNum) {
                    recordLists = bettingList.getRecordLists();
                    totalPages = bettingList.getTotal_pages();
                    taxRatio = bettingList.getTax_ratio();
                    bonusCoastMoney = bettingList.getBonus_coast_money();
                    tips = bettingList.getTips();
                    updateView();
                } else {
                    List<BettingRecordList> lists = bettingList.getRecordLists();
                    if (lists != null) {
                        // The new records go into the list the adapter already holds, and
                        // updateView hands the same list back through setData.
                        recordLists.addAll(lists);
                    }
                    updateView();
                }
            }
        };
        // showLoading decides whether a loading dialog is shown: true for the first load and
        // retry, false for refresh and paging.
        new RequestTask(context, getSupportFragmentManager(), bettingList, callback, showLoading, false);

    }

    //加载下一页
    private void loadNextPage() {
        // Blocks a second paged request while one is running, and any paging before the first page
        // has loaded.
        if (recordLists != null && canRefresh) {
            canRefresh = false;
            // The page number moves forward before the request; a failed later page steps it back,
            // so the next scroll asks for the same page again.
            pageNum++;
            loadBettingList(false);
        }
    }

    private void showEmptyView() {
        // A null list means no load has succeeded, so the error text and retry button are shown; a
        // list that loaded but is empty gets the empty message and no button.
        if (recordLists == null) {//未加载到数据
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.network_error));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.empty_effective_stake));
            btnEmpty.setVisibility(View.GONE);
        }
        // The empty view and the refresh layout holding the list are swapped, so only one of them
        // is visible.
        llEmpty.setVisibility(View.VISIBLE);
        srlEffectiveStake.setVisibility(View.GONE);
    }

    private void updateView() {
        // An empty value keeps whatever money text was shown before, for example after a failed
        // page 1 reload.
        if (!TextUtils.isEmpty(bonusCoastMoney)) {
            tvMoney.setText(MoneyUtils.formatMoney(bonusCoastMoney) + " " + AppConstants.CURRENCY);
        }
        // The header is shown after any page 1 outcome, failures included.
        rlTop.setVisibility(View.VISIBLE);
        // The listener is set again on every update; it reads the tips field at click time, so the
        // latest tips are used.
        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(tips)) {
                    showRulesPopup(tips);
                }
            }
        });
        if (recordLists != null && recordLists.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlEffectiveStake.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result and refilled after that, which
            // also makes the refresh listener's adapter check pass.
            if (adapter == null) {
                adapter = new BettingRecordAdapter(context, 2, taxRatio, recordLists, null);
                rvEffectiveStake.setAdapter(adapter);
            } else {
                adapter.setData(recordLists, taxRatio);
            }
            // pageNum 2 of totalPages 2 gives footer state "2" and clears hasMore; pageNum 1 of
            // totalPages 3 gives "1" and leaves hasMore as it was.
            if (pageNum >= totalPages) {
                hasMore = false;
                adapter.setLoadMoreState("2");
            } else {
                adapter.setLoadMoreState("1");
            }
        } else {
            showEmptyView();
        }
    }

    private void showRulesPopup(String tip) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_show_rules, null);
        // The last argument makes the popup focusable, so it takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable lets outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        TextView tvTips = view.findViewById(R.id.tv_rules_tips);
        tvTips.setText(tip);
        //显示在最右侧
        int[] location = new int[2];
        // The y offset is the screen top of tvRules plus its height: a top of 300 px and a height
        // of 40 px place the popup at y 340, just below the rules text.
        tvRules.getLocationOnScreen(location);
        popupWindow.showAtLocation(tvRules, Gravity.TOP | Gravity.RIGHT, 0, location[1] + tvRules.getHeight());
    }
}
