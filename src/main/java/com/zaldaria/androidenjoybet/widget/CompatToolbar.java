package com.zaldaria.androidenjoybet.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * Toolbar drawn under a translucent status bar: the status bar height is added to its top padding.
 */
public class CompatToolbar extends Toolbar {

    public CompatToolbar(Context context) {
        this(context, null);
    }

    public CompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Before KitKat the status bar can't be translucent, so the toolbar keeps its own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height is added once, in the constructor. A later setPadding call replaces it.
            setPadding(getPaddingLeft(), getPaddingTop() + getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
        }
    }

    public int getStatusBarHeight() {
        // The height is read from the platform's own dimen by name. The result is 0 if the
        // platform has no such resource.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
