/*
 * Binds LoginPhoneFragment's region label, number field and submit button, and sends clicks on the
 * label and the button to onViewClicked through debouncing listeners. unbind nulls those fields
 * and detaches both listeners, and it throws if the bindings were already cleared.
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

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  private LoginPhoneFragment target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View tvRegionView;

  private View btnSubmitView;

  @UiThread
  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
    this.target = target;

    View view;
    // The region label is both a bound field and a click source, which is how tapping it opens
    // RegionsActivity.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onViewClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The number field is bound under the edit_username id.
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditMobile'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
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
    LoginPhoneFragment target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegion = null;
    target.mEditMobile = null;
    target.mBtnSubmit = null;

    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
