/*
 * Connects RechargeFragment's view fields to the views of its layout and clears them on unbind.
 * The lookups are required and typed, so the layout must contain all twenty ids with matching
 * classes, including the CompatToolbar and ZjjRechargeMethodGroup widgets. Only one unbind is
 * allowed per binding.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.CompatToolbar;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodGroup;

/**
 * Binds the view fields of RechargeFragment by id, and clears them again on unbind.
 */
public class RechargeFragment_ViewBinding implements Unbinder {
    /**
     * Set while bound and null afterwards; unbind uses the null to refuse a second call.
     */
    private RechargeFragment target;

    @UiThread
    public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field, if the id is missing or the
        // view has the wrong class; fields set before a failure stay set.
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.btnRechargeLeft = Utils.findRequiredViewAsType(source, R.id.btn_recharge_left, "field 'btnRechargeLeft'", Button.class);
        target.btnRechargeRight = Utils.findRequiredViewAsType(source, R.id.btn_recharge_right, "field 'btnRechargeRight'", Button.class);
        target.tvEnterAmount = Utils.findRequiredViewAsType(source, R.id.tv_enter_amount, "field 'tvEnterAmount'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        // The id rgMethod is camel case, unlike most ids here, and must match the layout exactly.
        target.rgMethod = Utils.findRequiredViewAsType(source, R.id.rgMethod, "field 'rgMethod'", ZjjRechargeMethodGroup.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.llSubstitute = Utils.findRequiredViewAsType(source, R.id.llSubstitute, "field 'llSubstitute'", LinearLayout.class);
        target.tvDirectMobile = Utils.findRequiredViewAsType(source, R.id.tv_direct_mobile, "field 'tvDirectMobile'", TextView.class);
        // CompatToolbar is a project widget, and the type check needs the layout to declare that
        // class or a subclass of it.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
        // The field and id names differ here, as they do for llError, whose id is ll_error_layout;
        // the quoted text names the field.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'llError'", LinearLayout.class);
        // NestedScrollView is the support-library class, so the layout must declare that class or
        // a subclass of it.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeFragment target = this.target;
        // Throws on a second call rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets to null exactly the twenty fields set in the constructor; keep both lists in step
        // when adding a view.
        target.ivRefresh = null;
        target.btnRechargeLeft = null;
        target.btnRechargeRight = null;
        target.tvEnterAmount = null;
        target.etAmount = null;
        target.ivClear = null;
        target.rgMethod = null;
        target.btnNext = null;
        target.llSubstitute = null;
        target.tvDirectMobile = null;
        target.toolbar = null;
        target.mWebView = null;
        target.tvBalance = null;
        target.btnEmpty = null;
        target.tvEmpty = null;
        target.llError = null;
        target.scrollView = null;
        target.tvTitle = null;
        target.tvCoupon = null;
        target.rlCoupon = null;
    }
}
