/*
 * Wires the views of KeyShareSuccessFragment. The constructor binds the two tip texts, the submit
 * button and the top bar by id, and sends submit clicks to onViewClicked. unbind clears those
 * fields and the listener. A layout that lacks any of these ids makes the required-view lookup
 * throw.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class KeyShareSuccessFragment_ViewBinding implements Unbinder {
    private KeyShareSuccessFragment target;

    private View btnSubmitView;

    @UiThread
    public KeyShareSuccessFragment_ViewBinding(final KeyShareSuccessFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        // The submit button is kept so unbind can remove its listener later.
        btnSubmitView = view;
        // The debounced listener ignores rapid repeat taps, so a double tap does not start two
        // shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeyShareSuccessFragment target = this.target;
        // Guards against a second unbind, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mBtnSubmit = null;
        target.mTopBar = null;

        // Removing the listener stops the button from holding this binding and its fragment after
        // unbind.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
