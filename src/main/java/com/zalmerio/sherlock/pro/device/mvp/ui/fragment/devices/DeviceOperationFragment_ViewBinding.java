/*
 * Binds DeviceOperationFragment's view fields to its inflated layout and sends taps on the scan
 * and keys buttons to onViewClicked. The constructor does every lookup at once and fails if a
 * required view is missing. unbind reverses this: it clears the fields and click listeners and
 * drops the target, so a second unbind throws.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.ui.view.DeviceToggleView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceOperationFragment_ViewBinding implements Unbinder {
  private DeviceOperationFragment target;

  /**
   * Kept only so that unbind can detach the listeners set on these two buttons.
   */
  private View btnScanView;

  private View btnKeysView;

  @UiThread
  public DeviceOperationFragment_ViewBinding(final DeviceOperationFragment target, View source) {
    this.target = target;

    View view;
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan' and method 'onViewClicked'");
    target.mBtnScan = Utils.castView(view, R.id.btn_scan, "field 'mBtnScan'", Button.class);
    btnScanView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSliderText = Utils.findRequiredViewAsType(source, R.id.slider_text, "field 'mSliderText'", TextView.class);
    target.mDeviceToggle = Utils.findRequiredViewAsType(source, R.id.device_toggle, "field 'mDeviceToggle'", DeviceToggleView.class);
    view = Utils.findRequiredView(source, R.id.btn_keys, "field 'mBtnKeys' and method 'onViewClicked'");
    target.mBtnKeys = Utils.castView(view, R.id.btn_keys, "field 'mBtnKeys'", Button.class);
    btnKeysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceOperationFragment target = this.target;
    // The target reference serves as the bound flag. It is cleared before the fields, so a repeat
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceName = null;
    target.mBtnScan = null;
    target.mSliderText = null;
    target.mDeviceToggle = null;
    target.mBtnKeys = null;
    target.mTopBar = null;

    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnKeysView.setOnClickListener(null);
    btnKeysView = null;
  }
}
