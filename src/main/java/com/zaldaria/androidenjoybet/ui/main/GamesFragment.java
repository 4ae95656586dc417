/*
 * Loads the Games home page from the server and shows it as either a 3x3 grid or a one-per-row
 * list, with an empty-state panel for everything else. The view fields are filled by
 * GamesFragment_ViewBinding, createView captures the context, and initViews sets up the title and
 * list layout and then starts requestHomeIndex. On success, the response's style picks the layout,
 * and the server's item names are filtered to a fixed set of known game keys that feed a
 * GameGridAdapter or a GameListAdapter. Each failure callback, and any unknown style, calls
 * showEmptyState instead. Along the way it writes the layout, currency, filtered list, jackpot
 * flag and scratch list under "cfg" through SpUtils for other screens to read.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetHomeIndex;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseFragment;
import com.zaldaria.androidenjoybet.ui.adapter.GameGridAdapter;
import com.zaldaria.androidenjoybet.ui.adapter.GameListAdapter;
import com.zaldaria.androidenjoybet.widget.HomeGridView;

import java.util.ArrayList;
import java.util.List;

/*
 * ┌────────────────────────────────────────────────────────────────————
 * │
 * │ 底部导航栏Games主页
 * │
 * └────────────────────────────────────────────────────────────────————
 */
public class GamesFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_gridView)
    HomeGridView homeGridView;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    private Context context;
    /**
     * Stays null until a 3x3 response arrives for the current view; while it is non-null, a later
     * 3x3 response only calls notifyDataSetChanged on it.
     */
    private GameGridAdapter gridAdapter;
    /**
     * The 1x1 counterpart of gridAdapter, attached to rvList and reused the same way.
     */
    private GameListAdapter listAdapter;

    /**
     * homeIndex is final because onSuccess reads the parsed style, currency, items and scratch
     * list back from this same instance; the response string passed to onSuccess is not used.
     */
    private void requestHomeIndex() {
        final GetHomeIndex homeIndex = new GetHomeIndex();
        RequestCallback requestCallback = new RequestCallback() {
            // All five failure callbacks end the same way: the empty panel is shown and lottoShow
            // is cleared. The homePage, homeList and scratchList values from earlier runs are left
            // as they were.
            @Override
            public void onFailure(String msg) {
                showEmptyState();
            }

            @Override
            public void onNetworkError() {
                showEmptyState();
            }

            @Override
            public void onException(String msg) {
                showEmptyState();
            }

            @Override
            public void onServerError(ErrorMsg msg) {
                showEmptyState();
            }

            @Override
            public void onDataError(ErrorMsg msg) {
                showEmptyState();
            }

            @Override
            public void onSuccess(String response) {
                // A missing or empty style, and any style other than exactly "3x3" or "1x1", goes
                // to showEmptyState. The scratch list at the end is still written in every case.
                if (!TextUtils.isEmpty(homeIndex.getStyle())) {
                    if ("3x3".equals(homeIndex.getStyle())) {
                        llEmpty.setVisibility(View.GONE);
                        // The chosen layout is recorded. Currency is overwritten only when the
                        // response carries one, so an empty currency keeps the previously stored
                        // value.
                        SpUtils.putString(context, "cfg", "homePage", "3x3");
                        if (!TextUtils.isEmpty(homeIndex.getCurrency())) {
                            SpUtils.putString(context, "cfg", "currency", homeIndex.getCurrency());
                        }
                        String[] items = homeIndex.getItems();
                        // With a null or empty item array, llEmpty stays hidden, the grid's
                        // visibility is not changed, and homeList and lottoShow are not written.
                        if (items != null && items.length > 0) {
                            List<String> list = new ArrayList<>();
                            list.add("slot");
                            list.add("roulette");
                            list.add("sicbo");
                            list.add("scratch");
                            list.add("free_try");
                            list.add("football_jackpot");
                            list.add("jacks_poker");
                            list.add("poker_wild");
                            List<String> itemList = new ArrayList<>();
                            // Items are matched case-insensitively against the eight known keys
                            // and kept in server order, duplicates included. For example,
                            // {"Slot","Poker","ROULETTE"} becomes [slot, roulette] and is stored
                            // as the string "[slot, roulette]".
                            for (String item : items) {
                                String lowerItem = item.toLowerCase();
                                if (list.contains(lowerItem)) {
                                    itemList.add(lowerItem);
                                }
                            }
                            SpUtils.putString(context, "cfg", "homeList", itemList.toString());
                            // This is the only place lottoShow is set to true; only showEmptyState
                            // sets it back to false.
                            if (itemList.contains("football_jackpot")) {
                                SpUtils.putBoolean(context, "cfg", "lottoShow", true);
                            }
                            // homeGridView is null once the binding has been cleared; in that case
                            // the preferences above are still written but no adapter is created.
                            if (homeGridView != null) {
                                homeGridView.setVisibility(View.VISIBLE);
                                // The adapter is created once per view with this call's list;
                                // destroyViews drops it with the view, so a new view gets its own.
                                if (gridAdapter == null) {
                                    gridAdapter = new GameGridAdapter(context, itemList);
                                    homeGridView.setAdapter(gridAdapter);
                                } else {
                                    gridAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if ("1x1".equals(homeIndex.getStyle())) {
                        llEmpty.setVisibility(View.GONE);
                        SpUtils.putString(context, "cfg", "homePage", "1x1");
                        if (!TextUtils.isEmpty(homeIndex.getCurrency())) {
                            SpUtils.putString(context, "cfg", "currency", homeIndex.getCurrency());
                        }
                        String[] items = homeIndex.getItems();
                        if (items != null && items.length > 0) {
                            List<String> list = new ArrayList<>();
                            list.add("slot");
                            list.add("roulette");
                            list.add("sicbo");
                            list.add("scratch");
                            list.add("free_try");
                            list.add("football_jackpot");
                            list.add("jacks_poker");
                            list.add("poker_wild");
                            List<String> itemList = new ArrayList<>();
                            for (String item : items) {
                                String lowerItem = item.toLowerCase();
                                if (list.contains(lowerItem)) {
                                    itemList.add(lowerItem);
                                }
                            }
                            if (itemList.contains("football_jackpot")) {
                                SpUtils.putBoolean(context, "cfg", "lottoShow", true);
                            }
                            SpUtils.putString(context, "cfg", "homeList", itemList.toString());
                            if (llList != null) {
                                llList.setVisibility(View.VISIBLE);
                                // As with the grid, the adapter lives as long as the view.
                                if (listAdapter == null) {
                                    listAdapter = new GameListAdapter(context, itemList);
                                    rvList.setAdapter(listAdapter);
                                } else {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
                // Runs after either style branch and after the empty-state paths of onSuccess. A
                // non-empty scratch list is stored in its toString() form; otherwise the key is
                // set to an empty string.
                if (homeIndex.getScratch() != null && homeIndex.getScratch().size() > 0) {
                    SpUtils.putString(context, "cfg", "scratchList", homeIndex.getScratch().toString());
                } else {
                    SpUtils.putString(context, "cfg", "scratchList", "");
                }
            }
        };
        // The task is not kept in a field, so nothing in this class can cancel it. It receives the
        // same homeIndex instance that onSuccess reads.
        new RequestTask(context, getFragmentManager(), homeIndex, requestCallback, false, false);
    }

    /**
     * Shared by every failure callback and by unknown or empty styles. It disables ivEmpty, sets
     * the msg_empty text, hides btnEmpty and shows llEmpty, then clears lottoShow so a jackpot
     * flag from an earlier response does not carry over.
     */
    private void showEmptyState() {
        ivEmpty.setEnabled(false);
        tvEmpty.setText(getResources().getString(R.string.msg_empty));
        btnEmpty.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        SpUtils.putBoolean(context, "cfg", "lottoShow", false);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here because initViews and the request callbacks use this Context. It stays the
        // Activity for the fragment's view lifetime.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_games, container, false);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(context.getResources().getString(R.string.home_title));
        // The layout manager is set before the request, so rvList can lay out the list adapter
        // that the 1x1 branch attaches later.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        requestHomeIndex();
    }

    /**
     * No listeners are attached; btnEmpty is hidden whenever showEmptyState runs.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void destroyViews() {
        gridAdapter = null;
        listAdapter = null;
    }
}
