/*
 * Binds LoginPasswordFragment's annotated fields and sends submit and forgot-password clicks to
 * its onViewClicked through debouncing listeners. The constructor looks up every view eagerly.
 * unbind clears the fragment's fields, detaches both listeners, and throws if it is called a
 * second time.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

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
import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
  private LoginPasswordFragment target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View btnSubmitView;

  private View btnForgotPwdView;

  @UiThread
  public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has the wrong type, and the
    // message names the field.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", ClearableEditText.class);
    // The same looked-up view serves as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_pwd, "field 'mBtnForgotPwd' and method 'onViewClicked'");
    target.mBtnForgotPwd = Utils.castView(view, R.id.btn_forgot_pwd, "field 'mBtnForgotPwd'", Button.class);
    btnForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top bar gets no click binding here; its back button is added in
    // LoginPasswordFragment.initData.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTvName = null;
    target.mEditPassword = null;
    target.mBtnSubmit = null;
    target.mBtnForgotPwd = null;
    target.mTopBar = null;

    // The listeners capture target, so detaching them drops their hold on the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnForgotPwdView.setOnClickListener(null);
    btnForgotPwdView = null;
  }
}
