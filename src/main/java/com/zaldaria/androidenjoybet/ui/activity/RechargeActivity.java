/*
 * Drives the recharge screen: it shows the cached balance, fetches a fresh balance, payment
 * channels and coupons from the server, and lets the user enter an amount, pick a channel and a
 * coupon, then start a payment. loadAccountBalance fills channels and calls setupPaymentMethods,
 * which builds one row per known channel and selects the first through selectPaymentMethod. That
 * method sets payType, selectedShowName and selectedH5Channel, which the next-button case of
 * onClick reads to choose a payment request. loadCoupons fills coupons with a no-coupon entry at
 * index 0, and selectedCouponIndex points into that list for both the popup and the amount check.
 * A WebView below loads a fixed page, with its own error layout and retry button.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.widget.CompatToolbar;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodGroup;
import com.zaldaria.androidenjoybet.widget.ZjjRechargeMethodLayout;
import com.zaldaria.androidenjoybet.widget.loopview.LoopView;
import com.star.paymentlibrary.PaymentManager;
import com.star.paymentlibrary.aidl.PayResultInfo;
import com.star.paymentlibrary.callback.PaymentResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preferences file name passed to SpUtils; initViews reads the balance and mobile that
     * loadAccountBalance writes under it, so a second visit shows the values from the last
     * successful load at once.
     */
    private static final String USER_MESSAGE = "user_message";

    /**
     * Each view field below is injected by Butterknife from the view with the given id, and none
     * of them is assigned anywhere in this class.
     */
    @BindView(R.id.toolbar) CompatToolbar toolbar;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_refresh) ImageView ivRefresh;
    @BindView(R.id.ll_error) LinearLayout llError; //加载失败要显示的布局
    @BindView(R.id.tv_title) TextView tvTitle; //标题
    @BindView(R.id.scrollView) NestedScrollView scrollView; //滚动布局
    @BindView(R.id.tv_balance) TextView tvBalance; //账户余额
    @BindView(R.id.rl_coupon) RelativeLayout rlCoupon; //优惠券布局，没有的时候要隐藏
    @BindView(R.id.tv_coupon) TextView tvCoupon; //选中的优惠券名
    @BindView(R.id.et_amount) EditText etAmount; //充值金额
    @BindView(R.id.tv_enterAmount) TextView tvEnterAmount; //输入充值金额的提示
    @BindView(R.id.btn_rechargeLeft) Button btnRechargeLeft; //充值按钮-左边
    @BindView(R.id.btn_rechargeRight) Button btnRechargeRight; //充值按钮-右边
    @BindView(R.id.btn_next) Button btnNext; //充值按钮-下一步
    @BindView(R.id.iv_clear) ImageView ivClear; //清空输入框
    @BindView(R.id.rg_method) ZjjRechargeMethodGroup rgMethod; //充值方式的容器布局
    @BindView(R.id.ll_substitute) LinearLayout llSubstitute; //代充布局
    @BindView(R.id.tv_direct_mobile) TextView tvDirectMobile; //代充布局里面的手机号提示
    @BindView(R.id.webview) WebView mWebView; //加载充值页
    @BindView(R.id.btn_empty) Button btnEmpty; //刷新按钮
    @BindView(R.id.tv_empty) TextView tvEmpty; //空页面指引
    /**
     * Null until loadAccountBalance succeeds with channels requested; setupPaymentMethods reads
     * index 0 unconditionally, so it is only called once this list is known to be non-empty.
     */
    private List<ChsChannels> channels; //用来存放后台返回的渠道list
    /**
     * Null until loadCoupons reaches onFinish, which replaces null with an empty list; when
     * non-empty, index 0 is the no-coupon entry with id 0.
     */
    private List<Coupon> coupons; //用来存放后台返回的所有优惠券list
    /**
     * Read from the launching intent; 0 means none was passed, and any other id makes loadCoupons
     * preselect the coupon with that id and fill its charge amount.
     */
    private int couponId = 0; //带进来的优惠券ID
    /**
     * Holds the full channel name when an h5 channel is selected, and startH5Payment sends it;
     * switching to a non-h5 channel leaves the old name here, but payType then no longer routes to
     * the h5 request.
     */
    private String selectedH5Channel = ""; //被选中的H5渠道
    /**
     * Set by main-frame load errors and cleared by the retry button; onProgressChanged checks it
     * before hiding the error layout.
     */
    private boolean webLoadFailed = false; //H5页面是否加载失败
    /**
     * Values 1 to 5 as listed in onClick; starts at 1 before any channel is selected, and
     * selectPaymentMethod leaves it unchanged for a channel name it does not recognise.
     */
    private int payType = 1; //充值方式
    private String selectedShowName = ""; //选中的充值方式名
    /**
     * Index into coupons, not a coupon id; loadCoupons resets it to 0 on each load with coupons
     * and the popup's confirm button sets it to the wheel position.
     */
    private int selectedCouponIndex = 0; //默认选中的优惠券索引为0，即不使用优惠券

    /**
     * Returns the recharge layout resource; every id bound above must exist in it.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Sets up static text and listeners and shows the cached balance, then starts the balance and
     * coupon requests and the web page load. The requests finish later, so the channel rows and
     * the coupon row only appear when their callbacks run.
     */
    @Override protected void initViews() {
        //设置标题
        tvTitle.setText(context.getResources().getString(R.string.nav_recharge));
        // 设置 返回 按钮
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        //获取带过来的couponId
        Intent intent = getIntent();
        // The value stays unused until loadCoupons finishes and can match it against the returned
        // list.
        couponId = intent.getIntExtra("couponId", 0);
        //设置充值按钮的文字
        btnRechargeLeft.setText(String.format(context.getResources().getString(R.string.quick_amount_79_button), AppConstants.CURRENCY_UNIT));
        btnRechargeRight.setText(String.format(context.getResources().getString(R.string.quick_amount_99_button), AppConstants.CURRENCY_UNIT));
        //设置输入充值金额的提醒文字
        tvEnterAmount.setText(String.format(getResources().getString(R.string.recharge_hint), AppConstants.CURRENCY_UNIT));
        //设置输入框后面的删除
        ivClear.setOnClickListener(this);
        //设置充值按钮的点击事件
        btnRechargeLeft.setOnClickListener(this);
        btnRechargeRight.setOnClickListener(this);
        //拿到本地的账户金额文字
        String balance = SpUtils.getString(context, USER_MESSAGE, "accountBalance");
        if (!TextUtils.isEmpty(balance)) {
            tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(balance));
        } else {
            tvBalance.setText(AppConstants.CURRENCY_SYMBOL + "0.00");
        }
        //NestedScrollView滑动处理
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // 20dp converted to pixels for this screen, for example 60 px at a density of 3.
            private float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics()); //滚动像素大于20显示标题，小于20隐藏标题

            // Fades the toolbar title in over the first threshold pixels of scroll: with a 60 px
            // threshold, 30 px of scroll gives alpha 0.5 and 60 px or more gives 1. The alpha
            // checks skip setting a value the title already has.
            @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0 && tvTitle.getAlpha() != 0) {
                    tvTitle.setAlpha(0);
                } else if (scrollView.getScrollY() / threshold > 0.0f && scrollView.getScrollY() / threshold < 1.0f) {
                    tvTitle.setAlpha(scrollY / threshold);
                } else if (scrollView.getScrollY() / threshold < 0.0f && tvTitle.getAlpha() != 0.0f) {
                    tvTitle.setAlpha(0);
                } else if (tvTitle.getAlpha() != 1) {
                    tvTitle.setAlpha(1);
                }
            }
        });
        //监听EditText
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps the quick-amount buttons in step with typed text: an exact match of a quick
            // amount string selects that button and anything else clears both. Because setText in
            // onClick and loadCoupons also fires this watcher, their text changes update the
            // buttons and the clear icon through here too.
            @Override public void afterTextChanged(Editable s) {
                //引导玩家查看充值金额选项，高亮选中状态
                if (s.toString().equals(context.getResources().getString(R.string.quick_amount_79))) {
                    btnRechargeRight.setSelected(false);
                    btnRechargeLeft.setSelected(true);
                } else if (s.toString().equals(context.getResources().getString(R.string.quick_amount_99))) {
                    btnRechargeLeft.setSelected(false);
                    btnRechargeRight.setSelected(true);
                } else {
                    btnRechargeLeft.setSelected(false);
                    btnRechargeRight.setSelected(false);
                }
                //如果编辑框有文字 显示删除搜索内容的按钮，否则隐藏
                if (s.length() > 0) {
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
        //显示代充布局里的手机号提示
        String mobile = SpUtils.getString(context, USER_MESSAGE, "accountMobile");
        if (!TextUtils.isEmpty(mobile)) {
            String hint = String.format(context.getResources().getString(R.string.recharge_to_the_phone), mobile);
            tvDirectMobile.setText(hint);
        }
        //设置优惠券监听，弹出优惠券选择框
        rlCoupon.setOnClickListener(this);
        //"下一步"按钮的点击
        btnNext.setOnClickListener(this);
        //加载账户余额
        loadAccountBalance(1);
        // Started right after the balance request without waiting for it; the coupon callbacks
        // touch only coupon state, the coupon row and the amount field.
        loadCoupons();
        //设置支付结果回调
        PaymentManager.getInstance(this.context).setPayResultCallback(new PaymentResultCallback() {
            @Override public void onPayResult(PayResultInfo payResultInfo) {
                ToastUtils.show(context, "payResult:" + payResultInfo.getResult());
            }
        });
        loadWebPage();
    }

    //显示H5页面
    private void loadWebPage() {
        // Sets both WebView clients before loadUrl so errors and progress of the first load are
        // seen, then wires the retry button.
        Logger.debug("加载了网页 ：  " + AppConstants.WEB_URL);
        //加载网页
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Two onReceivedError overloads are overridden: the older one acts only below API 23, and
        // the request-based one on API 23 and up acts only for the main frame, so a failing
        // sub-resource such as an image does not bring up the error layout.
        mWebView.setWebViewClient(new WebViewClient() {
            //页面加载失败
            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and up the request-based overload below receives the same errors, so
                // leaving this branch empty means each error is handled once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //大于系统在6.0上面的话 以下代码不执行
                } else {
                    webLoadFailed = true;
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.reLoading));
                }
            }

            //证书错误时取消加载
            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load instead of proceeding past the certificate problem; no
                // error layout is shown for this case.
                handler.cancel();
            }

            //当在AndroId6.0或以上设备上加载H5页面出错时，都会回调onReceivedError(WebView, WebResourceRequest, ReceivedError)
            @TargetApi(Build.VERSION_CODES.M) @Override public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
                super.onReceivedError(view, request, error);
                //判断是否为MainFrame
                if (request.isForMainFrame()) {
                    // Hiding the page and enabling the retry button go together; the button stays
                    // disabled during a reload until this path enables it again.
                    webLoadFailed = true;
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.reLoading));
                }
            }
        });
        //允许网页定位
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                /*参数1     网页的URL源
                参数2：       如果访问允许 则为true
                参数3：       true允许存储，如果是false 该参数在本次网页有效*/
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT) @Override public void onProgressChanged(WebView view, int newProgress) {
                // Calls super first, then only hides the error layout; a failed load keeps it
                // showing even after progress reaches 100.
                super.onProgressChanged(view, newProgress);
                // At 100% the error layout is hidden unless a load failure was recorded. The retry
                // button clears that flag, so a successful reload hides the error view.
                if (100 == newProgress) {
                    if (!webLoadFailed) {
                        llError.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The same constant URL is loaded each time the screen opens; the retry button calls
        // reload, which repeats whatever page the view currently holds.
        mWebView.loadUrl(AppConstants.WEB_URL);
        //刷新按钮
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Disabled until the next main-frame error re-enables it, so taps during a reload
                // do nothing; the WebView is made visible again because the error handlers set it
                // invisible.
                btnEmpty.setEnabled(false);
                webLoadFailed = false;
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }

    /**
     * One listener for all ids registered in initViews; the next-button case checks the amount,
     * resolves the selected coupon and dispatches on payType to one of the payment requests.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // Re-requests channels too, so setupPaymentMethods rebuilds the rows and resets
                // the selection to the first channel.
                loadAccountBalance(1);
                loadCoupons();
                break;
            case R.id.iv_clear:
                // Emptying the field fires the text watcher, which clears both quick buttons and
                // hides this icon.
                etAmount.setText("");
                break;
            case R.id.rl_coupon:
                showCouponPopup();
                break;
            case R.id.btn_rechargeLeft:
                etAmount.setText(context.getResources().getString(R.string.quick_amount_79));
                btnRechargeLeft.setSelected(true);
                btnRechargeRight.setSelected(false);
                // The cursor is moved to the end so further typing appends to the quick amount
                // instead of inserting before it.
                etAmount.setSelection(etAmount.length());
                break;
            case R.id.btn_rechargeRight:
                etAmount.setText(context.getResources().getString(R.string.quick_amount_99));
                btnRechargeLeft.setSelected(false);
                btnRechargeRight.setSelected(true);
                etAmount.setSelection(etAmount.length());
                break;
            case R.id.btn_next:
                // Reads the type chosen by selectPaymentMethod at click time, so changing the
                // checked row just before tapping next changes the request sent.
                int type = payType; //获取充值的类型
                if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
                    if (type != 3 || TextUtils.isEmpty(etAmount.getText().toString())) {
                        // Every type except point card (3) must be at least 1000, and an empty
                        // field fails this check for every type. Point card skips the minimum but
                        // still goes through the 500000 maximum below.
                        if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) < 1000) {
                            ToastUtils.show(context, String.format(getResources().getString(R.string.recharge_min_hint), AppConstants.CURRENCY_UNIT));
                            break;
                        }
                    }
                    // Worked cases: 1500 passes both checks for any type; 800 is refused by the
                    // minimum unless the type is 3; 600000 is refused here for every type.
                    if (Integer.parseInt(etAmount.getText().toString()) > 500000) {
                        ToastUtils.show(context, String.format(context.getResources().getString(R.string.recharge_max_hint), AppConstants.CURRENCY_UNIT));
                        break;
                    }
                    /* 充值方式：1:YoPay 2:APay 3:PointCard 4:H5 5:star_time */
                    //如果玩家选了优惠券，充值金额要满足优惠券需要
                    int selectedCouponId = 0;
                    if (coupons != null && coupons.size() > 0) {
                        // Index 0 is the placeholder that loadCoupons inserts with id 0, so
                        // selectedCouponId stays 0 when the user has not picked a real coupon.
                        selectedCouponId = coupons.get(selectedCouponIndex).id; //当前选中的优惠券ID,默认为索引为0的优惠券ID
                    }
                    String amount = etAmount.getText().toString();
                    // With a coupon picked, the amount must reach its charge_money: for a coupon
                    // needing 2000, an amount of 1500 passes the minimum yet is refused here.
                    if (selectedCouponId != 0 && Integer.parseInt(amount) < coupons.get(selectedCouponIndex).charge_money) {
                        ToastUtils.show(context, context.getResources().getString(R.string.charge_cardPlay_error_hint));
                        break;
                    }
                    // Each branch passes "0" as the direct-or-proxy type and an empty proxy
                    // number, matching what its debug log prints.
                    if (type == 1) {
                        Logger.debug("=========== YoPay ===========" + type + "   直充/代充：0" + "   代充号码：");
                        startYoPayment(amount, selectedShowName, "0", "", selectedCouponId);
                    } else if (type == 2) {
                        Logger.debug("=========== APay ===========" + type + "   直充/代充：0" + "   代充号码：");
                        startApayPayment(amount, selectedShowName, "0", "", selectedCouponId);
                    } else if (type == 3) {
                        Logger.debug("=========== PointCard ===========" + type + "   直充/代充：0" + "   代充号码：");
                    } else if (type == 4) {
                        Logger.debug("=========== 后续添加的H5支付 ===========" + type + "   直充/代充：0" + "   代充号码：");
                        startH5Payment(amount, selectedShowName, "0", "", selectedCouponId);
                    } else if (type == 5) {
                        Logger.debug("=========== 四达支付 ===========" + type + "   直充/代充：0" + "   代充号码：");
                        // This call takes no display name, unlike the others, because its result
                        // goes to PaymentManager rather than to a web page.
                        startStarTimePayment(amount, "0", "", selectedCouponId);
                    }
                } else {
                    ToastUtils.show(context, getResources().getString(R.string.recharge_none_show));
                }
                break;
        }
    }

    /**
     * Forwards the pause to the WebView so the page's extra processing stops while the activity is
     * in the background.
     */
    @Override public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Pairs with onPause so the WebView resumes whenever the activity does.
     */
    @Override public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    //添加一个充值方式
    private void addPaymentMethodView(int index, int type, String tag, String showName, int mobileRelated) {
        // Creates one row per channel and tags it with the channel name, which the checked
        // listener later hands to selectPaymentMethod; rows are appended in channel order.
        ZjjRechargeMethodLayout paymentMethodLayout = new ZjjRechargeMethodLayout(context);
        paymentMethodLayout.bind(type, showName, mobileRelated);
        paymentMethodLayout.setTag(tag);
        rgMethod.addView(paymentMethodLayout); //一个一个添加
        if (index == 0) { //只有索引为0的充值方式默认选中
            // setupPaymentMethods also calls selectPaymentMethod for channel 0 directly, so
            // payType is set whether or not this check fires the checked listener.
            rgMethod.check(paymentMethodLayout.getId()); //将id设置给对应的控件
        }
    }

    //加载不同的充值方式
    private void setupPaymentMethods() {
        // Clearing first lets a refresh rebuild the rows without duplicates.
        rgMethod.removeAllViews(); //先移除所有的子布局
        // 定义支付方式1~4种
        String tags[] = {"yopay", "aPay", "point_card", "star_time"};
        int types[] = {1, 2, 3, 4};
        // Checking a row maps its tag, display name and mobile flag through selectPaymentMethod
        // into payType and the proxy layout.
        rgMethod.setOnItemCheckedListener(new ZjjRechargeMethodGroup.OnItemCheckedListener() { //选中充值方式
            @Override public void onItemChecked(ZjjRechargeMethodGroup zjjRechargeMethodGroup, int checkedId, ZjjRechargeMethodLayout rechargeMethod) {
                selectPaymentMethod((String) rechargeMethod.getTag(), rechargeMethod.getShowName(), rechargeMethod.getMobileRelated());
            }
        });
        // Clicks on a row add nothing beyond what the checked listener already does.
        rgMethod.setOnItemListener(new ZjjRechargeMethodGroup.OnItemSelectedListener() { //点击充值方式
            @Override public void onItemSelected(ZjjRechargeMethodGroup zjjRechargeMethodGroup, int checkedId, ZjjRechargeMethodLayout rechargeMethod) {
            }
        });
        // 遍历服务器返回的渠道，添加对应的支付方式
        for (int i = 0; i < channels.size(); i++) {
            // The inner loop tries the four fixed tags in order. Any name containing "h5" matches
            // on the first pass and gets type 0. Names that match neither are not added at all.
            for (int j = 0; j < 4; j++) {
                // Example: for channels "aPay", "h5_x" and "foo", aPay matches at j = 1 and gets
                // type 2, h5_x matches at j = 0 and gets type 0, and foo gets no row.
                if (channels.get(i) != null) { //只要不为空就检查
                    if (channels.get(i).name.contains("h5")) { //h5
                        // The channel index i is passed on, so only the channel at index
                        // 0 can become the default checked item.
                        addPaymentMethodView(i, 0, channels.get(i).name, channels.get(i).show_name, channels.get(i).mobile_related);
                        break;
                    } else if (channels.get(i).name.equals(tags[j])) { //将服务器返回的支付方式，显示在客户端
                        // types[j] follows the order of tags. star_time gets type 4 here, while
                        // selectPaymentMethod maps it to payType 5.
                        addPaymentMethodView(i, types[j], channels.get(i).name, channels.get(i).show_name, channels.get(i).mobile_related);
                        break;
                    }
                }
            }
        }
        //默认选中第一个渠道
        selectPaymentMethod(channels.get(0).name, channels.get(0).show_name, channels.get(0).mobile_related);
    }

    //加载账户余额和充值渠道
    private void loadAccountBalance(int chsChannels) {
        // A chsChannels value of 1 also fetches channels and rebuilds the method rows; any other
        // value refreshes only the balance data.
        final GetAccountBalance balanceRequest = new GetAccountBalance(context, chsChannels);
        RequestCallback callBack = new RequestCallback() {
            @Override public void onServerError(ErrorMsg errorMsg) {
                //登录失效，跳转登录
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override public void onSuccess(String payload) {
                // 加载余额
                String balance = balanceRequest.getBalance();
                // An empty balance skips the whole cache write, so the stored mobile and coupon
                // count stay from the last full load.
                if (!TextUtils.isEmpty(balance)) {
                    SpUtils.putString(context, USER_MESSAGE, "accountBalance", balance);
                    SpUtils.putString(context, USER_MESSAGE, "presentMoney", balanceRequest.getBonus_money());
                    SpUtils.putString(context, USER_MESSAGE, "freezeAmount", balanceRequest.getFreeze_money()); //账户冻结金额
                    SpUtils.putString(context, USER_MESSAGE, "accountMobile", balanceRequest.getMobile()); //帐号手机号
                    SpUtils.putInt(context, USER_MESSAGE, "coupons_num", balanceRequest.getCard_num());//可用优惠券数量
                    // 设置余额
                    tvBalance.setText(AppConstants.CURRENCY_SYMBOL + MoneyUtils.formatMoney(balance));
                }
                // 加载充值渠道
                if (1 == chsChannels) {
                    // 充值渠道
                    channels = balanceRequest.getChsChannels();
                    // A missing or empty channel list leaves the existing rows and payType
                    // untouched.
                    if (channels != null && channels.size() > 0) {
                        setupPaymentMethods(); //加载支付渠道
                    }
                }
            }

            @Override public void onDataError(ErrorMsg errorMsg) {

            }
        };
        // Building the task sends the request and the callback runs later, so nothing after this
        // line may rely on the new balance or channels.
        new RequestTask(context, getSupportFragmentManager(), balanceRequest, callBack, true, false);
    }

    //加载优惠券
    private void loadCoupons() {
        // The result list is read in onSuccess and tidied in onFinish; the coupon row stays as it
        // was until then.
        final GetCoupons couponsRequest = new GetCoupons(0);
        RequestCallback callBack = new RequestCallback() {
            @Override public void onServerError(ErrorMsg errorMsg) {

            }

            @Override public void onSuccess(String payload) {
                // May be null; onFinish replaces null with an empty list.
                coupons = couponsRequest.getUser_cards();
            }

            @Override public void onDataError(ErrorMsg errorMsg) {

            }

            @Override public void onFinish() {
                // After this check coupons is non-null, which the next-button case and
                // showCouponPopup rely on.
                if (coupons == null) {
                    coupons = new ArrayList<>();
                }
                if (coupons.size() > 0) {
                    // The row is shown only for a non-empty list, and tapping this row is the only
                    // way showCouponPopup opens, so the popup always sees at least the no-coupon
                    // entry.
                    rlCoupon.setVisibility(View.VISIBLE);
                    // 在索引为0填入一条默认显示的数据
                    Coupon coupon = new Coupon(0, context.getResources().getString(R.string.no_card_pick), 0, 0, "", "", 0, "", 0, "");
                    // The "no coupon" entry goes in at index 0, so list indices match the popup
                    // rows and selectedCouponIndex 0 means no coupon. A failed refresh keeps the
                    // old list, which has it already.
                    if (0 != coupons.get(0).id)
                        coupons.add(0, coupon);
                    // The label and the chosen index start from no coupon, and the passed-in coupon
                    // is chosen again if the list still holds it.
                    selectedCouponIndex = 0;
                    tvCoupon.setText(getResources().getText(R.string.no_card_pick));
                    // 如果券不为空，一进来就要与couponId相等，默认选中
                    if (couponId != 0) {
                        // Example: with couponId 42 at index 3, the coupon name is shown, the
                        // index becomes 3 and its charge_money is written as the amount, which
                        // meets the coupon check in onClick; an id not in the list leaves no
                        // coupon selected.
                        for (int i = 0; i < coupons.size(); i++) {
                            if (couponId == coupons.get(i).id) {
                                tvCoupon.setText(coupons.get(i).name);
                                selectedCouponIndex = i;
                                // Writing the amount fires the text watcher, so a quick button
                                // lights up when charge_money equals a quick amount string.
                                etAmount.setText(coupons.get(i).charge_money + "");
                                break;
                            }
                        }
                    }
                } else { //没有的时候要隐藏
                    // selectedCouponIndex is left as it was, but onClick ignores it while the list
                    // is empty.
                    rlCoupon.setVisibility(View.GONE);
                }
            }
        };
        new RequestTask(context, getSupportFragmentManager(), couponsRequest, callBack, true, true);
    }

    //显示券弹框
    private void showCouponPopup() {
        int money = 0;
        if (!TextUtils.isEmpty(etAmount.getText().toString())) {
            money = Integer.parseInt(etAmount.getText().toString());
        }
        // Builds a full-screen popup with a wheel of coupon names starting at the current
        // selection; cancel and taps on the outer area dismiss it, and confirm copies the wheel
        // position into selectedCouponIndex.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_slect_pouwindow, null);
        //创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击弹框外部，弹框消失
        popupWindow.setOutsideTouchable(true);
        //设置可触摸
        popupWindow.setTouchable(true);
        //获取到xml里面的控件，然后添加点击事件
        view.findViewById(R.id.view_outrange).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final LoopView loopView = view.findViewById(R.id.loopView);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Logger.info("loopView.getSelectedItem() =====   " + loopView.getSelectedItem());
                // The wheel position indexes coupons directly because the names were added in list
                // order, with the no-coupon entry at 0.
                tvCoupon.setText(coupons.get(loopView.getSelectedItem()).name);
                selectedCouponIndex = loopView.getSelectedItem();
                popupWindow.dismiss();
            }
        });
        //设置加载样式
        loopView.initDefaults();
        loopView.setTextSize(14);
        //设置原始数据
        List<String> data = new ArrayList<>();
        for (int i = 0; i < coupons.size(); i++) {
            data.add(coupons.get(i).name);
        }
        loopView.setItems(data);
        //设置初始位置
        loopView.setInitPosition(selectedCouponIndex);
        // Anchored below the toolbar.
        popupWindow.showAsDropDown(toolbar);
    }

    private void redirectToLogin(String msg) {
        // Shows the server message and opens the login screen; this activity is not finished, so
        // it remains under the login screen.
        ToastUtils.show(context, msg);
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 星际支付
     */
    private void startStarTimePayment(final String amount, final String type, final String proxy, final int cardId) {
        // Status 0 with non-empty pay data hands the token to PaymentManager; status 1 shows the
        // server message; any other status, or empty data, does nothing visible.
        final StarTimePayRequest request = new StarTimePayRequest(amount, type, proxy, cardId);
        RequestCallback callBack = new RequestCallback() {
            @Override public void onServerError(ErrorMsg errorMsg) {
                //登录失效，跳转登录
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override public void onSuccess(String payload) {
                if (request.getStatus() == 0) {
                    String url = request.getPayData();
                    if (!TextUtils.isEmpty(url)) {
                        Logger.debug("=========== 四达支付payToken ===========" + url);
                        // Star time passes the returned token to PaymentManager with the app key,
                        // and its result arrives in the callback set in initViews.
                        PaymentManager.getInstance(context).pay(url, AppConstants.PAYMENT_CHANNEL);
                    }
                } else if (request.getStatus() == 1) {
                    String message = request.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(context, message);
                    }
                }
            }

            @Override public void onDataError(ErrorMsg errorMsg) {
            }
        };
        new RequestTask(context, getSupportFragmentManager(), request, callBack, true, false);
    }

    /**
     * Apay支付
     */
    private void startApayPayment(final String amount, final String showName, final String type, final String proxy, final int cardId) {
        // Status 0 with a URL opens it in WebRechargeActivity along with the channel's display
        // name; status 1 shows the server message. The parameters are final because the callback
        // captures showName.
        final ApayPayRequest request = new ApayPayRequest(amount, type, proxy, cardId);
        RequestCallback callBack = new RequestCallback() {
            @Override public void onServerError(ErrorMsg errorMsg) {
                //登录失效，跳转登录
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override public void onSuccess(String payload) {
                if (request.getStatus() == 0) {
                    String url = request.getPayData();
                    if (!TextUtils.isEmpty(url)) { //跳转网页
                        Logger.debug("=========== APay支付地址 ===========" + url);
                        Intent intent = new Intent(context, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_WEB_URL, url);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, showName);
                        intent.putExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, true);
                        startActivity(intent);
                    }
                } else if (request.getStatus() == 1) {
                    String message = request.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(context, message);
                    }
                }
            }

            @Override public void onDataError(ErrorMsg errorMsg) {
            }
        };
        new RequestTask(context, getSupportFragmentManager(), request, callBack, true, false);
    }

    /**
     * H5充值
     */
    private void startH5Payment(final String amount, final String showName, final String type, final String proxy, final int cardId) {
        // Unlike the other payment requests, this one also carries selectedH5Channel, the h5
        // channel name selected most recently.
        final H5PayRequest request = new H5PayRequest(amount, selectedH5Channel, type, proxy, cardId);
        RequestCallback callBack = new RequestCallback() {
            @Override public void onServerError(ErrorMsg errorMsg) {
                //登录失效，跳转登录
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override public void onSuccess(String payload) {
                if (request.getStatus() == 0) {
                    String url = request.getPayData();
                    if (!TextUtils.isEmpty(url)) { //跳转网页
                        Logger.debug("=========== 后续添加的H5支付地址 ===========" + url);
                        Intent intent = new Intent(context, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_WEB_URL, url);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, showName);
                        intent.putExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, true);
                        startActivity(intent);
                    }
                } else if (request.getStatus() == 1) {
                    String message = request.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(context, message);
                    }
                }
            }

            @Override public void onDataError(ErrorMsg errorMsg) {
            }
        };
        new RequestTask(context, getSupportFragmentManager(), request, callBack, true, false);
    }

    /**
     * YoPay支付
     */
    private void startYoPayment(final String amount, final String showName, final String type, final String proxy, final int cardId) {
        // Same status handling as startApayPayment, with the URL taken from this request's pay
        // data.
        final YoPayRequest request = new YoPayRequest(amount, type, proxy, cardId);
        RequestCallback callBack = new RequestCallback() {
            @Override public void onServerError(ErrorMsg errorMsg) {
                //登录失效，跳转登录
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override public void onSuccess(String payload) {
                if (request.getStatus() == 0) {
                    String url = request.getPayData();
                    if (!TextUtils.isEmpty(url)) { //跳转网页
                        Logger.debug("=========== YoPay支付地址 ===========" + url);
                        Intent intent = new Intent(context, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_WEB_URL, url);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, showName);
                        intent.putExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, true);
                        startActivity(intent);
                    }
                } else if (request.getStatus() == 1) {
                    String message = request.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(context, message);
                    }
                }
            }

            @Override public void onDataError(ErrorMsg errorMsg) {
            }
        };
        new RequestTask(context, getSupportFragmentManager(), request, callBack, true, false);
    }

    /**
     * 一些充值方式显示不了，依据后台返回的channels进行显示
     * @param payMethodCode 支付方式
     * @param showName 显示的名字
     * @param mobileRelated 代充方式：0表示不支持，1表示支持
     */
    private void selectPaymentMethod(String payMethodCode, String showName, int mobileRelated) {
        // Maps in two steps: tag to an index 0 to 3, then index to payType 1, 2, 3 or 5; for
        // example "star_time" gives index 3 and payType 5. An unknown non-h5 name changes nothing
        // except the proxy layout.
        int type = -1;
        // A switch on a String throws NullPointerException for null, so channel names reaching
        // here must be non-null.
        switch (payMethodCode) {
            case "yopay":
                type = 0;
                break;
            case "aPay":
                type = 1;
                break;
            case "point_card":
                type = 2;
                break;
            case "star_time":
                type = 3;
                break;
        }
        switch (type) {
            case 0: //yopay
                payType = 1;
                selectedShowName = showName;
                break;
            case 1: //aPay
                payType = 2;
                selectedShowName = showName;
                break;
            case 2: //point_card
                payType = 3;
                selectedShowName = showName;
                break;
            case 3: //star_time
                payType = 5;
                selectedShowName = showName;
                break;
        }
        // Checked after both switches, so any name containing "h5" ends with payType 4 and its
        // full name stored for startH5Payment.
        if (payMethodCode.contains("h5")) { //h5渠道
            payType = 4;
            selectedH5Channel = payMethodCode;
            selectedShowName = showName;
        }
        //mobile_related：0：不支持代充，1：支持代充
        if (mobileRelated == 1) {
            llSubstitute.setVisibility(View.VISIBLE);
        } else {
            llSubstitute.setVisibility(View.GONE);
        }
    }
}
