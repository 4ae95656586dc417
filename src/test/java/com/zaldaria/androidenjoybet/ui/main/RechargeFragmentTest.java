package com.zaldaria.androidenjoybet.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.data.achieve.GetLogin;
import com.zaldaria.androidenjoybet.ui.activity.LoginActivity;
import com.zaldaria.androidenjoybet.ui.activity.MainActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebRechargeActivity;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodGroup;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodLayout;
import com.zaldaria.androidenjoybet.widget.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

public class RechargeFragmentTest extends AppTest {
    private MainActivity main;
    private View page;

    /** Logs in as the seed account and keeps its mobile, as LoginActivity does. */
    public static void login() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new RequestTask(app, null, new GetLogin(app, "712345678", "secret1", "+256", ""), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
            }
        }, false, false);
        waitFor(() -> MyApplication.sid != null);
        SpUtils.putString(app, "user_message", "accountMobile", "712345678");
    }

    public static Intent started(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static ZjjRechargeMethodLayout method(View page, int id, int index) {
        return (ZjjRechargeMethodLayout) ((ZjjRechargeMethodGroup) page.findViewById(id)).getChildAt(index);
    }

    public static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The web view reports that its page failed to load. */
    public static void failLoad(WebView web) {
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

    // A logged-in user who has recharged before (the stand-in's account never has) taps the tab.
    private void openTab() throws Exception {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpUtils.putInt(main, "user_message", "changeSuccNum", 1);
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof RechargeFragment)
                page = f.getView();
        assertTrue(page.isShown());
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
        assertEquals("UGX 50,000.00", text(page, R.id.tv_balance));
        assertEquals("YoPay", method(page, R.id.rgMethod, 0).getShowName());
        assertTrue(method(page, R.id.rgMethod, 0).isChecked());
        assertEquals(main.getString(R.string.str_not_use), text(page, R.id.tv_coupon));
        page.findViewById(R.id.btn_recharge_left).performClick();
        assertEquals("5000", text(page, R.id.et_amount));
        assertTrue(page.findViewById(R.id.btn_recharge_left).isSelected());
        page.findViewById(R.id.btn_next).performClick();
        Intent pay = started(main);
        assertEquals(WebRechargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(AppConstants.BASE_URL + "pay/P1001", pay.getStringExtra(WebRechargeActivity.EXTRA_WEB_URL));
        assertEquals("YoPay", pay.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        assertFalse(pay.getBooleanExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, false));
    }

    @Test
    public void amountRulesQuickAmountsAndCouponThreshold() throws Exception {
        openTab();
        next("");
        String min = main.getString(R.string.str_recharge_limit_down, "UGX");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        next("500001");
        assertEquals(main.getString(R.string.str_recharge_limit_up, "UGX"), ShadowToast.getTextOfLatestToast());
        next("999");
        assertEquals(min, ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_clear).performClick();
        assertEquals("", text(page, R.id.et_amount));
        assertFalse(page.findViewById(R.id.iv_clear).isShown());
        ((EditText) page.findViewById(R.id.et_amount)).setText("10000");
        assertTrue(page.findViewById(R.id.btn_recharge_right).isSelected());

        page.findViewById(R.id.rl_coupon).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LoopView picker = popup.findViewById(R.id.loopView);
        assertEquals(main.getString(R.string.str_not_use), picker.getDisplayedValues()[0]);
        picker.setValue(2);
        popup.findViewById(R.id.btn_ok).performClick();
        assertEquals("20,000 get 3,000", text(page, R.id.tv_coupon));
        next("5000");
        assertEquals(main.getString(R.string.str_please_choose_suit_coupon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMethodTakesItsOwnPaymentPath() throws Exception {
        openTab();
        method(page, R.id.rgMethod, 1).performClick();
        assertFalse(method(page, R.id.rgMethod, 0).isChecked());
        assertTrue(page.findViewById(R.id.llSubstitute).isShown());
        assertTrue(text(page, R.id.tv_direct_mobile).contains("712345678"));
        next("1000");
        assertEquals("APay", started(main).getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        method(page, R.id.rgMethod, 4).performClick();
        assertFalse(page.findViewById(R.id.llSubstitute).isShown());
        next("1000");
        Intent h5 = started(main);
        assertEquals("MTN Mobile Money", h5.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        assertEquals(AppConstants.BASE_URL + "pay/P1002", h5.getStringExtra(WebRechargeActivity.EXTRA_WEB_URL));
        method(page, R.id.rgMethod, 3).performClick();
        next("1000");
        waitFor(() -> "payResult:unpaid".equals(ShadowToast.getTextOfLatestToast()));
        method(page, R.id.rgMethod, 2).performClick();
        next("999");
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("payResult:unpaid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        MyApplication.sid = "nope";
        method(page, R.id.rgMethod, 0).performClick();
        next("1000");
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void webPartShowsTheErrorLayoutAndRetries() throws Exception {
        openTab();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(AppConstants.WEB_URL, shadowOf(web).getLastLoadedUrl());
        failLoad(web);
        assertTrue(page.findViewById(R.id.ll_error_layout).isShown());
        assertEquals(main.getString(R.string.str_server_request_error), text(page, R.id.tv_empty));
        page.findViewById(R.id.btn_empty).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(web.isShown());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(page.findViewById(R.id.ll_error_layout).isShown());
    }
}
