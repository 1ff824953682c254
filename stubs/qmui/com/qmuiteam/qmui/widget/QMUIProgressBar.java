// Stand-in for QMUI's QMUIProgressBar (com.qmuiteam:qmui, not served here): a horizontal progress
// bar with a text over it that a text generator computes from the value.
package com.qmuiteam.qmui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * QMUI's progress bar is a custom-drawn view. This stub instead stacks a platform horizontal
 * ProgressBar and a TextView, so it shows no rect or circle drawing types of its own.
 */
public class QMUIProgressBar extends FrameLayout {

    private static final long ANIMATION_DURATION = 300;

    /**
     * Turns the bar's value into the text shown over it.
     */
    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }

    private final ProgressBar mBar;
    private final TextView mTextView;
    private QMUIProgressBarTextGenerator mTextGenerator;
    private int mMaxValue = 100;
    private int mValue;
    private ValueAnimator mAnimator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs go only to FrameLayout here. XML settings such as the maximum, value, type or colours
     * are not read, unlike QMUI's view, which styles itself from its own attributes.
     */
    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBar.setMax(mMaxValue);
        addView(mBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.DKGRAY);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        mBar.setMax(maxValue);
        showValue(mValue);
    }

    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator textGenerator) {
        mTextGenerator = textGenerator;
        showValue(mBar.getProgress());
    }

    /** Moves the bar to value, animated. */
    public void setProgress(int value) {
        setProgress(value, true);
    }

    /** Moves the bar to value, animated or at once. */
    public void setProgress(int value, boolean animated) {
        value = Math.max(0, Math.min(value, mMaxValue));
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        int from = mBar.getProgress();
        mValue = value;
        if (!animated || from == value) {
            showValue(value);
            return;
        }
        mAnimator = ValueAnimator.ofInt(from, value);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> showValue((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void showValue(int value) {
        mBar.setProgress(value);
        mTextView.setText(mTextGenerator == null ? null : mTextGenerator.generateText(this, value, mMaxValue));
    }
}
