/*
 * Robolectric tests for the withdraw screen. Each test logs in, opens WithdrawActivity and waits
 * for its first request, then enters amounts and checks toasts, stored user values and the shown
 * balance. requestDone treats "no fragment tagged loading" as the end of a request, so every wait
 * after a click depends on that fragment being present while a request runs.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static com.zaldaria.androidenjoybet.ui.activity.LoginActivityTest.app;
import static com.zaldaria.androidenjoybet.ui.activity.LoginActivityTest.stored;
import static com.zaldaria.androidenjoybet.ui.activity.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AlertDialog;

import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawActivityTest extends AppTest {
    private WithdrawActivity activity;

    @Before
    public void open() throws Exception {
        logIn(MOBILE, PASSWORD);
        activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(this::requestDone);
    }

    /**
     * Resets the toast record first, so the assertion after each call sees only this attempt's
     * toast.
     */
    private void withdraw(String amount) {
        ShadowToast.reset();
        activity.etAmount.setText(amount);
        activity.btnNext.performClick();
    }

    private boolean requestDone() {
        return activity.getSupportFragmentManager().findFragmentByTag("loading") == null;
    }

    @Test
    public void withdrawsAndShowsTheNewBalance() throws Exception {
        // The shown figure sits 2,000 below the stored accountBalance in both states: 50000 shows
        // as 48,000.00 and 30000 shows as 28,000.00. The stored values come from the server reply,
        // not from the screen.
        assertEquals("UGX 48,000.00", text(activity.tvBalance));
        withdraw("20000");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("30000", stored("accountBalance"));
        assertEquals("21000", stored("freezeAmount"));
        assertEquals("UGX 28,000.00", text(activity.tvBalance));
    }

    @Test
    public void limitsRefusalAndRefresh() throws Exception {
        // Each refusal has its own toast: empty input, 50001 for the maximum, and 999 for the
        // minimum.
        withdraw("");
        assertEquals(app().getString(R.string.withdraw_num_error), ShadowToast.getTextOfLatestToast());
        withdraw("50001");
        assertEquals(app().getString(R.string.withdraw_num_max), ShadowToast.getTextOfLatestToast());
        String min = app().getString(R.string.withdraw_num_min, "UGX", "UGX");
        withdraw("999");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        // With the stored balance raised to 600000, 500001 is still refused with the same text as
        // 999.
        SpUtils.putString(app(), "user_message", "accountBalance", "600000");
        withdraw("500001");
        assertEquals(min, ShadowToast.getTextOfLatestToast());

        // Within the stored balance but over balance - bonus: the server refuses and nothing changes.
        withdraw("49000");
        waitFor(this::requestDone);
        assertEquals("600000", stored("accountBalance"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Refresh fetches the balance again and overwrites the edited 600000 with the server's
        // 50000.
        activity.ivRefresh.performClick();
        waitFor(() -> "50000".equals(stored("accountBalance")));
        assertEquals("UGX 48,000.00", text(activity.tvBalance));
    }

    @Test
    public void unknownSessionGoesToLoginAndCloses() throws Exception {
        // With an unknown sid, the withdraw request ends in the expiry toast, the screen finishes
        // and LoginActivity starts. The stored balance stays at 50000.
        MyApplication.sid = "nope";
        withdraw("20000");
        waitFor(activity::isFinishing);
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.next(activity, LoginActivity.class);
        assertEquals("50000", stored("accountBalance"));

        // Reopening with the same sid finishes on the screen's own first request and again leads
        // to login.
        WithdrawActivity reopened = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(reopened::isFinishing);
        LoginActivityTest.next(reopened, LoginActivity.class);
    }
}
