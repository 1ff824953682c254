/*
 * Connects KeyManageFragment to its layout. The constructor assigns the menu group, the top bar
 * and both tab labels by id, and fails on a missing or mistyped view. It routes clicks on both
 * labels to onViewClicked. unbind nulls the fragment's fields and removes both click listeners, so
 * the labels no longer refer back to the fragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class KeyManageFragment_ViewBinding implements Unbinder {
  private KeyManageFragment target;

  /**
   * The two label views are kept here so unbind can detach their listeners after the fragment's
   * own fields have been nulled.
   */
  private View viewTvDisable;

  private View viewTvNormal;

  @UiThread
  public KeyManageFragment_ViewBinding(final KeyManageFragment target, View source) {
    this.target = target;

    View view;
    target.mGlvOp = Utils.findRequiredViewAsType(source, R.id.glv_op, "field 'mGlvOp'", QMUIGroupListView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'mTvNormal' and method 'onViewClicked'");
    target.mTvNormal = Utils.castView(view, R.id.tv_normal, "field 'mTvNormal'", TextView.class);
    viewTvNormal = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has finished
    // being handled, so a fast double tap on a tab runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disable, "field 'mTvDisable' and method 'onViewClicked'");
    target.mTvDisable = Utils.castView(view, R.id.tv_disable, "field 'mTvDisable'", TextView.class);
    viewTvDisable = view;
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
    KeyManageFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGlvOp = null;
    target.mTopBar = null;
    target.mTvNormal = null;
    target.mTvDisable = null;

    viewTvNormal.setOnClickListener(null);
    viewTvNormal = null;
    viewTvDisable.setOnClickListener(null);
    viewTvDisable = null;
  }
}
