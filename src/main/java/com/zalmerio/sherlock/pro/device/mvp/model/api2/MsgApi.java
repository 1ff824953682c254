/*
 * Declares Retrofit calls to upload one lock message and to read paged message lists at four
 * scopes: per lock, central, per project and project central. The list methods share count, page,
 * action and a start_time/end_time window passed as strings. Depending on scope, they add lock_id,
 * operator or project_id.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Times are plain strings, so their format is whatever the caller builds. A null action, operator,
 * id or time bound is dropped from the URL, while count and page are always present. For example,
 * listCentralLockMsgs with token t, count 20, page 2 and all other values null yields
 * /lockmsg/central?token=t&count=20&page=2.
 */
public interface MsgApi {
    /**
     * 上传门锁消息
     */
    @POST("/lockmsg/upload")
    Observable<SherlockResponse> uploadLockMsg(@Body MsgUploadReq req);

    /**
     * 查看门锁消息
     */
    @GET("/lockmsg/list")
    Observable<SherlockResponse<List<MsgInfo>>> listLockMsgs(
            @Query("token") String token,
            @Query("count") int count,
            @Query("page") int page,
            @Query("lock_id") String lockId,
            @Query("action") String action,
            @Query("operator") String operator,
            @Query("start_time") String startTime,
            @Query("end_time") String endTime);

    /**
     * 查看中心消息
     */
    @GET("/lockmsg/central")
    Observable<SherlockResponse<List<MsgInfo>>> listCentralLockMsgs(
            @Query("token") String token,
            @Query("count") int count,
            @Query("page") int page,
            @Query("action") String action,
            @Query("start_time") String startTime,
            @Query("end_time") String endTime);

    /**
     * 查看项目消息
     */
    @GET("/projectmsg/list")
    Observable<SherlockResponse<List<MsgInfo>>> listProjectMsgs(
            @Query("token") String token,
            @Query("count") int count,
            @Query("page") int page,
            @Query("lock_id") String lockId,
            @Query("project_id") String projectId,
            @Query("action") String action,
            @Query("start_time") String startTime,
            @Query("end_time") String endTime);

    /**
     * 查看项目中心消息
     */
    @GET("/projectmsg/central")
    Observable<SherlockResponse<List<MsgInfo>>> listCentralProjectMsgs(
            @Query("token") String token,
            @Query("count") int count,
            @Query("page") int page,
            @Query("action") String action,
            @Query("start_time") String startTime,
            @Query("end_time") String endTime);

}
