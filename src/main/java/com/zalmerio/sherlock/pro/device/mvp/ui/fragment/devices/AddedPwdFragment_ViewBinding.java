/*
 * Connects an AddedPwdFragment to its inflated layout. The constructor looks up four required
 * views by id and stores them in the fragment's fields. It also gives the learn text and the
 * submit button debounced click listeners, and both call the fragment's onViewClicked with the
 * clicked view. unbind undoes all of this and may run only once after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.pro.device.R;

public class AddedPwdFragment_ViewBinding implements Unbinder {
  private AddedPwdFragment target;

  /**
   * Kept only so unbind can still detach the learn view's listener after the fragment's own field
   * has been cleared.
   */
  private View viewTvLearn;

  private View viewBtnSubmit;

  @UiThread
  public AddedPwdFragment_ViewBinding(final AddedPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'mTvLearn' and method 'onViewClicked'");
    target.mTvLearn = Utils.castView(view, R.id.tv_learn, "field 'mTvLearn'", TextView.class);
    viewTvLearn = view;
    // Both listeners forward the clicked view to the same method, so onViewClicked has to tell the
    // learn text and the submit button apart from its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddedPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a second call to unbind finds it null and throws
    // instead of clearing the fields twice.
    this.target = null;

    target.mTvPassword = null;
    target.mTvLearn = null;
    target.mEditName = null;
    // Only these four fields are cleared here; the two listeners are detached next through the
    // views kept in this binding.
    target.mBtnSubmit = null;

    viewTvLearn.setOnClickListener(null);
    viewTvLearn = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
