/*
 * Drives the main control screen for the device held in CacheDevice. It shows the device name, the
 * lock/unlock slider, the slider hint and battery warnings, and passes user actions to the
 * injected presenter, which calls back through View2 methods such as initLockInfoUi, onSLowBattery
 * and setDeviceEnable. The settings button, the slider and the keys button first pass through
 * needTest, which shows a single reused dialog leading to the adjustment screen while an S-model
 * device is untested. Device data is read from the shared cache on each use rather than kept in
 * fields. "DEVICE" bus events keep the name and the home-screen widget current.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CacheAd;
import com.zalmerio.sherlock.pro.device.component.DaggerDeviceOperationComponent;
import com.zalmerio.sherlock.pro.device.di.module.DeviceOperationModule;
import com.zalmerio.sherlock.pro.device.enums.AdActivityType;
import com.zalmerio.sherlock.pro.device.mvp.base.SherlockPermissionDrawerFragment;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.AssetsAdResp;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceOperationPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.AdDialogFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SherlockKeyManageFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SherlockKeyUserDetailFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.SLockListFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.view.DeviceToggleView;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.zalmerio.sherlockdb.entity.DeviceSettings;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.simple.eventbus.Subscriber;

public class DeviceOperationFragment extends SherlockPermissionDrawerFragment<DeviceOperationPresenter>
        implements DeviceSettingsContract2.View2, AdDialogFragment.OnAdClickListener {

    /**
     * Ids given to the top bar's settings button (SETTING_ID, added in initData) and activity
     * button (AD_ID, added in initSherlockItems).
     */
    public static final int SETTING_ID = 0x88;
    public static final int AD_ID = 0x87;

    @BindView(R2.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R2.id.btn_scan)
    Button mBtnScan;
    @BindView(R2.id.slider_text)
    TextView mSliderText;
    @BindView(R2.id.device_toggle)
    DeviceToggleView mDeviceToggle;
    @BindView(R2.id.btn_keys)
    Button mBtnKeys;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Built on the first call to showTestCheckDialog and kept, so every later gated tap shows this
     * same instance.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog mTestDialog;
    /**
     * Created by the first showActivityDialog and reused after that; later calls only replace its
     * picture URL when the cached ad's picture differs.
     */
    private AdDialogFragment mAdDialog;

    public static DeviceOperationFragment newInstance() {
        return new DeviceOperationFragment();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the module's view and injects this fragment's
        // dependencies, including the presenter used below.
        DaggerDeviceOperationComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new DeviceOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_s_device_operation, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // The settings button uses the same untested-device gate as the slider, so toSetting is
        // reached only when needTest is false.
        mTopBar.addRightImageButton(R.drawable.ic_device_settings, SETTING_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needTest()) {
                    showTestCheckDialog();
                    return;
                }
                toSetting();
            }
        });
        // Toggling left locks and toggling right unlocks. Each path checks the test gate, records
        // an event, and calls the presenter only inside the Bluetooth permission callback, so no
        // command is sent until permission is granted.
        mDeviceToggle.setOnToggledListener(new DeviceToggleView.OnToggledListener() {
            @Override
            public void onToggledLeft() {
                if (needTest()) {
                    showTestCheckDialog();
                    return;
                }
                onUmengEvent("S012");
                requestBLEWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getPresenter().lockDevice();
                    }
                });
            }

            @Override
            public void onToggledRight() {
                if (needTest()) {
                    showTestCheckDialog();
                    return;
                }
                onUmengEvent("S011");
                requestBLEWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getPresenter().unlockDevice();
                    }
                });
            }
        });
        // Touching the slider acts like a right toggle: it records the same event code, S011, and
        // requests an unlock.
        mDeviceToggle.setOnSliderTouchListener(new DeviceToggleView.OnSliderTouchListener() {
            @Override
            public void onSliderTouched() {
                if (needTest()) {
                    showTestCheckDialog();
                    return;
                }
                onUmengEvent("S011");
                requestBLEWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getPresenter().unlockDevice();
                    }
                });
            }
        });
        // Group ten adds the drawer navigation, the activity button and a visible scan button.
        // Group fifty hides scanning and adds a back arrow that leaves through killMyself. Any
        // other mode keeps the layout's defaults.
        if (RunMode.isModeGroupTen()) {
            initSherlockItems();
            mBtnScan.setVisibility(View.VISIBLE);
        } else if (RunMode.isModeGroupFifty()) {
            mBtnScan.setVisibility(View.GONE);
            mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    killMyself();
                }
            });
        }

        // The first device refresh is requested only when a presenter has been injected.
        if (mPresenter != null) {
            getPresenter().refreshDevice();
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    private void initSherlockItems() {
        // Adds the drawer navigation to the top bar, plus an activity button that opens the cached
        // ad dialog.
        initTopBarNav(mTopBar);
        mTopBar.addRightImageButton(R.drawable.ic_activity, AD_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivityDialog();
            }
        });
    }

    @Override
    public void initLockInfoUi() {
        // The alias replaces the name only when it is not empty, so a device with an empty alias
        // shows its name. P2 and D1 models show the slider hint, and D1 also hides the keys
        // button. An untested device gets the test prompt immediately. With no cached device the
        // views are left unchanged, but the widget is still notified.
        Device device = CacheDevice.getDevice();
        if (device != null) {
            String name = device.getName();
            if (!TextUtils.isEmpty(device.getAlias())) {
                name = device.getAlias();
            }
            mTvDeviceName.setText(name);
            boolean isSModel = DeviceModel.fromValue(device.getModel()) == DeviceModel.P2 ||
                    DeviceModel.fromValue(device.getModel()) == DeviceModel.D1;

            if (DeviceModel.fromValue(device.getModel()) == DeviceModel.D1) {
                mBtnKeys.setVisibility(View.GONE);
            }
            mSliderText.setVisibility(isSModel ? View.VISIBLE : View.GONE);
            setSliderStatus();
            boolean needTest = needTest();
            if (needTest) {
                showTestCheckDialog();
            }
        }
        notifyWidget();
    }

    @Override
    public void onSLowBattery(int battery) {
        // Picks one warning by band: 11 to 20 gives low, 6 to 10 gives lower, and 5 or below
        // (including zero or negative values) gives lowest. For example, 15 gives low, 8 gives
        // lower and 3 gives lowest. At 25 strId stays 0 and no dialog is shown, but the slider is
        // still refreshed.
        int strId = 0;
        if (battery <= 20 && battery > 10) {
            strId = R.string.message_device_battery_low;
        } else if (battery <= 10 && battery > 5) {
            strId = R.string.message_device_battery_lower;
        } else if (battery <= 5) {
            strId = R.string.message_device_battery_lowest;
        }
        if (strId != 0) {
            new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                    .setMessage(strId)
                    .addAction(0, R.string.got_it, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.DialogIOSTheme)
                    .show();
        }
        setSliderStatus();
    }

    private void setSliderStatus() {
        // Asks DeviceResourceMapper for the slider drawable that matches the cached device.
        int drawableId = DeviceResourceMapper.getToggleSliderRes(CacheDevice.getDevice());
        mDeviceToggle.setSliderBackground(drawableId);
    }

    public boolean needTest() {
        // True only when a device is cached, reports itself as an S model, has settings, and those
        // settings are not marked tested; any missing piece returns false. This uses
        // device.isSModel(), not the P2/D1 check in initLockInfoUi.
        Device device = CacheDevice.getDevice();
        if (device == null || !device.isSModel()) return false;
        DeviceSettings deviceSettings = device.getDeviceSettings();
        return deviceSettings != null && !deviceSettings.isTested();
    }

    @Override
    public void toSetting() {
        start(SherlockSettingFragment.newInstance());
    }

    @Override
    public void toTest() {
        start(DeviceAdjustFragment.newInstance());
    }

    @Override
    public void showTestCheckDialog() {
        // Cancel only dismisses. Go now dismisses and then opens the adjustment screen through
        // toTest. The listeners are attached once, when the dialog is built.
        if (mTestDialog == null) {
            mTestDialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                    .setMessage(R.string.device_scan_untested_dialog_message)
                    .addAction(0, R.string.cancel, 1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, R.string.go_now, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            toTest();
                        }
                    })
                    .create(R.style.DialogIOSTheme);
        }
        mTestDialog.show();
    }

    @Override
    public void showActivityDialog() {
        AssetsAdResp ad = CacheAd.getAd(); //判断是否与上次相同，如相同，使用缓存url
        // Only the dialog, share-URL and open-app activity types open the dialog; any other type
        // does nothing.
        if (ad.getActivity() == AdActivityType.ACTIVITY_DIALOG.getCode()
                || ad.getActivity() == AdActivityType.ACTIVITY_SHARE_URL.getCode()
                || ad.getActivity() == AdActivityType.ACTIVITY_OPEN_APP.getCode()) {

            if (mAdDialog == null) {
                mAdDialog = AdDialogFragment.newInstance(ad.getPic(), this);
            } else if (!TextUtils.equals(ad.getPic(), mAdDialog.getPicUrl())) {
                mAdDialog.setPicUrl(ad.getPic());
            }
            // Shown with its class name as the fragment tag.
            mAdDialog.show(getFragmentManager(), AdDialogFragment.class.getName());
        }
    }


    @Override
    public void setDeviceEnable(boolean on) {
        // Replaces the drawable chosen by setSliderStatus with a fixed normal or disabled slider.
        if (on) {
            mDeviceToggle.setSliderBackground(R.drawable.device_toggle_slider_normal);
        } else {
            mDeviceToggle.setSliderBackground(R.drawable.device_toggle_slider_disable);
        }
    }

    @OnClick({R2.id.btn_keys, R2.id.btn_scan})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Scanning skips the test gate. The keys button records its event, then checks the gate.
        if (i == R.id.btn_scan) {
            onUmengEvent("S038");
            getPresenter().searchNearbyDevice();

        } else if (i == R.id.btn_keys) {
            onUmengEvent("S015");
            if (needTest()) {
                showTestCheckDialog();
                return;
            }
            // Group ten asks the presenter for the device permission, passing true. Group fifty
            // opens key management directly.
            if (RunMode.isModeGroupTen()) {
                mPresenter.fetchDevicePermission(true);
            } else if (RunMode.isModeGroupFifty()) {
                start(KeyManageFragment.newInstance());
            }
        }
    }

    @Override
    public void jumpToSherlockKey() {
        // Visitors get the key user detail screen, opened with a null argument; every other
        // identity gets key management. When the cached device has no permission, nothing opens.
        DevicePermission devicePermission = CacheDevice.getDevice().getDevicePermission();
        if (devicePermission != null) {
            if (IdentityType.Visitor == IdentityType.fromValue(devicePermission.getIdentity())) {
                start(SherlockKeyUserDetailFragment.newInstance(null));
            } else {
                start(SherlockKeyManageFragment.newInstance());
            }
        }
    }

    /**
     * Handles "DEVICE" bus events. "removed" clears the main device, swaps in the none screen and
     * returns early; "deleted" returns early (the settings screen's dialog swaps in the none screen).
     * Every other tag, including unknown ones, falls through to refresh the name
     * and the widget. "change" also asks the presenter to refresh.
     */
    @Subscriber(tag = "DEVICE")
    public void updateDeviceInfo(String tag) {
        LogUtils.v(tag);
        switch (tag) {
            case "DEVICE/added":
                break;
            case "DEVICE/deleted":
                return;
            case "DEVICE/removed":
                CacheDevice.setMainDevice(null);//更新本地缓存
                // Starts the none screen with tag /Device/NoneFragment and pops back to
                // /Device/HomeFragment inclusively, so the home screen leaves the stack too.
                extraTransaction()
                        .setTag("/Device/NoneFragment")
                        .startWithPopTo(DeviceNoneFragment.newInstance(), "/Device/HomeFragment", true);
                return;
            case "DEVICE/change":
                getPresenter().refreshDevice();
                break;
            case "DEVICE/name":
                break;
        }
        // Reached for added, change, name and any unmatched tag. The alias rule is the same as in
        // initLockInfoUi.
        Device device = CacheDevice.getDevice();
        String name = device.getName();
        if (!TextUtils.isEmpty(device.getAlias())) {
            name = device.getAlias();
        }
        LogUtils.d(device.getLock_id(), name);
        mTvDeviceName.setText(name);
        notifyWidget();
    }


    private void notifyWidget() {
        // Sends an implicit broadcast with the widget update action, so any receiver registered
        // for that action is told to update.
        Intent p2Intent = new Intent();
        p2Intent.setAction("com.zalmerio.sherlock.widget.update");
        // also deliver to receivers of apps in the background
        p2Intent.addFlags(0x01000000);
        _mActivity.sendBroadcast(p2Intent);
    }


    /**
     * 广告点击事件
     */
    @Override
    public void onAdClick() {
        // Called by AdDialogFragment through the listener passed when it was created. Records S048
        // and opens the ad detail screen.
        onUmengEvent("S048");
        start(AdDetailFragment.newInstance());
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed here and routed through killMyself.
        killMyself();
        return true;
    }

    @Override
    public void killMyself() {
        // If the lock list is on the stack, pops back to it and keeps it (includeTarget is false);
        // otherwise the host activity finishes.
        SLockListFragment sLockListFragment = me.yokeyword.fragmentation.SupportHelper.findFragment(getFragmentManager(), SLockListFragment.class);
        if (sLockListFragment != null) {
            popTo(SLockListFragment.class, false);
        } else {
            _mActivity.finish();
        }
    }
}
