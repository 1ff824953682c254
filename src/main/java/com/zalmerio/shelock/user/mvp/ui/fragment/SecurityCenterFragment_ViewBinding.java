/*
 * Looks up the group list and top bar in a SecurityCenterFragment's layout and assigns them to its
 * fields. unbind clears both and throws if called twice. No click listeners are attached here,
 * because the fragment builds its rows and their listeners itself in initData.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class SecurityCenterFragment_ViewBinding implements Unbinder {
  private SecurityCenterFragment target;

  @UiThread
  public SecurityCenterFragment_ViewBinding(SecurityCenterFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is of another type, naming the
    // field in the message.
    target.mQglvSecurityCenter = Utils.findRequiredViewAsType(source, R.id.qglv_security_center, "field 'mQglvSecurityCenter'", QMUIGroupListView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQglvSecurityCenter = null;
    target.mTopBar = null;
  }
}
