/*
 * All touch handling of the pager is gated behind one flag that starts false, so swipes do nothing
 * until setOpenScroll(true) is called.
 */
package com.zaldaria.androidenjoybet.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages still change through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean openScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpenScroll(boolean openScroll) {
        this.openScroll = openScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while the flag is false the parent's handler never runs and
        // the pager never takes a gesture from its children.
        return openScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return openScroll && super.onTouchEvent(ev);
    }
}
