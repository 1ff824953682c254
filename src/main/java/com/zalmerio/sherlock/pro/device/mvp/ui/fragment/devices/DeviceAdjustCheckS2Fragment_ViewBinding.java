/*
 * Binds DeviceAdjustCheckS2Fragment's submit button, top bar and web view from the inflated
 * layout, each by id. It routes a debounced submit click to the fragment's argument-less
 * onViewClicked. unbind clears those three fields and the listener, and may run only once.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceAdjustCheckS2Fragment_ViewBinding implements Unbinder {
  private DeviceAdjustCheckS2Fragment target;

  private View viewBtnSubmit;

  @UiThread
  public DeviceAdjustCheckS2Fragment_ViewBinding(final DeviceAdjustCheckS2Fragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    // Kept here so unbind can detach the button's listener after the fragment's field has been set
    // to null.
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdjustCheckS2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated unbind throws instead of clearing the fields again.
    this.target = null;

    target.mBtnSubmit = null;
    target.mTopBar = null;
    target.mWebView = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
