package com.zaldaria.androidenjoybet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import appserver.StubServer;
import com.zaldaria.androidenjoybet.ui.activity.LoginActivity;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Runs each test against a fresh server stand-in on the app's BASE_URL port, with no session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed's accounts: one that has never recharged, and one that has. */
    public static final String MOBILE = "712345678", PASSWORD = "secret1";
    public static final String RECHARGED_MOBILE = "701234567", RECHARGED_PASSWORD = "secret2";

    /**
     * Private. EffectiveStakeActivityTest.serverData reaches it by reflection.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The same port for every test, so each test's server has to stop before the next one
        // starts.
        server = StubServer.start(StubServer.PORT);
        // The static session fields outlive a test in the same JVM, so each test starts with them
        // cleared.
        MyApplication.sid = null;
        MyApplication.token = null;
        MyApplication.userInfo = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the login screen and taps login with the given mobile and password, as a user does. */
    public static LoginActivity openLogin(Intent intent, String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Logs in on the login screen and waits until the account's balance is stored; the screens and
     * dialog that the login screen opens next are dropped.
     */
    public static void logIn(String mobile, String password) throws Exception {
        LoginActivity login = openLogin(null, mobile, password);
        // The stored balance is the last thing the login sequence writes, so it marks the end of
        // its requests.
        waitFor(() -> !SpUtils.getString(RuntimeEnvironment.getApplication(), "user_message", "accountBalance").isEmpty());
        // Drops the recharge offer dialog so later dialog checks see only their own.
        ShadowDialog.reset();
        while (shadowOf(login).getNextStartedActivity() != null) ;
    }

    /** Lets the main looper run the answers of background requests until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 10-second limit is checked only after an idle pass, so a condition met on the last
        // pass still succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main-looper tasks that the background requests posted their answers to.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            // Real time for the background threads to answer before the next pass.
            Thread.sleep(20);
        }
    }
}
