/*
 * Binds LoginGesturePatternFragment's annotated fields to views found in the inflated layout, and
 * sends clicks on both buttons to its onViewClicked through debouncing listeners. The constructor
 * does every lookup at once. unbind reverses this by nulling the fragment's fields and detaching
 * the listeners, and it may run only once.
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

import com.zalmerio.shelock.user.R;
import com.takwolf.android.lock9.Lock9View;

public class LoginGesturePatternFragment_ViewBinding implements Unbinder {
  private LoginGesturePatternFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnPasswordView;

  private View btnAccountView;

  @UiThread
  public LoginGesturePatternFragment_ViewBinding(final LoginGesturePatternFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    view = Utils.findRequiredView(source, R.id.btn_password, "field 'mBtnPassword' and method 'onViewClicked'");
    target.mBtnPassword = Utils.castView(view, R.id.btn_password, "field 'mBtnPassword'", Button.class);
    btnPasswordView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account, "field 'mBtnAccount' and method 'onViewClicked'");
    target.mBtnAccount = Utils.castView(view, R.id.btn_account, "field 'mBtnAccount'", Button.class);
    btnAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginGesturePatternFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTvTip = null;
    target.mTvError = null;
    target.mLock9View = null;
    target.mBtnPassword = null;
    target.mBtnAccount = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured target.
    btnPasswordView.setOnClickListener(null);
    btnPasswordView = null;
    btnAccountView.setOnClickListener(null);
    btnAccountView = null;
  }
}
