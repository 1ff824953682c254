/*
 * Edit text that shows a tinted clear icon at its right edge while it has focus and holds text,
 * and empties itself when that icon is tapped. The view registers itself as its own touch, focus
 * and text listener. Listeners set from outside are stored and called from those callbacks, so the
 * icon logic runs before them. The icon sits in the right compound-drawable slot, and the other
 * three drawables are kept.
 */
package com.zalmerio.pro.baselibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalmerio.pro.baselibrary.R;

public class ClearableEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {

    private Drawable mClearTextIcon;
    /**
     * Held here because the overridden setters do not pass them to super, so they cannot replace
     * the view's own handling.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private View.OnTouchListener mOnTouchListener;


    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    private void init(Context context) {
        Drawable originalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete);
        mClearTextIcon = DrawableCompat.wrap(originalDrawable);
        DrawableCompat.setTint(mClearTextIcon, getCurrentHintTextColor());

        // Both sides use the intrinsic height, giving a square icon; setCompoundDrawables needs
        // bounds to be set beforehand.
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(), mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        // the listeners set from outside are kept in fields and called from these callbacks
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (mOnFocusChangeListener != null) mOnFocusChangeListener.onFocusChange(v, hasFocus);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hit test on x only. For example, width 400, right padding 16 and icon width 48 make any
        // touch with x above 336 count. The whole gesture is then consumed and the outer listener
        // never sees it, but the text is cleared only on ACTION_UP.
        int x = (int) event.getX();
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }

        // Returns false when no outer listener is set, which lets the normal EditText handling of
        // the touch go ahead.
        return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        String newText = getText().toString();
        if (!newText.equals(newText))
            setText(newText);

        // Moves the cursor to the end after every change, including edits made in the middle of
        // the text.
        int textLength = length();
        setSelection(textLength);

        // Without focus the icon stays hidden, even when text is set from code.
        if (isFocused()) setClearIconVisible(text.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    /**
     * setVisible alone does not remove the drawable, so the icon is also swapped in or out of the
     * right slot; onTouch checks its visible flag.
     */
    private void setClearIconVisible(boolean visible) {
        mClearTextIcon.setVisible(visible, false);

        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1],
                visible ? mClearTextIcon : null, drawables[3]);
    }
}
