/*
 * Connects nineteen view fields of FiveOf90Activity to views found by id under a given root view,
 * and clears them on unbind. Every lookup uses ButterKnife's findRequiredViewAsType, which fails
 * when the id is absent from the layout or the view has another class, naming the field in its
 * message. Several ids differ from the field names, so a renamed field or id must be changed here
 * as well. The constructor has to run before the activity uses these fields, and unbind works
 * once; after it, every field listed here is null.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.DropLinearLayout;

public class FiveOf90Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; null means the bindings were cleared.
   */
  private FiveOf90Activity target;

  /**
   * Runs on the main thread because it reads views from the inflated layout.
   */
  @UiThread
  public FiveOf90Activity_ViewBinding(FiveOf90Activity target, View source) {
    this.target = target;

    // The back and title fields use ids prefixed for this screen, not the iv_back and tv_title ids
    // used by EffectiveStakeActivity.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_90choose5_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_90choose5_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tl90Choose5 = Utils.findRequiredViewAsType(source, R.id.tl_90choose5, "field 'tl90Choose5'", TabLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Two history containers are bound, llHistory and llHistoryParent, along with their retry text
    // and the history RecyclerView.
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvHistoryRetry = Utils.findRequiredViewAsType(source, R.id.tv_history_retry, "field 'tvHistoryRetry'", TextView.class);
    target.llHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_history_parent, "field 'llHistoryParent'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // This view is read as DropLinearLayout, so the layout must declare that class for this id or
    // the lookup fails.
    target.ll90choose5 = Utils.findRequiredViewAsType(source, R.id.ll_90choose5, "field 'll90choose5'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rv90choose5 = Utils.findRequiredViewAsType(source, R.id.rv_90choose5, "field 'rv90choose5'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
    target.tvConfirmPrize = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prize, "field 'tvConfirmPrize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveOf90Activity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer refers to the views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tl90Choose5 = null;
    target.ivRefresh = null;
    target.tvEndtime = null;
    target.tvTime = null;
    target.llHistory = null;
    target.tvHistoryRetry = null;
    target.llHistoryParent = null;
    target.rvHistory = null;
    target.ll90choose5 = null;
    target.llShake = null;
    target.tvTips = null;
    target.rv90choose5 = null;
    target.ivDelete = null;
    target.btnConfirm = null;
    target.tvConfirmNum = null;
    target.tvConfirmPrize = null;
  }
}
