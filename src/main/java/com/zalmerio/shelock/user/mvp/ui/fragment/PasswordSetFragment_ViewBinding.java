/*
 * Connects PasswordSetFragment's annotated fields to views in its layout and sends submit button
 * clicks to onViewClicked. The constructor looks up each required view by id, and unbind clears
 * these fields and the listener again.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PasswordSetFragment_ViewBinding implements Unbinder {
  private PasswordSetFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View submitButton;

  @UiThread
  public PasswordSetFragment_ViewBinding(final PasswordSetFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at once with the field name, so a layout without these
    // ids fails here.
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", ClearableEditText.class);
    target.mEditPasswordChecked = Utils.findRequiredViewAsType(source, R.id.edit_password_checked, "field 'mEditPasswordChecked'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitButton = view;
    // Rapid repeat taps are filtered out before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSetFragment target = this.target;
    // A second unbind throws; target is nulled first so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPassword = null;
    target.mEditPasswordChecked = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
