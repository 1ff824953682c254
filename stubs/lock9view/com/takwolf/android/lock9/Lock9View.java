// Stand-in for Lock9View (com.takwolf.android.lock9, not served here): a 3 x 3 gesture pattern pad.
// The finger joins nodes numbered 1 to 9 (row by row); lifting it hands the joined numbers in order,
// e.g. "1235", to the CallBack and clears the pad. A node passed over between two joined nodes is
// joined too, as on Android's own pattern lock.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private static final int NODE_COLOR = 0xFFBDBDBD;
    private static final int SELECTED_COLOR = 0xFF1E88E5;

    private final Paint mNodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Joined node indexes (0..8), in the order the finger reached them. */
    private final List<Integer> mPath = new ArrayList<>();
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private float mNodeRadius;
    private float mFingerX;
    private float mFingerY;
    private boolean mTracking;
    private CallBack mCallBack;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Lock9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setColor(SELECTED_COLOR);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the offered sides.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(width, height);
        if (side == 0) {
            side = Math.max(width, height);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cellW = (w - getPaddingLeft() - getPaddingRight()) / 3f;
        float cellH = (h - getPaddingTop() - getPaddingBottom()) / 3f;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = getPaddingLeft() + cellW * (i % 3 + 0.5f);
            mCenterY[i] = getPaddingTop() + cellH * (i / 3 + 0.5f);
        }
        mNodeRadius = Math.min(cellW, cellH) / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mFingerX = event.getX();
        mFingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.clear();
                mTracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                join(nodeAt(mFingerX, mFingerY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        join(nodeAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                    }
                    join(nodeAt(mFingerX, mFingerY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTracking) {
                    join(nodeAt(mFingerX, mFingerY));
                    finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                mPath.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void finish() {
        mTracking = false;
        if (mPath.isEmpty()) {
            return;
        }
        StringBuilder password = new StringBuilder();
        for (int node : mPath) {
            password.append(node + 1);
        }
        mPath.clear();
        if (mCallBack != null) {
            mCallBack.onFinish(password.toString());
        }
    }

    private int nodeAt(float x, float y) {
        // The touch area of a node is a little larger than the drawn circle.
        float reach = mNodeRadius * 1.5f;
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i];
            float dy = y - mCenterY[i];
            if (dx * dx + dy * dy <= reach * reach) {
                return i;
            }
        }
        return -1;
    }

    private void join(int node) {
        if (node < 0 || mPath.contains(node)) {
            return;
        }
        if (!mPath.isEmpty()) {
            int last = mPath.get(mPath.size() - 1);
            int rowSum = last / 3 + node / 3;
            int colSum = last % 3 + node % 3;
            // The node half way between two nodes in line (e.g. 1 and 3) is passed over.
            if (rowSum % 2 == 0 && colSum % 2 == 0) {
                int middle = rowSum / 2 * 3 + colSum / 2;
                if (!mPath.contains(middle)) {
                    mPath.add(middle);
                }
            }
        }
        mPath.add(node);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < mPath.size(); i++) {
            int from = mPath.get(i - 1);
            int to = mPath.get(i);
            canvas.drawLine(mCenterX[from], mCenterY[from], mCenterX[to], mCenterY[to], mLinePaint);
        }
        if (mTracking && !mPath.isEmpty()) {
            int last = mPath.get(mPath.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mFingerX, mFingerY, mLinePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mPath.contains(i);
            mNodePaint.setColor(selected ? SELECTED_COLOR : NODE_COLOR);
            mNodePaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            mNodePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mNodeRadius, mNodePaint);
        }
    }
}
