/*
 * Presenter base that turns bind callbacks into view actions. onFinish shows the pairing loading
 * text. onSuccess stores the bound device locally and caches it as the adding device, then hides
 * loading and asks the view to name it. onError logs and reports the error, hides loading, and
 * maps the error kind to a message or a string toast; failed commands are decoded further in
 * showCommandError.
 */
package com.zalmerio.sherlock.pro.device.mvp.base;

import com.zalmerio.pro.baselibrary.ErrorReporter;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.mvp.IModel;

/**
 * 设备绑定的Presenter base,处理绑定监听
 *
 */

public class SherlockBindDevicePresent<M extends IModel, V extends BindDeviceView>
        extends SherlockPresenter<M, V> implements BindCallback {
    public SherlockBindDevicePresent(M model, V rootView) {
        super(model, rootView);
    }

    @Override
    public void onFinish() {
        // Shows the pairing loading text; onSuccess and onError both call hideLoading, so one of
        // them is what closes it.
        getRootView().showLoadingWithMessageRes(R.string.device_binding_pairing);
    }

    @Override
    public void onSuccess(Sherlock value) {
        // 添加设备信息到本地
        if (value.getDeviceModel()==DeviceModel.SF1) {
            // SF1 devices are converted by CachePart and saved through SherlockDbHelper, with the
            // current AccountManager user id set first so the saved record carries that user.
            Device device = CachePart.convertPartFromAdding(value);
            device.setUserId(AccountManager.getUserId());
            SherlockDbHelper.saveDevice(device);
        } else {
            // Other models are mapped by DeviceMapper and set as the cached main device instead of
            // being written to the database here.
            Device device = DeviceMapper.fromSherlock(value);
            device.setUserId(AccountManager.getUserId());
            CacheDevice.setMainDevice(device);
        }
        // Both branches cache the raw Sherlock value as the adding device before the view is told
        // to move on.
        CacheAddingDevice.setAddingDevice(value);
        getRootView().hideLoading();
        // Called last, so the local records and the adding-device cache are already written when
        // the view moves to naming.
        getRootView().toSetDeviceName();
    }

    @Override
    public void onError(BindError error) {
        // The whole error is serialised to JSON for the log and reported before any UI change.
        LogUtils.e(GsonProvider.getGson().toJson(error));
        ErrorReporter.report(error);
        // Loading is hidden for every error, even for kinds that reach the default branch and show
        // nothing else.
        getRootView().hideLoading();
        // Four BIND_ON_ kinds show the error's own message text, the other listed kinds show a
        // fixed string toast, SEND_COMMAND_FAILED is decoded in showCommandError, and unlisted
        // kinds only get the loading hidden.
        switch (error.getSherlockError()) {
            case BIND_ON_GET_STOCK_ERROR:
                getRootView().showMessage(error.getMessage());
                break;
            case BIND_ON_SERVER_BOUND_ERROR:
                getRootView().showToast(R.string.device_setup_already_bound_server);
                break;
            case BIND_ON_DEVICE_BOUND_ERROR:
                getRootView().showToast(R.string.device_setup_already_bound_device);
                break;
            case BIND_ON_PRE_ADD_ERROR:
                getRootView().showMessage(error.getMessage());
                break;
            case BIND_ON_ADD_SERVER_ERROR:
                getRootView().showMessage(error.getMessage());
                break;
            case BIND_ON_BLUETOOTH_NOT_OPENED_ERROR:
                getRootView().showMessage(error.getMessage());
                break;
            case SCAN_TIMEOUT:
                getRootView().showToast(R.string.device_setup_search_timeout);
                break;
            case CONNECT_FAILED:
                getRootView().showToast(R.string.device_setup_connect_failed);
                break;
            case CONNECT_ON_DECODE_ERROR:
                getRootView().showToast(R.string.device_setup_decode_error);
                break;
            // Separate from BIND_ON_BLUETOOTH_NOT_OPENED_ERROR above, which shows the error's
            // message instead of this fixed string.
            case BLUETOOTH_NOT_OPENED:
                getRootView().showToast(R.string.message_bluetooth_closed);
                break;
            case SEND_COMMAND_TIMEOUT:
                getRootView().showToast(R.string.device_setup_timeout);
                break;
            case SEND_COMMAND_FAILED:
                // Command failures carry a command type and a device response, so the shown text
                // depends on both.
                showCommandError(error);
                break;
            case CONFIG_PARAMS_ERROR:  // 内部错误（参数异常）
                getRootView().showToast(R.string.config_params_error);
                break;
            case CONNECT_ON_AUTH_TIMEOUT: // 设备握手授权超时
                getRootView().showToast(R.string.message_device_authenticate_timeout);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses a toast from the failed command type plus the codes in the error. rCode is the
     * error's code, and respId and errorId come from the device response. Both stay 0 when no
     * response is attached, so a Setup failure without a response ends in the generic setup
     * string.
     */
    private void showCommandError(BindError error) {
        int rCode = error.getErrorCode();
        byte respId = 0;
        byte errorId = 0; // 异常返回码

        DeviceResponse deviceResponse = error.getDeviceResponse();
        if (deviceResponse!=null) {  // 根据deviceResponse中的数据来自己解析返回码
            respId = error.getDeviceResponse().getResponseId();
            errorId = error.getDeviceResponse().getErrorId();
        }
        switch (error.getCommandType()) {
            // For the four bind commands an error code of 0 selects text by the command's response
            // id, and any other code is looked up as an error code; both lookups go through
            // DeviceResourceMapper.
            case BindInfo:
            case BindSign:
            case BindCheck:
            case BindComplete:
                if (error.getErrorCode() == 0) {
                    // 命令接口返回码
                    getRootView().showToast(DeviceResourceMapper.getCommandResponseRes(error.getCommandType(), respId));
                } else {
                    // 错误码接口返回码
                    getRootView().showToast(DeviceResourceMapper.getErrorCodeRes(rCode));
                }
                break;

            case Setup:
                // With errorId 0, respId 1 shows the setup_failed_bound string and 2 shows
                // setup_failed_code. Any other value, including 0 from a missing response, shows
                // the generic setup failure. A nonzero errorId is mapped by DeviceResourceMapper
                // instead.
                if (errorId == 0) {
                    if (respId == 1) {
                        getRootView().showToast(R.string.proto_response_setup_failed_bound);
                    } else if (respId == 2) {
                        getRootView().showToast(R.string.proto_response_setup_failed_code);
                    } else {
                        getRootView().showToast(R.string.proto_response_setup_failed);
                    }
                } else {
                    getRootView().showToast(DeviceResourceMapper.getProtoErrorRes(errorId));
                }
                break;
            // Other command types show nothing, though onError has already hidden loading.
            default:
                break;
        }
    }
}
