/*
 * Connects SherlockKeyUserDetailFragment's seven view fields to views in its layout and clears
 * them again. The constructor finds each id under source and casts it to the field's type;
 * ButterKnife throws, naming the field, when a view is missing. unbind sets every field and the
 * target to null, so calling it twice fails.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class SherlockKeyUserDetailFragment_ViewBinding implements Unbinder {
    private SherlockKeyUserDetailFragment target;

    /**
     * Must run on the UI thread after the layout is inflated, because every lookup searches
     * source.
     */
    @UiThread
    public SherlockKeyUserDetailFragment_ViewBinding(SherlockKeyUserDetailFragment target, View source) {
        this.target = target;

        target.mGlvUserLockInfo = Utils.findRequiredViewAsType(source, R.id.glv_user_lock_info, "field 'mGlvUserLockInfo'", QMUIGroupListView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mRvPermissions = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'mRvPermissions'", RecyclerView.class);
        target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", ImageView.class);
        target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'mTvAlias'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userame, "field 'mTvUserName'", TextView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SherlockKeyUserDetailFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGlvUserLockInfo = null;
        target.mTopBar = null;
        target.mRvPermissions = null;
        target.mImgUserAvatar = null;
        target.mTvAlias = null;
        target.mTvUserName = null;
        target.mTvMobile = null;
    }
}
