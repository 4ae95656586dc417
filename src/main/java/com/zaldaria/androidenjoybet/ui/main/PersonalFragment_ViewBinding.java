/*
 * Connects PersonalFragment's view fields to the views of its layout and later disconnects them.
 * The constructor finds each view under the source view by id and stores it in the matching field;
 * unbind clears the same fields and drops the target. A binding can be unbound only once. After
 * unbind every listed field is null, so the fragment must not use them until a new binding is
 * made.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.StrokeTextView;

/**
 * Binds the view fields of PersonalFragment by id, and clears them again on unbind.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and reads null as the sign that the bindings
     * were already cleared.
     */
    private PersonalFragment target;

    /**
     * Marked for the UI thread because it reads and stores views; source must be the view that
     * holds every id below.
     */
    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // given class, and the quoted field text appears in the message. Lookups run in order, so
        // a failure leaves earlier fields set and later ones untouched.
        target.stvRegisterMoney = Utils.findRequiredViewAsType(source, R.id.stv_register_money, "field 'stvRegisterMoney'", StrokeTextView.class);
        target.stvRegisterName = Utils.findRequiredViewAsType(source, R.id.stv_register_name, "field 'stvRegisterName'", StrokeTextView.class);
        target.stvRegisterMoneyCurrency = Utils.findRequiredViewAsType(source, R.id.stv_register_money_currency, "field 'stvRegisterMoneyCurrency'", StrokeTextView.class);
        // These are plain TextView fields from tvNickname to tvWithdrawableCurrency; a view whose
        // class is a subclass of TextView also passes the type check.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvBalanceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_balance_currency, "field 'tvBalanceCurrency'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvEffectiveStake = Utils.findRequiredViewAsType(source, R.id.tv_effective_stake, "field 'tvEffectiveStake'", TextView.class);
        target.tvBonusMoney = Utils.findRequiredViewAsType(source, R.id.tv_bonus_money, "field 'tvBonusMoney'", TextView.class);
        target.tvFreezeAmount = Utils.findRequiredViewAsType(source, R.id.tv_freeze_amount, "field 'tvFreezeAmount'", TextView.class);
        target.tvWithdrawable = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable, "field 'tvWithdrawable'", TextView.class);
        target.tvWithdrawableCurrency = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_currency, "field 'tvWithdrawableCurrency'", TextView.class);
        // The type check accepts subclasses, so a view declared in the layout as a subclass of
        // LinearLayout still binds here.
        target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
        target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
        target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
        // Eleven RelativeLayout fields run from rlRegister to rlChangePassword. Every lookup is
        // required, so each id must exist in the layout, even for views that are kept hidden.
        target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
        target.rlLottoRecord = Utils.findRequiredViewAsType(source, R.id.rl_lotto_record, "field 'rlLottoRecord'", RelativeLayout.class);
        target.rlBettingRecord = Utils.findRequiredViewAsType(source, R.id.rl_betting_record, "field 'rlBettingRecord'", RelativeLayout.class);
        target.rlGameRecord = Utils.findRequiredViewAsType(source, R.id.rl_game_record, "field 'rlGameRecord'", RelativeLayout.class);
        target.rlCashRecord = Utils.findRequiredViewAsType(source, R.id.rl_cash_record, "field 'rlCashRecord'", RelativeLayout.class);
        target.rlRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rl_recharge_record, "field 'rlRechargeRecord'", RelativeLayout.class);
        target.rlCapitalDetails = Utils.findRequiredViewAsType(source, R.id.rl_capital_details, "field 'rlCapitalDetails'", RelativeLayout.class);
        target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
        target.rlBankInformation = Utils.findRequiredViewAsType(source, R.id.rl_bank_information, "field 'rlBankInformation'", RelativeLayout.class);
        target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
        target.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
        // Four ImageView fields; the mixed-case id iv_customService must match the layout's id
        // exactly.
        target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
        target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_customService, "field 'ivCustomService'", ImageView.class);
        target.ivLogout = Utils.findRequiredViewAsType(source, R.id.iv_logout, "field 'ivLogout'", ImageView.class);
        target.ivCouponsRed = Utils.findRequiredViewAsType(source, R.id.iv_coupons_red, "field 'ivCouponsRed'", ImageView.class);
        // The single ProgressBar field; a missing pb_progress id stops the constructor at this
        // point.
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        // Four title TextViews come after the progress bar. The order here only decides which
        // lookup fails first.
        target.tvBonusMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_money_title, "field 'tvBonusMoneyTitle'", TextView.class);
        target.tvFreezeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_freeze_amount_title, "field 'tvFreezeAmountTitle'", TextView.class);
        target.tvTotalBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_balance_title, "field 'tvTotalBalanceTitle'", TextView.class);
        target.tvWithdrawableTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_title, "field 'tvWithdrawableTitle'", TextView.class);
        target.ivCouponsTips = Utils.findRequiredViewAsType(source, R.id.iv_coupons_tips, "field 'ivCouponsTips'", ImageView.class);
        // SwipeRefreshLayout is the support-library class, so the layout must declare that class
        // or a subclass of it; a class outside that hierarchy fails the type check.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, and the local copy still reaches the fields
        // below.
        this.target = null;

        // Every field bound in the constructor is set to null here. A field added there needs a
        // line here too, or the fragment keeps that view after unbind.
        target.stvRegisterMoney = null;
        target.stvRegisterName = null;
        target.stvRegisterMoneyCurrency = null;
        target.tvNickname = null;
        target.tvPhone = null;
        target.tvDeadline = null;
        target.tvBalance = null;
        target.tvBalanceCurrency = null;
        target.tvProgress = null;
        target.tvEffectiveStake = null;
        target.tvBonusMoney = null;
        target.tvFreezeAmount = null;
        target.tvWithdrawable = null;
        target.tvWithdrawableCurrency = null;
        target.llRegister = null;
        target.llRecharge = null;
        target.llWithdraw = null;
        target.btnRegister = null;
        target.rlRegister = null;
        target.rlLottoRecord = null;
        target.rlBettingRecord = null;
        target.rlGameRecord = null;
        target.rlCashRecord = null;
        target.rlRechargeRecord = null;
        target.rlCapitalDetails = null;
        target.rlInformation = null;
        target.rlBankInformation = null;
        target.rlCoupons = null;
        target.rlChangePassword = null;
        target.ivHeadPhoto = null;
        target.ivCustomService = null;
        target.ivLogout = null;
        target.ivCouponsRed = null;
        target.pbProgress = null;
        target.tvBonusMoneyTitle = null;
        target.tvFreezeAmountTitle = null;
        target.tvTotalBalanceTitle = null;
        target.tvWithdrawableTitle = null;
        target.ivCouponsTips = null;
        target.swipeRefreshLayout = null;
    }
}
