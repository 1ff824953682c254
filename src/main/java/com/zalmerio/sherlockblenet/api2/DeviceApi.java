/*
 * Each method builds a request from its arguments, adds a config value where one is needed, and
 * returns the Observable from a newly created Retrofit service proxy. The methods cover device
 * authentication, add, pre-add and activation, stock lookup by uuid or by MAC and serial, and the
 * parts flow of authentication, pre-add and activation. Config values are read when the method is
 * called, not when the Observable is subscribed. The HTTP request itself runs only on
 * subscription, so callers still choose threads, for example with RxUtils.applyIoToMain.
 */
package com.zalmerio.sherlockblenet.api2;

import android.text.TextUtils;

import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.entity.req.DeviceActiveReq;
import com.zalmerio.sherlockblenet.entity.req.DeviceAddReq;
import com.zalmerio.sherlockblenet.entity.req.DeviceAuthReq;
import com.zalmerio.sherlockblenet.entity.req.DevicePreAddReq;
import com.zalmerio.sherlockblenet.entity.req.PartPreAddReq;
import com.zalmerio.sherlockblenet.entity.resp.DeviceActiveResp;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAddResp;
import com.zalmerio.sherlockblenet.entity.resp.DeviceAuthResp;
import com.zalmerio.sherlockblenet.entity.resp.DevicePreAddResp;
import com.zalmerio.sherlockblenet.entity.resp.PartsActiveResp;
import com.zalmerio.sherlockblenet.entity.resp.PartsAddResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.StockDeviceResp;

import io.reactivex.Observable;

/**
 * Static wrappers that build request bodies and call the services in
 * com.zalmerio.sherlockblenet.api. Every call reaches AppConfig.getValue, which throws until
 * markReady has run.
 */
public class DeviceApi {

    public static Observable<SherlockResponse<DeviceAuthResp>> authDevice(String mac, String sn, String productId) {
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.DeviceApi.class).authenticateDevice(new DeviceAuthReq(mac, sn, productId));
    }

    /**
     * NODE_ID is attached only when it is neither null nor empty, so an unset node leaves node_id
     * as the DeviceAddReq constructor left it.
     */
    public static Observable<SherlockResponse<DeviceAddResp>> addDevice(String mac, String sn, String productId, String deviceName) {
        String nodeId = (String) AppConfig.getInstance().getValue(ConfigKey.NODE_ID);
        DeviceAddReq req = new DeviceAddReq(mac, sn, productId, deviceName);
        if (!TextUtils.isEmpty(nodeId)) {
            req.setNode_id(nodeId);
        }
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.DeviceApi.class).addDevice(req);
    }

    public static Observable<SherlockResponse<DevicePreAddResp>> preAddDevice(String mac, String sn, String productId, String deviceName) {
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.DeviceApi.class).preAddDevice(new DevicePreAddReq(mac, sn, productId, deviceName));
    }

    /**
     * Same node rule as addDevice: an empty or missing NODE_ID is not sent.
     */
    public static Observable<SherlockResponse<DeviceActiveResp>> activeDevice(String mac, String productId) {
        String nodeId = (String) AppConfig.getInstance().getValue(ConfigKey.NODE_ID);
        DeviceActiveReq req = new DeviceActiveReq(mac, productId);
        if (!TextUtils.isEmpty(nodeId)) {
            req.setNode_id(nodeId);
        }
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.DeviceApi.class)
                .activateDevice(req);
    }

    /**
     * TOKEN goes to the stock service as its own argument, separate from the headers
     * HeaderInterceptor adds; an unset token is passed as null.
     */
    public static Observable<SherlockResponse<StockDeviceResp>> queryStock(String uuid) {
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.StockApi.class)
                .queryStockByMd5Uuid((String) AppConfig.getInstance().getValue(ConfigKey.TOKEN), uuid);
    }

    public static Observable<SherlockResponse<StockDeviceResp>> queryStockByPair(String mac, String sn) {
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.StockApi.class)
                .queryStockByMacAndSn((String) AppConfig.getInstance().getValue(ConfigKey.TOKEN), mac, sn);
    }

    /**
     * Uses the two-argument DeviceAuthReq constructor and the parts service, so unlike authDevice
     * no MAC or serial is sent.
     */
    public static Observable<SherlockResponse<DeviceAuthResp>> authDeviceAlt(String productId, String deviceName) {
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.PartsApi.class).authenticateParts(new DeviceAuthReq(productId, deviceName));
    }

    /**
     * Arguments are reordered for PartPreAddReq, which takes the parent MAC first: for example,
     * preAddPart(name, pid, mac, info) builds PartPreAddReq(mac, pid, name, info).
     */
    public static Observable<SherlockResponse<PartsAddResp>> preAddPart(String deviceName, String productId, String parentMac, String partProductInfoId) {
        PartPreAddReq req = new PartPreAddReq(parentMac, productId, deviceName, partProductInfoId);
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.PartsApi.class)
                .preAddParts(req);
    }


    /**
     * Unlike activeDevice, this sends PROJECT_ID instead of NODE_ID.
     */
    public static Observable<SherlockResponse<PartsActiveResp>> activePart(String mac, String productId) {
        DeviceActiveReq req = new DeviceActiveReq(mac, productId);
        // Any exception from the lookup or the cast is swallowed, and project_id keeps the value
        // the constructor gave it; if the config is not ready, getRetrofit below still throws.
        try {
            req.project_id = (String) AppConfig.getInstance().getValue(ConfigKey.PROJECT_ID);
        } catch (Exception e) {
        }
        return ApiClient.getInstance()
                .create2(com.zalmerio.sherlockblenet.api.PartsApi.class)
                .activateParts(req);
    }
}
