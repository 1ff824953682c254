/*
 * Binds the name field, the two action buttons and the top bar of a PartsFingerAddedFragment
 * layout to its fields. Taps on either button go to onViewClicked(View), which tells the buttons
 * apart by the clicked view's id. unbind() clears the fields and removes both listeners, and it
 * may run only once per binding.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PartsFingerAddedFragment_ViewBinding implements Unbinder {
  private PartsFingerAddedFragment target;

  /**
   * Both button views are kept so unbind() can detach their listeners.
   */
  private View viewBtnRelateToDevice;

  private View viewBtnSubmit;

  @UiThread
  public PartsFingerAddedFragment_ViewBinding(final PartsFingerAddedFragment target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", ClearableEditText.class);
    // The view is fetched untyped so the same reference can be cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view along so the shared handler can read its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relate_to_device, "field 'mBtnRelateToDevice' and method 'onViewClicked'");
    target.mBtnRelateToDevice = Utils.castView(view, R.id.btn_relate_to_device, "field 'mBtnRelateToDevice'", Button.class);
    viewBtnRelateToDevice = view;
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
    PartsFingerAddedFragment target = this.target;
    // Guards against a second unbind(), after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mBtnSubmit = null;
    target.mBtnRelateToDevice = null;
    target.mTopBar = null;

    // Detaching both listeners stops the buttons from calling into the fragment after unbinding.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnRelateToDevice.setOnClickListener(null);
    viewBtnRelateToDevice = null;
  }
}
