/*
 * Connects a PwdCheckFragment to its inflated layout. The constructor finds the password field,
 * forget-password text, submit button and top bar by id and stores them in the fragment's fields.
 * It routes clicks on the text and the button to onViewClicked. unbind reverses this, clearing the
 * fields and the two listeners so the fragment keeps no views once its layout is gone.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PwdCheckFragment_ViewBinding implements Unbinder {
  private PwdCheckFragment target;

  /**
   * Kept separately so unbind can still detach this view's listener after target.mTvForgetPwd has
   * been nulled.
   */
  private View viewTvForgetPwd;

  private View viewBtnSubmit;

  @UiThread
  public PwdCheckFragment_ViewBinding(final PwdCheckFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source or the view has another type; the
    // quoted text names the field in that error.
    target.mCetPassword = Utils.findRequiredViewAsType(source, R.id.cet_password, "field 'mCetPassword'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    // The debouncing listener suppresses a click that follows too closely on the previous one, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    PwdCheckFragment target = this.target;
    // target becomes null right after this check, so calling unbind a second time throws; each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCetPassword = null;
    target.mTvForgetPwd = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
