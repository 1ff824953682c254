/*
 * Binds a RegisterProfileFragment to its layout. The avatar image, name field, submit button and
 * top bar are looked up by id and assigned to the fragment, and clicks on the avatar and submit
 * button go to onViewClicked. unbind clears the four fields and both click listeners and refuses a
 * second call.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RegisterProfileFragment_ViewBinding implements Unbinder {
  private RegisterProfileFragment target;

  /**
   * Kept so unbind can remove the avatar listener even though target.mImgAvatar is nulled first.
   */
  private View viewImgAvatar;

  private View viewBtnSubmit;

  @UiThread
  public RegisterProfileFragment_ViewBinding(final RegisterProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; castView then throws if the view
    // is not an ImageView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onViewClicked'");
    target.mImgAvatar = Utils.castView(view, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    viewImgAvatar = view;
    // Debouncing collapses rapid repeated taps on the avatar into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    RegisterProfileFragment target = this.target;
    // The guard works because target is nulled on the next line: a second call finds null and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mEditUsername = null;
    target.mBtnSubmit = null;
    target.mTopBar = null;

    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
