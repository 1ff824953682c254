/*
 * Connects FingerprintAndPwdListFragment's three view fields to views found by id in the inflated
 * layout. unbind() clears them again. Lookups are "required", so a missing view or a wrong type
 * fails while binding, not later.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FingerprintAndPwdListFragment_ViewBinding implements Unbinder {
  private FingerprintAndPwdListFragment target;

  @UiThread
  public FingerprintAndPwdListFragment_ViewBinding(FingerprintAndPwdListFragment target,
      View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintAndPwdListFragment target = this.target;
    // Makes a second unbind fail loudly. The target reference is cleared before the fields, so
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
