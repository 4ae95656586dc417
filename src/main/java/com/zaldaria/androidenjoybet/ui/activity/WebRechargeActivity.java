/*
 * Hosts a web page inside an in-app screen, taking its URL and title from intent extras, with a
 * toolbar, a loading bar and an error panel that has a retry button. initViews reads the extras,
 * builds a WebView in code, adds it to the content frame, configures it and loads the URL. The
 * WebViewClient and WebChromeClient then switch between the content frame, the progress bar and
 * the error panel through the shared loadError flag. Pages can close the screen through a
 * JavaScript bridge, and releaseWebView tears the WebView down.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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

import common.log.core.Logger;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.utils.ActivityStack;
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.widget.CompatToolbar;

public class WebRechargeActivity extends BaseActivity {

    /**
     * Intent extra keys read in initViews: the page URL, the toolbar title, and whether the screen
     * was opened from the recharge flow.
     */
    public static String EXTRA_WEB_URL = "web_url_value";
    public static String EXTRA_SHOW_NAME = "showName";
    public static String EXTRA_FROM_WEB_RECHARGE = "fromWebRecharge";
    @BindView(R.id.compatToolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btnEmpty)
    Button btnEmpty;
    /**
     * Set from EXTRA_FROM_WEB_RECHARGE; when true the close icon is shown and the JavaScript close
     * also finishes RechargeActivity.
     */
    private boolean fromRecharge = false;

    private WebView webView;

    private String title;
    private String url;

    /**
     * Set by either error callback and cleared in onPageStarted; onProgressChanged reads it at 100
     * to decide whether to show the content frame.
     */
    private boolean loadError = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_recharge;
    }

    @Override
    protected void releaseWebView() {
        // The WebView is detached from the frame before it is stopped and destroyed; after this
        // method webView is null.
        flContent.removeAllViews();
        if (this.webView != null) {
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
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Takes the status bar height off the toolbar's top padding and sets the other sides to
        // zero; for example, a top padding of 72 with a status bar of 24 leaves 48.
        compatToolbar.setPadding(0, compatToolbar.getPaddingTop() - compatToolbar.getStatusBarHeight(), 0, 0);
        fromRecharge = getIntent().getBooleanExtra(EXTRA_FROM_WEB_RECHARGE, false);
        if (fromRecharge) {
            ivClose.setVisibility(View.VISIBLE);
        }
        // The close icon finishes both this screen and any RechargeActivity in ActivityStack
        // whether or not fromRecharge is set; only the icon's visibility depends on that flag.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ActivityStack.getInstance().finishActivity(RechargeActivity.class);
            }
        });
        url = getIntent().getStringExtra(EXTRA_WEB_URL);
        title = getIntent().getStringExtra(EXTRA_SHOW_NAME);
        // An empty or missing title falls back to the title_apply string.
        if (TextUtils.isEmpty(title))
            title = getResources().getString(R.string.title_apply);
        tvTitle.setText(title);

        // The WebView is built in code and added to flContent rather than taken from the layout,
        // so releaseWebView can remove it from flContent and destroy it.
        webView = new WebView(context);
        flContent.addView(webView);
        webView.setBackgroundColor(getResources().getColor(R.color.color_white));

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上不加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setSavePassword(false);//关闭webView密码保存提醒功能

        webSettings.setJavaScriptEnabled(true);//支持JavaScript
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置支持内置缩放控件
        webSettings.setUseWideViewPort(true);//使用宽视口
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置UserAgent，供h5识别是否在客户端内
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";is258Client");

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Page script reaches CloseJsBridge.jsMethod through the global object named stub.
        webView.addJavascriptInterface(new CloseJsBridge(), "stub");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new load, including a retry through reload, starts with the error flag
                // cleared, so a page that then loads fully is shown again.
                loadError = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the default request-based onReceivedError calls this older callback
                // for main-frame errors, so returning here keeps the error panel from being set up
                // twice; below 23 only this callback exists.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    return;
                } else {
                    loadError = true;
                    flContent.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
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
                // Failures of subresources such as images are ignored; only a failed main page
                // swaps the content frame for the error panel.
                if (request.isForMainFrame()) {
                    loadError = true;
                    flContent.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.net_work_error_empty));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the progress bar always hides; the content frame is shown and the error
                // panel hidden only when no error was recorded for this load.
                if (100 == newProgress) {
                    pbLoading.setVisibility(View.GONE);
                    if (!loadError) {
                        flContent.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                    }
                }
            }
        });
        // With no URL extra nothing is loaded and the WebView stays empty.
        if (url != null) {
            Logger.debug("加载了网页：  " + url);
            webView.loadUrl(url);
        }
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the next error enables it again, so repeated
                // taps do not stack reloads; the content frame stays hidden until progress reaches
                // 100 without an error.
                btnEmpty.setEnabled(false);
                webView.reload();
                pbLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Forwards activity pause and resume to the WebView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Js调取本地原生方法；
     * 关闭;
     */
    public class CloseJsBridge {

        /**
         * 关闭；
         */
        @JavascriptInterface
        public void jsMethod() {

            Logger.info("点击了关闭");
            // Finishes this screen, and also RechargeActivity but only when the screen was opened
            // from the recharge flow.
            finish();
            if (fromRecharge) {
                ActivityStack.getInstance().finishActivity(RechargeActivity.class);
            }
        }
    }
}
