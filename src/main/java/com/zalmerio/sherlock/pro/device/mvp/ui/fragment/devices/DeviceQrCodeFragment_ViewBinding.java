/*
 * Binds DeviceQrCodeFragment's four view fields from its layout and sends long presses on the QR
 * image to onViewClicked, whose return value decides whether the press is consumed. unbind clears
 * the fields and the listener, and throws if called a second time.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceQrCodeFragment_ViewBinding implements Unbinder {
  private DeviceQrCodeFragment target;

  /**
   * Held only so that unbind can remove the long-click listener from the QR image.
   */
  private View imgQrCodeView;

  @UiThread
  public DeviceQrCodeFragment_ViewBinding(final DeviceQrCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_qr_code, "field 'mImgQrCode' and method 'onViewClicked'");
    target.mImgQrCode = Utils.castView(view, R.id.img_qr_code, "field 'mImgQrCode'", ImageView.class);
    imgQrCodeView = view;
    // Passes on onViewClicked's boolean so the fragment decides whether the long press is
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewClicked();
      }
    });
    target.mLlQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'mLlQrCode'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceQrCodeFragment target = this.target;
    // A null target means unbind has already run; clearing it first makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgQrCode = null;
    target.mLlQrCode = null;
    target.mRefresh = null;
    target.mTopBar = null;

    imgQrCodeView.setOnLongClickListener(null);
    imgQrCodeView = null;
  }
}
