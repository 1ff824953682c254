package com.zalmerio.sherlockblenet.api;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.StockDeviceResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 库存相关Api。
 */
public interface StockApi {
    /**
     * 查询库存（通过 MD5 UUID）。
     *
     * @param md5DeviceUuid UUID，MD5后的
     * @return 查询结果
     */
    @GET("/stock/device")
    Observable<SherlockResponse<StockDeviceResp>> queryStockByMd5Uuid(@Query("token") String apiToken, @Query("md5_device_uuid") String md5DeviceUuid);


    /**
     * 查询库存（通过 macAddress 和 sn）。
     *
     * @param macAddress 目标macAddress
     * @return 查询结果
     */
    @GET("/stock/device")
    Observable<SherlockResponse<StockDeviceResp>> queryStockByMacAndSn(@Query("token") String apiToken, @Query("mac_address") String macAddress, @Query("sn") String sn);
}
