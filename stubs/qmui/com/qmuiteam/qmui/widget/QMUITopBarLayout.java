// Stand-in for QMUI's QMUITopBarLayout (com.qmuiteam:qmui, not served here): a title bar with a
// centred title and image/text buttons on the left and right.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class QMUITopBarLayout extends RelativeLayout {

    private static final int DEFAULT_BACKGROUND = 0xFF1E88E5;

    private final LinearLayout mLeftContainer;
    private final LinearLayout mRightContainer;
    private TextView mTitleView;

    public QMUITopBarLayout(Context context) {
        this(context, null);
    }

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(DEFAULT_BACKGROUND);
        }
        setMinimumHeight(dp(56));

        mLeftContainer = new LinearLayout(context);
        mLeftContainer.setOrientation(LinearLayout.HORIZONTAL);
        mLeftContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(mLeftContainer, leftLp);

        mRightContainer = new LinearLayout(context);
        mRightContainer.setOrientation(LinearLayout.HORIZONTAL);
        mRightContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightContainer, rightLp);
    }

    /** Shows title in the centre of the bar. */
    public TextView setTitle(String title) {
        TextView titleView = ensureTitleView();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return titleView;
    }

    /** Shows the string resource in the centre of the bar. */
    public TextView setTitle(@StringRes int titleRes) {
        return setTitle(getContext().getString(titleRes));
    }

    /**
     * Adds an image button with the given id
     * after the left buttons already there, and returns it for a click listener.
     */
    public QMUIAlphaImageButton addLeftImageButton(@DrawableRes int drawableRes, int viewId) {
        QMUIAlphaImageButton button = createImageButton(drawableRes, viewId);
        mLeftContainer.addView(button, buttonParams());
        return button;
    }

    /**
     * Adds an image button with the given id to
     * the left of the right buttons already there, and returns it for a click listener.
     */
    public QMUIAlphaImageButton addRightImageButton(@DrawableRes int drawableRes, int viewId) {
        QMUIAlphaImageButton button = createImageButton(drawableRes, viewId);
        mRightContainer.addView(button, 0, buttonParams());
        return button;
    }

    /**
     * Adds a text button with the given id to the
     * left of the right buttons already there, and returns it for a click listener.
     */
    public Button addRightTextButton(@StringRes int stringRes, int viewId) {
        return addRightTextButton(getContext().getString(stringRes), viewId);
    }

    /**
     * Adds a text button with the given id to
     * the left of the right buttons already there, and returns it for a click listener.
     */
    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setId(viewId);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackground(null);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setGravity(Gravity.CENTER);
        mRightContainer.addView(button, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private TextView ensureTitleView() {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextColor(Color.WHITE);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            lp.leftMargin = dp(64);
            lp.rightMargin = dp(64);
            addView(mTitleView, lp);
        }
        return mTitleView;
    }

    private QMUIAlphaImageButton createImageButton(int drawableRes, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(drawableRes);
        button.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        return button;
    }

    private LinearLayout.LayoutParams buttonParams() {
        return new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
