/*
 * Fills an AdapterView such as a grid with one cell per game key, each cell a TextView showing the
 * key's display name. getGameName turns the known keys into string resources and returns any other
 * key unchanged. GameListAdapter calls the same method, so both page styles show the same names.
 * The list is kept by reference, so after changing it the caller must call notifyDataSetChanged.
 */
package com.zaldaria.androidenjoybet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.R;

import java.util.List;

/**
 * Games page in the 3x3 style: one cell per game key, showing the game's name.
 */
public class GameGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> games;

    public GameGridAdapter(Context context, List<String> games) {
        this.context = context;
        this.games = games;
    }

    //游戏key对应的显示名，未知的key原样显示
    static String getGameName(Context context, String key) {
        // A String switch compares with equals, so keys are case-sensitive: "Slot" falls to
        // default and shows as "Slot", while a null key throws NullPointerException.
        switch (key) {
            case "slot":
                return context.getString(R.string.extra_game_slot);
            case "roulette":
                return context.getString(R.string.extra_game_roulette);
            case "sicbo":
                return context.getString(R.string.extra_game_sicbo);
            case "scratch":
                return context.getString(R.string.extra_game_scratch);
            case "free_try":
                return context.getString(R.string.extra_game_free_try);
            case "football_jackpot":
                return context.getString(R.string.extra_game_football_jackpot);
            case "jacks_poker":
                return context.getString(R.string.extra_game_jacks_poker);
            case "poker_wild":
                return context.getString(R.string.extra_game_poker_wild);
            default:
                return key;
        }
    }

    @Override
    public int getCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when no recycled view is given. attachToRoot is false because
        // the AdapterView adds the returned view itself.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_games_grid_cell, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_games_cell_name)).setText(getGameName(context, games.get(position)));
        return convertView;
    }
}
