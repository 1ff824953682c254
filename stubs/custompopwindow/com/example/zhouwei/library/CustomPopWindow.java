// Stand-in for CustomPopWindow (com.example.zhouwei.library, not served here): a PopupWindow built from
// a content view, which can dim the activity's window behind it while it shows.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The popup is focusable, transparent and closes on an outside touch; showAtLocation lowers the
 * window alpha of the activity unwrapped from the context when dimming is on, without an activity
 * nothing dims, and the dismiss listener restores 1 however the popup closes, as dissmiss does
 * directly for a hidden popup.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;
    private final Window mWindow;
    private final boolean mBackgroundDark;
    private final float mBgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mPopupWindow = new PopupWindow(builder.mContentView, builder.mWidth, builder.mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        Activity activity = findActivity(builder.mContext);
        mWindow = activity == null ? null : activity.getWindow();
        mBackgroundDark = builder.mBackgroundDark;
        mBgDarkAlpha = builder.mBgDarkAlpha;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /** Shows the popup, dimming the window behind it if enabled. */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mBackgroundDark) {
            setWindowAlpha(mBgDarkAlpha);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /** Closes the popup; the window's brightness comes back. */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mBackgroundDark;
        private float mBgDarkAlpha = 0.7f;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        /** Dim the activity's window while the popup shows. */
        public PopupWindowBuilder enableBackgroundDark(boolean enable) {
            mBackgroundDark = enable;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
