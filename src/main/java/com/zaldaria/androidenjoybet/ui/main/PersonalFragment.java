/*
 * Shows the signed-in user's account panel: name, phone, balance, bonus, frozen and withdrawable
 * amounts, a coupon marker and an optional sign-up bonus card, with links to record, profile and
 * payment screens. onStart first fills the views from values cached in the "user_message"
 * preferences. loadAccountInfo, run on pull-to-refresh, fetches fresh figures, writes them back to
 * that cache, redraws the views and passes the bonus list to updateRegisterBonus. Logout clears
 * the preferences, blanks the views and loads a logout page in an off-screen WebView. That WebView
 * is torn down in onDestroy only after it has finished loading.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.livechatinc.inappchat.ChatWindowActivity;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.TimeUtils;
import com.zaldaria.androidenjoybet.utils.ImageLoader;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.utils.MoneyUtils;
import com.zaldaria.androidenjoybet.utils.AppInfoUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.dialog.DialogHelper;
import com.zaldaria.androidenjoybet.data.achieve.GetAccountBalance;
import com.zaldaria.androidenjoybet.data.achieve.GetLogout;
import com.zaldaria.androidenjoybet.data.achieve.GetRegisterBonus;
import com.zaldaria.androidenjoybet.data.entity.RegisterBonus;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.tools.JsonUtils;
import com.zaldaria.androidenjoybet.ui.BaseFragment;
import com.zaldaria.androidenjoybet.ui.activity.BankInformationActivity;
import com.zaldaria.androidenjoybet.ui.activity.BettingRecordListActivity;
import com.zaldaria.androidenjoybet.ui.activity.CapitalListActivity;
import com.zaldaria.androidenjoybet.ui.activity.CashRecordListActivity;
import com.zaldaria.androidenjoybet.ui.activity.ChangePasswordActivity;
import com.zaldaria.androidenjoybet.ui.activity.CouponsActivity;
import com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivity;
import com.zaldaria.androidenjoybet.ui.activity.GameRecordListActivity;
import com.zaldaria.androidenjoybet.ui.activity.LoginActivity;
import com.zaldaria.androidenjoybet.ui.activity.LottoRecordListActivity;
import com.zaldaria.androidenjoybet.ui.activity.MainActivity;
import com.zaldaria.androidenjoybet.ui.activity.PersonalInformationActivity;
import com.zaldaria.androidenjoybet.ui.activity.RechargeRecordListActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebBannerActivity;
import com.zaldaria.androidenjoybet.ui.activity.WithdrawActivity;
import com.zaldaria.androidenjoybet.widget.StrokeTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import common.log.core.Logger;

/**
 * 我的
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.stv_register_money)
    StrokeTextView stvRegisterMoney;//报名金额
    @BindView(R.id.stv_register_name)
    StrokeTextView stvRegisterName;//红利名称
    @BindView(R.id.stv_register_money_currency)
    StrokeTextView stvRegisterMoneyCurrency;//货币

    @BindView(R.id.tv_nickname)
    TextView tvNickname;//用户昵称
    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机号码
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;//截期时间
    @BindView(R.id.tv_balance)
    TextView tvBalance;//余额
    @BindView(R.id.tv_balance_currency)
    TextView tvBalanceCurrency;//余额货币
    @BindView(R.id.tv_progress)
    TextView tvProgress;//进度
    @BindView(R.id.tv_effective_stake)
    TextView tvEffectiveStake;//有效投注
    @BindView(R.id.tv_bonus_money)
    TextView tvBonusMoney;//红利金额
    @BindView(R.id.tv_freeze_amount)
    TextView tvFreezeAmount;//冻结金额
    @BindView(R.id.tv_withdrawable)
    TextView tvWithdrawable;//可提现
    @BindView(R.id.tv_withdrawable_currency)
    TextView tvWithdrawableCurrency;//可提现货币
    @BindView(R.id.ll_register)
    LinearLayout llRegister;//报名活动
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;//充值
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;//提现
    @BindView(R.id.btn_register)
    Button btnRegister;//参与

    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;//报名活动RelativeLayout
    @BindView(R.id.rl_lotto_record)
    RelativeLayout rlLottoRecord;//彩票记录
    @BindView(R.id.rl_betting_record)
    RelativeLayout rlBettingRecord;//投注记录
    @BindView(R.id.rl_game_record)
    RelativeLayout rlGameRecord;//游戏记录
    @BindView(R.id.rl_cash_record)
    RelativeLayout rlCashRecord;//提款记录
    @BindView(R.id.rl_recharge_record)
    RelativeLayout rlRechargeRecord;//充值记录
    @BindView(R.id.rl_capital_details)
    RelativeLayout rlCapitalDetails;//资金详情
    @BindView(R.id.rl_information)
    RelativeLayout rlInformation;//个人信息
    @BindView(R.id.rl_bank_information)
    RelativeLayout rlBankInformation;//银行信息
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;//优惠券
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;//更改密码
    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;//头像
    @BindView(R.id.iv_customService)
    ImageView ivCustomService;//客服
    @BindView(R.id.iv_logout)
    ImageView ivLogout;//注销登录
    @BindView(R.id.iv_coupons_red)
    ImageView ivCouponsRed;//优惠券红点
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;//进度条

    @BindView(R.id.tv_bonus_money_title)
    TextView tvBonusMoneyTitle;//红利金额
    @BindView(R.id.tv_freeze_amount_title)
    TextView tvFreezeAmountTitle;//冻结金额
    @BindView(R.id.tv_total_balance_title)
    TextView tvTotalBalanceTitle;//总余额
    @BindView(R.id.tv_withdrawable_title)
    TextView tvWithdrawableTitle;//可提现
    @BindView(R.id.iv_coupons_tips)
    ImageView ivCouponsTips;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Host activity captured in createView; every other method reads it and casts it to
     * MainActivity for navigation, so createView must run before any of them.
     */
    private Context context;
    /**
     * Sign-up bonus chosen by updateRegisterBonus; the button listener reads this field when
     * clicked, so a later reload changes which bonus id is claimed.
     */
    private RegisterBonus registerBonus;
    /**
     * Set true once the logout WebView reports 100% progress and reset in onStart when a phone
     * number is cached; onDestroy tears the WebView down only while this is true.
     */
    private boolean webLoaded = false;
    /**
     * Sizes for the balance and withdrawable text, in the default scaled-pixel unit of
     * setTextSize; the small size is used only for long amounts on small screens.
     */
    private float largeTextSize = 21;//字体大小
    private float smallTextSize = 11;//字体大小
    /**
     * Off-screen WebView created by clearLoginState, kept here so onDestroy can release it.
     */
    private WebView webView;

    /**
     * Wires the pull-to-refresh, click handlers and round avatar, then applies the feature flags
     * that hide or show the lotto and game record rows.
     */
    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The callback can fire after the view binding is gone, so a null layout means
                // nothing is loaded.
                if (swipeRefreshLayout != null) {
                    //获取账户信息
                    loadAccountInfo();
                    // The spinner is stopped straight after the request is queued; onFinish also
                    // stops it in case it is still showing.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        ivCustomService.setOnClickListener(this);//客服
        ivLogout.setOnClickListener(this);//注销登录
        ImageLoader.loadImage(context, ivHeadPhoto,
                getResources().getDrawable(2131165354),
                new com.bumptech.glide.request.RequestOptions().circleCrop());
        llRecharge.setOnClickListener(this);
        llWithdraw.setOnClickListener(this);
        rlLottoRecord.setOnClickListener(this);
        rlBettingRecord.setOnClickListener(this);
        rlGameRecord.setOnClickListener(this);
        rlCashRecord.setOnClickListener(this);
        rlRechargeRecord.setOnClickListener(this);
        rlCapitalDetails.setOnClickListener(this);
        rlInformation.setOnClickListener(this);
        rlBankInformation.setOnClickListener(this);
        rlCoupons.setOnClickListener(this);
        rlChangePassword.setOnClickListener(this);
        // Row visibility comes from the "cfg" preferences, so it reflects whatever was stored
        // before this fragment was set up.
        updateFeatureVisibility();
    }

    /**
     * Each title is a format string filled with AppConstants.CURRENCY, so the currency label is
     * applied once here rather than on every data refresh.
     */
    @Override
    protected void initTitle() {
        tvTotalBalanceTitle.setText(String.format(context.getResources().getString(2131690051),
                AppConstants.CURRENCY));//总余额
        tvBalanceCurrency.setText(AppConstants.CURRENCY);//余额货币
        tvFreezeAmountTitle.setText(String.format(context.getResources().getString(2131690062),
                AppConstants.CURRENCY));
        tvWithdrawableTitle.setText(String.format(context.getResources().getString(2131690072),
                AppConstants.CURRENCY));
        tvWithdrawableCurrency.setText(AppConstants.CURRENCY);
        tvBonusMoneyTitle.setText(String.format(context.getResources().getString(2131690054),
                AppConstants.CURRENCY));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The activity must be stored before inflation because initListener and initTitle use it
        // to load resources.
        context = getActivity();
        return inflater.inflate(2131427496, container, false);
    }

    /**
     * Routes each tap by view id; most rows only open their screen, while recharge, bank details,
     * logout and chat check state first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge://充值
                // A stored changeSuccNum above 0 sends the user to MainActivity's recharge page; 0
                // or no stored value opens the recharge path in WebBannerActivity with "from" set
                // to 0.
                if (SpUtils.getInt(context, "user_message", "changeSuccNum") > 0) {
                    ((MainActivity) context).navigateToRecharge();
                } else {
                    Intent intent = new Intent(context, WebBannerActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("path", AppConstants.RECHARGE_PATH);
                    startActivity(intent);
                }
                break;
            case R.id.ll_withdraw://提现
                startActivity(new Intent(context, WithdrawActivity.class));
                break;
            case R.id.rl_lotto_record://彩票记录
                startActivity(new Intent(context, LottoRecordListActivity.class));
                break;
            case R.id.rl_betting_record://投注记录
                startActivity(new Intent(context, BettingRecordListActivity.class));
                break;
            case R.id.rl_game_record://游戏记录
                startActivity(new Intent(context, GameRecordListActivity.class));
                break;
            case R.id.rl_cash_record://提款记录
                startActivity(new Intent(context, CashRecordListActivity.class));
                break;
            case R.id.rl_recharge_record://充值记录
                startActivity(new Intent(context, RechargeRecordListActivity.class));
                break;
            case R.id.rl_capital_details://资金详情
                startActivity(new Intent(context, CapitalListActivity.class));
                break;
            case R.id.rl_information://个人信息
                startActivity(new Intent(context, PersonalInformationActivity.class));
                break;
            case R.id.rl_coupons://优惠券
                startActivity(new Intent(context, CouponsActivity.class));
                break;
            case R.id.tv_effective_stake://有效投注
                // tv_effective_stake is not wired in initListener; updateRegisterBonus attaches
                // this handler only when a sign-up bonus is shown.
                startActivity(new Intent(context, EffectiveStakeActivity.class));
                break;
            case R.id.rl_bank_information://银行信息
                // A stored is_complete of 0 means the profile is unfinished, so a dialog offers
                // the profile screen instead of the bank screen; any other value opens bank
                // details directly.
                if (SpUtils.getInt(context, "user_message",
                        "is_complete") == 0) {//0表示资料未完善
                    DialogHelper.showCompleteInfoDialog(context,
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //资料信息
                                    startActivity(new Intent(context, PersonalInformationActivity.class));
                                }
                            });
                } else {
                    //提款信息
                    startActivity(new Intent(context, BankInformationActivity.class));
                }

                break;
            case R.id.rl_change_password://更改密码
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case R.id.iv_logout://注销登录
                // Logout runs only after the user confirms in the dialog.
                DialogHelper.showLogoutDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                });
                break;
            case R.id.iv_customService://客服
                openLiveChat();
                break;
        }
    }

    //open live chat window
    private void openLiveChat() {
        // 读写权限
        int hasReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Request code 1 ties this request to onRequestPermissionsResult, which calls this method
        // again after a grant so the check passes and the chat opens.
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            // 申请读写权限
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            //启动聊天窗口
            startChatWindow();
        }
    }

    /**
     * 启动聊天窗口
     */
    private void startChatWindow() {
        // Visitor name and email are added only when the cached phone and email are non-empty; the
        // chat configuration bundle is merged into the same intent afterwards.
        Intent intent = new Intent(context, ChatWindowActivity.class);
        ChatWindowConfiguration.Builder config = new ChatWindowConfiguration.Builder();
        config.setLicenceNumber("YOUR_LIVECHAT_LICENCE_NUMBER");
        Bundle bundle = config.build().asBundle();
        String accountPhone = SpUtils.getString(context, "user_message", "accountPhone");
        if (!TextUtils.isEmpty(accountPhone)) {
            intent.putExtra("KEY_VISITOR_NAME", accountPhone);
        }
        String emailAddress = SpUtils.getString(context, "user_message", "user_email");
        if (!TextUtils.isEmpty(emailAddress)) {
            intent.putExtra("KEY_VISITOR_EMAIL", emailAddress);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    //注销登录(去除cookie等登录状态)
    private void logout() {
        // Stops any pull-to-refresh spinner so it does not keep spinning over a logged-out panel.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        final GetLogout getLogout = new GetLogout();//请求后台数据
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Only a ret of 1 counts as a successful logout; any other value leaves the cached
                // data and views as they are.
                if (1 == getLogout.getRet()) {
                    //退出成功
                    ToastUtils.show(context, context.getResources().getString(2131689958));//退出成功
                    // Clears every stored preference for the user before the WebView step and the
                    // view reset, so a later onStart finds no cached account figures.
                    SpUtils.clear(context);//清空用户数据
                    //清理登录状态
                    clearLoginState();
                    //清空数值
                    tvNickname.setText("");
                    tvPhone.setText("");
                    tvBalance.setText("");
                    tvBonusMoney.setText("");
                    tvFreezeAmount.setText("");
                    tvWithdrawable.setText("");
                    ((MainActivity) context).refreshAll();
                }
            }

            @Override
            public void onServerError(ErrorMsg msg) {

            }

            @Override
            public void onDataError(ErrorMsg msg) {

            }
        };
        new RequestTask(context, getChildFragmentManager(), getLogout, callback, true, false);
    }

    /**
     * 加载账户信息
     */
    private void loadAccountInfo() {
        // The 0 argument is passed straight to the request object; the response fields are read
        // from this same object inside the callback.
        final GetAccountBalance getAccountBalance = new GetAccountBalance(context, 0);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onFinish() {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // The coupon marker follows the stored coupons_num whether the request succeeded
                // or failed, so it shows the last cached count after an error.
                if (SpUtils.getInt(context, "user_message", "coupons_num") > 0) {
                    ivCouponsRed.setVisibility(View.VISIBLE);
                } else {
                    ivCouponsRed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerError(ErrorMsg msg) {
                // Only error code -2000 is handled: its message is shown and the login screen is
                // opened; all other server errors are ignored.
                if (-2000 == msg.code) {
                    ToastUtils.show(context, msg.message);
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }

            @Override
            public void onSuccess(String response) {
                // An empty balance in the reply skips every update, so the cache and views keep
                // their previous values.
                if (!TextUtils.isEmpty(getAccountBalance.getBalance())) {
                    //更新数据
                    SpUtils.putString(context, "user_message",
                            "accountBalance",
                            getAccountBalance.getBalance());//全部余额

                    SpUtils.putString(context, "user_message",
                            "presentMoney",
                            getAccountBalance.getBonus_money());//红利金额

                    SpUtils.putString(context, "user_message",
                            "freezeAmount",
                            getAccountBalance.getFreeze_money());//冻结金额

                    SpUtils.putString(context, "user_message",
                            "accountMobile",
                            getAccountBalance.getMobile());//手机

                    // The coupon count stored here is what onFinish and onStart use to toggle
                    // the red dot.
                    SpUtils.putInt(context, "user_message",
                            "coupons_num",
                            getAccountBalance.getCard_num());//优惠券数量

                    tvBalance.setText(MoneyUtils.formatMoney(getAccountBalance.getBalance()));//总余额
                    // Long amounts are shrunk only on screens narrower than 500 and shorter than
                    // 1000 pixels; for example "1234567.89" has 10 characters and gets the small
                    // size there, while "123456.78" keeps the large one.
                    if (AppInfoUtils.getScreenWidth(context) < 500 &&
                            AppInfoUtils.getScreenHeight(context) < 1000 &&
                            getAccountBalance.getBalance().length() >= 10) {
                        tvBalance.setTextSize(smallTextSize);
                    } else {
                        tvBalance.setTextSize(largeTextSize);
                    }
                    String bonusMoney = MoneyUtils.formatMoney(getAccountBalance.getBonus_money());
                    // A blank or zero bonus is shown as "0.00" so the field never stays empty or
                    // shows a bare "0".
                    if (TextUtils.isEmpty(bonusMoney) || "0".equals(bonusMoney) || "0.00".equals(bonusMoney)) {
                        bonusMoney = "0.00";
                    }
                    tvBonusMoney.setText(bonusMoney);//红利金额
                    tvFreezeAmount.setText(MoneyUtils.formatMoney(getAccountBalance.getFreeze_money()));//冻结金额
                    // BigDecimal is used for the subtraction so decimal amounts are exact; an
                    // empty or missing bonus counts as 0.
                    BigDecimal balanceAmount = new BigDecimal(getAccountBalance.getBalance());
                    BigDecimal bonusAmount = new BigDecimal(TextUtils.isEmpty(getAccountBalance.getBonus_money()) ? "0" : getAccountBalance.getBonus_money());
                    // Withdrawable equals balance minus bonus; for example balance "150.75" and
                    // bonus "50.25" give 100.50, which is then formatted.
                    tvWithdrawable.setText(MoneyUtils.formatMoney(balanceAmount.subtract(bonusAmount).toString()));//可提现
                    if (AppInfoUtils.getScreenWidth(context) < 500 &&
                            AppInfoUtils.getScreenHeight(context) < 1000 &&
                            balanceAmount.subtract(bonusAmount).toString().length() >= 10) {
                        tvWithdrawable.setTextSize(smallTextSize);
                    } else {
                        tvWithdrawable.setTextSize(largeTextSize);
                    }
                    // This stored flag is what the bank-details click checks to decide whether the
                    // profile must be completed first.
                    SpUtils.putInt(context, "user_message", "is_complete",
                            getAccountBalance.getIs_complete());

                    // The bonus list from this reply decides whether the sign-up bonus card is
                    // shown.
                    updateRegisterBonus(getAccountBalance.getBonus());
                }
            }

            @Override
            public void onDataError(ErrorMsg msg) {

            }
        };
        new RequestTask(context, getChildFragmentManager(), getAccountBalance, callback, true, false);
    }

    /**
     * 报名优惠处理
     */
    private void updateRegisterBonus(List<RegisterBonus> registerBonuses) {
        //报名优惠处理
        if (registerBonuses != null && registerBonuses.size() > 0) {
            // The loop does not stop at the first match, so the last entry with type 3 wins.
            // Each list is searched from no bonus, so an earlier reply's bonus does not stay.
            registerBonus = null;
            for (int i = 0; i < registerBonuses.size(); i++) {
                //type:3为注册优惠
                if (3 == registerBonuses.get(i).type) {
                    registerBonus = registerBonuses.get(i);
                }
            }

            // No entry of type 3 hides the card, just as an empty or null list does.
            if (null != registerBonus) {
                //有注册优惠
                ImageLoader.loadBackground(context, registerBonus.img_url, rlRegister);
                stvRegisterName.setText(registerBonus.name);//红利名称
                // Whole amounts print as integers: 100.0 becomes "100.0", the ".0" is removed and
                // "100" goes to formatInteger; 12.5 keeps its fraction and goes through
                // formatDecimal.
                if (("" + registerBonus.amount).endsWith(".0")) {
                    stvRegisterMoney.setText(MoneyUtils.formatInteger(("" + registerBonus.amount).replace(".0", "")));//红利金额
                } else {
                    stvRegisterMoney.setText(MoneyUtils.formatDecimal(registerBonus.amount));//红利金额
                }
                stvRegisterMoneyCurrency.setText(AppConstants.CURRENCY + " ");//货币
                // Progress is the spent amount as a percentage of the total; for example 250 of
                // 1000 gives 25.0.
                double progress = registerBonus.coast_amount / registerBonus.total * 100;//报名进度
                // A small non-zero share such as 5 of 1000 gives 0.5, which is raised to 1 so the
                // bar shows some movement; other values are truncated, so 25.9 becomes 25.
                pbProgress.setProgress(progress > 0 && progress < 1 ?
                        1 : (int) progress);//进度条。小于1，取1，大于1，直接取double的int值
                // The text is "0%" when nothing is spent and capped at "100%" when spending
                // reaches or passes the total; otherwise it shows two decimals, so 0.5 prints
                // "0.50%".
                if (registerBonus.coast_amount == 0) {
                    tvProgress.setText("0%");
                } else {
                    if (progress >= 100) {
                        tvProgress.setText("100%");
                    } else {
                        DecimalFormat format = new DecimalFormat("0.00");
                        tvProgress.setText(format.format(progress) + "%");//进度百分比
                    }
                }
                tvDeadline.setText(context.getResources().getString(2131690060) + registerBonus.expired_time);//期限
                // Completion is checked before expiry, so a bonus that is both full and past its
                // date shows the completed state.
                if (registerBonus.coast_amount >= registerBonus.total) {
                    //已完成
                    btnRegister.setTextColor(context.getResources().getColor(2131034277));
                    btnRegister.setBackground(context.getResources().getDrawable(2131165597));
                    btnRegister.setText(context.getResources().getText(2131690058));
                } else if (new Date().getTime() > TimeUtils.parseDate(registerBonus.expired_time).getTime()) {
                    //已过期
                    btnRegister.setTextColor(context.getResources().getColor(2131034275));
                    btnRegister.setBackground(context.getResources().getDrawable(2131165596));
                    btnRegister.setText(context.getResources().getText(2131690068));//已过期
                } else {
                    //未完成
                    btnRegister.setTextColor(context.getResources().getColor(2131034275));
                    btnRegister.setBackground(context.getResources().getDrawable(2131165596));
                    btnRegister.setText(context.getResources().getText(2131690052));//参与
                }
                btnRegister.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action is chosen by the button's current text: the "join" text sends
                        // the user home to play, while the completed or expired text sends a claim
                        // request for the stored bonus id.
                        if (context.getResources().getString(2131690052).equals(btnRegister.getText().toString())) {
                            //跳转到首页
                            ((MainActivity) context).goHome();
                        } else {
                            final GetRegisterBonus getRegisterBonus = new GetRegisterBonus(registerBonus.id);
                            RequestCallback getRegisterBonusCallback = new RequestCallback() {
                                @Override
                                public void onServerError(ErrorMsg msg) {
                                    // Error code -2000 shows the message, opens the login screen
                                    // and asks the activity to refresh everything.
                                    if (-2000 == msg.code) {
                                        ToastUtils.show(context, msg.message);
                                        startActivity(new Intent(context, LoginActivity.class));
                                        ((MainActivity) context).refreshAll();
                                    }
                                }

                                @Override
                                public void onSuccess(String response) {
                                    ToastUtils.show(context, getRegisterBonus.getMessage());
                                    // The reply's message is always shown; only a ret of 1 reloads
                                    // the account so the new balance and bonus state appear.
                                    if (1 == getRegisterBonus.getRet()) {
                                        //调用主页账号信息的函数，实时刷新信息
                                        loadAccountInfo();
                                    }
                                }

                                @Override
                                public void onDataError(ErrorMsg msg) {

                                }
                            };
                            new RequestTask(context, getChildFragmentManager(), getRegisterBonus,
                                    getRegisterBonusCallback, true, false);
                        }
                    }
                });

                // The effective-stake link is made clickable only while a bonus card is visible.
                tvEffectiveStake.setOnClickListener(this);//有效投注
                llRegister.setVisibility(View.VISIBLE);

            } else {
                //注册优惠无
                llRegister.setVisibility(View.GONE);
            }
        } else {
            llRegister.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {//读写权限
            // An empty result array, for example from a cancelled request, is treated as a denial
            // and shows the permission hint.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //启动聊天窗口
                openLiveChat();
            } else {
                // 没有读写权限，提示用户开启权限
                ToastUtils.show(context, getResources().getString(2131689709));
            }
        }
    }

    //生命周期函数
    @Override
    public void onStart() {
        // Fills the panel from cached preferences so it shows figures before any network request;
        // loadAccountInfo keeps these keys up to date.
        super.onStart();
        //显示数据从本地存储中取出显示
        String userName = SpUtils.getString(context, "user_message",
                "user_name");
        String phoneNum = SpUtils.getString(context, "user_message",
                "accountMobile");
        String balance = SpUtils.getString(context, "user_message",
                "accountBalance");
        String presentMoney = SpUtils.getString(context, "user_message",
                "presentMoney");
        String freezeAmount = SpUtils.getString(context, "user_message",
                "freezeAmount");

        if (!TextUtils.isEmpty(phoneNum)) {
            // A cached phone means a user is signed in, so any logout WebView left from an earlier
            // session is no longer treated as loaded and is not torn down in onDestroy.
            webLoaded = false;
            tvPhone.setText(AppConstants.PHONE_PREFIX + " " + phoneNum);//手机号码
        }
        // A stored name of the literal text "null" is treated like a missing name and left unset.
        if (!TextUtils.isEmpty(userName) && !"null".equals(userName)) {
            tvNickname.setText(userName);//名字
        }
        if (!TextUtils.isEmpty(balance)) {
            tvBalance.setText(MoneyUtils.formatMoney(balance));//总余额
        }
        // Same small-screen rule as in loadAccountInfo, applied to the raw cached balance string
        // rather than the formatted one.
        if (AppInfoUtils.getScreenWidth(context) < 500 &&
                AppInfoUtils.getScreenHeight(context) < 1000 &&
                balance.length() >= 10) {
            tvBalance.setTextSize(smallTextSize);
        } else {
            tvBalance.setTextSize(largeTextSize);
        }
        // Withdrawable is recomputed only when both balance and bonus are cached; otherwise the
        // view keeps its earlier text.
        if (!TextUtils.isEmpty(balance)
                && !TextUtils.isEmpty(presentMoney)) {
            BigDecimal balanceAmount = new BigDecimal(balance);
            BigDecimal bonusAmount = new BigDecimal(presentMoney);
            tvWithdrawable.setText(MoneyUtils.formatMoney(balanceAmount.subtract(bonusAmount).toString()));//可提现
            if (AppInfoUtils.getScreenWidth(context) < 500 &&
                    AppInfoUtils.getScreenHeight(context) < 1000 &&
                    balanceAmount.subtract(bonusAmount).toString().length() >= 10) {
                tvWithdrawable.setTextSize(smallTextSize);
            } else {
                tvWithdrawable.setTextSize(largeTextSize);
            }
        }
        // Uses the same zero rule as the network path, so a missing cached bonus also shows
        // "0.00".
        String bonusMoney = MoneyUtils.formatMoney(presentMoney);
        if (TextUtils.isEmpty(bonusMoney) || "0".equals(bonusMoney) || "0.00".equals(bonusMoney)) {
            bonusMoney = "0.00";
        }
        tvBonusMoney.setText(bonusMoney);//红利金额
        if (!TextUtils.isEmpty(freezeAmount)) {
            tvFreezeAmount.setText(MoneyUtils.formatMoney(freezeAmount));//冻结金额
        }
        // Unlike onFinish, this also toggles the coupon tips image.
        if (SpUtils.getInt(context, "user_message",
                "coupons_num") > 0) {
            ivCouponsRed.setVisibility(View.VISIBLE);
            ivCouponsTips.setVisibility(View.VISIBLE);
        } else {
            ivCouponsRed.setVisibility(View.GONE);
            ivCouponsTips.setVisibility(View.GONE);
        }

        String registerBonusJson = SpUtils.getString(context, "user_message", "registerBonus");
        // No cached bonus JSON hides the card without parsing.
        if (TextUtils.isEmpty(registerBonusJson)) {
            llRegister.setVisibility(View.GONE);
        } else {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(registerBonusJson);
            } catch (JSONException e) {
                e.printStackTrace();
                // Bad JSON becomes an empty array, so updateRegisterBonus receives an empty list
                // and hides the card.
                jsonArray = new JSONArray();
            }
            List<RegisterBonus> registerBonuses = JsonUtils.parseList(RegisterBonus.class, jsonArray);
            updateRegisterBonus(registerBonuses);
        }
    }

    /**
     * 清理cookie中的登录状态
     */
    public void clearLoginState() {
        ((MainActivity) context).refreshHome();
        //--清理cookie中登录状态
        webView = new WebView(context);
        // The WebView is never attached to a layout; it only loads the logout URL so the web
        // session's login state is cleared.
        webView.loadUrl(AppConstants.LOGOUT_URL);
        Logger.info("去除cookie中的登录状态");
        // On any SSL error the load is cancelled, so the logout page is not shown and progress may
        // not reach 100.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, final SslError error) {
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full progress marks the page as loaded, which is the state onDestroy needs
                // before it destroys the WebView.
                if (100 == newProgress) {
                    webLoaded = true;
                }
            }
        });
    }

    /**
     * Public so other classes can reapply the flags after the configuration changes; lotto uses a
     * boolean flag, games an int that must equal 1.
     */
    public void updateFeatureVisibility() {
        if (SpUtils.getBoolean(context, "cfg", "lottoShow")) {
            rlLottoRecord.setVisibility(View.VISIBLE);
        } else {
            rlLottoRecord.setVisibility(View.GONE);
        }
        if (1
                == SpUtils.getInt(context, "cfg", "gamesPageShow")) {
            rlGameRecord.setVisibility(View.VISIBLE);
        } else {
            rlGameRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies a stored session id into the shared MyApplication field on every resume; an empty
        // value leaves the current field unchanged.
        String sid = SpUtils.getString(context, "cfg", "sid");
        if (!TextUtils.isEmpty(sid)) {
            MyApplication.sid = sid;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from any parent first, then stopped, cleared and destroyed;
        // errors during teardown are printed and not rethrown.
        if (webLoaded && webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            try {
                webView.removeAllViews();
                webView.stopLoading();
                webView.clearHistory();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
