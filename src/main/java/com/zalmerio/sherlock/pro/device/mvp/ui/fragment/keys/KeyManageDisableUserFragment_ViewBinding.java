/*
 * Connects KeyManageDisableUserFragment to its layout. The constructor looks up the recycler view
 * and refresh layout by id and stores them in the fragment's fields, and fails if either view is
 * missing or of the wrong type. unbind nulls those fields again, so the fragment no longer holds
 * the views.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeyManageDisableUserFragment_ViewBinding implements Unbinder {
  private KeyManageDisableUserFragment target;

  @UiThread
  public KeyManageDisableUserFragment_ViewBinding(KeyManageDisableUserFragment target,
      View source) {
    this.target = target;

    target.mRvDisableUsers = Utils.findRequiredViewAsType(source, R.id.rv_disable_users, "field 'mRvDisableUsers'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyManageDisableUserFragment target = this.target;
    // A second unbind call throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDisableUsers = null;
    target.mRefresh = null;
  }
}
