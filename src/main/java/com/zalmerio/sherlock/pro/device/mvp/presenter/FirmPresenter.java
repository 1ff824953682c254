/*
 * Drives a firmware update for the device the view shows. fetchVersionInfo reads the device's
 * current version and asks the model whether an update exists, then shows the result in the update
 * dialog. downloadFirmware fetches the file and hands it to startUpdate. S models get the file
 * over Bluetooth at once. OTA-mode models are first sent an OtaMode command, and the file goes out
 * from onResponse once the device reconnects. fetchVersionInfo must run before downloadFirmware or
 * startUpdate, because it fills the shared device field those paths dereference. fetchFirmVersion
 * reads the running version back into the view's device record.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VersionInfoResp;
import com.zalmerio.sherlock.pro.device.download.FirmwareDownloader;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.callback.OtaCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.OTAResult;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.entity.Device;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class FirmPresenter extends SherlockDevicePresenter<FirmwareUpdateContract.Model, FirmwareUpdateContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * Taken from the view in fetchVersionInfo and used afterwards by startUpdate, startOtaMode,
     * reboot and the OtaMode reply; it stays null until fetchVersionInfo runs.
     */
    private Device device;
    /**
     * Set by a successful fetch or by setVersionInfo. downloadFirmware needs a non-empty ver_url
     * here, and onStatus reads ver_code when progress reaches 100.
     */
    private VersionInfoResp versionInfo;
    /**
     * Saved when a download completes, because the OtaMode reply arrives later in onResponse with
     * no file argument and needs this path to send the firmware.
     */
    private String firmFilePath;

    @Inject
    public FirmPresenter(FirmwareUpdateContract.Model model, FirmwareUpdateContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Chooses the version source, sends the model and version to the server, and on success keeps
     * the reply in versionInfo for the download step.
     */
    public void fetchVersionInfo() {
        device = getRootView().getDevice();
        String deviceVersion = "";
        // Parts keep their version on the device record, as does this screen once it shows a
        // version (after an update, the one the device now runs); other devices keep it in their
        // settings, which may be null.
        if (device.isPart() || !TextUtils.isEmpty(device.getFirmVersion())) {
            deviceVersion = device.getFirmVersion();
        }
        else if (device.getDeviceSettings() != null) {
            deviceVersion = device.getDeviceSettings().getFirmwareVersion();
        }
        // Bound to DESTROY_VIEW so no callback reaches the view after its view is destroyed.
        mModel.getFirmwareInfo(device.getModel(), deviceVersion)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<VersionInfoResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<VersionInfoResp> response) {
                        // A reply the server marks unsuccessful leaves versionInfo unchanged and
                        // only shows the server's message.
                        if (response.isSuccess()) {
                            versionInfo = response.data;
                            getRootView().showUpdateDialog(versionInfo);
                        }
                        else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        if (response.getCommandType() == CommandType.OtaMode) {
            // The device drops its link when it enters OTA mode, so it is reconnected by MAC
            // address first, and the stored file is sent only once the connection is done.
            SherlockBluetooth.connectAndWait(device.getMacAddress(), new CompletionListener() {
                @Override
                public void onDone() {
                    sendFirmware(device, firmFilePath);
                }
            });
        }
        else if (response.getCommandType() == CommandType.GetDeviceStatus) {
            // The cast holds because a GetDeviceStatus command type is answered with a
            // GetDeviceStatusResponse.
            DeviceStatus deviceStatus = ((GetDeviceStatusResponse) response).getDeviceStatus();
            // Writes the reported version to the same place fetchVersionInfo reads for non-parts,
            // so the next version check compares against what the device really runs; a non-part
            // with null settings keeps nothing.
            if (getRootView().getDevice().isPart()) {
                getRootView().getDevice().setFirmVersion(deviceStatus.firmwareVersion);
            }
            else if (getRootView().getDevice().getDeviceSettings() != null) {
                getRootView().getDevice().getDeviceSettings().setFirmwareVersion(deviceStatus.firmwareVersion);
            }
            getRootView().hideLoading();
            // Clears the view's success flag and shows the reported version; this also ends the
            // loading shown by fetchFirmVersion.
            getRootView().setUpdateSuccess(false, deviceStatus.firmwareVersion);
        }
    }

    @Override
    public void onError2(CommandSendException e) {
        super.onError2(e);
    }

    /**
     * The reply to this command returns through onResponse, which reconnects and then sends the
     * firmware.
     */
    private void startOtaMode() {
        SherlockBluetooth.sendCommand(device, new Command(CommandType.OtaMode), this);
    }

    /**
     * Sent only after a SENDING_ERROR on an S model.
     */
    private void reboot() {
        SherlockBluetooth.sendCommand(device, new Command(CommandType.Reboot), this);
    }

    /**
     * Resets the view's success flag before a new attempt. When there is no versionInfo or no URL,
     * it only hides the loading and shows no message.
     */
    public void downloadFirmware() {
        getRootView().setUpdateSuccess(false, null);
        getRootView().showLoadingWithMessageRes(R.string.firmware_update_dialog_message_download_firm);
        if (versionInfo != null && !TextUtils.isEmpty(versionInfo.ver_url)) {
            FirmwareDownloader.download(versionInfo.ver_url, new FirmwareDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    getRootView().showDownloadFirmProgress(progress);
                }

                @Override
                public void onComplete(String filePath) {
                    getRootView().hideLoading();
                    // Forces the bar to 100 on completion, in case the last progress event
                    // reported less.
                    getRootView().showDownloadFirmProgress(100);
                    firmFilePath = filePath;
                    startUpdate(firmFilePath);
                }

                @Override
                public void onError(Throwable e) {
                    getRootView().hideLoading();
                    getRootView().showMessage(e.getMessage());
                }
            });
        }
        else {
            getRootView().hideLoading();
        }
    }

    /**
     * isSModel is checked first, so a device that is both kinds is sent the file directly. A
     * device that is neither kind gets nothing, and the view is not told.
     */
    public void startUpdate(String filePath) {
        Device device = this.device;
        if (device.isSModel()) {
            sendFirmware(device, filePath);
        } else if (device.isOtaModeModel()) {
            startOtaMode();
        }
    }

    /**
     * Streams the file to the device and reports progress and the final result to the view.
     */
    private void sendFirmware(Device device, String filePath) {
        SherlockBluetooth.startOta(device, filePath, new OtaCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int downloaded, int total) {
                getRootView().showUpdateProgressDialog(progress);
            }

            @Override
            public void onStatus(int progress, int downloaded, int total) {
                LogUtils.d(progress, downloaded, total);
                if (mRootView != null && !getRootView().isUpdateSuccess()) {
                    getRootView().showUpdateProgressDialog(progress);
                    if (progress == 100) {
                        getRootView().setUpdateSuccess(true, versionInfo.ver_code);
                    }
                }
            }

            @Override
            public void onResult(OTAResult result) {
                LogUtils.d(GsonProvider.getGson().toJson(result));
                getRootView().hideLoading();
                getRootView().hideUpdateDialog();

                switch (result) {
                    case SENDING_ERROR:
                        getRootView().showToast(R.string.ota_result_sending_error);
                        // Checks the presenter's device field rather than the device argument, so
                        // an S-model check follows whatever fetchVersionInfo last stored.
                        if (FirmPresenter.this.device.isSModel()) {
                            reboot();
                        }
                        break;
                    case FILE_ERROR:
                        getRootView().showToast(R.string.ota_result_file_error);
                        break;
                    case BLUETOOTH_ERROR:
                        getRootView().showToast(R.string.ota_result_bluetooth_error);
                        break;
                    case CONNECT_DEVICE_ERROR:
                        getRootView().showToast(R.string.ota_result_connect_device_error);
                        break;
                    case NOT_SUPPORT_OTA_ERROR:
                        getRootView().showToast(R.string.ota_result_not_support_ota_error);
                        break;
                    case SCANNING_NO_DEVICE_FOUND:
                        getRootView().showToast(R.string.tip_open_gps);
                        break;
                }
            }
        });
    }

    /**
     * Lets a caller supply version info without a server fetch, for example so downloadFirmware
     * has a URL to use.
     */
    public void setVersionInfo(VersionInfoResp versionInfo) {
        this.versionInfo = versionInfo;
    }


    /**
     * Only drops the Bluetooth link; versionInfo and firmFilePath are kept, so a later startUpdate
     * can reuse the downloaded file.
     */
    public void cancelUpdate() {
        SherlockBluetooth.disconnect();
    }

    /**
     * Uses the view's device, not the field, so it works before fetchVersionInfo. The loading
     * started here is hidden when the GetDeviceStatus reply arrives in onResponse.
     */
    public void fetchFirmVersion() {
        getRootView().showLoadingWithMessageRes(R.string.firmware_fetching_version);
        SherlockBluetooth.sendCommand(getRootView().getDevice(), new Command(CommandType.GetDeviceStatus), this);
    }
}
