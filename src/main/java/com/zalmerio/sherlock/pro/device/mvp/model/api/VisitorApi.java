/*
 * Lists, edits and removes visitors through the api2 VisitorApi interface, and each call returns
 * the interface's Observable after compose(RxUtils.a()). Only listVisitors reads the token itself.
 * The edit and delete calls forward caller-built request objects as they are, so the caller sets
 * any token they carry.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.goldze.mvvmhabit.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;

/**
 * 访客管理
 */

public class VisitorApi {

    /**
     * 获取访客列表
     *
     * @param homeId 家庭id
     * @param lockId 锁id
     */
    public static Observable<SherlockResponse<List<VisitorInfo>>> listVisitors(String homeId, String lockId, String roleName) {
        // roleName is forwarded as the fourth argument after the token, homeId and lockId; all are
        // Strings in this fixed order.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi.class)
                .listProjectVisitors(AccountManager.getUserToken(), homeId, lockId, roleName)
                .compose(RxUtils.a());
    }

    /**
     * 修改人员类型
     */
    public static Observable<SherlockResponse> editVisitor(@Body VisitorEditReq req) {
        // req is passed to editVisitor without changes.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi.class)
                .editVisitor(req)
                .compose(RxUtils.a());
    }

    /**
     * 移除访客权限
     */
    public static Observable<SherlockResponse> deleteVisitor(@Body VisitorDelReq req) {
        // req is passed to deleteVisitor without changes.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi.class)
                .deleteVisitor(req)
                .compose(RxUtils.a());
    }
}
