/*
 * Binds five draws into one reused holder and compares issue, numbers, sum, size and parity for
 * each row. From the expected strings, "3 5 6" shows as 356 with sum 14, Big, Even, and "1 2 4"
 * gives 7, Small, Odd. Since "2 4 5" gives 11 Big and "1 4 5" gives 10 Small, these rows put 11 on
 * the Big side and 10 on the Small side. The two-number draw "6 6" shows only its issue, and the
 * other four texts are empty.
 */
package com.zaldaria.androidenjoybet.ui.adapter;

import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.data.entity.LotteryHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotteryHistoryAdapterTest {
    @Test
    public void showsEachDrawWithSumSizeAndParity() {
        Context context = RuntimeEnvironment.getApplication();
        String[][] draws = {{"20240501", "3 5 6"}, {"20240502", "1 4 5"}, {"20240503", "2 4 5"}, {"20240504", "1 2 4"}, {"20240505", "6 6"}};
        List<LotteryHistory> lotteries = new ArrayList<>();
        for (String[] draw : draws) {
            LotteryHistory lottery = new LotteryHistory();
            lottery.issue_no = draw[0];
            lottery.result = draw[1];
            lotteries.add(lottery);
        }
        LotteryHistoryAdapter adapter = new LotteryHistoryAdapter(context, lotteries);
        assertEquals(5, adapter.getItemCount());
        String[] expected = {"Issue 20240501 356 14 Big Even", "Issue 20240502 145 10 Small Even",
                "Issue 20240503 245 11 Big Odd", "Issue 20240504 124 7 Small Odd", "Issue 20240505"};
        // One holder is reused for every row, as the list does, so a draw that is not three
        // numbers must not keep the previous row's figures.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        for (int i = 0; i < 5; i++) {
            adapter.onBindViewHolder((LotteryHistoryAdapter.LotteryViewHolder) holder, i);
            String row = "";
            for (int id : new int[]{R.id.issue_text, R.id.numbers_text, R.id.sum_text, R.id.size_text, R.id.parity_text})
                row += text(holder.itemView, id) + " ";
            assertEquals(expected[i], row.trim());
        }
    }
}
