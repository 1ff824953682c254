// Stand-in for AndroidUtilCode's SpanUtils (com.blankj:utilcode, not served here). Builds a
// SpannableStringBuilder segment by segment; style setters apply to the last appended segment.
package com.blankj.utilcode.util;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public final class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    private int mStart = -1;
    private int mEnd = -1;
    private boolean mHasColor;
    @ColorInt
    private int mForegroundColor;
    private ClickableSpan mClickSpan;

    public SpanUtils() {
    }

    /** Starts a new segment; the previous one gets its styles. */
    public SpanUtils append(CharSequence text) {
        applyPending();
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        mEnd = mBuilder.length();
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        mHasColor = true;
        mForegroundColor = color;
        return this;
    }

    /** Makes the current segment clickable. */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        mClickSpan = clickSpan;
        return this;
    }

    /** The styled text. */
    public SpannableStringBuilder create() {
        applyPending();
        return mBuilder;
    }

    private void applyPending() {
        if (mStart >= 0 && mEnd > mStart) {
            if (mHasColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mClickSpan != null) {
                mBuilder.setSpan(mClickSpan, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mStart = -1;
        mEnd = -1;
        mHasColor = false;
        mClickSpan = null;
    }
}
