/*
 * Binds a list of JackpotGames entries to a RecyclerView with two row layouts, chosen by each
 * entry's is_special value. A value of 1 gets the special layout, which has a title, a match line
 * and up to six free-text options. Any other value gets the regular layout, which has a number, a
 * match line and three fixed host/draw/away options. getItemViewType, onCreateViewHolder and the
 * cast in onBindViewHolder all test the same value 1, so they must change together. Each bind
 * writes the match line, then sets every option view's visibility and picks its default, win or
 * lost background from the entry's result string.
 */
package com.zaldaria.androidenjoybet.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.data.entity.JackpotGames;

import java.util.List;

public class JackpotGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to read strings, colours and drawables from resources, both in the constructor and on
     * every bind.
     */
    private Context context;
    /**
     * Built once from the context, so onCreateViewHolder does not look it up for each new row.
     */
    private LayoutInflater inflater;
    /**
     * Held by reference as passed in. A null list gives zero rows, and null entries are allowed
     * but their rows are hidden.
     */
    private List<JackpotGames> games;
    /**
     * Background rules for an option: default when the result is empty, win when the option
     * matches the result or the game is cancelled, and lost otherwise.
     */
    private Drawable defaultBackground, lostBackground, winBackground;

    /**
     * Loads the three backgrounds once, and every row reuses them. The context is dereferenced at
     * once, so it must be non-null and able to resolve the three drawable resources.
     */
    public JackpotGamesAdapter(Context context, List<JackpotGames> games) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.games = games;
        defaultBackground = context.getResources().getDrawable(R.drawable.background_circle_gray_360);
        lostBackground = context.getResources().getDrawable(R.drawable.background_circle_red_360);
        winBackground = context.getResources().getDrawable(R.drawable.background_circle_green_360);
    }


    /**
     * A null list reports zero rows, so RecyclerView asks for no position and the other callbacks
     * never touch the null list.
     */
    @Override
    public int getItemCount() {

        return games == null ? 0 : games.size();
    }

    @Override
    public int getItemViewType(int position) {

        // is_special is the raw view type. Any value other than 1 falls through to the regular
        // layout in both onCreateViewHolder and onBindViewHolder; a null entry takes the regular one.
        return games.get(position) == null ? 0 : games.get(position).is_special;
    }

    /**
     * Rebinds a row that may be recycled from another entry, possibly one of a different option
     * count. Every branch must therefore set the visibility of the option views it does not use;
     * otherwise stale options from the earlier entry would stay on screen.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JackpotGames jackpotGames = games.get(position);

        // A null entry takes the final else branch and is hidden rather than removed, so positions
        // stay aligned with the list.
        if (jackpotGames != null) {

            // Restores visibility, because this recycled view may have been hidden for a null
            // entry earlier.
            holder.itemView.setVisibility(View.VISIBLE);

            // Uses the same test as onCreateViewHolder, so the holder created for view type 1 is
            // the one cast here. If the two tests differ, the cast throws ClassCastException.
            if (1 == getItemViewType(position)) {
                // The cast holds because a holder is only rebound to positions of its own view
                // type.
                SpecialGameViewHolder specialGameViewHolder = (SpecialGameViewHolder) holder;

                // A play_type of 1 picks the special_game_cn title string; any other value,
                // including 0, picks special_game_en.
                if (jackpotGames.play_type == 1) {
                    specialGameViewHolder.titleText.setText(context.getResources().getString(R.string.special_game_cn));
                } else {
                    specialGameViewHolder.titleText.setText(context.getResources().getString(R.string.special_game_en));
                }

                // The match is case-insensitive, so "Cancelled" or "CANCEL" also count. For a
                // cancelled game the match line shows Cancel where the score would be, and every
                // shown option later gets the win background.
                if (jackpotGames.result.toLowerCase().contains("cancel")) {
                    // Example: game_no 3 with teams A and B shows "3 A  Cancel  B", with two
                    // spaces on each side of Cancel.
                    specialGameViewHolder.matchText.setText(jackpotGames.game_no + " " + jackpotGames.host_name + "  Cancel  " + jackpotGames.away_name);
                } else {

                    // The score is shown only when both sides are non-empty; if either is missing,
                    // the line falls back to the dash form. Example: 3, A, 2, 1, B gives "3 A  2:1
                    // B", while a missing away score gives "3 A - B".
                    if (!TextUtils.isEmpty(jackpotGames.host_score) && !TextUtils.isEmpty(jackpotGames.away_score)) {
                        specialGameViewHolder.matchText.setText(jackpotGames.game_no + " " + jackpotGames.host_name + "  " + jackpotGames.host_score + ":" + jackpotGames.away_score + "  " + jackpotGames.away_name);
                    } else {
                        specialGameViewHolder.matchText.setText(jackpotGames.game_no + " " + jackpotGames.host_name + " - " + jackpotGames.away_name);
                    }
                }

                // A null options string goes to the last else and hides the option area.
                String optionStr = jackpotGames.options;

                if (optionStr != null) {
                    // options arrive as a JSON-like array text, e.g. ["x","y"]
                    optionStr = optionStr.replace("[", "");
                    // Brackets and quotes are removed anywhere in the text, not only at its ends,
                    // so an option containing one of these characters loses it too.
                    optionStr = optionStr.replace("]", "");
                    optionStr = optionStr.replace("\"", "");
                    // Example: '["A","B","C"]' becomes "A,B,C" and splits into three options. A
                    // space after a comma is kept, so '["A", "B"]' gives "A" and " B", and the
                    // match test then looks for " B". An empty text splits into one empty option,
                    // which every non-empty result contains.
                    String[] options = optionStr.split(",");

                    // Each count branch shows options 1 to n and writes their texts. optionsLayout
                    // is shown only in the branches for four to six options.
                    if (1 == options.length) {
                        specialGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option1Text.setText(options[0]);

                        // The empty check must come before the cancel check. TextUtils.isEmpty
                        // handles an empty result here, but toLowerCase would still throw on a
                        // null result, and the cancel check above has already called it.
                        if (TextUtils.isEmpty(jackpotGames.result)) {

                            specialGameViewHolder.option1Text.setBackground(defaultBackground);
                        } else if (jackpotGames.result.toLowerCase().contains("cancel")) {

                            // A cancelled game gets the win background here, the same as a
                            // matching option.
                            specialGameViewHolder.option1Text.setBackground(winBackground);
                        } else if (jackpotGames.result.contains(options[0])) {

                            // This is a substring test. Result "A" marks option "A" as win, and so
                            // does any longer result text that contains "A", such as "AB".
                            specialGameViewHolder.option1Text.setBackground(winBackground);
                        } else {

                            specialGameViewHolder.option1Text.setBackground(lostBackground);
                        }

                        // Hidden explicitly because this holder may have shown them for an earlier
                        // entry with more options.
                        specialGameViewHolder.option2Text.setVisibility(View.GONE);
                        specialGameViewHolder.option3Text.setVisibility(View.GONE);
                        specialGameViewHolder.optionsLayout.setVisibility(View.GONE);
                    } else if (2 == options.length) {
                        // With two options, each one is tested against the result on its own, so
                        // both, one or neither can get the win background.
                        specialGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option1Text.setText(options[0]);
                        specialGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option2Text.setText(options[1]);

                        // Same order as the single-option case: empty result first, then cancel,
                        // then one match per option.
                        if (TextUtils.isEmpty(jackpotGames.result)) {

                            specialGameViewHolder.option1Text.setBackground(defaultBackground);
                            specialGameViewHolder.option2Text.setBackground(defaultBackground);
                        } else if (jackpotGames.result.toLowerCase().contains("cancel")) {

                            specialGameViewHolder.option1Text.setBackground(winBackground);
                            specialGameViewHolder.option2Text.setBackground(winBackground);
                        } else {

                            // Example: options "A" and "B" with result "A" give win for the first
                            // and lost for the second.
                            if (jackpotGames.result.contains(options[0])) {
                                specialGameViewHolder.option1Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option1Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[1])) {
                                specialGameViewHolder.option2Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option2Text.setBackground(lostBackground);
                            }
                        }

                        // The third option is hidden because this entry has only two.
                        specialGameViewHolder.option3Text.setVisibility(View.GONE);
                        specialGameViewHolder.optionsLayout.setVisibility(View.GONE);
                    } else if (3 == options.length) {
                        // Three options fill the first row; the second row, optionsLayout, stays
                        // hidden below.
                        specialGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option1Text.setText(options[0]);
                        specialGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option2Text.setText(options[1]);
                        specialGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option3Text.setText(options[2]);

                        // An empty result paints all three options with the default background,
                        // before the result is ever lowercased.
                        if (TextUtils.isEmpty(jackpotGames.result)) {

                            specialGameViewHolder.option1Text.setBackground(defaultBackground);
                            specialGameViewHolder.option2Text.setBackground(defaultBackground);
                            specialGameViewHolder.option3Text.setBackground(defaultBackground);
                        } else if (jackpotGames.result.toLowerCase().contains("cancel")) {

                            specialGameViewHolder.option1Text.setBackground(winBackground);
                            specialGameViewHolder.option2Text.setBackground(winBackground);
                            specialGameViewHolder.option3Text.setBackground(winBackground);
                        } else {

                            // Example: options "1", "X" and "2" with result "X" give lost, win,
                            // lost. With result "1X", both "1" and "X" get win.
                            if (jackpotGames.result.contains(options[0])) {
                                specialGameViewHolder.option1Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option1Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[1])) {
                                specialGameViewHolder.option2Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option2Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[2])) {
                                specialGameViewHolder.option3Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option3Text.setBackground(lostBackground);
                            }
                        }

                        // Hidden because only options 1 to 3 are used for this count.
                        specialGameViewHolder.optionsLayout.setVisibility(View.GONE);
                    } else if (4 == options.length) {
                        // From four options on, optionsLayout is shown together with option4Text,
                        // and further option views as the count requires.
                        specialGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option1Text.setText(options[0]);
                        specialGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option2Text.setText(options[1]);
                        specialGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option3Text.setText(options[2]);
                        specialGameViewHolder.optionsLayout.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option4Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option4Text.setText(options[3]);

                        // Four-option colouring follows the same empty, cancel and per-option
                        // match order as the smaller counts.
                        if (TextUtils.isEmpty(jackpotGames.result)) {

                            specialGameViewHolder.option1Text.setBackground(defaultBackground);
                            specialGameViewHolder.option2Text.setBackground(defaultBackground);
                            specialGameViewHolder.option3Text.setBackground(defaultBackground);
                            specialGameViewHolder.option4Text.setBackground(defaultBackground);
                        } else if (jackpotGames.result.toLowerCase().contains("cancel")) {

                            specialGameViewHolder.option1Text.setBackground(winBackground);
                            specialGameViewHolder.option2Text.setBackground(winBackground);
                            specialGameViewHolder.option3Text.setBackground(winBackground);
                            specialGameViewHolder.option4Text.setBackground(winBackground);
                        } else {

                            // Each of the four options is tested on its own, so several options
                            // can be win at once if the result contains all their texts.
                            if (jackpotGames.result.contains(options[0])) {
                                specialGameViewHolder.option1Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option1Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[1])) {
                                specialGameViewHolder.option2Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option2Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[2])) {
                                specialGameViewHolder.option3Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option3Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[3])) {
                                specialGameViewHolder.option4Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option4Text.setBackground(lostBackground);
                            }
                        }

                        // Options 5 and 6 are hidden so that a row recycled from a five- or
                        // six-option entry shows exactly four.
                        specialGameViewHolder.option5Text.setVisibility(View.GONE);
                        specialGameViewHolder.option6Text.setVisibility(View.GONE);
                    } else if (5 == options.length) {
                        // Five options: the first three, optionsLayout and options 4 and 5 are
                        // shown.
                        specialGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option1Text.setText(options[0]);
                        specialGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option2Text.setText(options[1]);
                        specialGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option3Text.setText(options[2]);
                        specialGameViewHolder.optionsLayout.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option4Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option4Text.setText(options[3]);
                        specialGameViewHolder.option5Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option5Text.setText(options[4]);

                        // Five-option colouring keeps the shared order: default for an empty
                        // result, win for all on cancel, then a match per option.
                        if (TextUtils.isEmpty(jackpotGames.result)) {

                            specialGameViewHolder.option1Text.setBackground(defaultBackground);
                            specialGameViewHolder.option2Text.setBackground(defaultBackground);
                            specialGameViewHolder.option3Text.setBackground(defaultBackground);
                            specialGameViewHolder.option4Text.setBackground(defaultBackground);
                            specialGameViewHolder.option5Text.setBackground(defaultBackground);
                        } else if (jackpotGames.result.toLowerCase().contains("cancel")) {

                            specialGameViewHolder.option1Text.setBackground(winBackground);
                            specialGameViewHolder.option2Text.setBackground(winBackground);
                            specialGameViewHolder.option3Text.setBackground(winBackground);
                            specialGameViewHolder.option4Text.setBackground(winBackground);
                            specialGameViewHolder.option5Text.setBackground(winBackground);
                        } else {

                            if (jackpotGames.result.contains(options[0])) {
                                specialGameViewHolder.option1Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option1Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[1])) {
                                specialGameViewHolder.option2Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option2Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[2])) {
                                specialGameViewHolder.option3Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option3Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[3])) {
                                specialGameViewHolder.option4Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option4Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[4])) {
                                specialGameViewHolder.option5Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option5Text.setBackground(lostBackground);
                            }
                        }

                        // Only the sixth option needs hiding for this count.
                        specialGameViewHolder.option6Text.setVisibility(View.GONE);
                    } else if (6 == options.length) {
                        // Six is the largest count with its own branch; every option view is shown
                        // and none needs hiding.
                        specialGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option1Text.setText(options[0]);
                        specialGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option2Text.setText(options[1]);
                        specialGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option3Text.setText(options[2]);
                        specialGameViewHolder.optionsLayout.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option4Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option4Text.setText(options[3]);
                        specialGameViewHolder.option5Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option5Text.setText(options[4]);
                        specialGameViewHolder.option6Text.setVisibility(View.VISIBLE);
                        specialGameViewHolder.option6Text.setText(options[5]);

                        // Six-option colouring follows the same order as every other count.
                        if (TextUtils.isEmpty(jackpotGames.result)) {

                            specialGameViewHolder.option1Text.setBackground(defaultBackground);
                            specialGameViewHolder.option2Text.setBackground(defaultBackground);
                            specialGameViewHolder.option3Text.setBackground(defaultBackground);
                            specialGameViewHolder.option4Text.setBackground(defaultBackground);
                            specialGameViewHolder.option5Text.setBackground(defaultBackground);
                            specialGameViewHolder.option6Text.setBackground(defaultBackground);
                        } else if (jackpotGames.result.toLowerCase().contains("cancel")) {

                            specialGameViewHolder.option1Text.setBackground(winBackground);
                            specialGameViewHolder.option2Text.setBackground(winBackground);
                            specialGameViewHolder.option3Text.setBackground(winBackground);
                            specialGameViewHolder.option4Text.setBackground(winBackground);
                            specialGameViewHolder.option5Text.setBackground(winBackground);
                            specialGameViewHolder.option6Text.setBackground(winBackground);
                        } else {

                            // The six tests run separately, one per option text.
                            if (jackpotGames.result.contains(options[0])) {
                                specialGameViewHolder.option1Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option1Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[1])) {
                                specialGameViewHolder.option2Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option2Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[2])) {
                                specialGameViewHolder.option3Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option3Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[3])) {
                                specialGameViewHolder.option4Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option4Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[4])) {
                                specialGameViewHolder.option5Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option5Text.setBackground(lostBackground);
                            }

                            if (jackpotGames.result.contains(options[5])) {
                                specialGameViewHolder.option6Text.setBackground(winBackground);
                            } else {
                                specialGameViewHolder.option6Text.setBackground(lostBackground);
                            }
                        }
                    } else {
                        // Reached for seven or more options. It is also reached for zero, which
                        // split returns when the stripped text is only commas, e.g. "[,]" becomes
                        // "," and yields an empty array. No option text is written here.
                        specialGameViewHolder.optionsLayout.setVisibility(View.GONE);
                        specialGameViewHolder.option1Text.setVisibility(View.GONE);
                        specialGameViewHolder.option2Text.setVisibility(View.GONE);
                        specialGameViewHolder.option3Text.setVisibility(View.GONE);
                    }
                } else {
                    // A null options string hides the same views as an unmatched count.
                    specialGameViewHolder.optionsLayout.setVisibility(View.GONE);
                    specialGameViewHolder.option1Text.setVisibility(View.GONE);
                    specialGameViewHolder.option2Text.setVisibility(View.GONE);
                    specialGameViewHolder.option3Text.setVisibility(View.GONE);
                }
            } else {
                // Regular rows cover every view type other than 1, including the 0 given to null
                // entries.
                RegularGameViewHolder regularGameViewHolder = (RegularGameViewHolder) holder;
                // Pads a one-character game number with a leading zero: "7" shows as "07", "12"
                // stays "12", and an empty one shows "0".
                regularGameViewHolder.numberText.setText(jackpotGames.game_no.length() < 2 ? "0" + jackpotGames.game_no : jackpotGames.game_no);

                // Uses the same case-insensitive cancel test as the special layout, but the
                // regular match line has no game number, since numberText carries it.
                if (jackpotGames.result.toLowerCase().contains("cancel")) {
                    regularGameViewHolder.matchText.setText(jackpotGames.host_name + "  Cancel  " + jackpotGames.away_name);
                    // Text colour is set in every branch, because a recycled row may still carry
                    // the cancelled gray.
                    regularGameViewHolder.matchText.setTextColor(context.getResources().getColor(R.color.gray_A5A5A5));
                } else {

                    if (!TextUtils.isEmpty(jackpotGames.host_score) && !TextUtils.isEmpty(jackpotGames.away_score)) {
                        regularGameViewHolder.matchText.setText(jackpotGames.host_name + "  " + jackpotGames.host_score + ":" + jackpotGames.away_score + "  " + jackpotGames.away_name);
                        // Scores appear only when both sides are non-empty, e.g. A, 2, 1, B gives
                        // "A  2:1  B".
                        regularGameViewHolder.matchText.setTextColor(context.getResources().getColor(R.color.gray_424242));
                    } else {
                        regularGameViewHolder.matchText.setText(jackpotGames.host_name + " - " + jackpotGames.away_name);
                        regularGameViewHolder.matchText.setTextColor(context.getResources().getColor(R.color.gray_424242));
                    }
                }

                // Each of the three option views shows only if the options text contains the
                // matching host, draw or away resource string. The result then chooses its
                // background.
                if (TextUtils.isEmpty(jackpotGames.result)) {

                    // The host, draw and away checks are substring tests against the localized
                    // strings, so the options text must contain them exactly as the resources
                    // spell them.
                    if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_host))) {
                        regularGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                        regularGameViewHolder.option1Text.setBackground(defaultBackground);
                    } else {
                        regularGameViewHolder.option1Text.setVisibility(View.GONE);
                    }

                    if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_draw))) {
                        regularGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                        regularGameViewHolder.option2Text.setBackground(defaultBackground);
                    } else {
                        regularGameViewHolder.option2Text.setVisibility(View.GONE);
                    }

                    if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_away))) {
                        regularGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                        regularGameViewHolder.option3Text.setBackground(defaultBackground);
                    } else {
                        regularGameViewHolder.option3Text.setVisibility(View.GONE);
                    }
                } else {
                    // Cancel is tested first, so a cancelled game marks every offered option as
                    // win whatever else the result contains.
                    if (jackpotGames.result.toLowerCase().contains("cancel")) {

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_host))) {
                            regularGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option1Text.setBackground(winBackground);
                        } else {
                            regularGameViewHolder.option1Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_draw))) {
                            regularGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option2Text.setBackground(winBackground);
                        } else {
                            regularGameViewHolder.option2Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_away))) {
                            regularGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option3Text.setBackground(winBackground);
                        } else {
                            regularGameViewHolder.option3Text.setVisibility(View.GONE);
                        }
                    } else if (jackpotGames.result.contains(context.getResources().getString(R.string.betting_half_game_host))) {

                        // The result contains the host string: the host option wins, and draw and
                        // away lose. The host, draw, away order of these tests decides the case
                        // where a result contains more than one of the strings.
                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_host))) {
                            regularGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option1Text.setBackground(winBackground);
                        } else {
                            regularGameViewHolder.option1Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_draw))) {
                            regularGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option2Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option2Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_away))) {
                            regularGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option3Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option3Text.setVisibility(View.GONE);
                        }
                    } else if (jackpotGames.result.contains(context.getResources().getString(R.string.betting_half_game_draw))) {

                        // The result contains the draw string but not the host string: only the
                        // draw option gets the win background.
                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_host))) {
                            regularGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option1Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option1Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_draw))) {
                            regularGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option2Text.setBackground(winBackground);
                        } else {
                            regularGameViewHolder.option2Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_away))) {
                            regularGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option3Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option3Text.setVisibility(View.GONE);
                        }
                    } else if (jackpotGames.result.contains(context.getResources().getString(R.string.betting_half_game_away))) {

                        // The result contains only the away string among the three: away wins, and
                        // host and draw lose.
                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_host))) {
                            regularGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option1Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option1Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_draw))) {
                            regularGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option2Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option2Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_away))) {
                            regularGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option3Text.setBackground(winBackground);
                        } else {
                            regularGameViewHolder.option3Text.setVisibility(View.GONE);
                        }
                    } else {

                        // A result that is non-empty, not cancelled and contains none of the three
                        // strings marks every offered option as lost.
                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_host))) {
                            regularGameViewHolder.option1Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option1Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option1Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_draw))) {
                            regularGameViewHolder.option2Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option2Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option2Text.setVisibility(View.GONE);
                        }

                        if (jackpotGames.options.contains(context.getResources().getString(R.string.betting_half_game_away))) {
                            regularGameViewHolder.option3Text.setVisibility(View.VISIBLE);
                            regularGameViewHolder.option3Text.setBackground(lostBackground);
                        } else {
                            regularGameViewHolder.option3Text.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // The row is hidden rather than removed. Its view type is 0, so it is bound into a
            // regular holder.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * viewType comes from getItemViewType; only 1 gets the special layout. Inflating with
     * attachToRoot false takes layout params from the parent but leaves adding the view to
     * RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (1 == viewType) {

            return new SpecialGameViewHolder(inflater.inflate(R.layout.item_special_game, parent, false));
        } else {

            return new RegularGameViewHolder(inflater.inflate(R.layout.item_regular_game, parent, false));
        }
    }

    /**
     * Views of the special layout, looked up once per created row, so binds do not call
     * findViewById.
     */
    static class SpecialGameViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, matchText, option1Text, option2Text, option3Text, option4Text, option5Text, option6Text;
        private LinearLayout optionsLayout;

        SpecialGameViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.title_text);
            matchText = view.findViewById(R.id.match_text);
            option1Text = view.findViewById(R.id.option_1_text);
            option2Text = view.findViewById(R.id.option_2_text);
            option3Text = view.findViewById(R.id.option_3_text);
            // optionsLayout is shown only for four to six options; the other counts hide it.
            optionsLayout = view.findViewById(R.id.options_layout);
            option4Text = view.findViewById(R.id.option_4_text);
            option5Text = view.findViewById(R.id.option_5_text);
            option6Text = view.findViewById(R.id.option_6_text);
        }
    }

    /**
     * Views of the regular layout; option1Text, option2Text and option3Text stand for host, draw
     * and away, in that order.
     */
    static class RegularGameViewHolder extends RecyclerView.ViewHolder {

        private TextView numberText, matchText, option1Text, option2Text, option3Text;

        RegularGameViewHolder(View view) {
            super(view);

            numberText = view.findViewById(R.id.number_text);
            matchText = view.findViewById(R.id.regular_match_text);
            option1Text = view.findViewById(R.id.regular_option_1_text);
            option2Text = view.findViewById(R.id.regular_option_2_text);
            option3Text = view.findViewById(R.id.regular_option_3_text);
        }
    }
}
