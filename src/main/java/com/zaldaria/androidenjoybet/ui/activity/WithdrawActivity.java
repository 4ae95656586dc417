/*
 * Shows the withdrawable balance, takes a withdrawal amount and submits it, with a web page from
 * WITHDRAW_URL embedded below. The withdrawable figure is the total balance minus the bonus money,
 * both cached under "user_message" by SpUtils. initViews first draws the figure from the cache,
 * then loadAccountBalance refreshes the cache and the label from the server, and a successful
 * submitWithdraw writes the new balance back. The btnNext handler checks the entered amount
 * against that cached figure and a fixed range before submitting. Server code -2000 in either
 * request sends the user to LoginActivity and closes this screen.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.log.core.Logger;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.MoneyUtils;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetAccountBalance;
import com.zaldaria.androidenjoybet.data.achieve.GetWithdraw;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.dialog.DialogHelper;
import com.zaldaria.androidenjoybet.ui.BaseActivity;

import java.math.BigDecimal;

/**
 * Implements View.OnClickListener so the back, refresh, next and clear-amount views share one
 * onClick.
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivWithdrawBack)
    ImageView ivBack;
    @BindView(R.id.tvWithdrawTitle)
    TextView tvTitle;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvMethodTips)
    TextView tvMethodTips;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivAmountClear)
    ImageView ivAmountClear;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btnEmpty)
    Button btnEmpty;
    @BindView(R.id.llMobile)
    LinearLayout llMobile;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Set by either WebView error callback and cleared by the retry button; while it is true,
     * reaching progress 100 leaves the error panel showing.
     */
    private boolean webError = false;

    /**
     * 提交提现信息
     */
    private void submitWithdraw(final String amount, int bonusMoney, final String payPassword) {
        // The same GetWithdraw object carries the request values and, after the call, the response
        // fields read in onSuccess.
        final GetWithdraw withdraw = new GetWithdraw(amount, bonusMoney, payPassword);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onServerError(ErrorMsg errorMsg) {
                // Only code -2000 is handled: a toast with the server message, then LoginActivity
                // is opened and this screen finishes; other server errors and all data errors get
                // no reaction here.
                if (-2000 == errorMsg.code) {
                    ToastUtils.show(context, errorMsg.message);
                    startActivity(new Intent(context, LoginActivity.class));
                    WithdrawActivity.this.finish();
                }
            }

            @Override
            public void onSuccess(String s) {
                // A ret other than 1 shows nothing and leaves the cache alone; on 1 the success
                // dialog follows the cache updates.
                if (withdraw.getRet() == 1) {
                    String balance = withdraw.getBalance();
                    if (!TextUtils.isEmpty(balance)) {
                        // The new balance from the server replaces the cached one that initViews
                        // and the btnNext check read.
                        SpUtils.putString(context, "user_message", "accountBalance", balance);
                        // Withdrawable amount = new balance minus the cached presentMoney. For
                        // example, "1500" - "200" = "1300". An empty cached value counts as 0.
                        String presentMoney = SpUtils.getString(context, "user_message", "presentMoney");
                        String withdrawableMoney = new BigDecimal(balance).subtract(new BigDecimal(TextUtils.isEmpty(presentMoney) ? "0" : presentMoney)).toString();
                        tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(withdrawableMoney));
                    }
                    String frozenMoney = withdraw.getFrozen_money();
                    if (!TextUtils.isEmpty(frozenMoney)) {
                        // A non-empty frozen amount replaces the cached freezeAmount, which this
                        // screen does not display.
                        SpUtils.putString(context, "user_message", "freezeAmount", frozenMoney);
                    }
                    DialogHelper.showWithdrawSuccessDialog(context);//显示成功提交弹框
                }
            }

            @Override
            public void onDataError(ErrorMsg errorMsg) {

            }
        };
        // The RequestTask instance is not kept; results come back only through callback.
        new RequestTask(context, getSupportFragmentManager(), withdraw, callback, true, false);
    }

    /**
     * 加载账户数据
     */
    private void loadAccountBalance() {
        // As in submitWithdraw, the request object carries the response fields read in onSuccess,
        // and an expired login (-2000) is handled the same way.
        final GetAccountBalance balanceRequest = new GetAccountBalance(WithdrawActivity.this.context, 0);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onServerError(ErrorMsg errorMsg) {
                if (-2000 == errorMsg.code) {
                    ToastUtils.show(WithdrawActivity.this.context, errorMsg.message);
                    startActivity(new Intent(WithdrawActivity.this.context, LoginActivity.class));
                    WithdrawActivity.this.finish();
                }
            }

            @Override
            public void onSuccess(String s) {
                // The cached fields are written only when the balance is non-empty, so an empty
                // balance leaves the previous cache and the label unchanged.
                if (!TextUtils.isEmpty(balanceRequest.getBalance())) {//总余额
                    // These cached values feed initViews and the btnNext limit on later use;
                    // bonus_money is stored as returned, and the subtractions treat an empty value
                    // as 0.
                    SpUtils.putString(WithdrawActivity.this.context, "user_message", "accountBalance", balanceRequest.getBalance());
                    SpUtils.putString(WithdrawActivity.this.context, "user_message", "presentMoney", balanceRequest.getBonus_money());//赠送金
                    SpUtils.putString(WithdrawActivity.this.context, "user_message", "freezeAmount", balanceRequest.getFreeze_money());
                    SpUtils.putString(WithdrawActivity.this.context, "user_message", "accountMobile", balanceRequest.getMobile());
                    SpUtils.putInt(WithdrawActivity.this.context, "user_message", "coupons_num", balanceRequest.getCard_num());//优惠券张数
                    SpUtils.putInt(WithdrawActivity.this.context, "user_message", "changeSuccNum", balanceRequest.getCharge_succ_num());//成功充值次数
                    // For example, a balance of "800.50" with a bonus of "100" gives "700.50". An
                    // empty or missing bonus_money counts as 0.
                    String withdrawableMoney = new BigDecimal(balanceRequest.getBalance()).subtract(new BigDecimal(TextUtils.isEmpty(balanceRequest.getBonus_money()) ? "0" : balanceRequest.getBonus_money())).toString();//总余额-赠送金=可提现余额
                    tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(withdrawableMoney));

                    SpUtils.putInt(WithdrawActivity.this.context, "user_message", "is_complete", balanceRequest.getIs_complete());
                }
            }

            @Override
            public void onDataError(ErrorMsg errorMsg) {

            }
        };
        new RequestTask(WithdrawActivity.this.context, getSupportFragmentManager(), balanceRequest, callback, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.title_withdraw));
        // The currency unit fills both placeholders of the hint.
        etAmount.setHint(String.format(context.getResources().getString(R.string.hint_withdraw_input), AppConstants.CURRENCY_UNIT, AppConstants.CURRENCY_UNIT));
        ivRefresh.setOnClickListener(this);
        // The first display uses cached values before the network load returns. The cached balance
        // must hold a numeric string, or BigDecimal throws; an empty cached bonus counts as 0.
        String presentMoney = SpUtils.getString(context, "user_message", "presentMoney");
        String withdrawableMoney = new BigDecimal(SpUtils.getString(context, "user_message", "accountBalance")).subtract(new BigDecimal(TextUtils.isEmpty(presentMoney) ? "0" : presentMoney)).toString();
        tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(withdrawableMoney));

        ivAmountClear.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the amount field has text; clicking it in
                // onClick empties the field.
                if (s.length() > 0) {
                    if (ivAmountClear.getVisibility() == View.GONE) {
                        ivAmountClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivAmountClear.getVisibility() == View.VISIBLE) {
                        ivAmountClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        tvAmount.setText(String.format(getResources().getString(R.string.hint_unit_fee), AppConstants.CURRENCY_UNIT));
        btnNext.setOnClickListener(this);
        // Shows only the last four characters of the cached phone; with no cached phone the tips
        // text keeps its layout value.
        String accountPhone = SpUtils.getString(context, "user_message", "accountPhone");
        if (!TextUtils.isEmpty(accountPhone)) {
            tvMethodTips.setText(String.format(context.getResources().getString(R.string.tips_withdraw_mode), accountPhone.substring(accountPhone.length() - 4)));
        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // 20 dp in pixels: the scroll distance over which the title fades in. At a density of
            // 3 it is 60 pixels.
            private float scrollThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling back to 0 hides a visible title; between 0 and the threshold, alpha is
                // the position over the threshold, so 30 of 60 pixels gives 0.5.
                if (scrollY == 0 && tvTitle.getAlpha() != 0.0f) {
                    tvTitle.setAlpha(0.0f);
                } else {
                    if (scrollView.getScrollY() / scrollThreshold > 0.0f && scrollView.getScrollY() / scrollThreshold < 1.0f) {
                        float alpha = scrollY / scrollThreshold;
                        tvTitle.setAlpha(alpha);
                    } else {
                        // Only a negative position hides the title here; any other case not caught
                        // above, such as a position at or past the threshold, ends with alpha 1.
                        if (scrollView.getScrollY() / scrollThreshold < 0.0f && tvTitle.getAlpha() != 0.0f) {
                            tvTitle.setAlpha(0.0f);
                        } else {
                            if (tvTitle.getAlpha() != 1.0f) {
                                tvTitle.setAlpha(1.0f);
                            }
                        }
                    }
                }
            }
        });

        // Runs after the cached figure is drawn, so the label shows the old values until the
        // response arrives.
        loadAccountBalance();//获取一次数据

        Logger.debug("加载了网页 ：  " + AppConstants.WITHDRAW_URL);
        // Lets the activity background show through areas the page leaves empty.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based callback below handles errors, and its default
                // also calls this one for the main frame, so returning here avoids handling the
                // same error twice.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    return;
                } else {
                    webError = true;
                    // INVISIBLE keeps the WebView's space in the layout while the error panel
                    // shows.
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.net_work_error_empty));
                }
            }

            // 证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // api 23才开始有这个回调
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error panel; failed subresources are ignored.
                if (request.isForMainFrame()) {
                    webError = true;
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.net_work_error_empty));
                }
            }
        });
        // Grants geolocation to whatever origin the page requests and tracks load progress for the
        // error panel.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //设置WebChromeClient能够调用定位权限
                callback.invoke(origin, true, false);
                // The prompt is answered before super is called; the origin is allowed, and false
                // means the grant is not remembered.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the error panel is hidden only if no error was recorded; the retry button
                // sets webError back to false.
                if (100 == newProgress) {
                    if (!webError) {
                        llError.setVisibility(View.GONE);
                    }
                }
            }
        });
        mWebView.loadUrl(AppConstants.WITHDRAW_URL);

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEmpty.setEnabled(false);
                // This client has no onPageStarted, so the flag is cleared here before the reload;
                // the button stays disabled until another error enables it.
                webError = false;
                // The WebView is made visible again because an error left it INVISIBLE; the error
                // panel stays until progress reaches 100 with no error.
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWithdrawBack://返回
                finish();
                break;
            // Requests the balance again, updating both the cache and the label.
            case R.id.ivRefresh://获取最新金额
                loadAccountBalance();
                break;
            case R.id.btnNext://提现
                // The upper bound is the withdrawable figure shown on screen: the cached balance
                // less the cached bonus.
                String accountBalance = SpUtils.getString(context, "user_message", "accountBalance");//用户提现最高金额
                String presentMoney = SpUtils.getString(context, "user_message", "presentMoney");
                // Each check below trims the entered amount and parses it as a whole number with
                // Integer.parseInt.
                if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
                    ToastUtils.show(context, getResources().getString(R.string.withdraw_num_error));
                } else {
                    // The maximum check runs only when a balance is cached; for example, a cached
                    // balance of "1500" and bonus of "200" give a limit of 1300, so 1400 is
                    // rejected here.
                    if (!TextUtils.isEmpty(accountBalance) && Integer.parseInt(etAmount.getText().toString().trim()) > Double.parseDouble(accountBalance) - (TextUtils.isEmpty(presentMoney) ? 0 : Double.parseDouble(presentMoney))) {
                        ToastUtils.show(context, getResources().getString(R.string.withdraw_num_max));
                    } else if (Integer.parseInt(etAmount.getText().toString().trim()) < 1000 || Integer.parseInt(etAmount.getText().toString().trim()) > 500000) {
                        ToastUtils.show(context, String.format(getResources().getString(R.string.withdraw_num_min), AppConstants.CURRENCY_UNIT, AppConstants.CURRENCY_UNIT));
                    } else {
                        // Submits with bonusMoney 0 and no pay password.
                        submitWithdraw(etAmount.getText().toString().trim(), 0, null);
                    }
                }
                break;
            case R.id.ivAmountClear:
                // Emptying the text also hides the clear icon through the TextWatcher in
                // initViews.
                etAmount.setText("");
                break;
        }
    }

    /**
     * Pause and resume are forwarded to the WebView only when the field is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }
}
