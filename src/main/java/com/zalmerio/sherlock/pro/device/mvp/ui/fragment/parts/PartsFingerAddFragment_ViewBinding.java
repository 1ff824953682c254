/*
 * Wires the views of a PartsFingerAddFragment layout into that fragment's fields and sends taps on
 * the submit button to its no-argument onViewClicked(). The constructor looks up each view by id
 * under the given source view and stores it on the target. unbind() later nulls those fields and
 * detaches the click listener, so one binding object serves exactly one bind and unbind cycle.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PartsFingerAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings were already cleared.
   */
  private PartsFingerAddFragment target;

  /**
   * Kept only so unbind() can remove the click listener attached in the constructor.
   */
  private View viewBtnSubmit;

  @UiThread
  public PartsFingerAddFragment_ViewBinding(final PartsFingerAddFragment target, View source) {
    this.target = target;

    View view;
    target.mPbAddFinger = Utils.findRequiredViewAsType(source, R.id.pb_add_finger, "field 'mPbAddFinger'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // Looked up untyped first because the same view both fills mBtnSubmit and receives the
    // listener. The description string names both uses in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLayoutStart = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'mLayoutStart'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsFingerAddFragment target = this.target;
    // A second unbind() fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbAddFinger = null;
    target.mTvProgress = null;
    target.mLayoutProgress = null;
    target.mTvMessage = null;
    target.mBtnSubmit = null;
    target.mLayoutStart = null;
    target.mTopBar = null;

    // Removing the listener drops its reference to the fragment, so a view that outlives the
    // binding no longer calls into it.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
