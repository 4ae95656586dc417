/*
 * Lists a jackpot's awards in a RecyclerView, one row per Award, with three texts per row: the
 * name as given, the count as text, and the amount formatted with its currency unit. Each holder
 * finds its TextViews once, binding only sets their text, and a null list gives zero rows.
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
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.data.entity.Award;
import com.zaldaria.androidenjoybet.utils.MoneyUtils;

import java.util.List;

/**
 * Award rows of a football jackpot: prize level, number of winners and amount each.
 */
public class JackpotAdapter extends RecyclerView.Adapter<JackpotAdapter.AwardViewHolder> {
    private Context context;
    private List<Award> awards;

    public JackpotAdapter(Context context, List<Award> awards) {
        this.context = context;
        this.awards = awards;
    }

    @NonNull
    @Override
    public AwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AwardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jackpot_award_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AwardViewHolder holder, int position) {
        Award award = awards.get(position);
        holder.nameText.setText(award.name);
        // An int passed straight to setText would be read as a string resource id, so the count is
        // turned into text first.
        holder.countText.setText(String.valueOf(award.count));
        // For example, amount "25000" shows as "25,000.00", then a space and CURRENCY_UNIT; an
        // empty or null amount leaves just the space and the unit.
        holder.amountText.setText(MoneyUtils.formatMoney(award.amount) + " " + AppConstants.CURRENCY_UNIT);
    }

    @Override
    public int getItemCount() {
        return awards == null ? 0 : awards.size();
    }

    static class AwardViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText, countText, amountText;

        AwardViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_award_name);
            countText = view.findViewById(R.id.tv_award_count);
            amountText = view.findViewById(R.id.tv_award_amount);
        }
    }
}
