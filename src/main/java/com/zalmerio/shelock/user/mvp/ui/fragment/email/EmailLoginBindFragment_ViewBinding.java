/*
 * Binds EmailLoginBindFragment's email field, bind button and top bar from the inflated layout and
 * sends debounced bind-button clicks to onViewClicked; unbind clears these fields and the listener
 * once, and throws if called again.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class EmailLoginBindFragment_ViewBinding implements Unbinder {
  private EmailLoginBindFragment target;

  /**
   * Held separately so unbind can still remove the listener after the fragment's button field is
   * cleared.
   */
  private View btnBindEmailView;

  @UiThread
  public EmailLoginBindFragment_ViewBinding(final EmailLoginBindFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the layout lacks this id or the view is not a
    // ClearableEditText.
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_email, "field 'mBtnBindEmail' and method 'onViewClicked'");
    target.mBtnBindEmail = Utils.castView(view, R.id.btn_bind_email, "field 'mBtnBindEmail'", Button.class);
    btnBindEmailView = view;
    // The clicked View is ignored because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginBindFragment target = this.target;
    // Repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditEmail = null;
    target.mBtnBindEmail = null;
    target.mTopBar = null;

    btnBindEmailView.setOnClickListener(null);
    btnBindEmailView = null;
  }
}
