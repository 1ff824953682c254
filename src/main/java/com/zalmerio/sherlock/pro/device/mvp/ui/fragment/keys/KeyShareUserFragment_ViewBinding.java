/*
 * Connects KeyShareUserFragment's annotated fields to views found in the given root and routes
 * clicks on region, contacts and Next to its onViewClicked. The three clickable views are also
 * kept in fields so unbind can detach their listeners. unbind then nulls the fragment's view
 * fields, and can run only once per binding.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class KeyShareUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private KeyShareUserFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View regionView;

  private View contactsView;

  private View nextView;

  @UiThread
  public KeyShareUserFragment_ViewBinding(final KeyShareUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout has no such id. The same view
    // is then cast, stored and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onViewClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    regionView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after an earlier one before
    // passing them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.img_contacts, "field 'mImgContacts' and method 'onViewClicked'");
    target.mImgContacts = Utils.castView(view, R.id.img_contacts, "field 'mImgContacts'", ImageView.class);
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyShareUserFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegion = null;
    target.mEditPhone = null;
    target.mImgContacts = null;
    target.mBtnNext = null;
    target.mTopBar = null;

    // Removing the listeners ensures the views no longer hold the anonymous listeners that
    // reference the fragment.
    regionView.setOnClickListener(null);
    regionView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
