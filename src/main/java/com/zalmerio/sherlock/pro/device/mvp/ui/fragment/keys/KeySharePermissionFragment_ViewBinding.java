/*
 * Wires the views of KeySharePermissionFragment. The constructor looks up four required views by
 * id, assigns them to the fragment's fields, and routes share-button clicks to onViewClicked.
 * unbind reverses all of this and may run only once.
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
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class KeySharePermissionFragment_ViewBinding implements Unbinder {
    private KeySharePermissionFragment target;

    private View btnShareView;

    @UiThread
    public KeySharePermissionFragment_ViewBinding(final KeySharePermissionFragment target, View source) {
        this.target = target;

        View view;
        target.mGlvPermission = Utils.findRequiredViewAsType(source, R.id.glv_permission, "field 'mGlvPermission'", QMUIGroupListView.class);
        // The share button is also kept in btnShareView so unbind can detach its listener after
        // the fragment's fields are nulled.
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
        target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
        btnShareView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
        // submitShare twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mTvVisitorHint = Utils.findRequiredViewAsType(source, R.id.tv_visitor_hint, "field 'mTvVisitorHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeySharePermissionFragment target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGlvPermission = null;
        target.mBtnShare = null;
        target.mTopBar = null;
        target.mTvVisitorHint = null;

        btnShareView.setOnClickListener(null);
        btnShareView = null;
    }
}
