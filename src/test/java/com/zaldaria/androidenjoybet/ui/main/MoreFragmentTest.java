/*
 * Tests for the More tab in MainActivity: which intent each row starts, how rows follow the cfg
 * switches and login, the invitation code row, and the storage permission before customer service.
 * click presses a row and returns the last started intent. start waits until the first recharge
 * row shows, so every test begins after that row is visible. answer feeds a permission result back
 * to the activity.
 */
package com.zaldaria.androidenjoybet.ui.main;

import static com.zaldaria.androidenjoybet.ui.activity.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.View;
import android.widget.TextView;

import com.livechatinc.inappchat.ChatWindowActivity;
import com.zaldaria.androidenjoybet.*;
import com.zaldaria.androidenjoybet.ui.activity.*;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class MoreFragmentTest extends AppTest {
    public static Intent click(MainActivity activity, int row) {
        view(activity, row).performClick();
        return lastStarted(activity);
    }

    static View view(MainActivity activity, int id) {
        return fragment(activity, MoreFragment.class).getView().findViewById(id);
    }

    static ActivityController<MainActivity> start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> view(controller.get(), R.id.rl_fist_recharge).isShown());
        return controller;
    }

    @Test
    public void rowsFollowSwitchesAndLogin() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        // Logged out, daily rewards gives actionType 3; with a token set, it opens
        // DailyRewardsActivity. Rules gives from 33333 until gamesPageShow is 1, and then opens
        // IntroductionListActivity.
        assertEquals("recharge/first_bonus", click(main, R.id.rl_fist_recharge).getStringExtra("path"));
        assertEquals(3, click(main, R.id.rl_daily_rewards).getIntExtra("actionType", 0));
        MyApplication.token = "token";
        assertEquals(DailyRewardsActivity.class.getName(), screen(click(main, R.id.rl_daily_rewards)));
        assertEquals(33333, click(main, R.id.rl_rules).getIntExtra("from", 0));
        SpUtils.putInt(main, "cfg", "gamesPageShow", 1);
        assertEquals(IntroductionListActivity.class.getName(), screen(click(main, R.id.rl_rules)));

        // The four FAQ rows give from 5001 to 5004 in the order bet, deposit, registration,
        // withdraw.
        click(main, R.id.rl_faqs);
        int[] faqs = {R.id.rl_faqs_bet, R.id.rl_faqs_deposit, R.id.rl_faqs_registration, R.id.rl_faqs_withdraw};
        for (int i = 0; i < faqs.length; i++)
            assertEquals(5001 + i, click(main, faqs[i]).getIntExtra("from", 0));
        // Rows once shown hide again when their switches turn off.
        SpUtils.putInt(main, "cfg", "tasksSwitch", 0);
        SpUtils.putInt(main, "cfg", "firstRecharge", 0);
        // The rows change only after pause and resume, so the fragment reads the switches again on
        // resume.
        controller.pause().resume();
        assertEquals(View.GONE, view(main, R.id.rl_daily_rewards).getVisibility());
        assertEquals(View.GONE, view(main, R.id.rl_fist_recharge).getVisibility());
    }

    @Test
    public void accountRowsAndInvitationCode() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        assertTrue(view(main, R.id.rl_register).isShown());
        // Stores a logged-in account with code KT7K2Q and share text. With inviteSwitch 0, the row
        // copies that text to the clipboard and shows a dialog; with 1, it opens
        // WebInvitationActivity.
        SpUtils.saveLoginInfo(main, "Kato", "", "KT7K2Q", "Join me with KT7K2Q", 1, "712345678", false);
        SpUtils.putInt(main, "cfg", "inviteSwitch", 0);
        controller.pause().resume();
        assertFalse(view(main, R.id.rl_register).isShown());
        assertEquals("KT7K2Q", ((TextView) view(main, R.id.tv_invitation_code)).getText().toString());
        click(main, R.id.rl_invitation_code);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Join me with KT7K2Q", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        SpUtils.putInt(main, "cfg", "inviteSwitch", 1);
        assertEquals(WebInvitationActivity.class.getName(), screen(click(main, R.id.rl_invitation_code)));
    }

    /**
     * Result 0 grants the permissions in the shadow application before the callback; any other
     * value leaves them denied. The request code and permissions come from the request made by the
     * customer service click.
     */
    static void answer(MainActivity main, int result) {
        click(main, R.id.rl_custom_service);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (result == 0)
            shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void serviceNeedsStorage() {
        MainActivity refused = main();
        answer(refused, -1);
        assertEquals(refused.getString(R.string.msg_authorization_failed), ShadowToast.getTextOfLatestToast());
        MainActivity granted = main();
        SpUtils.putString(granted, "user_message", "accountPhone", "712345678");
        answer(granted, 0);
        // Once granted, chat starts with the stored accountPhone as the visitor name.
        assertEquals("712345678", lastStarted(granted).getStringExtra(ChatWindowActivity.KEY_VISITOR_NAME));
    }
}
