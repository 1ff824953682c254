// Stand-in for QMUI's QMUIDialogBuilder (com.qmuiteam:qmui, not served here): what every QMUI
// dialog builder shares (title, cancelable, actions, create).
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {

    /** The prop addAction gives when the caller names none. */
    private static final int ACTION_PROP_NEUTRAL = 1;

    protected final Context mContext;
    private CharSequence mTitle;
    private boolean mCancelable = true;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();

    protected QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(@StringRes int titleRes) {
        mTitle = mContext.getString(titleRes);
        return self();
    }

    /** Whether back and outside touches close it. */
    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return self();
    }

    public T addAction(int iconRes, @StringRes int textRes, int prop, QMUIDialogAction.ActionListener listener) {
        return addAction(iconRes, mContext.getString(textRes), prop, listener);
    }

    public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(iconRes, text, prop, listener));
        return self();
    }

    public T addAction(int iconRes, @StringRes int textRes, QMUIDialogAction.ActionListener listener) {
        return addAction(iconRes, mContext.getString(textRes), ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int iconRes, CharSequence text, QMUIDialogAction.ActionListener listener) {
        return addAction(iconRes, text, ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(@StringRes int textRes, QMUIDialogAction.ActionListener listener) {
        return addAction(0, mContext.getString(textRes), ACTION_PROP_NEUTRAL, listener);
    }

    /**
     * A new dialog in that theme holding the title, the
     * builder's content and a row with one button per action.
     */
    public QMUIDialog create(int themeRes) {
        QMUIDialog dialog = new QMUIDialog(mContext, themeRes);
        dialog.setCancelable(mCancelable);
        // Outside touches follow the cancelable flag in this stub. QMUI's builder keeps a separate
        // canceled-on-touch-outside setting.
        dialog.setCanceledOnTouchOutside(mCancelable);
        Context context = dialog.getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A fixed white, 12dp-rounded background and a 300dp width (set further down) stand in for
        // the sizes and colours that QMUI's dialog theme would supply.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);
        root.setPadding(0, dp(20), 0, 0);

        if (mTitle != null && mTitle.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(mTitle);
            titleView.setTextColor(0xFF333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp(24), 0, dp(24), dp(8));
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        View content = onCreateContent(dialog, root, context);
        if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (!mActions.isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE0E0E0);
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lineLp.topMargin = dp(16);
            root.addView(line, lineLp);
            LinearLayout actionBar = new LinearLayout(context);
            actionBar.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mActions.size(); i++) {
                actionBar.addView(mActions.get(i).buildActionView(context, dialog, i),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            root.setPadding(0, dp(20), 0, dp(20));
        }

        dialog.setContentView(root, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /** The view between title and actions, built for each new dialog; null for none. */
    protected abstract View onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context);

    protected int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
