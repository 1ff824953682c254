/*
 * Wraps fingerprint operations on a lock: each static method builds a request or argument list,
 * gets the api2 FingerprintApi interface from the shared ApiClient and returns its Observable
 * after compose(RxUtils.a()). Delete and edit pass the token into their request constructors. Add
 * relies on FingerprintAddReq reading the token itself during construction, and the list call
 * passes the token as an argument.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.goldze.mvvmhabit.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class FingerprintApi {

    /**
     * 删除指纹
     */
    public static Observable<SherlockResponse> deleteFingerprint(String id) {
        // id is the fingerprint record id and is stored as fingerprint_id.
        FingerprintDelReq req = new FingerprintDelReq(AccountManager.getUserToken(), id);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.FingerprintApi.class)
                .deleteFingerprint(req)
                .compose(RxUtils.a());
    }

    /**
     * 添加指纹
     */
    public static Observable<SherlockResponse> addFingerprint(String index, String lockId, String name) {
        // No token is passed because FingerprintAddReq's field initializer reads it when this line
        // runs, so the token is read at the same moment as in the other methods.
        FingerprintAddReq req = new FingerprintAddReq(index, lockId, name);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.FingerprintApi.class)
                .addFingerprint(req)
                .compose(RxUtils.a());
    }

    /**
     * 编辑指纹
     */
    public static Observable<SherlockResponse> editFingerprint(String id, String name) {
        FingerprintEditReq req = new FingerprintEditReq(AccountManager.getUserToken(), id, name);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.FingerprintApi.class)
                .editFingerprint(req)
                .compose(RxUtils.a());
    }

    /**
     * 获取指纹列表
     */
    public static Observable<SherlockResponse<List<FingerprintListResp>>> listFingerprints(String lockId, int page, int limit) {
        // lockId selects which lock's fingerprints are listed; page and limit are forwarded
        // unchanged.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.FingerprintApi.class)
                .listFingerprints(AccountManager.getUserToken(), lockId, page, limit)
                .compose(RxUtils.a());
    }
}
