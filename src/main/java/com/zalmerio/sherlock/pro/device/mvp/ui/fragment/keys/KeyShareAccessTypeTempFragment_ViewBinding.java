/*
 * Wires KeyShareAccessTypeTempFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's field. For the four date and time labels it
 * also keeps a private reference and installs a click listener that forwards to onViewClicked.
 * unbind undoes this: it clears the fragment fields, detaches the listeners and drops its own
 * references, and it throws if it is called a second time.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class KeyShareAccessTypeTempFragment_ViewBinding implements Unbinder {
  private KeyShareAccessTypeTempFragment target;

  /**
   * These references are kept only so that unbind can remove the click listeners it installed.
   */
  private View viewTvBeginDate;

  private View viewTvBeginTime;

  private View viewTvEndDate;

  private View viewTvEndTime;

  @UiThread
  public KeyShareAccessTypeTempFragment_ViewBinding(final KeyShareAccessTypeTempFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and the method, and it is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_begin_date, "field 'mTvBeginDate' and method 'onViewClicked'");
    target.mTvBeginDate = Utils.castView(view, R.id.tv_begin_date, "field 'mTvBeginDate'", TextView.class);
    viewTvBeginDate = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'mTvBeginTime' and method 'onViewClicked'");
    target.mTvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    viewTvBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
    target.mTvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top bar needs no click handling here, so it is only looked up and cast to
    // QMUITopBarLayout.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyShareAccessTypeTempFragment target = this.target;
    // Clearing this.target first makes a second unbind fail fast instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBeginDate = null;
    target.mTvBeginTime = null;
    target.mTvEndDate = null;
    target.mTvEndTime = null;
    target.mTopBar = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes that captured target.
    viewTvBeginDate.setOnClickListener(null);
    viewTvBeginDate = null;
    viewTvBeginTime.setOnClickListener(null);
    viewTvBeginTime = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
  }
}
