/*
 * Declares Retrofit calls for lock visitors. These are a project list filtered by project, lock
 * and status, a paged per-user list whose path includes an identity segment, a single visitor
 * lookup, and edit and delete calls that post request objects.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VisitorApi {

    @GET("/visitor/projectlist")
    Observable<SherlockResponse<List<VisitorInfo>>> listProjectVisitors(@Query("token") String token,
                                                                        @Query("project_id") String projectId,
                                                                        @Query("lock_id") String lockId,
                                                                        @Query("status") String status);

    /**
     * identity fills the {identity} path segment and Retrofit URL-encodes it, so a value
     * containing a slash cannot add path levels. A null identity makes Retrofit throw
     * IllegalArgumentException instead of building the URL. For example, identity=abc, count=10,
     * page=1 gives /visitor/userlist/abc?token=t&count=10&page=1 when lockId and userId are null.
     */
    @GET("/visitor/userlist/{identity}")
    Observable<SherlockResponse<List<VisitorInfo>>> listVisitorsByIdentity(
            @Path("identity") String identity,
            @Query("token") String token,
            @Query("count") int count,
            @Query("page") int page,
            @Query("lock_id") String lockId,
            @Query("user_id") String userId);

    /**
     * Fetches a single visitor. Any null value among token, lock_id and visitor_id is omitted from
     * the query rather than sent empty.
     */
    @GET("/visitor/info")
    Observable<SherlockResponse<VisitorInfo>> getVisitorInfo(@Query("token") String token,
                                                             @Query("lock_id") String lockId,
                                                             @Query("visitor_id") String visitorId);

    @POST("/visitor/edit")
    Observable<SherlockResponse> editVisitor(@Body VisitorEditReq req);


    @POST("/visitor/del")
    Observable<SherlockResponse> deleteVisitor(@Body VisitorDelReq req);

}
