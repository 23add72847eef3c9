package at.ncn.cleanboostoptimizer.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import at.ncn.cleanboostoptimizer.R;

/**
 * A wheel: a rim circle, a bar arc over it of the progress angle (0 to 360 degrees, drawn
 * clockwise from the top) and a text in the centre. The main page drives it from a background
 * thread, so every change redraws with postInvalidate.
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final float barWidth;
    private volatile int progress = 0;
    private volatile String text = "";

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 16 * density;
        // the app's wheel colours, until a caller sets its own
        barPaint.setColor(getResources().getColor(R.color.bar_bg_color));
        rimPaint.setColor(getResources().getColor(R.color.rim_bg_color));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBarColor(int barColor) {
        barPaint.setColor(barColor);
        postInvalidate();
    }

    public void setRimColor(int rimColor) {
        rimPaint.setColor(rimColor);
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    /**
     * Sets the bar to the given angle, in degrees.
     */
    public void setProgress(int angle) {
        progress = angle;
        postInvalidate();
    }

    /**
     * Moves the bar one degree on, but never past the angle of the given percentage: 50 stops it at
     * 180 degrees.
     */
    public void incrementProgress(int percent) {
        if (progress < percent * 360 / 100) {
            progress++;
        }
        postInvalidate();
    }

    public void resetCount() {
        progress = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barWidth / 2;
        circleBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        canvas.drawArc(circleBounds, -90, progress, false, barPaint);
        float baseline = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, circleBounds.centerX(), baseline, textPaint);
    }
}
