/*
 * Shows and edits the settings of the cached part: name, battery state, serial number, related
 * device, fingerprints, firmware and deletion. Every row reads from CachePart.getPart(), so
 * refreshPartInfo must run after the cache changes. Pull-to-refresh asks the presenter for device
 * status behind a Bluetooth permission check, and refreshPartInfo(boolean) is the hook that
 * reports the outcome. Renaming goes through NameEditFragment, which calls back onSubmitClick, and
 * the result arrives in changePartNameSuccessfully. Deletion opens a password dialog whose confirm
 * button passes the text to the presenter, and a success dialog then pops this screen; name and
 * list changes are posted on the EventBus under the tag "part".
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.common.NameEditInfo;
import com.zalmerio.sherlock.commonres.widget.ListItemView;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.component.PartSettingComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartSettingPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.FirmFragment;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen for one part's settings; it also acts as the submit listener that NameEditFragment calls
 * with the edited name.
 */
public class PartSettingFragment extends SherlockPermissionFragment<PartSettingPresenter>
        implements NameEditFragment.OnSubmitClickListener, PartsEditContract.View2 {

    @BindView(R.id.settings)
    QMUIGroupListView mSettings;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    /**
     * Rows of the settings list, created in initItems; they must exist before refreshPartInfo
     * writes detail text into them.
     */
    private QMUICommonListItemView mNameItem,
            mBatteryItem = null,
            mSnItem,
            mFirmwareItem,
            mPasswordItem,
            mRelateLockItem,
            mFingerprintItem;
    /**
     * Custom accessory for the battery row, holding the level icon and the last-update text;
     * inflated in initView so it exists before initItems attaches it.
     */
    private View mBatteryView;
    private ImageView mBatteryStatus;
    private TextView mBatteryUpdateTime;
    private ListItemView mDeleteLockItem;
    /**
     * Kept so changePartNameSuccessfully can pop the editor after a rename; cleared in
     * onDestroyView.
     */
    private NameEditFragment mNameEditFragment;
    private QMUIDialog mPasswordInputDialog;
    /**
     * Built once, on the first showCheckPasswordDialog, and reused; each call creates a fresh
     * dialog from it into mPasswordInputDialog.
     */
    private QMUIDialog.EditTextDialogBuilder mEditTextDialogBuilder;

    public static PartSettingFragment newInstance() {
        return new PartSettingFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its module and injects it, which supplies the
        // presenter that getPresenter() returns.
        PartSettingComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false and not returned; initItems later places it in the
        // battery row.
        mBatteryView = inflater.inflate(R.layout.item_battery_info, container, false);
        mBatteryStatus = mBatteryView.findViewById(R.id.img_battery);
        mBatteryUpdateTime = mBatteryView.findViewById(R.id.tv_battery_update_time);

        // The returned root is where R.id.settings, R.id.refresh and R.id.top_bar are looked up
        // for the @BindView fields.
        return inflater.inflate(R.layout.fragment_part_setting, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.parts_setting);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // Pull-to-refresh requests device status only after Bluetooth permission is granted; the
        // spinner stops only when refreshPartInfo(boolean) calls finishRefresh.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
                            @Override
                            public void onPermissionGranted() {
                                getPresenter().requestDeviceStatus();
                            }
                        });
                    }
                });
            }
        });
        // Runs last because initItems fills mSettings and ends by copying the cached part into the
        // rows.
        initItems();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Matches the request code 2 that goFirm passes and result code 18; for this pair data
        // must be non-null, since getString is called on it directly.
        if (requestCode == 2 && resultCode == 18) {
            String firmVer = data.getString("arg_firm_version");
            // Only a changed version updates the cache and asks the presenter to refresh;
            // TextUtils.equals treats two nulls as equal, so a missing version on both sides does
            // nothing.
            if (!TextUtils.equals(CachePart.getPart().getFirmVersion(), firmVer)) {
                CachePart.getPart().setFirmVersion(firmVer);
                getPresenter().refreshPartInfo2();
            }
        }
    }

    /**
     * Creates each row, then groups them into two sections: name, battery, serial, related device
     * and fingerprints first, firmware and delete second. Battery and serial get a null listener
     * and so have no click action.
     */
    private void initItems() {

        mNameItem = mSettings.createItemView(getString(R.string.parts_setting_name));
        mNameItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mBatteryItem = mSettings.createItemView(getString(R.string.parts_setting_battery));
        mBatteryItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mBatteryItem.addAccessoryCustomView(mBatteryView);
        mSnItem = mSettings.createItemView(getString(R.string.device_settings_preference_sn));
        mSnItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        mFirmwareItem = mSettings.createItemView(getString(R.string.device_settings_preference_firmware));
        mFirmwareItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The delete row is a ListItemView built by hand rather than through createItemView, so it
        // needs the warning text colour and the theme's qmui_list_item_height set explicitly.
        mDeleteLockItem = new ListItemView(_mActivity);
        mDeleteLockItem.setText(getString(R.string.device_settings_preference_delete));
        mDeleteLockItem.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_warn));
        mDeleteLockItem.setOrientation(LinearLayout.VERTICAL);
        mDeleteLockItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                QMUIResHelper.getAttrDimen(_mActivity, com.qmuiteam.qmui.R.attr.qmui_list_item_height)));
        mDeleteLockItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFingerprintItem = mSettings.createItemView(getString(R.string.parts_setting_fingerprints_manager));
        mFingerprintItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mRelateLockItem = mSettings.createItemView(getString(R.string.parts_setting_relate_device));
        mRelateLockItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUIGroupListView.newSection(_mActivity)
                .addItemView(mNameItem, mNameItemListener)
                .addItemView(mBatteryItem, null)
                .addItemView(mSnItem, null)
                .addItemView(mRelateLockItem, mRelateDeviceClickListener)
                .addItemView(mFingerprintItem, mFingerAndPwdItemListener)
                .addTo(mSettings);

        QMUIGroupListView.newSection(_mActivity)
                .addItemView(mFirmwareItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goFirm();
                    }
                })
                .addItemView(mDeleteLockItem, mDeleteClickListener)
                .addTo(mSettings);
        refreshPartInfo();
    }

    /**
     * 跳转固件升级界面
     */
    @Override
    public void goFirm() {
        // Request code 2 is the one onFragmentResult checks to pick up a new firmware version.
        startForResult(FirmFragment.newInstance(CachePart.getPart()), 2);
    }

    /**
     * 跳转SLock列表
     */
    @Override
    public void toSLockList() {
        start(SLockListFragment.newInstance());
    }

    @Override
    public void killMyself() {
        pop();
    }

    /**
     * Only forwards the name; the cache and the row change in changePartNameSuccessfully once the
     * rename succeeds.
     */
    @Override
    public void onSubmitClick(String name) {
        getPresenter().updatePart(name);
    }

    @Override
    public void onMenuClick(String name) {

    }

    @Override
    public void refreshPartInfo(boolean success) {
        // Always stops the refresh spinner, passing the outcome; rows are redrawn from the cache
        // only on success.
        mRefresh.finishRefresh(success);
        if (success)
            refreshPartInfo();
    }

    /**
     * Copies the cached part into the rows, and returns without touching them when no part is
     * cached.
     */
    public void refreshPartInfo() {
        if (CachePart.getPart() == null)
            return;
        mNameItem.setDetailText(CachePart.getPart().getName());
        // updateTime holds seconds: "1500" becomes 1500000 ms before formatting, then the battery
        // summary text is appended inside parentheses. An empty value shows the unknown text
        // instead.
        if (TextUtils.isEmpty(CachePart.getPart().getUpdateTime()))
            mBatteryUpdateTime.setText(getString(R.string.device_settings_preference_summary_battery_unknown));
        else
            mBatteryUpdateTime.setText("( " + TimeUtils.millis2String(Long.parseLong(CachePart.getPart().getUpdateTime())
                    * 1000) + getString(R.string.device_settings_preference_summary_battery) + " )");
        // battery_status must be a decimal integer for Integer.parseInt, which otherwise throws
        // NumberFormatException; DeviceResourceMapper turns the level into an icon. When it is
        // empty the previous icon stays.
        if (!TextUtils.isEmpty(CachePart.getPart().getBattery_status()))
            mBatteryStatus.setImageResource(DeviceResourceMapper.getBatteryLevelIconRes(Integer.parseInt(CachePart.getPart().getBattery_status())));
        mSnItem.setDetailText(CachePart.getPart().getSn());
        // An empty or null related name clears the row, so no stale name is left from an earlier
        // part.
        if (!TextUtils.isEmpty(CachePart.getPart().getPartRelateDeviceName()))
            mRelateLockItem.setDetailText(CachePart.getPart().getPartRelateDeviceName());
        else
            mRelateLockItem.setDetailText("");
    }

    @Override
    public void hidePasswordInputDialog() {
        // Null until showCheckPasswordDialog has run once.
        if (mPasswordInputDialog != null)
            mPasswordInputDialog.dismiss();
    }

    @Override
    public void changePartNameSuccessfully(String newName) {
        // Cache first, so later refreshPartInfo calls keep the new name, then the row, then the
        // editor is closed.
        CachePart.getPart().setName(newName);
        mNameItem.setDetailText(newName);
        if (mNameEditFragment != null)
            mNameEditFragment.pop();

        // Reaches every subscriber of the "part" tag, including refreshRelateDeviceName in this
        // fragment.
        EventBus.getDefault().post("part/refresh_name ", "part");
    }

    @Override
    public void showCheckPasswordDialog() {
        if (mEditTextDialogBuilder == null) {
            mEditTextDialogBuilder = new QMUIDialog.EditTextDialogBuilder(_mActivity);
            mEditTextDialogBuilder.setTransformationMethod(new PasswordTransformationMethod())
                    .setTitle(R.string.device_settings_delete_parts_dialog_message)
                    .setPlaceholder(R.string.account_password_hint)
                    .setInputType(128)
                    .setCancelable(false)
                    .addAction(0, R.string.cancel, 1, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Hides the keyboard before dismissing, but only when the dialog still
                            // has a focused view.
                            if (null != dialog.getCurrentFocus()) {
                                KeyboardUtils.hideSoftInput(dialog.getCurrentFocus());
                            }
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, R.string.confirm, QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Empty input after trimming shows the hint as a toast and leaves the
                            // dialog open; the confirm action never dismisses it, so
                            // hidePasswordInputDialog is what closes it.
                            String password = mEditTextDialogBuilder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(password))
                                showToast(R.string.account_password_hint);
                            else
                                getPresenter().verifyPassword(password);
                        }
                    });
        }
        // A new dialog per call from the shared builder; the reference is replaced so
        // hidePasswordInputDialog dismisses the latest one.
        mPasswordInputDialog = mEditTextDialogBuilder.create(R.style.DialogIOSTheme);
        mPasswordInputDialog.show();
    }

    @Override
    public void showDeleteDeviceSuccessDialog(DeviceModel model, boolean deleteIFinder) {
        // Posted before the dialog appears, so subscribers of "part" can refresh their lists;
        // model and deleteIFinder are not used here.
        EventBus.getDefault().post("part/refresh_list", "part");
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.device_settings_delete_device_success_dialog_title)
                .setMessage(R.string.device_settings_delete_device_success_parts_dialog_message)
                .setCancelable(false)
                .addAction(0,
                        R.string.got_it, QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The dialog cannot be cancelled, so this button is the only way
                                // out and always leaves the settings screen.
                                dialog.dismiss();
                                killMyself();
                            }
                        })
                .create(R.style.DialogIOSTheme)
                .show();
    }

    /**
     * 关联设备改变
     *
     * @param event 事件
     */
    @Subscriber(tag = "part")
    public void refreshRelateDeviceName(String event) {
        // Same rule as in refreshPartInfo, run for every String event posted under "part",
        // including the ones this fragment posts itself.
        if (!TextUtils.isEmpty(CachePart.getPart().getPartRelateDeviceName()))
            mRelateLockItem.setDetailText(CachePart.getPart().getPartRelateDeviceName());
        else
            mRelateLockItem.setDetailText("");
    }

    @Override
    public void onDestroyView() {
        // Drops the editor reference along with the view.
        if (mNameEditFragment != null)
            mNameEditFragment = null;
        super.onDestroyView();
    }

    private View.OnClickListener mRelateDeviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no related device, asks the presenter for fingerprints behind a Bluetooth
            // permission check; with one, opens PartRelatedDeviceFragment instead.
            if (TextUtils.isEmpty(CachePart.getPart().getPartRelateDeviceName())) {
                requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getPresenter().requestFingerprints();
                    }
                });
            } else
                start(PartRelatedDeviceFragment.newInstance());
        }
    };

    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCheckPasswordDialog();
        }
    };

    private View.OnClickListener mNameItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Prefills the editor with the cached name plus title, hint, invalid and empty
            // messages and the save label; this fragment is passed as the submit listener.
            NameEditInfo info = new NameEditInfo(getString(R.string.device_settings_name),
                    CachePart.getPart().getName(),
                    getString(R.string.device_settings_name_hint),
                    getString(R.string.device_settings_name_invalid),
                    getString(R.string.device_settings_name_empty),
                    getString(R.string.save));
            mNameEditFragment = NameEditFragment.newInstance(info, PartSettingFragment.this);
            start(mNameEditFragment);
        }
    };

    private View.OnClickListener mFingerAndPwdItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            start(PartFingerAndPasswordFragment.newInstance());
        }
    };
}
