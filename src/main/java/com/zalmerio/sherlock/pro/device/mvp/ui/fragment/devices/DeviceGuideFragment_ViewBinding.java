/*
 * Connects DeviceGuideFragment's four view fields to the inflated layout and clears them again on
 * unbind.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceGuideFragment_ViewBinding implements Unbinder {
  private DeviceGuideFragment target;

  @UiThread
  public DeviceGuideFragment_ViewBinding(DeviceGuideFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so the layout must hold all four.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mBtnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'mBtnVideo'", Button.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGuideFragment target = this.target;
    // unbind works only once per binding. A second call throws, because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBtnVideo = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;
  }
}
