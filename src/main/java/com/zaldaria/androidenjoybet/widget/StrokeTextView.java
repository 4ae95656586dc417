/*
 * The text is painted twice from the same Layout. The first pass borrows the TextView's own
 * TextPaint, switches it to a thick stroke in a fixed colour and draws at the position where the
 * text will sit. The paint is then put back before super.onDraw fills the text on top. Because the
 * paint is shared, both the order of these steps and the reset after them matter.
 */
package com.zaldaria.androidenjoybet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that draws an outline around its text before the text itself.
 */
public class StrokeTextView extends TextView {
    private static final int STROKE_COLOR = 0xFF8A3A00;
    private float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is two density-independent pixels, so on a screen with density 3 it is 6 px.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            // The outline is the same layout drawn once with a thick stroke, at the offset the
            // TextView uses for its text.
            int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int offset = 0;
            // The offset only matters when the text is shorter than the padded box, and top
            // gravity keeps it 0. For example, with a box of 100 and a layout of 40, bottom
            // gravity gives 60 and centre gives 30.
            if (layout.getHeight() < box) {
                if (gravity == Gravity.BOTTOM)
                    offset = box - layout.getHeight();
                else if (gravity == Gravity.CENTER_VERTICAL)
                    offset = (box - layout.getHeight()) / 2;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(STROKE_COLOR);
            // save and restore keep this translation from leaking into super.onDraw, which applies
            // its own offset.
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + offset);
            layout.draw(canvas);
            canvas.restore();
            // The paint is restored so that super.onDraw fills the text in its normal colour
            // instead of stroking it in the outline colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
