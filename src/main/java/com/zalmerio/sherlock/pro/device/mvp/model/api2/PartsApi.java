/*
 * Declares Retrofit calls for lock parts and their accessories. These cover accessory list, add,
 * edit, delete and sync; part info and list lookups; and part calls for preadd, match, active,
 * bind, unbind, reset and edit. Unlike the other interfaces in this package, these paths have no
 * leading slash, so Retrofit resolves them relative to the base URL's path instead of the host
 * root. A base URL ending in /api/, for example, turns parts/info into /api/parts/info.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessorySyncReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsActiveReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsBindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsMatchReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsResetReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsUnbindReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsActiveResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsAddResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsListResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsMatchResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PartsApi {

    @GET("parts/accessory/list")
    Observable<SherlockResponse<List<FingerAndPwdEntity>>> listPartsAccessories(
            @Query("token") String token,
            @Query("accessory_id") String accessoryId,
            @Query("count") int count,
            @Query("page") int page);

    @POST("parts/accessory/add")
    Observable<SherlockResponse> addPartsAccessory(@Body PartsAccessoryAddReq req);

    @POST("parts/accessory/edit")
    Observable<SherlockResponse> editPartsAccessory(@Body PartsAccessoryEditReq req);

    @POST("parts/accessory/del")
    Observable<SherlockResponse> deletePartsAccessory(@Body PartsAccessoryDelReq req);

    @POST("parts/accessory/sync")
    Observable<SherlockResponse> syncPartsAccessory(@Body PartsAccessorySyncReq req);

    /**
     * The Java parameter is named partsId, but it is sent as accessory_id, the same query key the
     * accessory list uses.
     */
    @GET("parts/info")
    Observable<SherlockResponse<PartsListResp>> getPartsInfo(
            @Query("token") String token,
            @Query("accessory_id") String partsId);

    /**
     * Takes its query as a map in which each entry becomes one query parameter, using the value's
     * string form. Retrofit throws IllegalArgumentException for a null key or value, so callers
     * must leave absent filters out of the map rather than put null. For example, {token=t,
     * page=1} gives parts/list?token=t&page=1, with entries in the map's iteration order.
     */
    @GET("parts/list")
    Observable<SherlockResponse<List<PartsListResp>>> listParts(
            @QueryMap Map<String, Object> params);

    /**
     * Posts PartsAddReq to the preadd path and gets PartsAddResp back. The request and response
     * types carry add in their names, but the path is preadd.
     */
    @POST("parts/preadd")
    Observable<SherlockResponse<PartsAddResp>> preAddParts(@Body PartsAddReq req);

    @POST("parts/match")
    Observable<SherlockResponse<PartsMatchResp>> matchParts(@Body PartsMatchReq req);


    @POST("parts/active")
    Observable<SherlockResponse<PartsActiveResp>> activateParts(@Body PartsActiveReq req);

    /**
     * bind, unbind, reset and edit each return a raw SherlockResponse with no declared payload
     * type.
     */
    @POST("parts/bind")
    Observable<SherlockResponse> bindParts(@Body PartsBindReq req);

    @POST("parts/unbind")
    Observable<SherlockResponse> unbindParts(@Body PartsUnbindReq req);

    @POST("parts/reset")
    Observable<SherlockResponse> resetParts(@Body PartsResetReq req);

    @POST("parts/edit")
    Observable<SherlockResponse> editParts(@Body PartsEditReq req);

}
