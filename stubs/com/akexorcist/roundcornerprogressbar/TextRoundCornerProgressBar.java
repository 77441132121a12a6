// Stand-in for TextRoundCornerProgressBar (com.akexorcist.roundcornerprogressbar): a rounded bar filled in proportion to its progress.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Progress runs from 0 (empty) to 100 (full). */
public class TextRoundCornerProgressBar extends LinearLayout {
    /**
     * The maximum is fixed at 100 here, while the library's bar takes its maximum from setMax or
     * an XML attribute.
     */
    private static final float MAX = 100f;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public TextRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        backgroundPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        progressPaint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Draws no progress text, unlike the library's TextRoundCornerProgressBar, which shows text on
     * the bar.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        rect.right = getWidth() * Math.max(0f, Math.min(MAX, progress)) / MAX;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
