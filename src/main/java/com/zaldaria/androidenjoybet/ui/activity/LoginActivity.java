/*
 * Runs the phone-and-password sign-in screen. It wires the input fields, fills in the saved phone
 * number and, when a saved password decrypts to something non-empty, signs in at once.
 * attemptLogin checks the input lengths and calls requestLogin, whose success stores the encrypted
 * password and profile data through SpUtils and then chains into loadBalanceAndNavigate. The
 * balance reply is stored too, and it decides, together with webFrom and actionType read from the
 * intent, which screen comes next. webFrom also changes what Back does, and both values are shared
 * by the click handlers and the chained callbacks.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.data.achieve.GetAccountBalance;
import com.zaldaria.androidenjoybet.data.achieve.GetLogin;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.dialog.DialogHelper;
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.util.CryptoUtil;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;

/**
 * 登入
 * */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_login_mobile)
    TextView tvLoginMobile;

    @BindView(R.id.et_login_mobile)
    EditText etLoginMobile;

    @BindView(R.id.iv_login_mobile_clear)
    ImageView ivLoginMobileClear;

    @BindView(R.id.et_login_password)
    EditText etLoginPassword;

    @BindView(R.id.iv_login_password_clear)
    ImageView ivLoginPasswordClear;

    @BindView(R.id.iv_login_password_shown)
    ImageView ivLoginPasswordShown;

    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.tv_to_register)
    TextView tvToRegister;

    /**
     * 登入来源页面(0表示非网页来源)
     */
    private int webFrom = 0;

    /**
     * 登入成功后跳转的目标类型
     */
    private int actionType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Listeners and text watchers are wired before the stored phone and password are put in, so
     * those setText calls already toggle the clear icons. webFrom and actionType are read before
     * the possible auto-login, because the navigation after it depends on them.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        // The area-code label comes from AppConstants.PHONE_AREA_CODE, the same constant that
        // requestLogin sends without its plus sign.
        tvLoginMobile.setText(AppConstants.PHONE_AREA_CODE);
        ivLoginPasswordShown.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvToRegister.setOnClickListener(this);
        tvToRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvToRegister.getPaint().setAntiAlias(true);
        ivLoginPasswordClear.setOnClickListener(this);
        // The default typeface is set before the password mask so the field keeps the same font as
        // the other inputs rather than one a password input type may pick.
        etLoginPassword.setTypeface(Typeface.DEFAULT);
        etLoginPassword.setTransformationMethod(new PasswordTransformationMethod());
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows whenever the password has text and hides when it is
                // emptied, including by the clear button; the visibility checks only skip
                // redundant calls.
                if (s.length() > 0) {
                    if (ivLoginPasswordClear.getVisibility() == View.GONE)
                        ivLoginPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    if (ivLoginPasswordClear.getVisibility() == View.VISIBLE)
                        ivLoginPasswordClear.setVisibility(View.GONE);
                }
            }
        });
        ivLoginMobileClear.setOnClickListener(this);
        etLoginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //手机号不以0开头时最多保留9位
                if (!s.toString().startsWith("0")) {
                    String sPhone = s.toString();
                    // Only a length of exactly 10 is cut. Typing a tenth digit into 712345678
                    // gives 7123456789, which is set back to 712345678 with the cursor at the end.
                    // That setText re-enters this watcher with 9 characters, which pass untouched,
                    // and a number starting with 0 is never cut here.
                    if (sPhone.length() == 10) {
                        sPhone = sPhone.substring(0, 9);
                        etLoginMobile.setText(sPhone);
                        etLoginMobile.setSelection(sPhone.length());
                    }
                }
                // This is the same show-or-hide rule as for the password clear icon, applied after
                // any cut above.
                if (s.length() > 0) {
                    if (ivLoginMobileClear.getVisibility() == View.GONE)
                        ivLoginMobileClear.setVisibility(View.VISIBLE);
                } else {
                    if (ivLoginMobileClear.getVisibility() == View.VISIBLE)
                        ivLoginMobileClear.setVisibility(View.GONE);
                }
            }
        });
        // webFrom defaults to 0 when the extra is absent. actionType is read only for webFrom 4,
        // the one case loadBalanceAndNavigate uses it, so otherwise it stays 0.
        webFrom = getIntent().getIntExtra("webFrom", 0);
        if (4 == webFrom) {
            actionType = getIntent().getIntExtra("actionType", 0);
        }
        //设置电话号码
        String phone = SpUtils.getString(context, "user_message", "accountPhone");
        // The phone saved by a successful login is restored with the cursor at its end; an empty
        // or missing value leaves the field blank.
        if (!TextUtils.isEmpty(phone)) {
            etLoginMobile.setText(phone);
            etLoginMobile.setSelection(phone.length());
        }
        //是否记住密码
        boolean isRemember = SpUtils.getBoolean(context, "user_message", "savePass");
        // The stored password is decrypted with the same key string requestLogin encrypts it with.
        // An empty result leaves the field blank and sends no request; otherwise attemptLogin runs
        // at once on the restored phone and password, and its length check still applies.
        if (isRemember) {
            String pass = SpUtils.getString(context, "user_message", "user_pass");
            //密码解密
            pass = CryptoUtil.decrypt(pass, "YOUR_PASSWORD_KEY");
            if (!TextUtils.isEmpty(pass)) {
                etLoginPassword.setText(pass);
                etLoginMobile.setSelection(phone.length());
                //立马发起请求
                attemptLogin();
            }
        }
    }

    /**
     * Back keeps its normal behaviour when the screen was opened with a webFrom value or a user is
     * already signed in. Otherwise it starts MainActivity with fromOverdue set and closes this
     * screen instead of simply popping back.
     */
    @Override
    public void onBackPressed() {
        if (webFrom != 0)
            super.onBackPressed();
        else if (MyApplication.userInfo == null) {
            //未登入状态下去主页面
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("fromOverdue", true);
            startActivity(intent);
            finish();
        } else super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon follows the same rules as the system Back key.
                onBackPressed();
                break;
            case R.id.iv_login_password_shown:
                // The tag holds the current mode, "hidden" or "display"; the layout sets "hidden".
                if (ivLoginPasswordShown.getTag().equals("hidden")) {
                    ivLoginPasswordShown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
                    ivLoginPasswordShown.setTag("display");
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivLoginPasswordShown.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close));
                    ivLoginPasswordShown.setTag("hidden");
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the password.
                etLoginPassword.setSelection(etLoginPassword.getText().length());
                break;
            case R.id.iv_login_mobile_clear:
                // Clearing fires the text watcher, which hides the clear icon again; the password
                // clear below works the same way.
                etLoginMobile.setText("");
                break;
            case R.id.iv_login_password_clear:
                etLoginPassword.setText("");
                break;
            case R.id.tv_forget_password:
                // Forgot password and register both open SMSMobileActivity and pass on the current
                // webFrom; only this path adds from set to 2.
                Intent forgetIntent = new Intent(context, SMSMobileActivity.class);
                forgetIntent.putExtra("from", 2);
                forgetIntent.putExtra("webFrom", webFrom);
                startActivity(forgetIntent);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_to_register:
                Intent intent = new Intent(context, SMSMobileActivity.class);
                intent.putExtra("webFrom", webFrom);
                startActivity(intent);
                break;
        }
    }

    //发起登入请求
    private void attemptLogin() {
        // The phone is checked untrimmed and the password after trimming. A phone under 9
        // characters or a password under 5 only shows a toast, so 712345678 with " abcd " fails
        // because the password trims to 4. The stored cfg token is passed on as read.
        String mobile = etLoginMobile.getText().toString();
        String password = etLoginPassword.getText().toString().trim();

            if (mobile.length() < 9 || password.length() < 5) {
                ToastUtils.show(context, getResources().getString(R.string.input_mobile_password));
            } else {
                String firebaseToken = SpUtils.getString(context, "cfg", "firebase");
                //先调用登入
                requestLogin(mobile, password, firebaseToken);
            }
    }

    /**
     * 请求登入接口
     * @param mobile 手机号
     * @param password 密码
     * @param firebaseToken firebase token
     */
    private void requestLogin(final String mobile, final String password, String firebaseToken) {
        // The area code goes out without its plus sign. The mobile and password captured here are
        // the values saved on success, not whatever the fields hold when the reply arrives.
        final GetLogin login = new GetLogin(context, mobile, password, AppConstants.PHONE_AREA_CODE.replace("+", ""), firebaseToken);
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onDataError(ErrorMsg errorMsg) {
            }

            @Override
            public void onSuccess(String response) {
                // Nothing is saved unless MyApplication.userInfo is non-null when the reply
                // arrives. The encrypted password is stored with the name, invite data, completion
                // flag and phone, and the home-screen switches are saved next. The balance request
                // starts only after these saves.
                if (MyApplication.userInfo != null) {
                    String encryptedPass = CryptoUtil.encrypt(password, "YOUR_PASSWORD_KEY");
                    SpUtils.saveLoginInfo(context, login.getNick_name(), encryptedPass, login.getMy_invite_code(), login.getInvite_msg(), login.getIs_complete(), mobile, true);
                    //保存首页邀请好友和任务按钮开关的状态
                    SpUtils.putInt(context, "cfg", "inviteSwitch", login.getInvite_is_open());
                    SpUtils.putInt(context, "cfg", "tasksSwitch", login.getTask_is_open());
                    loadBalanceAndNavigate();
                }
            }

            @Override
            public void onServerError(ErrorMsg e) {
            }
        };
        // The task is not kept; its reply reaches this screen through the callback above.
        new RequestTask(context, getSupportFragmentManager(), login, callback, true, false);
    }

    //获取余额
    private void loadBalanceAndNavigate() {
        final GetAccountBalance balanceRequest = new GetAccountBalance(context, 0);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onDataError(ErrorMsg e) {
            }

            @Override
            public void onServerError(ErrorMsg e) {
            }

            @Override
            public void onSuccess(String response) {
                // An empty balance ends here with nothing saved and the screen left open.
                // Otherwise the balance figures and the successful-charge count are saved before
                // any navigation.
                if (!TextUtils.isEmpty(balanceRequest.getBalance())) {
                    SpUtils.saveBalanceInfo(context, balanceRequest.getBalance(), balanceRequest.getBonus_money(), balanceRequest.getFreeze_money(), balanceRequest.getMobile(), balanceRequest.getCard_num());
                    //保存充值成功次数
                    SpUtils.putInt(context, "user_message", "changeSuccNum", balanceRequest.getCharge_succ_num());
                    // For webFrom 4, actionType picks the next screen: 2 opens MainActivity
                    // flagged fromRegister, 3 opens daily rewards, and 5, 6 and 7 open
                    // WebGameActivity with ID 15, 13 and 14 and TYPE 0. 8 opens the invitation
                    // page, and any other value only shows the toast before the screen closes.
                    if (webFrom == 4) {
                        ToastUtils.show(context, getResources().getString(R.string.login_success));
                        if (2 == actionType) {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("fromRegister", true);
                            startActivity(intent);
                        } else if (3 == actionType) {
                            startActivity(new Intent(context, DailyRewardsActivity.class));
                        } else if (5 == actionType) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            intent.putExtra("ID", 15);
                            intent.putExtra("TYPE", 0);
                            startActivity(intent);
                        } else if (6 == actionType) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            intent.putExtra("ID", 13);
                            intent.putExtra("TYPE", 0);
                            startActivity(intent);
                        } else if (7 == actionType) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            intent.putExtra("ID", 14);
                            intent.putExtra("TYPE", 0);
                            startActivity(intent);
                        } else if (8 == actionType) {
                            startActivity(new Intent(context, WebInvitationActivity.class));
                        }
                    } else if (webFrom == 3) {
                        // webFrom 3 only shows the toast before the screen closes.
                        ToastUtils.show(context, getResources().getString(R.string.login_success));
                    } else if (webFrom != 0) {
                        // Any other non-zero webFrom opens WebLoginActivity and passes the same
                        // webFrom on.
                        Intent intent = new Intent(context, WebLoginActivity.class);
                        intent.putExtra("webFrom", webFrom);
                        startActivity(intent);
                    } else {
                            // With no successful charge yet, the recharge dialog is shown and the
                            // method returns before the shared finish, so the screen stays open
                            // until a dialog button closes it. The first button opens
                            // WebBannerActivity on AppConstants.RECHARGE_PATH with from 4 before
                            // closing. A count of 1 or more gets the toast and MainActivity
                            // instead.
                            if (balanceRequest.getCharge_succ_num() <= 0) {
                            DialogHelper.showRechargeDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, WebBannerActivity.class);
                                    intent.putExtra("from", 4);
                                    intent.putExtra("path", AppConstants.RECHARGE_PATH);
                                    startActivity(intent);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            return;
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.login_success));
                            startActivity(new Intent(context, MainActivity.class));
                        }
                    }
                    // Every branch that reaches this line closes the login screen, including
                    // webFrom 4 with an actionType that started nothing.
                    finish();
                }
            }
        };
        new RequestTask(context, getSupportFragmentManager(), balanceRequest, callback, true, false);
    }

}
