/*
 * Declares Retrofit calls for the account lifecycle: register, log in and out, fetch and edit the
 * profile, reset, change or check a password, and upload a picture. Calls that create or change
 * the profile emit UserInfoResp. The password check emits its own result type, and the rest yield
 * only the SherlockResponse envelope. Most calls post a request body; the info fetch and the
 * picture upload pass the token in other ways.
 */
package com.zalmerio.shelock.user.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserEditReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLoginReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLogoutReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordChangeReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserPasswordResetReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserRegReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.UserPasswordCheckResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * DES:用户模块
 */
public interface UserService {

    @POST("/user/reg")
    Observable<SherlockResponse<UserInfoResp>> registerUser(@Body UserRegReq bean);

    @POST("/user/login")
    Observable<SherlockResponse<UserInfoResp>> loginUser(@Body UserLoginReq bean);

    @POST("/user/logout")
    Observable<SherlockResponse> logoutUser(@Body UserLogoutReq bean);

    /**
     * The token travels as a URL query parameter here, while the POST calls carry it inside their
     * bodies.
     */
    @GET("/user/info")
    Observable<SherlockResponse<UserInfoResp>> getUserInfo(@Query("token") String token);

    @POST("/user/edit")
    Observable<SherlockResponse<UserInfoResp>> editUser(@Body UserEditReq bean);

    /**
     * Reset identifies the user by mobile, country code and session instead of a token.
     */
    @POST("/user/pass/reset")
    Observable<SherlockResponse> resetPassword(@Body UserPasswordResetReq bean);

    @POST("/user/pass/change")
    Observable<SherlockResponse> changePassword(@Body UserPasswordChangeReq bean);

    @POST("/user/pass/check")
    Observable<SherlockResponse<UserPasswordCheckResp>> checkPassword(@Body UserPasswordCheckReq bean);

    /**
     * Multipart upload: the token is sent as a named form part, and the picture as an unnamed part
     * whose field name and filename must be set when building the MultipartBody.Part.
     */
    @Multipart
    @POST("/user/pic")
    Observable<SherlockResponse<UserInfoResp>> uploadUserPic(@Part("token") RequestBody token, @Part MultipartBody.Part file);
}
