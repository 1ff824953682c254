/*
 * Connects DeviceScanFragment to its layout. The constructor looks up each required view by id,
 * casts it to the declared field type and stores it in the fragment, then wires the three buttons
 * to the fragment's onViewClicked(View). unbind reverses this, clearing the fragment's view fields
 * and detaching the click listeners so the fragment no longer holds the views. It may run only
 * once per binding.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceScanFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second unbind call.
   */
  private DeviceScanFragment target;

  /**
   * The three button views are kept only so unbind can remove their listeners.
   */
  private View viewCheckPower;

  private View viewNotFound;

  private View viewResearch;

  @UiThread
  public DeviceScanFragment_ViewBinding(final DeviceScanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. The same view object is then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_check_power, "field 'mBtnCheckPower' and method 'onViewClicked'");
    target.mBtnCheckPower = Utils.castView(view, R.id.btn_check_power, "field 'mBtnCheckPower'", Button.class);
    viewCheckPower = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then forwards the
    // clicked view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'mRvDevices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_not_found, "field 'mBtnNotFound' and method 'onViewClicked'");
    target.mBtnNotFound = Utils.castView(view, R.id.btn_not_found, "field 'mBtnNotFound'", Button.class);
    viewNotFound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgSearching = Utils.findRequiredViewAsType(source, R.id.img_searching, "field 'mImgSearching'", ImageView.class);
    target.mTvSearching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'mTvSearching'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_research, "field 'mBtnResearch' and method 'onViewClicked'");
    target.mBtnResearch = Utils.castView(view, R.id.btn_research, "field 'mBtnResearch'", Button.class);
    viewResearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceScanFragment target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCheckPower = null;
    target.mRvDevices = null;
    target.mBtnNotFound = null;
    target.mImgSearching = null;
    target.mTvSearching = null;
    target.mBtnResearch = null;
    target.mTopBar = null;

    viewCheckPower.setOnClickListener(null);
    viewCheckPower = null;
    viewNotFound.setOnClickListener(null);
    viewNotFound = null;
    viewResearch.setOnClickListener(null);
    viewResearch = null;
  }
}
