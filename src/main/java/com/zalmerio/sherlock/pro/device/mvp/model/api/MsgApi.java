/*
 * Fetches, searches and uploads event records through the api2 MsgApi interface, and each call
 * returns the interface's Observable after compose(RxUtils.a()). The two query methods take
 * identical parameters and differ only in the endpoint they call: getMessages uses listLockMsgs
 * and searchMessages uses listProjectMsgs.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.goldze.mvvmhabit.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 发生记录
 */
public class MsgApi {

    /**
     * 获取发生记录列表
     */
    public static Observable<SherlockResponse<List<MsgInfo>>> getMessages(int page, int limit, String start_time, String end_time, String lock_id, String operator_id, String action) {
        // All seven filters are forwarded by position after the token. The five String filters
        // share one type, so a swapped pair such as start_time and end_time still compiles.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.MsgApi.class)
                .listLockMsgs(AccountManager.getUserToken(), page, limit, start_time, end_time, lock_id, operator_id, action)
                .compose(RxUtils.a());
    }


    /**
     * 搜索发生记录
     */
    public static Observable<SherlockResponse<List<MsgInfo>>> searchMessages(int page, int limit, String start_time, String end_time, String lock_id, String operator_id, String action) {
        // Same argument order as getMessages; only the interface method differs.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.MsgApi.class)
                .listProjectMsgs(AccountManager.getUserToken(), page, limit, start_time, end_time, lock_id, operator_id, action)
                .compose(RxUtils.a());
    }

    /**
     * 上传发生记录
     */
    public static Observable<SherlockResponse> uploadMessages(MsgUploadReq req) {
        // The request is sent as the caller built it, and no token is added here, so the caller
        // sets MsgUploadReq.token and data beforehand.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.MsgApi.class)
                .uploadLockMsg(req)
                .compose(RxUtils.a());
    }

}
