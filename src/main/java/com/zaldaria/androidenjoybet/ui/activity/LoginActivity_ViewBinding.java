/*
 * Connects LoginActivity's annotated view fields to the views of an inflated layout and later
 * releases them. The constructor assigns all ten fields from source by id. unbind clears the same
 * ten fields and the target reference, and it works only once per binding.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each lookup finds the view by its id under source and casts it to the field's type. The
     * quoted field name appears in the error raised when a required view is missing or has another
     * type.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvLoginMobile = Utils.findRequiredViewAsType(source, R.id.tv_login_mobile, "field 'tvLoginMobile'", TextView.class);
        target.etLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'etLoginMobile'", EditText.class);
        target.ivLoginMobileClear = Utils.findRequiredViewAsType(source, R.id.iv_login_mobile_clear, "field 'ivLoginMobileClear'", ImageView.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
        target.ivLoginPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_login_password_clear, "field 'ivLoginPasswordClear'", ImageView.class);
        target.ivLoginPasswordShown = Utils.findRequiredViewAsType(source, R.id.iv_login_password_shown, "field 'ivLoginPasswordShown'", ImageView.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds it null and throws
        // IllegalStateException instead of clearing again. After this the activity's view fields
        // are null and must not be used.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvLoginMobile = null;
        target.etLoginMobile = null;
        target.ivLoginMobileClear = null;
        target.etLoginPassword = null;
        target.ivLoginPasswordClear = null;
        target.ivLoginPasswordShown = null;
        target.tvForgetPassword = null;
        target.btnLogin = null;
        target.tvToRegister = null;
    }
}
