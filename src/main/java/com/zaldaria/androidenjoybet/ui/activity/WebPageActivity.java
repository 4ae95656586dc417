/*
 * Base for the web screens. initViews finds the container, progress and error views, then
 * initWebView builds a WebView in code, places it in the container and loads getUrl() with a cid
 * header. initWebView relies on BaseActivity calling the two hooks in that order. The pageError
 * flag keeps onPageFinished from revealing content after a failure, and onDestroy reaches
 * releaseWebView to tear the WebView down.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A titled screen holding one WebView that loads getUrl() with the cid header, with back, loading
 * and error states.
 */
public abstract class WebPageActivity extends TitledActivity {
    FrameLayout flContent;
    ProgressBar pbLoading;
    LinearLayout llError;
    TextView tvEmpty;
    Button btnEmpty;
    private WebView webView;
    /**
     * True after a main-frame failure or an empty URL, until retry; only onPageFinished reads it.
     */
    private boolean pageError = false;

    protected abstract String getUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void initViews() {
        super.initViews();
        flContent = findViewById(R.id.fl_content);
        pbLoading = findViewById(R.id.pb_loading);
        llError = findViewById(R.id.fl_empty_view);
        tvEmpty = findViewById(R.id.tv_empty_tip);
        btnEmpty = findViewById(R.id.btn_try_again);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry clears the flag first, so the onPageFinished that follows the reload can
                // show the content again.
                pageError = false;
                llError.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });
    }

    @Override
    protected void initWebView() {
        // Created with the activity context and added to flContent, which initViews must already
        // have found.
        webView = new WebView(context);
        flContent.addView(webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbLoading.setVisibility(View.GONE);
                if (!pageError) {
                    flContent.setVisibility(View.VISIBLE);
                }
            }

            // This overload exists from API 23. Failures of sub-resources are ignored, and only a
            // main-frame failure switches to the error view.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        String url = getUrl();
        // A null or empty URL never reaches loadUrl and goes straight to the error state.
        if (TextUtils.isEmpty(url)) {
            showError();
        } else {
            // The cid header tells the page which client asks, as the other web screens do.
            Map<String, String> headers = new HashMap<>();
            headers.put("cid", MyApplication.cid);
            webView.loadUrl(url, headers);
        }
    }

    private void showError() {
        pageError = true;
        flContent.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.agreement_load_empty);
    }

    @Override
    protected void releaseWebView() {
        // Runs from BaseActivity.onDestroy before unbinding. Detaching from flContent comes before
        // destroy(), and nulling the field makes later calls and onBackPressed skip the WebView.
        if (null != webView) {
            flContent.removeAllViews();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page's own history first; the activity closes only when there is
        // none or the WebView is gone.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
