/*
 * Shows a screen with a navigable top bar and two buttons. The add button pushes the scan
 * fragment, and the load button asks the host to open its drawer.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DeviceNoneComponent2;
import com.zalmerio.sherlock.pro.device.mvp.base.SherlockPermissionDrawerFragment;
import com.zalmerio.sherlock.pro.device.mvp.contract.SimpleDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceNonePresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceNoneFragment extends SherlockPermissionDrawerFragment<DeviceNonePresenter> implements SimpleDeviceContract.View2 {
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    public static DeviceNoneFragment newInstance() {
        return new DeviceNoneFragment();
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DeviceNoneComponent2.newBuilder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_none, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTopBarNav(mTopBar);
    }

    @Override
    public void killMyself() {
    }

    /**
     * Add records event S001 before starting the scan fragment under a fixed tag. Load does
     * nothing when no drawer listener is set. The annotation uses R2 ids, but the runtime check
     * compares against R ids.
     */
    @OnClick({R2.id.btn_add, R2.id.btn_load})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_add) {
            onUmengEvent("S001");
            extraTransaction().setTag("/Device/Bluetooth_scan_fragment").start(DeviceScanFragment.newInstance());
        } else if (id == R.id.btn_load) {
            if (mOpenDrawerListener != null) {
                mOpenDrawerListener.openDrawer();
            }
        }
    }
}
