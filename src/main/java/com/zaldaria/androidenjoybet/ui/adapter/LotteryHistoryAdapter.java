/*
 * Shows one row per LotteryHistory entry, with the issue number and figures derived from its
 * space-separated result. Those figures are the three numbers joined, their sum, a big or little
 * label and an odd or even label. setLotteries replaces the list and redraws every row.
 */
package com.zaldaria.androidenjoybet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.data.entity.LotteryHistory;

import java.util.List;

public class LotteryHistoryAdapter extends RecyclerView.Adapter<LotteryHistoryAdapter.LotteryViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * A null list gives zero rows; setLotteries replaces it as a whole.
     */
    private List<LotteryHistory> lotteries;

    public LotteryHistoryAdapter(Context context, List<LotteryHistory> lotteries) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lotteries = lotteries;
    }

    /**
     * Caches the five text views of item_lottery_history once per created row.
     */
    class LotteryViewHolder extends RecyclerView.ViewHolder {

        private TextView issueText, numbersText, sumText, sizeText, parityText;

        public LotteryViewHolder(View view) {
            super(view);

            issueText = view.findViewById(R.id.issue_text);
            numbersText = view.findViewById(R.id.numbers_text);
            sumText = view.findViewById(R.id.sum_text);
            sizeText = view.findViewById(R.id.size_text);
            parityText = view.findViewById(R.id.parity_text);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryViewHolder holder, int position) {

        // The resource string is a format pattern that receives issue_no.
        holder.issueText.setText(String.format(context.getResources().getString(R.string.chongqing_lottery_start_num), lotteries.get(position).issue_no));

        // The result is expected as three numbers separated by single spaces. Other counts show
        // the number, sum, size and parity fields empty, so a reused row keeps no earlier figures.
        String[] numbers = lotteries.get(position).result.split(" ");

        if (3 == numbers.length) {
            holder.numbersText.setText(numbers[0] + numbers[1] + numbers[2]);
            // Each part must be integer text, or parseInt throws NumberFormatException. Example:
            // "3 5 6" shows "356" with sum 14.
            int sum = Integer.parseInt(numbers[0]) + Integer.parseInt(numbers[1]) + Integer.parseInt(numbers[2]);
            holder.sumText.setText(String.valueOf(sum));

            // Only a sum strictly above 10 is big: 14 is big, while 10 and below are little.
            if (sum > 10) {
                holder.sizeText.setText(context.getResources().getText(R.string.chongqing_lottery_odd_even_list_big));
            } else {
                holder.sizeText.setText(context.getResources().getText(R.string.chongqing_lottery_odd_even_list_little));
            }

            // Parity follows the sum, not the single numbers: 14 is even, 9 is odd.
            if (0 == sum % 2) {
                holder.parityText.setText(context.getResources().getText(R.string.chongqing_lottery_odd_even_list_even));
            } else {
                holder.parityText.setText(context.getResources().getText(R.string.chongqing_lottery_odd_even_list_odd));
            }
        } else {
            holder.numbersText.setText("");
            holder.sumText.setText("");
            holder.sizeText.setText("");
            holder.parityText.setText("");
        }
    }

    @NonNull
    @Override
    public LotteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new LotteryViewHolder(inflater.inflate(R.layout.item_lottery_history, parent, false));
    }

    /**
     * Swaps in a new list, which may be null, and redraws every row because no finer change is
     * reported.
     */
    public void setLotteries(List<LotteryHistory> lotteries) {
        this.lotteries = lotteries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return lotteries == null ? 0 : lotteries.size();
    }
}
