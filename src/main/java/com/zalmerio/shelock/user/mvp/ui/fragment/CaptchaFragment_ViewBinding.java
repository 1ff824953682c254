/*
 * Binds CaptchaFragment's six view fields by id and routes clicks on the resend and submit buttons
 * to onViewClicked, which tells the two apart by view id. The clicks go through
 * DebouncingOnClickListener, which filters out quick repeated clicks. The two button views are
 * also kept in their own fields so that unbind can remove their listeners. unbind can run only
 * once; a second call throws IllegalStateException.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CaptchaFragment_ViewBinding implements Unbinder {
  private CaptchaFragment target;

  /**
   * Kept only so unbind can detach the listener from this button.
   */
  private View btnCaptchaView;

  private View btnSubmitView;

  @UiThread
  public CaptchaFragment_ViewBinding(final CaptchaFragment target, View source) {
    this.target = target;

    target.mTvUseEmail = Utils.findRequiredViewAsType(source, R.id.tv_use_email, "field 'mTvUseEmail'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mEditCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'mEditCaptcha'", EditText.class);
    View view;
    // The buttons use findRequiredView followed by castView, not a single call, because the raw
    // view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_captcha, "field 'mBtnCaptcha' and method 'onViewClicked'");
    target.mBtnCaptcha = Utils.castView(view, R.id.btn_captcha, "field 'mBtnCaptcha'", Button.class);
    btnCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptchaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mTvUseEmail = null;
    target.mTvMessage = null;
    target.mEditCaptcha = null;
    target.mBtnCaptcha = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    // Removing the listeners means the buttons stop holding the anonymous listeners, which
    // reference the fragment.
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
