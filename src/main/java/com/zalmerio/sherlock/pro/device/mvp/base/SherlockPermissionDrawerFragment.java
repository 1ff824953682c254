/*
 * Abstract permission fragment that drives a drawer owned by its host. onAttach keeps the context
 * as a DrawerOpenListener when it implements that interface. The top bar's left menu button opens
 * the drawer. The drawer is unlocked while the fragment is visible and locked when it becomes
 * invisible. onDetach drops the reference, and every use checks for null, so a host without the
 * interface gets no drawer behaviour.
 */
package com.zalmerio.sherlock.pro.device.mvp.base;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.jess.arms.mvp.IPresenter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/***
 * 基础fragment对象,封装了view事件/presenter
 *
 */

public abstract class SherlockPermissionDrawerFragment<P extends IPresenter> extends SherlockPermissionFragment<P> {

    /**
     * Implemented by the attaching context; this class itself calls only openDrawer and
     * setDrawerLocked.
     */
    public interface DrawerOpenListener {
        void openDrawer();
        void setDrawerLocked(boolean locked);

        void closeDrawer();

        DrawerLayout getDrawerLayout();

        void unlockDrawer();
    }

    protected DrawerOpenListener mOpenDrawerListener;


    protected void initTopBarNav(QMUITopBarLayout topBar) {
        // The menu icon reuses the top bar's left back-button id; a click before attach or after
        // detach does nothing because the listener is null then.
        topBar.addLeftImageButton(R.drawable.ic_menu, R.id.qmui_topbar_item_left_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOpenDrawerListener != null)
                            mOpenDrawerListener.openDrawer();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DrawerOpenListener) {
            mOpenDrawerListener = (DrawerOpenListener) context;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mOpenDrawerListener != null)
            mOpenDrawerListener.setDrawerLocked(false);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mOpenDrawerListener != null)
            mOpenDrawerListener.setDrawerLocked(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mOpenDrawerListener != null)
            mOpenDrawerListener = null;
    }
}
