/*
 * Drives the screen that shows the selected lock and operates it: it refreshes that lock from the
 * server, sends lock and unlock commands over Bluetooth, scans for the strongest nearby known
 * lock, and reports each successful lock or unlock to the server. refreshDevice chooses between a
 * personal load and a project load. Both zip parallel requests, save settings and permission to
 * the local database and make the result the main device in CacheDevice, which the other methods
 * read. Lock and unlock first call DeviceApi.authDevice for S-model locks whose holder is not an
 * admin, then give the command to SherlockBluetooth with this presenter as the callback, so the
 * result comes back in onResponse. onResponse uploads an operation log and stores it as an
 * UploadingLog when the upload fails; uploadPendingLogs resends those after a personal refresh
 * that yields a device.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.commonsdk.store.KeyValueStore;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.cache.CacheAd;
import com.zalmerio.sherlock.pro.device.enums.AdType;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.api.MsgApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadData;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.AssetsAdResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSettingsResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.Flag;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockblenet.api2.DeviceApi;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAuthResp;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.zalmerio.sherlockdb.entity.DeviceSettings;
import com.zalmerio.sherlockdb.entity.UploadingLog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * @desc 显示当前选中的锁并进行操作
 */
@FragmentScope
public class DeviceOperationPresenter extends SherlockDevicePresenter<DeviceSettingsContract2.Model, DeviceSettingsContract2.View2> {
    /**
     * Passed to the HttpErrorHandler in fetchDevicePermission, which falls back to it when no
     * permission is cached.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;//用于管理所有activity
    /**
     * Scan state for searchNearbyDevice: the address and signal strength of the strongest matching
     * lock seen so far, reset before every scan.
     */
    String foundMacAddress = null;
    /**
     * Starting value for the strongest signal. While foundMacAddress is empty the signal
     * comparison is skipped, so the first matching lock is recorded whatever its rssi.
     */
    int foundRssi = -500;

    @Inject
    public DeviceOperationPresenter(DeviceSettingsContract2.Model model, DeviceSettingsContract2.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 当前页面销毁的时候
     */
    @Override
    public void onDestroy() {
        // Drops the injected references once the base teardown has run. fetchDevicePermission
        // passes rxErrorHandler to its handler, so it should not be called after this.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 刷新锁状态
     */
    public void refreshDevice() {
        // Group mode loads the lock through the project endpoint; any other mode uses the personal
        // endpoints, which also fetch the home-page ad.
        if (RunMode.isModeGroupFifty()) {
            loadProjectDevice();
        } else {
            loadLockDevice();
        }
    }

    /**
     * 请求数据，更新本地存储
     */
    private void loadLockDevice() {
        // Both the lock id and the cached device come from CacheDevice. With no cached device the
        // method returns before any request, so the loading indicator is never shown.
        final String deviceId = CacheDevice.getLockId();
        // get main device
        final Device cachedDevice = CacheDevice.getDevice();
        if (cachedDevice == null) {
            return;
        }
        // zip emits only after all four requests have answered. If any of them fails, the whole
        // chain ends in onError and none of the other results are applied.
        Observable.zip(
                mModel.getDeviceInfo(deviceId, CacheDevice.getDevice().getMacAddress(), CacheDevice.getDevice().getSn()),
                mModel.getDeviceSettings(deviceId),
                mModel.getDeviceSupreme(deviceId),
                mModel.getAssetsAd(AdType.HOME_PAGE_BANNER.getCode()),
                new Function4<SherlockResponse<DeviceInfoResp>, SherlockResponse<DeviceSettingsResp>, SherlockResponse<DeviceSupremeResp>, SherlockResponse<AssetsAdResp>, Device>() {
                    @Override
                    public Device apply(SherlockResponse<DeviceInfoResp> deviceInfoResponse,
                                        SherlockResponse<DeviceSettingsResp> deviceSettingsResponse,
                                        SherlockResponse<DeviceSupremeResp> devicePermissionSherlockResponse,
                                        SherlockResponse<AssetsAdResp> adsElementEntrySherlockResponse) throws Exception {
                        // check if data valid
                        if (deviceInfoResponse.isBadToken() ||
                                deviceSettingsResponse.isBadToken() ||
                                devicePermissionSherlockResponse.isBadToken() ||
                                adsElementEntrySherlockResponse.isBadToken()) {
                            // A bad token in any of the four responses logs the user out. The flag
                            // passed to the login route is always the device-info response's flag,
                            // even when another response held the bad token.
                            AccountManager.logout();
                            RouteNavigator.toLoginWithTokenError(deviceInfoResponse.flag);
                            return null;
                        }

                        // cache ad
                        if (adsElementEntrySherlockResponse.isSuccess()) {
                            // The ad is cached first, so CacheAd.getAd() below can read its id.
                            CacheAd.save(adsElementEntrySherlockResponse.data);
                            // 每个广告只show一次
                            if (!KeyValueStore.getStore().decodeBool(CacheAd.getAd().getAd_id())) {
                                ((DeviceSettingsContract2.View2) getRootView()).showActivityDialog();
                                // Marks this ad id as shown. For example, an ad with id "a1" opens
                                // the dialog on the first refresh, and on later refreshes
                                // decodeBool("a1") is true so no dialog opens. A new id opens the
                                // dialog again.
                                KeyValueStore.getStore().encode(CacheAd.getAd().getAd_id(), true);
                            }
                        }

                        // main device info
                        if (deviceInfoResponse.isSuccess()) {
                            // When a device is already cached it is updated in place, so fields
                            // that the device-info response does not carry keep their cached
                            // values.
                            Device device = CacheDevice.getDevice();
                            if (device == null) {
                                device = DeviceMapper.fromDeviceInfoResp(deviceInfoResponse.data);
                            } else {
                                DeviceMapper.copyDeviceInfo(device, deviceInfoResponse.data);
                            }

                            // Settings and permission are attached only when their own request
                            // succeeded. Otherwise the device keeps whatever settings and
                            // permission it had before.
                            if (deviceSettingsResponse.isSuccess()) {
                                DeviceSettings deviceSettings = DeviceMapper.fromDeviceSettingsResp(deviceSettingsResponse.data);
                                deviceSettings.setUserId(AccountManager.getInstance().getUserId());
                                deviceSettings.setDeviceId(device.getDeviceId());
                                device.setDeviceSettings(deviceSettings);
                                // The settings are tagged with the current user and this device id
                                // before saving, which ties the database row to both.
                                SherlockDbHelper.saveDeviceSettings(deviceSettings);
                            }

                            if (devicePermissionSherlockResponse.isSuccess()) {
                                DevicePermission devicePermission = DeviceMapper.fromDeviceSupremeResp(devicePermissionSherlockResponse.data);
                                devicePermission.setUserId(AccountManager.getUserId());
                                devicePermission.setDeviceId(device.getDeviceId());
                                device.setDevicePermission(devicePermission);
                                SherlockDbHelper.saveDevicePermission(devicePermission);
                            }

                            // The device becomes the main device only after the settings and
                            // permission have been attached, so readers of CacheDevice see the
                            // combined object.
                            CacheDevice.setMainDevice(device);
                            return device;
                        } else {
                            return null;
                        }
                    }
                })
                .compose(RxUtils.applyIoToMain())
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs before any request is made. With no network the subscription is
                    // disposed here, so no request is sent, a toast is shown instead of the
                    // loading indicator, and neither onComplete nor onError is reached.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // check net
                        if (!(NetworkUtils.isConnected() || NetworkUtils.isAvailable())) {
                            ((DeviceSettingsContract2.View2) getRootView()).showToast(R.string.public_net_not_available);
                            disposable.dispose();
                        } else {
                            ((DeviceSettingsContract2.View2) getRootView()).showLoading();
                        }
                    }
                })
                .doOnComplete(new Action() {
                    // After the single zipped result has been handled, loading is hidden and the
                    // lock UI is rebuilt from the updated cache.
                    @Override
                    public void run() throws Exception {
                        ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                        ((DeviceSettingsContract2.View2) getRootView()).initLockInfoUi();
                    }
                })
                .subscribe(new Observer<Device>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the presenter so that it is disposed
                        // together with the presenter.
                        addDispose(disposable);
                    }

                    @Override
                    public void onNext(Device device) {
                        handleDevice(device);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure still hides loading and rebuilds the lock UI, which then shows
                        // whatever CacheDevice already held.
                        LogUtils.e(e);
                        ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                        ((DeviceSettingsContract2.View2) getRootView()).initLockInfoUi();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Pending operation logs are resent only after a personal refresh that
                    // produced a device. The project path never resends them.
                    public void handleDevice(Device device) {
                        ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                        if (device != null) {
                            uploadPendingLogs();
                        }
                    }
                });
    }

    /**
     * 请求数据，更新本地存储
     */
    private void loadProjectDevice() {
        // Project variant of loadLockDevice. It does not check for a cached device, does not check
        // for bad tokens, and does not fetch the ad.
        final String deviceId = CacheDevice.getLockId();
        Observable.zip(
                mModel.getProjectDeviceInfo(ProjectManager.projectId(), deviceId),
                mModel.getDeviceSettings(deviceId),
                mModel.getDeviceSupreme(deviceId),
                new Function3<SherlockResponse<ProjectDeviceInfoResp>, SherlockResponse<DeviceSettingsResp>, SherlockResponse<DeviceSupremeResp>, Device>() {
                    @Override
                    public Device apply(SherlockResponse<ProjectDeviceInfoResp> deviceInfoResponse, SherlockResponse<DeviceSettingsResp> deviceSettingsResponse, SherlockResponse<DeviceSupremeResp> devicePermissionSherlockResponse) throws Exception {
                        if (deviceInfoResponse.isSuccess()) {
                            // Unlike loadLockDevice, a new Device is built from the project
                            // response every time. It replaces the cached main device rather than
                            // updating it.
                            Device device = DeviceMapper.fromProjectDeviceInfo(deviceInfoResponse.data);
                            if (deviceSettingsResponse.isSuccess()) {
                                DeviceSettings deviceSettings = DeviceMapper.fromDeviceSettingsResp(deviceSettingsResponse.data);
                                deviceSettings.setUserId(AccountManager.getInstance().getUserId());
                                deviceSettings.setDeviceId(device.getDeviceId());
                                device.setDeviceSettings(deviceSettings);
                                SherlockDbHelper.saveDeviceSettings(deviceSettings);
                            }

                            if (devicePermissionSherlockResponse.isSuccess()) {
                                DevicePermission devicePermission = DeviceMapper.fromDeviceSupremeResp(devicePermissionSherlockResponse.data);
                                devicePermission.setUserId(AccountManager.getUserId());
                                devicePermission.setDeviceId(device.getDeviceId());
                                device.setDevicePermission(devicePermission);
                                SherlockDbHelper.saveDevicePermission(devicePermission);
                            }

                            // Settings and permission are saved the same way as in the personal
                            // path, then the new device becomes the main device.
                            CacheDevice.setMainDevice(device);
                            return device;
                        } else {
                            return null;
                        }
                    }
                })
                .compose(RxUtils.applyIoToMain())
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // check net
                        if (!(NetworkUtils.isConnected() || NetworkUtils.isAvailable())) {
                            ((DeviceSettingsContract2.View2) getRootView()).showToast(R.string.public_net_not_available);
                            disposable.dispose();
                        } else {
                            ((DeviceSettingsContract2.View2) getRootView()).showLoading();
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                        ((DeviceSettingsContract2.View2) getRootView()).initLockInfoUi();
                    }
                })
                .subscribe(new Observer<Device>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDispose(disposable);
                    }

                    @Override
                    public void onNext(Device device) {
                        handleDevice(device);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                        ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                        ((DeviceSettingsContract2.View2) getRootView()).initLockInfoUi();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Only hides loading; the lock UI is rebuilt in doOnComplete or onError.
                    public void handleDevice(Device device) {
                        ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                    }
                });
    }

    /**
     * 上锁
     */
    public void lockDevice() {
        // Requires a main device in CacheDevice, since it is dereferenced below without a null
        // check.
        getRootView().showLoadingWithMessageRes(R.string.message_device_locking);

        DevicePermission dp = CacheDevice.getDevice().getDevicePermission();
        // The identity stays null when the device has no permission record, and null does not
        // count as Admin below.
        IdentityType type = null;
        if (dp != null) type = IdentityType.fromValue(dp.getIdentity());

        // Example: an S-model lock held by a Visitor, or by a user with no permission record, is
        // checked with the server first. An Admin, or any lock that is not S-model, gets the Lock
        // command at once.
        if (CacheDevice.getDevice().isSModel() && type != IdentityType.Admin) {
            final IdentityType finalType = type;
            DeviceApi.authDevice(CacheDevice.getDevice().getMacAddress(), CacheDevice.getDevice().getSn(), "").compose(RxUtils.applyIoToMain())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Observer<SherlockResponse<DeviceAuthResp>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(SherlockResponse<DeviceAuthResp> deviceAuthRespSherlockResponse) {
                            handleAuthResponse(deviceAuthRespSherlockResponse);
                        }

                        public void handleAuthResponse(SherlockResponse<DeviceAuthResp> deviceAuthRespSherlockResponse) {
                            // Only NO_DATA and NO_PERMISSION block the command. Any other flag,
                            // including failure flags other than these two, enables the device and
                            // sends Lock.
                            Flag flag = Flag.fromValue(deviceAuthRespSherlockResponse.flag);
                            if (flag == Flag.NO_DATA || flag == Flag.NO_PERMISSION) {
                                // A Visitor sees the invalid-status message and a Master sees the
                                // no-permission message. Any other identity gets no toast, but the
                                // device is still disabled and loading is hidden.
                                if (finalType == IdentityType.Visitor) {
                                    ((DeviceSettingsContract2.View2) mRootView).showToast(R.string.message_device_status_invalid);
                                } else if (finalType == IdentityType.Master) {
                                    ((DeviceSettingsContract2.View2) mRootView).showToast(R.string.message_device_no_permission);
                                }
                                ((DeviceSettingsContract2.View2) mRootView).setDeviceEnable(false);
                                ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                            } else {
                                ((DeviceSettingsContract2.View2) mRootView).setDeviceEnable(true);
                                // The presenter is the callback, so the Bluetooth result arrives
                                // in onResponse, which hides the loading indicator shown above.
                                SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Lock), DeviceOperationPresenter.this);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // If the authorization request itself fails, the command is still
                            // sent, so a network error does not block locking.
                            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Lock), DeviceOperationPresenter.this);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Lock), this);
        }
    }

    /**
     * 开锁
     */
    public void unlockDevice() {
        // Same flow as lockDevice, with the unlocking message and the Unlock command.
        getRootView().showLoadingWithMessageRes(R.string.message_device_unlocking);

        DevicePermission dp = CacheDevice.getDevice().getDevicePermission();
        IdentityType type = null;
        if (dp != null) type = IdentityType.fromValue(dp.getIdentity());

        if (CacheDevice.getDevice().isSModel() && type != IdentityType.Admin) {
            final IdentityType finalType = type;
            DeviceApi.authDevice(CacheDevice.getDevice().getMacAddress(), CacheDevice.getDevice().getSn(), "").compose(RxUtils.applyIoToMain())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Observer<SherlockResponse<DeviceAuthResp>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(SherlockResponse<DeviceAuthResp> deviceAuthRespSherlockResponse) {
                            handleAuthResponse(deviceAuthRespSherlockResponse);
                        }

                        public void handleAuthResponse(SherlockResponse<DeviceAuthResp> deviceAuthRespSherlockResponse) {
                            Flag flag = Flag.fromValue(deviceAuthRespSherlockResponse.flag);
                            if (flag == Flag.NO_DATA || flag == Flag.NO_PERMISSION) {
                                if (finalType == IdentityType.Visitor) {
                                    ((DeviceSettingsContract2.View2) mRootView).showToast(R.string.message_device_status_invalid);
                                } else if (finalType == IdentityType.Master) {
                                    ((DeviceSettingsContract2.View2) mRootView).showToast(R.string.message_device_no_permission);
                                }
                                ((DeviceSettingsContract2.View2) mRootView).setDeviceEnable(false);
                                ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                            } else {
                                ((DeviceSettingsContract2.View2) mRootView).setDeviceEnable(true);
                                SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Unlock), DeviceOperationPresenter.this);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // As with locking, a failed authorization request still sends the
                            // Unlock command.
                            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Unlock), DeviceOperationPresenter.this);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.Unlock), this);
        }
    }

    /**
     * 搜索附近锁，如果存在，设为当前锁并刷新
     */
    public void searchNearbyDevice() {
        // Matches the strongest nearby lock against the saved main devices and, when one matches,
        // makes it the main device and refreshes it.
        getRootView().showLoading();
        try {
            // The saved main devices are loaded before the scan starts, and the callbacks below
            // compare against this list.
            SherlockDbHelper.findMainDevicesAsync(new FindMultiCallback<Device>() {
                @Override
                public void onFinish(final List<Device> list) {
                    // Resets the previous scan's result so that an earlier scan cannot leak into
                    // this one.
                    foundMacAddress = null;
                    foundRssi = -500;
                    SherlockBluetooth.resetConnection();
                    // The last argument, 2000, is handed to startSearch together with the
                    // callback.
                    SherlockBluetooth.startSearch(new ScanCallback() {
                        @Override
                        public void onDeviceFound(String address, String name, int rssi, ParsedAdv parsedAdv) {
                            // 记录信号最强的锁
                            boolean filter = parsedAdv == null ||
                                    TextUtils.isEmpty(name) ||
                                    !name.toUpperCase().startsWith("SHERLOCK") ||
                                    (!TextUtils.isEmpty(foundMacAddress) && rssi <= foundRssi);

                            // Example: with -70 recorded, a "Sherlock-x" advert at -80 is filtered
                            // because -80 <= -70, while one at -60 replaces it. Adverts without
                            // parsed data, with an empty name, or with a name not starting with
                            // SHERLOCK (case-insensitive) are always ignored.
                            if (!filter) {
                                foundMacAddress = address;
                                foundRssi = rssi;
                            }
                        }

                        @Override
                        public void onStart() {
                            ((DeviceSettingsContract2.View2) getRootView()).hideLoading();

                            // Takes the first saved device whose MAC address equals the recorded
                            // address. If the list has no such device, a not-found toast is shown.
                            Device finalResultDevice = null;
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(list.get(i).getMacAddress(), foundMacAddress)) {
                                    finalResultDevice = list.get(i);
                                    break;
                                }
                            }

                            // A match becomes the main device and refreshDevice reloads it from
                            // the server.
                            if (finalResultDevice != null) {
                                CacheDevice.setMainDevice(finalResultDevice);
                                refreshDevice();
                            } else {
                                ((DeviceSettingsContract2.View2) getRootView()).showToast(R.string.device_scan_search_not_found);
                            }
                        }

                        // This callback hides loading and shows the tip_open_gps message.
                        @Override
                        public void onStop() {
                            ((DeviceSettingsContract2.View2) getRootView()).hideLoading();
                            ((DeviceSettingsContract2.View2) getRootView()).showToast(R.string.tip_open_gps);
                        }
                    }, 2000);
                }
            });
        } catch (Exception ex) {
            // Only exceptions thrown while starting the database query land here; loading is
            // hidden so the screen is not left blocked.
            ex.printStackTrace();
            getRootView().hideLoading();
        }
    }

    @Override
    public void onResponse(DeviceResponse deviceResponse) {
        // The base class handles the response first. Failed responses then return with no dialog
        // and no upload.
        super.onResponse(deviceResponse);

        if (!deviceResponse.isSuccess()) {
            return;
        }

        // For Lock and Unlock the result dialog is shown and the Bluetooth connection is reset.
        // Every other successful command type still goes on to the upload below.
        if (deviceResponse.getCommandType() == CommandType.Lock) {
            getRootView().hideLoading();
            getRootView().showGotItDialog(R.string.device_scan_lock_success);
            SherlockBluetooth.resetConnection();
        } else if (deviceResponse.getCommandType() == CommandType.Unlock) {
            getRootView().hideLoading();
            getRootView().showGotItDialog(R.string.device_scan_unlock_success);
            SherlockBluetooth.resetConnection();
        }

        // upload result to server
        MsgUploadReq req = new MsgUploadReq();
        // The upload carries the user token plus a JSON payload of lock id, operator id, time and
        // action.
        req.token = AccountManager.getUserToken();
        final MsgUploadData uploadData = new MsgUploadData();
        uploadData.lock_id = CacheDevice.getDevice().getLock_id();
        uploadData.operator_user_id = AccountManager.getUserId();
        // Time is sent in whole seconds as a string. For example, 12,345 ms becomes "12".
        uploadData.log_time = String.valueOf(TimeUtils.getNowMills() / 1000L);
        if (deviceResponse.getCommandType() == CommandType.Lock) {
            // Action code "4" is sent for Lock and "3" for Unlock. Other command types leave
            // action unset.
            uploadData.action = "4";
        } else if (deviceResponse.getCommandType() == CommandType.Unlock) {
            uploadData.action = "3";
        }
        // The payload is sent as a JSON string inside the request, not as nested fields.
        req.data = GsonProvider.getGson().toJson(uploadData);

        // The upload is cut off when the fragment stops and is also registered with addDispose.
        MsgApi.uploadMessages(req)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new Observer<SherlockResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDispose(d);
                    }

                    @Override
                    public void onNext(SherlockResponse t) {
                        handleUploadResponse(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload is saved locally with the same fields, so
                        // uploadPendingLogs can resend it later.
                        LogUtils.d("accept: error");
                        // upload failed, save data
                        UploadingLog entity = new UploadingLog();
                        entity.setDeviceId(uploadData.lock_id);
                        entity.setUserId(uploadData.operator_user_id);
                        entity.setLogTime(uploadData.log_time);
                        entity.setAction(uploadData.action);
                        entity.save();
                    }

                    // Any response that arrives is treated as delivered and nothing is saved, even
                    // when the server reports failure.
                    public void handleUploadResponse(SherlockResponse sherlockResponse) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resends every saved UploadingLog. Each one that gets any server response is deleted, and
     * each one that errors stays for the next call.
     */
    private void uploadPendingLogs() {
        try {
            LitePal.findAllAsync(UploadingLog.class).listen(new FindMultiCallback<UploadingLog>() {
                @Override
                public void onFinish(final List<UploadingLog> t) {
                    // An empty or missing result means there is nothing pending.
                    if (t == null || t.isEmpty()) {
                        return;
                    }

                    // One request per saved log, each with the current token, so a long backlog
                    // means many parallel uploads.
                    for (final UploadingLog uploadingLog : t) {
                        MsgUploadReq req = new MsgUploadReq();
                        req.token = AccountManager.getUserToken();
                        final MsgUploadData data = new MsgUploadData(uploadingLog);
                        req.data = GsonProvider.getGson().toJson(data);
                        // These subscriptions are neither bound to the view lifecycle nor passed
                        // to addDispose, so they run to completion after the screen closes.
                        MsgApi.uploadMessages(req).subscribe(new Consumer<SherlockResponse>() {
                            @Override
                            public void accept(SherlockResponse sherlockResponse) throws Exception {
                                handleUploadSuccess(sherlockResponse);
                            }

                            public void handleUploadSuccess(SherlockResponse sherlockResponse) throws Exception {
                                // The row is deleted on any response, whatever its flag. The null
                                // listener means the outcome of the deletion is not observed.
                                uploadingLog.deleteAsync().listen(null);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleUploadError(throwable);
                            }

                            // Errors are ignored here, which keeps the row in the database for the
                            // next retry.
                            public void handleUploadError(Throwable throwable) throws Exception {
                                //noop
                            }
                        });
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports the cached main device's allow-offline flag, and false when no device is cached.
     */
    @Override
    public boolean isBound() {
        Device device = CacheDevice.getDevice();
        if (device != null) return device.isAllowOffline();
        return false;
    }

    /**
     * 获取当前锁的权限
     */
    public void fetchDevicePermission(final boolean jumpToKey) {
        // Refreshes the current user's identity and status for the main device. With jumpToKey
        // set, it opens the key screen afterwards, even when the request fails but a cached
        // permission exists.
        mModel.getDeviceSupreme(CacheDevice.getLockId()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new HttpErrorHandler<DeviceSupremeResp>(rxErrorHandler) {
            @Override
            public void onSuccess(@Nullable DeviceSupremeResp deviceSupremeResp) {
                // Requires a cached device, since cachedDevice is dereferenced without a null
                // check.
                Device cachedDevice = CacheDevice.getDevice();
                DevicePermission devicePermission = cachedDevice.getDevicePermission();
                // An existing permission keeps its other fields and only gets the new identity and
                // status. Without one, a fresh permission is mapped from the response and
                // attached.
                if (devicePermission != null) {
                    devicePermission.setIdentity(deviceSupremeResp.identity);
                    devicePermission.setStatus(deviceSupremeResp.status);
                } else {
                    devicePermission = DeviceMapper.fromDeviceSupremeResp(deviceSupremeResp);
                    CacheDevice.getDevice().setDevicePermission(devicePermission);
                }
                // Both the permission and the device are saved, so the database matches the
                // updated cache.
                SherlockDbHelper.saveDevicePermission(devicePermission);
                SherlockDbHelper.saveDevice(cachedDevice);

                if (jumpToKey) {
                    ((DeviceSettingsContract2.View2) DeviceOperationPresenter.this.mRootView).jumpToSherlockKey();
                }
            }

            @Override
            public void showError(@NonNull String s) {
                // The error reaches the base handler only when there is no cached device or
                // permission. Otherwise the cached permission is used as it is and the error is
                // not shown.
                if (CacheDevice.getDevice() == null || CacheDevice.getDevice().getDevicePermission() == null) {
                    super.showError(s);
                } else {
                    if (jumpToKey) {
                        ((DeviceSettingsContract2.View2) DeviceOperationPresenter.this.mRootView).jumpToSherlockKey();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Same fallback as showError, applied to stream errors: with a cached permission
                // the failure is silent, and the key screen still opens when jumpToKey is set.
                if (CacheDevice.getDevice() == null || CacheDevice.getDevice().getDevicePermission() == null) {
                    super.onError(throwable);
                } else {
                    if (jumpToKey) {
                        ((DeviceSettingsContract2.View2) DeviceOperationPresenter.this.mRootView).jumpToSherlockKey();
                    }
                }
            }
        });
    }
}
