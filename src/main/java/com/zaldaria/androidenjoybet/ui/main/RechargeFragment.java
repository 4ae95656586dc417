/*
 * Shows a recharge screen with the account balance, an amount field with two preset buttons, a
 * coupon picker, a group of payment channels and an embedded web page, and sends the chosen amount
 * to one of several payment requests. initViews wires the listeners and starts a balance request
 * and a coupon request. The balance reply saves profile fields to the "user_message" preferences
 * and, with chsChannels 1, rebuilds the channel group; checking an item there sets paymentType
 * through selectPaymentMethod. The coupon reply fills coupons with a "not used" entry at index 0,
 * which selectedCouponIndex points into. On btn_next the amount is checked against limits and the
 * chosen coupon, then paymentType picks the submit method, which opens a web recharge page or
 * starts a PaymentManager payment.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.log.core.Logger;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.common.payment.ApayPayRequest;
import com.zaldaria.androidenjoybet.common.payment.H5PayRequest;
import com.zaldaria.androidenjoybet.common.payment.StarTimePayRequest;
import com.zaldaria.androidenjoybet.common.payment.YoPayRequest;
import com.zaldaria.androidenjoybet.utils.MoneyUtils;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetAccountBalance;
import com.zaldaria.androidenjoybet.data.achieve.GetCoupons;
import com.zaldaria.androidenjoybet.data.entity.ChsChannels;
import com.zaldaria.androidenjoybet.data.entity.Coupon;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseFragment;
import com.zaldaria.androidenjoybet.ui.activity.LoginActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebRechargeActivity;
import com.zaldaria.androidenjoybet.widget.CompatToolbar;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodGroup;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodLayout;
import com.zaldaria.androidenjoybet.widget.loopview.LoopView;
import com.star.paymentlibrary.PaymentManager;
import com.star.paymentlibrary.aidl.PayResultInfo;
import com.star.paymentlibrary.callback.PaymentResultCallback;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_refresh) //刷新账户余额
    ImageView ivRefresh;
    @BindView(R.id.btn_recharge_left) //左边的快捷金额按钮
    Button btnRechargeLeft;
    @BindView(R.id.btn_recharge_right) //右边的快捷金额按钮
    Button btnRechargeRight;
    @BindView(R.id.tv_enter_amount) //输入金额的提示文本
    TextView tvEnterAmount;
    @BindView(R.id.et_amount) //充值金额输入框
    EditText etAmount;
    @BindView(R.id.iv_clear) //充值金额的清除按钮
    ImageView ivClear;
    @BindView(R.id.rgMethod) //充值方式的单选组
    ZjjRechargeMethodGroup rgMethod;
    @BindView(R.id.btn_next) //确认充值的按钮
    Button btnNext;
    @BindView(R.id.llSubstitute) //代充号码的根布局
    LinearLayout llSubstitute;
    @BindView(R.id.tv_direct_mobile) //使用手机号充值的文本
    TextView tvDirectMobile;
    @BindView(R.id.toolbar) //标题栏
    CompatToolbar toolbar;
    @BindView(R.id.webView) //加载网页
    WebView mWebView;
    @BindView(R.id.tv_balance) //账户余额
    TextView tvBalance;
    @BindView(R.id.btn_empty) //重新加载
    Button btnEmpty;
    @BindView(R.id.tv_empty) //空数据说明文字
    TextView tvEmpty;
    @BindView(R.id.ll_error_layout) //空数据布局
    LinearLayout llError;
    @BindView(R.id.scrollView) //滚动布局
    NestedScrollView scrollView;
    @BindView(R.id.tv_title) //标题
    TextView tvTitle;
    @BindView(R.id.tv_coupon) //优惠券的显示文本
    TextView tvCoupon;
    @BindView(R.id.rl_coupon) //优惠券的显示
    RelativeLayout rlCoupon;

    /**
     * Set in createView from getActivity() and used for every resource lookup, preference read and
     * request below, so it must be set before initViews runs.
     */
    private Context hostContext;
    /**
     * Payment channels from the last balance reply made with chsChannels 1; setupPaymentMethods
     * builds the radio group from it and reads element 0 as the default choice.
     */
    private List<ChsChannels> channels;
    /**
     * Filled by loadCoupons; once a non-empty reply is handled, index 0 holds the "not used"
     * entry, so its positions match the popup's item positions and selectedCouponIndex.
     */
    private List<Coupon> coupons;
    /**
     * The full channel code of the last checked channel whose code contains "h5"; submitH5Pay
     * sends it so the server knows which H5 channel was meant.
     */
    private String h5ChannelName = "";
    /**
     * Set by either error callback and cleared by the retry button; onProgressChanged reads it to
     * decide whether the error layout may be hidden at 100%.
     */
    private boolean webLoadFailed = false;//web内容是否加载失败
    /**
     * Set only by selectPaymentMethod from the checked channel's code and read by btn_next to
     * choose the validation and submit branch.
     */
    private int paymentType = 1;//1:Yopay 2：Apay 3：PointCard 4：后续添加的H5支付 5:四达支付
    /**
     * Passed to the web recharge page as its display name when a payment URL is opened.
     */
    private String showName = "";//选择的支付渠道的显示名称
    /**
     * Index into coupons; 0 is the "not used" entry, so leaving it at 0 sends coupon id 0.
     */
    private int selectedCouponIndex = 0;//选中的优惠卷下标

    /**
     * Only inflates the layout and keeps the host activity as hostContext; the bound views are
     * used later in initTitle and initViews.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostContext = getActivity();
        return inflater.inflate(R.layout.fragment_recharge_page, container,
                false);
    }

    @Override
    protected void initTitle() {
        // Sets the title text; its alpha is then driven by the scroll listener below, starting at
        // 0 when the page is at the top.
        tvTitle.setText(hostContext.getResources().getString(R.string.str_recharge));
    }

    /**
     * Fills the labels, restores the cached balance, wires the scroll, text and click listeners,
     * starts the balance and coupon requests, registers the payment result callback and loads the
     * web page; every request and callback here assumes the bound views exist.
     */
    @Override
    protected void initViews() {
        ivRefresh.setOnClickListener(this);
        // Both preset buttons and the hint put AppConstants.CURRENCY_UNIT into their format
        // strings, so the unit shown follows that constant.
        btnRechargeLeft.setText(String.format(hostContext.getResources().getString(R.string.str_recharge_left), AppConstants.CURRENCY_UNIT));
        btnRechargeRight.setText(String.format(hostContext.getResources().getString(R.string.str_recharge_right), AppConstants.CURRENCY_UNIT));
        tvEnterAmount.setText(String.format(hostContext.getResources().getString(R.string.str_enter_amount), AppConstants.CURRENCY_UNIT));
        ivClear.setOnClickListener(this);
        btnRechargeLeft.setOnClickListener(this);
        btnRechargeRight.setOnClickListener(this);
        // Shows the balance saved by an earlier loadAccountBalance reply right away, before the
        // fresh request made below returns.
        String accountBalance = SpUtils.getString(hostContext, "user_message", "accountBalance");
        if (!TextUtils.isEmpty(accountBalance)) {
            tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(accountBalance));
        } else {
            tvBalance.setText(AppConstants.CURRENCY_SYMBOL + "0.00");
        }
        // Fades the title in over the first 20dp of scrolling; the threshold is that distance in
        // pixels for the current screen density.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            //设置标题栏透明度过度的阈值
            private float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, hostContext.getResources().getDisplayMetrics());

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the title is hidden. Below that, a ratio between 0 and 1 becomes
                // the alpha: with density 2 the threshold is 40px, so scrollY 10 gives alpha 0.25,
                // while scrollY 50 gives ratio 1.25 and full alpha 1.
                if ((scrollY == 0) && tvTitle.getAlpha() != 0) {
                    tvTitle.setAlpha(0);
                } else {
                    if ((scrollView.getScrollY() / threshold > 0) && (scrollView.getScrollY() / threshold) < 1) {
                        tvTitle.setAlpha(scrollY / threshold);
                    } else if (((scrollView.getScrollY() / threshold) < 0) && tvTitle.getAlpha() != 0) {
                        tvTitle.setAlpha(0);
                    } else if (tvTitle.getAlpha() != 1) {
                        tvTitle.setAlpha(1);
                    }
                }
            }
        });
        // Keeps the preset buttons and the clear icon in step with the field, whether the text
        // came from typing, a preset button or the clear icon.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing exactly the amount string of a preset button selects that button; any
                // other text, including an empty field, deselects both.
                if (s.toString().equals(hostContext.getResources().getString(R.string.str_recharge_left_amount))) {
                    //选中左边的按钮
                    btnRechargeRight.setSelected(false);
                    btnRechargeLeft.setSelected(true);
                } else if (s.toString().equals(hostContext.getResources().getString(R.string.str_recharge_right_amount))) {
                    //选中右边的按钮
                    btnRechargeLeft.setSelected(false);
                    btnRechargeRight.setSelected(true);
                } else {
                    btnRechargeLeft.setSelected(false);
                    btnRechargeRight.setSelected(false);
                }

                // The clear icon is shown only while the field holds text, and is changed only
                // when its visibility actually differs.
                if (s.length() > 0) {
                    //输入文字 -> 显示[x]
                    if (ivClear.getVisibility() == View.GONE) {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivClear.getVisibility() == View.VISIBLE) {
                        ivClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        rlCoupon.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        //获取账户余额
        loadAccountBalance(1);
        //获取用户优惠券
        loadCoupons();

        //设置充值结果回调
        PaymentManager.getInstance(hostContext).setPayResultCallback(new PaymentResultCallback() {
            @Override
            public void onPayResult(PayResultInfo payResultInfo) {
                ToastUtils.show(hostContext, "payResult:" + payResultInfo.getResult());
            }
        });
        //初始化webView相关的控件
        Logger.debug("加载了网页 ：  " + AppConstants.WEB_URL);
        // The transparent background lets the fragment's own layout show through while the page
        // has not drawn yet.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Two error callbacks are set: the older one handles devices below Android M, and the
        // request-based one handles M and above.
        mWebView.setWebViewClient(new WebViewClient() {
            //当网页加载出现错误的时候
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On M and above the request-based overload below also runs and decides for
                // itself, so this one stops here to avoid handling the same failure twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // Marks the failure so onProgressChanged keeps the error layout, hides the page
                // and enables the retry button.
                webLoadFailed = true;
                mWebView.setVisibility(View.INVISIBLE);
                llError.setVisibility(View.VISIBLE);
                btnEmpty.setEnabled(true);
                tvEmpty.setText(getResources().getString(R.string.str_server_request_error));
            }

            //ssl验证错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main page shows the error layout; failed images, scripts
                // or other sub-resources leave the page as it is.
                if (request.isForMainFrame()) {
                    webLoadFailed = true;
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.str_server_request_error));
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin for this request only; the last
                // argument false means the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100% progress the error layout is hidden only when no error was recorded;
                // the retry button clears webLoadFailed before it reloads.
                if (100 == newProgress) {
                    if (!webLoadFailed) {
                        llError.setVisibility(View.GONE);
                    }
                }

            }
        });
        // The page loads once here; later loads come only from the retry button's reload.
        mWebView.loadUrl(AppConstants.WEB_URL);

        // Retry: the button is disabled until the next error enables it again, so repeated taps do
        // not start several reloads.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEmpty.setEnabled(false);
                // Cleared before the reload so that, if it now succeeds, onProgressChanged at 100%
                // hides the error layout.
                webLoadFailed = false;
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }

    /**
     * One handler for every clickable view this fragment registered with "this": clear, the two
     * presets, submit, refresh and the coupon row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                //清除充值输入框内容
                etAmount.setText("");
                break;
            case R.id.btn_recharge_left:
                //填入左边按钮对应的充值金额
                etAmount.setText(hostContext.getResources().getString(R.string.str_recharge_left_amount));
                btnRechargeLeft.setSelected(true);
                btnRechargeRight.setSelected(false);
                //设置光标的位置在末尾
                etAmount.setSelection(etAmount.length());
                break;
            case R.id.btn_recharge_right:
                //填入右边按钮对应的充值金额
                etAmount.setText(hostContext.getResources().getString(R.string.str_recharge_right_amount));
                btnRechargeLeft.setSelected(false);
                btnRechargeRight.setSelected(true);
                //设置光标的位置在末尾
                etAmount.setSelection(etAmount.length());
                break;
            case R.id.btn_next:
                //确认提交按钮，根据选择的支付类型进行基本的合法性校验
                if (paymentType == 1 || paymentType == 2 || paymentType == 3 || paymentType == 4 || paymentType == 5) {
                    // The 1000 minimum applies to every type except 3; for type 3 only an empty
                    // field is rejected here. For example "999" is refused with paymentType 1 but
                    // passes this check with paymentType 3.
                    if (paymentType != 3 || TextUtils.isEmpty(etAmount.getText().toString())) {
                        //此支付渠道需要检查输入的金额是否不低于1000
                        if (TextUtils.isEmpty(etAmount.getText().toString()) ||
                                Integer.parseInt(etAmount.getText().toString()) < 1000) {
                            //检查失败提示用户重新输入
                            ToastUtils.show(hostContext, String.format(hostContext.getResources().getString(R.string.str_recharge_limit_down), AppConstants.CURRENCY_UNIT));
                            return;
                        }
                    }
                    // An empty field is caught above for every payment type. The upper limit of
                    // 500000 applies to every payment type.
                    if (Integer.parseInt(etAmount.getText().toString()) > 500000) {
                        //提示用户充值金额超出上限
                        ToastUtils.show(hostContext, String.format(hostContext.getResources().getString(R.string.str_recharge_limit_up), AppConstants.CURRENCY_UNIT));
                        return;
                    }

                    // cardId stays 0 when there are no coupons or the "not used" entry at index 0
                    // is selected, and 0 is what the submit methods receive as "no coupon".
                    int cardId = 0;
                    if (coupons != null && coupons.size() > 0) {
                        cardId = coupons.get(selectedCouponIndex).id;
                    }
                    String moneyStr = etAmount.getText().toString();
                    //判断金额是否满足优惠券的使用限制
                    if (cardId != 0 && Integer.parseInt(moneyStr) < coupons.get(selectedCouponIndex).charge_money) {
                        ToastUtils.show(hostContext, hostContext.getResources().getString(R.string.str_please_choose_suit_coupon));
                        return;
                    }
                    //请求支付的具体接口
                    if (paymentType == 1) {
                        Logger.debug("=========== YoPay ===========" + paymentType + "   直充/代充：0   代充号码：");
                        submitYoPay(moneyStr, showName, "0", "", cardId);
                    } else if (paymentType == 2) {
                        Logger.debug("=========== APay ===========" + paymentType + "   直充/代充：0   代充号码：");
                        submitAPay(moneyStr, showName, "0", "", cardId);
                    } else if (paymentType == 3) {
                        //选中的是点卡支付
                        Logger.debug("=========== PointCard ===========" + paymentType + "   直充/代充：0   代充号码：");
                    } else if (paymentType == 4) {
                        Logger.debug("=========== 后续添加的H5支付 ===========" + paymentType + "   直充/代充：0   代充号码：");
                        submitH5Pay(moneyStr, showName, "0", "", cardId);
                    } else if (paymentType == 5) {
                        Logger.debug("=========== 四达支付 ===========" + paymentType + "   直充/代充：0   代充号码：");
                        // This branch passes no display name, because its reply starts an in-app
                        // payment instead of opening a web page.
                        submitStarTimePay(moneyStr, "0", "", cardId);
                    }
                } else {
                    ToastUtils.show(hostContext, hostContext.getResources().getString(R.string.str_pay_notice));
                }
                break;
            // Refreshes both the balance and the coupons; the coupon reply resets the selection to
            // "not used".
            case R.id.iv_refresh:
                //刷新账户余额和优惠券
                loadAccountBalance(1);
                loadCoupons();
                break;
            case R.id.rl_coupon:
                showCouponPopup();
                break;
            default:
                break;
        }
    }

    /**
     * 展示优惠券选择窗体
     */
    private void showCouponPopup() {
        // The parsed amount is not kept; the popup does not filter coupons by amount.
        if (!TextUtils.isEmpty(etAmount.getText().toString())) {
            Integer.parseInt(etAmount.getText().toString());
        }

        View contentView = LayoutInflater.from(hostContext).inflate(R.layout.layout_coupon_choose_popuwindow, null);
        //设置宽高参数
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        //设置叉的响应件
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置立即充值的响应件
        contentView.findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //选择器的处理
        final LoopView loopView = contentView.findViewById(R.id.loopView);
        //完成按钮的处理
        TextView tvOk = contentView.findViewById(R.id.btn_ok);
        // Confirm copies the wheel's selected coupon name to tvCoupon and stores its position,
        // which btn_next later uses to read the coupon id and charge_money.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("loopView.getSelectedItem() =====   " + loopView.getSelectedItem());
                tvCoupon.setText(coupons.get(loopView.getSelectedItem()).name);
                selectedCouponIndex = loopView.getSelectedItem();
                popupWindow.dismiss();
            }
        });
        loopView.initDefaults();
        //设置选项显示的文字大小
        loopView.setTextSize(14);
        List<String> couponNames = new ArrayList<>();
        // Reads coupons directly; loadCoupons replaces a null list with an empty one, and the
        // coupon row is visible only when the list is not empty.
        for (int i = 0; i < coupons.size(); i++) {
            couponNames.add(coupons.get(i).name);
        }
        loopView.setItems(couponNames);
        //设置初始位置
        loopView.setInitPosition(selectedCouponIndex);
        // Anchored under the toolbar, so the popup covers the screen below it.
        popupWindow.showAsDropDown(toolbar);

    }

    @Override
    public void onResume() {
        super.onResume();
        //显示账户的手机号码
        String phoneNumber = SpUtils.getString(hostContext, "user_message", "accountMobile");
        if (!TextUtils.isEmpty(phoneNumber)) {
            tvDirectMobile.setText(String.format(hostContext.getResources().getString(R.string.str_recharge_direct_mobile), phoneNumber));
        } else {
            tvDirectMobile.setText("");
        }
        // The WebView is paused and resumed with the fragment; the null checks cover calls made
        // when the view is not bound.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String accountBalance = SpUtils.getString(hostContext, "user_message", "accountBalance");
        if (!TextUtils.isEmpty(accountBalance)) {
            tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(accountBalance));
        } else {
            tvBalance.setText("");
        }
    }

    //根据对应的支付渠道名称来确定用户选中的支付渠道类型
    private void selectPaymentMethod(String payMethodCode, String name, int mobileRelated) {
        switch (payMethodCode) {
            case "yopay":
                paymentType = 1;
                showName = name;

                break;
            case "aPay":
                paymentType = 2;
                showName = name;
                break;
            case "point_card":
                paymentType = 3;
                showName = name;
                break;
            case "star_time":
                paymentType = 5;
                showName = name;
                break;
            default:

        }
        // Runs after the switch, so any code containing "h5" ends as type 4 and its full code is
        // kept in h5ChannelName for submitH5Pay.
        if (payMethodCode.contains("h5")) {
            paymentType = 4;
            h5ChannelName = payMethodCode;
            showName = name;
        }
        //0：不需要显示,1：需要显示(即为代充号码)
        if (mobileRelated == 1) {
            llSubstitute.setVisibility(View.VISIBLE);
        } else {
            llSubstitute.setVisibility(View.GONE);
        }

    }

    //重新定位到登入页面
    private void redirectToLogin(String message) {
        ToastUtils.show(hostContext, message);
        Intent intent = new Intent(hostContext, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Adds one radio item for a channel: the type and name go to the item's own display, the
     * channel code is kept as the view's tag for the check listener, and position 0 is checked at
     * once.
     */
    private void addPaymentMethod(int index, int type, String paymentName, String showName, int mobileRelated) {
        ZjjRechargeMethodLayout rechargeMethodLayout = new ZjjRechargeMethodLayout(hostContext);
        rechargeMethodLayout.bind(type, showName, mobileRelated);
        rechargeMethodLayout.setTag(paymentName);
        rgMethod.addView(rechargeMethodLayout);
        if (index == 0) {
            rgMethod.check(rechargeMethodLayout.getId());
        }
    }

    //设置支付方式的展示
    private void setupPaymentMethods() {
        // Old views are removed first, because this runs again on every balance refresh with
        // chsChannels 1.
        rgMethod.removeAllViews();
        // Position j in paymentTypes gives the item type for the code at position j in
        // paymentNames; paymentType itself is set later by selectPaymentMethod from the code.
        int[] paymentTypes = {1, 2, 3, 4};
        String[] paymentNames = {"yopay", "aPay", "point_card", "star_time"};
        // Checking an item reads its tag, name and mobileRelated and passes them on, so the check
        // is what changes paymentType and the substitute layout.
        rgMethod.setOnItemCheckedListener(new ZjjRechargeMethodGroup.OnItemCheckedListener() {
            @Override
            public void onItemChecked(ZjjRechargeMethodGroup group, int checkedId, ZjjRechargeMethodLayout rechargeMethodLayout) {
                String payMethodCode = (String) rechargeMethodLayout.getTag();
                String showName = rechargeMethodLayout.getShowName();
                int mobileRelated = rechargeMethodLayout.getMobileRelated();
                selectPaymentMethod(payMethodCode, showName, mobileRelated);
            }
        });
        rgMethod.setOnItemListener(new ZjjRechargeMethodGroup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ZjjRechargeMethodGroup group, int checkedId, ZjjRechargeMethodLayout rechargeMethodLayout) {

            }
        });

        // Each channel is compared with the known codes; a code containing "h5" is added with type
        // 0 on the first pass, an exact match is added with its type, and any other code is not
        // added. For example ["aPay", "h5_x"] adds aPay with type 2 and h5_x with type 0.
        for (int i = 0; i < channels.size(); i++) {
            for (int j = 0; j < paymentNames.length; j++) {
                if (channels.get(i) == null) {
                    continue;
                }
                if (channels.get(i).name.contains("h5")) {
                    addPaymentMethod(i, 0, channels.get(i).name, channels.get(i).show_name, channels.get(i).mobile_related);
                    break;

                }
                if (channels.get(i).name.equals(paymentNames[j])) {
                    addPaymentMethod(i, paymentTypes[j], channels.get(i).name, channels.get(i).show_name, channels.get(i).mobile_related);
                    break;

                }

            }
        }

        //默认选中第一个
        selectPaymentMethod(channels.get(0).name, channels.get(0).show_name, channels.get(0).mobile_related);

    }

    //加载账户余额
    private void loadAccountBalance(final int chsChannels) {
        final GetAccountBalance balanceRequest = new GetAccountBalance(hostContext, chsChannels);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Nothing is saved when the reply holds no balance, so earlier cached values stay
                // in place; the channel step below still runs.
                if (!TextUtils.isEmpty(balanceRequest.getBalance())) {
                    //将返回的值存放到数据存储中
                    SpUtils.putString(hostContext, "user_message", "accountBalance", balanceRequest.getBalance());
                    SpUtils.putString(hostContext, "user_message", "presentMoney", balanceRequest.getBonus_money());
                    SpUtils.putString(hostContext, "user_message", "freezeAmount", balanceRequest.getFreeze_money());
                    SpUtils.putString(hostContext, "user_message", "accountMobile", balanceRequest.getMobile());
                    SpUtils.putInt(hostContext, "user_message", "coupons_num", balanceRequest.getCard_num());
                    SpUtils.putInt(hostContext, "user_message", "changeSuccNum", balanceRequest.getCharge_succ_num());
                    //显示账户余额
                    if (tvBalance != null) {
                        tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(balanceRequest.getBalance()));
                    }
                }

                // Only a call made with chsChannels 1 rebuilds the channel list. Other values refresh
                // only the balance and stored profile fields.
                if (1 == chsChannels) {
                    //获取到的网关列表
                    channels = balanceRequest.getChsChannels();
                    //加载可用的充值方式
                    if (channels != null && channels.size() > 0) {
                        setupPaymentMethods();
                    }
                }
            }

            @Override
            public void onServerError(ErrorMsg errMsg) {
                //用户需要被重新定位至登入页面
                if (-2000 == errMsg.code) {
                    redirectToLogin(errMsg.message);
                }
            }

            @Override
            public void onDataError(ErrorMsg errMsg) {

            }

        };

        // The task is not kept; building it is the only call made, and the result comes back
        // through requestCallback.
        new RequestTask(hostContext, getChildFragmentManager(), balanceRequest, requestCallback, true, false);
    }

    //加载优惠券
    private void loadCoupons() {
        // The 0 passed to GetCoupons is its only argument here; the reply is read from
        // getUser_cards.
        final GetCoupons getCouponsRequest = new GetCoupons(0);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                coupons = getCouponsRequest.getUser_cards();

            }

            @Override
            public void onServerError(ErrorMsg errMsg) {

            }

            @Override
            public void onDataError(ErrorMsg errMsg) {

            }

            @Override
            public void onFinish() {
                // Guards against the coupon label not being bound when the request finishes.
                if (tvCoupon != null) {
                    // The label and the chosen index go back to "not used" together.
                    tvCoupon.setText(getResources().getText(R.string.str_not_use));
                }
                selectedCouponIndex = 0;
                // An empty list stands in for a missing one, so later coupons.size() calls in this
                // fragment do not hit null.
                if (coupons == null) {
                    coupons = new ArrayList<>();
                }
                // The coupon row is shown only when there is at least one coupon; the placeholder
                // is then inserted at index 0, so the popup always offers "not used" first.
                if (coupons.size() > 0) {
                    rlCoupon.setVisibility(View.VISIBLE);
                    //添加一个虚拟的第一个选项
                    // A failed refresh keeps the old list, which has it already.
                    if (0 != coupons.get(0).id)
                        coupons.add(0, new Coupon(0, hostContext.getResources().getString(R.string.str_not_use), 0, 0, "", "", 0, "", 0, ""));
                } else {
                    rlCoupon.setVisibility(View.GONE);

                }
            }
        };
        // Unlike the other requests this one uses getFragmentManager() rather than the child
        // fragment manager, with true for both flags.
        new RequestTask(hostContext, getFragmentManager(), getCouponsRequest, requestCallback, true, true);
    }

    //请求APay充值提交
    private void submitAPay(final String payMoney, final String name, String type, String directMobile, int couponId) {
        final ApayPayRequest request = new ApayPayRequest(payMoney, type, directMobile, couponId);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                //若status=0，则跳到渠道充值页面
                if (request.getStatus() == 0) {
                    String payUrl = request.getPayData();
                    // Status 0 with an empty URL opens nothing and shows nothing.
                    if (!TextUtils.isEmpty(payUrl)) {
                        //根据数据中的地址跳转到支付页面
                        Logger.debug("=========== APay支付地址 ===========" + payUrl);
                        Intent intent = new Intent(hostContext, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_WEB_URL, payUrl);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, name);
                        startActivity(intent);
                    }
                } else if (request.getStatus() == 1) {
                    //提示返回的信息
                    if (!TextUtils.isEmpty(request.getMessage())) {
                        ToastUtils.show(hostContext, request.getMessage());
                    }

                }
            }

            @Override
            public void onServerError(ErrorMsg errMsg) {
                //用户需要被重新定位至登入页面
                if (-2000 == errMsg.code) {
                    redirectToLogin(errMsg.message);
                }
            }

            @Override
            public void onDataError(ErrorMsg errMsg) {
            }
        };
        new RequestTask(hostContext, getChildFragmentManager(), request, requestCallback, true, false);

    }

    //请求H5充值提交
    private void submitH5Pay(final String payMoney, final String name, String type, String directMobile, int couponId) {
        final H5PayRequest request = new H5PayRequest(payMoney, h5ChannelName, type, directMobile, couponId);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                //若status=0，则跳到渠道充值页面(h5相关)
                if (request.getStatus() == 0) {
                    String payUrl = request.getPayData();
                    if (!TextUtils.isEmpty(payUrl)) {
                        //根据数据中的地址跳转到支付页面(h5相关)
                        Logger.debug("=========== 后续添加的H5支付地址 ===========" + payUrl);
                        Intent intent = new Intent(hostContext, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_WEB_URL, payUrl);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, name);
                        startActivity(intent);
                    }
                } else if (request.getStatus() == 1) {
                    //提示返回的信息
                    if (!TextUtils.isEmpty(request.getMessage())) {
                        ToastUtils.show(hostContext, request.getMessage());
                    }

                }
            }

            @Override
            public void onServerError(ErrorMsg errMsg) {
                //用户需要被重新定位至登入页面
                if (-2000 == errMsg.code) {
                    redirectToLogin(errMsg.message);
                }
            }

            @Override
            public void onDataError(ErrorMsg errMsg) {

            }
        };
        new RequestTask(hostContext, getChildFragmentManager(), request, requestCallback, true, false);
    }

    //请求四达支付充值提交
    private void submitStarTimePay(final String payMoney, String type, String directMobile, int couponId) {
        final StarTimePayRequest request = new StarTimePayRequest(payMoney, type, directMobile, couponId);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                //若status=0，则调起四达支付
                if (request.getStatus() == 0) {
                    String payToken = request.getPayData();
                    if (!TextUtils.isEmpty(payToken)) {
                        //使用返回的payToken发起支付
                        Logger.debug("=========== 四达支付payToken ===========");
                        PaymentManager.getInstance(hostContext).pay(payToken, AppConstants.PAYMENT_CHANNEL);
                    }
                } else if (request.getStatus() == 1) {
                    //提示返回的信息
                    if (!TextUtils.isEmpty(request.getMessage())) {
                        ToastUtils.show(hostContext, request.getMessage());
                    }

                }
            }

            @Override
            public void onServerError(ErrorMsg errMsg) {
                //用户需要被重新定位至登入页面
                if (-2000 == errMsg.code) {
                    redirectToLogin(errMsg.message);
                }
            }

            @Override
            public void onDataError(ErrorMsg errMsg) {

            }
        };


        new RequestTask(hostContext, getChildFragmentManager(), request, requestCallback, true, false);
    }

    //请求YoPay充值提交
    private void submitYoPay(final String payMoney, final String name, String type, String directMobile, int couponId) {
        final YoPayRequest request = new YoPayRequest(payMoney, type, directMobile, couponId);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                //若status=0，则跳到渠道充值页面
                if (request.getStatus() == 0) {
                    String payUrl = request.getPayData();
                    if (!TextUtils.isEmpty(payUrl)) {
                        //根据数据中的地址跳转到支付页面
                        Logger.debug("=========== YoPay支付地址 ===========" + payUrl);
                        Intent intent = new Intent(hostContext, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_WEB_URL, payUrl);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, name);
                        startActivity(intent);
                    }
                } else if (request.getStatus() == 1) {
                    //提示返回的信息
                    if (!TextUtils.isEmpty(request.getMessage())) {
                        ToastUtils.show(hostContext, request.getMessage());
                    }
                }
            }

            @Override
            public void onServerError(ErrorMsg errMsg) {
                //用户需要被重新定位至登入页面
                if (-2000 == errMsg.code) {
                    redirectToLogin(errMsg.message);
                }
            }

            @Override
            public void onDataError(ErrorMsg errMsg) {
            }
        };
        new RequestTask(hostContext, getChildFragmentManager(), request, requestCallback, true, false);

    }


}
