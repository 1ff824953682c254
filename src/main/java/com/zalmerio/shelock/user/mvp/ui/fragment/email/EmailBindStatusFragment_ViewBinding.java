/*
 * Binds EmailBindStatusFragment's two text views, check button and top bar to views in its layout
 * by id, and routes button clicks to onViewClicked; unbind reverses all of it. Every lookup is
 * required, so if the layout lacks any of these ids the constructor throws with the field name in
 * the message.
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

public class EmailBindStatusFragment_ViewBinding implements Unbinder {
    private EmailBindStatusFragment target;

    /**
     * Holds the button that received the listener, because unbind nulls target.mBtnCheckBind
     * before it removes that listener.
     */
    private View bindClickView;

    @UiThread
    public EmailBindStatusFragment_ViewBinding(final EmailBindStatusFragment target, View source) {
        this.target = target;

        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_check_bind, "field 'mBtnCheckBind' and method 'onViewClicked'");
        target.mBtnCheckBind = Utils.castView(view, R.id.btn_check_bind, "field 'mBtnCheckBind'", Button.class);
        bindClickView = view;
        // Debouncing keeps rapid taps from firing several checkBindStatus requests in a row.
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
        EmailBindStatusFragment target = this.target;
        // Guards against a second unbind: the first call sets target to null, so a repeat call
        // throws instead of touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvEmail = null;
        target.mTvEndTime = null;
        target.mBtnCheckBind = null;
        target.mTopBar = null;

        bindClickView.setOnClickListener(null);
        bindClickView = null;
    }
}
