/*
 * Connects the eleven view fields of EffectiveStakeActivity to views found by id under a given
 * root view, and clears them again on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails when the id is absent or the view is not of the given class,
 * and the field name in the string appears in that error. The constructor must run before the
 * activity touches any of these fields, and unbind may run only once.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;

public class EffectiveStakeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private EffectiveStakeActivity target;

  /**
   * Runs on the main thread because it reads views from the layout.
   */
  @UiThread
  public EffectiveStakeActivity_ViewBinding(EffectiveStakeActivity target, View source) {
    this.target = target;

    // Every field is filled in the constructor, so the activity's listeners and callbacks can use
    // the views without null checks while bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    target.srlEffectiveStake = Utils.findRequiredViewAsType(source, R.id.srl_effective_stake, "field 'srlEffectiveStake'", SwipeRefreshLayout.class);
    target.rvEffectiveStake = Utils.findRequiredViewAsType(source, R.id.rv_effective_stake, "field 'rvEffectiveStake'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectiveStakeActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.tvMoney = null;
    target.tvRules = null;
    target.srlEffectiveStake = null;
    target.rvEffectiveStake = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
