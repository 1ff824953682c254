/*
 * Connects DeviceLogsFragment's list, refresh layout and top bar fields to the inflated layout and
 * releases them on unbind.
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

public class DeviceLogsFragment_ViewBinding implements Unbinder {
  private DeviceLogsFragment target;

  @UiThread
  public DeviceLogsFragment_ViewBinding(DeviceLogsFragment target, View source) {
    this.target = target;

    // A missing or mistyped view throws IllegalStateException naming the field, so all three ids
    // must exist in the layout.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLogsFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
