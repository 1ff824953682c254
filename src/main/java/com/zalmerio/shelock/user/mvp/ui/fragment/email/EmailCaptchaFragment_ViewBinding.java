/*
 * Connects EmailCaptchaFragment to its inflated layout: the constructor looks up the message text,
 * the three buttons, the captcha input and the top bar by id, stores them in the fragment's
 * fields, and routes each button's clicks to onViewClicked. unbind reverses this exactly once,
 * clearing the fields and the click listeners.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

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

public class EmailCaptchaFragment_ViewBinding implements Unbinder {
  private EmailCaptchaFragment target;

  /**
   * The three click targets are kept apart from the fragment fields because unbind nulls those
   * fields before removing the listeners.
   */
  private View btnCallView;

  private View btnCaptchaView;

  private View btnSubmitView;

  @UiThread
  public EmailCaptchaFragment_ViewBinding(final EmailCaptchaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, using
    // the quoted text to name the field in the message.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", Button.class);
    btnCallView = view;
    // The debouncing listener drops a second click that arrives before its posted re-enable runs;
    // all three buttons go to the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'mEditCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_captcha, "field 'mBtnCaptcha' and method 'onViewClicked'");
    target.mBtnCaptcha = Utils.castView(view, R.id.btn_captcha, "field 'mBtnCaptcha'", Button.class);
    btnCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    EmailCaptchaFragment target = this.target;
    // A second unbind fails here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mBtnCall = null;
    target.mEditCaptcha = null;
    target.mBtnCaptcha = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
