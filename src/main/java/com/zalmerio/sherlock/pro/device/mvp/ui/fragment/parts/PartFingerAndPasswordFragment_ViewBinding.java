/*
 * ButterKnife binding for PartFingerAndPasswordFragment. The constructor assigns the list, refresh
 * layout and top bar from the inflated view, and unbind nulls them again.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartFingerAndPasswordFragment_ViewBinding implements Unbinder {
  private PartFingerAndPasswordFragment target;

  @UiThread
  public PartFingerAndPasswordFragment_ViewBinding(PartFingerAndPasswordFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the stated
    // type, and the message names the field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartFingerAndPasswordFragment target = this.target;
    // A second unbind throws instead of running again; target is cleared right after, so the check
    // catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
