/*
 * ButterKnife binding for AddFingerprintFragment. The constructor fills each bound view field from
 * the inflated layout and attaches the submit button's click handler, and unbind reverses both
 * steps.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;

public class AddFingerprintFragment_ViewBinding implements Unbinder {
  private AddFingerprintFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewBtnSubmit;

  @UiThread
  public AddFingerprintFragment_ViewBinding(final AddFingerprintFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPbAddFinger = Utils.findRequiredViewAsType(source, R.id.pb_add_finger, "field 'mPbAddFinger'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // The submit button is looked up as a plain View first because it serves both the field and
    // the click binding; the cast then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener drops rapid repeat clicks until the first has been dispatched, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLayoutStart = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'mLayoutStart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFingerprintFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPbAddFinger = null;
    target.mTvProgress = null;
    target.mLayoutProgress = null;
    target.mTvMessage = null;
    target.mBtnSubmit = null;
    target.mLayoutStart = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
