/*
 * Builds the settings screen for the device held in CacheDevice. initView inflates the layout and
 * a separate battery view. onEnterAnimationEnd asks the presenter for the device permission, and
 * the presenter then calls initItems, which picks one of three row layouts from the user's
 * identity and whether the device is an S model. Device state is read from the cache at each
 * click; the presenter changes it and calls back initDeviceSetting, finishSyncSetting and the
 * dialog methods. A switch is never flipped by touch: a tap opens a confirmation dialog (or calls
 * the presenter directly for auto-lock), and initDeviceSetting redraws the switches from the
 * cache.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.ExceptionHandler;
import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.common.NameEditInfo;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonres.widget.ListItemView;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.NoDeviceException;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerSherlockSettingComponent;
import com.zalmerio.sherlock.pro.device.di.module.SherlockSettingModule;
import com.zalmerio.sherlock.pro.device.enums.DeviceSettingsItem;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockSettingPresenter;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.zalmerio.sherlockdb.entity.DeviceSettings;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.simple.eventbus.EventBus;

/**
 * Serves as the view for SherlockSettingPresenter, which is injected in setupFragmentComponent,
 * and as the submit listener of NameEditFragment, so both name and alias edits come back through
 * onSubmitClick.
 */
public class SherlockSettingFragment extends SherlockPermissionFragment<SherlockSettingPresenter> implements NameEditFragment.OnSubmitClickListener, DeviceSettingsContract.View2 {

    @BindView(R2.id.topBar)
    QMUITopBarLayout mTopBar;

    /**
     * A pull runs a BLE status query after the permission check. initItems turns pulling off for S
     * models, which are refreshed only by explicit queries.
     */
    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R2.id.settings)
    QMUIGroupListView mSettings;

    /**
     * Holds the name or alias editor that was last started, so changeDeviceNameSuccessfully can
     * pop it after a save.
     */
    private NameEditFragment mNameEditFragment;

    /**
     * Set from the cached model in initItems. It chooses the S2 wording for security mode and
     * which second section initSLockItems builds.
     */
    private DeviceModel mDeviceModel;

    /**
     * Stays null when the device has no permission record. Any value other than Admin, null
     * included, leads to the alias-only layout in initItems.
     */
    private IdentityType mIdentity;

    /**
     * Replaced with a new dialog from the shared builder on each showCheckPasswordDialog call, so
     * hidePasswordInputDialog always dismisses the newest one.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog mPasswordInputDialog;

    /**
     * Built on the first showCheckPasswordDialog call and reused afterwards, so its title and
     * actions are set only that once.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog.EditTextDialogBuilder mEditTextDialogBuilder;

    private QMUICommonListItemView mNameItem;

    private QMUICommonListItemView mBatteryItem;

    private QMUICommonListItemView mSnItem;

    private QMUICommonListItemView mFirmwareItem;

    private QMUICommonListItemView mQrCodeItem;

    private ListItemView mDeleteLockItem;

    private QMUICommonListItemView mFingerprintItem;

    private QMUICommonListItemView mPasswordItem;

    /**
     * Custom accessory for the battery row. It is inflated in initView, added to the row in
     * initItems and filled with icon and time by initDeviceSetting.
     */
    private View mBatteryView;

    private ImageView mBatteryStatus;

    private TextView mBatteryUpdateTime;

    /**
     * Created only in the non-Admin layout and null in both Admin layouts.
     */
    private QMUICommonListItemView mAliasItem;

    /**
     * The S-model rows below are created only by initSLockItems and are null otherwise.
     * initDeviceSetting touches them only for an Admin on an S model.
     */
    private QMUICommonListItemView mAdjustingItem;

    private QMUICommonListItemView mOtaModeItem;

    private QMUICommonListItemView mReversedItem;

    private QMUICommonListItemView mSecurityModeItem;

    private QMUICommonListItemView mTouchBarItem;

    private QMUICommonListItemView mResetKeyItem;

    /**
     * Created only by initLockItems, which builds the Admin layout for a non-S device. Elsewhere
     * it stays null.
     */
    private QMUICommonListItemView mAutoLockItem;

    /**
     * Takes no arguments; everything shown is read from CacheDevice.
     */
    public static SherlockSettingFragment newInstance() {
        return new SherlockSettingFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the module's view and injects the
        // presenter. This must happen before any getPresenter call.
        DaggerSherlockSettingComponent.builder()
                .appComponent(appComponent)
                .module(new SherlockSettingModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The battery view is inflated without attaching it to a parent, so initItems can later
        // hand it to the battery row as a custom accessory.
        mBatteryView = inflater.inflate(R.layout.item_battery_info, container, false);
        mBatteryStatus = mBatteryView.findViewById(R.id.img_battery);
        mBatteryUpdateTime = mBatteryView.findViewById(R.id.tv_battery_update_time);

        return inflater.inflate(R.layout.fragment_sherlock_setting, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_settings);
        // The back button closes the screen through killMyself, which pops this fragment.
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // 蓝牙下拉刷新
        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The status query is sent only after BLE permission is granted. finishSyncSetting
                // later stops the refresh animation.
                requestBLEWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getPresenter().queryDeviceStatus();
                    }
                });
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Nothing is loaded until the enter animation ends. With no cached device, a
        // NoDeviceException goes to ExceptionHandler and no rows are built.
        if (CacheDevice.getDevice() != null) {
            getPresenter().loadDevicePermission();
        } else {
            ExceptionHandler.handle(new NoDeviceException());
        }
    }

    @Override
    public void initItems() {
        hideLoading();
        Device deviceInfo = CacheDevice.getDevice();
        // On S models the pull gesture is turned off. Their status is fetched by the battery check
        // at the end of this method or by an explicit query.
        if (deviceInfo != null && deviceInfo.isSModel()) {
            mRefresh.setEnableRefresh(false);
        }
        mDeviceModel = DeviceModel.fromValue(deviceInfo.getModel());
        mNameItem = mSettings.createItemView(getString(R.string.device_settings_preference_name));
        mNameItem.setDetailText(deviceInfo.getName());
        DevicePermission permission = deviceInfo.getDevicePermission();
        if (permission != null) {
            // The identity is recorded only when a permission record exists. Only an Admin gets
            // the chevron on the name row.
            mIdentity = IdentityType.fromValue(permission.getIdentity());
            if (mIdentity == IdentityType.Admin) {
                mNameItem.setAccessoryType(1);
            }
        }
        // The battery row takes no clicks; it only hosts mBatteryView.
        mBatteryItem = mSettings.createItemView(getString(R.string.device_settings_preference_battery));
        mBatteryItem.setAccessoryType(3);
        mBatteryItem.addAccessoryCustomView(mBatteryView);
        mSnItem = mSettings.createItemView(getString(R.string.device_settings_preference_sn));
        mSnItem.setAccessoryType(0);
        mSnItem.setDetailText(deviceInfo.getSn());
        mFirmwareItem = mSettings.createItemView(getString(R.string.device_settings_preference_firmware));
        mFirmwareItem.setAccessoryType(1);
        // 删除锁
        mDeleteLockItem = new ListItemView(_mActivity);
        mDeleteLockItem.setText(getString(R.string.device_settings_preference_delete));
        mDeleteLockItem.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_warn));
        mDeleteLockItem.setOrientation(LinearLayout.VERTICAL);
        mDeleteLockItem.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                com.qmuiteam.qmui.util.QMUIResHelper.getAttrDimen(_mActivity, com.qmuiteam.qmui.R.attr.qmui_list_item_height)));
        mDeleteLockItem.setAccessoryType(1);
        // Picks the layout. A non-Admin user (including a device without a permission record) gets
        // name, alias, battery and delete. An Admin on an S model gets initSLockItems. Any other
        // Admin gets initLockItems.
        if(mIdentity != IdentityType.Admin) {
            mAliasItem = mSettings.createItemView(getString(R.string.device_settings_preference_alias));
            mAliasItem.setAccessoryType(1);
            mAliasItem.setDetailText(deviceInfo.getAlias());
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mNameItem, null)
                    .addItemView(mAliasItem, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onUmengEvent("S018");
                            // The alias editor reuses the name editor's labels but is prefilled
                            // with the cached alias, not the name.
                            NameEditInfo info = new NameEditInfo(
                                    getString(R.string.device_settings_name),
                                    CacheDevice.getDevice().getAlias(),
                                    getString(R.string.device_settings_name_hint),
                                    getString(R.string.device_settings_name_invalid),
                                    getString(R.string.device_settings_name_empty),
                                    getString(R.string.save));
                            mNameEditFragment = NameEditFragment.newInstance(info, SherlockSettingFragment.this);
                            start(mNameEditFragment);
                        }
                    })
                    .addItemView(mBatteryItem, null)
                    .addItemView(mDeleteLockItem, mDeleteClickListener)
                    .addTo(mSettings);
        }else if (deviceInfo.isSModel()) {
            initSLockItems();
        } else {
            initLockItems();
        }
        // Settings that already carry a firmware version are treated as synced and drawn at once.
        // Otherwise autoRefresh is requested so the device status gets fetched.
        DeviceSettings dSettings = deviceInfo.getDeviceSettings();
        LogUtils.d(GsonProvider.getGson().toJson(dSettings));
        if (dSettings != null && !TextUtils.isEmpty(dSettings.getFirmwareVersion())) {
            initDeviceSetting();
            // A cached battery of 0 on an S model triggers one more query with loading shown. For
            // example, 0 queries again, while 37 just displays.
            if (deviceInfo.isSModel() && dSettings.getBattery() == 0) {
                showLoading();
                getPresenter().queryDeviceStatus();
            }
        } else {
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void finishSyncSetting(boolean success) {
        // Stops the pull refresh and hides loading together, whichever of the two started the
        // query.
        mRefresh.finishRefresh(success);
        hideLoading();
    }

    @Override
    public void initDeviceSetting() {
        Device deviceInfo = CacheDevice.getDevice();
        DeviceSettings dSettings = deviceInfo.getDeviceSettings();
        // S models map a battery percentage to its icon, other models map a battery status level.
        if (deviceInfo.isSModel()) {
            mBatteryStatus.setImageResource(DeviceResourceMapper.getBatteryPercentIconRes(dSettings.getBattery()));
        } else {
            mBatteryStatus.setImageResource(DeviceResourceMapper.getBatteryLevelIconRes(dSettings.getBatteryStatus()));
        }

        // updateTime holds seconds, so it is multiplied by 1000 before millis2String. For example,
        // "1000" becomes 1,000,000 ms. An empty value shows the unknown-battery summary instead.
        if (TextUtils.isEmpty(dSettings.getUpdateTime())) {
            mBatteryUpdateTime.setText(this.getString(R.string.device_settings_preference_summary_battery_unknown));
        } else {
            mBatteryUpdateTime.setText("( " + TimeUtils.millis2String(Long.parseLong(dSettings.getUpdateTime()) * 1000) + getString(R.string.device_settings_preference_summary_battery) + " )");
        }
        // 根据身份判断
        if (deviceInfo.isSModel() && mIdentity == IdentityType.Admin) {
            mSecurityModeItem.getSwitch().setChecked(dSettings.isSecurityMode());
            mReversedItem.getSwitch().setChecked(dSettings.isReversed());
            mTouchBarItem.getSwitch().setChecked(dSettings.isTouchBarDisabled());
            mResetKeyItem.getSwitch().setChecked(dSettings.isResetKeyDisabled());
        } else if (mAutoLockItem != null) {
            mAutoLockItem.getSwitch().setChecked(dSettings.isAutoLock());
        }
    }

    /*********************************开关状态按钮部分***********************************/
    @Override
    public void showItemCheckChangeDialog(DeviceSettingsItem item) {
        // turnOn is the inverse of the cached value, so the message and confirm label describe the
        // change about to be made. For example, reversed currently false gives turnOn true and the
        // reversed-on message.
        DeviceSettings dSettings = CacheDevice.getDevice().getDeviceSettings();
        boolean turnOn = false;
        int message = -1;
        switch (item) {
            case REVERSED:
                onUmengEvent("S020");
                turnOn = !dSettings.isReversed();
                if (turnOn) {
                    message = R.string.device_settings_reversed_dialog_message_on;
                } else {
                    message = R.string.device_settings_reversed_dialog_message_off;
                }
                break;
            case SECURITY_MODE:
                onUmengEvent("S019");
                turnOn = !dSettings.isSecurityMode();
                if (turnOn) {
                    // When security mode is being turned on, S2 gets its own message; S1 and other
                    // models share the general one.
                    if (mDeviceModel == DeviceModel.S2) {
                        message = R.string.device_settings_security_mode_s2_dialog_message_on;
                    } else {
                        message = R.string.device_settings_security_mode_dialog_message_on;
                    }
                } else {
                    message = R.string.device_settings_security_mode_dialog_message_off;
                }
                break;
            case TOUCH_BAR:
                // The event code follows the current state: touch bar already disabled reports
                // S034, enabled reports S033.
                onUmengEvent(dSettings.isTouchBarDisabled() ?
                        "S034" : "S033");
                turnOn = !dSettings.isTouchBarDisabled();
                if (turnOn) {
                    message = R.string.device_settings_touch_bar_dialog_message_on;
                } else {
                    message = R.string.device_settings_touch_bar_dialog_message_off;
                }
                break;
            case RESET_KEY:
                onUmengEvent(dSettings.isResetKeyDisabled() ?
                        "S043" : "S042");
                turnOn = !dSettings.isResetKeyDisabled();
                if (turnOn) {
                    message = R.string.device_settings_reset_key_dialog_message_on;
                } else {
                    message = R.string.device_settings_reset_key_dialog_message_off;
                }
                break;
            default:
                break;
        }
        // message stays -1 only for items with no case above. Those skip the dialog and go
        // straight to onItemCheckChangeEvent.
        if (message == -1) {
            onItemCheckChangeEvent(item);
        } else {
            new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                    .setMessage(message)
                    .addAction(R.string.cancel,
                            new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                    .addAction(0, turnOn ? R.string.device_settings_switch_dialog_on : R.string.device_settings_switch_dialog_off,
                            0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    onItemCheckChangeEvent(item);
                                }
                            })
                    .create(R.style.DialogIOSTheme)
                    .show();
        }
    }

    @Override
    public void onItemCheckChangeEvent(DeviceSettingsItem item) {
        // 权限校验成功后 再发送数据
        requestBLEWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
            @Override
            public void onPermissionGranted() {
                Device deviceInfo = CacheDevice.getDevice();
                DeviceSettings dSettings = deviceInfo.getDeviceSettings();
                switch (item) {
                    case REVERSED:
                        getPresenter().setReversed(!dSettings.isReversed());
                        break;
                    case SECURITY_MODE:
                        // Turning security mode on for S1 or S2 needs a battery above 5. A reading
                        // of 5 shows the low-battery message and sends nothing, while 6 goes
                        // ahead. Turning it off is never blocked here.
                        if (!dSettings.isSecurityMode()) {
                            int battery = dSettings.getBattery();
                            if (DeviceModel.fromValue(deviceInfo.getModel()) == DeviceModel.S1) {
                                if (battery <= 5) {
                                    showMessage(getString(R.string.message_device_enable_failed_battery_lowest));
                                    return;
                                }
                            } else if (DeviceModel.fromValue(deviceInfo.getModel()) == DeviceModel.S2) {
                                if (battery <= 5) {
                                    showMessage(getString(R.string.message_device_enable_failed_battery_lowest));
                                    return;
                                }
                            }
                        }
                        getPresenter().setSecurityMode(!dSettings.isSecurityMode());
                        break;
                    case TOUCH_BAR:
                        getPresenter().setTouchBarDisabled(!dSettings.isTouchBarDisabled());
                        break;
                    case RESET_KEY:
                        getPresenter().setResetKeyDisabled(!dSettings.isResetKeyDisabled());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * S1,S2
     */
    private void initSLockItems() {
        // 位置校准
        mAdjustingItem = mSettings.createItemView(getString(R.string.device_settings_preference_adjusting));
        mAdjustingItem.setAccessoryType(1);
        // 反锁
        mReversedItem = mSettings.createItemView(getString(R.string.device_settings_preference_reversed));
        mReversedItem.setAccessoryType(2);
        // 防拆
        mSecurityModeItem = mSettings.createItemView(getString(R.string.device_settings_preference_security_mode));
        mSecurityModeItem.setAccessoryType(2);
        // 触碰
        mTouchBarItem = mSettings.createItemView(getString(R.string.device_settings_preference_touch_bar));
        mTouchBarItem.setAccessoryType(2);
        // 复位
        mResetKeyItem = mSettings.createItemView(getString(R.string.device_settings_preference_reset_key));
        mResetKeyItem.setAccessoryType(2);
        // group one
        QMUIGroupListView.newSection(_mActivity)
                .addItemView(mNameItem, mNameItemListener) // 门锁名称
                .addItemView(mBatteryItem, null) // 电量
                .addItemView(mSnItem, null)
                .addItemView(mAdjustingItem, new OnClickListener() { // 位置校准
                    @Override
                    public void onClick(View v) {
                        onUmengEvent("S041");
                        goAdjust();
                    }
                })
                .addItemView(mReversedItem, mSwitchReversedClickListener)
                .addTo(mSettings);
        // group two
        if (mDeviceModel == DeviceModel.S1) {
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mSecurityModeItem, mSwitchSecurityModeClickListener)
                    .addTo(mSettings);
        } else {
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mSecurityModeItem, mSwitchSecurityModeClickListener)//防拆
                    .addItemView(mTouchBarItem, mSwitchTouchBarClickListener)//触碰
                    .addItemView(mResetKeyItem, mSwitchResetKeyClickListener)//复位
                    .addTo(mSettings);
        }
        // group three
        addAdminCommonItem();

        // The switches are disabled so a touch cannot flip them. The row listeners send each
        // change through the confirmation dialog, and initDeviceSetting sets the checked state
        // from the cache.
        mSecurityModeItem.getSwitch().setEnabled(false);
        mReversedItem.getSwitch().setEnabled(false);
        mTouchBarItem.getSwitch().setEnabled(false);
        mResetKeyItem.getSwitch().setEnabled(false);

        mReversedItem.setOnClickListener(mSwitchReversedClickListener);
        mSecurityModeItem.setOnClickListener(mSwitchSecurityModeClickListener);
        mTouchBarItem.setOnClickListener(mSwitchTouchBarClickListener);
        mResetKeyItem.setOnClickListener(mSwitchResetKeyClickListener);
    }

    /**
     * Each switch listener only names its item; showItemCheckChangeDialog and
     * onItemCheckChangeEvent do the work.
     */
    private View.OnClickListener mSwitchReversedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showItemCheckChangeDialog(DeviceSettingsItem.REVERSED);
        }
    };

    private View.OnClickListener mSwitchSecurityModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showItemCheckChangeDialog(DeviceSettingsItem.SECURITY_MODE);
        }
    };

    private View.OnClickListener mSwitchTouchBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showItemCheckChangeDialog(DeviceSettingsItem.TOUCH_BAR);
        }
    };

    private View.OnClickListener mSwitchResetKeyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showItemCheckChangeDialog(DeviceSettingsItem.RESET_KEY);
        }
    };

    /**
     * Builds the Admin layout for non-S models: name, battery, SN, auto-lock and, outside the
     * excluded run-mode groups, a QR code row. F1 adds a fingerprint row and G1 a password row,
     * and both open FingerprintAndPwdListFragment. Firmware and delete follow.
     */
    private void initLockItems() {
        Device deviceInfo = CacheDevice.getDevice();
        // 自动锁门
        mAutoLockItem = mSettings.createItemView(getString(R.string.device_settings_preference_auto_lock));
        mAutoLockItem.setAccessoryType(2);
        //二维码
        mQrCodeItem = mSettings.createItemView(getString(R.string.device_settings_preference_qrcode));
        mQrCodeItem.setAccessoryType(1);
        QMUIGroupListView.Section builder = QMUIGroupListView.newSection(_mActivity)
                .addItemView(mNameItem, mNameItemListener)
                .addItemView(mBatteryItem, null)
                .addItemView(mSnItem, null)
                .addItemView(mAutoLockItem, mSwitchAutoLockClickListener);
        // 部分运行模式下不显示二维码
        if(!RunMode.isModeGroupForty() && !RunMode.isModeGroupThirty()) {
            builder.addItemView(mQrCodeItem, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toQrCode();
                }
            });
        }
        builder.addTo(mSettings);
        if(DeviceModel.F1 == DeviceModel.fromValue(deviceInfo.getModel()) ) {
            mFingerprintItem = mSettings.createItemView(getString(R.string.device_settings_preference_fingerprint_setting)); //指纹与密码
            mFingerprintItem.setAccessoryType(1);
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mFingerprintItem, mFingerAndPwdItemListener)
                    .addTo(mSettings);
        }else if(DeviceModel.G1 == DeviceModel.fromValue(deviceInfo.getModel())) {
            mPasswordItem = mSettings.createItemView(getString(R.string.device_settings_preference_password_setting)); //指纹与密码
            mPasswordItem.setAccessoryType(1);
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mPasswordItem, mFingerAndPwdItemListener)
                    .addTo(mSettings);
        }
        addAdminCommonItem();
        // Auto-lock also uses a disabled switch with a row listener, but its tap goes straight to
        // the presenter with no dialog.
        mAutoLockItem.getSwitch().setEnabled(false);
        mAutoLockItem.setOnClickListener(mSwitchAutoLockClickListener);
    }

    /**
     * The final section shared by both Admin layouts. The non-Admin layout places the delete row
     * itself and has no firmware row.
     */
    private void addAdminCommonItem() {
        QMUIGroupListView.newSection(_mActivity)
                .addItemView(mFirmwareItem, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUmengEvent("S027");
                        goFirm();
                    }
                })
                .addItemView(mDeleteLockItem, mDeleteClickListener)
                .addTo(mSettings);
    }

    private OnClickListener mSwitchAutoLockClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the inverse of the cached auto-lock value at once, with no confirmation and no
            // BLE permission check.
            onUmengEvent("S050");
            DeviceSettings dSettings = CacheDevice.getDevice().getDeviceSettings();
            getPresenter().setAutoLock(!dSettings.isAutoLock());
        }
    };

    private OnClickListener mDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Identity is read again from the cache rather than from mIdentity. A missing
            // permission record counts as non-Admin and leads to the confirm-and-deleteVisitor
            // path.
            onUmengEvent("S044");
            if(CacheDevice.getDevice().getDevicePermission() == null
                    || IdentityType.fromValue(CacheDevice.getDevice().getDevicePermission().getIdentity()) != IdentityType.Admin) {
                // 非管理员直接确认删除，管理员需输入密码
                new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                        .setMessage(R.string.device_settings_delete_self_dialog_message)
                        .addAction(0, R.string.delete,
                                2, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                        getPresenter().deleteVisitor();
                                        dialog.dismiss();
                                    }
                                })
                        .addAction(0, R.string.cancel,
                                1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                        .create(R.style.DialogIOSTheme)
                        .show();
            }else {
                showCheckPasswordDialog();
            }
        }
    };

    @Override
    public void showCheckPasswordDialog() {
        // The title starts as the general delete message; G1 and F1 switch to the g wording. It
        // takes effect only when the builder is first made.
        int message = R.string.device_settings_delete_device_dialog_message;
        switch (DeviceModel.fromValue(CacheDevice.getDevice().getModel())) {
            case S1:
            case S2:
                message = R.string.device_settings_delete_device_dialog_message;
                break;
            case G1:
            case F1:
                message = R.string.device_settings_delete_device_g_dialog_message;
            default:
                break;
        }
        if (mEditTextDialogBuilder == null) {
            mEditTextDialogBuilder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.EditTextDialogBuilder(_mActivity);
            mEditTextDialogBuilder.setTitle(message)
                    .setTransformationMethod(new PasswordTransformationMethod())
                    .setPlaceholder(R.string.account_password_hint)
                    .setInputType(128)
                    .setCancelable(false)
                    .addAction(0, R.string.cancel, 1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            // The keyboard is hidden only when some view in the dialog holds
                            // focus.
                            if (dialog.getCurrentFocus() != null) {
                                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(dialog.getCurrentFocus());
                            }
                            dialog.dismiss();
                        }
                    }).addAction(0, R.string.confirm, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                    // Blank or whitespace-only input shows the hint as a toast and leaves the
                    // dialog open. Otherwise the password goes to verifyPassword. This handler
                    // never dismisses the dialog; hidePasswordInputDialog does.
                    String password = mEditTextDialogBuilder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        showToast(R.string.account_password_hint);
                    } else {
                        getPresenter().verifyPassword(password);
                    }
                }
            });
        }
        // A new dialog is created from the shared builder on every call and stored for
        // hidePasswordInputDialog.
        mPasswordInputDialog = mEditTextDialogBuilder.create(R.style.DialogIOSTheme);
        mPasswordInputDialog.show();
    }

    @Override
    public void showDeleteDeviceSuccessDialog(DeviceModel deviceModel, boolean reset) {
        // The deletion is posted on EventBus with tag DEVICE before the dialog shows, so
        // subscribers hear of it even if the user never taps.
        EventBus.getDefault().post("DEVICE/deleted", "DEVICE");
        int title = R.string.device_settings_delete_device_success_dialog_title;
        int message = R.string.device_settings_delete_device_success_dialog_message;
        // Without a reset, the title switches to the without-reset variant. G1 and F1 also get
        // their own message in each case; for example, F1 with reset false uses the without-reset
        // F1 message.
        if (!reset) {
            title = R.string.device_settings_delete_device_success_without_reset_dialog_title;
        }
        switch (deviceModel) {
            case G1:
                if (reset) {
                    message = R.string.device_settings_delete_device_success_g1_dialog_message;
                } else {
                    message = R.string.device_settings_delete_device_success_without_reset_g1_dialog_message;
                }
                break;
            case F1:
                if (reset) {
                    message = R.string.device_settings_delete_device_success_f1_dialog_message;
                } else {
                    message = R.string.device_settings_delete_device_success_without_reset_f1_dialog_message;
                }
                break;
            default:
                break;
        }
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .addAction(0, R.string.got_it,
                        0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Tapping the button leaves the screen. In run-mode group fifty it
                                // goes home through the router. Otherwise DeviceNoneFragment
                                // replaces the stack up to and including the home fragment.
                                if(RunMode.isModeGroupFifty()) {
                                    RouteNavigator.toHome();
                                }else {
                                    extraTransaction()
                                            .setTag("/Device/NoneFragment")
                                            .startWithPopTo(DeviceNoneFragment.newInstance(), "/Device/HomeFragment", true);
                                }
                            }
                        })
                .create(R.style.DialogIOSTheme)
                .show();
    }

    /**
     * Admin rename path. The editor is prefilled with the cached name, and onSubmitClick hands the
     * result to renameDevice.
     */
    private OnClickListener mNameItemListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onUmengEvent("S018");
            NameEditInfo info = new NameEditInfo(
                    getString(R.string.device_settings_name),
                    CacheDevice.getDevice().getName(),
                    getString(R.string.device_settings_name_hint),
                    getString(R.string.device_settings_name_invalid),
                    getString(R.string.device_settings_name_empty),
                    getString(R.string.save));
            mNameEditFragment = NameEditFragment.newInstance(info, SherlockSettingFragment.this);
            start(mNameEditFragment);
        }
    };

    private OnClickListener mFingerAndPwdItemListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // F1 and G1 rows share this listener and open the same list screen.
            start(FingerprintAndPwdListFragment.newInstance());
        }
    };

    @Override
    public void killMyself() {
        pop();
    }

    @Override
    public void goAdjust() {
        start(DeviceAdjustFragment.newInstance());
    }

    @Override
    public void goFirm() {
        // Request code 2 is the one onFragmentResult checks for the firmware screen.
        startForResult(FirmFragment.newInstance(CacheDevice.getDevice()), 2);
    }

    @Override
    public void changeDeviceNameSuccessfully(String devicename) {
        // Admins rename the device itself, so name and alias both change. Everyone else, including
        // a device with no permission record, changes only their alias, shown in the alias row. The
        // cache is saved to the database and announced before the editor closes.
        if (CacheDevice.getDevice().getDevicePermission() != null
                && IdentityType.fromValue(CacheDevice.getDevice().getDevicePermission().getIdentity()) == IdentityType.Admin) {
            CacheDevice.getDevice().setAlias(devicename);
            CacheDevice.getDevice().setName(devicename);
            mNameItem.setDetailText(devicename);
        } else {
            mAliasItem.setDetailText(devicename);
            CacheDevice.getDevice().setAlias(devicename);
        }
        SherlockDbHelper.saveDevice(CacheDevice.getDevice());
        EventBus.getDefault().post("DEVICE/name", "DEVICE");
        if (mNameEditFragment != null) {
            mNameEditFragment.pop();
        }
    }

    private void toQrCode() {
        start(DeviceQrCodeFragment.newInstance());
    }

    @Override
    public void onMenuClick(String menu) {

    }

    @Override
    public void hidePasswordInputDialog() {
        // Null until the password dialog has been shown once.
        if (mPasswordInputDialog != null) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mPasswordInputDialog.getCurrentFocus());
            mPasswordInputDialog.dismiss();
        }
    }

    @Override
    public void onSubmitClick(String name) {
        // Both name and alias edits arrive here. changeDeviceNameSuccessfully later decides by
        // identity which fields change.
        getPresenter().renameDevice(name);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Logs the cached version, the returned version and whether they match.
        LogUtils.d(CacheDevice.getDevice().getDeviceSettings().getFirmwareVersion(), data.getString("arg_firm_version"),
                TextUtils.equals(CacheDevice.getDevice().getDeviceSettings().getFirmwareVersion(),
                        data.getString("arg_firm_version")));
        // Only result code 18 from the goFirm request counts. An unchanged version is neither
        // stored nor reported; a different one is written to the cache and sent through
        // reportFirmwareCode.
        if (requestCode == 2) {
            if (resultCode == 18) {
                String firmVersion = data.getString("arg_firm_version");
                if (!TextUtils.equals(CacheDevice.getDevice().getDeviceSettings().getFirmwareVersion(), firmVersion)) {
                    CacheDevice.getDevice().getDeviceSettings().setFirmwareVersion(firmVersion);
                    getPresenter().reportFirmwareCode(firmVersion);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the editor reference along with the view.
        if (mNameEditFragment != null) {
            mNameEditFragment = null;
        }
        super.onDestroyView();
    }

}
