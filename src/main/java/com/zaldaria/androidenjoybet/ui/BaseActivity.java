/*
 * Base for the app's activities: onCreate sets the layout from getLayoutId(), binds ButterKnife
 * fields, pushes the activity onto ActivityStack, and then runs initViews before initWebView.
 * onDestroy releases the WebView, unbinds and pops the activity, in that order, so both hooks see
 * bound views and a set context field.
 */
package com.zaldaria.androidenjoybet.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaldaria.androidenjoybet.utils.ActivityStack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);
        initViews();
        initWebView();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initWebView() {
    }

    protected void releaseWebView() {
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        unbinder.unbind();
        ActivityStack.getInstance().pop(this);
        super.onDestroy();
    }
}
