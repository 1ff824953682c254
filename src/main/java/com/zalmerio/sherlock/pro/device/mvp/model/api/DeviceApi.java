/*
 * Wraps device (lock) management calls: each static method reads the current user token, builds a
 * request body or argument list, gets the api2 DeviceApi interface from the shared ApiClient and
 * returns its Observable. Five of the six methods end with compose(RxUtils.a()). confirmDevice
 * instead adds only subscribeOn(Schedulers.io()), and it first turns a Map into a JSON string
 * before sending it. Each method reads the token when it runs.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceQrCodeReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceResetReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSettingsResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.goldze.mvvmhabit.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DeviceApi {

    /**
     * 编辑设备
     */
    public static Observable<SherlockResponse> editDevice(String id, String name, String notify) {
        // The id parameter becomes lock_id in DeviceEditReq; name and notify are passed through as
        // Strings with no check here.
        DeviceEditReq req = new DeviceEditReq(AccountManager.getUserToken(), id, name, notify);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .editDevice(req)
                .compose(RxUtils.a());
    }

    /**
     * 获取至尊安全信息
     *
     * @param id 设备id
     */
    public static Observable<SherlockResponse<DeviceSupremeResp>> getSupremeInfo(String id) {
        // Query calls such as this one pass the token and id as separate arguments instead of a
        // request object.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .getSupremeDevice(AccountManager.getUserToken(), id)
                .compose(RxUtils.a());
    }

    /**
     * 获取设备设置
     *
     * @param id 设备id
     */
    public static Observable<SherlockResponse<DeviceSettingsResp>> getDeviceSettings(String id) {
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .getDeviceSettings(AccountManager.getUserToken(), id)
                .compose(RxUtils.a());
    }

    /**
     * 获取设备二维码
     *
     * @param id 设备id
     */
    public static Observable<SherlockResponse<String>> getDeviceQrCode(String id) {
        // The response payload is a plain String, and the call maps to the interface's
        // getDeviceWechatQrCode.
        DeviceQrCodeReq req = new DeviceQrCodeReq(AccountManager.getUserToken(), id);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .getDeviceWechatQrCode(req)
                .compose(RxUtils.a());
    }

    /**
     * 重置设备
     *
     * @param id 设备id
     */
    public static Observable<SherlockResponse> resetDevice(String id) {
        // Only the token and the lock id are sent; no other device data is included.
        DeviceResetReq req = new DeviceResetReq(AccountManager.getUserToken(), id);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .resetDevice(req)
                .compose(RxUtils.a());
    }

    /**
     * 提交设备确认数据，数据以 JSON 形式发送
     *
     * @param id 设备id
     */
    public static Observable<SherlockResponse> confirmDevice(String id, Map<String, Object> map) {
        // The map is serialized with the shared Gson instance and carried in one string field, so
        // JSON travels nested inside the request. For example, a map holding key "state" with
        // value 1 becomes the data string {"state":1}. Key order follows the map's own iteration
        // order.
        DeviceConformReq req = new DeviceConformReq(AccountManager.getUserToken(), id, GsonProvider.getGson().toJson(map));
        // Unlike the other methods, RxUtils.a() is not applied here; only subscribeOn is set, and
        // no observeOn is added, so callers that update the UI must switch threads themselves.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .confirmDevice(req)
                .subscribeOn(Schedulers.io());
    }

}
