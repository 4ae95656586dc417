/*
 * Robolectric tests for the recharge tab, which is the second tab of MainActivity. openTab logs in
 * with an account that has recharged before and selects the tab. It then waits until five payment
 * methods and the coupon row appear, and drains any activities already started. The tests type
 * amounts, tap methods, quick amounts, the coupon picker and the web part, then check the toasts
 * and the pay screens started. Public static helpers find a method by index, wait for the next
 * started screen, read the order page behind a pay URL, and report a load error to the web view.
 */
package com.zaldaria.androidenjoybet.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.ui.activity.LoginActivity;
import com.zaldaria.androidenjoybet.ui.activity.MainActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebRechargeActivity;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodGroup;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodLayout;
import com.zaldaria.androidenjoybet.widget.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Scanner;

public class RechargeFragmentTest extends AppTest {
    private MainActivity main;
    private View page;

    public static Intent started(Activity activity) throws Exception {
        // Peeking leaves the intent queued until one exists; only then is it taken off the queue.
        // Without the wait, a pay screen started after an asynchronous reply would be missed.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static ZjjRechargeMethodLayout method(View page, int id, int index) {
        // index is the method's position among the group's children. A view that is not a
        // ZjjRechargeMethodGroup throws ClassCastException.
        return (ZjjRechargeMethodLayout) ((ZjjRechargeMethodGroup) page.findViewById(id)).getChildAt(index);
    }

    public static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The stand-in's page of the order that a pay screen opens. */
    public static String order(Intent pay) throws Exception {
        // The "\A" delimiter makes next() return the whole response body as one token. The try
        // block closes the stream on every path.
        try (Scanner in = new Scanner(new URL(pay.getStringExtra(WebRechargeActivity.EXTRA_WEB_URL)).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The web view reports that its page failed to load. */
    public static void failLoad(WebView web) {
        // WebResourceRequest is an interface, so a dynamic proxy supplies one. getUrl gives the
        // main web URL, and every other method answers true, so any method on it that returns a
        // non-boolean would fail if called.
        Object request = Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class[]{WebResourceRequest.class},
                (proxy, m, args) -> m.getName().equals("getUrl") ? Uri.parse(AppConstants.WEB_URL) : true);
        shadowOf(web).getWebViewClient().onReceivedError(web, (WebResourceRequest) request, new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "offline";
            }
        });
    }

    // A logged-in user who has recharged before taps the tab.
    private void openTab() throws Exception {
        // Only the recharged account is used here. Its balance and phone number are what the
        // checks below expect.
        logIn(RECHARGED_MOBILE, RECHARGED_PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof RechargeFragment)
                page = f.getView();
        assertTrue(page.isShown());
        // The method list and the coupon row load after the tab shows, so the test waits for both.
        // The loop after it then drains every queued started activity, so started() later sees
        // only screens the test itself causes.
        waitFor(() -> ((ZjjRechargeMethodGroup) page.findViewById(R.id.rgMethod)).getChildCount() == 5
                && page.findViewById(R.id.rl_coupon).isShown());
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    private void next(String amount) {
        ((EditText) page.findViewById(R.id.et_amount)).setText(amount);
        page.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void paysTheQuickAmountWithTheFirstMethod() throws Exception {
        openTab();
        // The first method is preselected, and no coupon is chosen at first.
        assertEquals("UGX 80,000.00", text(page, R.id.tv_balance));
        assertEquals("YoPay", method(page, R.id.rgMethod, 0).getShowName());
        assertTrue(method(page, R.id.rgMethod, 0).isSelected());
        assertEquals(main.getString(R.string.str_not_use), text(page, R.id.tv_coupon));
        // The left quick amount fills in 5000 and marks itself selected.
        page.findViewById(R.id.btn_recharge_left).performClick();
        assertEquals("5000", text(page, R.id.et_amount));
        assertTrue(page.findViewById(R.id.btn_recharge_left).isSelected());
        page.findViewById(R.id.btn_next).performClick();
        Intent pay = started(main);
        assertEquals(WebRechargeActivity.class.getName(), pay.getComponent().getClassName());
        // P1001 is the order id the server gives to the first order it makes.
        assertEquals(AppConstants.BASE_URL + "pay/P1001", pay.getStringExtra(WebRechargeActivity.EXTRA_WEB_URL));
        assertEquals("YoPay", pay.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        assertFalse(pay.getBooleanExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, false));
    }

    @Test
    public void amountRulesQuickAmountsAndCouponThreshold() throws Exception {
        openTab();
        String min = main.getString(R.string.str_recharge_limit_down, "UGX");
        method(page, R.id.rgMethod, 2).performClick();
        next("");
        // An empty amount gets the minimum-amount toast under method 2 as well as method 0.
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        method(page, R.id.rgMethod, 0).performClick();
        next("");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        // The bounds sit between 999, refused as too low, and 500001, refused as too high.
        next("500001");
        assertEquals(main.getString(R.string.str_recharge_limit_up, "UGX"), ShadowToast.getTextOfLatestToast());
        next("999");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_clear).performClick();
        assertEquals("", text(page, R.id.et_amount));
        // The clear icon empties the field and then hides itself.
        assertFalse(page.findViewById(R.id.iv_clear).isShown());
        ((EditText) page.findViewById(R.id.et_amount)).setText("10000");
        // Typing an amount that matches the right quick button selects that button.
        assertTrue(page.findViewById(R.id.btn_recharge_right).isSelected());

        page.findViewById(R.id.rl_coupon).performClick();
        // The coupon picker opens as a popup window, so it is found through the application
        // shadow, not through the page.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LoopView picker = popup.findViewById(R.id.loopView);
        assertEquals(main.getString(R.string.str_not_use), picker.getDisplayedValues()[0]);
        picker.setValue(2);
        popup.findViewById(R.id.btn_ok).performClick();
        // Picking entry 2 shows its label "20,000 get 3,000". An amount of 5000 is then below that
        // coupon's threshold of 20,000, so it is refused with a prompt to pick a coupon that
        // suits.
        assertEquals("20,000 get 3,000", text(page, R.id.tv_coupon));
        next("5000");
        assertEquals(main.getString(R.string.str_please_choose_suit_coupon), ShadowToast.getTextOfLatestToast());
        // Refresh puts the coupon back to none with its label, so the amount is paid without one.
        page.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> main.getString(R.string.str_not_use).equals(text(page, R.id.tv_coupon)));
        next("5000");
        // The order page shows that the refreshed state paid 5000 by yopay with card_id 0.
        assertTrue(order(started(main)).contains("(yopay, 5000, card_id 0)"));
    }

    @Test
    public void eachMethodTakesItsOwnPaymentPath() throws Exception {
        openTab();
        method(page, R.id.rgMethod, 1).performClick();
        // Selecting another method deselects the first one, so at most one method shows as
        // selected.
        assertFalse(method(page, R.id.rgMethod, 0).isSelected());
        // Method 1 shows the substitute section with the logged-in mobile number.
        assertTrue(page.findViewById(R.id.llSubstitute).isShown());
        assertTrue(text(page, R.id.tv_direct_mobile).contains(RECHARGED_MOBILE));
        next("1000");
        assertEquals("APay", started(main).getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        method(page, R.id.rgMethod, 4).performClick();
        assertFalse(page.findViewById(R.id.llSubstitute).isShown());
        next("1000");
        Intent h5 = started(main);
        assertEquals("MTN Mobile Money", h5.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        // The APay order just above took P1001, so this h5 order is P1002.
        assertEquals(AppConstants.BASE_URL + "pay/P1002", h5.getStringExtra(WebRechargeActivity.EXTRA_WEB_URL));
        assertTrue(order(h5).contains("(h5, 1000, channel mtn_h5, card_id 0)"));
        method(page, R.id.rgMethod, 3).performClick();
        next("1000");
        // Method 3 starts no screen. Its result comes back as this toast.
        waitFor(() -> "payResult:unpaid".equals(ShadowToast.getTextOfLatestToast()));
        method(page, R.id.rgMethod, 2).performClick();
        next("999");
        // The sleep and the always-true wait give a pending reply time to land before checking
        // that the toast is unchanged and that no screen started.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("payResult:unpaid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // An unknown session sends the next payment attempt to the login screen.
        MyApplication.sid = "nope";
        method(page, R.id.rgMethod, 0).performClick();
        next("1000");
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void webPartShowsTheErrorLayoutAndRetries() throws Exception {
        openTab();
        WebView web = page.findViewById(R.id.webView);
        // The web part loads the main web URL as soon as the tab opens.
        assertEquals(AppConstants.WEB_URL, shadowOf(web).getLastLoadedUrl());
        failLoad(web);
        assertTrue(page.findViewById(R.id.ll_error_layout).isShown());
        assertEquals(main.getString(R.string.str_server_request_error), text(page, R.id.tv_empty));
        // The retry button reloads the page once and shows the web view again. The error layout
        // stays up until the progress callback reports 100.
        page.findViewById(R.id.btn_empty).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(web.isShown());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(page.findViewById(R.id.ll_error_layout).isShown());
    }
}
