/*
 * Binding helper for WebBannerActivity. The constructor finds the nine views the activity marks
 * with @BindView, using the same R.id values, and stores each in its field. findRequiredViewAsType
 * fails at bind time, naming the field, if a view is missing or has another type. webView and the
 * other plain fields are untouched, since the activity sets them itself. unbind clears every bound
 * field and can run only once per instance.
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

public class WebBannerActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; set to null once bindings are cleared.
     */
    private WebBannerActivity target;

    @UiThread
    public WebBannerActivity_ViewBinding(WebBannerActivity target, View source) {
        // Stored before the lookups so unbind later clears the same activity they fill.
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitle'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // flContent is the container that initWebView later fills with the WebView it creates.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_web_content, "field 'flContent'", FrameLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_weex_loading, "field 'pbLoading'", ProgressBar.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.fl_empty_view, "field 'llError'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnEmpty'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebBannerActivity target = this.target;
        // A second unbind throws rather than clearing an activity that is already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is set back to null, so the activity no longer
        // holds views from the old layout.
        target.ivBack = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.flContent = null;
        target.pbLoading = null;
        target.llError = null;
        target.tvEmpty = null;
        target.btnEmpty = null;
    }
}
