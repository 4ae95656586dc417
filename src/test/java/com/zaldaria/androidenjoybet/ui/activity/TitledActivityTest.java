/*
 * Opens each named screen and checks its title bar: the title must not be empty, and the back
 * button must finish the screen. Three intents come from clicking rows on the More page of a main
 * activity; the rest are built directly. Each intent must first resolve through the package
 * manager. Screens that are a WebPageActivity must also load a page under H5_URL and send
 * MyApplication.cid in the cid header.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.*;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.ui.main.MoreFragmentTest;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Test;
import org.robolectric.*;

import java.util.*;

public class TitledActivityTest extends AppTest {
    @Test
    @SuppressWarnings("unchecked")
    public void namedScreensOpen() throws Exception {
        Context app = MainActivityTest.app();
        // Stored before any screen is built, so screens that read webLoginUrl find a URL under
        // H5_URL.
        SpUtils.putString(app, "user_message", "webLoginUrl", AppConstants.H5_URL + "sso/login");
        MainActivity main = MainActivityTest.main();
        List<Intent> intents = new ArrayList<>();
        for (int row : new int[]{R.id.rl_about, R.id.rl_register, R.id.rl_faqs_bet})
            intents.add(MoreFragmentTest.click(main, row));
        for (Class<?> type : new Class<?>[]{BankInformationActivity.class, BettingRecordListActivity.class, CapitalListActivity.class,
                CashRecordListActivity.class, ChangePasswordActivity.class, CouponsActivity.class, DailyRewardsActivity.class,
                FootballActivity.class, GameRecordListActivity.class, IntroductionListActivity.class, LottoRecordDetailsActivity.class,
                LottoRecordListActivity.class, PersonalInformationActivity.class, RechargeRecordListActivity.class,
                WebInvitationActivity.class, WebLoginActivity.class, WebAgreementActivity.class})
            intents.add(new Intent(app, type));
        // The web game screen is opened with ID 15 and TYPE 0 extras.
        intents.add(new Intent(app, WebGameActivity.class).putExtra("ID", 15).putExtra("TYPE", 0));

        for (Intent intent : intents) {
            String name = intent.getComponent().getClassName();
            // A null resolve fails with the class name, before any attempt to build the screen.
            assertNotNull(name, app.getPackageManager().resolveActivity(intent, 0));
            // The class is loaded from the intent's component name, so intents taken from the More
            // rows are built the same way as the ones made here.
            Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
            assertFalse(name, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString().isEmpty());
            if (screen instanceof WebPageActivity) {
                // The WebView is taken as the first child of fl_content.
                WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.fl_content)).getChildAt(0);
                assertTrue(name, shadowOf(web).getLastLoadedUrl().startsWith(AppConstants.H5_URL));
                assertEquals(name, MyApplication.cid, shadowOf(web).getLastAdditionalHttpHeaders().get("cid"));
            }
            screen.findViewById(R.id.iv_back).performClick();
            assertTrue(name, screen.isFinishing());
        }

        // The 5/90 screen has its own title bar ids.
        FiveOf90Activity five = Robolectric.buildActivity(FiveOf90Activity.class).setup().get();
        assertEquals(app.getString(R.string.screen_title_five_of_90), ((TextView) five.findViewById(R.id.tv_90choose5_title)).getText().toString());
        five.findViewById(R.id.iv_90choose5_back).performClick();
        assertTrue(five.isFinishing());
    }
}
