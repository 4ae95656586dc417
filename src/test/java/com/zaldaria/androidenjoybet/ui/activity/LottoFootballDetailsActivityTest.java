/*
 * Robolectric tests for the football lotto bet details screen, which is opened for order 1001 and
 * checked once its name field is filled. They check the fields of a won bet and the play button.
 * They check how the prize, tax, pot and past-draw rows change when the seeded bet record's
 * prz_status and prz_str are edited. The seed record is changed in place and the screen reopened,
 * so the next load reads the edited values. The last test checks that an unknown session id sends
 * the user to login.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LottoFootballDetailsActivityTest extends AppTest {
    /**
     * Returns only after tv_name holds text, so the assertions that follow do not race the details
     * load.
     */
    public static LottoFootballDetailsActivity openDetails() throws Exception {
        LottoFootballDetailsActivity activity = open(LottoFootballDetailsActivity.class, new Intent().putExtra("details_order_id", 1001L));
        waitFor(() -> !text(activity, R.id.tv_name).isEmpty());
        return activity;
    }

    /**
     * Builds one character per id, in the order given: V for VISIBLE and - for GONE or INVISIBLE
     * alike. For example, only the third of three rows visible gives "--V".
     */
    private static String visibility(LottoFootballDetailsActivity activity, int... ids) {
        String shown = "";
        for (int id : ids)
            shown += activity.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "-";
        return shown;
    }

    @Test
    public void showsAWonBetAndPlayOpensFootball() throws Exception {
        logIn(MOBILE, PASSWORD);
        LottoFootballDetailsActivity activity = openDetails();
        assertEquals("Football: Jackpot 12", text(activity, R.id.tv_name));
        assertEquals("2024-05-01 18:30:00", text(activity, R.id.tv_time));
        assertEquals("2000UGX", text(activity, R.id.tv_amount));
        assertEquals("Prize", text(activity, R.id.tv_prize));
        assertEquals("15000UGX", text(activity, R.id.tv_payout));
        // The tax title carries the rate, and the amounts agree with it: 20% of the 15000 payout
        // is 3000.
        assertEquals("Winning tax (20%)", text(activity, R.id.tv_winning_tax_title));
        assertEquals("3000UGX", text(activity, R.id.tv_winning_tax));
        assertEquals("1000000UGX", text(activity, R.id.tv_total_pot));
        assertEquals("250000UGX", text(activity, R.id.tv_jackpot));
        RecyclerView awards = activity.findViewById(R.id.rv_jackpot);
        assertEquals(3, awards.getAdapter().getItemCount());
        assertEquals("600,000.00 UGX", text(awards.findViewHolderForAdapterPosition(0).itemView, R.id.tv_award_amount));
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rv_details)).getAdapter().getItemCount());

        activity.findViewById(R.id.btn_play).performClick();
        assertEquals(FootballActivity.class.getName(), started(activity));
    }

    @Test
    public void noPrizeShowsPrizeTextWithJackpotOnlyWhenDrawn() throws Exception {
        logIn(MOBILE, PASSWORD);
        JsonObject record = ((JsonObject) serverData(this, "seed")).getAsJsonObject("bet_record");
        // With prz_status 1 the payout reads Won, the tax and pot rows hide, and the past draws
        // row stays with the jackpot amount.
        record.addProperty("prz_status", 1);
        LottoFootballDetailsActivity activity = openDetails();
        assertEquals("No prize", text(activity, R.id.tv_prize));
        assertEquals("Won", text(activity, R.id.tv_payout));
        // The characters follow the ids in order: tax, pot, past draws.
        assertEquals("--V", visibility(activity, R.id.ll_winning_tax, R.id.ll_total_pot, R.id.ll_past_draws));
        assertEquals("250000UGX", text(activity, R.id.tv_jackpot));

        // With prz_status 0 the payout shows prz_str as given, and all three rows hide, the
        // jackpot row included.
        record.addProperty("prz_status", 0);
        record.addProperty("prz_str", "Waiting for the draw");
        activity = openDetails();
        assertEquals("No prize", text(activity, R.id.tv_prize));
        assertEquals("Waiting for the draw", text(activity, R.id.tv_payout));
        assertEquals("---", visibility(activity, R.id.ll_winning_tax, R.id.ll_total_pot, R.id.ll_past_draws));
    }

    @Test
    public void unknownSessionOpensLoginAndClosesRecordScreens() throws Exception {
        LottoRecordListActivity records = open(LottoRecordListActivity.class, new Intent());
        // The id is replaced after the records list is open, so only the details load meets the
        // unknown session. That load must close both screens, show the expired-session toast and
        // start login.
        MyApplication.sid = "nope";
        LottoFootballDetailsActivity activity = open(LottoFootballDetailsActivity.class, new Intent().putExtra("details_order_id", 1001L));
        waitFor(activity::isFinishing);
        assertTrue(records.isFinishing());
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(activity));
    }
}
