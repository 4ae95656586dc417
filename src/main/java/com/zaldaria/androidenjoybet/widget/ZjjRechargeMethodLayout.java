/*
 * Shows one recharge choice as a padded row holding a TextView built in code. bind sets the shown
 * name and keeps mobileRelated for later reads. setChecked rebuilds the rounded background, the
 * border and the text colour for either state, and the group calls it on every child.
 */
package com.zaldaria.androidenjoybet.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One recharge method in a ZjjRechargeMethodGroup: shows the method's name and whether it is the
 * chosen one.
 */
public class ZjjRechargeMethodLayout extends LinearLayout {
    private TextView tvName;
    private String showName = "";
    private int mobileRelated;

    public ZjjRechargeMethodLayout(Context context) {
        this(context, null);
    }

    public ZjjRechargeMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The group checks children by id, so every instance needs one.
        if (getId() == NO_ID)
            setId(generateViewId());
        // The padding is 12 dp on each side, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        tvName = new TextView(context);
        tvName.setTextSize(15);
        addView(tvName);
        // The row starts unchecked, so the unselected background is in place before any group
        // calls check.
        setChecked(false);
    }

    public void bind(int type, String showName, int mobileRelated) {
        this.showName = showName;
        this.mobileRelated = mobileRelated;
        tvName.setText(showName);
    }

    public String getShowName() {
        return showName;
    }

    public int getMobileRelated() {
        return mobileRelated;
    }

    public void setChecked(boolean checked) {
        // A new drawable is built on each call. The border is 1 dp truncated to an integer (2 px
        // at density 2.75), and the corner radius is 4 dp.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(checked ? 0xFFFFF3E0 : 0xFFFFFFFF);
        background.setStroke((int) getResources().getDisplayMetrics().density, checked ? 0xFFFF8F00 : 0xFFDDDDDD);
        setBackground(background);
        tvName.setTextColor(checked ? 0xFFFF8F00 : 0xFF424242);
        // The selected state mirrors the checked state, so isSelected() reports it.
        setSelected(checked);
    }
}
