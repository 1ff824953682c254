/*
 * Binds AddedFingerprintFragment's name field and submit button by id, and routes button clicks to
 * onViewClicked. The button is kept in submitView so unbind can remove the listener.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.pro.device.R;

public class AddedFingerprintFragment_ViewBinding implements Unbinder {
  private AddedFingerprintFragment target;

  private View submitView;

  @UiThread
  public AddedFingerprintFragment_ViewBinding(final AddedFingerprintFragment target, View source) {
    this.target = target;

    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", ClearableEditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that follow another click too closely, which limits
    // repeated submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddedFingerprintFragment target = this.target;
    // A second unbind finds target already null and throws, so clearing runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mBtnSubmit = null;

    // Removes the click listener so the button no longer refers to the fragment after unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
