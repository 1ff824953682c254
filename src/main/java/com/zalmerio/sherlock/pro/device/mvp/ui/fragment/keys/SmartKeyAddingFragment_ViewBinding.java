/*
 * Looks up the submit button and top bar in SmartKeyAddingFragment's inflated layout, assigns them
 * to its fields and sends debounced submit clicks to onViewClicked. unbind clears the fields and
 * the listener, and throws if it is called a second time.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SmartKeyAddingFragment_ViewBinding implements Unbinder {
  private SmartKeyAddingFragment target;

  /**
   * Retained so that unbind can detach the listener after the target reference has been cleared.
   */
  private View submitView;

  @UiThread
  public SmartKeyAddingFragment_ViewBinding(final SmartKeyAddingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks btn_submit; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartKeyAddingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mTopBar = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
