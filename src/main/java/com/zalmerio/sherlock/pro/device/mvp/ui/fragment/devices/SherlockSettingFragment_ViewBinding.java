/*
 * Looks up the settings group list, the refresh layout and the top bar of
 * SherlockSettingFragment's layout by id and stores them in its fields, and unbind clears them
 * again; no click listeners are bound.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SherlockSettingFragment_ViewBinding implements Unbinder {
  private SherlockSettingFragment target;

  @UiThread
  public SherlockSettingFragment_ViewBinding(SherlockSettingFragment target, View source) {
    this.target = target;

    target.mSettings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'mSettings'", QMUIGroupListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SherlockSettingFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException; the first one nulls the
    // fragment's view fields so they no longer point into the released view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettings = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
