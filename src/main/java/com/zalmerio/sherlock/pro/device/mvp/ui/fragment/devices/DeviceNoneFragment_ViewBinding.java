/*
 * Binds DeviceNoneFragment's top bar field and sends clicks on the add and load buttons to
 * onViewClicked. It keeps both button views so unbind can detach their listeners.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceNoneFragment_ViewBinding implements Unbinder {
  private DeviceNoneFragment target;

  private View btnAddView;
  private View btnLoadView;

  @UiThread
  public DeviceNoneFragment_ViewBinding(final DeviceNoneFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load, "method 'onViewClicked'");
    btnLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNoneFragment target = this.target;
    // Unbind works only once. Clearing the stored buttons' listeners stops clicks from reaching a
    // fragment whose bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnLoadView.setOnClickListener(null);
    btnLoadView = null;
  }
}
