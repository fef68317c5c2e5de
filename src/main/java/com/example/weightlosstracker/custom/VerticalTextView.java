/*
 * Draws a TextView's text along a straight path through the view's centre in one of four
 * directions, sized from the text's own bounds. onMeasure fills textBounds from the current text
 * and paint, swapping width and height for the vertical directions 0 and 1. onDraw reuses
 * textBounds to centre the path and draws the text itself instead of calling TextView's drawing.
 */
package com.example.weightlosstracker.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;

@SuppressLint("AppCompatCustomView")
public class VerticalTextView extends TextView {
    /**
     * 0 draws top to bottom, 1 bottom to top, 2 left to right, 3 right to left, upside down; it is
     * set from the attribute or through setDirection.
     */
    public int direction;
    /**
     * Filled by onMeasure and read by onDraw, so drawing uses the bounds from the last measure
     * pass.
     */
    public Rect textBounds = new Rect();

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The direction attribute defaults to 0, which is top to bottom.
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
        direction = styled.getInt(R.styleable.VerticalTextView_direction, 0);
        styled.recycle();
        requestLayout();
        invalidate();
    }

    /**
     * Requests layout as well as a redraw, because switching between directions 0/1 and 2/3 swaps
     * the measured width and height.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        requestLayout();
        invalidate();
    }

    /**
     * Uses the exact size when the spec imposes one. Otherwise it uses the text height plus
     * vertical padding, capped by the spec size under AT_MOST: text 20 px tall with 4 px padding
     * each side under AT_MOST 100 gives 28. For directions 0 and 1 this receives the width spec.
     */
    public final int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            int contentSize = textBounds.height() + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                return Math.min(contentSize, specSize);
            }
            return contentSize;
        }
    }

    /**
     * Mirror of measureHeight using the text width and horizontal padding; for directions 0 and 1
     * this receives the height spec.
     */
    public final int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            int contentSize = textBounds.width() + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                return Math.min(contentSize, specSize);
            }
            return contentSize;
        }
    }

    /**
     * Each case lays a line as long as the text's width through the centre, offset by half the
     * text height so the glyphs, drawn on the left of the line's travel, are centred as well. For
     * direction 0 in a 100×200 view with 80×20 text bounds, the line runs from (40, 60) to (40,
     * 140) and the glyphs fill x 40 to 60.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        int startX = 0;
        int startY = 0;
        int stopX = 0;
        int stopY = 0;

        Path path = new Path();
        if (direction == 0) {
            startX = ((getWidth() - textBounds.height()) >> 1);
            startY = ((getHeight() - textBounds.width()) >> 1);
            stopX = ((getWidth() - textBounds.height()) >> 1);
            stopY = ((getHeight() + textBounds.width()) >> 1);
            path.moveTo(startX, startY);
            path.lineTo(stopX, stopY);
        } else if (direction == 1) {
            startX = ((getWidth() + textBounds.height()) >> 1);
            startY = ((getHeight() + textBounds.width()) >> 1);
            stopX = ((getWidth() + textBounds.height()) >> 1);
            stopY = ((getHeight() - textBounds.width()) >> 1);
            path.moveTo(startX, startY);
            path.lineTo(stopX, stopY);
        } else if (direction == 2) {
            startX = ((getWidth() - textBounds.width()) >> 1);
            startY = ((getHeight() + textBounds.height()) >> 1);
            stopX = ((getWidth() + textBounds.width()) >> 1);
            stopY = ((getHeight() + textBounds.height()) >> 1);
            path.moveTo(startX, startY);
            path.lineTo(stopX, stopY);
        } else if (direction == 3) {
            startX = ((getWidth() + textBounds.width()) >> 1);
            startY = ((getHeight() - textBounds.height()) >> 1);
            stopX = ((getWidth() - textBounds.width()) >> 1);
            stopY = ((getHeight() - textBounds.height()) >> 1);
            path.moveTo(startX, startY);
            path.lineTo(stopX, stopY);
        }
        // Applies the current text color to the paint on each draw, since TextView's own drawing
        // is not used.
        getPaint().setColor(getCurrentTextColor());
        canvas.drawTextOnPath(getText().toString(), path, 0, 0, getPaint());
        canvas.restore();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Bounds are taken before measuring so both measure helpers use the current text.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), textBounds);

        if (direction == 2 || direction == 3) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else if (direction == 0 || direction == 1) {
            // Rotated text: the text's height spans the view's width and vice versa
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }
}
