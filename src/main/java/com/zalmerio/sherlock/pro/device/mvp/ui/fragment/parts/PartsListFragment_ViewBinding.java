/*
 * Looks up the refresh layout, the recycler view and the top bar by id under the given root and
 * stores them on the PartsListFragment; unbind() clears them again. No click listeners are
 * attached here, because the fragment wires its top-bar buttons in its own code.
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

public class PartsListFragment_ViewBinding implements Unbinder {
  private PartsListFragment target;

  @UiThread
  public PartsListFragment_ViewBinding(PartsListFragment target, View source) {
    this.target = target;

    target.mRvPartList = Utils.findRequiredViewAsType(source, R.id.rv_part_list, "field 'mRvPartList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsListFragment target = this.target;
    // Throws on a second call, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPartList = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
