/*
 * Drives the effective-stake screen end to end against the test server. The tests cover opening it
 * from the personal tab, the total and the rules popup, paging with a loading or no-more footer,
 * retrying a failed page, pull-to-refresh, the empty state and an unknown session. The static
 * helpers are shared with other tests: they reach server fields by reflection, switch the
 * simulated network, scroll lists and read texts and started screens.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;

import appserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class EffectiveStakeActivityTest extends AppTest {
    /** A field of this test's server stand-in, to give it other data. */
    public static Object serverData(AppTest test, String name) throws Exception {
        // Reflection reaches the private server field of AppTest and then the named field of
        // StubServer. The object returned is the server's own reference, so mutating it changes
        // what later requests answer.
        Field server = AppTest.class.getDeclaredField("server");
        server.setAccessible(true);
        Field field = StubServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(server.get(test));
    }

    /** Sets the active network (null: none) and answers the one before. */
    public static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = manager.getActiveNetworkInfo();
        // Passing null leaves no active network. Callers hand the returned info back to restore
        // the connection.
        shadowOf(manager).setActiveNetworkInfo(info);
        return before;
    }

    public static String started(Activity activity) {
        // Consumes the next started intent. It throws NullPointerException when no screen was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static void scrollToEnd(RecyclerView list) {
        // Jumping to the top and idling first lets the smooth scroll travel the whole list, so
        // scroll listeners see movement toward the end. Three seconds of looper time let the
        // animation finish.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String footer(RecyclerView list) throws Exception {
        // The footer sits at the last adapter position, so the list scrolls there and waits for
        // its holder to be bound before reading its text.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        return text(list.findViewHolderForAdapterPosition(last).itemView, R.id.tv_list_footer);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass fills in the component, so callers can pass a bare Intent that carries only
        // extras.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void opensFromPersonalTabWithTotalRulesAndFirstPage() throws Exception {
        // Logs in first so the stored session lets the personal tab and the page load.
        logIn(MOBILE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The parent of a tab's custom view is the tab itself, so clicking that parent selects the
        // third tab, at index 2.
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        main.findViewById(R.id.tv_effective_stake).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EffectiveStakeActivity.class.getName(), started.getComponent().getClassName());

        EffectiveStakeActivity activity = Robolectric.buildActivity(EffectiveStakeActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_effective_stake);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("20,000.00 UGX", text(activity, R.id.tv_money));
        // The count is one page of rows plus the footer, and the footer still says loading because
        // more pages remain.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.extra_footer_loading), footer(list));
        activity.findViewById(R.id.tv_rules).performClick();
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Every settled stake counts towards the register bonus.", text(rules.getContentView(), R.id.tv_rules_tips));
    }

    @Test
    public void scrollingLoadsPagesToTheLastAndRefreshStartsAgain() throws Exception {
        logIn(MOBILE, PASSWORD);
        EffectiveStakeActivity activity = open(EffectiveStakeActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_effective_stake);
        waitFor(() -> list.getAdapter() != null);
        // a next page that fails is asked for again on the next scroll
        NetworkInfo connected = network(null);
        scrollToEnd(list);
        network(connected);
        scrollToEnd(list);
        // The list holds 26 rows once the retried page lands, and the footer then reads no more.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        assertEquals(activity.getString(R.string.extra_footer_no_more), footer(list));

        // the pull gesture ends by calling the layout's listener (its spinner animation needs drawing)
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_effective_stake);
        refresh.setRefreshing(true);
        // Reflection is needed because the support SwipeRefreshLayout offers no getter for its
        // listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Refresh drops back to the first page and clears the spinner. Scrolling again then
        // reloads up to 26 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 21 && !refresh.isRefreshing());
        assertEquals(activity.getString(R.string.extra_footer_loading), footer(list));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 26);
    }

    @Test
    public void failedFirstPageOffersRetryAndEmptyListSaysSo() throws Exception {
        logIn(MOBILE, PASSWORD);
        // The network is off before the activity opens, so the first page fails during setup. The
        // error text and the retry button are then visible without waiting.
        NetworkInfo connected = network(null);
        EffectiveStakeActivity activity = open(EffectiveStakeActivity.class, new Intent());
        assertEquals(activity.getString(R.string.network_error), text(activity, R.id.tv_empty));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_empty).getVisibility());
        network(connected);
        activity.findViewById(R.id.btn_empty).performClick();
        waitFor(() -> activity.findViewById(R.id.srl_effective_stake).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());

        // Emptying the server's record list in place makes the next screen's first page come back
        // with no rows.
        JsonArray records = (JsonArray) serverData(this, "records");
        while (records.size() > 0)
            records.remove(0);
        EffectiveStakeActivity empty = open(EffectiveStakeActivity.class, new Intent());
        waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.empty_effective_stake), text(empty, R.id.tv_empty));
        // An empty answer is not an error, so no retry button is offered.
        assertEquals(View.GONE, empty.findViewById(R.id.btn_empty).getVisibility());
    }

    @Test
    public void unknownSessionOpensLoginAndClosesThePage() throws Exception {
        // The server does not know this sid, so the page must toast the expiry message, start
        // login and finish itself.
        MyApplication.sid = "nope";
        EffectiveStakeActivity activity = open(EffectiveStakeActivity.class, new Intent());
        waitFor(activity::isFinishing);
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(activity));
    }
}
