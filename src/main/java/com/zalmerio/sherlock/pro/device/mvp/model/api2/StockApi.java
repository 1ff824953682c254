/*
 * Declares Retrofit GET lookups of stock device records, each returning a StockDeviceResp inside
 * the response envelope.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.StockDeviceResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StockApi {

    @GET("/stock/device")
    Observable<SherlockResponse<StockDeviceResp>> getStockDevice(@Query("token") String token, @Query("md5_device_uuid") String md5DeviceUuid);

    /**
     * Uses the same /stock/device path as getStockDevice but queries by mac_address and sn instead
     * of md5_device_uuid. The two methods differ only in which query keys they send.
     */
    @GET("/stock/device")
    Observable<SherlockResponse<StockDeviceResp>> getStockDeviceBySn(@Query("token") String token, @Query("mac_address") String macAddress, @Query("sn") String sn);

    @GET("/stock/alidevice")
    Observable<SherlockResponse<StockDeviceResp>> getAliStockDevice(@Query("token") String token, @Query("mac_address") String macAddress, @Query("sn") String sn, @Query("id2") String id2);
}
