/*
 * Connects KeyManageNormalUserFragment to its layout. The constructor finds the recycler view and
 * refresh layout by id and assigns them to the fragment, and fails if either is missing or of
 * another type. unbind nulls both fields and rejects a second call.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeyManageNormalUserFragment_ViewBinding implements Unbinder {
  private KeyManageNormalUserFragment target;

  @UiThread
  public KeyManageNormalUserFragment_ViewBinding(KeyManageNormalUserFragment target, View source) {
    this.target = target;

    target.mRvNormalUsers = Utils.findRequiredViewAsType(source, R.id.rv_normal_users, "field 'mRvNormalUsers'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyManageNormalUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.mRvNormalUsers = null;
    target.mRefresh = null;
  }
}
