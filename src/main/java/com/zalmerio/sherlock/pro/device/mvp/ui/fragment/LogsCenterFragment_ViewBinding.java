/*
 * Binds the three view fields of LogsCenterFragment from an inflated layout and clears them on
 * unbind. The constructor resolves each id with a type check. unbind nulls the fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogsCenterFragment_ViewBinding implements Unbinder {
  private LogsCenterFragment target;

  @UiThread
  public LogsCenterFragment_ViewBinding(LogsCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the
    // field-name string is used in that error message.
    target.mRvLogs = Utils.findRequiredViewAsType(source, R.id.rv_logs, "field 'mRvLogs'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogsCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLogs = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
