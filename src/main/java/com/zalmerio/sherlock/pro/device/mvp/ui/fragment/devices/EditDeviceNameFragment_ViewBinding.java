/*
 * Connects EditDeviceNameFragment to its layout. It looks up the four required views by id into
 * the fragment's fields and sends debounced submit clicks to onViewClicked(). unbind clears those
 * fields and the submit listener, and it throws if called a second time.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.pro.device.R;

public class EditDeviceNameFragment_ViewBinding implements Unbinder {
  private EditDeviceNameFragment target;

  /**
   * Kept only so unbind can detach the submit button's listener.
   */
  private View viewSubmit;

  @UiThread
  public EditDeviceNameFragment_ViewBinding(final EditDeviceNameFragment target, View source) {
    this.target = target;

    View view;
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mImgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'mImgModel'", ImageView.class);
    target.mCetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'mCetName'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // The clicked view is not passed on, because the fragment's handler takes no argument and
    // serves only this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeviceNameFragment target = this.target;
    // target is cleared on the first call, so this guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModel = null;
    target.mImgModel = null;
    target.mCetName = null;
    target.mBtnSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
