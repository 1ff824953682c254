/*
 * Connects the fragment's annotated view fields and its click handler to the inflated layout, and
 * later disconnects them. The constructor looks up each required view by id and fails with a
 * message naming the field if the view is missing or has the wrong type. It also gives both time
 * labels debounced click listeners that call onViewClicked. unbind may run only once; it nulls the
 * fragment's view fields and removes both listeners.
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
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class KeyShareAccessTypeOftenFragment_ViewBinding implements Unbinder {
  private KeyShareAccessTypeOftenFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewTvBegin;

  private View viewTvEnd;

  @UiThread
  public KeyShareAccessTypeOftenFragment_ViewBinding(final KeyShareAccessTypeOftenFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'mTvBegin' and method 'onViewClicked'");
    target.mTvBegin = Utils.castView(view, R.id.tv_begin, "field 'mTvBegin'", TextView.class);
    viewTvBegin = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGlvAccessTimeDay = Utils.findRequiredViewAsType(source, R.id.glv_access_time_day, "field 'mGlvAccessTimeDay'", QMUIGroupListView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyShareAccessTypeOftenFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvBegin = null;
    target.mTvEnd = null;
    target.mGlvAccessTimeDay = null;
    target.mTopBar = null;

    viewTvBegin.setOnClickListener(null);
    viewTvBegin = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
  }
}
