/*
 * Connects the related-device fragment's five view fields to views in its inflated layout and
 * routes cancel button clicks to onViewClicked, which opens the unbind dialog. It holds the
 * fragment and the cancel button so that unbind can null every field and detach the listener.
 * unbind may run only once.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PartRelatedDeviceFragment_ViewBinding implements Unbinder {
  private PartRelatedDeviceFragment target;

  private View viewTvCancel;

  @UiThread
  public PartRelatedDeviceFragment_ViewBinding(final PartRelatedDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mImgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'mImgModel'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", AppCompatTextView.class);
    // Throws if the layout lacks tv_cancel; the message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatButton.class);
    viewTvCancel = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a burst of taps
    // calls onViewClicked only once.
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
    PartRelatedDeviceFragment target = this.target;
    // target is nulled just below, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModel = null;
    target.mImgModel = null;
    target.mTvDeviceName = null;
    target.mTvCancel = null;
    target.mTopBar = null;

    // Removing the listener stops the cancel button from keeping a reference to the fragment after
    // unbinding.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
