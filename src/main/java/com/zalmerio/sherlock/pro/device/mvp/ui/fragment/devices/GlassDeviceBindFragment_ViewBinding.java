/*
 * Looks up GlassDeviceBindFragment's views in its inflated layout, stores them in the fragment's
 * fields and routes clicks on the reset-guide and retry buttons to one onViewClicked, which tells
 * them apart by view id. The constructor must run after the layout is inflated, because every
 * lookup is required and fails on a missing id or a wrong type. unbind runs only once: it nulls
 * the fields and removes both listeners.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GlassDeviceBindFragment_ViewBinding implements Unbinder {
  private GlassDeviceBindFragment target;

  /**
   * The clickable views are held here as well as in the fragment, so unbind can still detach their
   * listeners after the fragment fields are nulled.
   */
  private View viewBtnResetHow;

  private View viewBtnRepair;

  @UiThread
  public GlassDeviceBindFragment_ViewBinding(final GlassDeviceBindFragment target, View source) {
    this.target = target;

    View view;
    target.mImgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'mImgModel'", ImageView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_how, "field 'mBtnResetHow' and method 'onViewClicked'");
    target.mBtnResetHow = Utils.castView(view, R.id.btn_reset_how, "field 'mBtnResetHow'", TextView.class);
    viewBtnResetHow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the shared handler can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.mCpvCountDown = Utils.findRequiredViewAsType(source, R.id.cpv_count_down, "field 'mCpvCountDown'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_repair, "field 'mBtnRepair' and method 'onViewClicked'");
    target.mBtnRepair = Utils.castView(view, R.id.btn_repair, "field 'mBtnRepair'", Button.class);
    viewBtnRepair = view;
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
    GlassDeviceBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the null check.
    this.target = null;

    target.mImgModel = null;
    target.mTvModel = null;
    target.mBtnResetHow = null;
    target.mCpvCountDown = null;
    target.mBtnRepair = null;
    target.mTopBar = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    viewBtnResetHow.setOnClickListener(null);
    viewBtnResetHow = null;
    viewBtnRepair.setOnClickListener(null);
    viewBtnRepair = null;
  }
}
