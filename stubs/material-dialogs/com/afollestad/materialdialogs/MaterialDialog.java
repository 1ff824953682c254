// Stand-in for material-dialogs' MaterialDialog (com.afollestad.material-dialogs:core 0.9, its support
// dependencies are not served here): a progress dialog, a spinning (or horizontal) indeterminate progress
// bar beside its message. show/dismiss/isShowing are the android Dialog's own.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.mContext);
        int padding = Math.round(24 * builder.mContext.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(builder.mContext);
        layout.setOrientation(builder.mHorizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progress = builder.mHorizontal
                ? new ProgressBar(builder.mContext, null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(builder.mContext);
        progress.setIndeterminate(true);
        TextView content = new TextView(builder.mContext);
        content.setText(builder.mContent);
        if (builder.mHorizontal) {
            layout.addView(content);
            layout.addView(progress, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            content.setPadding(padding, 0, 0, 0);
            layout.addView(progress);
            layout.addView(content);
        }
        setContentView(layout);
    }

    /**
     * Collects the dialog's content, then builds and shows it.
     */
    public static class Builder {
        private final Context mContext;
        private CharSequence mContent;
        private boolean mHorizontal;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        /**
         * A horizontal bar under the message instead of a spinner beside it.
         */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            mHorizontal = horizontal;
            return this;
        }

        /**
         * show: builds the dialog, shows it and returns it.
         */
        public MaterialDialog i() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
