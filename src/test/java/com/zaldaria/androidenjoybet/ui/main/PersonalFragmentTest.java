/*
 * Robolectric tests for the personal tab, which is the third tab of MainActivity. A @Before step
 * logs in with the default account before each test. Each test then calls openTab, which builds a
 * fresh MainActivity, selects the tab and keeps the PersonalFragment so the test can read and
 * click its views directly. The tests cover the money figures, the register-bonus states, logout,
 * the screen each row opens, the storage-permission step before chat, and an unknown session.
 * Helpers plant register-bonus JSON in preferences before the tab opens, and fire the
 * pull-to-refresh listener through reflection.
 */
package com.zaldaria.androidenjoybet.ui.main;

import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.serverData;
import static com.zaldaria.androidenjoybet.ui.activity.LoginActivityTest.app;
import static com.zaldaria.androidenjoybet.ui.activity.LoginActivityTest.next;
import static com.zaldaria.androidenjoybet.ui.activity.LoginActivityTest.stored;
import static com.zaldaria.androidenjoybet.ui.activity.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.ui.activity.*;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

public class PersonalFragmentTest extends AppTest {
    private MainActivity main;
    private PersonalFragment personal;

    @Before
    public void logIn() throws Exception {
        logIn(MOBILE, PASSWORD);
    }

    private void openTab() {
        // setup() takes the activity through create, start and resume, so the tabs and pager exist
        // before the code below looks them up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        // The click goes to the parent of the tab's custom view, which is the tab's own view. This
        // check makes sure the pager actually moved to index 2.
        assertEquals(2, currentTab());
        // personal keeps the last PersonalFragment that is attached. If none is attached, the
        // field keeps its earlier value.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalFragment)
                personal = (PersonalFragment) f;
    }

    private int currentTab() {
        return ((ViewPager) main.findViewById(R.id.vp_main_pages)).getCurrentItem();
    }

    /**
     * This casts to the support AppCompat AlertDialog, so it throws ClassCastException if the
     * latest dialog is of any other type.
     */
    private void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void pullToRefresh() throws Exception {
        // SwipeRefreshLayout has no public way to fire its refresh listener. Reading its private
        // listener field and calling onRefresh stands in for a pull gesture. getDeclaredField
        // throws NoSuchFieldException if the library stores the listener under another name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(personal.swipeRefreshLayout)).onRefresh();
    }

    private void setBonus(double coast, String expired) {
        // The list holds one entry of type 3, with stake progress coast against a target of 20000.
        // For example, coast 2500 gives 2500 / 20000 = 12.5%. The list of only a type 1 entry, set
        // near the end of registerBonusStates, hides the section.
        SpUtils.putString(app(), "user_message", "registerBonus", "[{\"id\":8,\"type\":3,\"name\":\"Welcome\",\"amount\":300.5,"
                + "\"coast_amount\":" + coast + ",\"total\":20000,\"expired_time\":\"" + expired + "\"}]");
    }

    @Test
    public void showsTheFiguresRefreshesAndClaimsTheBonus() throws Exception {
        openTab();
        assertEquals("50,000.00", text(personal.tvBalance));
        assertEquals("2,000.00", text(personal.tvBonusMoney));
        assertEquals("1,000.00", text(personal.tvFreezeAmount));
        // Withdrawable is balance minus bonus: 50000 − 2000 = 48000. The frozen 1000 is not taken
        // off.
        assertEquals("48,000.00", text(personal.tvWithdrawable));
        assertEquals(View.VISIBLE, personal.ivCouponsRed.getVisibility());
        assertEquals("Register bonus", text(personal.stvRegisterName));
        assertEquals("500", text(personal.stvRegisterMoney));
        assertEquals("Deadline: 2099-12-31 23:59:59", text(personal.tvDeadline));
        // These figures come from the logged-in account's own data, because this test calls no
        // setBonus.
        assertEquals("100%", text(personal.tvProgress));
        assertEquals(app().getString(R.string.personal_completed), text(personal.btnRegister));

        // a reply with no bonus amount counts it as 0
        JsonObject account = ((Map<String, JsonObject>) serverData(this, "accounts")).get(MOBILE);
        // This alters the account object returned by serverData, so the next balance reply carries
        // an empty bonus.
        account.addProperty("bonus_money", "");
        // Clearing the text first means the wait below can only pass after the refresh writes the
        // balance again. Without it, the old "50,000.00" would end the wait at once.
        personal.tvBalance.setText("");
        pullToRefresh();
        waitFor(() -> "50,000.00".equals(text(personal.tvBalance)));
        // With the bonus read as 0, withdrawable equals the full balance of 50000.
        assertEquals("50,000.00", text(personal.tvWithdrawable));
        // The bonus goes back to 2000 so the claim below starts from the original figures.
        account.addProperty("bonus_money", "2000");

        personal.btnRegister.performClick();
        // Claiming the 500 bonus raises the balance to 50000 + 500 = 50500 and the bonus to 2000 +
        // 500 = 2500.
        waitFor(() -> "50,500.00".equals(text(personal.tvBalance)));
        assertEquals("Bonus of 500 credited", ShadowToast.getTextOfLatestToast());
        assertEquals("2,500.00", text(personal.tvBonusMoney));
        // The stored balance is the plain number, with no grouping or decimals.
        assertEquals("50500", stored("accountBalance"));
    }

    @Test
    public void registerBonusStates() throws Exception {
        setBonus(2500, "2099-01-01 00:00:00");
        openTab();
        // 2500 / 20000 shows as "12.50%", while the progress bar gets the whole-number part, 12.
        assertEquals("12.50%", text(personal.tvProgress));
        assertEquals("300.50", text(personal.stvRegisterMoney));
        assertEquals(12, personal.pbProgress.getProgress());
        assertEquals(app().getString(R.string.personal_join), text(personal.btnRegister));
        // While the bonus is still open, the join button only moves the pager to the first tab.
        personal.btnRegister.performClick();
        assertEquals(0, currentTab());

        // A past expiry with no stake gives 0% and the expired label. Tapping the button still
        // sends a request, and the reply's message appears as a toast.
        setBonus(0, "2020-01-01 00:00:00");
        openTab();
        assertEquals("0%", text(personal.tvProgress));
        assertEquals(app().getString(R.string.personal_expired), text(personal.btnRegister));
        personal.btnRegister.performClick();
        waitFor(() -> "No such bonus".equals(ShadowToast.getTextOfLatestToast()));

        // A later list without a register bonus hides the earlier one.
        SpUtils.putString(app(), "user_message", "registerBonus", "[{\"id\":9,\"type\":1}]");
        // Calling onStart directly makes the fragment re-read the preferences without building a
        // new activity.
        personal.onStart();
        assertEquals(View.GONE, personal.llRegister.getVisibility());
    }

    @Test
    public void logoutClearsTheAccountAndGoesHome() throws Exception {
        openTab();
        // Logout asks for confirmation first. The dialog must be confirmed before anything is
        // cleared.
        personal.ivLogout.performClick();
        confirmDialog();
        // Logout finishes asynchronously, so the test waits until the session id is gone before
        // checking what was cleared.
        waitFor(() -> MyApplication.sid == null);
        assertEquals(app().getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", stored("accountBalance"));
        assertEquals("", SpUtils.getString(app(), "cfg", "sid"));
        assertNull(MyApplication.userInfo);
        assertEquals("", text(personal.tvBalance));
        assertEquals("", text(personal.tvWithdrawable));
        assertEquals(0, currentTab());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        openTab();
        personal.llRecharge.performClick();
        // With the default account, the recharge row opens the web banner screen at the recharge
        // path.
        assertEquals(AppConstants.RECHARGE_PATH, next(main, WebBannerActivity.class).getStringExtra("path"));
        // This array and screens are matched by index, so rows[i] must open screens[i]. Keep both
        // arrays in step when adding a row.
        View[] rows = {personal.llWithdraw, personal.rlBettingRecord, personal.rlCashRecord, personal.rlRechargeRecord,
                personal.rlCapitalDetails, personal.rlInformation, personal.rlCoupons, personal.rlChangePassword,
                personal.tvEffectiveStake, personal.rlBankInformation};
        Class<?>[] screens = {WithdrawActivity.class, BettingRecordListActivity.class, CashRecordListActivity.class,
                RechargeRecordListActivity.class, CapitalListActivity.class, PersonalInformationActivity.class,
                CouponsActivity.class, ChangePasswordActivity.class, EffectiveStakeActivity.class, BankInformationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            next(main, screens[i]);
        }

        // With is_complete at 0, bank information starts nothing until the dialog is confirmed.
        // Confirming then opens personal information instead.
        SpUtils.putInt(app(), "user_message", "is_complete", 0);
        personal.rlBankInformation.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        confirmDialog();
        next(main, PersonalInformationActivity.class);

        // With changeSuccNum at 1, the recharge row switches the pager to the recharge tab instead
        // of starting a screen.
        SpUtils.putInt(app(), "user_message", "changeSuccNum", 1);
        personal.llRecharge.performClick();
        assertEquals(1, currentTab());
    }

    private void answerStorageRequest(int result) {
        // Tapping customer service asks for storage permission. Robolectric records that request
        // as a started activity, which the assert below checks.
        personal.ivCustomService.performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        if (result == PackageManager.PERMISSION_GRANTED)
            shadowOf(main).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission is granted before the result arrives, so a later permission check agrees
        // with the granted result. The result intent holds the name and result arrays in the shape
        // a permission answer takes.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void chatOpensOnceStorageIsGranted() throws Exception {
        openTab();
        answerStorageRequest(PackageManager.PERMISSION_DENIED);
        // A denied answer only shows a toast. The request is made again on the next tap.
        assertEquals(app().getString(R.string.permission_storage_refused), ShadowToast.getTextOfLatestToast());
        answerStorageRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals("712345678", next(main, ChatWindowActivity.class).getStringExtra("KEY_VISITOR_NAME"));
    }

    @Test
    public void unknownSessionSendsToLogin() throws Exception {
        openTab();
        // A session id that the server does not know makes logged-in requests fail. Both the
        // refresh and the bonus button then go to the login screen.
        MyApplication.sid = "nope";
        pullToRefresh();
        next(main, LoginActivity.class);
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());

        personal.btnRegister.performClick();
        next(main, LoginActivity.class);
        assertEquals(0, currentTab());
    }
}
