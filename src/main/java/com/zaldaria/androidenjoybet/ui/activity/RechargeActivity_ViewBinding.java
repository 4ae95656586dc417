/*
 * Connects RechargeActivity's view fields to its layout. The constructor finds each listed id in
 * the source view, checks its class and assigns it to the matching activity field, and unbind()
 * nulls the same fields. The two lists must stay in step, one line per field. Every id must exist
 * in the inflated layout with the stated type, or the constructor throws before the activity can
 * use any of them.
 */
package com.zaldaria.androidenjoybet.ui.activity;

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
 * Binds the view fields of RechargeActivity by id, and clears them again on unbind.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind(); it is null afterwards, which makes a second
     * unbind() throw.
     */
    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // toolbar gets a CompatToolbar and rgMethod a ZjjRechargeMethodGroup, so the layout must
        // declare those classes, or subclasses of them, at these ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.tvEnterAmount = Utils.findRequiredViewAsType(source, R.id.tv_enterAmount, "field 'tvEnterAmount'", TextView.class);
        target.btnRechargeLeft = Utils.findRequiredViewAsType(source, R.id.btn_rechargeLeft, "field 'btnRechargeLeft'", Button.class);
        target.btnRechargeRight = Utils.findRequiredViewAsType(source, R.id.btn_rechargeRight, "field 'btnRechargeRight'", Button.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.rgMethod = Utils.findRequiredViewAsType(source, R.id.rg_method, "field 'rgMethod'", ZjjRechargeMethodGroup.class);
        target.llSubstitute = Utils.findRequiredViewAsType(source, R.id.ll_substitute, "field 'llSubstitute'", LinearLayout.class);
        target.tvDirectMobile = Utils.findRequiredViewAsType(source, R.id.tv_direct_mobile, "field 'tvDirectMobile'", TextView.class);
        // The WebView comes from the layout under id webview. unbind() only drops the field's
        // reference and does nothing to the WebView itself.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing the target first makes a repeated unbind() throw
        // IllegalStateException; the nulling that follows leaves no activity field holding its
        // views.
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivBack = null;
        target.ivRefresh = null;
        target.llError = null;
        target.tvTitle = null;
        target.scrollView = null;
        target.tvBalance = null;
        target.rlCoupon = null;
        target.tvCoupon = null;
        target.etAmount = null;
        target.tvEnterAmount = null;
        target.btnRechargeLeft = null;
        target.btnRechargeRight = null;
        target.btnNext = null;
        target.ivClear = null;
        target.rgMethod = null;
        target.llSubstitute = null;
        target.tvDirectMobile = null;
        target.mWebView = null;
        target.btnEmpty = null;
        target.tvEmpty = null;
    }
}
