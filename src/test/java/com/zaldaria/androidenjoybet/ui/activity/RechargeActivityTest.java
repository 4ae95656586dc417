/*
 * Robolectric tests for the recharge screen, opened by open() for a user who has recharged before,
 * with a coupon id in the intent. open() waits until five payment methods and the coupon row are
 * shown, so each test starts from a loaded page. The activity and its decor view are kept in
 * fields for the helpers. The tests cover paying with a preselected coupon, and refreshing after a
 * failed load or after the coupon leaves the server list. They also cover the amount limits and
 * quick amounts, each payment method's route, and the web part's error and retry layout.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.network;
import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.serverData;
import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.failLoad;
import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.method;
import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.order;
import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.started;
import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodGroup;
import com.zaldaria.androidenjoybet.widget.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends AppTest {
    /**
     * Both fields are set by open() and read by next() and the assertions, so every test calls
     * open() first.
     */
    private RechargeActivity activity;
    private View page;

    private void open(int couponId) throws Exception {
        logIn(RECHARGED_MOBILE, RECHARGED_PASSWORD);
        // Coupon id 0 opens with no coupon picked, as the amount test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("couponId", couponId);
        activity = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        page = activity.getWindow().getDecorView();
        // Five method children together with a shown coupon row mark the end of loading.
        waitFor(() -> ((ZjjRechargeMethodGroup) page.findViewById(R.id.rg_method)).getChildCount() == 5
                && page.findViewById(R.id.rl_coupon).isShown());
    }

    /**
     * Types the amount and presses next; each caller reads the outcome from the latest toast or
     * the started intent.
     */
    private void next(String amount) {
        ((EditText) page.findViewById(R.id.et_amount)).setText(amount);
        page.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void opensWithTheGivenCouponAndPays() throws Exception {
        open(11);
        // Coupon 11 preselects its coupon, fills the amount with 5000 and leaves method 0
        // selected.
        assertEquals("UGX 80,000.00", text(page, R.id.tv_balance));
        assertEquals("5,000 get 500", text(page, R.id.tv_coupon));
        assertEquals("5000", text(page, R.id.et_amount));
        assertTrue(method(page, R.id.rg_method, 0).isSelected());
        page.findViewById(R.id.btn_next).performClick();
        Intent pay = started(activity);
        assertEquals(WebRechargeActivity.class.getName(), pay.getComponent().getClassName());
        // Pressing next with the preset values opens the web payment screen. Its URL is built from
        // BASE_URL, and the intent is flagged as coming from web recharge.
        assertEquals(AppConstants.BASE_URL + "pay/P1001", pay.getStringExtra(WebRechargeActivity.EXTRA_WEB_URL));
        assertEquals("YoPay", pay.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        assertTrue(pay.getBooleanExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, false));
    }

    @Test
    public void refreshAfterAFailureOrWithTheCouponGone() throws Exception {
        open(12);
        assertEquals("20,000 get 3,000", text(page, R.id.tv_coupon));
        // a refresh that fails keeps the list with its one "no coupon" entry
        NetworkInfo connected = network(null);
        page.findViewById(R.id.iv_refresh).performClick();
        network(connected);
        page.findViewById(R.id.rl_coupon).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker still offers three rows after the failed refresh, and the coupon shown is
        // unchanged.
        assertEquals(3, ((LoopView) popup.findViewById(R.id.loopView)).getDisplayedValues().length);
        assertEquals("20,000 get 3,000", text(page, R.id.tv_coupon));
        // a refresh whose list no longer holds the coupon goes back to none
        ((JsonObject) serverData(this, "seed")).getAsJsonArray("user_cards").remove(1);
        page.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> activity.getString(R.string.no_card_pick).equals(text(page, R.id.tv_coupon)));
        next("20000");
        assertTrue(order(started(activity)).contains("(yopay, 20000, card_id 0)"));
    }

    @Test
    public void amountRulesQuickAmountsAndCouponPicker() throws Exception {
        open(0);
        assertEquals(activity.getString(R.string.no_card_pick), text(page, R.id.tv_coupon));
        // The minimum hint takes the currency as its argument.
        String min = activity.getString(R.string.recharge_min_hint, "UGX");
        // An empty amount gives the minimum hint for method 2 and method 0 alike. With method 0,
        // 500001 gives the maximum hint and 999 the minimum hint again.
        method(page, R.id.rg_method, 2).performClick();
        next("");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        method(page, R.id.rg_method, 0).performClick();
        next("");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        next("500001");
        assertEquals(activity.getString(R.string.recharge_max_hint, "UGX"), ShadowToast.getTextOfLatestToast());
        next("999");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_clear).performClick();
        assertEquals("", text(page, R.id.et_amount));
        // The right quick amount fills 99000 and marks itself selected. Typing 79000 selects the
        // left one, so the quick buttons follow the typed text.
        page.findViewById(R.id.btn_rechargeRight).performClick();
        assertEquals("99000", text(page, R.id.et_amount));
        assertTrue(page.findViewById(R.id.btn_rechargeRight).isSelected());
        ((EditText) page.findViewById(R.id.et_amount)).setText("79000");
        assertTrue(page.findViewById(R.id.btn_rechargeLeft).isSelected());

        page.findViewById(R.id.rl_coupon).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((LoopView) popup.findViewById(R.id.loopView)).setValue(2);
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("20,000 get 3,000", text(page, R.id.tv_coupon));
        next("5000");
        assertEquals(activity.getString(R.string.charge_cardPlay_error_hint), ShadowToast.getTextOfLatestToast());
        // Refresh puts the coupon back to none with its label, so the amount is paid without one.
        page.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> activity.getString(R.string.no_card_pick).equals(text(page, R.id.tv_coupon)));
        next("5000");
        assertTrue(order(started(activity)).contains("(yopay, 5000, card_id 0)"));
    }

    @Test
    public void eachMethodTakesItsOwnPaymentPath() throws Exception {
        open(0);
        // Method 1 shows the substitute row with the logged-in mobile and pays on a web screen.
        // Method 4 hides that row, and its order carries channel mtn_h5.
        method(page, R.id.rg_method, 1).performClick();
        assertTrue(page.findViewById(R.id.ll_substitute).isShown());
        assertTrue(text(page, R.id.tv_direct_mobile).contains(RECHARGED_MOBILE));
        next("1000");
        assertEquals("APay", started(activity).getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        method(page, R.id.rg_method, 4).performClick();
        assertFalse(page.findViewById(R.id.ll_substitute).isShown());
        next("1000");
        Intent h5 = started(activity);
        assertEquals("MTN Mobile Money", h5.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        assertTrue(order(h5).contains("(h5, 1000, channel mtn_h5, card_id 0)"));
        // Method 3 reports the payment result only by toast, so the test waits for the unpaid
        // result.
        method(page, R.id.rg_method, 3).performClick();
        next("1000");
        waitFor(() -> "payResult:unpaid".equals(ShadowToast.getTextOfLatestToast()));
        method(page, R.id.rg_method, 2).performClick();
        next("999");
        // Method 2 with 999 is checked after a sleep and a no-op wait, so any answer has arrived.
        // The latest toast is still the unpaid one and no screen was started.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("payResult:unpaid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With an unknown session, paying by method 0 leads to the login screen.
        MyApplication.sid = "nope";
        method(page, R.id.rg_method, 0).performClick();
        next("1000");
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void webPartShowsTheErrorLayoutAndRetries() throws Exception {
        open(0);
        WebView web = page.findViewById(R.id.webview);
        // The web part loads WEB_URL on open. A failed load shows the error layout with the
        // reloading text, the retry button reloads once, and progress 100 hides the layout again.
        assertEquals(AppConstants.WEB_URL, shadowOf(web).getLastLoadedUrl());
        failLoad(web);
        assertTrue(page.findViewById(R.id.ll_error).isShown());
        assertEquals(activity.getString(R.string.reLoading), text(page, R.id.tv_empty));
        page.findViewById(R.id.btn_empty).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(page.findViewById(R.id.ll_error).isShown());
    }
}
