// Stand-in for QMUI's QMUIDialogAction (com.qmuiteam:qmui, not served here): one button of a QMUI
// dialog (icon, text, colour by its "prop", and the listener its click calls).
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class QMUIDialogAction {

    /** The confirming action (blue). The code also passes 1 (neutral, grey) and 2 (negative, red). */
    public static final int ACTION_PROP_POSITIVE = 0;
    private static final int ACTION_PROP_NEGATIVE = 2;

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    private final int mIconRes;
    private final CharSequence mText;
    private final int mProp;
    private final ActionListener mListener;

    public QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    /** The button of this action in dialog; a click calls the listener with (dialog, index). */
    TextView buildActionView(Context context, final QMUIDialog dialog, final int index) {
        TextView button = new TextView(context);
        button.setText(mText);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        button.setPadding(padding, padding, padding, padding);
        if (mProp == ACTION_PROP_POSITIVE) {
            button.setTextColor(0xFF1E88E5);
        } else if (mProp == ACTION_PROP_NEGATIVE) {
            button.setTextColor(0xFFE53935);
        } else {
            button.setTextColor(0xFF666666);
        }
        if (mIconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        button.setClickable(true);
        button.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(dialog, index);
            }
        });
        return button;
    }
}
