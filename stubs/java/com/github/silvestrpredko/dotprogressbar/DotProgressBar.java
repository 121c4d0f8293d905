// Stand-in for DotProgressBar (not served): a row of three dots, shaded from the start to the end colour.
package com.github.silvestrpredko.dotprogressbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.GRAY;
    private int endColor = Color.DKGRAY;

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        invalidate();
    }

    /**
     * This stub draws three still dots, whereas the library animates its dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float radius = Math.min(step, getHeight()) / 4f;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        for (int i = 0; i < DOTS; i++) {
            paint.setColor((Integer) evaluator.evaluate(i / (float) (DOTS - 1), startColor, endColor));
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
