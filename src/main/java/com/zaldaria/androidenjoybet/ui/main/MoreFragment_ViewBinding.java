/*
 * Binds MoreFragment's view fields from an inflated layout and clears them again. The constructor
 * looks up each id in source with Utils.findRequiredViewAsType, which throws IllegalStateException
 * naming the field if the view is missing or of another type, and writes the result straight into
 * the fragment's package-visible fields. unbind nulls every one of those fields and drops the
 * target, so the fragment holds no views after its layout is gone.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as spent.
   */
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when a lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlFistRecharge = Utils.findRequiredViewAsType(source, R.id.rl_fist_recharge, "field 'rlFistRecharge'", RelativeLayout.class);
    target.rlDailyRewards = Utils.findRequiredViewAsType(source, R.id.rl_daily_rewards, "field 'rlDailyRewards'", RelativeLayout.class);
    target.rlRules = Utils.findRequiredViewAsType(source, R.id.rl_rules, "field 'rlRules'", RelativeLayout.class);
    target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
    target.rlInvitationCode = Utils.findRequiredViewAsType(source, R.id.rl_invitation_code, "field 'rlInvitationCode'", RelativeLayout.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    // ivInvitationRed is bound like the rest even though MoreFragment's shown code never reads it.
    target.ivInvitationRed = Utils.findRequiredViewAsType(source, R.id.iv_invitation_red, "field 'ivInvitationRed'", ImageView.class);
    target.rlFaqs = Utils.findRequiredViewAsType(source, R.id.rl_faqs, "field 'rlFaqs'", RelativeLayout.class);
    target.ivFaqs = Utils.findRequiredViewAsType(source, R.id.iv_faqs, "field 'ivFaqs'", ImageView.class);
    target.llFaqs = Utils.findRequiredViewAsType(source, R.id.llFaqs, "field 'llFaqs'", LinearLayout.class);
    target.rlFaqsBet = Utils.findRequiredViewAsType(source, R.id.rl_faqs_bet, "field 'rlFaqsBet'", RelativeLayout.class);
    target.rlFaqsDeposit = Utils.findRequiredViewAsType(source, R.id.rl_faqs_deposit, "field 'rlFaqsDeposit'", RelativeLayout.class);
    target.rlFaqsRegistration = Utils.findRequiredViewAsType(source, R.id.rl_faqs_registration, "field 'rlFaqsRegistration'", RelativeLayout.class);
    target.rlFaqsWithdraw = Utils.findRequiredViewAsType(source, R.id.rl_faqs_withdraw, "field 'rlFaqsWithdraw'", RelativeLayout.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind on the same binding throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the fragment
    // even while the field resets run.
    this.target = null;

    // These resets match the lookups in the constructor one for one; a field added there must be
    // cleared here too, or the fragment keeps an old view.
    target.tvTitle = null;
    target.rlFistRecharge = null;
    target.rlDailyRewards = null;
    target.rlRules = null;
    target.rlCustomService = null;
    target.rlInvitationCode = null;
    target.tvInvitationCode = null;
    target.ivInvitationRed = null;
    target.rlFaqs = null;
    target.ivFaqs = null;
    target.llFaqs = null;
    target.rlFaqsBet = null;
    target.rlFaqsDeposit = null;
    target.rlFaqsRegistration = null;
    target.rlFaqsWithdraw = null;
    target.rlVersion = null;
    target.tvVersion = null;
    target.rlAbout = null;
    target.rlRegister = null;
  }
}
