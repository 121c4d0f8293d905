// Stand-in for circleprogress' DonutProgress (not served): a ring, finished part over unfinished part,
// with the progress number in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private float progress;
    private int finishedColor = Color.rgb(245, 124, 0);
    private int unfinishedColor = Color.WHITE;
    private float unfinishedWidth = 10f;
    private int textColor = Color.TRANSPARENT;

    /**
     * This stub ignores the XML attributes, whereas circleprogress reads its donut styling
     * attributes from them.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    public void setProgress(float progress) {
        this.progress = progress > max ? progress % max : progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setFinishedStrokeColor(int color) {
        finishedColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedWidth = width;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The finished arc is always 10 px wide here, whereas circleprogress takes a configurable
        // finished stroke width.
        float stroke = 10f;
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unfinishedWidth);
        paint.setColor(unfinishedColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setStrokeWidth(stroke);
        paint.setColor(finishedColor);
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 5f);
        canvas.drawText(String.valueOf((int) progress), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
