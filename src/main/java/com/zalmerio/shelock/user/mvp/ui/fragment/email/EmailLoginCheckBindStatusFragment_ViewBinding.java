/*
 * Attaches EmailLoginCheckBindStatusFragment to its layout: the constructor fills the email and
 * deadline text views, the check button and the top bar, and routes debounced check-button clicks
 * to onViewClicked. unbind undoes this one time, clearing the fields and removing the listener.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class EmailLoginCheckBindStatusFragment_ViewBinding implements Unbinder {
  private EmailLoginCheckBindStatusFragment target;

  /**
   * Kept so the listener can be removed after the fragment's button field is nulled.
   */
  private View btnCheckBindView;

  @UiThread
  public EmailLoginCheckBindStatusFragment_ViewBinding(final EmailLoginCheckBindStatusFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, with the quoted text naming the field.
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvEndTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_end_time_hint, "field 'mTvEndTimeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_bind, "field 'mBtnCheckBind' and method 'onViewClicked'");
    target.mBtnCheckBind = Utils.castView(view, R.id.btn_check_bind, "field 'mBtnCheckBind'", Button.class);
    btnCheckBindView = view;
    // Taps that come before the debouncer re-enables are dropped, which limits duplicate status
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginCheckBindStatusFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmail = null;
    target.mTvEndTimeHint = null;
    target.mBtnCheckBind = null;
    target.mTopBar = null;

    btnCheckBindView.setOnClickListener(null);
    btnCheckBindView = null;
  }
}
