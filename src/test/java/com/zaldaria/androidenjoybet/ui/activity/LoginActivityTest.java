/*
 * Tests the login screen against the test server. It covers a successful login and what it stores,
 * the recharge offer dialog, and logging in by itself with a remembered password. It also covers
 * input checks and a wrong password, the next screen chosen from the webFrom and actionType
 * extras, and the password eye, clear icons, forgot-password and register links. The shared static
 * helpers read stored values and wait for started screens or the recharge dialog.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.util.CryptoUtil;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    /** Waits for the next screen the activity starts and checks which it is. */
    public static Intent next(Activity activity, Class<?> screen) throws Exception {
        // peek leaves the intent in place until it appears, and get then consumes it, so repeated
        // calls check started screens in order.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String stored(String key) {
        return SpUtils.getString(app(), "user_message", key);
    }

    /**
     * A dialog only counts once it is an AlertDialog and showing, because the login answer arrives
     * from a background request.
     */
    static AlertDialog rechargeDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static LoginActivity loginFrom(int webFrom, int actionType) throws Exception {
        // Clearing preferences first stops a password remembered by the previous call from logging
        // in by itself.
        SpUtils.clear(app());
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("webFrom", webFrom).putExtra("actionType", actionType);
        LoginActivity activity = openLogin(intent, MOBILE, PASSWORD);
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void logsInStoresTheAccountAndOffersRechargeThenLogsInByItself() throws Exception {
        // MOBILE has never recharged, so login offers recharge. The positive button opens the web
        // page with from 4 and the recharge path.
        LoginActivity activity = openLogin(null, MOBILE, PASSWORD);
        rechargeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        Intent web = next(activity, WebBannerActivity.class);
        assertEquals(4, web.getIntExtra("from", 0));
        assertEquals(AppConstants.RECHARGE_PATH, web.getStringExtra("path"));

        assertEquals("Kato", stored("user_name"));
        // The password is stored encrypted, and decrypting it with the app's key must give back
        // the plain text.
        assertEquals("secret1", CryptoUtil.decrypt(stored("user_pass"), "YOUR_PASSWORD_KEY"));
        assertEquals("KT7K2Q", stored("user_invite_code"));
        assertEquals("712345678", stored("accountPhone"));
        assertEquals(1, SpUtils.getInt(app(), "user_message", "is_complete"));
        // The session id is kept in the cfg store as well as in MyApplication.
        assertEquals(SpUtils.getString(app(), "cfg", "sid"), MyApplication.sid);
        assertFalse(MyApplication.token.isEmpty());
        assertEquals(1, SpUtils.getInt(app(), "cfg", "tasksSwitch"));
        assertEquals("50000", stored("accountBalance"));
        assertEquals("2000", stored("presentMoney"));
        assertEquals(2, SpUtils.getInt(app(), "user_message", "coupons_num"));

        // The remembered password logs in again as soon as the screen opens; cancel just closes.
        ShadowDialog.reset();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("secret1", text(again.etLoginPassword));
        // rechargeDialog waits for a new dialog because the earlier ones were reset. Negative
        // closes the screen without starting another.
        rechargeDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void badInputSendsNothingAndAWrongPasswordChangesNothing() throws Exception {
        String hint = app().getString(R.string.input_mobile_password);
        // Eight digits are too short, so the hint toast appears and nothing is sent.
        LoginActivity activity = openLogin(null, "71234567", PASSWORD);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.etLoginMobile.setText("712345678");
        // A password with surrounding spaces is rejected the same way, and no loading fragment is
        // added.
        activity.etLoginPassword.setText(" abcd ");
        activity.btnLogin.performClick();
        waitFor(() -> true);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));

        // The mobile field caps its input: ten digits starting with 7 are cut to nine, but a
        // leading 0 allows ten.
        activity.etLoginMobile.setText("7123456789");
        assertEquals("712345678", text(activity.etLoginMobile));
        activity.etLoginMobile.setText("0712345678");
        assertEquals("0712345678", text(activity.etLoginMobile));

        activity.etLoginMobile.setText("712345678");
        activity.etLoginPassword.setText("wrong1");
        activity.btnLogin.performClick();
        // The loading fragment going away shows the answer arrived. After that there must be no
        // session and no stored name, and the screen must stay open.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("loading") == null);
        assertNull(MyApplication.sid);
        assertEquals("", stored("user_name"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void webSourcesRouteAfterLogin() throws Exception {
        // Each call is loginFrom(webFrom, actionType). 4/5 opens the game page with ID 15, and 4/2
        // opens the main screen marked fromRegister. 4/8 opens the invitation page, 3/0 only
        // closes, and 1/0 opens the web login page with webFrom 1.
        assertEquals(15, next(loginFrom(4, 5), WebGameActivity.class).getIntExtra("ID", 0));
        assertEquals(app().getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(next(loginFrom(4, 2), MainActivity.class).getBooleanExtra("fromRegister", false));
        next(loginFrom(4, 8), WebInvitationActivity.class);
        assertNull(shadowOf(loginFrom(3, 0)).getNextStartedActivity());
        assertEquals(1, next(loginFrom(1, 0), WebLoginActivity.class).getIntExtra("webFrom", 0));
    }

    @Test
    public void eyeClearIconsForgetAndRegister() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etLoginMobile.setText("712");
        activity.etLoginPassword.setText("abc");
        // Each tap on the eye toggles between plain and masked password.
        activity.ivLoginPasswordShown.performClick();
        assertFalse(activity.etLoginPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.ivLoginPasswordShown.performClick();
        assertTrue(activity.etLoginPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.ivLoginMobileClear.performClick();
        activity.ivLoginPasswordClear.performClick();
        assertEquals("", text(activity.etLoginMobile) + text(activity.etLoginPassword));

        // Forgot password opens the SMS screen with from 2, and register opens the same screen
        // with no from extra.
        activity.tvForgetPassword.performClick();
        assertEquals(2, next(activity, SMSMobileActivity.class).getIntExtra("from", 0));
        activity.tvToRegister.performClick();
        assertFalse(next(activity, SMSMobileActivity.class).hasExtra("from"));
    }
}
