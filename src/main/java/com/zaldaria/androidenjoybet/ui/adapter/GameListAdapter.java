/*
 * Shows the same game keys as GameGridAdapter, but as a RecyclerView list with one row per key and
 * names from GameGridAdapter.getGameName. Each holder finds its TextView once when created, and
 * binding only resets its text; a null list gives zero rows.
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

import java.util.List;

/**
 * Games page in the 1x1 style: one row per game key, showing the game's name.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> {
    private Context context;
    private List<String> games;

    public GameListAdapter(Context context, List<String> games) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params apply.
        return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_games_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        holder.nameText.setText(GameGridAdapter.getGameName(context, games.get(position)));
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    static class GameViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        GameViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_games_row_name);
        }
    }
}
