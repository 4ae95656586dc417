/*
 * Lists the tickets of one order plus a trailing footer row whose holder comes from
 * BettingRecordAdapter. The draw result is split into number tokens once, in the constructor. Each
 * ticket row shows its numbers and a detail line of stake, currency and status; a count of
 * matching numbers is added only when draw numbers exist. setData and setFooterState swap state
 * and redraw the whole list.
 */
package com.zaldaria.androidenjoybet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.data.entity.RecordTickets;
import com.zaldaria.androidenjoybet.utils.MoneyUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Tickets of one lotto order (numbers, stake, status and how many numbers match the draw), and a
 * footer row for paging.
 */
public class RecordOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    private List<String> winNumbers;
    private List<RecordTickets> tickets;
    /**
     * Handed unchanged to the footer holder's bind, and setFooterState is the only way to change
     * it.
     */
    private String footerState = "1";

    public RecordOrderAdapter(Context context, int lotteryId, String winRes, List<RecordTickets> tickets) {
        this.context = context;
        // An order not drawn yet has no win_res, and then no match count is shown.
        this.winNumbers = TextUtils.isEmpty(winRes) ? null : Arrays.asList(winRes.trim().split("\\s+"));
        this.tickets = tickets;
    }

    public void setData(List<RecordTickets> tickets) {
        this.tickets = tickets;
        notifyDataSetChanged();
    }

    public void setFooterState(String state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last ticket: with 3 tickets, positions 0 to 2 are tickets
        // and 3 is the footer.
        return position == tickets.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the footer, while an empty list shows the footer
        // alone.
        return tickets == null ? 0 : tickets.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (TYPE_FOOTER == viewType)
            return new BettingRecordAdapter.FooterViewHolder(inflater.inflate(R.layout.item_list_footer_row, parent, false));
        return new TicketViewHolder(inflater.inflate(R.layout.item_record_ticket_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer returns before tickets.get, which would be out of range at the footer's
        // position.
        if (holder instanceof BettingRecordAdapter.FooterViewHolder) {
            ((BettingRecordAdapter.FooterViewHolder) holder).bind(footerState);
            return;
        }
        RecordTickets ticket = tickets.get(position);
        TicketViewHolder ticketHolder = (TicketViewHolder) holder;
        String numbers = ticket.numbers == null ? "" : ticket.numbers;
        ticketHolder.numbersText.setText(numbers);
        String detail = MoneyUtils.formatMoney(ticket.amount) + " " + AppConstants.CURRENCY + "  " + (ticket.status == null ? "" : ticket.status);
        if (winNumbers != null) {
            int hits = 0;
            // For example, draw "03 11 25" and ticket "03 07 25" give hits 2. Matching is by exact
            // string, so "3" does not match "03", and a number repeated in the ticket counts each
            // time.
            for (String number : numbers.trim().split("\\s+")) {
                if (winNumbers.contains(number))
                    hits++;
            }
            detail += "  " + String.format(context.getString(R.string.extra_ticket_hits), hits);
        }
        ticketHolder.detailText.setText(detail);
    }

    static class TicketViewHolder extends RecyclerView.ViewHolder {
        private TextView numbersText, detailText;

        TicketViewHolder(View view) {
            super(view);
            numbersText = view.findViewById(R.id.tv_ticket_numbers);
            detailText = view.findViewById(R.id.tv_ticket_detail);
        }
    }
}
