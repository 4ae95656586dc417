/*
 * Robolectric tests for the web pay page, WebRechargeActivity. The first test runs the real flow:
 * it logs in, waits for the recharge methods, enters an amount and presses next, then builds the
 * pay page from the intent the recharge screen started. The second test builds the page directly
 * from an intent carrying EXTRA_WEB_URL. Both tests check the WebView inside flContent, the title
 * bar, and whether closing the page also finishes the recharge screen.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.failLoad;
import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.started;
import static com.zaldaria.androidenjoybet.ui.main.RechargeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebRechargeActivityTest extends AppTest {
    /**
     * The WebView is expected to be the first child of the flContent frame. If another view comes
     * first there, this cast fails.
     */
    private static WebView web(WebRechargeActivity page) {
        return (WebView) ((FrameLayout) page.findViewById(R.id.flContent)).getChildAt(0);
    }

    @Test
    public void closeIconClosesThePayPageAndTheRechargeScreen() throws Exception {
        logIn(MOBILE, PASSWORD);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Waits until the method group has children before entering the amount, so the click on
        // next finds the methods already in place.
        waitFor(() -> ((ZjjRechargeMethodGroup) recharge.findViewById(R.id.rg_method)).getChildCount() > 0);
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("1000");
        recharge.findViewById(R.id.btn_next).performClick();
        // started(recharge) yields the intent the recharge screen launched, so the pay page gets
        // the same extras the app passes it.
        WebRechargeActivity page = Robolectric.buildActivity(WebRechargeActivity.class, started(recharge)).setup().get();
        assertEquals(AppConstants.BASE_URL + "pay/P1001", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(page).getSettings().getMixedContentMode());
        assertEquals("YoPay", text(page.getWindow().getDecorView(), R.id.tvTitle));
        assertTrue(page.findViewById(R.id.ivClose).isShown());
        // The close icon on the pay page finishes both the page and the recharge screen under it.
        page.findViewById(R.id.ivClose).performClick();
        assertTrue(page.isFinishing());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void errorRetryAndTheCloseBridge() throws Exception {
        // The recharge screen is built only so the test can check whether each close path finishes
        // it too.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebRechargeActivity.class)
                .putExtra(WebRechargeActivity.EXTRA_WEB_URL, AppConstants.WEB_URL);
        WebRechargeActivity page = Robolectric.buildActivity(WebRechargeActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Without the pay flow the title is the apply string, and the close icon stays hidden.
        assertEquals(page.getString(R.string.title_apply), text(root, R.id.tvTitle));
        assertFalse(root.findViewById(R.id.ivClose).isShown());
        WebView web = web(page);
        // After failLoad and a progress of 100, the error layout replaces the content frame and
        // shows the network error text.
        failLoad(web);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(root.findViewById(R.id.llError).isShown());
        assertFalse(root.findViewById(R.id.flContent).isShown());
        assertEquals(page.getString(R.string.net_work_error_empty), text(root, R.id.tvEmpty));
        root.findViewById(R.id.btnEmpty).performClick();
        // Retry reloads the same WebView instead of creating a new one.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // A fresh page start followed by full progress brings the content back and hides the error
        // layout.
        shadowOf(web).getWebViewClient().onPageStarted(web, AppConstants.WEB_URL, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(web.isShown());
        assertFalse(root.findViewById(R.id.llError).isShown());

        ((WebRechargeActivity.CloseJsBridge) shadowOf(web).getJavascriptInterface("stub")).jsMethod();
        assertTrue(page.isFinishing());
        assertFalse(recharge.isFinishing());
        // The same intent is reused, so it still carries the web URL. Adding
        // EXTRA_FROM_WEB_RECHARGE=true makes the bridge also finish the recharge screen.
        page = Robolectric.buildActivity(WebRechargeActivity.class, intent.putExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, true)).setup().get();
        ((WebRechargeActivity.CloseJsBridge) shadowOf(web(page)).getJavascriptInterface("stub")).jsMethod();
        assertTrue(page.isFinishing());
        assertTrue(recharge.isFinishing());
    }
}
