/*
 * Hosts one WebView that loads H5_URL plus the "path" extra and lets that page's script call back
 * into the app through JsBridge. initWebView creates the WebView inside flContent, restores saved
 * cookies and configures settings. It also wires a WebViewClient that tracks pageHost and the
 * error state, and a WebChromeClient that drives the progress bar, title, location prompt and
 * image picker. Four bridge methods check the page host first. The two that may open a login
 * screen set needReload, which onPause and onResume read on return. The "from" extra, kept in
 * fromType, changes the title, path encoding, back behaviour and recharge flow.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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

import common.log.core.Logger;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.utils.ToastUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetLogout;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebBannerActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_tip)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    // 文件选择回调
    private ValueCallback<Uri[]> filePathCallback;

    @BindView(R.id.fl_web_content)
    FrameLayout flContent;
    @BindView(R.id.pb_weex_loading)
    ProgressBar pbLoading;
    private WebView webView;
    @BindView(R.id.fl_empty_view)
    LinearLayout llError;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmpty;
    @BindView(R.id.btn_try_again)
    Button btnEmpty;
    private boolean pageError = false;//在加载的过程中 页面加载错误后，后续的加载就不再做处理
    /**
     * Built in initWebView with the cid header and reused by the change-name load in
     * ssoRechargeAction.
     */
    private Map<String, String> extraHeaders = null;
    private int fromType;//判断跳到哪里来
    /**
     * Set by the bridge calls that open a login screen; onPause then skips pausing the WebView,
     * and onResume consumes it once to reload or go back.
     */
    private boolean needReload = false;
    /**
     * Written on the UI thread in onPageStarted and read in JsBridge methods, which WebView calls
     * on its own background thread, hence volatile.
     */
    private volatile String pageHost;


    /**
     * Compares the host now loading with the host of H5_URL, ignoring case; a null on either side
     * gives false. For example, a page on the H5 host written in capitals still matches, while any
     * other host does not.
     */
    private boolean isH5Page() {
        String host = pageHost;
        String h5Host = Uri.parse(AppConstants.H5_URL).getHost();
        return host != null && h5Host != null && host.equalsIgnoreCase(h5Host);
    }

    private String getHost(String url) {
        String host = url.replace("http://", "").replace("https://", "");
        if (host.contains("/")) {
            host = host.substring(0, host.indexOf('/'));
        }
        return host;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    /**
     * Only when getLogout reports ret 1 after a successful response are stored preferences cleared
     * and a toast shown; server and data errors are dropped without feedback.
     */
    private void logout() {
        GetLogout getLogout = new GetLogout();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                if (1 == getLogout.getRet()) {
                    SpUtils.clear(context);
                    ToastUtils.show(context, context.getResources().getString(R.string.tThe_account_has_been_exited));
                }
            }

            @Override
            public void onServerError(ErrorMsg errorMsg) {
            }

            @Override
            public void onDataError(ErrorMsg errorMsg) {
            }
        };
        new RequestTask(context, getSupportFragmentManager(), getLogout, requestCallback, true, false);
    }

    /**
     * 系统文件处理回调
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the one onShowFileChooser uses; nothing is done unless a WebView callback is
        // still waiting.
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }
        // Stays null on cancel or when no data came back, which tells the WebView that no file was
        // chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // A multi-item pick arrives as ClipData, one Uri per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string replaces any ClipData array, so when both are present only that single
            // Uri is returned.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered once and then dropped, so a new chooser request starts with
        // nothing pending.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }


    /**
     * Does nothing when no cookies were saved. On API 21 and up it enables third-party cookies for
     * this WebView and flushes. Below that it sets each semicolon-separated piece for the host of
     * url and syncs.
     */
    private void syncCookies(String url) {
        // Older releases need the sync manager created before getInstance is used further down.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Reads the string that onPageFinished stores after each completed page.
        String savedCookies = SpUtils.getString(context, "cfg", "cookies");
        if (!TextUtils.isEmpty(savedCookies)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.acceptThirdPartyCookies(webView);
                cookieManager.flush();
            } else {
                // For example, "a=1; b=2" yields "a=1" and " b=2", each set on its own.
                String[] cookies = savedCookies.split(";");
                if (cookies.length > 0) {
                    for (String aCookie : cookies) {
                        cookieManager.setCookie(getHost(url), aCookie);
                        Logger.debug(" Cookie ======== " + aCookie);
                    }
                }
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    @Override
    protected void releaseWebView() {
        // The view is detached before being stopped, blanked and destroyed. webView is then null,
        // so the null checks in onBackPressed and the WebView callbacks skip it.
        flContent.removeAllViews();
        if (null != webView) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initWebView() {
        // Defaults to 0 when the extra is missing; the code below checks for 1, 2 and 4.
        fromType = getIntent().getIntExtra("from", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Type 2 gets a fixed title, which onReceivedTitle leaves in place.
        if (2 == fromType) {
            tvTitle.setText(getResources().getText(R.string.me_code));
        }
        // Close leaves at once, while back first walks the WebView history.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created in code and placed in flContent, which releaseWebView empties before destroying
        // it.
        webView = new WebView(context);

        flContent.addView(webView);
        webView.setBackgroundColor(getResources().getColor(R.color.mWebBackgroundColor));

        //开始同步cookies
        syncCookies(getHost(AppConstants.BASE_URL));
        WebSettings webSetting = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up an HTTPS page may not pull in HTTP resources.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(getFilesDir().getAbsolutePath() + "/cache/");
        // 50 * 1024 * 1024 = 52,428,800 bytes of application cache.
        webSetting.setAppCacheMaxSize(50 * 1024 * 1024);
        webSetting.setAllowFileAccess(true);
        // File access stays allowed, but script from file URLs can reach neither other files nor
        // other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowContentAccess(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 存储
        webSetting.setDomStorageEnabled(true);
        //支持自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setBlockNetworkImage(false);
        //定位权限的使用
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(getFilesDir().getPath());
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Appends a fixed marker to the system's own user agent string.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + ";is258Client");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes JsBridge to page script as JCSsoJsObject. ssoUserAction, ssoRechargeAction,
        // ssoLoginAction and ssoLogoutAction check isH5Page before acting.
        webView.addJavascriptInterface(new JsBridge(), "JCSsoJsObject");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Saves the cookies of each finished page, replacing the previous value, for
                // syncCookies to use next time this screen starts.
                String cookieStr = CookieManager.getInstance().getCookie(url);
                Logger.debug(" Cookie =" + cookieStr);
                //加载完成后保存cookie
                SpUtils.putString(context, "cfg", "cookies", cookieStr);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the host before the page's script can run, so bridge calls are judged
                // against the page now loading; also resets pageError for the new load.
                pageHost = url != null ? Uri.parse(url).getHost() : null;
                pageError = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload below handles errors, and its super call
                // can also reach this method, so returning here avoids handling the same failure
                // twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // Swaps the content for the error panel with retry enabled; because pageError is
                // set, onProgressChanged keeps that panel visible.
                pageError = true;
                flContent.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                btnEmpty.setEnabled(true);
                tvEmpty.setText(getResources().getString(R.string.agreement_load_empty));
            }

            /**
             * 处理SSL 错误
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so such a page does not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("加载跳转Html  " + url);
                // Non-web schemes go to the system as ACTION_VIEW and this screen backs out. Web
                // and ftp URLs load in this WebView with the progress bar shown.
                if (url != null) {
                    try {
                        // "http" also covers "https"; the empty branch lets web and ftp links fall
                        // through to the load below.
                        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                        } else {
                            // For example, a "tel:" link opens whatever app is registered for it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            onBackPressed();
                            return true;
                        }
                    } catch (Exception e) {
                        if (url.startsWith("whatsapp:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                            startActivity(intent);
                        } else if (url.startsWith("og:") || url.startsWith("facebook:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
                            startActivity(intent);
                        } else if (url.startsWith("tg:") || url.startsWith("telegram:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger"));
                            startActivity(intent);
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.exit_app_flag_Try_again_later));
                        }
                        onBackPressed();
                        return true;
                    }
                }
                if (null != pbLoading) {
                    pbLoading.setVisibility(View.VISIBLE);
                }
                // Returning true after loading here means this code, not the WebView's default
                // handling, starts the navigation.
                view.loadUrl(url);
                return true;
            }

            /**
             * 处理主框架加载错误
             */
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main page shows the error panel; failed images or scripts
                // are ignored.
                if (request.isForMainFrame()) {
                    pageError = true;
                    flContent.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.agreement_load_empty));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only when the origin's host equals the H5 host, ignoring case,
                // and the third argument false means the answer is not remembered.
                callback.invoke(origin, Uri.parse(AppConstants.H5_URL).getHost().equalsIgnoreCase(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each time progress reaches 100 the bar hides. After a failed load the error
                // panel stays; otherwise the content is shown and the panel hidden.
                if (100 == newProgress) {
                    pbLoading.setVisibility(View.GONE);
                    if (pageError) {
                        return;
                    }
                    // For type 1, the page's pageIsEnableShare function is called whenever loading
                    // completes.
                    if (1 == fromType) {
                        if (webView != null) {
                            webView.loadUrl("javascript:pageIsEnableShare()");
                        }
                    }
                    flContent.setVisibility(View.VISIBLE);
                    llError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, and type 2 keeps its fixed title.
                if (!TextUtils.isEmpty(title) && 2 != fromType) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier request still waiting is answered with null first, so at most one
                // callback is pending.
                if (WebBannerActivity.this.filePathCallback != null) {
                    WebBannerActivity.this.filePathCallback.onReceiveValue(null);
                    WebBannerActivity.this.filePathCallback = null;
                }
                WebBannerActivity.this.filePathCallback = filePathCallback;
                //选择图片
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Request code 1 is what onActivityResult and handleFileChooserResult look for.
                WebBannerActivity.this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1);
                // True tells the WebView the chooser is handled here and the callback will be
                // answered later.
                return true;
            }
        });
        extraHeaders = new HashMap<>();
        extraHeaders.put("cid", MyApplication.cid);
        String path = getIntent().getStringExtra("path");
        // Without a path extra nothing loads and the page stays blank.
        if (null != path && null != webView) {
            if (2 == fromType) {
                try {
                    // For type 2 the whole path is encoded, so "a/b?c=1" becomes "a%2Fb%3Fc%3D1"
                    // before being appended to H5_URL; if encoding fails, the raw path is used.
                    path = URLEncoder.encode(path, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            Logger.debug("加载Html ： " + AppConstants.H5_URL + path);
            // The path is appended directly, with no separator added.
            webView.loadUrl(AppConstants.H5_URL + path, extraHeaders);

        }
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until the next main-page error enables it again. The error panel stays
                // up until progress reaches 100 with no error, since onPageStarted clears
                // pageError for the reload.
                btnEmpty.setEnabled(false);
                webView.reload();
                pbLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 is passed on; handleFileChooserResult repeats the code and callback checks.
        if (requestCode == 1) {
            if (null == filePathCallback) {
                return;
            }
            if (null != data && resultCode == RESULT_OK) {
                data.getData();
            }
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history while there is any and reveals the close button.
        // Otherwise it hides the keyboard and leaves, going to MainActivity for type 1.
        if (null != webView && webView.canGoBack()) {
            if (ivClose.getVisibility() == View.GONE) {
                ivClose.setVisibility(View.VISIBLE);
            }
            webView.goBack();
        } else {
            // 隐藏输入法
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
            }
            if (fromType == 1) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While needReload is set the WebView is not paused; onResume likewise skips
        // webView.onResume in that case.
        if (!needReload) {
            webView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // needReload is consumed once. With no token the WebView goes back one page if it can;
        // with a token it reloads.
        if (needReload) {
            needReload = false;
            if (null == MyApplication.token) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            } else {
                Logger.debug("WebView -- reload");
                webView.reload();
            }
        } else {
            webView.onResume();
        }
    }

    /**
     * WebView calls these methods on a background thread, which is why ssoRechargeAction posts its
     * WebView calls through runOnUiThread.
     */
    public class JsBridge {

        /**
         * 根据前端提供的接口名称进行相应的操作
         */
        @JavascriptInterface
        public String ssoUserAction() {
            Logger.info("调用了获取登录信息 ssoUserAction");
            if (!isH5Page()) {
                return "";
            }
            // For example, cid "7" and token "abc" give "7:abc"; a null token gives "7:null".
            return MyApplication.cid + ":" + MyApplication.token;
        }

        @JavascriptInterface
        public void ssoRechargeAction(final String url) {
            Logger.info("调用了充值");
            if (!isH5Page()) {
                return;
            }
            String sid = SpUtils.getString(context, "cfg", "sid");
            String accountBalance = SpUtils.getString(context, "user_message", "accountBalance");
            // The URL is stored before the login check, so it is saved on both branches.
            SpUtils.putString(context, "user_message", "webLoginUrl", url);
            // Login counts as complete only when both sid and account balance are stored.
            if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(accountBalance)) {//未完成登录
                // Set before the login screen opens, so returning here triggers the reload or back
                // step in onResume.
                needReload = true;
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("webFrom", 2);
                startActivity(intent);
            } else {
                // Type 4 always goes to RechargeActivity. Other types go there only once
                // changeSuccNum is above 0; until then the change-name page is loaded here.
                if (4 == fromType) {
                    startActivity(new Intent(context, RechargeActivity.class));
                } else {
                    int changeSuccNum = SpUtils.getInt(context, "user_message", "changeSuccNum");
                    if (changeSuccNum > 0) {
                        startActivity(new Intent(context, RechargeActivity.class));
                    } else {
                        Logger.debug("加载Html ： " + AppConstants.H5_URL + AppConstants.CHANGE_NAME_PATH);
                        // WebView methods must run on the UI thread, so both loads are posted
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(AppConstants.H5_URL + AppConstants.CHANGE_NAME_PATH, extraHeaders);
                                webView.loadUrl("javascript:window.location.reload(true)");
                            }
                        });
                    }

                }
            }
        }

        @JavascriptInterface
        public void ssoLoginAction(String url) {
            // Empty URLs and pages off the H5 host are ignored.
            if (TextUtils.isEmpty(url) || !isH5Page()) {
                return;
            }
            Logger.info("调用了登录  url = " + url);
            // Set before either screen opens, so onResume reloads or steps back on return.
            needReload = true;
            String sid = SpUtils.getString(context, "cfg", "sid");
            String accountBalance = SpUtils.getString(context, "user_message", "accountBalance");
            SpUtils.putString(context, "user_message", "webLoginUrl", url);
            // Without sid and balance the login screen opens with webFrom 1 (the recharge path
            // uses 2); with both, WebLoginActivity opens after the URL has been stored under
            // webLoginUrl.
            if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(accountBalance)) {//未完成登录
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("webFrom", 1);
                startActivity(intent);
            } else {
                startActivity(new Intent(context, WebLoginActivity.class));
            }
        }

        @JavascriptInterface
        public void ssoGoHomeAction() {
            Logger.info("调用了去首页Betting");
            // No host check here; it opens MainActivity with fromOverdue set to true and closes
            // this screen.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("fromOverdue", true);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void ssoLogoutAction() {
            Logger.info("调用了退出");
            // Logout runs only for pages on the H5 host.
            if (isH5Page()) {
                logout();
            }
        }

        @JavascriptInterface
        public void getShareResultAction(String msg) {
        }

    }
}
