/*
 * Tests for the home tab's WebView: what it loads and with which settings, the JCSsoJsObject
 * bridge the page calls, and refresh and error retry. web() takes the last child of fl_home
 * because refresh and retry put a new WebView there. Each test reaches the fragment inside
 * MainActivity through MainActivityTest.fragment(main(), ...).
 */
package com.zaldaria.androidenjoybet.ui.main;

import static com.zaldaria.androidenjoybet.ui.activity.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.*;
import android.webkit.*;

import com.zaldaria.androidenjoybet.*;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.*;
import com.zaldaria.androidenjoybet.ui.activity.*;
import com.zaldaria.androidenjoybet.utils.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

public class HomeFragmentTest extends AppTest {
    /**
     * HOME is the address the fragment loads, and the only page origin for which these tests show
     * the bridge acting.
     */
    static final String HOME = AppConstants.SSO_ENTRY_URL + AppConstants.HOME_URL;

    static View view(HomeFragment home, int id) {
        return home.getView().findViewById(id);
    }

    static WebView web(HomeFragment home) {
        ViewGroup page = (ViewGroup) view(home, R.id.fl_home);
        return (WebView) page.getChildAt(page.getChildCount() - 1);
    }

    @Test
    public void loadsHomeAndStoresAds() throws Exception {
        SpUtils.putInt(app(), "cfg", "gamesPageShow", 1);
        // The stored betting_cookies value appears as a cookie for BASE_URL, and the load carries
        // MyApplication.cid as a "cid" header.
        SpUtils.putString(app(), "cfg", "betting_cookies", "session=abc");
        HomeFragment home = fragment(main(), HomeFragment.class);
        assertEquals(HOME, shadowOf(web(home)).getLastLoadedUrl());
        assertEquals("session=abc", CookieManager.getInstance().getCookie(AppConstants.BASE_URL));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(home).getSettings().getMixedContentMode());
        assertEquals(MyApplication.cid, shadowOf(web(home)).getLastAdditionalHttpHeaders().get("cid"));
        assertTrue(view(home, R.id.tv_login).isShown());
        // After the More tab's daily rewards row appears, gamesPageShow reads 0, though it was set
        // to 1 before the home tab loaded.
        View more = fragment(home.getActivity(), MoreFragment.class).getView();
        waitFor(() -> more.findViewById(R.id.rl_daily_rewards).isShown());
        assertEquals(0, SpUtils.getInt(home.getActivity(), "cfg", "gamesPageShow"));
    }

    @Test
    public void jsBridgeActions() throws Exception {
        HomeFragment home = fragment(main(), HomeFragment.class);
        WebView web = web(home);
        HomeFragment.SsoJsInterface js = (HomeFragment.SsoJsInterface) shadowOf(web).getJavascriptInterface("JCSsoJsObject");
        // a page from elsewhere reaches none of the actions
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://example.com/", null);
        js.ssoLoginAction(HOME);
        js.ssoRechargeAction(HOME);
        // webLoginUrl stays empty, showing that neither call acted for the foreign page.
        assertEquals("", SpUtils.getString(app(), "user_message", "webLoginUrl"));
        shadowOf(web).getWebViewClient().onPageStarted(web, HOME, null);
        // While logged out, the login action from HOME starts a screen with webFrom 1.
        js.ssoLoginAction(HOME);
        assertEquals(1, lastStarted(home.getActivity()).getIntExtra("webFrom", 0));

        // Once logged in, the same action opens WebLoginActivity, and recharge starts a screen
        // with path "recharge".
        logIn(MOBILE, PASSWORD);
        js.ssoLoginAction(HOME);
        assertEquals(WebLoginActivity.class.getName(), screen(lastStarted(home.getActivity())));
        js.ssoRechargeAction(HOME);
        assertEquals("recharge", lastStarted(home.getActivity()).getStringExtra("path"));
        // ssoUserAction returns cid:token while HOME is current, and an empty string once the
        // current page is foreign.
        assertEquals(MyApplication.cid + ":" + MyApplication.token, js.ssoUserAction());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://example.com/", null);
        assertEquals("", js.ssoUserAction());
        // After the shared logout check, the Change_succ toast appears and the stored
        // accountBalance is cleared.
        WebBannerActivityTest.logoutFromElsewhereThenOwn(web, js::ssoLogoutAction, HOME);
        waitFor(() -> home.getString(R.string.Change_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.getString(home.getActivity(), "user_message", "accountBalance"));
    }

    @Test
    public void refreshAndRetry() {
        SpUtils.putString(app(), "user_message", "accountPhone", "712345678");
        HomeFragment home = fragment(main(), HomeFragment.class);
        ClickUtils.isFastClick(0, 0);
        WebView before = web(home);
        // The first refresh replaces the WebView and leaves one child in fl_home. A second click
        // right after keeps the same WebView.
        view(home, R.id.iv_refresh).performClick();
        WebView refreshed = web(home);
        assertNotSame(before, refreshed);
        assertEquals(1, ((ViewGroup) view(home, R.id.fl_home)).getChildCount());
        view(home, R.id.iv_refresh).performClick();
        assertSame(refreshed, web(home));

        // WebResourceRequest is an interface, so a dynamic proxy answers getUrl with HOME,
        // isForMainFrame with true, and null for anything else.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(HOME) : method.getName().equals("isForMainFrame") ? (Object) true : null);
        shadowOf(refreshed).getWebViewClient().onReceivedError(refreshed, request, new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "refused";
            }
        });
        // A main-frame error for HOME shows ll_error.
        assertTrue(view(home, R.id.ll_error).isShown());
        // Retry builds a fresh WebView, again the only child of fl_home, and loads HOME in it.
        view(home, R.id.btn_empty).performClick();
        assertNotSame(refreshed, web(home));
        assertEquals(1, ((ViewGroup) view(home, R.id.fl_home)).getChildCount());
        assertEquals(HOME, shadowOf(web(home)).getLastLoadedUrl());
    }
}
