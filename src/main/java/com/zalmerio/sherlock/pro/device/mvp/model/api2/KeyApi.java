/*
 * Declares Retrofit calls for lock keys. There are two GET lists, one filtered by lock, user and
 * project and one by lock and status, plus edit, share and delete calls that post their request
 * objects. Neither list takes count or page parameters, so both are fetched in one request each.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyShareReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit leaves out any filter argument passed as null, so only the non-null values among
 * lock_id, user_id, project_id and status reach the server.
 */
public interface KeyApi {

    /**
     * 查询某个用户的钥匙列表
     */
    @GET("/key/userlist")
    Observable<SherlockResponse<List<KeyInfo>>> listUserKeys(
            @Query("token") String token,
            @Query("lock_id") String lockId,
            @Query("user_id") String userId,
            @Query("project_id") String projectId);

    /**
     * 查询某个项目的钥匙列表
     */
    @GET("/key/projectlist")
    Observable<SherlockResponse<List<KeyInfo>>> listProjectKeys(
            @Query("token") String token,
            @Query("lock_id") String lockId,
            @Query("status") String status);

    /**
     * 修改钥匙
     */
    @POST("/key/edit")
    Observable<SherlockResponse> editKey(@Body KeyEditReq req);

    /**
     * 分享钥匙
     */
    @POST("/key/share")
    Observable<SherlockResponse> shareKey(@Body KeyShareReq req);


    /**
     * 删除钥匙
     */
    @POST("/key/del")
    Observable<SherlockResponse> deleteKey(@Body KeyDelReq req);

}
