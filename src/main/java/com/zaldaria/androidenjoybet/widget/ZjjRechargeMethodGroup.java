/*
 * Keeps at most one ZjjRechargeMethodLayout child checked by matching view ids. Each such child
 * gets a click listener when it is added. A click calls check with that child's id, which updates
 * the look of every child and notifies the checked listener, and then the selected listener is
 * notified. Calling check directly fires only the checked listener, so code that sets a default
 * choice does not look like a user pick.
 */
package com.zaldaria.androidenjoybet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Single choice among the ZjjRechargeMethodLayout children, like a RadioGroup.
 */
public class ZjjRechargeMethodGroup extends LinearLayout {
    private OnItemCheckedListener onItemCheckedListener;
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemCheckedListener {
        void onItemChecked(ZjjRechargeMethodGroup group, int checkedId, ZjjRechargeMethodLayout layout);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ZjjRechargeMethodGroup group, int checkedId, ZjjRechargeMethodLayout layout);
    }

    public ZjjRechargeMethodGroup(Context context) {
        this(context, null);
    }

    public ZjjRechargeMethodGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        onItemCheckedListener = listener;
    }

    public void setOnItemListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    //选中id对应的子布局，其他的取消选中
    public void check(int id) {
        ZjjRechargeMethodLayout checked = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ZjjRechargeMethodLayout) {
                ZjjRechargeMethodLayout item = (ZjjRechargeMethodLayout) child;
                // Every child is set in the same pass, so the previous choice is unchecked here.
                // An id that matches no child leaves all children unchecked and fires no listener.
                item.setChecked(item.getId() == id);
                if (item.getId() == id)
                    checked = item;
            }
        }
        if (checked != null && onItemCheckedListener != null)
            onItemCheckedListener.onItemChecked(this, id, checked);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Both inflated and programmatic children reach this overload, so both get the click
        // wiring. It replaces any click listener that was set on the item earlier.
        super.addView(child, index, params);
        if (child instanceof ZjjRechargeMethodLayout) {
            final ZjjRechargeMethodLayout item = (ZjjRechargeMethodLayout) child;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(item.getId());
                    if (onItemSelectedListener != null)
                        onItemSelectedListener.onItemSelected(ZjjRechargeMethodGroup.this, item.getId(), item);
                }
            });
        }
    }
}
