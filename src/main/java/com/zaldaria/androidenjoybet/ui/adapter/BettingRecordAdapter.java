/*
 * Shows a paged list of betting records in a RecyclerView. Each record becomes a row with lottery
 * name, formatted amount plus currency, order time and status, and one footer row follows the
 * records whenever the list is non-null. Callers replace the list with setData and switch the
 * footer text with setLoadMoreState; both redraw every row.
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
import com.zaldaria.androidenjoybet.data.entity.BettingRecordList;
import com.zaldaria.androidenjoybet.utils.MoneyUtils;

import java.util.List;

/**
 * Betting records, one row each, followed by a footer row that says whether more pages follow
 * ("1") or not ("2").
 */
public class BettingRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    private List<BettingRecordList> records;
    /**
     * Footer state used until setLoadMoreState is called; only "2" changes the footer text.
     */
    private String loadMoreState = "1";

    public interface OnItemClickListener {
        void onItemClick(int position, BettingRecordList record);
    }

    public BettingRecordAdapter(Context context, int type, String taxRatio, List<BettingRecordList> records, OnItemClickListener listener) {
        this.context = context;
        this.records = records;
    }

    /**
     * Swaps in the caller's list by reference and redraws all rows, footer included.
     */
    public void setData(List<BettingRecordList> records, String taxRatio) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void setLoadMoreState(String state) {
        loadMoreState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last record is the footer: with 3 records, positions 0 to 2
        // are items and 3 is the footer.
        return position == records.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * A null list yields no rows at all, not even a footer, while an empty list yields the footer
     * alone.
     */
    @Override
    public int getItemCount() {
        // The footer is the extra last row.
        return records == null ? 0 : records.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (TYPE_FOOTER == viewType)
            return new FooterViewHolder(inflater.inflate(R.layout.item_list_footer_row, parent, false));
        return new RecordViewHolder(inflater.inflate(R.layout.item_betting_record_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer check comes first because the footer's position equals records.size(), which
        // records.get would reject.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadMoreState);
            return;
        }
        BettingRecordList record = records.get(position);
        RecordViewHolder recordHolder = (RecordViewHolder) holder;
        recordHolder.nameText.setText(record.lottery_name);
        // The amount text is MoneyUtils.formatMoney's result, a space, then AppConstants.CURRENCY.
        recordHolder.amountText.setText(MoneyUtils.formatMoney(record.amount) + " " + AppConstants.CURRENCY);
        recordHolder.timeText.setText(record.order_time);
        recordHolder.statusText.setText(record.status);
    }

    /**
     * Holds the four text views of a record row, found once when the row is created so binding
     * does not search the row again.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText, amountText, timeText, statusText;

        RecordViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_record_lottery_name);
            amountText = view.findViewById(R.id.tv_record_amount);
            timeText = view.findViewById(R.id.tv_record_time);
            statusText = view.findViewById(R.id.tv_record_status);
        }
    }

    /**
     * The "more" / "no more" row shared by the paged lists.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView stateText;

        FooterViewHolder(View view) {
            super(view);
            stateText = view.findViewById(R.id.tv_list_footer);
        }

        /**
         * Any state other than "2", including null and the default "1", shows the loading text.
         */
        void bind(String state) {
            stateText.setText("2".equals(state) ? R.string.extra_footer_no_more : R.string.extra_footer_loading);
        }
    }
}
