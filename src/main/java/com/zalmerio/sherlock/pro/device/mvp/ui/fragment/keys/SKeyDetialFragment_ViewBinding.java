/*
 * Binds the edit field, submit button and top bar of SKeyDetialFragment by id, throwing if any
 * view is missing or has the wrong type, and routes debounced submit clicks to onViewClicked.
 * unbind nulls those fields and detaches the listener, and throws if it is called a second time.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SKeyDetialFragment_ViewBinding implements Unbinder {
    private SKeyDetialFragment target;

    /**
     * Kept so unbind can detach the click listener after mBtnSubmit has been nulled.
     */
    private View submitView;

    @UiThread
    public SKeyDetialFragment_ViewBinding(final SKeyDetialFragment target, View source) {
        this.target = target;

        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", ClearableEditText.class);
        // One lookup serves both the field and the click binding; the description names both for
        // the error message.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        // Repeated taps before the current click is dispatched are ignored, so one tap sends one
        // rename request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SKeyDetialFragment target = this.target;
        // target doubles as a one-shot flag: it is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditName = null;
        target.mBtnSubmit = null;
        target.mTopBar = null;

        // Removing the listener releases its captured reference to the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
