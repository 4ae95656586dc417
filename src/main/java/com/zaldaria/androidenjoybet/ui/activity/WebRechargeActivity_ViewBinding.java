/*
 * Binds WebRechargeActivity's view fields to views found by id in the given source view, and
 * clears them again. The constructor looks up each required id and casts the view to the field's
 * type; unbind sets every field to null, once. The binding holds the activity only between the two
 * calls.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.CompatToolbar;

public class WebRechargeActivity_ViewBinding implements Unbinder {
  private WebRechargeActivity target;

  @UiThread
  public WebRechargeActivity_ViewBinding(WebRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the field name
    // string goes into that failure message.
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebRechargeActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the activity is null.
    target.compatToolbar = null;
    target.ivBack = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.flContent = null;
    target.pbLoading = null;
    target.llError = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
