/*
 * Binding helper for WebAgreementActivity. The constructor finds seven views in source and stores
 * each in the activity's matching field, and unbind later clears them all. findRequiredViewAsType
 * fails at bind time, naming the field, when a view is absent or of another type, so a layout
 * change shows up at once rather than as a later null. Each instance binds one target and can be
 * unbound only once.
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

public class WebAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity, and set to null there to mark the binding as
     * spent.
     */
    private WebAgreementActivity target;

    @UiThread
    public WebAgreementActivity_ViewBinding(WebAgreementActivity target, View source) {
        // Stored first so unbind can clear the same activity that the following lookups fill in.
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, 2131296703, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297719, "field 'tvTitle'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, 2131296511, "field 'flContent'", FrameLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, 2131296871, "field 'pbLoading'", ProgressBar.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.fl_empty_view, "field 'llError'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnEmpty'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebAgreementActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's hold on views from the old layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.flContent = null;
        target.pbLoading = null;
        target.llError = null;
        target.tvEmpty = null;
        target.btnEmpty = null;
    }
}
