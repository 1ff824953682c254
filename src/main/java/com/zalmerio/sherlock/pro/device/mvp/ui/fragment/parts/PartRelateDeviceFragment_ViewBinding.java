/*
 * ButterKnife binding for PartRelateDeviceFragment. The constructor assigns six views from the
 * inflated layout and wires the trouble text and the repair button to onViewClicked. unbind nulls
 * the fields and detaches both click listeners, using the troubleView and repairView fields kept
 * for that purpose.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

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

public class PartRelateDeviceFragment_ViewBinding implements Unbinder {
  private PartRelateDeviceFragment target;

  private View troubleView;

  private View repairView;

  @UiThread
  public PartRelateDeviceFragment_ViewBinding(final PartRelateDeviceFragment target, View source) {
    this.target = target;

    target.mImgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'mImgModel'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // Found as a plain View and then cast, because the same view also gets the click listener; the
    // message names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.tv_trouble, "field 'mTvTrouble' and method 'onViewClicked'");
    target.mTvTrouble = Utils.castView(view, R.id.tv_trouble, "field 'mTvTrouble'", TextView.class);
    troubleView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_repair, "field 'mBtnRepair' and method 'onViewClicked'");
    target.mBtnRepair = Utils.castView(view, R.id.btn_repair, "field 'mBtnRepair'", Button.class);
    repairView = view;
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
    PartRelateDeviceFragment target = this.target;
    // Throws on a repeated unbind; target is cleared before the fields, so the check also covers
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgModel = null;
    target.mTvHint = null;
    target.mTvTrouble = null;
    target.mCircleProgress = null;
    target.mBtnRepair = null;
    target.mTopBar = null;

    // Removes the listeners so the views no longer reference the fragment once unbound.
    troubleView.setOnClickListener(null);
    troubleView = null;
    repairView.setOnClickListener(null);
    repairView = null;
  }
}
