/*
 * Connects MainActivity's tab strip and page pager to the ids tl_main_tabs and vp_main_pages when
 * constructed on the main thread, and throws if either view is absent or of another type. unbind()
 * nulls both fields and the stored target.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.NoScrollViewPager;

/**
 * Binds the view fields of MainActivity by id, and clears them again on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tlMainTabs = Utils.findRequiredViewAsType(source, R.id.tl_main_tabs, "field 'tlMainTabs'", TabLayout.class);
        target.vpMainPages = Utils.findRequiredViewAsType(source, R.id.vp_main_pages, "field 'vpMainPages'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A cleared target marks an earlier unbind(), so a repeated call throws rather than
        // succeeding silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMainTabs = null;
        target.vpMainPages = null;
    }
}
