/*
 * Looks up the four views of SherlockKeyManageFragment by id and assigns them to its fields,
 * throwing if any is missing or has the wrong type. No click listeners are bound here, so unbind
 * only clears the fields, and a second unbind throws because target is already null.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SherlockKeyManageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; checked there to reject a repeated call.
     */
    private SherlockKeyManageFragment target;

    @UiThread
    public SherlockKeyManageFragment_ViewBinding(SherlockKeyManageFragment target, View source) {
        this.target = target;

        target.mGlvOp = Utils.findRequiredViewAsType(source, R.id.glv_op, "field 'mGlvOp'", QMUIGroupListView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mRvVisitors = Utils.findRequiredViewAsType(source, R.id.rv_visitors, "field 'mRvVisitors'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SherlockKeyManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check.
        this.target = null;

        target.mGlvOp = null;
        target.mTopBar = null;
        target.mRvVisitors = null;
        target.mRefresh = null;
    }
}
