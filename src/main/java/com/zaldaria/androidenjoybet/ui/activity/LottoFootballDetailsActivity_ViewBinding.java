/*
 * Connects LottoFootballDetailsActivity's view fields to its layout. The constructor looks up each
 * id in the source view and writes the result straight into the activity's fields, and unbind()
 * writes null back into every one of them. The activity's fields must therefore be visible to this
 * class, and each field here must exist there with the listed type. Any id added to or removed
 * from the layout needs a matching line in both methods.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;

/**
 * Binds the view fields of LottoFootballDetailsActivity by id, and clears them again on unbind.
 */
public class LottoFootballDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() clears it, which is how a second unbind() call is detected.
     */
    private LottoFootballDetailsActivity target;

    @UiThread
    public LottoFootballDetailsActivity_ViewBinding(LottoFootballDetailsActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_football_details_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
        target.tvPayout = Utils.findRequiredViewAsType(source, R.id.tv_payout, "field 'tvPayout'", TextView.class);
        target.tvWinningTaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_winning_tax_title, "field 'tvWinningTaxTitle'", TextView.class);
        target.tvWinningTax = Utils.findRequiredViewAsType(source, R.id.tv_winning_tax, "field 'tvWinningTax'", TextView.class);
        target.tvTotalPot = Utils.findRequiredViewAsType(source, R.id.tv_total_pot, "field 'tvTotalPot'", TextView.class);
        target.tvJackpot = Utils.findRequiredViewAsType(source, R.id.tv_jackpot, "field 'tvJackpot'", TextView.class);
        target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
        target.rvJackpot = Utils.findRequiredViewAsType(source, R.id.rv_jackpot, "field 'rvJackpot'", RecyclerView.class);
        target.llWinningTax = Utils.findRequiredViewAsType(source, R.id.ll_winning_tax, "field 'llWinningTax'", LinearLayout.class);
        target.llTotalPot = Utils.findRequiredViewAsType(source, R.id.ll_total_pot, "field 'llTotalPot'", LinearLayout.class);
        // llPastDraw takes the view with id ll_past_draws, so here the field name and the id name
        // differ.
        target.llPastDraw = Utils.findRequiredViewAsType(source, R.id.ll_past_draws, "field 'llPastDraw'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before the fields, so calling unbind() twice throws
        // instead of nulling the fields again. Subclasses overriding unbind() must call super, as
        // @CallSuper requires.
        LottoFootballDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.tvPrize = null;
        target.tvPayout = null;
        target.tvWinningTaxTitle = null;
        target.tvWinningTax = null;
        target.tvTotalPot = null;
        target.tvJackpot = null;
        target.rvDetails = null;
        target.btnPlay = null;
        target.rvJackpot = null;
        target.llWinningTax = null;
        target.llTotalPot = null;
        target.llPastDraw = null;
    }
}
