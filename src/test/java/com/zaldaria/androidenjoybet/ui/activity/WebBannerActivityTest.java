/*
 * Robolectric tests for the web banner screen. open() builds it from a "from" code and a path and
 * returns the WebView placed in fl_web_content, whose context is the activity. The tests cover the
 * URL built from H5 and the path, mixed content, location prompts, file choosing and cookie
 * saving. They also cover title and back handling, links that are not web addresses, and the
 * JavaScript bridge. Bridge actions are tried first while a page from elsewhere is current and
 * then while one of the app's own pages is.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static com.zaldaria.androidenjoybet.ui.activity.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.*;
import com.zaldaria.androidenjoybet.ui.main.HomeFragmentTest;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

public class WebBannerActivityTest extends AppTest {
    static final String H5 = com.zaldaria.androidenjoybet.common.AppConstants.H5_URL;

    /**
     * The activity is reached later through web.getContext().
     */
    static WebView open(int from, String path) {
        Intent intent = new Intent(app(), WebBannerActivity.class).putExtra("from", from).putExtra("path", path);
        WebBannerActivity activity = Robolectric.buildActivity(WebBannerActivity.class, intent).setup().get();
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fl_web_content)).getChildAt(0);
    }

    /** A logout asked by the page from elsewhere (shown now) ends no session; then the app's own page asks. */
    public static void logoutFromElsewhereThenOwn(WebView web, Runnable logout, String ownPage) throws Exception {
        // The first logout runs while a foreign page is shown. After a sleep and idling the main
        // looper, the stored sid must still be set. onPageStarted with ownPage then makes the
        // app's page current before the second call, whose effect the caller checks.
        logout.run();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SpUtils.getString(web.getContext(), "cfg", "sid").isEmpty());
        shadowOf(web).getWebViewClient().onPageStarted(web, ownPage, null);
        logout.run();
    }

    @Test
    public void loadsKeepsCookiesAndNavigates() {
        // With from 0 the path is appended to H5 unchanged.
        WebView web = open(0, "recharge");
        assertEquals(H5 + "recharge", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // location only for the app's own pages; a picked image reaches the page
        boolean[] allowed = {true, false};
        // The flags start opposite to the expected answers, so each assertion also shows that its
        // callback ran.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.com", (origin, allow, retain) -> allowed[0] = allow);
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(H5, (origin, allow, retain) -> allowed[1] = allow);
        assertFalse(allowed[0]);
        assertTrue(allowed[1]);
        Uri[][] chosen = {null};
        // The chooser starts an activity for result. Feeding that activity an OK result with an
        // image URI hands the URI to the page's callback.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        WebBannerActivity banner = (WebBannerActivity) web.getContext();
        shadowOf(banner).receiveResult(shadowOf(banner).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://images/1")));
        assertEquals("content://images/1", chosen[0][0].toString());
        // Once a page finishes, the cookies for H5 are copied into the cfg store.
        CookieManager.getInstance().setCookie(H5, "session=abc");
        shadowOf(web).getWebViewClient().onPageFinished(web, H5 + "recharge");
        assertEquals("session=abc", SpUtils.getString(web.getContext(), "cfg", "cookies"));

        // The path is URL-encoded before it is joined, so "invite/my code" becomes
        // "invite%2Fmy+code". With from 2 the title shows me_code rather than the page's own
        // title.
        web = open(2, "invite/my code");
        assertEquals(H5 + "invite%2Fmy+code", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Invite");
        TextView title = ((WebBannerActivity) web.getContext()).findViewById(R.id.tv_title_tip);
        assertEquals(web.getContext().getString(R.string.me_code), title.getText().toString());

        // back walks the page history; a link that is no web address opens outside
        WebBannerActivity activity = (WebBannerActivity) (web = open(0, "help")).getContext();
        shadowOf(web).setCanGoBack(true);
        activity.findViewById(R.id.iv_title_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        // The tel: link also finishes the banner screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0712345678");
        assertEquals("tel:0712345678", lastStarted(activity).getDataString());
        assertTrue(activity.isFinishing());

        // With from 1, back starts the main activity.
        web = open(1, "banner");
        ((WebBannerActivity) web.getContext()).findViewById(R.id.iv_title_back).performClick();
        assertEquals(MainActivity.class.getName(), screen(lastStarted(activity)));

        web = open(0, "help");
        // checkActivities(true) makes starting an intent that nothing handles fail, so the unknown
        // scheme shows the try-again toast.
        shadowOf(app()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nothing:here");
        assertEquals(activity.getString(R.string.exit_app_flag_Try_again_later), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jsBridgeActions() throws Exception {
        WebView web = open(0, "events");
        WebBannerActivity activity = (WebBannerActivity) web.getContext();
        // The bridge is registered under JCSsoJsObject, and its methods are called here directly.
        WebBannerActivity.JsBridge js = (WebBannerActivity.JsBridge) shadowOf(web).getJavascriptInterface("JCSsoJsObject");
        // a page from elsewhere reaches none of the actions
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://example.com/", null);
        js.ssoRechargeAction(H5);
        js.ssoLoginAction(H5);
        // A login action from a foreign page stores no webLoginUrl.
        assertEquals("", SpUtils.getString(activity, "user_message", "webLoginUrl"));
        shadowOf(web).getWebViewClient().onPageStarted(web, H5 + "events", null);
        // From the app's own page, the recharge action starts a screen with webFrom 2.
        js.ssoRechargeAction(H5);
        assertEquals(2, lastStarted(activity).getIntExtra("webFrom", 0));

        // After login, the login action opens the web login screen.
        logIn(MOBILE, PASSWORD);
        js.ssoLoginAction(H5);
        assertEquals(WebLoginActivity.class.getName(), screen(lastStarted(activity)));
        // the bridge is called on its own thread; the page loads on the main thread
        Thread bridge = new Thread(() -> js.ssoRechargeAction(H5));
        bridge.start();
        bridge.join();
        // The reload is posted to the main thread, so it shows only after the main looper is
        // idled.
        assertEquals(H5 + "events", shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.location.reload(true)", shadowOf(web).getLastLoadedUrl());

        // ssoUserAction returns cid and token joined by a colon for the app's own page and an
        // empty string for a foreign one.
        assertEquals(MyApplication.cid + ":" + MyApplication.token, js.ssoUserAction());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://example.com/", null);
        assertEquals("", js.ssoUserAction());
        // The own-page logout ends the session: the exit toast shows and the stored sid is empty.
        // Go-home then starts a screen with fromOverdue and finishes this one.
        logoutFromElsewhereThenOwn(web, js::ssoLogoutAction, H5 + "events");
        waitFor(() -> activity.getString(R.string.tThe_account_has_been_exited).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.getString(activity, "cfg", "sid"));
        js.ssoGoHomeAction();
        assertTrue(lastStarted(activity).getBooleanExtra("fromOverdue", false));
        assertTrue(activity.isFinishing());
    }
}
