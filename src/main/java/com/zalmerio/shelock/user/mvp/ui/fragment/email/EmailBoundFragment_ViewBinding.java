/*
 * Attaches EmailBoundFragment's email text view, unbind button and top bar from its layout, and
 * routes button clicks to onViewClicked, which opens the password dialog. unbind clears those
 * fields and the listener, and throws if it is called a second time.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class EmailBoundFragment_ViewBinding implements Unbinder {
    private EmailBoundFragment target;

    /**
     * Kept separately because unbind nulls target.mBtnUnbindEmail before it removes the listener
     * from this view.
     */
    private View bindClickView;

    @UiThread
    public EmailBoundFragment_ViewBinding(final EmailBoundFragment target, View source) {
        this.target = target;

        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_unbind_email, "field 'mBtnUnbindEmail' and method 'onViewClicked'");
        target.mBtnUnbindEmail = Utils.castView(view, R.id.btn_unbind_email, "field 'mBtnUnbindEmail'", Button.class);
        bindClickView = view;
        // Debouncing suppresses rapid repeated taps, each of which would otherwise create and show
        // another password dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();

            }
        });
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        EmailBoundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the null check above.
        this.target = null;
        target.mTvEmail = null;
        target.mBtnUnbindEmail = null;
        target.mTopBar = null;

        bindClickView.setOnClickListener(null);
        bindClickView = null;
    }
}
