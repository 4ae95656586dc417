/*
 * Connects WithdrawActivity's view fields to its layout, whose ids are camel case. The constructor
 * looks up each id in the source view, checks its class and assigns the activity field, and
 * unbind() nulls the same fields. Both lists must change together, and a missing or mistyped id
 * makes the constructor throw while the activity is being set up.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;

/**
 * Binds the view fields of WithdrawActivity by id, and clears them again on unbind.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the binding as already undone.
     */
    private WithdrawActivity target;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        // The back arrow and title come from the ids ivWithdrawBack and tvWithdrawTitle, not the
        // iv_back and tv_title used by the other bindings.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivWithdrawBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvWithdrawTitle, "field 'tvTitle'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.tvMethodTips = Utils.findRequiredViewAsType(source, R.id.tvMethodTips, "field 'tvMethodTips'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.ivAmountClear = Utils.findRequiredViewAsType(source, R.id.ivAmountClear, "field 'ivAmountClear'", ImageView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", Button.class);
        target.llMobile = Utils.findRequiredViewAsType(source, R.id.llMobile, "field 'llMobile'", LinearLayout.class);
        // unbind() only drops this reference and does nothing to the WebView itself.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing the target before the fields makes a second unbind() throw instead
        // of repeating the work.
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvBalance = null;
        target.etAmount = null;
        target.tvAmount = null;
        target.btnNext = null;
        target.tvMethodTips = null;
        target.scrollView = null;
        target.ivRefresh = null;
        target.ivAmountClear = null;
        target.llError = null;
        target.tvEmpty = null;
        target.btnEmpty = null;
        target.llMobile = null;
        target.mWebView = null;
    }
}
