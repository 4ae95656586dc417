/*
 * Shows the tickets of one lottery order in a paged list with pull-to-refresh. initViews reads the
 * order id, win result and lottery id from the intent, wires the back, refresh, scroll and retry
 * handlers, then asks for page 1. requestOrders sends a GetTicketsOrder for a page through
 * RequestTask. Its callback either replaces the shared tickets list (page 1) or appends to it
 * (later pages), then calls showTickets, which creates or updates the adapter and sets its footer,
 * or falls back to showEmptyState. The fields page, hasMore and loaded are shared by the scroll
 * listener, the refresh listener and the callback, and together decide when another page may be
 * requested.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.ActivityStack;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetTicketsOrder;
import com.zaldaria.androidenjoybet.data.entity.RecordTickets;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.ui.adapter.RecordOrderAdapter;

import java.util.List;

public class LottoRecordOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_order)
    SwipeRefreshLayout srlOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    /**
     * Comes from the intent; defaults to 0 when the extra is absent, and is sent to the request as
     * a string.
     */
    private long orderId;
    /**
     * Null until a page-1 response sets it, and later pages append to the same list.
     * showEmptyState uses null versus non-null to choose between the retry view and the "no data"
     * view.
     */
    private List<RecordTickets> tickets;
    private RecordOrderAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set only from a page-1 response; the scroll listener compares page with it to stop paging.
     */
    private int totalPages;
    /**
     * The 1-based page number. loadNextPage increments it before the request, and a failed later
     * page decrements it back, so the same number is asked for on the next scroll.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * False only while a next-page request is in flight, so a pull-to-refresh or another next page
     * then is ignored.
     */
    private boolean loaded = true;
    private String winRes;
    private int lotteryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_record_order;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.str_lotto_record_order_title));
        // A missing extra gives orderId 0, lotteryId 0 and a null winRes.
        orderId = getIntent().getLongExtra("order_id", 0);
        winRes = getIntent().getStringExtra("win_res");
        lotteryId = getIntent().getIntExtra("lottery_id", 0);
        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes ahead only when a list already exists and no next page is
                // loading; otherwise the spinner is stopped at once. A refresh does not clear
                // loaded itself.
                if (loaded && adapter != null) {
                    hasMore = true;
                    page = 1;
                    requestOrders(false, page);
                } else {
                    srlOrder.setRefreshing(false);
                }
            }
        });
        layoutManager = new LinearLayoutManager(context);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging triggers only when scrolling stops, no refresh is running, and the last
                // visible row is the adapter's last item. For example, with 21 items and
                // lastVisiblePosition 20, 20 + 1 == 21 matches.
                if (adapter != null
                        && !srlOrder.isRefreshing()
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    // Once page reaches totalPages, for example page 3 of 3, the footer gets state
                    // "2" and no request is sent. Otherwise a next page is loaded only while
                    // hasMore is still true.
                    if (null != tickets && page >= totalPages) {
                        hasMore = false;
                        adapter.setFooterState("2");
                    } else if (null != tickets && hasMore)
                        loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Cached here because onScrollStateChanged receives no position of its own.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 with the loading flag on; hasMore is left as it was.
                page = 1;
                requestOrders(true, page);
            }
        });
        requestOrders(true, page);
    }

    private void loadNextPage() {
        // The null check keeps paging off until page 1 has produced a list, and loaded blocks a
        // second request while one is in flight.
        if (null != tickets && loaded) {
            loaded = false;
            // The pre-increment updates the field before the request, so the callback's checks of
            // this.page see the new page number.
            requestOrders(false, ++page);
        }
    }

    private void requestOrders(boolean loading, int page) {
        // The request uses the parameter page, but every callback below reads the field
        // LottoRecordOrderActivity.this.page, which can differ from it.
        GetTicketsOrder ticketsRequest = new GetTicketsOrder(orderId + "", page);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onFailure(String message) {
                // Failures show the empty state only for the first page; a failed later page
                // leaves the list as it is and is asked for again on the next scroll.
                if (1 == LottoRecordOrderActivity.this.page)
                    showEmptyState();
                else
                    LottoRecordOrderActivity.this.page--;
            }

            // Same rule as onFailure: the empty state is shown only on page 1, and a later page
            // undoes the increment from loadNextPage.
            @Override
            public void onNetworkError() {
                if (1 == LottoRecordOrderActivity.this.page)
                    showEmptyState();
                else
                    LottoRecordOrderActivity.this.page--;
            }

            @Override
            public void onFinish() {
                // Setting loaded back to true here lets the next page be requested, and the
                // spinner from a pull-to-refresh is stopped.
                loaded = true;
                if (srlOrder.isRefreshing())
                    srlOrder.setRefreshing(false);
            }

            @Override
            public void onException(String message) {
                if (1 == LottoRecordOrderActivity.this.page)
                    showEmptyState();
                else
                    LottoRecordOrderActivity.this.page--;
            }

            @Override
            public void onServerError(ErrorMsg error) {
                // For code -2000 the message is shown, the record detail and list screens are
                // closed, login is opened and this screen finishes. Any other code follows the
                // page-based rule used by the other failures.
                if (-2000 == error.code) {
                    ToastUtils.show(context, error.message);
                    ActivityStack.getInstance().finishActivity(LottoRecordDetailsActivity.class);
                    ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                } else if (1 == LottoRecordOrderActivity.this.page)
                    showEmptyState();
                else
                    LottoRecordOrderActivity.this.page--;
            }

            @Override
            public void onDataError(ErrorMsg error) {
                if (1 == LottoRecordOrderActivity.this.page)
                    showEmptyState();
                else
                    LottoRecordOrderActivity.this.page--;
            }

            @Override
            public void onSuccess(String response) {
                if (1 == LottoRecordOrderActivity.this.page) {
                    // Page 1 replaces both the list and totalPages, so a refresh discards the
                    // tickets appended from earlier pages.
                    tickets = ticketsRequest.getRecordTickets();
                    totalPages = ticketsRequest.getTotal_pages();
                    showTickets();
                } else {
                    List<RecordTickets> moreTickets = ticketsRequest.getRecordTickets();
                    // Here tickets is non-null, because loadNextPage only runs once it is set. A
                    // null page result leaves the list unchanged but still refreshes the view.
                    if (null != moreTickets) tickets.addAll(moreTickets);
                    showTickets();
                }
            }
        };
        new RequestTask(context, getSupportFragmentManager(), ticketsRequest, callback, loading, false);
    }

    private void showEmptyState() {
        // No tickets at all means the request failed, so a retry button is shown; an empty list
        // only shows "no data".
        if (null == tickets) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.str_empty_bad_news));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.str_empty_no_data));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlOrder.setVisibility(View.GONE);
    }

    private void showTickets() {
        // An empty or null list takes the else branch and shows the empty view instead of the
        // list.
        if (null != tickets && tickets.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlOrder.setVisibility(View.VISIBLE);
            // The adapter is created once with the lottery id and win result, and later results
            // are passed to it through setData.
            if (null == adapter) {
                adapter = new RecordOrderAdapter(context, lotteryId, winRes, tickets);
                rvOrder.setAdapter(adapter);
            } else {
                adapter.setData(tickets);
            }
            // This checks the whole accumulated list, not the last page. If page 1 returns 15
            // tickets, paging stops here. If page 1 returns 20 and page 2 returns 5, the size is
            // 25, so the footer gets "1" and stopping is left to the page >= totalPages check in
            // the scroll listener.
            if (tickets.size() < 20) {
                hasMore = false;
                adapter.setFooterState("2");
            } else
                adapter.setFooterState("1");
        } else
            showEmptyState();
    }
}
