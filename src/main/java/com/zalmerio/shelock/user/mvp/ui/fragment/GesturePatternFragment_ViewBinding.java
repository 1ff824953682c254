/*
 * Binds GesturePatternFragment's hint text, pattern view and top bar to the views with matching
 * ids in the inflated layout, checking each view's type. A missing or wrongly typed view throws,
 * and the message names the field. unbind sets those fields back to null.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.takwolf.android.lock9.Lock9View;

public class GesturePatternFragment_ViewBinding implements Unbinder {
  private GesturePatternFragment target;

  @UiThread
  public GesturePatternFragment_ViewBinding(GesturePatternFragment target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GesturePatternFragment target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mLock9View = null;
    target.mTopBar = null;
  }
}
