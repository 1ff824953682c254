/*
 * Looks up FirmFragment's views in its inflated layout, stores them in the fragment's fields and
 * sends submit-button clicks to the fragment's no-argument onViewClicked. The constructor does all
 * the lookups, and each one fails at once if the id is missing or the view has the wrong type.
 * unbind undoes this work exactly once by nulling the fields and detaching the listener.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FirmFragment_ViewBinding implements Unbinder {
  private FirmFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the button to remove its
   * listener.
   */
  private View viewBtnSubmit;

  @UiThread
  public FirmFragment_ViewBinding(final FirmFragment target, View source) {
    this.target = target;

    View view;
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    FirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call fails the null check above.
    this.target = null;

    target.mTvModel = null;
    target.mTvVersion = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    // Removing the listener drops the anonymous class's hold on target, which would otherwise keep
    // the fragment reachable through the button.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
