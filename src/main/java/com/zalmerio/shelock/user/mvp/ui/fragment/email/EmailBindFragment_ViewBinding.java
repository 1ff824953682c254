/*
 * Connects EmailBindFragment's annotated fields and click handler to views in its inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id and fails with an exception
 * naming the field if one is missing. unbind clears the fields and the click listener, and it may
 * run only once.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class EmailBindFragment_ViewBinding implements Unbinder {
    private EmailBindFragment target;

    /**
     * Kept so unbind can detach the click listener from the bind button after target.mBtnBindEmail
     * has already been nulled.
     */
    private View bindClickView;

    @UiThread
    public EmailBindFragment_ViewBinding(final EmailBindFragment target, View source) {
        this.target = target;

        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", ClearableEditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_bind_email, "field 'mBtnBindEmail' and method 'onViewClicked'");
        target.mBtnBindEmail = Utils.castView(view, R.id.btn_bind_email, "field 'mBtnBindEmail'", Button.class);
        bindClickView = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach
        // onViewClicked, which limits duplicate bindEmail requests.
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
        EmailBindFragment target = this.target;
        // A second unbind call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEditEmail = null;
        target.mBtnBindEmail = null;
        target.mTopBar = null;

        bindClickView.setOnClickListener(null);
        bindClickView = null;
    }
}
