// Stand-in for CircleProgressView (at.grabner:circleprogress, not served here): a ring whose arc shows
// value / max value, with the value as whole number in its centre (the screens use it as a countdown).
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a grey ring and a blue arc from the top, clockwise by 360 × value / max (max 60, value 15:
 * 90°), with the rounded value centred in the largest square inside the padding.
 */
public class CircleProgressView extends View {

    private static final int RIM_COLOR = 0xFFE0E0E0;
    private static final int BAR_COLOR = 0xFF1E88E5;

    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private float mMaxValue = 100f;
    private float mValue;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes reach only View here, while the library reads its own from them.
     */
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setColor(RIM_COLOR);
        mRimPaint.setStrokeWidth(6 * density);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setColor(BAR_COLOR);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(6 * density);
        mTextPaint.setColor(BAR_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        mValue = Math.max(0f, Math.min(value, mMaxValue));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = mBarPaint.getStrokeWidth() / 2f;
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2f;
        mArcBounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
        mTextPaint.setTextSize(side / 3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mArcBounds, 0, 360, false, mRimPaint);
        float sweep = mMaxValue <= 0 ? 0 : 360f * mValue / mMaxValue;
        canvas.drawArc(mArcBounds, -90, sweep, false, mBarPaint);
        float baseline = mArcBounds.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(Math.round(mValue)), mArcBounds.centerX(), baseline, mTextPaint);
    }
}
