/*
 * Turns password (cryptogram) operations into server calls: each static method builds a request
 * object or argument list, gets the api2 CryptogramApi interface from the shared ApiClient, and
 * returns its Observable after compose(RxUtils.a()). Add, edit and delete send a request body
 * object, while the list call passes the token and paging values as separate arguments. The class
 * has no fields, so nothing is kept between calls.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.goldze.mvvmhabit.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * Static wrappers over com.zalmerio.sherlock.pro.device.mvp.model.api2.CryptogramApi. Each call reads the current user token when the method
 * runs, not when the returned Observable is subscribed.
 */
public class CryptogramApi {

    /**
     * 删除密码
     */
    public static Observable<SherlockResponse> deleteCryptogram(String id) {
        // The token and the id are both plain Strings, so swapping them in this constructor call
        // would still compile; CryptogramDelReq takes the token first.
        CryptogramDelReq req = new CryptogramDelReq(AccountManager.getUserToken(), id);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.CryptogramApi.class)
                .deleteCryptogram(req)
                .compose(RxUtils.a());
    }

    /**
     * 添加密码
     */
    public static Observable<SherlockResponse> addCryptogram(String index, String id, String name) {
        // The argument names differ from the field names: index is stored as hardware_index and id
        // as lock_id, so id here is the lock id, not a password id.
        CryptogramAddReq req = new CryptogramAddReq(AccountManager.getUserToken(), index, id, name);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.CryptogramApi.class)
                .addCryptogram(req)
                .compose(RxUtils.a());
    }

    /**
     * 编辑密码
     */
    public static Observable<SherlockResponse> editCryptogram(String id, String name) {
        // Here id is the password record id, stored as cryptogram_id, unlike addCryptogram where
        // id means the lock.
        CryptogramEditReq req = new CryptogramEditReq(AccountManager.getUserToken(), id, name);
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.CryptogramApi.class)
                .editCryptogram(req)
                .compose(RxUtils.a());
    }

    /**
     * 获取密码列表
     */
    public static Observable<SherlockResponse<List<CryptogramInfo>>> listCryptograms(String id, int page, int limit) {
        // page and limit are forwarded unchanged, and no range check is made on them here.
        return ApiClient.getInstance().create2(com.zalmerio.sherlock.pro.device.mvp.model.api2.CryptogramApi.class)
                .listCryptograms(AccountManager.getUserToken(), id, page, limit)
                .compose(RxUtils.a());
    }
}
