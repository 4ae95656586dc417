/*
 * A plain LinearLayout subclass that adds no behaviour; both constructors only pass their
 * arguments to the parent.
 */
package com.zaldaria.androidenjoybet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DropLinearLayout extends LinearLayout {

    public DropLinearLayout(Context context) {
        super(context);
    }

    public DropLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
