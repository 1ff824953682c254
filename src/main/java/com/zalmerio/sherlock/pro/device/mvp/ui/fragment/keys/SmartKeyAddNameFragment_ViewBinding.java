/*
 * Binds SmartKeyAddNameFragment's fields to views found in the inflated layout and routes submit
 * clicks to onViewClicked. unbind undoes all of it and may run only once per binding.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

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

public class SmartKeyAddNameFragment_ViewBinding implements Unbinder {
  private SmartKeyAddNameFragment target;

  /**
   * Kept so that unbind can remove the click listener from the submit button.
   */
  private View submitView;

  @UiThread
  public SmartKeyAddNameFragment_ViewBinding(final SmartKeyAddNameFragment target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The listener is debounced, so a rapid double tap does not call onViewClicked twice.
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
    SmartKeyAddNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.mEditName = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
