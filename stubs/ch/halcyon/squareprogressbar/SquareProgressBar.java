// Stand-in for SquareProgressBar (ch.halcyon.squareprogressbar): draws its progress as an outline along its edges.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Progress 0 to 100 runs clockwise from the top left corner, drawn over the children. */
public class SquareProgressBar extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private double progress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0x2E, 0xB8, 0x4B));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        float left = inset, top = inset, right = getWidth() - inset, bottom = getHeight() - inset;
        float[][] corners = {{right, top}, {right, bottom}, {left, bottom}, {left, top}};
        float remaining = (float) (2 * ((right - left) + (bottom - top)) * Math.max(0, Math.min(100, progress)) / 100);
        float x = left, y = top;
        path.reset();
        path.moveTo(x, y);
        for (float[] corner : corners) {
            float length = Math.abs(corner[0] - x) + Math.abs(corner[1] - y);
            if (remaining < length) {
                path.lineTo(x + (corner[0] - x) * remaining / length, y + (corner[1] - y) * remaining / length);
                break;
            }
            path.lineTo(corner[0], corner[1]);
            remaining -= length;
            x = corner[0];
            y = corner[1];
        }
        canvas.drawPath(path, paint);
    }
}
