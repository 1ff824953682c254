/*
 * Binds PartTypeFragment's two @BindView fields by finding each required view by id in the source
 * layout, and unbind sets them back to null. A second unbind finds target already null and throws
 * IllegalStateException.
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

public class PartTypeFragment_ViewBinding implements Unbinder {
  private PartTypeFragment target;

  @UiThread
  public PartTypeFragment_ViewBinding(PartTypeFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name when the id is missing or of another type.
    target.mQglvPartType = Utils.findRequiredViewAsType(source, R.id.qglv_part_type, "field 'mQglvPartType'", QMUIGroupListView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartTypeFragment target = this.target;
    // Target is cleared right after, so this check is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQglvPartType = null;
    target.mTopBar = null;
  }
}
