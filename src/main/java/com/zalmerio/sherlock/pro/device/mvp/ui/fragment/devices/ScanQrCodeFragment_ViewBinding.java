/*
 * Finds ScanQrCodeFragment's scanner view, gallery and flashlight buttons, and top bar in its
 * inflated layout and stores them in the fragment's fields. Clicks on both buttons go to the
 * shared onViewClicked handler. unbind works only once: it nulls the fields, which is why the
 * fragment's onDestroy checks the scanner view for null, and it detaches both listeners.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ScanQrCodeFragment_ViewBinding implements Unbinder {
  private ScanQrCodeFragment target;

  /**
   * Held so unbind can reach the button's listener after the fragment's field is cleared.
   */
  private View viewBtnGallery;

  private View viewBtnFlashlight;

  @UiThread
  public ScanQrCodeFragment_ViewBinding(final ScanQrCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mQrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'mQrCodeView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'mBtnGallery' and method 'onViewClicked'");
    target.mBtnGallery = Utils.castView(view, R.id.btn_gallery, "field 'mBtnGallery'", Button.class);
    viewBtnGallery = view;
    // The listener only forwards the click; the fragment's switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flashlight, "field 'mBtnFlashlight' and method 'onViewClicked'");
    target.mBtnFlashlight = Utils.castView(view, R.id.btn_flashlight, "field 'mBtnFlashlight'", Button.class);
    viewBtnFlashlight = view;
    // Uses the same handler as the gallery button; here a tap toggles the torch through the
    // fragment's isFlashOpen flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw at the check above.
    this.target = null;

    target.mQrCodeView = null;
    target.mBtnGallery = null;
    target.mBtnFlashlight = null;
    target.mTopBar = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
    viewBtnFlashlight.setOnClickListener(null);
    viewBtnFlashlight = null;
  }
}
