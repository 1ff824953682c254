/*
 * Connects AddPwdFragment's annotated fields to views in the inflated layout by id, and clears
 * them again on unbind. The constructor fills all eight fields, and unbind nulls them.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddPwdFragment_ViewBinding implements Unbinder {
  private AddPwdFragment target;

  @UiThread
  public AddPwdFragment_ViewBinding(AddPwdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately if the id is absent from the source view or the
    // view is not of the given class. The quoted text names the field in that error.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'mEtPassword1'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'mEtPassword2'", EditText.class);
    target.mEtPassword3 = Utils.findRequiredViewAsType(source, R.id.et_password_3, "field 'mEtPassword3'", EditText.class);
    target.mEtPassword4 = Utils.findRequiredViewAsType(source, R.id.et_password_4, "field 'mEtPassword4'", EditText.class);
    target.mEtPassword5 = Utils.findRequiredViewAsType(source, R.id.et_password_5, "field 'mEtPassword5'", EditText.class);
    target.mEtPassword6 = Utils.findRequiredViewAsType(source, R.id.et_password_6, "field 'mEtPassword6'", EditText.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally and nulls the member before clearing, so a second unbind hits the
    // null check and throws instead of running again.
    AddPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mEtPassword1 = null;
    target.mEtPassword2 = null;
    target.mEtPassword3 = null;
    target.mEtPassword4 = null;
    target.mEtPassword5 = null;
    target.mEtPassword6 = null;
    target.mTopBar = null;
  }
}
