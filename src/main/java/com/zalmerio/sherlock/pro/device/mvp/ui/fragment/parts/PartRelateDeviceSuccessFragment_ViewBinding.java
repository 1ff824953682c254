/*
 * Connects the success fragment's four view fields to views in its inflated layout and routes
 * submit button clicks to onViewClicked. It keeps the fragment and the button so that unbind can
 * null every field and detach the listener. unbind may run only once.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PartRelateDeviceSuccessFragment_ViewBinding implements Unbinder {
  private PartRelateDeviceSuccessFragment target;

  private View viewBtnSubmit;

  @UiThread
  public PartRelateDeviceSuccessFragment_ViewBinding(final PartRelateDeviceSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mImgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'mImgModel'", ImageView.class);
    // Throws if the layout lacks btn_submit; the message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so fast taps do not
    // run killMyself twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartRelateDeviceSuccessFragment target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of clearing views
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModel = null;
    target.mImgModel = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    // Detaching the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
