// Stand-in for QMUI's QMUITipDialog (com.qmuiteam:qmui, not served here): a small dark box with an
// icon (a spinner while loading) and a tip text.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {

        /** Icon types as QMUI numbers them: 0 nothing, 1 loading, 2 success, 3 fail, 4 info. */
        private static final int ICON_TYPE_LOADING = 1;
        private static final int ICON_TYPE_SUCCESS = 2;
        private static final int ICON_TYPE_FAIL = 3;
        private static final int ICON_TYPE_INFO = 4;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        /** A new tip dialog, not yet shown. */
        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Context context = dialog.getContext();

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xC0000000);
            background.setCornerRadius(dp(12));
            box.setBackground(background);
            box.setPadding(dp(20), dp(20), dp(20), dp(20));
            box.setMinimumWidth(dp(120));

            if (mIconType == ICON_TYPE_LOADING) {
                ProgressBar spinner = new ProgressBar(context);
                spinner.setIndeterminate(true);
                box.addView(spinner, new LinearLayout.LayoutParams(dp(32), dp(32)));
            } else if (mIconType == ICON_TYPE_SUCCESS || mIconType == ICON_TYPE_FAIL || mIconType == ICON_TYPE_INFO) {
                // Success, fail and info show a text glyph in this stub, where QMUI's tip dialog
                // shows its own icon images.
                TextView icon = new TextView(context);
                icon.setText(mIconType == ICON_TYPE_SUCCESS ? "\u2713" : mIconType == ICON_TYPE_FAIL ? "\u2715" : "!");
                icon.setTextColor(Color.WHITE);
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                icon.setGravity(Gravity.CENTER);
                box.addView(icon);
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView tip = new TextView(context);
                tip.setText(mTipWord);
                tip.setTextColor(Color.WHITE);
                tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tip.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (box.getChildCount() > 0) {
                    tipLp.topMargin = dp(12);
                }
                box.addView(tip, tipLp);
            }
            dialog.setContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private int dp(float value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
