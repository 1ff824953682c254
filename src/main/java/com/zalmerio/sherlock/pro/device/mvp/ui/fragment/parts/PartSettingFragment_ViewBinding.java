/*
 * Binds PartSettingFragment's three @BindView fields: the constructor finds each required view in
 * the source layout by id and casts it to the field type, and unbind sets them back to null.
 * unbind works once; a second call finds target null and throws IllegalStateException.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartSettingFragment_ViewBinding implements Unbinder {
  private PartSettingFragment target;

  @UiThread
  public PartSettingFragment_ViewBinding(PartSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mSettings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'mSettings'", QMUIGroupListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartSettingFragment target = this.target;
    // Target is cleared just after this check, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettings = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
