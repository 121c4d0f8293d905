// Stand-in for circleprogress' ArcProgress (not served): an arc filled to progress / max, the percentage
// in the middle and the bottom text under it.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private String bottomText = "";

    /**
     * This stub ignores the XML attributes it is given, whereas circleprogress reads its arc
     * styling attributes from them.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub accepts any max, whereas circleprogress ignores a max that is not positive.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress > max ? progress % max : progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getWidth() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(245, 124, 0));
        canvas.drawArc(oval, 135, max > 0 ? 270f * progress / max : 0, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getWidth() / 6f);
        canvas.drawText(progress + "%", getWidth() / 2f, getWidth() / 2f, paint);
        paint.setTextSize(getWidth() / 10f);
        canvas.drawText(bottomText, getWidth() / 2f, getWidth() - stroke, paint);
    }
}
