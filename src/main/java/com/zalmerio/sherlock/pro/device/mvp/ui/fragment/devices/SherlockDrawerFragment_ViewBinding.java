/*
 * Connects SherlockDrawerFragment's view fields and click handlers to its inflated layout, and
 * unbind undoes that. The constructor looks up each required view by id, casts it and stores it on
 * the fragment. The two clickable views are also kept here so unbind can remove their listeners.
 * unbind may be called only once.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SherlockDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private SherlockDrawerFragment target;

  private View profileView;

  private View addButtonView;

  @UiThread
  public SherlockDrawerFragment_ViewBinding(final SherlockDrawerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", ImageView.class);
    target.mTvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'mTvUserMobile'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'mRvDevices'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mQglvMenus = Utils.findRequiredViewAsType(source, R.id.qglv_menus, "field 'mQglvMenus'", QMUIGroupListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'mLlProfile' and method 'onViewClicked'");
    target.mLlProfile = Utils.castView(view, R.id.ll_profile, "field 'mLlProfile'", LinearLayout.class);
    profileView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, then forwards the clicked view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    // ibtn_add has no field on the fragment; only its click is bound, so the view is held here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_add, "method 'onViewClicked'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SherlockDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatar = null;
    target.mTvUserMobile = null;
    target.mTvUserName = null;
    target.mRvDevices = null;
    target.mRefresh = null;
    target.mQglvMenus = null;
    target.mLlProfile = null;
    target.mRlMenu = null;

    // Listeners are removed so these views no longer call back into the released fragment.
    profileView.setOnClickListener(null);
    profileView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
