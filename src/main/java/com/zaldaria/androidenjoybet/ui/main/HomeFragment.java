/*
 * Hosts the home web page in a WebView that is rebuilt on every load, and bridges that page to
 * native login, recharge, user-info and logout screens. loadWebPage tears down the previous
 * WebView, restores saved cookies through syncCookies, configures settings and both clients, and
 * then loads the SSO entry URL with the encoded home path and a "cid" header. The WebViewClient
 * error callbacks and the WebChromeClient progress callback share the loadFailed flag, which
 * decides whether the page or the error panel is shown. onPageStarted records currentPageUrl, and
 * the JavaScript bridge checks it with isAppPage before acting. loginPending is set before leaving
 * for a login screen, so that onPause leaves the WebView running and onResume reloads it.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.ClickUtils;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetAds;
import com.zaldaria.androidenjoybet.data.achieve.GetLogout;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseFragment;
import com.zaldaria.androidenjoybet.ui.activity.LoginActivity;
import com.zaldaria.androidenjoybet.ui.activity.MainActivity;
import com.zaldaria.androidenjoybet.ui.activity.RechargeActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebBannerActivity;
import com.zaldaria.androidenjoybet.ui.activity.WebLoginActivity;

import common.log.core.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the click listener for the login text and the refresh icon, with onClick
 * dispatching on the view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Taken from the host activity in createView; every SpUtils, Intent and WebView call below
     * depends on it, so none may run before createView.
     */
    private Context context;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.fl_home)
    FrameLayout flHome;//视图
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    /**
     * web视图
     */
    private WebView webView;
    /**
     * 页面是否加载失败
     */
    private boolean loadFailed = false;
    /**
     * Extra HTTP headers for loadUrl, rebuilt on each load with only the "cid" entry.
     */
    private Map<String, String> loadParams = null;
    /**
     * 是否跳转去登录，返回时需要处理webView
     */
    private boolean loginPending = false;
    /**
     * 当前主框架正在加载的页面地址
     */
    private volatile String currentPageUrl = null;

    /**
     * 判断页面是否属于应用自身配置的站点
     */
    private boolean isAppPage(String url) {
        // A null or empty URL, as before any page has started, counts as foreign, so every bridge
        // method refuses to act.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String base : new String[]{AppConstants.BASE_URL, AppConstants.SSO_ENTRY_URL, AppConstants.HOME_URL}) {
            if (!TextUtils.isEmpty(base) && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }

    //释放资源
    private void releaseWebView() {
        // The container is cleared even when webView is null, so the first call on a fresh
        // fragment just empties the frame.
        flHome.removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            // Scripts are turned off and the page blanked before destroy, so the old page can no
            // longer run or call the bridge.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.removeAllViews();
            webView.destroy();
            // Nulled so the null checks in the retry button, onPause and onResume skip the
            // destroyed instance.
            webView = null;
        }
    }

    /**
     * 去掉协议头，得到主机部分
     */
    private String hostOf(String url) {
        String host = url.replace("http://", "").replace("https://", "");
        return host.contains("/") ? host.substring(0, host.indexOf('/')) : host;
    }

    private void loadWebPage() {
        // Every load starts from a fresh WebView, so history, script state and clients from the
        // previous page are discarded.
        releaseWebView();
        webView = new WebView(context);
        // The WebView must exist before syncCookies, which passes it to setAcceptThirdPartyCookies
        // on Lollipop and later.
        flHome.addView(webView);
        //设置背影
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        //保存cookie
        syncCookies(hostOf(AppConstants.BASE_URL));

        WebSettings settings = webView.getSettings();
        // Mixed-content blocking exists only from API 21; older versions keep the platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上不允许http和https混合模式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }
        //不保存密码
        settings.setSavePassword(false);
        //允许js
        settings.setJavaScriptEnabled(true);
        //允许缩放
        settings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // 支持viewport
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // The app cache lives under files/cache, capped at 52428800 bytes (50 MiB) below.
        settings.setAppCacheEnabled(true);// 开启应用缓存
        // 设置路径
        settings.setAppCachePath(context.getFilesDir().getAbsolutePath()
                + "/cache/");
        // 设置大小
        settings.setAppCacheMaxSize(52428800L);
        // File URLs may load, but scripts in file pages can neither read other files nor reach
        // other origins.
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setAllowFileAccessFromFileURLs(false);//file页面中的js不能访问其他文件
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        // 开启DomStorage缓存
        settings.setDomStorageEnabled(true);
        //加载图片
        settings.setLoadsImagesAutomatically(true);
        //不阻止网络图片
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //android is258Client  追加Ua
        String ua = settings.getUserAgentString();
        // The suffix is added to the default user agent of a new WebView each time, so it is never
        // doubled across reloads.
        ua = ua + ";is258Client";
        settings.setUserAgentString(ua);

        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //js调java方法
        webView.addJavascriptInterface(new SsoJsInterface(), "JCSsoJsObject");
        // Within the client, onPageStarted resets the failure state, the error callbacks switch to
        // the error panel, and shouldOverrideUrlLoading keeps navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载完保存cookies
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // Saves the finished page's cookies under cfg/betting_cookies, which syncCookies
                // restores on the next load. An empty cookie string leaves the older saved value
                // in place.
                super.onPageFinished(view, url);
                //获取cookies
                String cookieStr = CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(cookieStr)) {
                    Logger.debug(" Cookie =" + cookieStr);
                    //保存cookie
                    SpUtils.putString(context, "cfg", "betting_cookies", cookieStr);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at every page start so that a later successful load is not shown as
                // failed. currentPageUrl is volatile because the bridge methods read it on a
                // WebView background thread.
                loadFailed = false;
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            //旧版本回调，23及以上由新版本方法处理
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload below handles errors, so this one returns
                // early to avoid handling them twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                } else {
                    String error = "旧版本onReceivedError ———— errorCode : " + errorCode + " description : " + description + " failingUrl : " + failingUrl;
                    Logger.error(error);
                    loadFailed = true;
                    // Hides the page and spinner, shows the error panel and re-enables the retry
                    // button, which it disables on tap.
                    flHome.setVisibility(View.GONE);//先隐藏后显示
                    pbLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.network_unconnect));
                }
            }

            /**
             * web 加载ssl错误时回调
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, with no option to proceed.
                handler.cancel();// 证书错误时取消加载
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("加载跳转Html  " + url);
                //判断拨打电话
                if (url != null && url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    // The spinner is hidden again in onProgressChanged when progress reaches 100.
                    if (null != pbLoading) {//加载网页时显示loading
                        pbLoading.setVisibility(View.VISIBLE);
                    }

                    view.loadUrl(url);
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures switch to the error panel; failed subresources such as
                // images are ignored.
                if (webResourceRequest.isForMainFrame()) {
                    String error = "新版本onReceivedError ————\nUrl : " + webResourceRequest.getUrl() + "\nMethod : " + webResourceRequest.getMethod() + "\nRequestHeaders : " + webResourceRequest.getRequestHeaders();
                    Logger.error(error);
                    String errorDetail = "新版本onReceivedError ————\nErrorCode : " + webResourceError.getErrorCode() + "\nDescription : " + webResourceError.getDescription();
                    Logger.error(errorDetail);
                    loadFailed = true;
                    flHome.setVisibility(View.GONE);//先隐藏后显示
                    pbLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.network_unconnect));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the spinner goes away and loadFailed picks the view: the page if
                // no error was reported, otherwise the error panel stays and retry is re-enabled.
                if (100 == newProgress) {// 网页加载完毕，loading图层消失
                    pbLoading.setVisibility(View.GONE);
                    if (!loadFailed) {
                        flHome.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                    } else {
                        btnEmpty.setEnabled(true);
                    }
                }
            }
        });
        loadParams = new HashMap<>();
        loadParams.put("cid", MyApplication.cid);

        Logger.debug("加载Html ： " + AppConstants.SSO_ENTRY_URL + AppConstants.HOME_URL);
        // The whole home path is encoded as one value before being appended, e.g. "/a?b=1" becomes
        // "%2Fa%3Fb%3D1". If encoding throws, the raw path is used.
        String path = AppConstants.HOME_URL;
        try {
            path = URLEncoder.encode(path, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl(AppConstants.SSO_ENTRY_URL + path, loadParams);
    }

    /**
     * Exposed to page scripts as JCSsoJsObject. Its methods run on a WebView background thread,
     * and each acts only when the current page's host matches a configured base.
     */
    public class SsoJsInterface {
        @JavascriptInterface
        public void ssoLoginAction(String loginUrl) {
            // A non-empty URL is also required. The URL is stored under user_message/webLoginUrl
            // for the login screens, and loginPending makes onResume reload the page afterward.
            if (!TextUtils.isEmpty(loginUrl) && isAppPage(currentPageUrl)) {
                Logger.info("调用了登录  url = " + loginUrl);
                loginPending = true;
                String sid = SpUtils.getString(context, "cfg", "sid");
                String balance = SpUtils.getString(context, "user_message", "accountBalance");
                SpUtils.putString(context, "user_message", "webLoginUrl", loginUrl);
                // A missing sid or balance sends the user to a full login, tagged webFrom=1;
                // otherwise WebLoginActivity refreshes the web session.
                if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(balance)) {
                    //登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("webFrom", 1);
                    startActivity(intent);
                } else {
                    //重新获取
                    startActivity(new Intent(context, WebLoginActivity.class));
                }
            }
        }
        @JavascriptInterface
        public void ssoRechargeAction(String rechargeUrl) {
            // Logged before the origin check, so calls from foreign pages are logged too.
            Logger.info("调用了充值");
            if (!isAppPage(currentPageUrl)) {
                return;
            }
            String sid = SpUtils.getString(context, "cfg", "sid");
            String balance = SpUtils.getString(context, "user_message", "accountBalance");
            // Overwrites the same webLoginUrl key that the login action uses.
            SpUtils.putString(context, "user_message", "webLoginUrl", rechargeUrl);
            if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(balance)) {
                // loginPending is set only on this branch, so returning from a recharge screen
                // resumes the page without reloading it.
                loginPending = true;
                //登录
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("webFrom", 2);
                startActivity(intent);
            } else {
                //转账次数
                int changeNum = SpUtils.getInt(context, "user_message", "changeSuccNum");
                // A positive stored transfer count opens the native recharge screen; otherwise the
                // recharge web page opens in WebBannerActivity.
                if (changeNum > 0) {
                    startActivity(new Intent(context, RechargeActivity.class));
                } else {
                    Intent intent = new Intent(context, WebBannerActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public String ssoUserAction() {
            Logger.info("调用了获取登录信息 ssoUserAction");
            if (!isAppPage(currentPageUrl)) {
                return "";
            }
            // Returns cid and token joined by a colon; foreign pages get an empty string instead.
            return MyApplication.cid + ":" + MyApplication.token;
        }


        @JavascriptInterface
        public void ssoLogoutAction() {
            Logger.info("调用了退出");
            if (isAppPage(currentPageUrl)) {
                logout();
            }
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The callback reads getRet from the same GetLogout object that is handed to RequestTask.
        final GetLogout getLogout = new GetLogout();
        RequestCallback logoutCallback = new RequestCallback() {

            @Override
            public void onSuccess(String resultJson) {
                // Only a ret of 1 clears the preferences through SpUtils.clear and shows the
                // toast. Server and data errors are silently ignored.
                if (1 == getLogout.getRet()) {
                    SpUtils.clear(context);
                    ToastUtils.show(context, context.getResources().getString(R.string.Change_succ));
                }
            }

            @Override
            public void onServerError(ErrorMsg errorMsg) {
            }

            @Override
            public void onDataError(ErrorMsg errorMsg) {
            }
        };
        //发起请求
        new RequestTask(context, getChildFragmentManager(), getLogout,
                logoutCallback, true, false);
    }


    /**
     * 获取视图的时候调用
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is captured here from the host activity; all later uses rely on it.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        //获取广告
        loadAds();
        ivRefresh.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        // Ads are requested first, then the page load starts; the two run independently.
        loadWebPage();
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeated taps until an error callback or the progress handler
                // re-enables it. The cache is cleared on the old WebView, including disk files,
                // before it is replaced.
                btnEmpty.setEnabled(false);
                if (null != webView) {
                    webView.clearCache(true);
                }
                loadWebPage();
                pbLoading.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Marks the pending login so that onResume reloads the page if a token then
                // exists.
                loginPending = true;
                final Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_refresh:
                // Taps within 2000 ms of the last one are ignored. With a repeat count of 1, the
                // icon makes two full 2-second turns and then holds its final angle.
                if (!ClickUtils.isFastClick(view.getId(), 2 * 1000)) {
                    RotateAnimation animation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setInterpolator(new LinearInterpolator());//均匀旋转
                    animation.setDuration(2 * 1000);//旋转时长
                    animation.setRepeatCount(1);
                    animation.setFillAfter(true);//动画结束后保持
                    animation.setStartOffset(0);//动画0ms后启动
                    //开始刷新
                    ivRefresh.startAnimation(animation);
                    loadWebPage();
                }
                break;
        }
    }

    @Override
    protected void destroyViews() {
        // Destroys the WebView along with the fragment's view.
        releaseWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While a login is pending, the WebView is left running rather than paused.
        if (!loginPending) {
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //登录返回后重新加载
        if (loginPending) {
            // The flag is cleared first. A non-null token triggers a full reload with fresh
            // cookies and headers; otherwise the existing WebView resumes.
            loginPending = false;
            if (null != MyApplication.token) {
                loadWebPage();
            } else
                webView.onResume();
        } else {
            if (webView != null) {
                webView.onResume();
            }
        }
        if (tvLogin != null) {
            // An empty stored phone means the user is logged out: the login text is shown and the
            // refresh icon hidden, and the reverse when a phone is stored.
            if (TextUtils.isEmpty(SpUtils.getString(context, "user_message", "accountPhone"))) {
                tvLogin.setVisibility(View.VISIBLE);
            } else {
                tvLogin.setVisibility(View.GONE);
            }
        }
        if (ivRefresh != null) {
            if (TextUtils.isEmpty(SpUtils.getString(context, "user_message", "accountPhone"))) {
                ivRefresh.setVisibility(View.GONE);
            } else {
                ivRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重新获取页面信息
     */
    public void reloadWebView() {
        // Public entry for callers outside this fragment to rebuild and reload the page.
        loadWebPage();
    }

    /**
     * 获取广告
     */
    private void loadAds() {
        final GetAds getAds = new GetAds();
        RequestCallback getAdsCallback = new RequestCallback() {

            @Override
            public void onSuccess(String resultJson) {
                // Stores four server switches under cfg for other screens to read.
                SpUtils.putInt(context, "cfg", "inviteSwitch", getAds.getInvite_is_open());
                SpUtils.putInt(context, "cfg", "tasksSwitch", getAds.getTask_is_open());
                SpUtils.putInt(context, "cfg", "gamesPageShow", getAds.getGames_page_show());
                SpUtils.putInt(context, "cfg", "firstRecharge", getAds.getFirst_recharge());
                // A task switch of 1 casts the context to MainActivity, so this fragment must be
                // hosted by that activity.
                if (1 == getAds.getTask_is_open()) {
                    ((MainActivity) context).refreshMore();
                }

            }

            @Override
            public void onServerError(ErrorMsg errorMsg) {
            }

            @Override
            public void onDataError(ErrorMsg errorMsg) {
            }
        };
        //发起请求
        new RequestTask(context, getFragmentManager(), getAds, getAdsCallback, false, false);
    }

    /**
     * 保存cookie
     *
     * @param url 此url 生成的cookie
     */
    private void syncCookies(String url) {
        //获取cookies
        CookieSyncManager.createInstance(context);
        // createInstance is needed before CookieSyncManager.getInstance is used on the
        // pre-Lollipop branch.
        CookieManager cookieManager = CookieManager.getInstance();
        //清除原来的cookies
        cookieManager.removeAllCookie();
        //接受cookie
        cookieManager.setAcceptCookie(true);
        // All existing cookies are removed first; only the saved string is then re-applied.
        String cookieStr = SpUtils.getString(context, "cfg", "betting_cookies");
        if (!TextUtils.isEmpty(cookieStr)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //允许第三方cookie
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.acceptThirdPartyCookies(webView);
                // Each piece of the saved string is set on the host, e.g. "sid=1; lang=en" gives
                // "sid=1" and " lang=en". flush writes them to storage before the page loads.
                for (String cookie : cookieStr.split(";")) {
                    cookieManager.setCookie(hostOf(url), cookie);
                }
                cookieManager.flush();
            } else {
                String[] cookies = cookieStr.split(";");
                if (cookies.length > 0) {
                    for (String cookie : cookies) {
                        cookieManager.setCookie(hostOf(url), cookie);
                        Logger.debug(" Cookie ======== " + cookie);
                    }
                }
                //同步cookie
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * 显示登录按钮，隐藏刷新按钮
     */
    public void showLoginButton() {
        // Null checks cover calls that arrive while the views are unbound.
        if (tvLogin != null) {
            tvLogin.setVisibility(View.VISIBLE);
        }
        if (ivRefresh != null) {
            ivRefresh.setVisibility(View.GONE);
        }
    }
}
