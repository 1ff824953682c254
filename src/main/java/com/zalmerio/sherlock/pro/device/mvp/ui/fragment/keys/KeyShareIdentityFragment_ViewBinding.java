/*
 * Looks up the group list and top bar by id into KeyShareIdentityFragment's fields, failing if
 * either is missing. unbind nulls them and throws if the bindings were already cleared.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class KeyShareIdentityFragment_ViewBinding implements Unbinder {
  private KeyShareIdentityFragment target;

  @UiThread
  public KeyShareIdentityFragment_ViewBinding(KeyShareIdentityFragment target, View source) {
    this.target = target;

    target.mGlvIdentity = Utils.findRequiredViewAsType(source, R.id.glv_identity, "field 'mGlvIdentity'", QMUIGroupListView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyShareIdentityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.mGlvIdentity = null;
    target.mTopBar = null;
  }
}
