/*
 * Robolectric tests for the screen listing one lotto order's tickets. They check the first page
 * and its footer, and paging on scroll to the end, including a page that fails while the network
 * is off. They check that two next-page calls made before the first answer add only one page, and
 * they cover the empty and failed-load states with retry. Finally they check that an unknown
 * session closes the record screens and opens login.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;

import org.junit.Test;

import java.lang.reflect.Method;

public class LottoRecordOrderActivityTest extends AppTest {
    /**
     * Every test passes the same draw result and lottery id 1. Only the order id differs, and 9999
     * is the one the tests expect to have no tickets.
     */
    private static Intent order(long id) {
        return new Intent().putExtra("order_id", id).putExtra("win_res", "12 34 1 2 3").putExtra("lottery_id", 1);
    }

    @Test
    public void showsTheOrdersTicketsPageByPage() throws Exception {
        logIn(MOBILE, PASSWORD);
        LottoRecordOrderActivity activity = open(LottoRecordOrderActivity.class, order(2001));
        RecyclerView list = activity.findViewById(R.id.rv_order);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(21, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("12 34 56 78 90", text(first, R.id.tv_ticket_numbers));
        assertEquals("100.00 UGX  Won  Matched: 2", text(first, R.id.tv_ticket_detail));
        assertEquals(activity.getString(R.string.extra_footer_loading), footer(list));

        // a next page that fails is asked for again on the next scroll
        NetworkInfo connected = network(null);
        scrollToEnd(list);
        network(connected);
        scrollToEnd(list);
        // The count rises from 21 to 26, so the page that was retried after the failure adds five
        // items.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        // One more scroll once every page is in adds nothing, and the footer switches to the
        // no-more text.
        scrollToEnd(list);
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.extra_footer_no_more), footer(list));
    }

    @Test
    public void aSecondScrollEndWhileAPageLoadsAsksForNoOtherPage() throws Exception {
        // Adds 35 copies of the first 25 entries to the server's ticket list, so further pages
        // exist and a duplicate request would have data to add.
        JsonArray tickets = (JsonArray) serverData(this, "tickets");
        for (int i = 0; i < 35; i++)
            tickets.add(tickets.get(i % 25).deepCopy());
        logIn(MOBILE, PASSWORD);
        LottoRecordOrderActivity activity = open(LottoRecordOrderActivity.class, order(2001));
        RecyclerView list = activity.findViewById(R.id.rv_order);
        waitFor(() -> list.getAdapter() != null);
        // what the scroll listener calls at each scroll end, twice before the first answer
        Method nextPage = LottoRecordOrderActivity.class.getDeclaredMethod("loadNextPage");
        // loadNextPage is private, so it is reached by reflection.
        nextPage.setAccessible(true);
        nextPage.invoke(activity);
        nextPage.invoke(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 41);
        // The sleep and the no-op wait give a second answer, if one were sent, time to arrive and
        // be applied before the count is checked again.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(41, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyOrderSaysNoDataAndFailedLoadOffersRetry() throws Exception {
        logIn(MOBILE, PASSWORD);
        // Order 9999 loads with no tickets, so the empty layout shows the no-data text and hides
        // the retry button.
        LottoRecordOrderActivity empty = open(LottoRecordOrderActivity.class, order(9999));
        waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.str_empty_no_data), text(empty, R.id.tv_empty));
        assertEquals(View.GONE, empty.findViewById(R.id.btn_empty).getVisibility());

        // With no network the load fails at once: the bad-news text is there without any wait.
        // After reconnecting, the retry button reloads, shows the list and hides the empty layout.
        NetworkInfo connected = network(null);
        LottoRecordOrderActivity activity = open(LottoRecordOrderActivity.class, order(2001));
        assertEquals(activity.getString(R.string.str_empty_bad_news), text(activity, R.id.tv_empty));
        network(connected);
        activity.findViewById(R.id.btn_empty).performClick();
        waitFor(() -> activity.findViewById(R.id.srl_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void unknownSessionClosesTheRecordScreensAndOpensLogin() throws Exception {
        LottoRecordListActivity records = open(LottoRecordListActivity.class, new Intent());
        LottoRecordDetailsActivity details = open(LottoRecordDetailsActivity.class, new Intent());
        // The id is set after both record screens are open, so only the order load meets the
        // unknown session.
        MyApplication.sid = "nope";
        LottoRecordOrderActivity activity = open(LottoRecordOrderActivity.class, order(2001));
        waitFor(activity::isFinishing);
        assertTrue(records.isFinishing() && details.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(activity));
    }
}
