/*
 * Binds the eight views of a LottoRecordOrderActivity: the header's back and title views, the
 * refresh layout and its RecyclerView, and the empty-state container with its image, text and
 * retry button. Each view is looked up by id in the source view and assigned to the activity's
 * package-visible field. unbind nulls them all again. It may run only once, because a second call
 * finds the target already null and throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;

public class LottoRecordOrderActivity_ViewBinding implements Unbinder {
  private LottoRecordOrderActivity target;

  @UiThread
  public LottoRecordOrderActivity_ViewBinding(LottoRecordOrderActivity target, View source) {
    this.target = target;

    // If any id is missing or has a different view type, Butterknife throws during construction
    // and names the field given in the quoted text, so the activity's layout must contain all
    // eight ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SwipeRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LottoRecordOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails fast instead of touching fields of
    // an activity that has already been released.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.srlOrder = null;
    target.rvOrder = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
