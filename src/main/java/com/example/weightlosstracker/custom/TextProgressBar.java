/*
 * A ProgressBar that starts at maximum 30, progress 12 and secondary progress 20, with a black
 * Paint held in a public field.
 */
package com.example.weightlosstracker.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
    public Paint paint;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint= new Paint();
        paint.setColor(Color.BLACK);
        setMax(30);
        setProgress(12);
        setSecondaryProgress(20);
    }
}
