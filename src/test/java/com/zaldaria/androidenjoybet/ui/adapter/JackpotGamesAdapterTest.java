/*
 * Checks how the jackpot details list renders, opened through
 * LottoFootballDetailsActivityTest.openDetails after login. Rows 0 to 3 use the regular layout
 * with three options, and rows 4 and 5 use the special layout with six. options() turns every
 * option view into one word, so a whole row is compared as a single string. The last part binds a
 * null entry in a separate adapter.
 */
package com.zaldaria.androidenjoybet.ui.adapter;

import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.data.entity.JackpotGames;
import com.zaldaria.androidenjoybet.ui.activity.LottoFootballDetailsActivityTest;

import org.junit.Test;

import java.util.Collections;

public class JackpotGamesAdapterTest extends AppTest {
    // each option: its background (win, lost, open) or "-" when hidden
    private static String options(View row, int... ids) {
        String states = "";
        for (int id : ids) {
            View option = row.findViewById(id);
            int color = !option.isShown() ? 0
                    : ((GradientDrawable) option.getBackground()).getColor().getDefaultColor();
            states += (color == 0xFFA5D6A7 ? "win" : color == 0xFFEF9A9A ? "lost" : color == 0xFFE0E0E0 ? "open" : "-") + " ";
        }
        return states.trim();
    }

    @Test
    public void marksRegularAndSpecialOptionsByResult() throws Exception {
        logIn(MOBILE, PASSWORD);
        RecyclerView games = LottoFootballDetailsActivityTest.openDetails().findViewById(R.id.rv_details);
        View[] rows = new View[6];
        for (int i = 0; i < 6; i++)
            rows[i] = games.findViewHolderForAdapterPosition(i).itemView;
        int[] regular = {R.id.regular_option_1_text, R.id.regular_option_2_text, R.id.regular_option_3_text};
        int[] special = {R.id.option_1_text, R.id.option_2_text, R.id.option_3_text, R.id.option_4_text, R.id.option_5_text, R.id.option_6_text};

        assertEquals("07", text(rows[0], R.id.number_text));
        assertEquals("Lions  2:1  Eagles", text(rows[0], R.id.regular_match_text));
        assertEquals("win lost -", options(rows[0], regular));
        // A cancelled match shows Cancel in place of the score, and only its third option is
        // marked as a win.
        assertEquals("Rangers  Cancel  Stars", text(rows[1], R.id.regular_match_text));
        assertEquals("- - win", options(rows[1], regular));
        assertEquals("lost - lost", options(rows[2], regular));
        // A match with no score has a dash between the teams and leaves all three options open.
        assertEquals("Bulls - Kings", text(rows[3], R.id.regular_match_text));
        assertEquals("open open open", options(rows[3], regular));

        assertEquals("Special game", text(rows[4], R.id.title_text));
        assertEquals("15 Lions  2:1  Sharks", text(rows[4], R.id.match_text));
        assertEquals("lost win - - - -", options(rows[4], special));
        assertEquals("Special game (extra)", text(rows[5], R.id.title_text));
        // In the extra special row, the third option shows the score 1:1, and only the sixth
        // option is hidden.
        assertEquals("1:1", text(rows[5], R.id.option_3_text));
        assertEquals(View.VISIBLE, rows[5].findViewById(R.id.options_layout).getVisibility());
        assertEquals("open open open open open -", options(rows[5], special));

        // A null game binds to a holder whose item view is GONE.
        JackpotGamesAdapter withNull = new JackpotGamesAdapter(games.getContext(), Collections.singletonList((JackpotGames) null));
        RecyclerView.ViewHolder hidden = withNull.onCreateViewHolder(games, withNull.getItemViewType(0));
        withNull.onBindViewHolder(hidden, 0);
        assertEquals(View.GONE, hidden.itemView.getVisibility());
    }
}
