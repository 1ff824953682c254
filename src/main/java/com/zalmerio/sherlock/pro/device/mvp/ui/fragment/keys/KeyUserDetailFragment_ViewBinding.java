/*
 * Binds the views of KeyUserDetailFragment from its inflated layout into the fragment's fields,
 * and sends clicks on the lock-permission text to the fragment's onViewClicked. The constructor
 * looks up each view by id and throws if one is missing or has the wrong type. unbind undoes the
 * fields and the listener, and works only once, because it nulls target and a second call finds it
 * null.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class KeyUserDetailFragment_ViewBinding implements Unbinder {
    private KeyUserDetailFragment target;

    /**
     * Holds the clickable view apart from the fragment's field, so unbind can still remove its
     * listener after mTvLockPermission has been set to null.
     */
    private View lockPermissionView;

    @UiThread
    public KeyUserDetailFragment_ViewBinding(final KeyUserDetailFragment target, View source) {
        this.target = target;

        target.mGlvUserLockInfo = Utils.findRequiredViewAsType(source, R.id.glv_user_lock_info, "field 'mGlvUserLockInfo'", QMUIGroupListView.class);
        // The description string only feeds the exception message thrown when the id is absent
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_lock_permission, "field 'mTvLockPermission' and method 'onViewClicked'");
        target.mTvLockPermission = Utils.castView(view, R.id.tv_lock_permission, "field 'mTvLockPermission'", TextView.class);
        lockPermissionView = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mRvPermissions = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'mRvPermissions'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeyUserDetailFragment target = this.target;
        // Checking target first turns a repeated unbind into a clear error instead of silently
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGlvUserLockInfo = null;
        target.mTvLockPermission = null;
        target.mTopBar = null;
        target.mRvPermissions = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment reachable.
        lockPermissionView.setOnClickListener(null);
        lockPermissionView = null;
    }
}
