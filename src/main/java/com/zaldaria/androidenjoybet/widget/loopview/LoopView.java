package com.zaldaria.androidenjoybet.widget.loopview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel picker over a list of texts; the selected item is its index in that list.
 */
public class LoopView extends NumberPicker {

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The constructors don't call this, so callers must.
     */
    public void initDefaults() {
        // Scrolling stops at the first and last item instead of wrapping around.
        setWrapSelectorWheel(false);
        // Keeps NumberPicker's inner edit field from taking focus, so a value can't be typed in.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    //字号，单位sp
    public void setTextSize(float size) {
        // NumberPicker.setTextSize exists only from API 29. Below that the call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The size is converted from sp to px, for example 16sp at scale 3 is 48px.
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        }
    }

    public void setItems(List<String> items) {
        // The old texts are dropped first, since NumberPicker checks them against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list leaves a range of 0..0 with no texts, so the wheel shows the number 0.
        setMaxValue(items.isEmpty() ? 0 : items.size() - 1);
        if (!items.isEmpty())
            setDisplayedValues(items.toArray(new String[0]));
    }

    public void setInitPosition(int position) {
        // NumberPicker clamps or wraps an out-of-range position, depending on the wrap setting.
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }
}
